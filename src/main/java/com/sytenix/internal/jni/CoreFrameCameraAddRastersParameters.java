/*
 * Holds the settings for adding rasters from frame and camera files in a native object reached
 * through the inherited handle. Getters decode the returned bytes as UTF-8, and setters pass
 * values straight to native code on the same handle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreFrameCameraAddRastersParameters extends CoreAddRastersParameters {

    public CoreFrameCameraAddRastersParameters() {
        // Each new instance creates its own native object.
        mHandle = nativeCreate();
    }

    public static CoreFrameCameraAddRastersParameters createCoreFrameCameraAddRastersParametersFromHandle(long handle) {
        CoreFrameCameraAddRastersParameters obj = null;
        if (handle != 0) {
            // The constructor has already made a native object, so it is destroyed here before the
            // given handle is adopted. A zero handle yields null instead.
            obj = new CoreFrameCameraAddRastersParameters();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
        }
        return obj;
    }

    // Name of a cameras file.
    public String getCamerasFile() {
        byte[] tempValue = nativeGetCamerasFile(getHandle());
        // Null from native code stays null. Other bytes are decoded as UTF-8.
        return tempValue != null ? new String(tempValue, StandardCharsets.UTF_8) : null;
    }

    // Name of a frames file.
    public String getFramesFile() {
        byte[] tempValue = nativeGetFramesFile(getHandle());
        return tempValue != null ? new String(tempValue, StandardCharsets.UTF_8) : null;
    }

    // A Boolean value indicating whether to share raster information.
    public boolean getShareRasterInfo() {
        return nativeGetShareRasterInfo(getHandle());
    }

    // Name of a cameras file.
    public void setCamerasFile(String value) {
        nativeSetCamerasFile(getHandle(), value);
    }

    // Name of a frames file.
    public void setFramesFile(String value) {
        nativeSetFramesFile(getHandle(), value);
    }

    // A Boolean value indicating whether to share raster information.
    public void setShareRasterInfo(boolean value) {
        nativeSetShareRasterInfo(getHandle(), value);
    }

    private static native long nativeCreate();

    private static native byte[] nativeGetCamerasFile(long nativeHandle);

    private static native byte[] nativeGetFramesFile(long nativeHandle);

    private static native boolean nativeGetShareRasterInfo(long nativeHandle);

    private static native void nativeSetCamerasFile(long nativeHandle, String value);

    private static native void nativeSetFramesFile(long nativeHandle, String value);

    private static native void nativeSetShareRasterInfo(long nativeHandle, boolean value);

}
