/*
 * Wraps a native subtype feature layer behind the handle field inherited from CoreFeatureLayer.
 * Each accessor passes that handle to a static native method and wraps any returned handle in a
 * Java object. A layer is built by native code from a feature table or from an item plus layer id,
 * or the factory adopts a handle that native code already holds.
 */
package com.sytenix.internal.jni;

public class CoreSubtypeFeatureLayer extends CoreFeatureLayer {

    public static CoreSubtypeFeatureLayer createCoreSubtypeFeatureLayerFromHandle(long handle) {
        // A zero handle gives null instead of a wrapper.
        if (handle == 0)
            return null;
        CoreSubtypeFeatureLayer instance = new CoreSubtypeFeatureLayer();
        // The private constructor runs inherited construction first. If that left a handle in
        // place, it is destroyed through CoreLayer.nativeDestroy before the given handle is
        // adopted, so the instance holds only the given handle.
        if (instance.mHandle != 0)
            CoreLayer.nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    /**
     * Creates a new subtype feature layer from the given feature table.
     */
    public CoreSubtypeFeatureLayer(CoreArcGISFeatureTable subtypeSublayerTable) {
        // A null table is sent as handle 0. Every object argument in this class is mapped from
        // null to 0 in the same way.
        mHandle = nativeCreateWithFeatureTable(subtypeSublayerTable == null ? 0 : subtypeSublayerTable.getHandle());
    }

    private CoreSubtypeFeatureLayer() {
    }

    /**
     * Returns the subtype sublayer for the specified subtype code.
     */
    public CoreSubtypeSublayer getSublayerWithSubtypeCode(CoreElement value) {
        return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(nativeGetSublayerWithSubtypeCode(getHandle(), value == null ? 0 : value.getHandle()));
    }

    /**
     * Returns the subtype sublayer for the specified subtype name.
     */
    public CoreSubtypeSublayer getSublayerWithSubtypeName(String value) {
        return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(nativeGetSublayerWithSubtypeName(getHandle(), value));
    }

    /**
     * Returns the subtype sublayers of this layer.
     */
    public CoreVector getSubtypeSublayers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetSubtypeSublayers(getHandle()));
    }

    /**
     * Sets the subtype sublayers of this layer.
     */
    public void setSubtypeSublayers(CoreVector value) {
        nativeSetSubtypeSublayers(getHandle(), value == null ? 0 : value.getHandle());
    }

    public CoreSubtypeFeatureLayer(CoreItem item, long layerId) {
        mHandle = nativeCreateWithItem(item == null ? 0 : item.getHandle(), layerId);
    }

    private static native long nativeCreateWithFeatureTable(long subtypeSublayerTableHandle);
    private static native long nativeGetSublayerWithSubtypeCode(long classHandle, long subtypeCode);
    private static native long nativeGetSublayerWithSubtypeName(long classHandle, String subtypeName);
    private static native long nativeCreateWithItem(long itemHandle, long layerId);
    private static native long nativeGetSubtypeSublayers(long classHandle);
    private static native void nativeSetSubtypeSublayers(long classHandle, long subtypeSubLayersHandle);
}
