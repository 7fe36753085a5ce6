/*
 * Wraps a native subtable for one feature subtype and forwards a long handle to static native
 * methods for feature editing, querying, templates, name, form and popup settings. The handle
 * comes from the subtype constructor or is adopted by the factory, while the no-argument
 * constructor leaves it at 0. Add, delete, update and query calls return a task built from the
 * native task handle, and the create methods return a feature wrapper. The wrapper owns the handle
 * until close, dispose or finalization, after which getHandle returns 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSubtypeSubtable implements Closeable, CoreFeatureFormSource, CorePopupSource, CoreInstanceId {

    static {
        // Runs when the class initializes, so the environment is set up before any native method
        // of this class can be called.
        ArcGISEnvironment.initialize();
    }

    public static CoreSubtypeSubtable createCoreSubtypeSubtableFromHandle(long handle) {
        if (handle == 0)
            return null;
        CoreSubtypeSubtable instance = new CoreSubtypeSubtable();
        // The no-argument constructor leaves mHandle at 0, so this branch is skipped here and the
        // instance simply takes ownership of the given handle.
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    /**
     * Leaves the handle at 0, so native calls on such an instance receive 0 as their class handle.
     */
    public CoreSubtypeSubtable() {
    }

    public CoreSubtypeSubtable(CoreFeatureSubtype subtype) {
        // A null subtype is sent to nativeCreate as 0.
        mHandle = nativeCreate(subtype != null ? subtype.getHandle() : 0);
    }
    @Override
    public void close() {
        dispose();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner() {
        // Only the first of close, dispose or the finalizer wins compareAndSet, so nativeDestroy
        // runs at most once and is skipped for a zero handle. The handle is then cleared so later
        // getHandle calls return 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Exceptions from disposal are printed to standard error rather than thrown, and
            // super.finalize runs in every case.
            disposeInner();
        } catch (Exception exc) {
            System.err.println("Error - exception thrown in finalizer of CoreSubtypeSubtable.\n" + exc.getMessage());
            exc.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Native handle, which is 0 when none is held or after disposal; the factory writes it
     * directly after construction.
     */
    protected long mHandle;

    public long getHandle() {
        return mHandle;
    }

    protected long mWeakGlobalReferenceHelper;

    private volatile Long mInstanceId;

    @Override
    public Long getInstanceId() {
        // Fetched from native code on the first call and stored in a volatile field, so later
        // calls return the stored boxed value without calling native code.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    private static native long nativeCreate(long subtypeHandle);
    public static native void nativeDestroy(long classHandle);
    private static native long nativeGetInstanceId(long classHandle);

    /**
     * Returns a task to add the specified feature to the table.
     */
    public CoreTask addFeatureAsync(CoreArcGISFeature geoElement) {
        // A null feature is sent as handle 0, and the returned native handle is wrapped as a task.
        // Delete, update and query follow the same pattern.
        return CoreTask.createCoreTaskFromHandle(nativeAddFeatureAsync(getHandle(), geoElement == null ? 0 : geoElement.getHandle()));
    }

    /**
     * Creates a new feature.
     */
    public CoreArcGISFeature createFeature() {
        return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeCreateFeature(getHandle()));
    }

    /**
     * Creates a feature using the specified feature template.
     */
    public CoreArcGISFeature createFeatureWithFeatureTemplate(CoreFeatureTemplate template) {
        // A null template is sent as 0, and the returned native feature handle is wrapped by the
        // feature factory.
        return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeCreateFeatureWithFeatureTemplate(getHandle(), template == null ? 0 : template.getHandle()));
    }

    /**
     * Returns a task to delete the input feature from the table.
     */
    public CoreTask deleteFeatureAsync(CoreArcGISFeature geoElement) {
        return CoreTask.createCoreTaskFromHandle(nativeDeleteFeatureAsync(getHandle(), geoElement == null ? 0 : geoElement.getHandle()));
    }

    /**
     * Indicates whether the features of the subtable can be edited.
     */
    public boolean getAllowsEditing() {
        return nativeGetAllowsEditing(getHandle());
    }

    /**
     * Sets whether the features of the subtable can be edited.
     */
    public void setAllowsEditing(boolean value) {
        nativeSetAllowsEditing(getHandle(), value);
    }

    /**
     * Returns the feature form definition for this feature form.
     */
    @Override
    public CoreFeatureFormDefinition getFeatureFormDefinition() {
        return CoreFeatureFormDefinition.createCoreFeatureFormDefinitionFromHandle(nativeGetFeatureFormDefinition(getHandle()));
    }

    /**
     * Returns the collection of feature templates for this subtype table.
     */
    public CoreArray getFeatureTemplates() {
        return CoreArray.createFromHandle(nativeGetFeatureTemplates(getHandle()));
    }

    /**
     * Returns whether the popup is enabled.
     */
    @Override
    public boolean getIsPopupEnabled() {
        return nativeGetIsPopupEnabled(getHandle());
    }

    /**
     * Sets whether the popup is enabled.
     */
    @Override
    public void setIsPopupEnabled(boolean value) {
        nativeSetIsPopupEnabled(getHandle(), value);
    }

    /**
     * Returns a task to query the table with the specified parameters.
     */
    public CoreTask queryFeaturesAsync(CoreQueryParameters coreQueryParameters) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryFeaturesAsync(getHandle(), coreQueryParameters == null ? 0 : coreQueryParameters.getHandle()));
    }

    /**
     * The subtype name.
     */
    public String getName() {
        byte[] _value = nativeGetName(getHandle());
        // Native code returns the name as bytes. A null array stays null; otherwise the bytes are
        // decoded as UTF-8.
        return _value == null ? null : new String(_value, StandardCharsets.UTF_8);
    }

    /**
     * The subtype name.
     */
    public void setName(String value) {
        // Unlike the getter, the setter passes the Java string straight to native code.
        nativeSetName(getHandle(), value);
    }

    /**
     * Returns the popup definition.
     */
    @Override
    public CorePopupDefinition getPopupDefinition() {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
    }

    /**
     * Sets the popup definition.
     */
    @Override
    public void setPopupDefinition(CorePopupDefinition value) {
        // A null definition is sent as handle 0.
        nativeSetPopupDefinition(getHandle(), value == null ? 0 : value.getHandle());
    }

    /**
     * The subtype information for the table.
     */
    public CoreFeatureSubtype getSubtype() {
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
     * Returns a task to update the specified feature.
     */
    public CoreTask updateFeatureAsync(CoreArcGISFeature geoElement) {
        return CoreTask.createCoreTaskFromHandle(nativeUpdateFeatureAsync(getHandle(), geoElement == null ? 0 : geoElement.getHandle()));
    }

    /**
     * Each native method takes the wrapper's handle first. Object arguments and results cross as
     * long handles, and text is returned as byte arrays for UTF-8 decoding.
     */
    private static native long nativeAddFeatureAsync(long classHandle, long coreArcGISFeatureHandle);
    private static native long nativeCreateFeature(long classHandle);
    private static native long nativeCreateFeatureWithFeatureTemplate(long classHandle, long featureTemplateHandle);
    private static native long nativeDeleteFeatureAsync(long classHandle, long coreArcGISFeatureHandle);
    private static native boolean nativeGetAllowsEditing(long classHandle);
    private static native void nativeSetAllowsEditing(long classHandle, boolean allowsEditing);
    private static native long nativeGetFeatureFormDefinition(long classHandle);
    private static native long nativeGetFeatureTemplates(long classHandle);
    private static native boolean nativeGetIsPopupEnabled(long classHandle);
    private static native void nativeSetIsPopupEnabled(long classHandle, boolean isPopupEnabled);
    private static native long nativeQueryFeaturesAsync(long classHandle, long coreQueryParametersHandle);
    private static native byte[] nativeGetName(long classHandle);
    private static native void nativeSetName(long classHandle, String name);
    private static native long nativeGetPopupDefinition(long classHandle);
    private static native void nativeSetPopupDefinition(long classHandle, long popupDefinitionHandle);
    private static native long nativeGetSubtype(long classHandle);
    private static native long nativeGetUnknownJSON(long classHandle);
    private static native long nativeGetUnsupportedJSON(long classHandle);
    private static native long nativeUpdateFeatureAsync(long classHandle, long coreArcGISFeatureHandle);
}
