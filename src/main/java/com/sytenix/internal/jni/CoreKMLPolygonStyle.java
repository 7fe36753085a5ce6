package com.sytenix.internal.jni;

/**
 * Describes the appearance of Polygon and MultiGeometry components of a
 * KMLGeometry.
 */
public class CoreKMLPolygonStyle extends CoreKMLColorStyle {

  /**
   * Constructor
   *
   * @param color - color of the polygon fill
   */
  public CoreKMLPolygonStyle(CoreColor color) {

    super();
    // A null color reaches native code as handle 0. The handle returned here replaces whatever
    // value mHandle held after super().
    mHandle = nativeCreateWithFillColor(color != null? color.getHandle() : 0);
  }

  /**
   * Creates an instance of CoreKMLPolygonStyle from the given native handle.
   *
   * @param handle the native pointer
   * @return the new CoreKMLPolygonStyle instance
   */
  public static CoreKMLPolygonStyle createCoreKMLPolygonStyleFromHandle(long handle) {
    // return null if native pointer is null
    if (handle == 0) {
      return null;
    }
    // use the default constructor to create the instance
    CoreKMLPolygonStyle instance = new CoreKMLPolygonStyle();
    // dispose of the default native pointer before replacing it
    if (instance.mHandle != 0) {
      // The private constructor makes no native call, so any non-zero handle here was set while
      // the superclass was being constructed.
      CoreKMLColorStyle.nativeDestroy(instance.mHandle);
    }
    // set the new native pointer
    instance.mHandle = handle;

    return instance;
  }

  /**
   * Determines whether the surface (if any) is filled with color.
   *
   */
  public boolean getIsFilled() {
    return nativeGetIsFilled(getHandle());
  }

  /**
   * Determines whether the outline (if any) is stroked with color.
   *
   */
  public boolean getIsOutlined() {
    return nativeGetIsOutlined(getHandle());
  }

  /**
   * Determines whether the surface (if any) is filled with color.
   *
   * @param filled a filled
   *
   */
  public void setIsFilled(boolean filled) {

    nativeSetIsFilled(getHandle(), filled);
  }

  /**
   * Determines whether the outline (if any) is stroked with color.
   *
   * @param outlined a outlined
   *
   */
  public void setIsOutlined(boolean outlined) {

    nativeSetIsOutlined(getHandle(), outlined);
  }

  /**
   * Constructs a KMLPolygonStyle.
   */
  private CoreKMLPolygonStyle() {
    // Creates no native style. mHandle is expected to be assigned by
    // createCoreKMLPolygonStyleFromHandle. Because this constructor is private, outside callers
    // cannot get an instance without a handle.
    super();
  }

  private static native long nativeCreateWithFillColor(long colorHandle);

  private static native boolean nativeGetIsFilled(long handle);

  private static native boolean nativeGetIsOutlined(long handle);

  private static native void nativeSetIsFilled(long handle, boolean filled);

  private static native void nativeSetIsOutlined(long handle, boolean outlined);

}
