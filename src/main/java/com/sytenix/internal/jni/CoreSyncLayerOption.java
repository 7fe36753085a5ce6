/*
 * Wraps one native per-layer sync option holding a layer id and a sync direction. Three
 * constructors allocate the native object with none, one or both values preset, the factory adopts
 * an existing handle, and clone produces a second wrapper around a native copy. Every property
 * access forwards mHandle to a static native method, and the handle is destroyed once through a
 * compare-and-set flag.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSyncLayerOption implements Closeable {

    public static CoreSyncLayerOption createCoreSyncLayerOptionFromHandle(
            long handle) {
        CoreSyncLayerOption result = null;
        // Zero yields null; a nonzero handle becomes owned by the new wrapper.
        if (handle != 0) {
            result = new CoreSyncLayerOption();
            // The no-argument constructor has already allocated a native object through
            // nativeCreate; it is destroyed here so that replacing it does not leak it.
            if (result.mHandle != 0) {
                CoreSyncLayerOption.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
        }
        return result;
    }

    // Disposed state.
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    // Disposes the class.
    private void disposeInner() {
        // Only the first of dispose, close or finalize gets past this flag.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    public CoreSyncLayerOption() {
        mHandle = nativeCreate();
    }

    public CoreSyncLayerOption(long layerId) {
        mHandle = nativeCreateWithLayerId(layerId);
    }

    /**
     * syncDirection must be non-null, since its int code is read here; BIDIRECTIONAL, for example,
     * is passed as 3.
     */
    public CoreSyncLayerOption(long layerId, CoreSyncDirection syncDirection) {
        mHandle = nativeCreateWithLayerIdSyncDirection(layerId, syncDirection.getValue());
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Creates a copy of this SyncLayerOption.
     */
    @Override
    public CoreSyncLayerOption clone() {

        // The handle from nativeClone is adopted through the factory, which briefly creates and
        // destroys a placeholder native object; the result has its own disposed flag and needs its
        // own dispose.
        return createCoreSyncLayerOptionFromHandle(nativeClone(getHandle()));
    }

    /**
     * Disposes the SyncLayerOption.
     */
    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSyncLayerOption.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * <b>INTERNAL ONLY:</b> returns the native handle of the class.
     */
    public long getHandle() {

        return mHandle;
    }

    /**
     * Gets the layer ID.
     */
    public long getLayerId() {

        return nativeGetLayerId(getHandle());
    }

    /**
     * Gets the synchronization direction.
     */
    public CoreSyncDirection getSyncDirection() {

        // The stored int is mapped back through fromValue, which scans the four directions and
        // reports any other code.
        return CoreSyncDirection.fromValue(nativeGetSyncDirection(getHandle()));
    }

    /**
     * Sets the layer ID.
     */
    public void setLayerId(long layerId) {

        nativeSetLayerId(getHandle(), layerId);
    }

    /**
     * Sets the synchronization direction.
     */
    public void setSyncDirection(CoreSyncDirection syncDirection) {

        // A null syncDirection fails on getValue before any native call is made.
        nativeSetSyncDirection(getHandle(), syncDirection.getValue());
    }

    private static native long nativeClone(long nativeHandle);

    private static native long nativeCreate();

    private static native long nativeCreateWithLayerId(long layerId);

    private static native long nativeCreateWithLayerIdSyncDirection(long layerId, int syncDirection);

    public static native void nativeDestroy(long nativeHandle);

    private static native long nativeGetLayerId(long nativeHandle);

    private static native int nativeGetSyncDirection(long nativeHandle);

    private static native void nativeSetLayerId(long nativeHandle, long layerId);

    private static native void nativeSetSyncDirection(long nativeHandle, int syncDirection);

    static {
        ArcGISEnvironment.initialize();
    }
}
