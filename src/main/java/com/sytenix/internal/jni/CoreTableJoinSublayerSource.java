/*
 * Describes a native sublayer source that joins two other sublayer sources on a key from each
 * side, using a given join type. It exposes the join type, both field names, both sources and the
 * field list. Accessors pass the inherited handle to static native methods. Instances come either
 * from the join constructor or from the factory, which adopts an existing handle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreTableJoinSublayerSource  extends CoreSublayerSource {
    /**
     * Returns null for a zero handle; otherwise it wraps the handle in an instance built with the
     * private constructor.
     */
    public static CoreTableJoinSublayerSource createCoreTableJoinSublayerSourceFromHandle(long handle) {
        if(handle == 0) return null;
        CoreTableJoinSublayerSource result = new CoreTableJoinSublayerSource();
        if(result.getHandle() != 0) {
            CoreSublayerSource.nativeDestroy(result.getHandle());
        }
        result.mHandle = handle;
        return result;
    }

    public CoreTableJoinSublayerSource(/* @NonNull */ String leftTableKey, CoreSublayerSource leftTableSource, /* @NonNull */ String rightTableKey, CoreSublayerSource rightTableSource, /* @NonNull */ CoreJoinType joinType)
    {
        // A null left or right source is sent as handle 0; the keys and joinType must not be null,
        // since joinType is sent as its integer code.
        mHandle = nativeCreateWithJoin(leftTableKey, leftTableSource != null ? leftTableSource.getHandle() : 0L, rightTableKey, rightTableSource != null ? rightTableSource.getHandle() : 0L, joinType.getValue());
    }
    private static native long nativeCreateWithJoin(/* @NonNull */ String leftTableKey, /* @Nullable */ long leftTableSourceHandle, /* @NonNull */ String rightTableKey, /* @Nullable */ long rightTableSourceHandle, int joinType);

    public CoreJoinType getJoinType()
    {
        return CoreJoinType.fromValue(nativeGetJoinType(getHandle()));
    }
    private static native int nativeGetJoinType(long handle);

    public String getLeftFieldName()
    {
        byte[] handle = nativeGetLeftFieldName(getHandle());
        // Decodes the native bytes as UTF-8, or returns null when none are returned.
        return (handle != null) ? new String (handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetLeftFieldName(long handle);

    public CoreSublayerSource getLeftSublayerSource()
    {
        // Each call asks the native side again and hands the returned handle to the base class
        // factory.
        return CoreSublayerSource.createFromHandle(nativeGetLeftSublayerSource(getHandle()));
    }
    private static native long nativeGetLeftSublayerSource(long handle);

    public String getRightFieldName()
    {
        byte[] handle = nativeGetRightFieldName(getHandle());
        return (handle != null) ? new String (handle, StandardCharsets.UTF_8) : null;
    }
    private static native byte[] nativeGetRightFieldName(long handle);

    public CoreSublayerSource getRightSublayerSource()
    {
        return CoreSublayerSource.createFromHandle(nativeGetRightSublayerSource(getHandle()));
    }
    private static native long nativeGetRightSublayerSource(long handle);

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
        nativeSetFields(getHandle(), fields != null ? fields.getHandle() : 0L);
    }
    private static native void nativeSetFields(long handle, /* @Nullable */ long fieldsHandle);

    private CoreTableJoinSublayerSource() {
        super();
    }
}
