/*
 * Wraps a native image coordinate, an x and a y value each paired with its own units type, behind
 * a long handle. The class offers no setters, so the values come only from the constructor's
 * native call or from an adopted handle, and each getter reads through a static native call. The
 * handle is destroyed at most once by disposeInner, reached from dispose, close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLImageCoordinate implements Closeable {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mWeakGlobalReferenceHelper;
    protected long mHandle;

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * xUnits and yUnits must be non-null because getValue is called on both; their codes go to
     * native code along with x and y.
     */
    public CoreKMLImageCoordinate(double x, double y, CoreKMLUnitsType xUnits, CoreKMLUnitsType yUnits) {
        mHandle = nativeCreateWithValues(x, y, xUnits.getValue(), yUnits.getValue());
    }

    /**
     * Used by CoreKMLIconStyle.getHotSpot; handle 0 gives null, and the returned wrapper destroys
     * the adopted handle when disposed.
     */
    public static CoreKMLImageCoordinate createCoreKMLImageCoordinateFromHandle(long handle) {
        if (handle != 0) {
            CoreKMLImageCoordinate result = new CoreKMLImageCoordinate();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;

            return result;
        }

        return null;
    }

    public CoreKMLImageCoordinate() { }

    private void disposeInner() {
        // compareAndSet lets only the first caller destroy the handle, and mHandle is then cleared
        // so later getters pass 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }

    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    public long getHandle() {
        return mHandle;
    }

    public double getX() {
        return nativeGetX(getHandle());
    }

    public CoreKMLUnitsType getXUnits() {
        return CoreKMLUnitsType.fromValue(nativeGetXUnits(getHandle()));
    }

    public double getY() {
        return nativeGetY(getHandle());
    }

    public CoreKMLUnitsType getYUnits() {
        return CoreKMLUnitsType.fromValue(nativeGetYUnits(getHandle()));
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreKMLImageCoordinate.\n" + e.getMessage());
            e.printStackTrace();
        } finally {

            super.finalize();
        }
    }

    public static native void nativeDestroy(long handle);

    private static native double nativeGetX(long handle);

    private static native int nativeGetXUnits(long handle);

    private static native double nativeGetY(long handle);

    private static native int nativeGetYUnits(long handle);

    private static native long nativeCreateWithValues(double x, double y, int xUnits, int yUnits);
}
