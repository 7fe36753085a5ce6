/*
 * Wraps a native viewshed analysis placed at a point with a heading and pitch. It can be built
 * from a camera plus a distance range, or from an explicit location, angles and distances, and
 * later re-aligned with updateFromCamera. Every accessor forwards mHandle to a static native
 * method. Returned point handles are wrapped as CorePoint, and null object arguments are sent as
 * 0.
 */
package com.sytenix.internal.jni;

public class CoreLocationViewshed extends CoreViewshed {
    public CoreLocationViewshed(CoreCamera camera, double minDistance, double maxDistance) {
        // A null camera becomes handle 0, and both distances go to native code unchanged.
        long cameraHandle = camera != null ? camera.getHandle() : 0;
        long handle = nativeCreateWithCameraMinDistances( cameraHandle,  minDistance,  maxDistance);
        mHandle = handle;
    }

    public CoreLocationViewshed(CorePoint location, double heading, double pitch, double horizontalFieldOfView, double verticalFieldOfView, double minDistance, double maxDistance) {
        long locationHandle = location != null ? location.getHandle() : 0;
        // Arguments are forwarded in the native signature's order: location handle, heading,
        // pitch, horizontal then vertical field of view, then minimum and maximum distance.
        long handle = nativeCreateWithLocation( locationHandle,  heading,  pitch,  horizontalFieldOfView,  verticalFieldOfView,  minDistance,  maxDistance);
        mHandle = handle;
    }

    private CoreLocationViewshed() {
    }

    public static CoreLocationViewshed createCoreLocationViewshedFromHandle(long handle) {
        // Handle 0 yields null; otherwise any native object from construction is released before
        // the supplied handle is adopted.
        if(handle == 0) {
            return null;
        }
        CoreLocationViewshed instance = new CoreLocationViewshed();
        if(instance.mHandle != 0) {
            CoreLocationViewshed.nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    public double getHeading() {
        double returnValue = nativeGetHeading(getHandle());
        return returnValue;
    }

    public CorePoint getLocation() {
        // Builds a new CorePoint wrapper from the native handle on each call.
        long handle = nativeGetLocation(getHandle());
        return CorePoint.createCorePointFromHandle(handle);
    }

    public double getPitch() {
        double returnValue = nativeGetPitch(getHandle());
        return returnValue;
    }

    public void setHeading(double value) {
        nativeSetHeading(getHandle(), value);
    }

    public void setLocation(CorePoint value) {
        long valueHandle = value != null ? value.getHandle() : 0;
        nativeSetLocation(getHandle(), valueHandle);
    }

    public void setPitch(double value) {
        nativeSetPitch(getHandle(), value);
    }

    public void updateFromCamera(CoreCamera camera) {
        // A null camera is sent to native code as handle 0.
        long cameraHandle = camera != null ? camera.getHandle() : 0;
        nativeUpdateFromCamera(getHandle(), cameraHandle);
    }

    private static native long nativeCreateWithCameraMinDistances(long camera, double minDistance, double maxDistance);

    private static native long nativeCreateWithLocation(long location, double heading, double pitch, double horizontalFieldOfView, double verticalFieldOfView, double minDistance, double maxDistance);

    private static native double nativeGetHeading(long mHandle);

    private static native long nativeGetLocation(long mHandle);

    private static native double nativeGetPitch(long mHandle);

    private static native void nativeSetHeading(long mHandle, double value);

    private static native void nativeSetLocation(long mHandle, long value);

    private static native void nativeSetPitch(long mHandle, double value);

    private static native void nativeUpdateFromCamera(long mHandle, long camera);
}
