/*
 * Adds brightness, contrast and gamma to the layer wrapper. Each is read and written through
 * static native calls on the inherited handle, and disposal and handle ownership come from
 * CoreLayer.
 */
package com.sytenix.internal.jni;

public class CoreImageAdjustmentLayer extends CoreLayer {
    public static CoreImageAdjustmentLayer createCoreImageAdjustmentLayerFromHandle(long pHandle) {
        if (pHandle != 0) {
            CoreImageAdjustmentLayer lInstance = new CoreImageAdjustmentLayer();
            // Releases, through CoreLayer's destroy, any handle the CoreLayer constructor may have
            // created before the instance adopts pHandle, so the instance owns only that one
            // handle.
            if (lInstance.mHandle != 0)
                CoreLayer.nativeDestroy(lInstance.mHandle);
            lInstance.mHandle = pHandle;
            return lInstance;
        }
        else
            return null;
    }

    /**
    * Brightness parameter of the <b>Image Adjustment Layer</b>.
    */
    public float getBrightness() {
        return nativeGetBrightness(getHandle());
    }
    /**
    * Contrast parameter of the <b>Image Adjustment Layer</b>.
    */
    public float getContrast() {
        return nativeGetContrast(getHandle());
    }
    /**
    * Gamma parameter of the <b>Image Adjustment Layer</b>.
    */
    public float getGamma() {
        return nativeGetGamma(getHandle());
    }
    public void setBrightness(float pBrightness) {
        // No range check is done in Java, and the float is passed to native code unchanged; the
        // contrast and gamma setters do the same.
        nativeSetBrightness(getHandle(),pBrightness);
    }
    public void setContrast(float pContrast) {
        nativeSetContrast(getHandle(),pContrast);
    }
    public void setGamma(float pGamma) {
        nativeSetGamma(getHandle(),pGamma);
    }
	private static native float nativeGetBrightness(long pHandle);
	private static native float nativeGetContrast(long pHandle);
	private static native float nativeGetGamma(long pHandle);
	private static native void nativeSetBrightness(long pHandle, float pBrightness);
	private static native void nativeSetContrast(long pHandle, float pContrast);
	private static native void nativeSetGamma(long pHandle, float pGamma);

}
