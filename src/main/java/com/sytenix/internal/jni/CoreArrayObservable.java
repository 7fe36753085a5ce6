/*
 * Extends the array wrapper with element-added and element-removed notifications. Setting a
 * listener stores it weakly, lazily creates one weak global reference helper that both callbacks
 * share, and registers with the native side, keeping the callback handle it returns. Events come
 * in through onElementAdded and onElementRemoved, which wrap the element handle and either pass it
 * to the live listener or dispose it. Disposal unregisters both callbacks while the array handle
 * is still valid, and only then lets the base class destroy that handle.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArrayObservable extends CoreArray
{
    private static native long nativeSetElementAddedCallback(long handle, long helperHandle);
    private static native long nativeSetElementRemovedCallback(long handle, long helperHandle);
    private static native void nativeDestroyArrayObservableElementAddedCallback(long handle, long callbackHandle);
    private static native void nativeDestroyArrayObservableElementRemovedCallback(long handle, long callbackHandle);

    /**
     * Adopts a nonzero handle as an observable array; zero gives null. The private constructor
     * makes this the only way to get an instance.
     */
    public static CoreArrayObservable createCoreArrayObservableFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreArrayObservable object = new CoreArrayObservable();

            if (object.mHandle != 0)
                nativeDestroy(object.mHandle);
            object.mHandle = handle;

            return object;
        }

        return null;
    }

    private void disposeCallbacks()
    {
        disposeElementAddedCallback();
        disposeElementRemovedCallback();
    }

    /**
     * Unregisters only when a callback handle exists. It then clears both the handle and the
     * listener, so a second call does nothing.
     */
    private void disposeElementAddedCallback()
    {
        if (mElementAddedCallbackHandle != 0)
        {
            nativeDestroyArrayObservableElementAddedCallback(mHandle, mElementAddedCallbackHandle);
            mElementAddedCallbackHandle = 0;
            mElementAddedCallbackListener = null;
        }
    }

    private void disposeElementRemovedCallback()
    {
        if (mElementRemovedCallbackHandle != 0)
        {
            nativeDestroyArrayObservableElementRemovedCallback(mHandle, mElementRemovedCallbackHandle);
            mElementRemovedCallbackHandle = 0;
            mElementRemovedCallbackListener = null;
        }
    }

    /**
     * Uses its own disposed flag, separate from the base class's private one, so the callbacks are
     * released once while the base disposal keeps its own guard.
     */
    private void disposeInner()
    {
        if (mDisposed.compareAndSet(false, true))
        {
            disposeCallbacks();
        }
    }

    @Override
    public void dispose()
    {
        // Callbacks are removed first because their native destroy calls take mHandle, and
        // super.dispose then destroys that handle and zeroes it. The finally makes sure the array
        // handle is released even if unregistering throws.
        try
        {
           disposeInner();
        }
        finally
        {
            super.dispose();
        }
    }

    @Override
    public void finalize() throws Throwable
    {
        try
        {
            disposeInner();
        }
        catch (Exception ex)
        {
            System.err.println("Error - exception thrown in finalizer of CoreArrayObservable.\n" + ex.getMessage());
            ex.printStackTrace();
        }
        finally
        {
            // The base finalizer destroys the array handle, so on this path too the callbacks are
            // gone before the handle.
            super.finalize();
        }
    }

    /**
     * Ownership of the wrapped element passes to the listener. If the listener has been collected,
     * because only a weak reference is held, the element is disposed here so its native handle
     * does not stay open.
     */
    public void onElementAdded(long index, long element)
    {
        CoreElementAddedCallbackListener listener = mElementAddedCallbackListener != null ? mElementAddedCallbackListener.get() : null;
        CoreElement element_ = CoreElement.createCoreElementFromHandle(element);
        if (listener != null)
            listener.elementAdded(index, element_);
        else if (element_ != null)
            element_.dispose();
    }

    public void onElementRemoved(long index, long element)
    {
        CoreElementRemovedCallbackListener listener = mElementRemovedCallbackListener != null ? mElementRemovedCallbackListener.get() : null;
        CoreElement element_ = CoreElement.createCoreElementFromHandle(element);
        if (listener != null)
            listener.elementRemoved(index, element_);
        else if (element_ != null)
            element_.dispose();
    }

    /**
     * Any earlier registration is removed first, so calling again replaces the listener and
     * passing null only clears it. The caller must keep a strong reference to the listener, or it
     * may be collected and events dropped.
     */
    public void setElementAddedCallback(CoreElementAddedCallbackListener listener)
    {
        disposeElementAddedCallback();
        if (listener != null)
        {
            mElementAddedCallbackListener = new WeakReference<>(listener);

            // Created at most once per object and reused when the removed callback is registered.
            if (mWeakGlobalReferenceHelper == 0)
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);

            mElementAddedCallbackHandle = nativeSetElementAddedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setElementRemovedCallback(CoreElementRemovedCallbackListener listener)
    {
        disposeElementRemovedCallback();
        if (listener != null)
        {
            mElementRemovedCallbackListener = new WeakReference<>(listener);

            if (mWeakGlobalReferenceHelper == 0)
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);

            mElementRemovedCallbackHandle = nativeSetElementRemovedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private CoreArrayObservable()
    {
    }

    /**
     * Weak, so registering a listener does not keep it alive; it is cleared together with the
     * callback handle.
     */
    private WeakReference<CoreElementAddedCallbackListener> mElementAddedCallbackListener;
    private long mElementAddedCallbackHandle;
    private WeakReference<CoreElementRemovedCallbackListener> mElementRemovedCallbackListener;
    private long mElementRemovedCallbackHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
}
