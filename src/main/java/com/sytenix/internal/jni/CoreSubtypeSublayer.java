package com.sytenix.internal.jni;

/**
 * Wrapper over a native subtype sublayer. Instances come only from the handle factory, because the
 * only constructor is private.
 */
public class CoreSubtypeSublayer extends CoreArcGISSublayer implements  CoreFeatureFormSource, CoreSnapSource {

    /**
     * Adopts an existing native handle. A zero handle yields null rather than an empty wrapper.
     */
    public static CoreSubtypeSublayer createCoreSubtypeSublayerFromHandle(long handle) {
        if (handle == 0)
            return null;
        CoreSubtypeSublayer instance = new CoreSubtypeSublayer();
        // Any handle set during construction is released through CoreArcGISSublayer before being
        // overwritten, so the wrapper never holds two native objects.
        if (instance.mHandle != 0)
            CoreArcGISSublayer.nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }
    /**
     * Sets no handle, so the factory decides which native object the wrapper refers to.
     */
    private CoreSubtypeSublayer() {
    }

    /**
     * Indicates whether the features in the sublayer can be edited.
     */
    public boolean getAllowsEditing() {
        return nativeGetAllowsEditing(getHandle());
    }

    /**
     * Sets whether the features in the subtype sublayer can be edited.
     */
    public void setAllowsEditing(boolean value) {
        nativeSetAllowsEditing(getHandle(), value);
    }

    /**
     * Indicates whether label definitions are enabled (i.e., used to draw labels).
     */
    @Override
    public boolean getLabelsEnabled() {
        return nativeGetLabelsEnabled(getHandle());
    }

    /**
     * Sets whether label definitions are enabled (i.e., used to draw labels).
     */
    public void setLabelsEnabled(boolean value) {
        nativeSetLabelsEnabled(getHandle(), value);
    }

    /**
     * Returns the maximum scale (most zoomed in) at which this layer is visible.
     */
    @Override
    public double getMaxScale() {
        // The Java side does no range check. Whatever the native layer stores is returned as is.
        return nativeGetMaxScale(getHandle());
    }

    /**
     * Sets the maximum scale (most zoomed in) at which this layer is visible.
     */
    public void setMaxScale(double value) {
        // Forwarded without validation. Any check on the value, such as its relation to the
        // minimum scale, happens natively if at all.
        nativeSetMaxScale(getHandle(), value);
    }

    /**
     * Returns the minimum scale (most zoomed out) at which this layer is visible.
     */
    @Override
    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    /**
     * Sets the minimum scale (most zoomed out) at which this layer is visible.
     */
    public void setMinScale(double value) {
        // Forwarded without validation, as for the maximum scale.
        nativeSetMinScale(getHandle(), value);
    }

    /**
     * Returns the feature form definition for this feature form.
     */
    @Override
    public CoreFeatureFormDefinition getFeatureFormDefinition() {
        return CoreFeatureFormDefinition.createCoreFeatureFormDefinitionFromHandle(nativeGetFeatureFormDefinition(getHandle()));
    }

    /**
     * Returns the value of the current opacity of the layer.
     */
    @Override
    public float getOpacity() {
        return nativeGetOpacity(getHandle());
    }

    /**
     * Sets the value of the current opacity of the layer.
     */
    public void setOpacity(float value) {
        // Passed through unclamped. The Java side enforces no 0 to 1 range.
        nativeSetOpacity(getHandle(), value);
    }

    /**
     * Returns the list of label definitions
     */
    public CoreVector getLabelDefinitions() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(getHandle()));
    }

    /**
     * Sets the list of label definitions
     */
    public void setLabelDefinitions(CoreVector value) {
        // A null list is passed as handle 0.
        nativeSetLabelDefinitions(getHandle(), value == null ? 0 : value.getHandle());
    }

    /**
     * The subtype information for the sublayer.
     */
    public CoreFeatureSubtype getSubtype() {
        // Returns null when the native side reports no subtype (handle 0), as the factory does for
        // zero.
        return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetSubtype(getHandle()));
    }

    /**
     * Returns a {@link CoreDictionary} of unknown JSON properties.
     */
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    /**
     * Returns a {@link CoreDictionary} of unsupported JSON properties.
     */
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    /**
     * Returns the collection of feature templates for this subtype sublayer.
     */
    public CoreArray getFeatureTemplates() {
        return CoreArray.createFromHandle(nativeGetFeatureTemplates(getHandle()));
    }

    /**
     * Returns the renderer used for drawing the sublayer.
     */
    @Override
    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
    }

    /**
     * Sets the renderer used for drawing the sublayer.
     */
    public void setRenderer(CoreRenderer value) {
        // A null renderer is passed as handle 0.
        nativeSetRenderer(getHandle(), value == null ? 0 : value.getHandle());
    }

    private static native boolean nativeGetAllowsEditing(long classHandle);
    private static native void nativeSetAllowsEditing(long classHandle, boolean allowsEditing);
    private static native boolean nativeGetLabelsEnabled(long classHandle);
    private static native void nativeSetLabelsEnabled(long classHandle, boolean labelsEnabled);
    private static native double nativeGetMaxScale(long classHandle);
    private static native void nativeSetMaxScale(long classHandle, double maxScale);
    private static native double nativeGetMinScale(long classHandle);
    private static native void nativeSetMinScale(long classHandle, double minScale);
    private static native long nativeGetFeatureFormDefinition(long classHandle);
    private static native float nativeGetOpacity(long classHandle);
    private static native void nativeSetOpacity(long classHandle, float opacity);
    private static native long nativeGetLabelDefinitions(long classHandle);
    private static native void nativeSetLabelDefinitions(long classHandle, long labelDefinitionsHandle);
    private static native long nativeGetSubtype(long classHandle);
    private static native long nativeGetUnknownJSON(long classHandle);
    private static native long nativeGetUnsupportedJSON(long classHandle);
    private static native long nativeGetFeatureTemplates(long classHandle);
    private static native long nativeGetRenderer(long classHandle);
    private static native void nativeSetRenderer(long classHandle, long rendererHandle);
}
