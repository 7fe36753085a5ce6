/*
 * Extends the KML node wrapper with ground-overlay properties, each getter and setter passing the
 * inherited handle to its own static native method. Object-valued properties cross the boundary as
 * handles: getters wrap the returned handle in a new Java object on each call, and setters send 0
 * for null. The altitude mode travels as its integer code.
 */
package com.sytenix.internal.jni;

public class CoreKMLGroundOverlay extends CoreKMLNode {

    /**
     * Either argument may be null and is then sent as 0; the new native handle is stored in the
     * mHandle field inherited from CoreKMLNode.
     */
    public CoreKMLGroundOverlay(CoreGeometry geometry, CoreKMLIcon icon) {
        mHandle = nativeCreateWithGeometryIcon(geometry != null ? geometry.getHandle() : 0, icon != null ? icon.getHandle() : 0);
    }

    /**
     * Wraps an existing handle as a ground overlay without checking its kind; handle 0 yields
     * null.
     */
    public static CoreKMLGroundOverlay createCoreKMLGroundOverlayFromHandle(long handle) {
        if (handle != 0) {
            CoreKMLGroundOverlay result = new CoreKMLGroundOverlay();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;

            return result;
        }

        return null;
    }

    /**
     * Private, so outside code obtains a wrapper for an existing handle only through
     * createCoreKMLGroundOverlayFromHandle.
     */
    private CoreKMLGroundOverlay() {
        super();
    }

    public double getAltitude() {
        return nativeGetAltitude(getHandle());
    }

    public CoreKMLAltitudeMode getAltitudeMode() {
        return CoreKMLAltitudeMode.fromValue(nativeGetAltitudeMode(getHandle()));
    }

    public CoreColor getColor() {
        return CoreColor.createFromHandle(nativeGetColor(getHandle()));
    }

    public int getDrawOrder() {
        return nativeGetDrawOrder(getHandle());
    }

    public CoreGeometry getGeometry() {
        return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
    }

    /**
     * Each call creates a separate CoreKMLIcon around the returned handle, or null when native
     * code returns 0.
     */
    public CoreKMLIcon getIcon() {
        return CoreKMLIcon.createCoreKMLIconFromHandle(nativeGetIcon(getHandle()));
    }

    public double getRotation() {
        return nativeGetRotation(getHandle());
    }

    public void setAltitude(double value) {
        nativeSetAltitude(getHandle(), value);
    }

    /**
     * value must be non-null since getValue is called on it before the native call.
     */
    public void setAltitudeMode(CoreKMLAltitudeMode value) {
        nativeSetAltitudeMode(getHandle(), value.getValue());
    }

    /**
     * A null color is sent as handle 0.
     */
    public void setColor(CoreColor value) {
        nativeSetColor(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setDrawOrder(int value) {
        nativeSetDrawOrder(getHandle(), value);
    }

    public void setGeometry(CoreGeometry value) {
        nativeSetGeometry(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setIcon(CoreKMLIcon value) {
        nativeSetIcon(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setRotation(double value) {
        nativeSetRotation(getHandle(), value);
    }

    private static native long nativeCreateWithGeometryIcon(long geometry, long icon);

    private static native double nativeGetAltitude(long handle);

    private static native int nativeGetAltitudeMode(long handle);

    private static native long nativeGetColor(long handle);

    private static native int nativeGetDrawOrder(long handle);

    private static native long nativeGetGeometry(long handle);

    private static native long nativeGetIcon(long handle);

    private static native double nativeGetRotation(long handle);

    private static native void nativeSetAltitude(long handle, double value);

    private static native void nativeSetAltitudeMode(long handle, int value);

    private static native void nativeSetColor(long handle, long value);

    private static native void nativeSetDrawOrder(long handle, int value);

    private static native void nativeSetGeometry(long handle, long value);

    private static native void nativeSetIcon(long handle, long value);

    private static native void nativeSetRotation(long handle, double value);
}
