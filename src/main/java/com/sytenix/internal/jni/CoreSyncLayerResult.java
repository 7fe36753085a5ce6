/*
 * Wraps a native sync-layer result held as a long handle, and exposes its edit results, table name
 * and layer id through static native getters that each take that handle. Instances come from the
 * factory, which adopts an existing handle. The handle is released by nativeDestroy at most once,
 * by whichever of close, dispose or the finalizer runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSyncLayerResult implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean();
    /**
     * A zero handle yields null rather than a wrapper; any non-zero handle is stored as is, so the
     * new object becomes responsible for destroying it.
     */
    public static CoreSyncLayerResult createCoreSyncLayerResultFromHandle(long handle) {
        if(handle == 0) return null;
        CoreSyncLayerResult result = new CoreSyncLayerResult();
        if(result.getHandle() != 0) {
            nativeDestroy(result.getHandle());
        }
        result.mHandle = handle;
        return result;
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller through, so nativeDestroy cannot run twice even
        // if close and the finalizer race.
        if (mDisposed.compareAndSet(false, true)) {
            // Protect from being called more than once
            if(getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    public void close()
    {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Call the internal dispose to clean mHandle
            disposeInner();
        } catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of " + CoreSyncLayerResult.class.getSimpleName() + ".\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public CoreSyncLayerResult() {}

    public static native void nativeDestroy(long handle);

    public CoreArray getEditResults()
    {
        return CoreArray.createFromHandle(nativeGetEditResults(getHandle()));
    }
    private static native long nativeGetEditResults(long handle);

    public String getTableName()
    {
        byte[] handle = nativeGetTableName(getHandle());
        // Native text comes back as a byte array that is decoded as UTF-8; a null array maps to a
        // null string.
        return (handle != null) ? new String (handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetTableName(long handle);

    public long getLayerId()
    {
        return nativeGetLayerId(getHandle());
    }
    private static native long nativeGetLayerId(long handle);

    public long getHandle() {
        return mHandle;
    }

}
