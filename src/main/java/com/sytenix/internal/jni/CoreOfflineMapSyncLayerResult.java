/*
 * Wraps a native sync layer result and reads its error state: whether errors occurred, the single
 * error, and the edit errors. No constructor is declared, so the implicit one leaves the handle at
 * 0, and usable instances come from the factory adopting a native handle. Accessors pass that
 * handle to native calls and wrap any returned handles in CoreArray or CoreError. close, dispose
 * and the finalizer share one guarded release.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapSyncLayerResult implements Closeable {

    // The handle will be reset to 0 when the object is closed or garbage collected.
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    // This AtomicBoolean makes sure we don't double dispose of the same handle
    private final AtomicBoolean mDisposed = new AtomicBoolean();

    // Methods
    public static native void nativeDestroy(long handle);
    private static native long nativeGetEditErrors(long handle);
    private static native long nativeGetError(long handle);
    private static native boolean nativeGetHasErrors(long handle);

    static {
        // Runs when the class is initialized, before the factory or any accessor can make a native
        // call.
        ArcGISEnvironment.initialize();
    }

    // Factory method for constructing new Java object from an existing native object
    public static CoreOfflineMapSyncLayerResult createCoreOfflineMapSyncLayerResultFromHandle(long handle)
    {
        // A zero handle yields null instead of a wrapper.
        if (handle == 0)
            return null;
        CoreOfflineMapSyncLayerResult coreOfflineMapSyncLayerResult = new CoreOfflineMapSyncLayerResult();
        // The implicit constructor leaves mHandle at 0, so nothing is destroyed before the given
        // handle is adopted.
        if (coreOfflineMapSyncLayerResult.mHandle != 0)
            nativeDestroy(coreOfflineMapSyncLayerResult.mHandle);
        coreOfflineMapSyncLayerResult.mHandle = handle;
        return coreOfflineMapSyncLayerResult;
    }

    private void disposeInner()
    {
        // Only the first caller destroys the handle; any repeated close, dispose or finalization
        // finds the flag already set and does nothing.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
            {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    @Override public void close()
    {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    @Override public void finalize() throws Throwable
    {
        try
        {
            // Shares the guarded release with dispose; an exception is printed instead of
            // rethrown, and super.finalize always runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOfflineMapSyncLayerResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreArray getEditErrors()
    {
        long handle = nativeGetEditErrors(getHandle());
        // Edit errors arrive as an array handle, which is wrapped through
        // CoreArray.createFromHandle.
        return CoreArray.createFromHandle(handle);
    }

    public CoreError getError()
    {
        long handle = nativeGetError(getHandle());
        return CoreError.createCoreErrorFromHandle(handle);
    }

    // Native handle
    public long getHandle() {
        return mHandle;
    }

    public boolean getHasErrors()
    {
        // This flag is read from native code on every call, and nothing is cached on the Java
        // side.
        return nativeGetHasErrors(getHandle());
    }
}
