/*
 * Extends CoreAnalysis with viewshed settings. Per-instance angles, distance limits and frustum
 * outline visibility are read and written through the inherited handle, while three colors are
 * static and take no handle. Every setter passes its value straight to native code with no
 * Java-side checks. Instances come from createCoreViewshedFromHandle, which adopts a handle
 * produced elsewhere.
 */
package com.sytenix.internal.jni;

public class CoreViewshed extends CoreAnalysis
{
  /**
   * Static and handle-free, so the color is not tied to any one CoreViewshed; the result is
   * wrapped by CoreColor.createFromHandle.
   */
  public static CoreColor getFrustumOutlineColor()
  {
    return CoreColor.createFromHandle(nativeGetFrustumOutlineColor());
  }

  public static CoreColor getObstructedColor()
  {
    return CoreColor.createFromHandle(nativeGetObstructedColor());
  }

  public static CoreColor getVisibleColor()
  {
    return CoreColor.createFromHandle(nativeGetVisibleColor());
  }

  /**
   * A null color is sent as handle 0; like the getter, this setter acts on no particular instance.
   */
  public static void setFrustumOutlineColor(CoreColor value)
  {
    nativeSetFrustumOutlineColor(value != null ? value.getHandle() : 0L);
  }

  public static void setObstructedColor(CoreColor value)
  {
    nativeSetObstructedColor(value != null ? value.getHandle() : 0L);
  }

  public static void setVisibleColor(CoreColor value)
  {
    nativeSetVisibleColor(value != null ? value.getHandle() : 0L);
  }

  public boolean getFrustumOutlineVisible()
  {
    return nativeGetFrustumOutlineVisible(getHandle());
  }

  public double getHorizontalAngle()
  {
    return nativeGetHorizontalAngle(getHandle());
  }

  public double getMaxDistance()
  {
    return nativeGetMaxDistance(getHandle());
  }

  public double getMinDistance()
  {
    return nativeGetMinDistance(getHandle());
  }

  public double getVerticalAngle()
  {
    return nativeGetVerticalAngle(getHandle());
  }

  public void setFrustumOutlineVisible(boolean value)
  {
    nativeSetFrustumOutlineVisible(getHandle(), value);
  }

  /**
   * The angle is passed unchanged; no unit or range is enforced in Java.
   */
  public void setHorizontalAngle(double value)
  {
    nativeSetHorizontalAngle(getHandle(), value);
  }

  /**
   * Nothing here compares the value with the minimum distance, so Java does not reject a maximum
   * below the minimum.
   */
  public void setMaxDistance(double value)
  {
    nativeSetMaxDistance(getHandle(), value);
  }

  public void setMinDistance(double value)
  {
    nativeSetMinDistance(getHandle(), value);
  }

  public void setVerticalAngle(double value)
  {
    nativeSetVerticalAngle(getHandle(), value);
  }

  /**
   * Handle 0 gives null. The object is built with the implicit constructor, so whether
   * CoreAnalysis has already allocated a handle decides whether CoreAnalysis.nativeDestroy runs
   * before handle is adopted.
   */
  public static CoreViewshed createCoreViewshedFromHandle(long handle)
  {
    if (handle != 0)
    {
      CoreViewshed obj = new CoreViewshed();
      if (obj.mHandle != 0)
        CoreAnalysis.nativeDestroy(obj.mHandle);
      obj.mHandle = handle;
      return obj;
    }

    return null;
  }

  private static native long nativeGetFrustumOutlineColor();

  private static native long nativeGetObstructedColor();

  private static native long nativeGetVisibleColor();

  private static native void nativeSetFrustumOutlineColor(long colorNativeHandle);

  private static native void nativeSetObstructedColor(long colorNativeHandle);

  private static native void nativeSetVisibleColor(long colorNativeHandle);

  private static native boolean nativeGetFrustumOutlineVisible(long nativeHandle);

  private static native double nativeGetHorizontalAngle(long nativeHandle);

  private static native double nativeGetMaxDistance(long nativeHandle);

  private static native double nativeGetMinDistance(long nativeHandle);

  private static native double nativeGetVerticalAngle(long nativeHandle);

  private static native void nativeSetFrustumOutlineVisible(long nativeHandle,boolean valueNativeHandle);

  private static native void nativeSetHorizontalAngle(long nativeHandle,double valueNativeHandle);

  private static native void nativeSetMaxDistance(long nativeHandle,double valueNativeHandle);

  private static native void nativeSetMinDistance(long nativeHandle,double valueNativeHandle);

  private static native void nativeSetVerticalAngle(long nativeHandle,double valueNativeHandle);
}
