package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A layer that displays features, created from a {@link CoreFeatureTable} or a {@link CoreItem}.
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public class CoreFeatureLayer extends CoreLayer implements CoreFeatureFormSource, CoreFloorAware, CorePopupSource, CoreRefreshable, CoreSnapSource, CoreTimeAware {
	// Native registration handle for the full-time-extent callback. 0 means no callback is
	// registered, and disposeFullTimeExtentChangedCallback then returns without calling native
	// code.
	private long mFullTimeExtentChangedCallbackHandle;
	// Held weakly so the layer never keeps the listener alive. Once the listener is collected,
	// onFullTimeExtentChanged drops notifications without error.
	private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;
	// Shared by dispose and finalize so callback teardown runs at most once, even when both run or
	// several threads call dispose.
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Constructs a feature layer from a {@link CoreFeatureTable}.
	 *
	 * @param featureTable the feature table to display
	 */
	public CoreFeatureLayer(CoreFeatureTable featureTable) {
		// A null table is passed to native code as handle 0.
		mHandle = nativeCreateWithFeatureTable(((featureTable != null) ? featureTable.getHandle() : 0));
	}

	// Leaves the handle as CoreLayer initializes it. createCoreFeatureLayerFromHandle uses this
	// before replacing the handle.
	public CoreFeatureLayer() {}

	/**
	 * Constructs a feature layer from a {@link CoreItem} and a layer ID.
	 *
	 * @param item         the item from which to load the feature layer
	 * @param layerId      the id of the layer
	 */
	public CoreFeatureLayer(CoreItem item, long layerId) {
		// A null item is passed as handle 0. layerId is forwarded unchanged.
		mHandle = nativeCreateWithItem(((item != null) ? item.getHandle() : 0), layerId);
	}

	/**
	 * Constructs a feature layer from a feature layer {@link CoreItem}.
	 *
	 * @param item feature layer item
	 */
	public CoreFeatureLayer(CoreItem item) {
		// A null item is passed to native code as handle 0.
		mHandle = nativeCreateWithFeatureLayerItem(((item != null) ? item.getHandle() : 0));
	}

	// Wraps an existing native layer handle. Returns null when handle is 0, otherwise a new
	// wrapper whose handle is the given value.
	public static CoreFeatureLayer createCoreFeatureLayerFromHandle(long handle) {
		CoreFeatureLayer element = null;

		if (handle != 0) {
			element = new CoreFeatureLayer();

			// If the no-arg constructor produced a native object, it is destroyed before being
			// overwritten so that object is not leaked.
			if (element.mHandle != 0) {
				CoreLayer.nativeDestroy(element.mHandle);
			}

			element.mHandle = handle;
		}

		return element;
	}

	// Disposes the reference to the CallbackListener
	private void disposeCallbacks() {
		disposeFullTimeExtentChangedCallback();
	}

	// Disposes the reference to the CallbackListener
	private void disposeFullTimeExtentChangedCallback() {
		// No callback registered, so there is no native registration to destroy.
		if (mFullTimeExtentChangedCallbackHandle == 0L) {
			return;
		}
		// Needs the layer handle to still be live, which is why dispose runs this before
		// super.dispose.
		nativeDestroyFeatureLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
		// Zeroed so a second call is a no-op and the same registration is never destroyed twice.
		mFullTimeExtentChangedCallbackHandle = 0L;
		// Dropped so a stale listener cannot be reached after its registration is gone.
		mFullTimeExtentChangedCallbackListener = null;
	}

	// Disposes the callbacks only once
	private void disposeInner() {
		// Only the first caller wins the compare-and-set. Later dispose or finalize calls skip
		// callback teardown.
		if (mDisposed.compareAndSet(false, true)) {
			disposeCallbacks();

		}
	}

	/**
	 * Clears the selection on the feature layer.
	 */
	public void clearSelection() {
		nativeClearSelection(getHandle());
	}

	@Override
	public void dispose() {
		// Callbacks are removed before the superclass releases the layer, because destroying them
		// needs mHandle.
		try {
			disposeInner();

		}
		finally {
			// Runs even if callback teardown throws, so the superclass disposal is never skipped.
			super.dispose();
		}
	}

	@Override
	public void finalize() throws Throwable {
		try {
			// Any Exception is logged and swallowed so super.finalize still runs and nothing
			// escapes the finalizer.
			disposeInner();

		}
		catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFeatureLayer.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	/**
	 * Gets the definition expression.
	 *
	 * @return the definition expression, or null
	 */
	public String getDefinitionExpression() {
		byte[] result = nativeGetDefinitionExpression(getHandle());
		// Native code returns UTF-8 bytes. A null array becomes a null string, never an empty one.
		return (result != null) ? new String(result, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Gets the {@link CoreDisplayFilterDefinition} that defines the display filter on the layer.
	 *
	 * @return display filter definition
	 */
	public CoreDisplayFilterDefinition getDisplayFilterDefinition() {
		return CoreDisplayFilterDefinition.createFromHandle(nativeGetDisplayFilterDefinition(getHandle()));
	}

	@Override
	public CoreFeatureFormDefinition getFeatureFormDefinition() {
		return CoreFeatureFormDefinition.createCoreFeatureFormDefinitionFromHandle(nativeGetFeatureFormDefinition(getHandle()));
	}

	/**
	 * Gets the feature reduction.
	 *
	 * @return the feature reduction
	 */
	public CoreFeatureReduction getFeatureReduction() {
		// Returns the subclass matching the native reduction type, or null when the native handle
		// is 0.
		return CoreFeatureReduction.createFromHandle(nativeGetFeatureReduction(getHandle()));
	}

	/**
	 * The feature table for this feature layer.
	 *
	 * @return the feature table
	 */
	public CoreFeatureTable getFeatureTable() {
		return CoreFeatureTable.createFromHandle(nativeGetFeatureTable(getHandle()));
	}

	@Override
	public CoreLayerFloorDefinition getFloorDefinition() {
		return CoreLayerFloorDefinition.createCoreLayerFloorDefinitionFromHandle(nativeGetFloorDefinition(getHandle()));
	}

	@Override
	public CoreTimeExtent getFullTimeExtent() {
		return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetFullTimeExtent(getHandle()));
	}

	/**
	 * Gets whether pop-ups are enabled for this layer.
	 *
	 * @return true if pop-ups are enabled, otherwise false
	 */
	@Override
	public boolean getIsPopupEnabled() {
		return nativeGetIsPopupEnabled(getHandle());
	}

	@Override
	public boolean getIsTimeFilteringEnabled() {
		return nativeGetIsTimeFilteringEnabled(getHandle());
	}

	/**
	 * Gets the label definitions for the feature layer.
	 *
	 * @return label definitions as a vector
	 */
	public CoreVector getLabelDefinitions() {
		return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(getHandle()));
	}

	/**
	 * Gets whether labels are enabled.
	 *
	 * @return true if labels are enabled
	 */
	public boolean getLabelsEnabled() {
		return nativeGetLabelsEnabled(getHandle());
	}

	@Override
	public CorePopupDefinition getPopupDefinition() {
		return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
	}

	@Override
	public long getRefreshInterval() {
		return nativeGetRefreshInterval(getHandle());
	}

	/**
	 * Gets the renderer set on the feature layer.
	 *
	 * @return the renderer
	 */
	public CoreRenderer getRenderer() {
		return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
	}

	/**
	 * Gets the rendering mode for this feature layer.
	 *
	 * @return the rendering mode
	 */
	public CoreFeatureRenderingMode getRenderingMode() {
		return CoreFeatureRenderingMode.fromValue(nativeGetRenderingMode(getHandle()));
	}

	/**
	 * Indicates if symbols should be scaled.
	 *
	 * @return true if symbols are scaled
	 */
	public boolean getScaleSymbols() {
		return nativeGetScaleSymbols(getHandle());
	}

	/**
	 * Gets the scene properties of the layer.
	 *
	 * @return the layer scene properties
	 */
	public CoreLayerSceneProperties getSceneProperties() {
		return CoreLayerSceneProperties.createCoreLayerScenePropertiesFromHandle(nativeGetSceneProperties(getHandle()));
	}

	/**
	 * Gets the features that are currently selected on this feature layer.
	 *
	 * @return a task yielding the selected features
	 */
	public CoreTask getSelectedFeatures() {
		return CoreTask.createCoreTaskFromHandle(nativeGetSelectedFeatures(getHandle()));
	}

	/**
	 * Gets the color applied to selection in the feature layer.
	 *
	 * @return the selection color
	 */
	public CoreColor getSelectionColor() {
		return CoreColor.createFromHandle(nativeGetSelectionColor(getHandle()));
	}

	/**
	 * Gets the width of the selection.
	 *
	 * @return width of the selection
	 */
	public double getSelectionWidth() {
		return nativeGetSelectionWidth(getHandle());
	}

	@Override
	public boolean getSupportsTimeFiltering() {
		return nativeGetSupportsTimeFiltering(getHandle());
	}

	/**
	 * Gets the tiling mode for this feature layer.
	 *
	 * @return the tiling mode
	 */
	public CoreFeatureTilingMode getTilingMode() {
		return CoreFeatureTilingMode.fromValue(nativeGetTilingMode(getHandle()));
	}

	@Override
	public CoreTimeValue getTimeInterval() {
		return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeInterval(getHandle()));
	}

	@Override
	public CoreTimeValue getTimeOffset() {
		return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeOffset(getHandle()));
	}

	/**
	 * Gets the unknown JSON of the layer.
	 *
	 * @return the unknown JSON as a dictionary
	 */
	public CoreDictionary getUnknownJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
	}

	/**
	 * Gets the unsupported JSON of the layer.
	 *
	 * @return the unsupported JSON as a dictionary
	 */
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
	}

	// Invoked through the weak global reference helper registered in
	// setFullTimeExtentChangedCallback.
	@SuppressWarnings("unused")
	public void onFullTimeExtentChanged() {
		CoreFullTimeExtentChangedCallbackListener listener = null;
		if (mFullTimeExtentChangedCallbackListener != null) {
			listener = mFullTimeExtentChangedCallbackListener.get();
		}
		// The listener was never set, was cleared, or has been garbage-collected, so the
		// notification is dropped.
		if (listener == null) {
			return;

		}
		listener.fullTimeExtentChanged();
	}

	/**
	 * Resets the visibility of all features in the feature layer.
	 */
	public void resetFeaturesVisible() {
		nativeResetFeaturesVisible(getHandle());
	}

	/**
	 * Resets the renderer of the feature layer.
	 */
	public void resetRenderer() {
		nativeResetRenderer(getHandle());
	}

	/**
	 * Selects a feature on the feature layer.
	 *
	 * @param feature the feature to select
	 */
	public void selectFeature(CoreFeature feature) {
		// A null feature is passed as handle 0.
		nativeSelectFeature(getHandle(), ((feature != null) ? feature.getHandle() : 0));
	}

	/**
	 * Selects a collection of features.
	 *
	 * @param vector the features to select
	 */
	public void selectFeatures(CoreVector vector) {
		nativeSelectFeatures(getHandle(), ((vector != null) ? vector.getHandle() : 0));
	}

	/**
	 * Selects features by applying a query.
	 *
	 * @param parameters the query parameters
	 * @param mode       the selection mode
	 * @return a task yielding the selected features
	 */
	public CoreTask selectFeaturesWithQuery(CoreQueryParameters parameters, CoreSelectionMode mode) {
		// mode must not be null, because getValue is called on it. Null parameters are passed as
		// handle 0.
		return CoreTask.createCoreTaskFromHandle(nativeSelectFeaturesWithQuery(getHandle(), ((parameters != null) ? parameters.getHandle() : 0), mode.getValue()));
	}

	/**
	 * Sets the definition expression.
	 *
	 * @param expression a string that contains the definition expression
	 */
	public void setDefinitionExpression(String expression) {
		// The expression is passed as a Java String. The getter reads it back as UTF-8 bytes.
		nativeSetDefinitionExpression(getHandle(), expression);
	}

	/**
	 * Sets the {@link CoreDisplayFilterDefinition} to filter what is shown by the layer.
	 *
	 * @param definition display filter definition
	 */
	public void setDisplayFilterDefinition(CoreDisplayFilterDefinition definition) {
		nativeSetDisplayFilterDefinition(getHandle(), ((definition != null) ? definition.getHandle() : 0));
	}

	/**
	 * Sets the feature reduction.
	 *
	 * @param reduction the feature reduction to set
	 */
	public void setFeatureReduction(CoreFeatureReduction reduction) {
		nativeSetFeatureReduction(getHandle(), ((reduction != null) ? reduction.getHandle() : 0));
	}

	/**
	 * Sets the visibility of a feature in the feature layer.
	 *
	 * @param feature  the feature whose visibility is to set
	 * @param visible  whether the feature is visible
	 */
	public void setFeatureVisible(CoreFeature feature, boolean visible) {
		// A null feature is passed as handle 0.
		nativeSetFeatureVisible(getHandle(), ((feature != null) ? feature.getHandle() : 0), visible);
	}

	/**
	 * Sets the visibility of a collection of features in the feature layer.
	 *
	 * @param vector      the features whose visibility is to set
	 * @param visible     whether the features are visible
	 */
	public void setFeaturesVisible(CoreVector vector, boolean visible) {
		nativeSetFeaturesVisible(getHandle(), ((vector != null) ? vector.getHandle() : 0), visible);
	}

	@Override
	public void setFloorDefinition(CoreLayerFloorDefinition floorLayerDefinition) {
		nativeSetFloorDefinition(getHandle(), ((floorLayerDefinition != null) ? floorLayerDefinition.getHandle() : 0));
	}

	@Override
	public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener) {
		// Any earlier registration is destroyed first, so at most one native callback is active
		// per layer. Passing null only unregisters.
		disposeFullTimeExtentChangedCallback();
		if (listener != null) {
			// Only a weak reference is kept. Callers must hold the listener strongly or
			// notifications stop after it is collected.
			mFullTimeExtentChangedCallbackListener = new WeakReference<>(listener);
			long weakGlobalReferenceHelper = mWeakGlobalReferenceHelper;

			// The helper is created lazily on first registration and then reused, so repeated
			// registrations share one helper.
			if (weakGlobalReferenceHelper == 0) {
				weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
				mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
			}

			// The returned handle is kept so disposeFullTimeExtentChangedCallback can destroy this
			// exact registration.
			mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle, weakGlobalReferenceHelper);
		}

	}

	@Override
	public void setIsPopupEnabled(boolean isPopupEnabled) {
		nativeSetIsPopupEnabled(getHandle(), isPopupEnabled);
	}

	@Override
	public void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled) {
		nativeSetIsTimeFilteringEnabled(getHandle(), isTimeFilteringEnabled);
	}

	/**
	 * Sets the label definitions.
	 *
	 * @param vector a vector containing definitions for how to label features
	 */
	public void setLabelDefinitions(CoreVector vector) {
		nativeSetLabelDefinitions(getHandle(), ((vector != null) ? vector.getHandle() : 0));
	}

	/**
	 * Sets whether labels are enabled.
	 *
	 * @param labelsEnabled the boolean value of whether to enable labels
	 */
	public void setLabelsEnabled(boolean labelsEnabled) {
		nativeSetLabelsEnabled(getHandle(), labelsEnabled);
	}

	@Override
	public void setPopupDefinition(CorePopupDefinition popupDefinition) {
		nativeSetPopupDefinition(getHandle(), ((popupDefinition != null) ? popupDefinition.getHandle() : 0));
	}

	@Override
	public void setRefreshInterval(long refreshInterval) {
		nativeSetRefreshInterval(getHandle(), refreshInterval);
	}

	/**
	 * Sets the renderer of the feature layer.
	 *
	 * @param renderer the renderer to apply to this feature layer.
	 */
	public void setRenderer(CoreRenderer renderer) {
		nativeSetRenderer(getHandle(), ((renderer != null) ? renderer.getHandle() : 0));
	}

	/**
	 * Sets the rendering mode for this feature layer.
	 *
	 * @param renderingMode {@link CoreFeatureRenderingMode}
	 */
	public void setRenderingMode(CoreFeatureRenderingMode renderingMode) {
		// renderingMode must not be null, because getValue is called on it.
		nativeSetRenderingMode(getHandle(), renderingMode.getValue());
	}

	/**
	 * Sets whether symbols should be scaled.
	 *
	 * @param scaleSymbols whether symbols are scaled
	 */
	public void setScaleSymbols(boolean scaleSymbols) {
		nativeSetScaleSymbols(getHandle(), scaleSymbols);
	}

	/**
	 * Sets the scene properties of the layer.
	 *
	 * @param inValue layer scene properties of this layer
	 */
	public void setSceneProperties(CoreLayerSceneProperties inValue) {
		nativeSetSceneProperties(getHandle(), ((inValue != null) ? inValue.getHandle() : 0));
	}

	/**
	 * Sets the color applied to selection in the feature layer.
	 *
	 * @param color the color for selection in the feature layer
	 */
	public void setSelectionColor(CoreColor color) {
		nativeSetSelectionColor(getHandle(), ((color != null) ? color.getHandle() : 0));
	}

	/**
	 * Sets the width of the selection.
	 *
	 * @param width width of the selection
	 */
	public void setSelectionWidth(double width) {
		nativeSetSelectionWidth(getHandle(), width);
	}

	/**
	 * Sets the tiling mode for this feature layer.
	 *
	 * @param tilingMode {@link CoreFeatureTilingMode}
	 */
	public void setTilingMode(CoreFeatureTilingMode tilingMode) {
		// tilingMode must not be null, because getValue is called on it.
		nativeSetTilingMode(getHandle(), tilingMode.getValue());
	}

	@Override
	public void setTimeOffset(CoreTimeValue coreTimeValue) {
		nativeSetTimeOffset(getHandle(), ((coreTimeValue != null) ? coreTimeValue.getHandle() : 0));
	}

	/**
	 * Removes a feature from the selection of the feature layer.
	 *
	 * @param feature the feature to remove from selection
	 */
	public void unselectFeature(CoreFeature feature) {
		nativeUnselectFeature(getHandle(), ((feature != null) ? feature.getHandle() : 0));
	}

	/**
	 * Removes a collection of features from the selection of the feature layer.
	 *
	 * @param vector the features to remove from selection
	 */
	public void unselectFeatures(CoreVector vector) {
		nativeUnselectFeatures(getHandle(), ((vector != null) ? vector.getHandle() : 0));
	}
	
	// native member functions
	private static native void nativeClearSelection(long handle);
	
	// Returns UTF-8 encoded bytes, or null, which the getter maps to a null string.
	private static native byte[] nativeGetDefinitionExpression(long handle);
	
	private static native void nativeResetFeaturesVisible(long handle);
	
	private static native void nativeResetRenderer(long handle);
	
	private static native void nativeSelectFeature(long handle, long feature_handle);
	
	private static native void nativeSelectFeatures(long handle, long features_handle);
	
	private static native long nativeSelectFeaturesWithQuery(long handle, long parameters_handle, int mode);
	
	private static native void nativeSetDefinitionExpression(long handle, String expression);
	
	private static native void nativeSetFeaturesVisible(long handle, long fts_handle, boolean visible);

	private static native long nativeCreateWithItem(long item_handle, long layerId);
	
	private static native long nativeCreateWithFeatureTable(long feature_table_handle);
	
	private static native long nativeCreateWithFeatureLayerItem(long item_handle);
	
	private static native long nativeGetDisplayFilterDefinition(long handle);
	
	private static native long nativeGetFeatureFormDefinition(long handle);
	
	private static native long nativeGetFeatureReduction(long handle);
	
	private static native long nativeGetFeatureTable(long handle);
	
	private static native long nativeGetFloorDefinition(long handle);
	
	private static native long nativeGetFullTimeExtent(long handle);
	
	private static native boolean nativeGetIsPopupEnabled(long handle);
	
	private static native boolean nativeGetIsTimeFilteringEnabled(long handle);
	
	private static native long nativeGetLabelDefinitions(long handle);
	
	private static native boolean nativeGetLabelsEnabled(long handle);
	
	private static native long nativeGetPopupDefinition(long handle);
	
	private static native long nativeGetRefreshInterval(long handle);
	
	private static native long nativeGetRenderer(long handle);
	
	private static native int nativeGetRenderingMode(long handle);
	
	private static native boolean nativeGetScaleSymbols(long handle);
	
	private static native long nativeGetSceneProperties(long handle);
	
	private static native long nativeGetSelectedFeatures(long handle);
	
	private static native long nativeGetSelectionColor(long handle);
	
	private static native double nativeGetSelectionWidth(long handle);
	
	private static native boolean nativeGetSupportsTimeFiltering(long handle);
	
	private static native int nativeGetTilingMode(long handle);
	
	private static native long nativeGetTimeInterval(long handle);
	
	private static native long nativeGetTimeOffset(long handle);
	
	private static native long nativeGetUnknownJSON(long handle);
	
	private static native long nativeGetUnsupportedJSON(long handle);
	
	private static native void nativeSetDisplayFilterDefinition(long handle, long definition_handle);
	
	private static native void nativeSetFeatureReduction(long handle, long reduction_handle);
	
	private static native void nativeSetFeatureVisible(long handle, long feature_handle, boolean visible);
	
	private static native void nativeSetFloorDefinition(long handle, long floorDefinition_handle);
	
	private static native long nativeSetFullTimeExtentChangedCallback(long handle, long callback_helper_handle);
	
	private static native void nativeSetIsPopupEnabled(long handle, boolean isPopupEnabled);
	
	private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean isTimeFilteringEnabled);
	
	private static native void nativeSetLabelDefinitions(long handle, long labelDefinitions_handle);
	
	private static native void nativeSetLabelsEnabled(long handle, boolean labelsEnabled);
	
	private static native void nativeSetPopupDefinition(long handle, long popupDefinition_handle);
	
	private static native void nativeSetRefreshInterval(long handle, long refreshInterval);
	
	private static native void nativeSetRenderer(long handle, long renderer_handle);
	
	private static native void nativeSetRenderingMode(long handle, int renderingMode);
	
	private static native void nativeSetScaleSymbols(long handle, boolean scaleSymbols);
	
	private static native void nativeSetSceneProperties(long handle, long inValue_handle);
	
	private static native void nativeSetSelectionColor(long handle, long color_handle);
	
	private static native void nativeSetSelectionWidth(long handle, double width);
	
	private static native void nativeSetTilingMode(long handle, int tilingMode);
	
	private static native void nativeDestroyFeatureLayerFullTimeExtentChangedCallback(long handle, long callback_handle);
	
	private static native void nativeSetTimeOffset(long handle, long coreTimeValue_handle);

	private static native void nativeUnselectFeature(long handle, long feature_handle);

	private static native void nativeUnselectFeatures(long handle, long features_handle);
	
}
