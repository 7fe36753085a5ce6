/*
 * Wraps a native geotrigger feed whose input is a location data source and whose optional filter
 * is an Arcade expression. Getters wrap the returned native handles through the matching
 * factories, and setters pass argument handles, with null sent as 0.
 */
package com.sytenix.internal.jni;

public class CoreLocationGeotriggerFeed extends CoreGeotriggerFeed {
    public CoreLocationGeotriggerFeed() {
        long handle = nativeCreate();
        mHandle = handle;
    }

    public CoreLocationGeotriggerFeed(CoreLocationDataSource locationDataSource) {
        // A null data source is passed to native code as handle 0.
        long locationDataSourceHandle = locationDataSource != null ? locationDataSource.getHandle() : 0;
        long handle = nativeCreateWithLocationDataSource( locationDataSourceHandle);
        mHandle = handle;
    }

    public static CoreLocationGeotriggerFeed createCoreLocationGeotriggerFeedFromHandle(long handle) {
        // Handle 0 yields null.
        if(handle == 0) {
            return null;
        }
        // The public no-argument constructor creates a native feed through nativeCreate. That
        // fresh handle is destroyed here before the instance adopts the supplied one, so the extra
        // native object is not kept alive.
        CoreLocationGeotriggerFeed instance = new CoreLocationGeotriggerFeed();
        if(instance.mHandle != 0) {
            CoreLocationGeotriggerFeed.nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    public CoreArcadeExpression getFilter() {
        long handle = nativeGetFilter(getHandle());
        return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(handle);
    }

    public CoreLocationDataSource getLocationDataSource() {
        long handle = nativeGetLocationDataSource(getHandle());
        return CoreLocationDataSource.createFromHandle(handle);
    }

    public void setFilter(CoreArcadeExpression value) {
        // Passing null sends handle 0 to native code.
        long valueHandle = value != null ? value.getHandle() : 0;
        nativeSetFilter(getHandle(), valueHandle);
    }

    public void setLocationDataSource(CoreLocationDataSource value) {
        long valueHandle = value != null ? value.getHandle() : 0;
        nativeSetLocationDataSource(getHandle(), valueHandle);
    }

    private static native long nativeCreate();

    private static native long nativeCreateWithLocationDataSource(long locationDataSource);

    private static native long nativeGetFilter(long mHandle);

    private static native long nativeGetLocationDataSource(long mHandle);

    private static native void nativeSetFilter(long mHandle, long value);

    private static native void nativeSetLocationDataSource(long mHandle, long value);
}
