/*
 * Exposes read-only layer metadata held by a native object. Each getter passes mHandle to a static
 * native method and converts the result: strings come back as UTF-8 byte arrays that are decoded
 * here, with null passed through; enums come back as ints mapped by fromValue; nested objects and
 * collections come back as handles wrapped by their factories. The static initializer runs
 * ArcGISEnvironment.initialize when the class is initialized, before any of its native methods can
 * be called. The native object is freed once through disposeInner, which is reached from close for
 * try-with-resources, from dispose, or from the finalizer; after that, mHandle is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISFeatureLayerInfo implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Makes sure the native object is destroyed at most once across close, dispose and finalize,
     * even when they are called concurrently.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * The owning native handle; 0 on a fresh instance and again after disposal.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Wraps a native handle in a new instance.
     *
     * @param handle a native handle.
     * @return a new, non-null instance or null if handle value is 0.
     */
    public static CoreArcGISFeatureLayerInfo createCoreArcGISFeatureLayerInfoFromHandle(long handle) {
        // A 0 handle yields null instead of an instance with nothing to wrap.
        if (handle != 0) {
            CoreArcGISFeatureLayerInfo instance = new CoreArcGISFeatureLayerInfo();
            if (instance.mHandle != 0) {
                nativeDestroy(instance.mHandle);
            }
            // The instance takes the given handle as its own, and disposeInner later destroys it.
            instance.mHandle = handle;
            return instance;
        }
        return null;
    }



    private void disposeInner() {
        if (mDisposed.compareAndSet(false/* expected */, true /* new */)) {
            // A 0 handle is skipped, so nothing is destroyed for an instance that never held one.
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // Zeroing after destroy means any later getter passes 0 to native code rather than the
            // destroyed handle.
            mHandle = 0;
        }
    }

    /**
     * Delegating to dispose lets try-with-resources free the native object.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Safe to call repeatedly; only the first call reaches nativeDestroy.
     */
    public void dispose() {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Exceptions are printed and swallowed so that super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISFeatureLayerInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Gets whether existing geometries can be updated.
     */
    public boolean getAllowGeometryUpdates() {
        return nativeGetAllowGeometryUpdates(getHandle());
    }

    public String getAttribution() {
        // Native code returns the text as UTF-8 bytes, and decoding with an explicit charset keeps
        // the result independent of the platform default encoding. A null array is returned as
        // null rather than an empty string, so callers can tell a missing value from an empty one.
        byte[] jUTF8StringArray = nativeGetAttribution(getHandle());
        if (jUTF8StringArray != null) {
            return new String(jUTF8StringArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getCIMVersion() {
        // Same UTF-8 decoding and null pass-through as getAttribution.
        byte[] jUTF8StringArray = nativeGetCIMVersion(getHandle());
        if (jUTF8StringArray != null) {
            return new String(jUTF8StringArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreFeatureServiceCapabilities getCapabilities() {
        // The returned handle is wrapped by the capabilities factory, and the wrapper is separate
        // from this object.
        return CoreFeatureServiceCapabilities.createCoreFeatureServiceCapabilitiesFromHandle(nativeGetCapabilities(getHandle()));
    }

    public boolean getDataVersioned() {
        return nativeGetDataVersioned(getHandle());
    }

    public CoreElement getDefaultSubtypeCode() {
        // The subtype code comes back as a generic CoreElement handle, not as a primitive.
        return CoreElement.createCoreElementFromHandle(nativeGetDefaultSubtypeCode(getHandle()));
    }

    public boolean getDefaultVisibility() {
        return nativeGetDefaultVisibility(getHandle());
    }

    public String getDescription() {
        // Same UTF-8 decoding and null pass-through as getAttribution.
        byte[] jUTF8StringArray = nativeGetDescription(getHandle());
        if (jUTF8StringArray != null) {
            return new String(jUTF8StringArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreArcadeExpression getDisplayFieldExpression() {
        return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetDisplayFieldExpression(getHandle()));
    }

    public String getDisplayFieldName() {
        // Same UTF-8 decoding and null pass-through as getAttribution.
        byte[] jUTF8StringArray = nativeGetDisplayFieldName(getHandle());
        if (jUTF8StringArray != null) {
            return new String(jUTF8StringArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreDrawingInfo getDrawingInfo() {
        return CoreDrawingInfo.createCoreDrawingInfoFromHandle(nativeGetDrawingInfo(getHandle()));
    }

    public CoreEditFieldsInfo getEditFieldsInfo() {
        return CoreEditFieldsInfo.createCoreEditFieldsInfoFromHandle(nativeGetEditFieldsInfo(getHandle()));
    }

    public double getEffectiveMaxScale() {
        // The raw double from native code, with no conversion or range check here; the same holds
        // for the other scale getters and getZDefault.
        return nativeGetEffectiveMaxScale(getHandle());
    }

    public double getEffectiveMinScale() {
        return nativeGetEffectiveMinScale(getHandle());
    }

    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public CoreArray getFeatureSubtypes() {
        // A collection comes back as a single handle wrapped in CoreArray; element types are not
        // checked here.
        return CoreArray.createFromHandle(nativeGetFeatureSubtypes(getHandle()));
    }

    public CoreArray getFeatureTemplates() {
        return CoreArray.createFromHandle(nativeGetFeatureTemplates(getHandle()));
    }

    public CoreFeatureType getFeatureType(String id) {
        // The id goes to native code as a Java String, unlike string results, which come back as
        // bytes.
        return CoreFeatureType.createCoreFeatureTypeFromHandle(nativeGetFeatureType(getHandle(), id));
    }

    public CoreArray getFeatureTypes() {
        return CoreArray.createFromHandle(nativeGetFeatureTypes(getHandle()));
    }

    public CoreField getField(String name) {
        // The field name is passed as a Java String, and the result is wrapped by the CoreField
        // factory.
        return CoreField.createCoreFieldFromHandle(nativeGetField(getHandle(), name));
    }

    public CoreArray getFields() {
        return CoreArray.createFromHandle(nativeGetFields(getHandle()));
    }

    public CoreGeometryType getGeometryType() {
        // The int from native code is mapped to the enum by CoreGeometryType.fromValue.
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }

    public String getGlobalIdFieldName() {
        // Same UTF-8 decoding and null pass-through as getAttribution.
        byte[] jUTF8StringArray = nativeGetGlobalIdFieldName(getHandle());
        if (jUTF8StringArray != null) {
            return new String(jUTF8StringArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public long getHandle() {
        // The raw handle, which is 0 after disposal; callers must not destroy it themselves, since
        // disposeInner already does.
        return mHandle;
    }

    public boolean getHasAttachments() {
        return nativeGetHasAttachments(getHandle());
    }

    public boolean getHasM() {
        return nativeGetHasM(getHandle());
    }

    public boolean getHasZ() {
        return nativeGetHasZ(getHandle());
    }

    public long getMaxRecordCount() {
        // A plain count returned as a long, not a handle to wrap.
        return nativeGetMaxRecordCount(getHandle());
    }

    public double getMaxScale() {
        return nativeGetMaxScale(getHandle());
    }

    public double getMinScale() {
        return nativeGetMinScale(getHandle());
    }

    public String getObjectIdFieldName() {
        // Same UTF-8 decoding and null pass-through as getAttribution.
        byte[] jUTF8StringArray = nativeGetObjectIdFieldName(getHandle());
        if (jUTF8StringArray != null) {
            return new String(jUTF8StringArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreOwnershipBasedAccessControlInfo getOwnershipBasedAccessControl() {
        return CoreOwnershipBasedAccessControlInfo.createCoreOwnershipBasedAccessControlInfoFromHandle(nativeGetOwnershipBasedAccessControl(getHandle()));
    }

    public CoreArray getRelationshipInfos() {
        return CoreArray.createFromHandle(nativeGetRelationshipInfos(getHandle()));
    }

    public long getServiceLayerId() {
        // A plain numeric id returned as a long, not a handle to wrap.
        return nativeGetServiceLayerId(getHandle());
    }

    public String getServiceLayerName() {
        // Same UTF-8 decoding and null pass-through as getAttribution.
        byte[] jUTF8StringArray = nativeGetServiceLayerName(getHandle());
        if (jUTF8StringArray != null) {
            return new String(jUTF8StringArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreServiceType getServiceSourceType() {
        // The source type and the service type below are mapped through two different enums,
        // CoreServiceType and CoreArcGISFeatureLayerInfoServiceType.
        return CoreServiceType.fromValue(nativeGetServiceSourceType(getHandle()));
    }

    public CoreArcGISFeatureLayerInfoServiceType getServiceType() {
        return CoreArcGISFeatureLayerInfoServiceType.fromValue(nativeGetServiceType(getHandle()));
    }

    public String getSubtypeField() {
        // Same UTF-8 decoding and null pass-through as getAttribution.
        byte[] jUTF8StringArray = nativeGetSubtypeField(getHandle());
        if (jUTF8StringArray != null) {
            return new String(jUTF8StringArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public boolean getSupportsAdvancedQueries() {
        return nativeGetSupportsAdvancedQueries(getHandle());
    }

    public boolean getSupportsOBACForAnonymousUsers() {
        return nativeGetSupportsOBACForAnonymousUsers(getHandle());
    }

    public boolean getSupportsPagination() {
        return nativeGetSupportsPagination(getHandle());
    }

    public boolean getSupportsQueryExtent() {
        return nativeGetSupportsQueryExtent(getHandle());
    }

    public boolean getSupportsRollbackOnFailureParameter() {
        return nativeGetSupportsRollbackOnFailureParameter(getHandle());
    }

    public boolean getSupportsStatistics() {
        return nativeGetSupportsStatistics(getHandle());
    }

    public CoreLayerTimeInfo getTimeInfo() {
        return CoreLayerTimeInfo.createCoreLayerTimeInfoFromHandle(nativeGetTimeInfo(getHandle()));
    }

    public String getTypeIdFieldName() {
        // Same UTF-8 decoding and null pass-through as getAttribution.
        byte[] jUTF8StringArray = nativeGetTypeIdFieldName(getHandle());
        if (jUTF8StringArray != null) {
            return new String(jUTF8StringArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getURL() {
        // Same UTF-8 decoding and null pass-through as getAttribution.
        byte[] jUTF8StringArray = nativeGetURL(getHandle());
        if (jUTF8StringArray != null) {
            return new String(jUTF8StringArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public String getVersion() {
        // Same UTF-8 decoding and null pass-through as getAttribution.
        byte[] jUTF8StringArray = nativeGetVersion(getHandle());
        if (jUTF8StringArray != null) {
            return new String(jUTF8StringArray, StandardCharsets.UTF_8);
        }
        return null;
    }

    public double getZDefault() {
        return nativeGetZDefault(getHandle());
    }

    public boolean getZDefaultsEnabled() {
        return nativeGetZDefaultsEnabled(getHandle());
    }

    // Begin Native Methods
    public static native void nativeDestroy(long handle);
    /**
     * Every native method takes the layer-info handle. byte[] results are UTF-8 text. long results
     * are handles for wrapper factories, except the max record count and service layer id, which
     * are plain numbers. int results are enum values for fromValue. nativeDestroy is the only
     * public one.
     */
    private static native boolean nativeGetAllowGeometryUpdates(long handle);
    private static native byte[] nativeGetAttribution(long handle);
    private static native byte[] nativeGetCIMVersion(long handle);
    private static native long nativeGetCapabilities(long handle);
    private static native boolean nativeGetDataVersioned(long handle);
    private static native long nativeGetDefaultSubtypeCode(long handle);
    private static native boolean nativeGetDefaultVisibility(long handle);
    private static native byte[] nativeGetDescription(long handle);
    private static native long nativeGetDisplayFieldExpression(long handle);
    private static native byte[] nativeGetDisplayFieldName(long handle);
    private static native long nativeGetDrawingInfo(long handle);
    private static native long nativeGetEditFieldsInfo(long handle);
    private static native double nativeGetEffectiveMaxScale(long handle);
    private static native double nativeGetEffectiveMinScale(long handle);
    private static native long nativeGetExtent(long handle);
    private static native long nativeGetFeatureSubtypes(long handle);
    private static native long nativeGetFeatureTemplates(long handle);
    private static native long nativeGetFeatureType(long handle, String id);
    private static native long nativeGetFeatureTypes(long handle);
    private static native long nativeGetField(long handle, String name);
    private static native long nativeGetFields(long handle);
    private static native int nativeGetGeometryType(long handle);
    private static native byte[] nativeGetGlobalIdFieldName(long handle);
    private static native boolean nativeGetHasAttachments(long handle);
    private static native boolean nativeGetHasM(long handle);
    private static native boolean nativeGetHasZ(long handle);
    private static native long nativeGetMaxRecordCount(long handle);
    private static native double nativeGetMaxScale(long handle);
    private static native double nativeGetMinScale(long handle);
    private static native byte[] nativeGetObjectIdFieldName(long handle);
    private static native long nativeGetOwnershipBasedAccessControl(long handle);
    private static native long nativeGetRelationshipInfos(long handle);
    private static native long nativeGetServiceLayerId(long handle);
    private static native byte[] nativeGetServiceLayerName(long handle);
    private static native int nativeGetServiceSourceType(long handle);
    private static native int nativeGetServiceType(long handle);
    private static native byte[] nativeGetSubtypeField(long handle);
    private static native boolean nativeGetSupportsAdvancedQueries(long handle);
    private static native boolean nativeGetSupportsOBACForAnonymousUsers(long handle);
    private static native boolean nativeGetSupportsPagination(long handle);
    private static native boolean nativeGetSupportsQueryExtent(long handle);
    private static native boolean nativeGetSupportsRollbackOnFailureParameter(long handle);
    private static native boolean nativeGetSupportsStatistics(long handle);
    private static native long nativeGetTimeInfo(long handle);
    private static native byte[] nativeGetTypeIdFieldName(long handle);
    private static native byte[] nativeGetURL(long handle);
    private static native byte[] nativeGetVersion(long handle);
    private static native double nativeGetZDefault(long handle);
    private static native boolean nativeGetZDefaultsEnabled(long handle);
}
