/*
 * Wraps a native line-of-sight analysis between an observer point and a target point. Getters wrap
 * returned point handles as CorePoint, and setters pass point handles, with null sent as 0.
 */
package com.sytenix.internal.jni;

public class CoreLocationLineOfSight extends CoreLineOfSight {
    public CoreLocationLineOfSight(CorePoint observerLocation, CorePoint targetLocation) {
        // A null point is passed to native code as handle 0.
        long observerLocationHandle = observerLocation != null ? observerLocation.getHandle() : 0;
        long targetLocationHandle = targetLocation != null ? targetLocation.getHandle() : 0;
        long handle = nativeCreateWithLocations( observerLocationHandle,  targetLocationHandle);
        mHandle = handle;
    }

    private CoreLocationLineOfSight() {
    }

    public static CoreLocationLineOfSight createCoreLocationLineOfSightFromHandle(long handle) {
        // Handle 0 yields null; otherwise the instance from the private constructor releases any
        // native object it already holds and then adopts the given handle.
        if(handle == 0) {
            return null;
        }
        CoreLocationLineOfSight instance = new CoreLocationLineOfSight();
        if(instance.mHandle != 0) {
            CoreLocationLineOfSight.nativeDestroy(instance.mHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    /**
     * Each call builds a CorePoint from the handle the native getter returns, instead of caching
     * one.
     */
    public CorePoint getObserverLocation() {
        long handle = nativeGetObserverLocation(getHandle());
        return CorePoint.createCorePointFromHandle(handle);
    }

    public CorePoint getTargetLocation() {
        long handle = nativeGetTargetLocation(getHandle());
        return CorePoint.createCorePointFromHandle(handle);
    }

    public void setObserverLocation(CorePoint value) {
        long valueHandle = value != null ? value.getHandle() : 0;
        nativeSetObserverLocation(getHandle(), valueHandle);
    }

    public void setTargetLocation(CorePoint value) {
        long valueHandle = value != null ? value.getHandle() : 0;
        nativeSetTargetLocation(getHandle(), valueHandle);
    }

    private static native long nativeCreateWithLocations(long observerLocation, long targetLocation);

    private static native long nativeGetObserverLocation(long mHandle);

    private static native long nativeGetTargetLocation(long mHandle);

    private static native void nativeSetObserverLocation(long mHandle, long value);

    private static native void nativeSetTargetLocation(long mHandle, long value);
}
