/*
 * Wraps a native web tiled layer built from a URI template, optionally with sub-domains, tile info
 * and a full extent, and reads back its sub-domains and template. It extends
 * CoreServiceImageTiledLayer, so handle storage and release come from the layer hierarchy. Each
 * constructor stores the handle returned by its native creator in the inherited mHandle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreWebTiledLayer extends CoreServiceImageTiledLayer {

    public CoreWebTiledLayer() {
    }

    /**
     * Adopts an existing handle, and a zero handle gives null. CoreLayer.nativeDestroy releases
     * any handle set during superclass construction before the adopted one is stored.
     */
    public static CoreWebTiledLayer createCoreWebTiledLayerFromHandle(long handle) {
        CoreWebTiledLayer newObj = null;
        if (handle != 0) {
            newObj = new CoreWebTiledLayer();
            if (newObj.mHandle != 0) {
                CoreLayer.nativeDestroy(newObj.mHandle);
            }
            newObj.mHandle = handle;
        }
        return newObj;
    }

    public CoreWebTiledLayer(String templateURI) {
        mHandle = nativeCreateWithURI(templateURI);
    }



    public CoreWebTiledLayer(String templateURI, CoreVector subDomains) {
        // A null sub-domain vector is passed as handle 0; the other constructors treat null tile
        // info and a null full extent the same way.
        mHandle = nativeCreateWithSubDomains(templateURI, (subDomains != null) ? subDomains.getHandle() : 0);
    }



    public CoreWebTiledLayer(String templateURI, CoreTileInfo tileInfo, CoreEnvelope fullExtent) {
        mHandle = nativeCreateWithTileInfo(templateURI, (tileInfo != null) ? tileInfo.getHandle() : 0, (fullExtent != null) ? fullExtent.getHandle() : 0);
    }



    public CoreWebTiledLayer(String templateURI, CoreVector subDomains, CoreTileInfo tileInfo, CoreEnvelope fullExtent) {
        mHandle = nativeCreateWithTileInfoAndSubDomains(templateURI, (subDomains != null) ? subDomains.getHandle() : 0, (tileInfo != null) ? tileInfo.getHandle() : 0, (fullExtent != null) ? fullExtent.getHandle() : 0);
    }

    private static native long  nativeCreateWithSubDomains(String templateURI, long subDomains);
    private static native long  nativeCreateWithTileInfo(String templateURI, long tileInfo, long fullExtent);
    private static native long  nativeCreateWithTileInfoAndSubDomains(String templateURI, long subDomains, long tileInfo, long fullExtent);
    private static native long  nativeCreateWithURI(String templateURI);
    private static native long  nativeGetSubDomains(long handle);
    private static native byte[]  nativeGetTemplateURI(long handle);




    /**
     * The sub-domains come back as a native array handle and are wrapped by
     * CoreArray.createFromHandle.
     */
    public CoreArray getSubDomains() {
        return CoreArray.createFromHandle(nativeGetSubDomains(getHandle()));
    }



    public String getTemplateURI() {
        String value = null;
        byte[] binaryValue = nativeGetTemplateURI(getHandle());
        if (binaryValue != null) {
            value = new String(binaryValue, StandardCharsets.UTF_8);
        }
        return value;
    }

}
