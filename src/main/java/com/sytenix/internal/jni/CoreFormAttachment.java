/*
 * Wraps a native form attachment behind a long handle and forwards its getters, setters and load
 * operations to static native methods that receive that handle. Native code reports loading
 * results, load-status changes and required requests through onDoneLoading, onLoadStatusChanged
 * and onRequestRequired. Those methods look up listeners that are held only by weak reference.
 * Setting a listener registers a native callback against one weak global reference helper, which
 * all three callbacks share. close, dispose and the finalizer all end in disposeInner, which
 * removes callbacks, then the helper, then the native object, and does so once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFormAttachment implements Closeable, CoreInstanceId, CoreLoadable
{
    // Handle to the native object
    protected long mHandle;

    /**
     * Flipped once by disposeInner's compareAndSet, so teardown runs a single time even when
     * dispose, close and the finalizer repeat or race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Cached result of nativeGetInstanceId; volatile so a value written by one thread is seen by
     * others, though two first calls at once may each query native code.
     */
    private volatile Long mInstanceId;

    // Used to reference this Java object in native code as a weak global reference
    protected long mWeakGlobalReferenceHelper;

    /**
     * Held weakly so this wrapper does not keep the listener alive; the paired handle is the
     * native registration id and is 0 when nothing is registered.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mDoneLoadingCallbackHandle;

    /**
     * Same weak-listener and registration-handle pairing, for load status changes.
     */
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mLoadStatusChangedCallbackHandle;

    /**
     * Same weak-listener and registration-handle pairing, for required requests.
     */
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mRequestRequiredCallbackHandle;

    static
    {
        // Runs environment setup when the class is first initialized, before any native method of
        // this class can be called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Takes ownership of an existing native handle, so a later dispose destroys it; a 0 handle
     * yields null instead of a wrapper.
     */
    public static CoreFormAttachment createCoreFormAttachmentFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreFormAttachment coreFormAttachment = new CoreFormAttachment();

            if (coreFormAttachment.mHandle != 0)
            {
                nativeDestroy(coreFormAttachment.mHandle);
            }

            coreFormAttachment.mHandle = handle;
            return coreFormAttachment;
        }
        else
        {
            return null;
        }
    }

    /**
     * Must run while mHandle is still valid, because each removal passes the native handle along
     * with its registration id.
     */
    private void disposeCallbacks()
    {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback()
    {
        // No-op when nothing is registered; otherwise it clears both fields after removal, so a
        // later set or dispose does not remove the same registration twice.
        if (mDoneLoadingCallbackHandle != 0)
        {
            nativeDestroyFormAttachmentDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeInner()
    {
        // Only the first caller gets past compareAndSet; later calls from close, dispose or
        // finalize do nothing.
        if (mDisposed.compareAndSet(false, true))
        {
            // Callbacks go first because removing them needs the native handle that nativeDestroy
            // releases below.
            disposeCallbacks();

            // The helper is released only after every callback registration that was given it has
            // been removed.
            if (mWeakGlobalReferenceHelper != 0)
            {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }

            // A zeroed handle marks the wrapper as released, so native calls made afterwards
            // receive 0.
            mHandle = 0;
        }
    }

    private void disposeLoadStatusChangedCallback()
    {
        if (mLoadStatusChangedCallbackHandle != 0)
        {
            nativeDestroyFormAttachmentLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback()
    {
        if (mRequestRequiredCallbackHandle != 0)
        {
            nativeDestroyFormAttachmentRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    @Override
    public void cancelLoad()
    {
        nativeCancelLoad(getHandle());
    }

    @Override
    public void close()
    {
        dispose();
    }

    public CoreTask createFullImageAsync()
    {
        // Starts native work and wraps the returned task handle in a CoreTask.
        return CoreTask.createCoreTaskFromHandle(nativeCreateFullImageAsync(getHandle()));
    }

    public CoreTask createThumbnailAsync(int width, int height)
    {
        // width and height go to native code as given, with no checks here.
        return CoreTask.createCoreTaskFromHandle(nativeCreateThumbnailAsync(getHandle(), width, height));
    }

    public void dispose()
    {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable
    {
        // Safety net for wrappers that were never closed; exceptions are printed rather than
        // rethrown, so super.finalize still runs.
        try
        {
            disposeInner();
        }
        catch (Exception e)
        {
            System.err.println("Error - exception thrown in finalizer of CoreFormAttachment.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    public CoreAttachment getAttachment()
    {
        return CoreAttachment.createCoreAttachmentFromHandle(nativeGetAttachment(getHandle()));
    }

    public String getContentType()
    {
        // Native code returns UTF-8 bytes; a null array stays null rather than becoming an empty
        // string.
        byte[] string = nativeGetContentType(getHandle());
        if (string != null)
        {
            return new String(string, StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getFilePath()
    {
        byte[] string = nativeGetFilePath(getHandle());
        if (string != null)
        {
            return new String(string, StandardCharsets.UTF_8);
        }
        return null;
    }

    public long getHandle()
    {
        return mHandle;
    }

    @Override
    public Long getInstanceId()
    {
        // Queried from native code on the first call only, then reused from the cache.
        if (mInstanceId == null)
        {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public boolean getIsLocal()
    {
        return nativeGetIsLocal(getHandle());
    }

    @Override
    public CoreError getLoadError()
    {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
    }

    @Override
    public CoreLoadStatus getLoadStatus()
    {
        // Converts the native int to a constant through CoreLoadStatus.fromValue.
        return CoreLoadStatus.fromValue(
            nativeGetLoadStatus(getHandle()));
    }

    public String getName()
    {
        byte[] string = nativeGetName(getHandle());
        if (string != null)
        {
            return new String(string, StandardCharsets.UTF_8);
        }
        return null;
    }

    public long getSize()
    {
        return nativeGetSize(getHandle());
    }

    public CoreFormAttachmentType getType()
    {
        // Converts the native int through fromValue, for example 2 gives DOCUMENT, while an int
        // with no constant goes to ErrorReporter.
        return CoreFormAttachmentType.fromValue(
            nativeGetType(getHandle()));
    }

    @Override
    public void load()
    {
        nativeLoad(getHandle());
    }

    /**
     * Native code calls this with an error handle once loading finishes. A live listener receives
     * the wrapped error; otherwise the wrapper is disposed here, so its native error is released
     * rather than left behind.
     */
    public void onDoneLoading(long coreError)
    {
        CoreError coreErrorObj = CoreError.createCoreErrorFromHandle(coreError);

        CoreDoneLoadingCallbackListener doneLoadingCallbackListener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
        if (doneLoadingCallbackListener != null)
        {
            doneLoadingCallbackListener.doneLoading(coreErrorObj);
        }
        else if (coreErrorObj != null)
        {
            coreErrorObj.dispose();
        }
    }

    public void onLoadStatusChanged(int loadStatus)
    {
        // The event is dropped silently when no listener was set or the weakly held listener has
        // been collected.
        CoreLoadStatusChangedCallbackListener loadStatusChangedCallbackListener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
        if (loadStatusChangedCallbackListener != null)
        {
            loadStatusChangedCallbackListener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
        }
    }

    /**
     * Works like onDoneLoading: a live listener receives the wrapped request, and otherwise the
     * request is disposed here.
     */
    public void onRequestRequired(long requestHandle)
    {
        CoreRequest coreRequest = CoreRequest.createFromHandle(requestHandle);

        CoreRequestRequiredCallbackListener requestRequiredCallbackListener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
        if (requestRequiredCallbackListener != null)
        {
            requestRequiredCallbackListener.requestRequired(coreRequest);
        }
        else if (coreRequest != null)
        {
            coreRequest.dispose();
        }
    }

    @Override
    public void retryLoad()
    {
        nativeRetryLoad(getHandle());
    }

    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener)
    {
        // Removing the old registration first keeps at most one native done-loading callback;
        // passing null only removes it.
        disposeDoneLoadingCallback();
        if (callbackListener != null)
        {
            mDoneLoadingCallbackListener = new WeakReference<>(callbackListener);
            // Created on first need and then reused by all three callback kinds; only disposeInner
            // releases it.
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener)
    {
        // Same replace-then-register pattern as setDoneLoadingCallback, for load status changes.
        disposeLoadStatusChangedCallback();
        if (callbackListener != null)
        {
            mLoadStatusChangedCallbackListener = new WeakReference<>(callbackListener);
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setName(String name)
    {
        // The Java String is passed to native code directly, unlike the getters, which receive
        // UTF-8 bytes.
        nativeSetName(getHandle(), name);
    }

    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener)
    {
        // Same replace-then-register pattern as setDoneLoadingCallback, for required requests.
        disposeRequestRequiredCallback();
        if (callbackListener != null)
        {
            mRequestRequiredCallbackListener = new WeakReference<>(callbackListener);
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }
    /**
     * Each instanceId parameter below receives the value of getHandle.
     */
    private static native void nativeCancelLoad(long instanceId);
    private static native long nativeCreateFullImageAsync(long instanceId);
    private static native long nativeCreateThumbnailAsync(long instanceId, int width, int height);
    public static native void nativeDestroy(long instanceId);
    private static native void nativeDestroyFormAttachmentDoneLoadingCallback(long instanceId, long callbackId);
    private static native void nativeDestroyFormAttachmentLoadStatusChangedCallback(long instanceId, long callbackId);
    private static native void nativeDestroyFormAttachmentRequestRequiredCallback(long instanceId, long callbackId);
    private static native long nativeGetAttachment(long instanceId);
    private static native byte[] nativeGetContentType(long instanceId);
    private static native byte[] nativeGetFilePath(long instanceId);
    private static native long nativeGetInstanceId(long instanceId);
    private static native boolean nativeGetIsLocal(long instanceId);
    private static native long nativeGetLoadError(long instanceId);
    private static native int nativeGetLoadStatus(long instanceId);
    private static native byte[] nativeGetName(long instanceId);
    private static native long nativeGetSize(long instanceId);
    private static native int nativeGetType(long instanceId);
    private static native void nativeLoad(long instanceId);
    private static native void nativeRetryLoad(long instanceId);
    private static native long nativeSetDoneLoadingCallback(long instanceId, long weakRef);
    private static native long nativeSetLoadStatusChangedCallback(long instanceId, long weakRef);
    private static native void nativeSetName(long instanceId, String name);
    private static native long nativeSetRequestRequiredCallback(long instanceId, long weakRef);

}
