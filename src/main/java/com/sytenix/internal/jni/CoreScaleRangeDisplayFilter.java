package com.sytenix.internal.jni;

public class CoreScaleRangeDisplayFilter extends CoreDisplayFilter {

  /**
   * minScale and maxScale go to native exactly as given. Nothing here checks that one is below the
   * other.
   */
  public CoreScaleRangeDisplayFilter(String filterId, String displayName, double minScale, double maxScale) {
    mHandle = nativeCreateWithScaleRange(filterId, displayName, minScale, maxScale);
  }

  /**
   * Wraps an existing native handle. A zero handle gives null, not an empty wrapper.
   */
  public static CoreScaleRangeDisplayFilter createCoreScaleRangeDisplayFilterFromHandle(long handle) {
    if(handle != 0) {
      CoreScaleRangeDisplayFilter coreScaleRangeDisplayFilter = new CoreScaleRangeDisplayFilter();
      // Note: It's possible that the object already has a handle - it can
      //       either be from the mHandle initialization with nullptr
      //       in the constructor or if it was created earlier. We need to
      //       delete it then before using the new handle to avoid leaks.
      if(coreScaleRangeDisplayFilter.mHandle != 0) {
        CoreDisplayFilter.nativeDestroy(coreScaleRangeDisplayFilter.mHandle);
      }
      coreScaleRangeDisplayFilter.mHandle = handle;
      return coreScaleRangeDisplayFilter;
    }
    return null;
  }


  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public void setMaxScale(double maxScale) {
    nativeSetMaxScale(getHandle(), maxScale);
  }

  public void setMinScale(double minScale) {
    nativeSetMinScale(getHandle(), minScale);
  }


  /**
   * Sets no handle, so a handle can be attached without first allocating a native filter.
   */
  private CoreScaleRangeDisplayFilter() {
  }


  private static native long nativeCreateWithScaleRange(String filterId, String displayName, double minScale, double maxScale);


  private static native double nativeGetMaxScale(long mHandle);

  private static native double nativeGetMinScale(long mHandle);


  private static native void nativeSetMaxScale(long mHandle, double value);

  private static native void nativeSetMinScale(long mHandle, double value);
}
