/*
 * Wraps a native coded-value domain description. It is created from a name, a field type and an
 * array of coded values, or adopted from an existing handle, and its value list is read and
 * replaced as CoreVector handles.
 */
package com.sytenix.internal.jni;

public class CoreCodedValueDomainDescription extends CoreDomainDescription {
  public CoreCodedValueDomainDescription(String name, final CoreFieldType type, CoreArray codedValues) {
    // type must be non-null because its getValue is called first; a null codedValues array is sent
    // as handle 0.
    mHandle = nativeCreateWithNameTypeAndValues(name, type.getValue(), codedValues != null ? codedValues.getHandle() : 0);
  }

  public static CoreCodedValueDomainDescription createCoreCodedValueDomainDescriptionFromHandle(long handle) {
    if (handle != 0) {
      final CoreCodedValueDomainDescription instance = new CoreCodedValueDomainDescription();

      long prevHandle = instance.mHandle;
      if (prevHandle != 0) {
        nativeDestroy(prevHandle);
      }

      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  public CoreVector getValues() {
    return CoreVector.createCoreVectorFromHandle(nativeGetValues(getHandle()));
  }

  public void setValues(CoreVector value) {
    nativeSetValues(getHandle(), value != null ? value.getHandle() : 0);
  }

  private CoreCodedValueDomainDescription() {
    super();
  }

  private static native long nativeCreateWithNameTypeAndValues(String name, int type, long values);

  private static native long nativeGetValues(long handle);

  private static native void nativeSetValues(long handle, long value);
}
