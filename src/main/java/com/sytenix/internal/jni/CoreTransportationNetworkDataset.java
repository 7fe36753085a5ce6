/*
 * Java wrapper that owns one native transportation network dataset handle and exposes it through
 * the CoreGeodatabaseDataset interface. Instances come from
 * createCoreTransportationNetworkDatasetFromHandle, which returns null for handle 0. Each getter
 * queries native code, decoding alias and name from UTF-8 bytes and mapping the type integer
 * through CoreGeodatabaseDatasetType.fromValue. The handle is destroyed at most once, by dispose,
 * close or the finalizer, and is 0 afterwards.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A `GeodatabaseDataset` representing a transportation network dataset in a `Geodatabase`.
 */
public class CoreTransportationNetworkDataset implements Closeable, CoreGeodatabaseDataset {

    /**
     * The wrapper takes ownership, so disposing it destroys the native handle passed in.
     */
    public static CoreTransportationNetworkDataset createCoreTransportationNetworkDatasetFromHandle(
            long nativeHandle) {
        if (nativeHandle != 0) {
            CoreTransportationNetworkDataset object = new CoreTransportationNetworkDataset();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
            return object;
        }
        return null;
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    public CoreTransportationNetworkDataset() {
        mHandle = 0;
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println(
                    "Error - exception thrown in finalizer of CoreTransportationNetworkDataset.\n"
                            + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    private void disposeInner() {
        // Only the first of dispose, close and finalize to flip the flag destroys the handle.
        // mHandle is then zeroed, so later calls pass 0 instead of a released handle.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreTransportationNetworkDataset.nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    public String getAlias() {
        // Null bytes from native code give null; otherwise the bytes are read as UTF-8.
        byte[] bytes = nativeGetAlias(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    @Override
    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    @Override
    public CoreGeodatabase getGeodatabase() {
        // Each call creates a new CoreGeodatabase wrapper around the returned handle.
        return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetGeodatabase(getHandle()));
    }

    @Override
    public CoreGeodatabaseDatasetType getType() {
        return CoreGeodatabaseDatasetType.fromValue(nativeGetType(getHandle()));
    }

    public static native void nativeDestroy(long nativeHandle);
    private static native byte[] nativeGetAlias(long handle);
    private static native long nativeGetGeodatabase(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native int nativeGetType(long handle);

    static {
        ArcGISEnvironment.initialize();
    }
}
