/*
 * Java owner of one native transformation matrix handle, built as an identity or from a rotation
 * quaternion and a translation. Static factories call native constructors and pass the raw handle
 * through createCoreTransformationMatrixFromHandle, which yields null for a 0 handle. Getters read
 * each component back from native code, and add or subtract combine two matrices into a newly
 * wrapped handle. The handle is released once, by dispose, close or the finalizer, under an atomic
 * flag, after which mHandle is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A transformation matrix made of a rotation quaternion and a translation.
 */
public class CoreTransformationMatrix implements Closeable {

    /**
     * Wraps an existing native handle and takes ownership of it, so disposing the returned object
     * destroys that handle. A handle of 0 gives null and creates no object.
     */
    public static CoreTransformationMatrix createCoreTransformationMatrixFromHandle(
            long nativeHandle) {
        if (nativeHandle != 0) {
            CoreTransformationMatrix object = new CoreTransformationMatrix();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
            return object;
        }
        return null;
    }

    public static CoreTransformationMatrix createIdentityMatrix() {
        return createCoreTransformationMatrixFromHandle(nativeCreateIdentityMatrix());
    }

    /**
     * Arguments go straight to native code in the order quaternion x, y, z, w and then translation
     * x, y, z. Nothing is validated on the Java side.
     */
    public static CoreTransformationMatrix createWithQuaternionAndTranslation(double quaternionX, double quaternionY, double quaternionZ, double quaternionW, double translationX, double translationY, double translationZ) {
        return createCoreTransformationMatrixFromHandle(nativeCreateWithQuaternionAndTranslation(quaternionX, quaternionY, quaternionZ, quaternionW, translationX, translationY, translationZ));
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    public CoreTransformationMatrix() {
        mHandle = 0;
    }

    @Override
    public void finalize() throws Throwable {
        // Backstop for objects that were never disposed explicitly. Any exception from the release
        // is printed rather than propagated, and super.finalize still runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println(
                    "Error - exception thrown in finalizer of CoreTransformationMatrix.\n"
                            + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller among dispose, close and the finalizer destroy
        // the handle, even if they race on different threads. Later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                CoreTransformationMatrix.nativeDestroy(getHandle());
            }
            // Zeroing the handle means later getters pass 0 to native code instead of a released
            // handle.
            mHandle = 0;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Combines this matrix with other in native code and wraps the result in a new object that
     * owns its own handle. A null other is sent as 0, and a 0 result gives null.
     */
    public CoreTransformationMatrix addTransformation(CoreTransformationMatrix other) {
        return createCoreTransformationMatrixFromHandle(nativeAddTransformation(getHandle(), (other != null ? other.getHandle() : 0)));
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Each component getter queries native code on every call; nothing is cached in Java.
     */
    public double getQuaternionW() {
        return nativeGetQuaternionW(getHandle());
    }

    public double getQuaternionX() {
        return nativeGetQuaternionX(getHandle());
    }

    public double getQuaternionY() {
        return nativeGetQuaternionY(getHandle());
    }

    public double getQuaternionZ() {
        return nativeGetQuaternionZ(getHandle());
    }

    public double getTranslationX() {
        return nativeGetTranslationX(getHandle());
    }

    public double getTranslationY() {
        return nativeGetTranslationY(getHandle());
    }

    public double getTranslationZ() {
        return nativeGetTranslationZ(getHandle());
    }

    public CoreTransformationMatrix subtractTransformation(CoreTransformationMatrix other) {
        return createCoreTransformationMatrixFromHandle(nativeSubtractTransformation(getHandle(), (other != null ? other.getHandle() : 0)));
    }

    private static native long nativeAddTransformation(long handle, long other);
    private static native long nativeCreateIdentityMatrix();
    private static native long nativeCreateWithQuaternionAndTranslation(double quaternionX, double quaternionY, double quaternionZ, double quaternionW, double translationX, double translationY, double translationZ);
    public static native void nativeDestroy(long nativeHandle);
    private static native double nativeGetQuaternionW(long handle);
    private static native double nativeGetQuaternionX(long handle);
    private static native double nativeGetQuaternionY(long handle);
    private static native double nativeGetQuaternionZ(long handle);
    private static native double nativeGetTranslationX(long handle);
    private static native double nativeGetTranslationY(long handle);
    private static native double nativeGetTranslationZ(long handle);
    private static native long nativeSubtractTransformation(long handle, long other);

    static {
        ArcGISEnvironment.initialize();
    }
}
