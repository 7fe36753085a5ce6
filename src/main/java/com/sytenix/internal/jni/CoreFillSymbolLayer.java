/*
 * Wraps a native fill symbol layer handle. The factory returns null for handle 0 and otherwise
 * adopts the handle, first destroying any handle the constructor set.
 */
package com.sytenix.internal.jni;

public class CoreFillSymbolLayer extends CoreSymbolLayer {

    public static CoreFillSymbolLayer createCoreFillSymbolLayerFromHandle(long handle) {
        if (handle != 0) {
            CoreFillSymbolLayer object = new CoreFillSymbolLayer();
            if (object.mHandle != 0) {
                CoreSymbolLayer.nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
            return object;
        }
        else {
            return null;
        }
    }

}
