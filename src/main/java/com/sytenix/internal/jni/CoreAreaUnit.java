/*
 * Area unit subtype of CoreUnit whose native object is made from a unit id or from a linear unit.
 * Its methods pass the handle to native routines that convert between area units or to and from
 * square meters. The private no-arg constructor allocates nothing, so createCoreAreaUnitFromHandle
 * can wrap an existing handle.
 */
package com.sytenix.internal.jni;

public class CoreAreaUnit extends CoreUnit
{
  public CoreAreaUnit(CoreLinearUnit arg)
  {
    // A null linear unit is sent as handle 0.
    mHandle = nativeCreateFromLinearUnit((arg != null ? arg.getHandle() : 0));
  }

//------------------------------------------------------------------------------

  public static CoreAreaUnit createCoreAreaUnitFromHandle(long handle) {
    if (handle != 0) {

      CoreAreaUnit result = new CoreAreaUnit();

      // Releases any handle already present before the given one is stored.
      if (result.mHandle != 0)
        CoreUnit.nativeDestroy(result.mHandle);

      result.mHandle = handle;

      return result;
    }

    return null;
  }

//------------------------------------------------------------------------------

  public double convertFrom(CoreAreaUnit fromUnit, double value) {
    // A null source unit is sent as handle 0, and the value is forwarded as is.
    return nativeConvertFrom(getHandle(), (fromUnit != null ? fromUnit.getHandle() : 0), value);
  }

//------------------------------------------------------------------------------

  public double convertTo(CoreAreaUnit toUnit, double value) {
    // A null target unit is sent as handle 0.
    return nativeConvertTo(getHandle(), (toUnit != null ? toUnit.getHandle() : 0), value);
  }

//------------------------------------------------------------------------------

  public double fromSquareMeters(double value) {
    return nativeFromSquareMeters(getHandle(), value);
  }

//------------------------------------------------------------------------------

  public CoreAreaUnitId getAreaUnitId() {
    // The native int is mapped with CoreAreaUnitId.fromValue.
    return CoreAreaUnitId.fromValue(nativeGetAreaUnitId(getHandle()));
  }

//------------------------------------------------------------------------------

  public double toSquareMeters(double value) {
    return nativeToSquareMeters(getHandle(), value);
  }

//------------------------------------------------------------------------------

  public CoreAreaUnit(CoreAreaUnitId unitId)
  {
    // unitId must not be null because getValue is called on it.
    mHandle = nativeCreate(unitId.getValue());
  }

//------------------------------------------------------------------------------

  private CoreAreaUnit()
  {
  }

  private static native double nativeConvertFrom(long handle, long fromUnit, double value);

  private static native double nativeConvertTo(long handle, long toUnit, double value);

  private static native long nativeCreate(int unitId);

  private static native long nativeCreateFromLinearUnit(long unit);

  private static native double nativeFromSquareMeters(long handle, double areaInMeters);

  private static native int nativeGetAreaUnitId(long handle);

  private static native double nativeToSquareMeters(long handle, double area);
}
