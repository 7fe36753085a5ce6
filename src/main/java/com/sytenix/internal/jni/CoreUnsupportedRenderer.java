/*
 * Wraps a native renderer handle as CoreUnsupportedRenderer, with the static factory as the only
 * way in because the constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreUnsupportedRenderer extends CoreRenderer {

    private CoreUnsupportedRenderer() {
    }

    /**
     * Returns null for 0; otherwise any handle already on the instance is destroyed and the given
     * handle takes its place.
     */
    public static CoreUnsupportedRenderer createCoreUnsupportedRendererFromHandle(long handle) {
        if (handle != 0) {
            CoreUnsupportedRenderer instance = new CoreUnsupportedRenderer();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        }
        return null;
    }
}
