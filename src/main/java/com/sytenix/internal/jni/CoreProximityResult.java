package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native proximity result, which is released once, whether by close, dispose or
 * finalization.
 */
public class CoreProximityResult implements Closeable {
    static
    {
        ArcGISEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper = 0;
    protected long mHandle = 0;

    public CoreProximityResult() {
    }

    /** INTERNAL USE ONLY: Method to create corresponding wrapper type from native handle.
     * @param handle the handle of the instance.
     * @return native wrapper object connected to the instance
     */
    public static CoreProximityResult createCoreProximityResultFromHandle(long handle) {
        // A zero handle yields null, so callers must check the result.
        if (handle == 0)
            return null;
        CoreProximityResult object = new CoreProximityResult();
        if (object.mHandle != 0)
            nativeDestroy(object.mHandle);
        // The wrapper takes over the handle, and disposeInner later destroys it.
        object.mHandle = handle;
        return object;
    }

    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or the finalizer destroy the native
        // object, even when they race. Later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            long handle = getHandle();
            if (handle != 0)
                nativeDestroy(handle);
            // Zeroing the handle makes later getters pass 0 to native code instead of a released
            // handle.
            mHandle = 0;
        }
    }

    /**
     * Native value meaning "no valid index". Compare getPartIndex and getPointIndex against it
     * before using them as indexes.
     */
    public static long npos() { return nativeNpos(); }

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
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreProximityResult.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /** Get the coordinate representing the proximity result.
     *  @return geometry coordinate
     */
    public CorePoint getCoordinate() { return CorePoint.createCorePointFromHandle(nativeGetCoordinate(getHandle())); }

    /** Get the distance of the proximity result.
     *  @return a distance value
     */
    public double getDistance() { return nativeGetDistance(getHandle()); }

    public long getHandle() {
        return mHandle;
    }

    /** Get the index of the ring or path part of the geometry which contains the result.
     *  @return a long
     */
    public long getPartIndex() { return nativeGetPartIndex(getHandle()); }

    /** Get the point index in the part or ring.
     *  @return a long
     */
    public long getPointIndex() { return nativeGetPointIndex(getHandle()); }

    public static native void nativeDestroy(long handle);
    private static native long nativeGetCoordinate(long handle);
    private static native double nativeGetDistance(long handle);
    private static native long nativeGetPartIndex(long handle);
    private static native long nativeGetPointIndex(long handle);

    // get index value representing invalid/no valid index
    private static native long nativeNpos();
}
