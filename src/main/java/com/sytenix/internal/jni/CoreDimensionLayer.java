package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A layer that displays dimension features with measurement values. For example, a dimension layer might show measurements for a rectilinear 'N'-shaped house.
 */
public class CoreDimensionLayer extends CoreLayer
{

	/**
	 * The URI is passed to native code as a Java String, not as UTF-8 bytes.
	 */
	public CoreDimensionLayer(String uri) {
        mHandle = nativeCreateWithURI(uri);
    }

	/**
	 * A null item is passed as handle 0. layerId is forwarded unchanged as a long.
	 */
	public CoreDimensionLayer(CoreItem item, long layerId) {
        mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0, layerId);
    }

	/**
	 * A null feature table is passed as handle 0.
	 */
	public CoreDimensionLayer(CoreArcGISFeatureTable featureTable) {
        mHandle = nativeCreateWithFeatureTable(featureTable != null ? featureTable.getHandle() : 0);
    }

    /**
     * Gets whether this layer participates in group label conflict resolution and with what relative weight.
     * @return The current label barrier weight.
     */
    public CoreLabelBarrierWeight getBarrierWeight() {
        return CoreLabelBarrierWeight.fromValue(nativeGetBarrierWeight(getHandle()));
    }

    /**
     * Gets the dimension layer definition expression.
     * @return The dimension layer definition expression.
     */
    public String getDefinitionExpression() {
        // Native code returns UTF-8 bytes. A null array gives a null expression.
        byte[] ret = nativeGetDefinitionExpression(getHandle());
		if (ret != null)
			return new String(ret, StandardCharsets.UTF_8);

		return null;
    }

    /**
     * Gets the dimension feature table associated with this layer.
     * @return The dimension feature table associated with this layer.
     */
    public CoreArcGISFeatureTable getFeatureTable() {
        // CoreFeatureTable.createFromHandle returns the base type. The cast throws
        // ClassCastException if the wrapper it builds is not a CoreArcGISFeatureTable. A null
        // result passes through the cast as null.
        return (CoreArcGISFeatureTable) CoreFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));
    }

    /**
     * Gets dimension layer ID of this layer.
     * @return The dimension layer ID.
     */
    public long getLayerId() {
        // The layer ID is a long, the same type accepted by the item constructor.
        return nativeGetLayerId(getHandle());
    }

    /**
     * Gets the reference scale for the dimension layer.
     * @return The reference scale.
     */
    public double getReferenceScale() {
        return nativeGetReferenceScale(getHandle());
    }

    /**
     * Gets the task that creates a QueryFeatureResults object for selected features on this layer.
     * @return task that creates query feature result object,The QueryFeatureResults object.
     */
    public CoreTask getSelectedFeaturesAsync() {
        // The selected features arrive through the returned task. Null is returned when native
        // code gives handle 0.
        return CoreTask.createCoreTaskFromHandle(nativeGetSelectedFeaturesAsync(getHandle()));
    }

    /**
     * Gets the URI for this dimension layer.
     * @return The URI for the dimension layer.
     */
    public String getURI() {
        byte[] ret = nativeGetURI(getHandle());
		if (ret != null)
			return new String(ret, StandardCharsets.UTF_8);

		return null;
    }

    /**
     * Resets visibility of all features that were made visible or invisible on this layer.
     */
    public void resetFeaturesVisible() {
        nativeResetFeaturesVisible(getHandle());
    }

    /**
     * Selects a dimension feature.
     * @param dimensionFeature dimension feature to be selected.
     */
    public void selectFeature(CoreFeature dimensionFeature) {
        // A null feature is passed as handle 0, as in the other selection methods.
        nativeSelectFeature(getHandle(), dimensionFeature != null ? dimensionFeature.getHandle() : 0);
    }

    /**
     * Selects multiple dimension features.
     * @param dimensionFeatures array of dimension features to be selected. May be null.
     */
    public void selectFeatures(CoreArray dimensionFeatures) {
        nativeSelectFeatures(getHandle(), dimensionFeatures != null ? dimensionFeatures.getHandle() : 0);
    }

    /**
     * Selects features based on a query. Since queries are not complete in RVC models, selecting features based on a query usually will only query for dimension points and dimension lines in a specified area and will not query for any other dimension features (dimension planes and dimension annotations).
     * @param parameters query parameters for select operation. May be null.
     * @param selectionMode selection mode.
     * @return A QueryFeatureResults object which contains features that have been selected.
     */
    public CoreTask selectFeaturesAsync(CoreQueryParameters parameters, CoreSelectionMode selectionMode) {
        // A null parameters object becomes handle 0. selectionMode must not be null, because
        // getValue() is called on it before the native call.
        return CoreTask.createCoreTaskFromHandle(nativeSelectFeaturesAsync(getHandle(), parameters != null ? parameters.getHandle() : 0, selectionMode.getValue()));
    }

    /**
     * Sets whether this layer participates in group label conflict resolution. The these can be one of three values: <code>LabelBarrierWeight::NoBarrier</code> In this case, this layer does not participate in label conflict resolution at all. It will have no labels drawn on top of it, and it will not prevent other layers from drawing labels over it. This is desirable for basemap layers, or other layers that should not have any labels. <code>LabelBarrierWeight::Strong</code> In this case, this layer will be treated as a label barrier, without any ranking of weight against other barriers. This layer's labels will not overlap labels from other layers, but it may overlap labels from other layers marked as non-weighted barriers. <code>LabelBarrierWeight::Ranked</code> In this case, this layer's labels will be given a high weight, and thus will not overlap with labels from any layers that have a lower weight as well as non-weighted barriers. However, if this layer overlaps labels from another layer marked LabelBarrierWeight::Ranked, then weighting is used to determine which labels will be shown. In this case, labels will first be selected based on weight, and then simply placed in a greedy algorithm based on the current label prioritization setting. When a ranked layer leads to a rejected label, and label weights are used for prioritization, then the weight rejected labels is returned to the pool of labels and available for additional placement. It is possible that a layer uses a mix of labels that do and do not have weights set, however ideally all labels will be set to weighted or non-weighted.
     * @param labelBarrierWeight label barrier weight.
     */
    public void setBarrierWeight(CoreLabelBarrierWeight labelBarrierWeight) {
        // labelBarrierWeight must not be null. Calling getValue() on null throws
        // NullPointerException before native code runs.
        nativeSetBarrierWeight(getHandle(), labelBarrierWeight.getValue());
    }

    /**
     * Sets the dimension layer definition expression.
     * @param definitionExpression definition expression.
     */
    public void setDefinitionExpression(String definitionExpression) {
        // The string is passed as a Java String. Null is forwarded to native code as it is.
        nativeSetDefinitionExpression(getHandle(), definitionExpression);
    }

    /**
     * Sets visibility of a feature in the layer.
     * @param dimensionFeature dimension feature to be modified. May be null.
     * @param isVisible <code>true</code> to make the dimension feature visible, <code>false</code> to make it invisible.
     */
    public void setFeatureVisible(CoreFeature dimensionFeature, boolean isVisible) {
        // A null feature becomes handle 0. isVisible is forwarded unchanged.
        nativeSetFeatureVisible(getHandle(), dimensionFeature != null ? dimensionFeature.getHandle() : 0, isVisible);
    }

    /**
     * Sets visibility of features in the layer.
     * @param dimensionFeatures array of Features to be modified. May be null.
     * @param isVisible <code>true</code> to make the dimension features visible, <code>false</code> to make them invisible.
     */
    public void setFeaturesVisible(CoreArray dimensionFeatures, boolean isVisible) {
        nativeSetFeaturesVisible(getHandle(), dimensionFeatures != null ? dimensionFeatures.getHandle() : 0, isVisible);
    }

    /**
     * Unselects a dimension feature.
     * @param dimensionFeature dimension feature to be unselected. May be null.
     */
    public void unselectFeature(CoreFeature dimensionFeature) {
        nativeUnselectFeature(getHandle(), dimensionFeature != null ? dimensionFeature.getHandle() : 0);
    }

    /**
     * Unselects multiple dimensionFeatures.
     * @param dimensionFeatures array of features to be deselected. May be null.
     */
    public void unselectFeatures(CoreArray dimensionFeatures) {
        nativeUnselectFeatures(getHandle(), dimensionFeatures != null ? dimensionFeatures.getHandle() : 0);
    }

    /**
     * Clears the current feature selection from the dimension layer.
     */
    public void clearSelection() {
        nativeClearSelection(getHandle());
    }

    /**
     * This constructor is private and used only by createCoreDimensionLayerFromHandle, which
     * assigns the real handle.
     */
    private CoreDimensionLayer()
	{
	}

	/**
	 * This wraps an existing layer handle and takes ownership of it. A 0 handle yields null.
	 * CoreLayer.nativeDestroy matches the base type of the handle.
	 */
	public static CoreDimensionLayer createCoreDimensionLayerFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreDimensionLayer ret = new CoreDimensionLayer();
			if (ret.mHandle != 0) {
				CoreLayer.nativeDestroy(ret.mHandle);
			}
			ret.mHandle = handle;
			return ret;
		}
		return null;
	}

	private static native void nativeClearSelection(long handle);

	private static native long nativeCreateWithFeatureTable(long featureTable);

	private static native long nativeCreateWithItem(long item, long layerID);

	private static native long nativeCreateWithURI(String uri);

	private static native int nativeGetBarrierWeight(long handle);

	private static native byte[] nativeGetDefinitionExpression(long handle);

	private static native long nativeGetFeatureTable(long handle);

	private static native long nativeGetLayerId(long handle);

	private static native double nativeGetReferenceScale(long handle);

	private static native long nativeGetSelectedFeaturesAsync(long handle);

	private static native byte[] nativeGetURI(long handle);

	private static native void nativeResetFeaturesVisible(long handle);

	private static native void nativeSelectFeature(long handle, long dimensionFeature);

	private static native void nativeSelectFeatures(long handle, long dimensionFeatures);

	private static native long nativeSelectFeaturesAsync(long handle, long parameters, int selectionMode);

	private static native void nativeSetBarrierWeight(long handle, int labelBarrierWeight);

	private static native void nativeSetDefinitionExpression(long handle, String definitionExpression);

	private static native void nativeSetFeatureVisible(long handle, long dimensionFeature, boolean isVisible);

	private static native void nativeSetFeaturesVisible(long handle, long dimensionFeatures, boolean isVisible);

	private static native void nativeUnselectFeature(long handle, long dimensionFeature);

	private static native void nativeUnselectFeatures(long handle, long dimensionFeatures);
}
