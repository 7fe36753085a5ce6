/*
 * Wraps a native annotation layer that is built from a feature table, from an item plus layer id,
 * or from a URI, or is adopted from an existing handle. Each method forwards mHandle from
 * CoreLayer to a static native method. Selection and per-feature visibility calls pass feature or
 * array handles, and asynchronous queries come back as CoreTask wrappers. String properties arrive
 * as UTF-8 byte arrays decoded here, while the definition expression is sent down as a Java
 * String.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreAnnotationLayer extends CoreLayer {

    /**
     * A zero handle gives null; any native layer the base constructor created is destroyed before
     * the given handle is stored.
     */
    public static CoreAnnotationLayer createCoreAnnotationLayerFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        final CoreAnnotationLayer instance = new CoreAnnotationLayer();
        final long previousHandle = instance.mHandle;
        if (previousHandle != 0) {
            CoreLayer.nativeDestroy(previousHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    public void clearSelection() {
        nativeClearSelection(getHandle());
    }

    public CoreLabelBarrierWeight getBarrierWeight() {
        return CoreLabelBarrierWeight.fromValue(nativeGetBarrierWeight(getHandle()));
    }

    public String getDefinitionExpression() {
        // Native code returns UTF-8 bytes; null bytes map to null rather than to an empty string.
        final byte[] bytes = nativeGetDefinitionExpression(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreArcGISFeatureTable getFeatureTable() {
        // The general feature table factory is used and its result cast, so a table of another
        // subclass would throw ClassCastException here, while a null result passes the cast
        // unchanged.
        return (CoreArcGISFeatureTable) CoreFeatureTable
                .createFromHandle(nativeGetFeatureTable(getHandle()));
    }

    public long getLayerId() {
        return nativeGetLayerId(getHandle());
    }

    public double getReferenceScale() {
        return nativeGetReferenceScale(getHandle());
    }

    public CoreTask getSelectedFeaturesAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeGetSelectedFeaturesAsync(getHandle()));
    }

    public String getURI() {
        // Decoded the same way as the definition expression, so null stays null.
        final byte[] bytes = nativeGetURI(getHandle());
        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void resetFeaturesVisible() {
        nativeResetFeaturesVisible(getHandle());
    }

    public void selectFeature(CoreFeature feature) {
        // A null feature is sent as handle 0, as in the other selection and visibility methods.
        nativeSelectFeature(getHandle(), (feature == null) ? 0 : feature.getHandle());
    }

    public void selectFeatures(CoreArray features) {
        nativeSelectFeatures(getHandle(), (features == null) ? 0 : features.getHandle());
    }

    public CoreTask selectFeaturesAsync(CoreQueryParameters queryParameters,
            CoreSelectionMode selectionMode) {
        // selectionMode must not be null, because its getValue is called here and would throw
        // NullPointerException; null query parameters are sent as handle 0.
        return CoreTask.createCoreTaskFromHandle(nativeSelectFeaturesAsync(getHandle(), (queryParameters == null) ? 0 : queryParameters.getHandle(), selectionMode.getValue()));
    }

    public void setBarrierWeight(CoreLabelBarrierWeight handle) {
        // A null weight throws NullPointerException from getValue before native code is reached.
        nativeSetBarrierWeight(getHandle(), handle.getValue());
    }

    public void setDefinitionExpression(String handle) {
        // The string goes down as a Java String, unlike the getter, which receives UTF-8 bytes.
        nativeSetDefinitionExpression(getHandle(), handle);
    }

    public void setFeatureVisible(CoreFeature feature, boolean visible) {
        nativeSetFeatureVisible(getHandle(), (feature == null) ? 0 : feature.getHandle(), visible);
    }

    public void setFeaturesVisible(CoreArray features, boolean visible) {
        // A null array becomes handle 0, and the visible flag is passed unchanged for every
        // feature in it.
        nativeSetFeaturesVisible(getHandle(), (features == null) ? 0 : features.getHandle(), visible);
    }

    public void unselectFeature(CoreFeature feature) {
        nativeUnselectFeature(getHandle(), (feature == null) ? 0 : feature.getHandle());
    }

    public void unselectFeatures(CoreArray features) {
        nativeUnselectFeatures(getHandle(), (features == null) ? 0 : features.getHandle());
    }

    private static native void nativeClearSelection(long nativeHandle);

    /**
     * The three native creators back the public constructors and return the new layer handle,
     * which is stored in mHandle.
     */
    private static native long nativeCreateWithFeatureTable(long FeatureTableHandle);

    private static native long nativeCreateWithItem(long ItemHandle, long LayerIdHandle);

    private static native long nativeCreateWithURI(String URIHandle);

    private static native int nativeGetBarrierWeight(long nativeHandle);

    private static native byte[] nativeGetDefinitionExpression(long nativeHandle);

    private static native long nativeGetFeatureTable(long nativeHandle);

    private static native long nativeGetLayerId(long nativeHandle);

    private static native double nativeGetReferenceScale(long nativeHandle);

    private static native long nativeGetSelectedFeaturesAsync(long nativeHandle);

    private static native byte[] nativeGetURI(long nativeHandle);

    private static native void nativeResetFeaturesVisible(long nativeHandle);

    private static native void nativeSelectFeature(long nativeHandle, long FeatureHandle);

    private static native void nativeSelectFeatures(long nativeHandle, long FeaturesHandle);

    private static native long nativeSelectFeaturesAsync(long nativeHandle,
            long QueryParametersHandle, int SelectionModeHandle);

    private static native void nativeSetBarrierWeight(long nativeHandle, int BarrierWeightHandle);

    private static native void nativeSetDefinitionExpression(long nativeHandle,
            String DefinitionExpressionHandle);

    private static native void nativeSetFeatureVisible(long nativeHandle, long FeatureHandle,
            boolean IsVisibleHandle);

    private static native void nativeSetFeaturesVisible(long nativeHandle, long FeaturesHandle,
            boolean IsVisibleHandle);

    private static native void nativeUnselectFeature(long nativeHandle, long FeatureHandle);

    private static native void nativeUnselectFeatures(long nativeHandle, long FeaturesHandle);

    /**
     * Used only by the factory, which stores an adopted handle afterwards.
     */
    private CoreAnnotationLayer() {
        super();
    }

    public CoreAnnotationLayer(CoreArcGISFeatureTable featureTable) {
        // A null table is sent as handle 0 to the native creator.
        mHandle = nativeCreateWithFeatureTable(
                (featureTable == null) ? 0 : featureTable.getHandle());
    }

    public CoreAnnotationLayer(CoreItem item, long layerId) {
        // layerId is passed as given, together with the item handle, or 0 for a null item.
        mHandle = nativeCreateWithItem((item == null) ? 0 : item.getHandle(), layerId);
    }

    public CoreAnnotationLayer(String URI) {
        // The URI string is passed to native code unchanged.
        mHandle = nativeCreateWithURI(URI);
    }
}
