/*
 * Wraps a native linear unit and converts values between it, other linear units and meters through
 * native calls. A unit is built from a CoreLinearUnitId, derived from a CoreAreaUnit, or adopted
 * from a handle. The handle factory returns null for zero, while the public constructors store
 * whatever native creation returns.
 */
package com.sytenix.internal.jni;

/**
 *A unit of linear measurement such as meter, kilometer, decimeter, centimeter, millimeter, mile, yard, or feet.
 *
 */
public class CoreLinearUnit extends CoreUnit
{

    private CoreLinearUnit() {}

    public static CoreLinearUnit createCoreLinearUnitFromHandle(long handle)
    {
        if (handle != 0) {
            CoreLinearUnit returnValue = new CoreLinearUnit();

            // Dispose of the current handle.
            long previousHandle = returnValue.getHandle();
            if (previousHandle != 0)
                CoreUnit.nativeDestroy(previousHandle);
            returnValue.mHandle = handle;
            return returnValue;
        }
        else
            return null;

    }

    private static native double nativeConvertFrom( long nativeHandle, long unit, double value_ );
    /**
     * A null unit passes handle zero to native code, which does the arithmetic itself.
     */
    public double convertFrom(CoreLinearUnit unit, double value_) {
        long unit_handle = (unit != null ? unit.getHandle() : 0);
        double return_ = nativeConvertFrom(getHandle(), unit_handle, value_);

        return return_;
    }

    private static native double nativeConvertTo( long nativeHandle, long unit, double value_ );
    public double convertTo(CoreLinearUnit unit, double value_) {
        long unit_handle = (unit != null ? unit.getHandle() : 0);
        double return_ = nativeConvertTo(getHandle(), unit_handle, value_);

        return return_;
    }

    private static native double nativeFromMeters( long nativeHandle, double meters );
    /**
     * Meter conversions use only this unit's own handle, with no second unit.
     */
    public double fromMeters(double meters) {
        double return_ = nativeFromMeters(getHandle(), meters);
        return return_;
    }

    private static native int nativeGetLinearUnitId (long nativeHandle);
    public CoreLinearUnitId getLinearUnitId() {
        int return_ = nativeGetLinearUnitId(getHandle());
        // The int is mapped through CoreLinearUnitId.fromValue.
        return CoreLinearUnitId.fromValue(return_);
    }

    private static native double nativeToMeters( long nativeHandle, double value_ );
    public double toMeters(double value_) {
        double return_ = nativeToMeters(getHandle(), value_);
        return return_;
    }

    private static native long nativeCreateFromAreaUnit( long areaUnit );
    /**
     * A null area unit is sent as handle zero.
     */
    public CoreLinearUnit(CoreAreaUnit areaUnit) {
        super();
        long areaUnit_handle = (areaUnit != null ? areaUnit.getHandle() : 0);
        mHandle = nativeCreateFromAreaUnit(areaUnit_handle);
    }

    private static native long nativeCreate( int unitId );
    public CoreLinearUnit(CoreLinearUnitId unitId) {
        super();
        // unitId is dereferenced here, so a null argument throws NullPointerException before any
        // native call. The value sent is getValue(), not the enum ordinal.
        int unitId_ordinal = unitId.getValue();
        mHandle = nativeCreate(unitId_ordinal);
    }

}
