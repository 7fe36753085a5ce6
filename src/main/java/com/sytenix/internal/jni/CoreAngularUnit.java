/*
 * Wraps a native angular unit that is either created from a CoreAngularUnitId or adopted from a
 * handle, and forwards unit conversions to native code using the handle held by CoreUnit.
 */
package com.sytenix.internal.jni;

public class CoreAngularUnit extends CoreUnit {

    /**
     * A zero handle gives null; otherwise any native object the base constructor made is destroyed
     * before the given handle is stored.
     */
    public static CoreAngularUnit createCoreAngularUnitFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        final CoreAngularUnit instance = new CoreAngularUnit();
        final long previousHandle = instance.mHandle;
        if (previousHandle != 0) {
            CoreUnit.nativeDestroy(previousHandle);
        }
        instance.mHandle = handle;
        return instance;
    }

    public double convertFrom(CoreAngularUnit fromUnit, double value) {
        // A null unit is passed as handle 0, and native code computes the result from both handles
        // and the value.
        return nativeConvertFrom(getHandle(), (fromUnit == null) ? 0 : fromUnit.getHandle(), value);
    }

    public double convertTo(CoreAngularUnit toUnit, double value) {
        return nativeConvertTo(getHandle(), (toUnit == null) ? 0 : toUnit.getHandle(), value);
    }

    public double fromRadians(double radians) {
        return nativeFromRadians(getHandle(), radians);
    }

    public CoreAngularUnitId getAngularUnitId() {
        return CoreAngularUnitId.fromValue(nativeGetAngularUnitId(getHandle()));
    }

    public double toRadians(double degrees) {
        return nativeToRadians(getHandle(), degrees);
    }

    private static native double nativeConvertFrom(long nativeHandle, long UnitHandle, double valueHandle);

    private static native double nativeConvertTo(long nativeHandle, long UnitHandle, double valueHandle);

    private static native long nativeCreate(int AngularUnitIdHandle);

    private static native double nativeFromRadians(long nativeHandle, double radiansHandle);

    private static native int nativeGetAngularUnitId(long nativeHandle);

    private static native double nativeToRadians(long nativeHandle, double degreesHandle);

    /**
     * Used only by the factory, which then installs an adopted handle.
     */
    private CoreAngularUnit() {
        super();
    }

    /**
     * unitId must be non-null because its getValue supplies the code sent to nativeCreate; for
     * example, DEGREES sends 9102.
     */
    public CoreAngularUnit(CoreAngularUnitId unitId) {
        mHandle = nativeCreate(unitId.getValue());
    }
}
