/*
 * Describes a native sublayer source that names a data source inside a workspace, with a
 * geodatabase version and a field list that can be set. Accessors forward the inherited handle to
 * static native methods and decode returned text as UTF-8.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTableSublayerSource  extends CoreSublayerSource {
    /**
     * A zero handle yields null; otherwise the private constructor builds the instance and the
     * handle is adopted.
     */
    public static CoreTableSublayerSource createCoreTableSublayerSourceFromHandle(long handle) {
        if(handle == 0) return null;
        CoreTableSublayerSource result = new CoreTableSublayerSource();
        if(result.getHandle() != 0) {
            CoreSublayerSource.nativeDestroy(result.getHandle());
        }
        result.mHandle = handle;
        return result;
    }

    public CoreTableSublayerSource(/* @NonNull */ String workspaceId, /* @NonNull */ String dataSourceName)
    {
        // Both strings must not be null; the returned handle becomes this instance's mHandle.
        mHandle = nativeCreateWithIdAndName(workspaceId, dataSourceName);
    }
    private static native long nativeCreateWithIdAndName(/* @NonNull */ String workspaceId, /* @NonNull */ String dataSourceName);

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
        // A null vector is sent as handle 0.
        nativeSetFields(getHandle(), fields != null ? fields.getHandle() : 0L);
    }
    private static native void nativeSetFields(long handle, /* @Nullable */ long fieldsHandle);

    public String getGeodatabaseVersion()
    {
        byte[] handle = nativeGetGeodatabaseVersion(getHandle());
        // Null bytes from the native side map to a null string, not an empty one.
        return (handle != null) ? new String (handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetGeodatabaseVersion(long handle);

    public void setGeodatabaseVersion(/* @NonNull */ String version)
    {
        // The version is passed as a Java String, whereas the getter receives UTF-8 bytes.
        nativeSetGeodatabaseVersion(getHandle(), version);
    }
    private static native void nativeSetGeodatabaseVersion(long handle, /* @NonNull */  String version);

    public String getWorkspaceId()
    {
        byte[] handle = nativeGetWorkspaceId(getHandle());
        return (handle != null) ? new String (handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetWorkspaceId(long handle);

    public String getDataSourceName()
    {
        byte[] handle = nativeGetDataSourceName(getHandle());
        return (handle != null) ? new String (handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetDataSourceName(long handle);

    /**
     * Only the factory in this class uses this constructor.
     */
    private CoreTableSublayerSource() {
        super();
    }
}
