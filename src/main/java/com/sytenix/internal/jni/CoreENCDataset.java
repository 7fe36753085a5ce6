/*
 * Wraps a native ENC dataset handle and exposes read-only properties: authorization flag,
 * description, name, volume name and extent. Text comes back as UTF-8 bytes and is decoded, and
 * the extent is wrapped as an envelope. Disposal is guarded to run once and destroys the native
 * dataset.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCDataset implements Closeable
{
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
    }

    public CoreENCDataset() {
        // Unlike the other wrappers here, the no-argument constructor creates a native object
        // immediately.
        mHandle = nativeCreate();
    }

    /**
     * Returns null for handle 0. Otherwise the wrapper adopts the handle and will destroy it on
     * disposal.
     */
    public static CoreENCDataset createCoreENCDatasetFromHandle(long handle) {
        CoreENCDataset dataset = null;

        if (handle != 0) {
            dataset = new CoreENCDataset();
            // The constructor above has just created its own native dataset. That object is
            // destroyed here so it does not leak when the adopted handle replaces it.
            if (dataset.mHandle != 0) {
                nativeDestroy(dataset.mHandle);
            }

            dataset.mHandle = handle;
        }

        return dataset;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    private void disposeInner() {
        // The atomic flag makes a second dispose, or a finalizer after an explicit close, a no-op.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCDataset.\n"+e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public boolean getAuthorized() {
        return nativeGetAuthorized(getHandle());
    }

    public String getDescription() {
        byte[] data = nativeGetDescription(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreEnvelope getExtent() {
        // The envelope wrapper owns the returned handle, and it is null when the native side
        // returns 0.
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    public String getName() {
        // A null byte array from the native side is returned as a null string rather than an empty
        // one.
        byte[] data = nativeGetName(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getVolumeName() {
        byte[] data = nativeGetVolumeName(getHandle());
        if (data != null) {
            return new String(data, StandardCharsets.UTF_8);
        }
        return null;
    }

    private static native long nativeCreate();
    public static native void nativeDestroy(long handle);
    private static native boolean nativeGetAuthorized(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetExtent(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native byte[] nativeGetVolumeName(long handle);
}
