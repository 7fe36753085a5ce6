/*
 * Extends the KML color-style wrapper with icon properties: heading, scale, hot spot and icon.
 * Each accessor passes the inherited handle to a static native method; object-valued properties
 * travel as handles, wrapped anew on read and sent as 0 when null on write.
 */
package com.sytenix.internal.jni;

public class CoreKMLIconStyle extends CoreKMLColorStyle {

    /**
     * A null icon is sent as handle 0 together with the scale, and the resulting handle is stored
     * in the inherited mHandle field.
     */
    public CoreKMLIconStyle(CoreKMLIcon icon, double scale) {
        mHandle = nativeCreateWithIconAndScale(icon != null ? icon.getHandle() : 0, scale);
    }

    public static CoreKMLIconStyle createCoreKMLIconStyleFromHandle(long handle) {
        if (handle != 0) {
            CoreKMLIconStyle result = new CoreKMLIconStyle();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;

            return result;
        }

        return null;
    }

    /**
     * Private, so wrapping an existing handle goes through createCoreKMLIconStyleFromHandle.
     */
    private CoreKMLIconStyle() {
        super();
    }

    public double getHeading() {
        return nativeGetHeading(getHandle());
    }

    /**
     * Each call returns a new CoreKMLImageCoordinate around the native handle, or null when that
     * handle is 0.
     */
    public CoreKMLImageCoordinate getHotSpot() {
        return CoreKMLImageCoordinate.createCoreKMLImageCoordinateFromHandle(nativeGetHotSpot(getHandle()));
    }

    public CoreKMLIcon getIcon() {
        return CoreKMLIcon.createCoreKMLIconFromHandle(nativeGetIcon(getHandle()));
    }

    public double getScale() {
        return nativeGetScale(getHandle());
    }

    public void setHeading(double value) {
        nativeSetHeading(getHandle(), value);
    }

    /**
     * A null hot spot is passed as handle 0.
     */
    public void setHotSpot(CoreKMLImageCoordinate value) {
        nativeSetHotSpot(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setIcon(CoreKMLIcon value) {
        nativeSetIcon(getHandle(), value != null ? value.getHandle() : 0);
    }

    public void setScale(double value) {
        nativeSetScale(getHandle(), value);
    }

    private static native long nativeCreateWithIconAndScale(long icon, double scale);

    private static native double nativeGetHeading(long handle);

    private static native long nativeGetHotSpot(long handle);

    private static native long nativeGetIcon(long handle);

    private static native double nativeGetScale(long handle);

    private static native void nativeSetHeading(long handle, double value);

    private static native void nativeSetHotSpot(long handle, long value);

    private static native void nativeSetIcon(long handle, long value);

    private static native void nativeSetScale(long handle, double value);
}
