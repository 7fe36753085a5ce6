/*
 * Wraps a native multi-value geoprocessing parameter, which holds an element type and a vector of
 * values, through static native calls keyed by the held handle. Public constructors allocate the
 * native object, while the handle factory adopts one created natively. Disposal is inherited from
 * the base parameter class.
 */
package com.sytenix.internal.jni;

public class CoreGeoprocessingMultiValue extends CoreGeoprocessingParameter {

  public CoreGeoprocessingMultiValue(CoreGeoprocessingParameterType valueType, CoreVector values) {
    // A null vector is sent as handle 0. The implicit super() runs first, so the base constructor
    // sees the handle still at 0.
    mHandle = nativeCreateWithValues(valueType.getValue(), values != null ? values.getHandle() : 0);
  }

  private CoreGeoprocessingMultiValue() {
    super();
  }

  public static CoreGeoprocessingMultiValue createCoreGeoprocessingMultiValueFromHandle(long handle) {{
    if (handle != 0) {
      CoreGeoprocessingMultiValue result = new CoreGeoprocessingMultiValue();

      // The private constructor allocates nothing, so the handle is 0 here and this destroy is
      // skipped.
      if (result.getHandle() != 0) {
        CoreGeoprocessingParameter.nativeDestroy(result.getHandle());
      }

      result.mHandle = handle;

      return result;
    } else {
      return null;
    }
  }}

  public CoreGeoprocessingParameterType getValueParameterType() {
    return CoreGeoprocessingParameterType.fromValue(nativeGetValueParameterType(getHandle()));
  }

  public CoreVector getValues() {
    return CoreVector.createCoreVectorFromHandle(nativeGetValues(getHandle()));
  }

  public void setValues(CoreVector value) {
    nativeSetValues(getHandle(), value != null ? value.getHandle() : 0);
  }

  public CoreGeoprocessingMultiValue(CoreGeoprocessingParameterType valueType) {
    mHandle = nativeCreateWithType(valueType.getValue());
  }

  private static native long nativeCreateWithType(int valueType);

  private static native int nativeGetValueParameterType(long handle);

  private static native long nativeGetValues(long handle);

  private static native void nativeSetValues(long handle, long value);

  private static native long nativeCreateWithValues(int valueType, long values);
}
