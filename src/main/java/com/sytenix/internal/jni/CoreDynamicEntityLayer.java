/*
 * Wraps a native dynamic entity layer handle so Java callers can configure it and change its
 * selection through static native methods. Each public method gets the handle with getHandle(),
 * inherited from CoreLayer along with mHandle, passes it and any argument handles to one native
 * call, and wraps any handle returned in the matching Core type. Instances come from the two
 * public constructors, which create a new native layer, or from
 * createCoreDynamicEntityLayerFromHandle, which adopts an existing handle. Popup state is reached
 * through the four CorePopupSource overrides, and selection is changed by the select, unselect and
 * clearSelection methods and read back as CoreArray results.
 */
package com.sytenix.internal.jni;

public class CoreDynamicEntityLayer extends CoreLayer implements CorePopupSource {
    /**
     * Both creators return a new native handle, which the public constructors store straight into
     * mHandle.
     */
    private static native long nativeCreateWithDynamicEntityDataSource(long dataSource);

    private static native long nativeCreateWithPortalItem(long portalItem);

    private static native void nativeClearSelection(long nativeHandle);

    private static native long nativeGetDataSource(long nativeHandle);

    private static native boolean nativeGetIsPopupEnabled(long nativeHandle);

    private static native long nativeGetLabelDefinitions(long nativeHandle);

    private static native boolean nativeGetLabelsEnabled(long nativeHandle);

    private static native long nativeGetPopupDefinition(long nativeHandle);

    private static native long nativeGetRenderer(long nativeHandle);

    private static native long nativeGetSceneProperties(long nativeHandle);

    private static native long nativeGetSelectedDynamicEntities(long nativeHandle);

    private static native long nativeGetSelectedDynamicEntityObservations(long nativeHandle);

    private static native long nativeGetTrackDisplayProperties(long nativeHandle);

    private static native void nativeSelectDynamicEntities(long nativeHandle, long entities);

    private static native void nativeSelectDynamicEntity(long nativeHandle, long entity);

    private static native void nativeSelectDynamicEntityObservation(long nativeHandle, long observation);

    private static native void nativeSelectDynamicEntityObservations(long nativeHandle, long observation);

    private static native void nativeSetIsPopupEnabled(long nativeHandle, boolean isPopupEnabled);

    private static native void nativeSetLabelDefinitions(long nativeHandle, long labelDefinitions);

    private static native void nativeSetLabelsEnabled(long nativeHandle, boolean isLabelsEnabled);

    private static native void nativeSetPopupDefinition(long nativeHandle, long popupDefinition);

    private static native void nativeSetRenderer(long nativeHandle, long renderer);

    private static native void nativeSetSceneProperties(long nativeHandle, long sceneProperties);

    private static native void nativeUnselectDynamicEntities(long nativeHandle, long entities);

    private static native void nativeUnselectDynamicEntity(long nativeHandle, long entity);

    private static native void nativeUnselectDynamicEntityObservation(long nativeHandle, long entityObservation);

    private static native void nativeUnselectDynamicEntityObservations(long nativeHandle, long entityObservation);

    /**
     * Returns null for handle 0, so a 0 from native code never becomes a wrapper with no layer
     * behind it; any other handle becomes the new instance's mHandle.
     */
    public static CoreDynamicEntityLayer createCoreDynamicEntityLayerFromHandle(long handle) {
        CoreDynamicEntityLayer instance = null;
        if (handle != 0L) {
            // The private constructor only calls super(), so whether mHandle is already set at
            // this point depends on CoreLayer's constructor.
            instance = new CoreDynamicEntityLayer();
            // If the superclass constructor did allocate a handle, it is destroyed first, because
            // overwriting it would leave that native object with nothing left to release it.
            if (instance.mHandle != 0L) {
                CoreLayer.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
        }
        return instance;
    }

    public void clearSelection() {
        CoreDynamicEntityLayer.nativeClearSelection(getHandle());
    }

    public CoreDynamicEntityDataSource getDataSource() {
        return CoreDynamicEntityDataSource.createFromHandle(CoreDynamicEntityLayer.nativeGetDataSource(getHandle()));
    }

    @Override
    public boolean getIsPopupEnabled() {
        return CoreDynamicEntityLayer.nativeGetIsPopupEnabled(getHandle());
    }

    /**
     * Label definitions travel as a CoreVector handle in both directions, paired with
     * setLabelDefinitions.
     */
    public CoreVector getLabelDefinitions() {
        return CoreVector.createCoreVectorFromHandle(CoreDynamicEntityLayer.nativeGetLabelDefinitions(getHandle()));
    }

    public boolean getLabelsEnabled() {
        return CoreDynamicEntityLayer.nativeGetLabelsEnabled(getHandle());
    }

    @Override
    public CorePopupDefinition getPopupDefinition() {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(CoreDynamicEntityLayer.nativeGetPopupDefinition(getHandle()));
    }

    public CoreRenderer getRenderer() {
        return CoreRenderer.createFromHandle(CoreDynamicEntityLayer.nativeGetRenderer(getHandle()));
    }

    public CoreLayerSceneProperties getSceneProperties() {
        return CoreLayerSceneProperties.createCoreLayerScenePropertiesFromHandle(CoreDynamicEntityLayer.nativeGetSceneProperties(getHandle()));
    }

    /**
     * Selection is read back as a CoreArray, while the select and unselect methods take either a
     * single element or a CoreVector of elements.
     */
    public CoreArray getSelectedDynamicEntities() {
        return CoreArray.createFromHandle(CoreDynamicEntityLayer.nativeGetSelectedDynamicEntities(getHandle()));
    }

    public CoreArray getSelectedDynamicEntityObservations() {
        return CoreArray.createFromHandle(CoreDynamicEntityLayer.nativeGetSelectedDynamicEntityObservations(getHandle()));
    }

    public CoreTrackDisplayProperties getTrackDisplayProperties() {
        return CoreTrackDisplayProperties.createCoreTrackDisplayPropertiesFromHandle(CoreDynamicEntityLayer.nativeGetTrackDisplayProperties(getHandle()));
    }

    /**
     * A null vector is sent as handle 0 rather than failing in Java, the same mapping that every
     * object argument in this class uses.
     */
    public void selectDynamicEntities(CoreVector entities) {
        CoreDynamicEntityLayer.nativeSelectDynamicEntities(getHandle(), entities != null ? entities.getHandle() : 0L);
    }

    public void selectDynamicEntity(CoreDynamicEntity entity) {
        CoreDynamicEntityLayer.nativeSelectDynamicEntity(getHandle(), entity != null ? entity.getHandle() : 0L);
    }

    public void selectDynamicEntityObservation(CoreDynamicEntityObservation observation) {
        CoreDynamicEntityLayer.nativeSelectDynamicEntityObservation(getHandle(), observation != null ? observation.getHandle() : 0L);
    }

    /**
     * Despite the singular parameter name, this takes a CoreVector of observations, as does
     * unselectDynamicEntityObservations.
     */
    public void selectDynamicEntityObservations(CoreVector observation) {
        CoreDynamicEntityLayer.nativeSelectDynamicEntityObservations(getHandle(), observation != null ? observation.getHandle() : 0L);
    }

    /**
     * One of the four CorePopupSource overrides; the popup flag and the popup definition are set
     * independently, each through its own native call.
     */
    @Override
    public void setIsPopupEnabled(boolean isPopupEnabled) {
        CoreDynamicEntityLayer.nativeSetIsPopupEnabled(getHandle(), isPopupEnabled);
    }

    public void setLabelDefinitions(CoreVector labelDefinitions) {
        CoreDynamicEntityLayer.nativeSetLabelDefinitions(getHandle(), labelDefinitions != null ? labelDefinitions.getHandle() : 0L);
    }

    public void setLabelsEnabled(boolean isLabelsEnabled) {
        CoreDynamicEntityLayer.nativeSetLabelsEnabled(getHandle(), isLabelsEnabled);
    }

    @Override
    public void setPopupDefinition(CorePopupDefinition popupDefinition) {
        CoreDynamicEntityLayer.nativeSetPopupDefinition(getHandle(), popupDefinition != null ? popupDefinition.getHandle() : 0L);
    }

    /**
     * Only the renderer's handle is passed on; this wrapper keeps no field referring to the Java
     * CoreRenderer object.
     */
    public void setRenderer(CoreRenderer renderer) {
        CoreDynamicEntityLayer.nativeSetRenderer(getHandle(), renderer != null ? renderer.getHandle() : 0L);
    }

    public void setSceneProperties(CoreLayerSceneProperties sceneProperties) {
        CoreDynamicEntityLayer.nativeSetSceneProperties(getHandle(), sceneProperties != null ? sceneProperties.getHandle() : 0L);
    }

    /**
     * Mirrors selectDynamicEntities and maps a null vector to handle 0 in the same way.
     */
    public void unselectDynamicEntities(CoreVector entities) {
        CoreDynamicEntityLayer.nativeUnselectDynamicEntities(getHandle(), entities != null ? entities.getHandle() : 0L);
    }

    public void unselectDynamicEntity(CoreDynamicEntity entity) {
        CoreDynamicEntityLayer.nativeUnselectDynamicEntity(getHandle(), entity != null ? entity.getHandle() : 0L);
    }

    public void unselectDynamicEntityObservation(CoreDynamicEntityObservation observation) {
        CoreDynamicEntityLayer.nativeUnselectDynamicEntityObservation(getHandle(), observation != null ? observation.getHandle() : 0L);
    }

    public void unselectDynamicEntityObservations(CoreVector observation) {
        CoreDynamicEntityLayer.nativeUnselectDynamicEntityObservations(getHandle(), observation != null ? observation.getHandle() : 0L);
    }

    /**
     * Reached only through createCoreDynamicEntityLayerFromHandle, which replaces whatever handle
     * this leaves in mHandle.
     */
    private CoreDynamicEntityLayer() {
        super();
    }

    /**
     * Creates a new native layer from a data source; a null source is sent as handle 0, and the
     * result is stored in mHandle without any Java-side check.
     */
    public CoreDynamicEntityLayer(CoreDynamicEntityDataSource dataSource) {
        mHandle = nativeCreateWithDynamicEntityDataSource(dataSource != null ? dataSource.getHandle() : 0L);
    }

    /**
     * Same as the data-source constructor, but builds the native layer from a portal item handle,
     * with null sent as 0.
     */
    public CoreDynamicEntityLayer(CorePortalItem portalItem) {
        mHandle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0L);
    }

}
