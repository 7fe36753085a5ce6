/*
 * Wraps a native id record for a map service sublayer. It reads visibility, scale range, parent
 * id, service type and child ids from native code through the handle kept by CoreIdInfo. Because
 * the constructor is private, instances come only from createCoreMapServiceLayerIdInfoFromHandle,
 * which returns null for a zero handle.
 */
package com.sytenix.internal.jni;

public class CoreMapServiceLayerIdInfo extends CoreIdInfo {

    private static native boolean nativeGetDefaultVisibility(long nativeHandle);

    private static native double nativeGetMaxScale(long nativeHandle);

    private static native double nativeGetMinScale(long nativeHandle);

    private static native long nativeGetParentLayerId(long nativeHandle);

    private static native int nativeGetServiceType(long nativeHandle);

    private static native long nativeGetSublayerIds(long nativeHandle);

    private CoreMapServiceLayerIdInfo (
    ) {
        super();
    }

    public static CoreMapServiceLayerIdInfo createCoreMapServiceLayerIdInfoFromHandle(long nativeHandle) {
        CoreMapServiceLayerIdInfo wrapper = null;
        if (nativeHandle != 0) {
            wrapper = new CoreMapServiceLayerIdInfo();
            // If the base constructor left a native object, it is destroyed before the given
            // handle is adopted, so the wrapper ends up owning one handle.
            if (wrapper.mHandle != 0) {
                CoreIdInfo.nativeDestroy(wrapper.mHandle);
            }
            wrapper.mHandle = nativeHandle;
        }
        return wrapper;
    }

    public boolean getDefaultVisibility(
    ) {
        return CoreMapServiceLayerIdInfo.nativeGetDefaultVisibility(getHandle());
    }

    public double getMaxScale(
    ) {
        return CoreMapServiceLayerIdInfo.nativeGetMaxScale(getHandle());
    }

    public double getMinScale(
    ) {
        return CoreMapServiceLayerIdInfo.nativeGetMinScale(getHandle());
    }

    public long getParentLayerId(
    ) {
        return CoreMapServiceLayerIdInfo.nativeGetParentLayerId(getHandle());
    }

    public CoreArcGISMapServiceSublayerType getServiceType(
    ) {
        // The integer type code is converted by CoreArcGISMapServiceSublayerType.fromValue, which
        // decides what an unknown code does.
        return CoreArcGISMapServiceSublayerType.fromValue(CoreMapServiceLayerIdInfo.nativeGetServiceType(getHandle()));
    }

    public CoreArray getSublayerIds(
    ) {
        // Child ids come back as a CoreArray built from a native handle.
        return CoreArray.createFromHandle(CoreMapServiceLayerIdInfo.nativeGetSublayerIds(getHandle()));
    }

}
