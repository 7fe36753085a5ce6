/*
 * Gives a layer handle the CoreUnknownLayer type, created only through the static factory because
 * the constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreUnknownLayer extends CoreLayer {

    private CoreUnknownLayer() {
    }

    /**
     * Zero yields null; otherwise any handle already set on the fresh instance is destroyed before
     * the given one is adopted.
     */
    public static CoreUnknownLayer createCoreUnknownLayerFromHandle(long handle) {
        if (handle != 0) {
            CoreUnknownLayer instance = new CoreUnknownLayer();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        }
        return null;
    }
}
