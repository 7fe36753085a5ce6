/*
 * Extends the KML color-style wrapper with a label scale, read and written through static native
 * calls on the inherited handle.
 */
package com.sytenix.internal.jni;

public class CoreKMLLabelStyle extends CoreKMLColorStyle {

    /**
     * A null color is sent as handle 0; the new native handle is stored in the inherited mHandle
     * field.
     */
    public CoreKMLLabelStyle(CoreColor color, double scale) {
        mHandle = nativeCreateWithColorAndScale(color != null ? color.getHandle() : 0, scale);
    }

    public static CoreKMLLabelStyle createCoreKMLLabelStyleFromHandle(long handle) {
        if (handle != 0) {
            CoreKMLLabelStyle result = new CoreKMLLabelStyle();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;

            return result;
        }

        return null;
    }

    /**
     * Private; adopting an existing handle goes through createCoreKMLLabelStyleFromHandle.
     */
    private CoreKMLLabelStyle() {
            super();
    }

    public double getScale() {
        return nativeGetScale(getHandle());
    }

    public void setScale(double value) {
        nativeSetScale(getHandle(), value);
    }

    private static native long nativeCreateWithColorAndScale(long color, double scale);

    private static native double nativeGetScale(long handle);

    private static native void nativeSetScale(long handle, double value);
}
