/*
 * Describes a native sublayer source defined by a workspace id, an SQL query and optional
 * object-id field names. The query, workspace id and id field names can be read, while fields,
 * geometry type and spatial reference can be read and changed. Every accessor forwards the
 * inherited handle to a static native method.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTableQuerySublayerSource extends CoreSublayerSource {
    /**
     * Zero gives null; any other handle is adopted by a new instance made through the private
     * constructor.
     */
    public static CoreTableQuerySublayerSource createCoreTableQuerySublayerSourceFromHandle(long handle) {
        if(handle == 0) return null;
        CoreTableQuerySublayerSource result = new CoreTableQuerySublayerSource();
        if(result.getHandle() != 0) {
            CoreSublayerSource.nativeDestroy(result.getHandle());
        }
        result.mHandle = handle;
        return result;
    }

    public CoreTableQuerySublayerSource(/* @NonNull */ String workspaceId, /* @NonNull */ String query, /* @Nullable */ CoreArray objectIdFieldNames)
    {
        // workspaceId and query must not be null; a null objectIdFieldNames array is passed as
        // handle 0.
        mHandle = nativeCreateWithIdQueryAndObjectIdFieldNames(workspaceId, query, objectIdFieldNames != null ? objectIdFieldNames.getHandle() : 0L);
    }
    private static native long nativeCreateWithIdQueryAndObjectIdFieldNames(/* @NonNull */ String workspaceId, /* @NonNull */ String query, /* @Nullable */ long objectIdFieldNamesHandle);

    public CoreArray getObjectIdFieldNames()
    {
        return CoreArray.createFromHandle(nativeGetObjectIdFieldNames(getHandle()));
    }
    private static native long nativeGetObjectIdFieldNames(long handle);

    public CoreVector getFields()
    {
        return CoreVector.createCoreVectorFromHandle(nativeGetFields(getHandle()));
    }
    private static native long nativeGetFields(long handle);

    /**
     * @param fields May be null
     */
    public void setFields(/* @Nullable */ CoreVector fields)
    {
        // Null fields are sent as handle 0.
        nativeSetFields(getHandle(), fields != null ? fields.getHandle() : 0L);
    }
    private static native void nativeSetFields(long handle, /* @Nullable */ long fieldsHandle);

    public CoreGeometryType getGeometryType()
    {
        // The integer code from the native side is mapped through CoreGeometryType.fromValue.
        return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
    }
    private static native int nativeGetGeometryType(long handle);

    public void setGeometryType(/* @NonNull */ CoreGeometryType geometryType)
    {
        // geometryType must not be null, because the code from its getValue is what is sent.
        nativeSetGeometryType(getHandle(), geometryType.getValue());
    }
    private static native void nativeSetGeometryType(long handle, int geometryType);

    public CoreSpatialReference getSpatialReference()
    {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
    }
    private static native long nativeGetSpatialReference(long handle);

    /**
     * @param spatialReference May be null
     */
    public void setSpatialReference(/* @Nullable */ CoreSpatialReference spatialReference)
    {
        // Null is sent as handle 0.
        nativeSetSpatialReference(getHandle(), spatialReference != null ? spatialReference.getHandle() : 0L);
    }
    private static native void nativeSetSpatialReference(long handle, /* @Nullable */ long spatialReferenceHandle);

    public String getSQLQuery()
    {
        byte[] handle = nativeGetSQLQuery(getHandle());
        // The query text arrives as UTF-8 bytes; a null array gives a null string.
        return (handle != null) ? new String (handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetSQLQuery(long handle);

    public String getWorkspaceId()
    {
        byte[] handle = nativeGetWorkspaceId(getHandle());
        return (handle != null) ? new String (handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetWorkspaceId(long handle);

    /**
     * Private, so outside code can obtain such instances only through the factory, which sets
     * mHandle straight afterwards.
     */
    private CoreTableQuerySublayerSource() {
        super();
    }
}
