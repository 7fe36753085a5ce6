/*
 * Wraps a native form element behind a long handle and forwards its label, description,
 * visibility, JSON, hash and equality queries to static native methods. createFromHandle reads the
 * native object type and passes the handle to the matching subclass factory, while
 * createCoreFormElementFromHandle builds a plain base wrapper. A single visibility-changed
 * callback follows a weak-listener pattern: setting a listener registers a native callback against
 * a weak global reference helper, and native code then calls onIsVisibleChanged. Every teardown
 * path ends in disposeInner, which removes the callback, then the helper, then the native object,
 * once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreFormElement implements Closeable, CoreInstanceId
{
    // Handle to the native object
    protected long mHandle;

    /**
     * Flipped once by disposeInner so teardown is not repeated by close, dispose or the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Lazily filled cache of nativeGetInstanceId; volatile so other threads see it once it is set.
     */
    private volatile Long mInstanceId;

    // Used to reference this Java object in native code as a weak global reference
    protected long mWeakGlobalReferenceHelper;

    /**
     * Held weakly so the listener is not kept alive by this wrapper; the handle is 0 when no
     * native callback is registered.
     */
    private WeakReference<CoreIsVisibleChangedCallbackListener> mIsVisibleChangedCallbackListener;
    private long mIsVisibleChangedCallbackHandle;

    static
    {
        // Runs environment setup before any native method of this class is used.
        ArcGISEnvironment.initialize();
    }

    /**
     * Takes ownership of the handle and always builds the base class, whatever the native type; 0
     * yields null.
     */
    public static CoreFormElement createCoreFormElementFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreFormElement coreFormElement = new CoreFormElement();

            if (coreFormElement.mHandle != 0)
            {
                nativeDestroy(coreFormElement.mHandle);
            }

            coreFormElement.mHandle = handle;
            return coreFormElement;
        }
        else
        {
            return null;
        }
    }

    /**
     * Reads the native type first, so for example a native type of 4 maps to TEXTFORMELEMENT and
     * goes to CoreTextFormElement's factory. Use this when the concrete wrapper class matters; a 0
     * handle yields null without any native call.
     */
    public static CoreFormElement createFromHandle(long handle)
    {
        if (handle != 0)
        {
            CoreFormElementType type = CoreFormElementType.fromValue(nativeGetObjectType(handle));
            switch (type)
            {
                case ATTACHMENTSFORMELEMENT:
                    return CoreAttachmentsFormElement.createCoreAttachmentsFormElementFromHandle(handle);
                case FIELDFORMELEMENT:
                    return CoreFieldFormElement.createCoreFieldFormElementFromHandle(handle);
                case GROUPFORMELEMENT:
                    return CoreGroupFormElement.createCoreGroupFormElementFromHandle(handle);
                case TEXTFORMELEMENT:
                    return CoreTextFormElement.createCoreTextFormElementFromHandle(handle);
                case UNSUPPORTEDFORMELEMENT:
                    return CoreUnsupportedFormElement.createCoreUnsupportedFormElementFromHandle(handle);
                case UTILITYASSOCIATIONSFORMELEMENT:
                    return CoreUtilityAssociationsFormElement.createCoreUtilityAssociationsFormElementFromHandle(handle);
                default:
                    // Any constant without a case above is reported here and produces null.
                    ErrorReporter.reportUnhandled(type);
                    return null;
            }
        }
        else
        {
            return null;
        }
    }

    private void disposeCallbacks()
    {
        disposeIsVisibleChangedCallback();
    }

    private void disposeInner()
    {
        if (mDisposed.compareAndSet(false, true))
        {
            // Callbacks are removed first because removal passes the native handle that
            // nativeDestroy releases below.
            disposeCallbacks();

            // The helper goes only after the callback that used it has been removed.
            if (mWeakGlobalReferenceHelper != 0)
            {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    private void disposeIsVisibleChangedCallback()
    {
        // No-op when nothing is registered; clearing both fields stops a later call from removing
        // the same registration again.
        if (mIsVisibleChangedCallbackHandle != 0)
        {
            nativeDestroyFormElementIsVisibleChangedCallback(mHandle, mIsVisibleChangedCallbackHandle);
            mIsVisibleChangedCallbackHandle = 0;
            mIsVisibleChangedCallbackListener = null;
        }
    }

    @Override
    public void close()
    {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    public boolean equals(CoreFormElement other)
    {
        // Compares the native objects rather than the Java wrappers; a null other is sent as
        // handle 0.
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    @Override
    public void finalize() throws Throwable
    {
        // Safety net for unclosed wrappers; exceptions are printed rather than rethrown, so
        // super.finalize still runs.
        try
        {
            disposeInner();
        }
        catch (Exception e)
        {
            System.err.println("Error - exception thrown in finalizer of CoreFormElement.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    public String getDescription()
    {
        // Native code returns UTF-8 bytes; null stays null.
        byte[] string = nativeGetDescription(getHandle());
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
        if (mInstanceId == null)
        {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public boolean getIsVisible()
    {
        return nativeGetIsVisible(getHandle());
    }

    public String getLabel()
    {
        byte[] string = nativeGetLabel(getHandle());
        if (string != null)
        {
            return new String(string, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreFormElementType getObjectType()
    {
        // Converts the native int through CoreFormElementType.fromValue, the same lookup
        // createFromHandle uses.
        return CoreFormElementType.fromValue(
            nativeGetObjectType(getHandle()));
    }

    public CoreDictionary getUnknownJSON()
    {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    public CoreDictionary getUnsupportedJSON()
    {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    public long hash()
    {
        return nativeHash(getHandle());
    }

    /**
     * Native code calls this when visibility changes; the event is dropped when the listener is
     * unset or has been collected.
     */
    public void onIsVisibleChanged(boolean isVisible)
    {
        CoreIsVisibleChangedCallbackListener isVisibleChangedCallbackListener = mIsVisibleChangedCallbackListener != null ? mIsVisibleChangedCallbackListener.get() : null;
        if (isVisibleChangedCallbackListener != null)
        {
            isVisibleChangedCallbackListener.isVisibleChanged(isVisible);
        }
    }

    public void setIsVisibleChangedCallback(CoreIsVisibleChangedCallbackListener callbackListener)
    {
        // Replaces any earlier registration, so at most one exists; null only removes it, and the
        // helper is created on first use and then reused.
        disposeIsVisibleChangedCallback();
        if (callbackListener != null)
        {
            mIsVisibleChangedCallbackListener = new WeakReference<>(callbackListener);
            if (mWeakGlobalReferenceHelper == 0)
            {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            mIsVisibleChangedCallbackHandle = nativeSetIsVisibleChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public String toJSON()
    {
        // The JSON text arrives as UTF-8 bytes; a null result stays null.
        byte[] string = nativeToJSON(getHandle());
        if (string != null)
        {
            return new String(string, StandardCharsets.UTF_8);
        }
        return null;
    }
    /**
     * Each instanceId parameter below receives the value of getHandle.
     */
    public static native void nativeDestroy(long instanceId);
    private static native void nativeDestroyFormElementIsVisibleChangedCallback(long instanceId, long callbackId);
    private static native boolean nativeEquals(long instanceId, long otherInstanceId);
    private static native byte[] nativeGetDescription(long instanceId);
    private static native long nativeGetInstanceId(long instanceId);
    private static native boolean nativeGetIsVisible(long instanceId);
    private static native byte[] nativeGetLabel(long instanceId);
    private static native int nativeGetObjectType(long instanceId);
    private static native long nativeGetUnknownJSON(long instanceId);
    private static native long nativeGetUnsupportedJSON(long instanceId);
    private static native long nativeHash(long instanceId);
    private static native long nativeSetIsVisibleChangedCallback(long instanceId, long weakRef);
    private static native byte[] nativeToJSON(long instanceId);

}
