/*
 * Wraps a native location data source through the inherited mHandle; the source holds a list of
 * locations, a current index into that list and an iteration rate. The list can be set directly as
 * a CoreVector, or built from a polyline with or without simulation parameters, and it is read
 * back as a CoreVector. The index and the rate are plain values, read and written straight through
 * native calls.
 */
package com.sytenix.internal.jni;

public class CoreSimulatedLocationDataSource extends CoreLocationDataSource {

    public CoreSimulatedLocationDataSource() {
        super();
        mHandle = nativeCreate();
    }

    public static CoreSimulatedLocationDataSource createCoreSimulatedLocationDataSourceFromHandle(
            long handle) {
        if (handle != 0L) {
            // The throwaway native source from the no-arg constructor is released with
            // CoreLocationDataSource.nativeDestroy before the handle is adopted, and handle 0
            // gives null.
            CoreSimulatedLocationDataSource result = new CoreSimulatedLocationDataSource();
            if (result.mHandle != 0L) {
                CoreLocationDataSource.nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public int getCurrentLocationIndex() {
        // Returns whatever index native code holds; the Java side does no range check.
        return nativeGetCurrentLocationIndex(this.getHandle());
    }

    public double getIterationRate() {
        return nativeGetIterationRate(this.getHandle());
    }

    public CoreVector getLocations() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLocations(this.getHandle()));
    }

    public void setCurrentLocationIndex(int currentLocationIndex) {
        // The index is passed unchanged, with no range check on the Java side.
        nativeSetCurrentLocationIndex(this.getHandle(), currentLocationIndex);
    }

    public void setIterationRate(double iterationRate) {
        // The rate is a double passed unchanged, with no range check on the Java side.
        nativeSetIterationRate(this.getHandle(), iterationRate);
    }

    public void setLocations(CoreVector locations) {
        // A null vector is sent as handle 0.
        nativeSetLocations(this.getHandle(), locations != null?locations.getHandle(): 0);
    }

    public void setLocationsWithPolyline(CorePolyline polyline) {
        // The locations come from the polyline, and a null polyline is sent as handle 0.
        nativeSetLocationsWithPolyline(this.getHandle(), polyline != null?polyline.getHandle(): 0);
    }

    public void setLocationsWithPolylineAndParameters(CorePolyline polyline,
                                                      CoreSimulationParameters parameters) {
        // A null polyline and a null parameters object each become handle 0 separately, so either
        // one can be null alone.
        nativeSetLocationsWithPolylineAndParameters(this.getHandle(), polyline != null?polyline.getHandle(): 0,
                parameters != null?parameters.getHandle(): 0);
    }

    private static native long nativeCreate();

    private static native int nativeGetCurrentLocationIndex(long nativeHandle);

    private static native double nativeGetIterationRate(long nativeHandle);

    private static native long nativeGetLocations(long nativeHandle);

    private static native void nativeSetCurrentLocationIndex(long nativeHandle,
                                                             int currentLocationIndex);

    private static native void nativeSetIterationRate(long nativeHandle, double iterationRate);

    private static native void nativeSetLocations(long nativeHandle, long locations);

    private static native void nativeSetLocationsWithPolyline(long nativeHandle, long polyline);

    private static native void nativeSetLocationsWithPolylineAndParameters(long nativeHandle,
                                                                           long polyline,
                                                                           long parameters);
}
