/*
 * Wraps a native tiled sublayer handle. Because the only constructor is private, an instance can
 * only be obtained by adopting a nonzero handle through the factory.
 */
package com.sytenix.internal.jni;

public  class CoreArcGISTiledSublayer extends CoreArcGISSublayer {

	public static CoreArcGISTiledSublayer createCoreArcGISTiledSublayerFromHandle(long handle) {
        if (handle == 0)
            return null;

        CoreArcGISTiledSublayer self = new CoreArcGISTiledSublayer();
        if (self.mHandle != 0)
            CoreArcGISSublayer.nativeDestroy(self.mHandle);
        self.mHandle = handle;

        return self;
    }

    private CoreArcGISTiledSublayer () {
    }

}
