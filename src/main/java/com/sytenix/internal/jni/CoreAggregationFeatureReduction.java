/*
 * Wraps a native aggregation feature reduction object, reached through the handle in mHandle that
 * it inherits from CoreFeatureReduction, and exposes its settings as getters and setters. Each
 * accessor reads the handle with getHandle() and forwards the call to a matching static native
 * method. Object-valued properties travel as long handles: getters wrap them in Java wrapper types
 * and setters unwrap them. Booleans and doubles pass straight through, and the popup accessors
 * fulfil CorePopupSource.
 */
package com.sytenix.internal.jni;

public class CoreAggregationFeatureReduction extends CoreFeatureReduction implements CorePopupSource {

    /**
     * Adopts an existing native handle instead of allocating a new one. A zero handle gives null.
     * Otherwise a fresh wrapper is built, any native object its base constructor may have created
     * is destroyed so it is not left behind, and then the given handle is stored.
     */
    public static CoreAggregationFeatureReduction createCoreAggregationFeatureReductionFromHandle(
            long handle) {
        if (handle == 0) {
            return null;
        }
        final CoreAggregationFeatureReduction instance = new CoreAggregationFeatureReduction();
        final long previousHandle = instance.mHandle;
        if (previousHandle != 0) {
            CoreFeatureReduction.nativeDestroy(previousHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    public CoreVector getAggregateFields() {
        return CoreVector.createCoreVectorFromHandle(nativeGetAggregateFields(getHandle()));
    }

    @Override
    public boolean getIsPopupEnabled() {
        return nativeGetIsPopupEnabled(getHandle());
    }

    public CoreVector getLabelDefinitions() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(getHandle()));
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    @Override
    public CorePopupDefinition getPopupDefinition() {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
    }

    public CoreRenderer getRenderer() {
        // Unlike the other getters, this goes through the general CoreRenderer.createFromHandle
        // factory rather than a type-specific createCore...FromHandle one.
        return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
    }

    public boolean getShowLabels() {
        return nativeGetShowLabels(getHandle());
    }

    public void setAggregateFields(CoreVector handle) {
        // A null vector is sent to native code as handle 0, the same value the factories here
        // treat as no object.
        nativeSetAggregateFields(getHandle(), (handle == null) ? 0 : handle.getHandle());
    }

    @Override
    public void setIsPopupEnabled(boolean handle) {
        nativeSetIsPopupEnabled(getHandle(), handle);
    }

    public void setLabelDefinitions(CoreVector handle) {
        nativeSetLabelDefinitions(getHandle(), (handle == null) ? 0 : handle.getHandle());
    }

    public void setMaxScale(double handle) {
        nativeSetMaxScale(getHandle(), handle);
    }

    @Override
    public void setPopupDefinition(CorePopupDefinition handle) {
        // A null popup definition becomes handle 0; the other object setters follow the same rule.
        nativeSetPopupDefinition(getHandle(), (handle == null) ? 0 : handle.getHandle());
    }

    public void setRenderer(CoreRenderer handle) {
        nativeSetRenderer(getHandle(), (handle == null) ? 0 : handle.getHandle());
    }

    public void setShowLabels(boolean handle) {
        nativeSetShowLabels(getHandle(), handle);
    }

    /**
     * Getters for object properties return raw native handles, and the public methods wrap them.
     */
    private static native long nativeGetAggregateFields(long nativeHandle);

    private static native boolean nativeGetIsPopupEnabled(long nativeHandle);

    private static native long nativeGetLabelDefinitions(long nativeHandle);

    private static native double nativeGetMaxScale(long nativeHandle);

    private static native long nativeGetPopupDefinition(long nativeHandle);

    private static native long nativeGetRenderer(long nativeHandle);

    private static native boolean nativeGetShowLabels(long nativeHandle);

    /**
     * Setter natives take the receiver handle first and the new value second; object values arrive
     * as handles, with 0 for null.
     */
    private static native void nativeSetAggregateFields(long nativeHandle,
            long FieldsHandle);

    private static native void nativeSetIsPopupEnabled(long nativeHandle,
            boolean IsPopupEnabledHandle);

    private static native void nativeSetLabelDefinitions(long nativeHandle,
            long DefinitionsHandle);

    private static native void nativeSetMaxScale(long nativeHandle, double MaxScaleHandle);

    private static native void nativeSetPopupDefinition(long nativeHandle,
            long PopupDefinitionHandle);

    private static native void nativeSetRenderer(long nativeHandle, long RendererHandle);

    private static native void nativeSetShowLabels(long nativeHandle,
            boolean ShowLabelsHandle);
    
}
