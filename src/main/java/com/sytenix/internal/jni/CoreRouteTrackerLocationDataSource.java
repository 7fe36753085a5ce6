package com.sytenix.internal.jni;

/**
 * Location data source built from a route tracker and an origin data source. It uses the base
 * class handle and the base class destroy.
 */
public class CoreRouteTrackerLocationDataSource extends CoreLocationDataSource {
    /**
     * Creates a CoreRouteTrackerLocationDataSource object from its handle
     * This method will attempt to destroy the existing java layer
     * object before replacing it with the new one
     * @param handle The handle of the new CoreRouteTrackerLocationDataSource
     **/
    public static CoreRouteTrackerLocationDataSource createCoreRouteTrackerLocationDataSourceFromHandle(long handle) {
        // A zero handle yields null. A non-zero handle becomes owned by the returned object.
        if (handle != 0) {
            CoreRouteTrackerLocationDataSource newObject = new CoreRouteTrackerLocationDataSource();
            if (newObject.mHandle != 0)
                CoreLocationDataSource.nativeDestroy(newObject.mHandle);
            newObject.mHandle = handle;
            return newObject;
        } else {
            return null;
        }
    }

    /**
     * Private; within this class it is used only by the factory, which sets the handle afterwards.
     */
    private CoreRouteTrackerLocationDataSource() {
    }

    public CoreRouteTrackerLocationDataSource(CoreRouteTracker routeTracker, CoreLocationDataSource originLocationDataSource) {
        // A null tracker or a null origin source is passed to native code as handle 0.
        mHandle =  nativeCreateWithRouteTracker((routeTracker != null ? routeTracker.getHandle() : 0), (originLocationDataSource != null ? originLocationDataSource.getHandle() : 0));
    }

    private static native long nativeCreateWithRouteTracker(long routeTrackerHandle, long originLocationDataSourceHandle);

}
