package com.sytenix.internal.jni;

//! A linear unit type parameter for GP task execution.
//! 
public class CoreGeoprocessingLinearUnit extends CoreGeoprocessingParameter {
    //! Creates a CoreGeoprocessingLinearUnit instance with input handle.
    // @param handle The native handle.
    // @return The CoreGeoprocessingLinearUnit instance, or null if the handle is 0.
    //
    public static CoreGeoprocessingLinearUnit createCoreGeoprocessingLinearUnitFromHandle(long handle) {
        if (handle != 0)
        {
            // The default-constructed native object is destroyed before the passed handle is
            // adopted, so nothing is left unreleased.
            CoreGeoprocessingLinearUnit coreGeoprocessingLinearUnit = new CoreGeoprocessingLinearUnit();
            if (coreGeoprocessingLinearUnit.mHandle != 0)
            {
                nativeDestroy(coreGeoprocessingLinearUnit.mHandle);
            }
            coreGeoprocessingLinearUnit.mHandle = handle;
            return coreGeoprocessingLinearUnit;
        }
        return null;
    }

    /**
     * Default constructor.
     */
    public CoreGeoprocessingLinearUnit() {mHandle = nativeCreate();
    }

    /**
     * Constructs with the provided distance.
     * @param distance The distance.
     */
    public CoreGeoprocessingLinearUnit(double distance) {mHandle = nativeCreateWithDistance(distance);
    }

    /**
     * Constructs with the provided value and geoprocessing unit.
     * @param distance The distance.
     * @param coreGeoprocessingLinearUnits The unit.
     */
    public CoreGeoprocessingLinearUnit(double distance, CoreGeoprocessingLinearUnits coreGeoprocessingLinearUnits) {mHandle = nativeCreateWithDistanceAndGeoprocessingUnit(distance, coreGeoprocessingLinearUnits.getValue());
    }

    /**
     * Constructs with the provided distance and LinearUnit.
     * @param distance The distance.
     * @param linearUnit The LinearUnit.
     */
    public CoreGeoprocessingLinearUnit(double distance, CoreLinearUnit linearUnit) {mHandle = nativeCreateWithDistanceAndUnit(distance, linearUnit != null ? linearUnit.getHandle() : 0);
    }

    /**
     * Constructs with the provided value and LinearUnitId.
     * @param distance The distance.
     * @param coreLinearUnitId The unit id.
     */
    public CoreGeoprocessingLinearUnit(double distance, CoreLinearUnitId coreLinearUnitId) {mHandle = nativeCreateWithDistanceAndUnitId(distance, coreLinearUnitId.getValue());
    }

    /**
     * The distance of the parameter. 
     */
    public double getDistance() {
        return nativeGetDistance(this.getHandle());
    }

    /**
     * The distance of the parameter.  Setter.
     * @param distance
     */
    public void setDistance(double distance) {
        nativeSetDistance(this.getHandle(), distance);
    }

    /**
     * The unit of the parameter. 
     */
    public CoreGeoprocessingLinearUnits getUnit() {
        // A native number with no matching constant goes to throwUnsupported rather than UNKNOWN.
        return CoreGeoprocessingLinearUnits.fromValue(nativeGetUnit(this.getHandle()));
    }

    /**
     * The unit of the parameter.  Setter.
     * @param dataUnit
     */
    public void setUnit(CoreGeoprocessingLinearUnits dataUnit) {
        // A null unit throws NullPointerException before any native call.
        nativeSetUnit(this.getHandle(), dataUnit.getValue());
    }

    /**
     * Read-only. Equivalent LinearUnit instance. 
     */
    public CoreLinearUnit getLinearUnit() {
        // Derived from the distance's unit and cannot be set.
        return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetLinearUnit(this.getHandle()));
    }

    //Native method declarations

    private static native long nativeCreate();

    private static native long nativeCreateWithDistance(double distance);

    private static native long nativeCreateWithDistanceAndGeoprocessingUnit(double distance, int geoprocessingUnit);

    private static native long nativeCreateWithDistanceAndUnit(double distance, long linearUnit);

    private static native long nativeCreateWithDistanceAndUnitId(double distance, int linearUnitId);

    private static native double nativeGetDistance(long handle);

    private static native long nativeGetLinearUnit(long handle);

    private static native int nativeGetUnit(long handle);

    private static native void nativeSetDistance(long handle, double distance);

    private static native void nativeSetUnit(long handle, int geoprocessingUnit);
}
