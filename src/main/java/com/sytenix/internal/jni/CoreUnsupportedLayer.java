/*
 * Wraps a native layer handle as CoreUnsupportedLayer, built only by the static factory because
 * the constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreUnsupportedLayer extends CoreLayer {

    private CoreUnsupportedLayer() {
    }

    /**
     * Null for a zero handle; otherwise the new wrapper destroys any handle it already had and
     * adopts the given one.
     */
    public static CoreUnsupportedLayer createCoreUnsupportedLayerFromHandle(long handle) {
        if (handle != 0) {
            CoreUnsupportedLayer instance = new CoreUnsupportedLayer();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        }
        return null;
    }
}
