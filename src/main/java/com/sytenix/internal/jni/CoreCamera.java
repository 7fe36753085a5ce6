/*
 * Wraps a native camera, a location plus heading, pitch and roll, by a long handle. The four value
 * constructors build the native camera from a transformation matrix, a location point, a look-at
 * point with distance, or raw latitude, longitude and altitude. createCoreCameraFromHandle adopts
 * a handle returned by native. Movement and rotation methods never reassign this wrapper's handle;
 * each returns a new CoreCamera built from the handle native returns. Disposal through close,
 * dispose or the finalizer destroys the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreCamera implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }
    
    public CoreCamera() {
        // A handle of 0 marks a wrapper with no native camera yet; createCoreCameraFromHandle
        // fills it in.
        mHandle = 0;
    }
    
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    @Override
    public void close() {
        dispose();
    }
    
    public CoreCamera(CoreTransformationMatrix matrix) {
        // In every constructor and method here, a null object argument is passed to native as
        // handle 0.
        mHandle = nativeCreateWithTransformationMatrix(matrix != null ? matrix.getHandle() : 0);
    }

    public CoreCamera(CorePoint location,  double heading,  double pitch,  double roll) {
        mHandle = nativeCreateWithLocationHeadingPitchRoll(location != null ? location.getHandle() : 0,  heading,  pitch,  roll);
    }

    public CoreCamera(CorePoint observedPoint,  double distance,  double heading,  double pitch,  double roll) {
        mHandle = nativeCreateWithLookAtPointDistanceHeadingPitchRoll(observedPoint != null ? observedPoint.getHandle() : 0,  distance,  heading,  pitch,  roll);
    }

    public CoreCamera(double latitude, double longitude, double altitude, double heading, double pitch, double roll) {
        mHandle = nativeCreateWithLatLongAltitudeHeadingPitchRoll(latitude, longitude, altitude, heading, pitch, roll);
    }

    public static CoreCamera createCoreCameraFromHandle(long binaryHandle) {
        if (binaryHandle != 0) {
            CoreCamera out = new CoreCamera();
            // Never true here, since the no-argument constructor leaves the handle at 0; the
            // adopted handle becomes the wrapper's only native object.
            if (out.mHandle != 0) {
                CoreCamera.nativeDestroy(out.mHandle);
            }
            out.mHandle = binaryHandle;
            return out;
        } else
            return null;
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet ensures the native destroy runs at most once, even if dispose and the
        // finalizer race.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                CoreCamera.nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    /**
     * Takes a CoreCamera parameter, so it overloads Object.equals. The comparison happens in
     * native on the two handles, and a null camera is compared as handle 0.
     */
    public boolean equals(CoreCamera camera) {
        return nativeEquals(getHandle(), camera != null ? camera.getHandle() : 0);
    }

    @Override
    public void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreCamera.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
    
    public long getHandle() {
        return mHandle;
    }

    public double getHeading() {
        return nativeGetHeading(getHandle());
    }

    public CorePoint getLocation() {
        // Returns a new CorePoint wrapper around the native location handle, or null if native
        // returns 0; that wrapper has its own handle to dispose.
        return CorePoint.createCorePointFromHandle(nativeGetLocation(getHandle()));
    }

    public double getPitch() {
        return nativeGetPitch(getHandle());
    }

    public double getRoll() {
        return nativeGetRoll(getHandle());
    }

    public CoreTransformationMatrix getTransformationMatrix() {
        return CoreTransformationMatrix.createCoreTransformationMatrixFromHandle(nativeGetTransformationMatrix(getHandle()));
    }

    /**
     * Each transform returns a separate camera wrapper with its own handle that needs its own
     * disposal, and a zero result gives null. For example, camera.elevate(100).moveForward(50)
     * creates two wrappers; unless the intermediate one is kept and closed, only its finalizer
     * frees it.
     */
    public CoreCamera elevate(double delta) {
        return createCoreCameraFromHandle(nativeElevate(getHandle(), delta));
    }

    public CoreCamera moveForward(double distance) {
        return createCoreCameraFromHandle(nativeMoveForward(getHandle(), distance));
    }

    public CoreCamera moveTo(CorePoint location) {
        return createCoreCameraFromHandle(nativeMoveTo(getHandle(), location != null ? location.getHandle() : 0));
    }

    public CoreCamera moveToward(CorePoint target, double distance) {
        return createCoreCameraFromHandle(nativeMoveToward(getHandle(), target != null ? target.getHandle() : 0, distance));
    }

    public CoreCamera rotateAround(CorePoint target, double horizontalDelta, double verticalDelta, double rollDelta) {
        return createCoreCameraFromHandle(nativeRotateAround(getHandle(), target != null ? target.getHandle() : 0, horizontalDelta, verticalDelta, rollDelta));
    }

    public CoreCamera rotateTo(double heading, double verticalDelta, double rollDelta) {
        return createCoreCameraFromHandle(nativeRotateTo(getHandle(), heading, verticalDelta, rollDelta));
    }

    public CoreCamera zoomToward(CorePoint target, double distance) {
        return createCoreCameraFromHandle(nativeZoomToward(getHandle(), target != null ? target.getHandle() : 0, distance));
    }

    /**
     * Native entry points take and return raw handles; returned handles are adopted by
     * createCoreCameraFromHandle or the other wrappers' factories.
     */
    private static native long nativeCreateWithLatLongAltitudeHeadingPitchRoll(double latitude, double longitude,  double altitude,  double heading,  double pitch,  double roll);

    private static native long nativeCreateWithLocationHeadingPitchRoll(long location,  double heading,  double pitch,  double roll);

    private static native long nativeCreateWithLookAtPointDistanceHeadingPitchRoll(long observedPoint,  double distance,  double heading,  double pitch,  double roll);

    private static native long nativeCreateWithTransformationMatrix(long matrix);

    public static native void nativeDestroy(long handle);

    private static native long nativeElevate(long handle,  double delta);

    private static native boolean nativeEquals(long handle,  long camera);

    private static native double nativeGetHeading(long handle);

    private static native long nativeGetLocation(long handle);

    private static native double nativeGetPitch(long handle);

    private static native double nativeGetRoll(long handle);

    private static native long nativeGetTransformationMatrix(long handle);

    private static native long nativeMoveForward(long handle,  double distance);

    private static native long nativeMoveTo(long handle,  long location);

    private static native long nativeMoveToward(long handle,  long target,  double distance);

    private static native long nativeRotateAround(long handle,  long target,  double horizontalDelta,  double verticalDelta,  double rollDelta);

    private static native long nativeRotateTo(long handle,  double heading,  double verticalDelta,  double rollDelta);

    private static native long nativeZoomToward(long handle,  long target,  double distance);
}
