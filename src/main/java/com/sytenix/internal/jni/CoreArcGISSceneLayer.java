/*
 * Wraps one native scene layer behind the handle field inherited from CoreLayer. An instance is
 * built from a URL string, from a CoreItem, or by adopting an existing native handle through the
 * static factory. Each instance method passes getHandle() as the first argument to a private
 * static native method. Along the way it converts Java objects to their handles (0 for null),
 * enums to ints, and UTF-8 byte arrays back to Strings. Selection and visibility calls change
 * native state for one feature, or for a CoreVector of features at once.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A layer built from an ArcGIS scene service, created from a URI or an item.
 */
public class CoreArcGISSceneLayer extends CoreLayer implements CoreAPIKeyResource, CoreFloorAware {

    /**
     * This is left empty so the factory can build a wrapper without creating a native layer; the
     * factory assigns the handle afterwards.
     */
    private CoreArcGISSceneLayer() {

    }

    public CoreArcGISSceneLayer(String url) {
        // The native call creates the layer, and the returned handle is stored directly as this
        // wrapper's own. The URL goes in as a Java String.
        mHandle = nativeCreateWithURI(url);
    }
    private static native long nativeCreateWithURI(String url);
    // end





    // createCoreArcGISSceneLayerFromHandle

    public static CoreArcGISSceneLayer createCoreArcGISSceneLayerFromHandle(long handle) {
        // Handle 0 gives null instead of a wrapper, so callers of the factory must check for null.
        // For a nonzero handle, the new wrapper takes the handle as its own.
        if (handle != 0) {
            CoreArcGISSceneLayer newObject = new CoreArcGISSceneLayer();
            // Any handle already in mHandle after construction is released through
            // CoreLayer.nativeDestroy before it is overwritten. That way replacing it does not
            // leave a native object without an owner.
            long oldHandle = newObject.mHandle;
            if (oldHandle != 0) {
                CoreLayer.nativeDestroy(oldHandle);
            }
            newObject.mHandle = handle;
            return newObject;
        } else {
            return null;
        }
    }

    // end


    // CoreArcGISSceneLayer

    public CoreArcGISSceneLayer(CoreItem item) {
        // A null item becomes handle 0, and that 0 is passed to native creation as it is.
        mHandle = nativeCreateWithItem((item != null) ? item.getHandle() : 0);
    }

    private static native long nativeCreateWithItem(long item);
    // end

    // clearSelection
    public void clearSelection() {
        nativeClearSelection(getHandle());
    }

    private static native void nativeClearSelection(long handle);
// end

    // getAPIKey
    @Override
    public String getAPIKey() {

        // This overrides CoreAPIKeyResource and reads this layer's own key through its handle,
        // which is separate from the static key in CoreArcGISRuntimeEnvironment. The bytes are
        // decoded from UTF-8, and null stays null.
        byte[] rawStr = nativeGetAPIKey(getHandle());
        if (rawStr != null) {
            return new String(rawStr, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetAPIKey(long handle);
// end

    // getAltitudeOffset
    public double getAltitudeOffset() {
        return nativeGetAltitudeOffset(getHandle());

    }

    private static native double nativeGetAltitudeOffset(long handle);
// end

    // getAltitudeUnit
    public CoreLinearUnit getAltitudeUnit() {
        // The unit comes back as a handle and is wrapped by CoreLinearUnit's factory.
        return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetAltitudeUnit(getHandle()));

    }

    private static native long nativeGetAltitudeUnit(long handle);
// end

    // getDataType
    public CoreSceneLayerDataType getDataType() {
        // The native int is mapped to an enum constant with fromValue.
        return CoreSceneLayerDataType.fromValue(nativeGetDataType(getHandle()));

    }

    private static native int nativeGetDataType(long handle);
// end

    // getFeatureTable
    public CoreFeatureTable getFeatureTable() {
        // This uses the createFromHandle factory instead of a type-named one, as getRenderer does.
        return CoreFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));

    }

    private static native long nativeGetFeatureTable(long handle);
// end

    // getFloorDefinition
    @Override
    public CoreLayerFloorDefinition getFloorDefinition() {
        // This overrides CoreFloorAware; setFloorDefinition sends a null definition as handle 0.
        return CoreLayerFloorDefinition.createCoreLayerFloorDefinitionFromHandle(nativeGetFloorDefinition(getHandle()));

    }

    private static native long nativeGetFloorDefinition(long handle);
// end

    // getLabelsEnabled
    public boolean getLabelsEnabled() {
        return nativeGetLabelsEnabled(getHandle());

    }

    private static native boolean nativeGetLabelsEnabled(long handle);
// end

    // getPolygonFilter
    public CoreSceneLayerPolygonFilter getPolygonFilter() {
        return CoreSceneLayerPolygonFilter.createCoreSceneLayerPolygonFilterFromHandle(nativeGetPolygonFilter(getHandle()));

    }

    private static native long nativeGetPolygonFilter(long handle);
// end

    // getRenderer
    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));

    }

    private static native long nativeGetRenderer(long handle);
// end

    // getSelectedFeatures
    public CoreTask getSelectedFeatures() {
        // Returns a CoreTask built from the native handle, not the selected features themselves.
        return CoreTask.createCoreTaskFromHandle(nativeGetSelectedFeatures(getHandle()));

    }

    private static native long nativeGetSelectedFeatures(long handle);
// end

    // getSurfacePlacement
    public CoreSurfacePlacement getSurfacePlacement() {
        return CoreSurfacePlacement.fromValue(nativeGetSurfacePlacement(getHandle()));

    }

    private static native int nativeGetSurfacePlacement(long handle);
// end

    // getURI
    public String getURI() {

        // The URI comes back as UTF-8 bytes, and a null array gives null.
        byte[] rawStr = nativeGetURI(getHandle());
        if (rawStr != null) {
            return new String(rawStr, StandardCharsets.UTF_8);
        } else {
            return null;
        }
    }

    private static native byte[] nativeGetURI(long handle);
// end

    // resetFeaturesVisible
    public void resetFeaturesVisible() {
        nativeResetFeaturesVisible(getHandle());
    }

    private static native void nativeResetFeaturesVisible(long handle);
// end

    // selectFeature
    public void selectFeature(CoreFeature feature) {
        // The layer's handle always goes first, and a null feature is sent as handle 0.
        nativeSelectFeature(getHandle(), (feature != null) ? feature.getHandle() : 0 );

    }

    private static native void nativeSelectFeature(long handle, long feature);
// end

    // selectFeatures
    public void selectFeatures(CoreVector features) {
        // This is the bulk form of selectFeature: the whole CoreVector crosses as one handle, or
        // as 0 when null.
        nativeSelectFeatures(getHandle(), (features != null) ? features.getHandle() : 0 );
    }

    private static native void nativeSelectFeatures(long handle, long features);
// end

    // setAPIKey
    @Override
    public void setAPIKey(String apiKey) {
        nativeSetAPIKey(getHandle(), apiKey);
    }

    private static native void nativeSetAPIKey(long handle, String apiKey);
// end

    // setAltitudeOffset
    public void setAltitudeOffset(double altitudeOffset) {
        nativeSetAltitudeOffset(getHandle(), altitudeOffset);
    }

    private static native void nativeSetAltitudeOffset(long handle, double altitudeOffset);
// end

    // setAltitudeUnit
    public void setAltitudeUnit(CoreLinearUnit altitudeUnit) {
        nativeSetAltitudeUnit(getHandle(), (altitudeUnit != null) ? altitudeUnit.getHandle() : 0 );
    }

    private static native void nativeSetAltitudeUnit(long handle, long altitudeUnit);
// end

    // setFeatureVisible
    public void setFeatureVisible(CoreFeature feature, boolean visible) {
        // This acts on a single feature. setFeaturesVisible does the same for a CoreVector, and
        // resetFeaturesVisible takes no feature argument.
        nativeSetFeatureVisible(getHandle(), (feature != null) ? feature.getHandle() : 0 , visible);
    }

    private static native void nativeSetFeatureVisible(long handle, long feature, boolean visible);
// end

    // setFeaturesVisible
    public void setFeaturesVisible(CoreVector features, boolean visible) {
        nativeSetFeaturesVisible(getHandle(), (features != null) ? features.getHandle() : 0 , visible);

    }

    private static native void nativeSetFeaturesVisible(long handle, long features, boolean visible);
// end

    // setFloorDefinition
    @Override
    public void setFloorDefinition(CoreLayerFloorDefinition floorDefinition) {
        nativeSetFloorDefinition(getHandle(), (floorDefinition != null) ? floorDefinition.getHandle() : 0 );
    }

    private static native void nativeSetFloorDefinition(long handle, long floorDefinition);
// end

    // setLabelsEnabled
    public void setLabelsEnabled(boolean labelsEnabled) {
        nativeSetLabelsEnabled(getHandle(), labelsEnabled);

    }

    private static native void nativeSetLabelsEnabled(long handle, boolean labelsEnabled);
// end

    // setPolygonFilter
    public void setPolygonFilter(CoreSceneLayerPolygonFilter polygonFilter) {
        nativeSetPolygonFilter(getHandle(), (polygonFilter != null) ? polygonFilter.getHandle() : 0 );

    }

    private static native void nativeSetPolygonFilter(long handle, long polygonFilter);
// end

    // setRenderer
    public void setRenderer(CoreRenderer renderer) {
        nativeSetRenderer(getHandle(), (renderer != null) ? renderer.getHandle() : 0 );

    }

    private static native void nativeSetRenderer(long handle, long renderer);
// end

    // setSurfacePlacement
    public void setSurfacePlacement(CoreSurfacePlacement surfacePlacement) {
        // Calling getValue() on a null placement throws NullPointerException before the native
        // call.
        nativeSetSurfacePlacement(getHandle(), surfacePlacement.getValue());

    }

    private static native void nativeSetSurfacePlacement(long handle, int surfacePlacement);
// end

    // unselectFeature
    public void unselectFeature(CoreFeature feature) {
        // unselectFeature and unselectFeatures mirror the select pair, and null is sent as handle
        // 0.
        nativeUnselectFeature(getHandle(), (feature != null) ? feature.getHandle() : 0 );

    }

    private static native void nativeUnselectFeature(long handle, long feature);
// end

    // unselectFeatures
    public void unselectFeatures(CoreVector features) {
        nativeUnselectFeatures(getHandle(), (features != null) ? features.getHandle() : 0 );

    }

    private static native void nativeUnselectFeatures(long handle, long features);
// end

}
