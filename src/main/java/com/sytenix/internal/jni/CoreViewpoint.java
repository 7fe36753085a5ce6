/*
 * Wraps a native viewpoint whose target is either a center point with a scale or a bounding
 * geometry, optionally with a rotation and a camera. Each parameterized constructor calls the
 * native creator that matches its arguments and turns null object arguments into handle 0.
 * fromJSON and the from-handle factory instead adopt a handle made by native code. Getters return
 * wrappers or values read through the handle, toJSON produces UTF-8 text from native code, and
 * release happens once through close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreViewpoint implements Closeable, CoreJSONSerializable
{
  public CoreCamera getCamera()
  {
    return CoreCamera.createCoreCameraFromHandle(nativeGetCamera(getHandle()));
  }

  public long getHandle()
  {
    return mHandle;
  }

  public long getHash()
  {
    return nativeGetHash(getHandle());
  }

  public double getRotation()
  {
    return nativeGetRotation(getHandle());
  }

  /**
   * Wrapped through CoreGeometry.createFromHandle, so that factory, not this method, decides the
   * concrete geometry type.
   */
  public CoreGeometry getTargetGeometry()
  {
    return CoreGeometry.createFromHandle(nativeGetTargetGeometry(getHandle()));
  }

  public double getTargetScale()
  {
    return nativeGetTargetScale(getHandle());
  }

  @Override
  public CoreDictionary getUnknownJSON()
  {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  @Override
  public CoreDictionary getUnsupportedJSON()
  {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  /**
   * The native int is converted with CoreViewpointType.fromValue: -1 yields UNKNOWN, 0 yields
   * CENTERANDSCALE and 1 yields BOUNDINGGEOMETRY.
   */
  public CoreViewpointType getViewpointType()
  {
    return CoreViewpointType.fromValue(nativeGetViewpointType(getHandle()));
  }

  /**
   * Null bytes from native give null; otherwise the JSON is decoded as UTF-8.
   */
  @Override
  public String toJSON()
  {
    byte[] bytes = nativeToJSON(getHandle());
    if (bytes != null)
      return new String(bytes, StandardCharsets.UTF_8);

    return null;
  }

  protected long mWeakGlobalReferenceHelper;
  
  /**
   * Ensures ArcGISEnvironment.initialize() has run before any native creator or getter of this
   * class is reached.
   */
  static
  {
    ArcGISEnvironment.initialize();
  }
  
  protected long mHandle;

  /**
   * Handle 0 yields null. The no-arg constructor leaves mHandle at 0, so the nonzero check finds
   * nothing to destroy here.
   */
  public static CoreViewpoint createCoreViewpointFromHandle(long handle)
  {
    if (handle != 0)
    {
      CoreViewpoint obj = new CoreViewpoint();
      if (obj.mHandle != 0)
        nativeDestroy(obj.mHandle);
      obj.mHandle = handle;
      return obj;
    }

    return null;
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * compareAndSet makes release one-shot across close, dispose and the finalizer; mHandle is
   * zeroed afterwards.
   */
  private void disposeInner()
  {
    if (mDisposed.compareAndSet(false, true))
    {
      if (getHandle() != 0L)
      {
        nativeDestroy(getHandle());
      }
      mHandle = 0L;
    }
  }

  /**
   * Returns null whenever native parsing yields handle 0, instead of throwing in Java.
   */
  public static CoreViewpoint fromJSON(String json)
  {
    return createCoreViewpointFromHandle(nativeFromJSON(json));
  }

  @Override
  public void close()
  {
    dispose();
  }

  public void dispose()
  {
    disposeInner();
  }

  /**
   * Compares natively by handle, sending a null other as 0. This overloads Object.equals rather
   * than overriding it, so it is chosen only when the argument's static type is CoreViewpoint.
   */
  public boolean equals(CoreViewpoint other)
  {
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0L);
  }

  /**
   * Releases an unclosed viewpoint, reports any Exception on standard error instead of rethrowing,
   * and always runs the superclass finalizer.
   */
  @Override
  public void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception ex)
    {
      System.err.println("Error - exception thrown in finalizer of CoreViewpoint.\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  private static native long nativeGetCamera(long nativeHandle);

  private static native long nativeGetHash(long nativeHandle);

  private static native double nativeGetRotation(long nativeHandle);

  private static native long nativeGetTargetGeometry(long nativeHandle);

  private static native double nativeGetTargetScale(long nativeHandle);

  private static native long nativeGetUnknownJSON(long nativeHandle);

  private static native long nativeGetUnsupportedJSON(long nativeHandle);

  private static native int nativeGetViewpointType(long nativeHandle);

  private static native byte[] nativeToJSON(long nativeHandle);

  private static native long nativeCreateWithPointScaleCamera(long centerNativeHandle,double targetScaleNativeHandle,long cameraNativeHandle);

  private static native long nativeFromJSON(String jsonNativeHandle);

  private static native boolean nativeEquals(long nativeHandle,long otherNativeHandle);

  public static native void nativeDestroy(long nativeHandle);

  private static native long nativeCreateWithCenterPointScale(long centerNativeHandle,double targetScaleNativeHandle);

  private static native long nativeCreateWithCenterPointScaleRotation(long centerNativeHandle,double targetScaleNativeHandle,double rotationNativeHandle);

  private static native long nativeCreateWithCenterPointScaleRotationCamera(long centerNativeHandle,double targetScaleNativeHandle,double rotationNativeHandle,long rotateCameraNativeHandle);

  private static native long nativeCreateWithExtent(long targetExtentNativeHandle);

  private static native long nativeCreateWithExtentCamera(long targetExtentNativeHandle,long cameraNativeHandle);

  private static native long nativeCreateWithExtentRotation(long targetExtentNativeHandle,double rotationNativeHandle);

  private static native long nativeCreateWithExtentRotationCamera(long targetExtentNativeHandle,double rotationNativeHandle,long cameraNativeHandle);

  private static native long nativeCreateWithLatLongScale(double latitudeNativeHandle,double longitudeNativeHandle,double targetScaleNativeHandle);

  private static native long nativeCreateWithLatLongScaleCamera(double latitudeNativeHandle,double longitudeNativeHandle,double targetScaleNativeHandle,long cameraNativeHandle);

  /**
   * Makes a wrapper with no native object; the factory uses it and then assigns a handle.
   */
  public CoreViewpoint()
  {
    super();
  }

  /**
   * Each null object argument is passed as 0L, so native code decides what a missing center or
   * camera means.
   */
  public CoreViewpoint(CorePoint center, double targetScale, double rotation, CoreCamera rotateCamera)
  {
    super();
    mHandle = nativeCreateWithCenterPointScaleRotationCamera((center != null ? center.getHandle() : 0L), targetScale, rotation, (rotateCamera != null ? rotateCamera.getHandle() : 0L));
  }

  public CoreViewpoint(CorePoint center, double targetScale, double rotation)
  {
    super();
    mHandle = nativeCreateWithCenterPointScaleRotation((center != null ? center.getHandle() : 0L), targetScale, rotation);
  }

  /**
   * Latitude and longitude are passed unchanged; no range check is made in Java.
   */
  public CoreViewpoint(double latitude, double longitude, double targetScale)
  {
    super();
    mHandle = nativeCreateWithLatLongScale(latitude, longitude, targetScale);
  }

  public CoreViewpoint(double latitude, double longitude, double targetScale, CoreCamera rotateCamera)
  {
    super();
    mHandle = nativeCreateWithLatLongScaleCamera(latitude, longitude, targetScale, (rotateCamera != null ? rotateCamera.getHandle() : 0L));
  }

  public CoreViewpoint(CorePoint center, double targetScale, CoreCamera rotateCamera)
  {
    super();
    mHandle = nativeCreateWithPointScaleCamera((center != null ? center.getHandle() : 0L), targetScale, (rotateCamera != null ? rotateCamera.getHandle() : 0L));
  }

  /**
   * Accepts any CoreGeometry as the extent and passes its handle; null becomes 0L.
   */
  public CoreViewpoint(CoreGeometry targetExtent, double rotation)
  {
    super();
    mHandle = nativeCreateWithExtentRotation((targetExtent != null ? targetExtent.getHandle() : 0L), rotation);
  }

  public CoreViewpoint(CoreGeometry targetExtent, double rotation, CoreCamera rotateCamera)
  {
    super();
    mHandle = nativeCreateWithExtentRotationCamera((targetExtent != null ? targetExtent.getHandle() : 0L), rotation, (rotateCamera != null ? rotateCamera.getHandle() : 0L));
  }

  public CoreViewpoint(CoreGeometry targetExtent, CoreCamera rotateCamera)
  {
    super();
    mHandle = nativeCreateWithExtentCamera((targetExtent != null ? targetExtent.getHandle() : 0L), (rotateCamera != null ? rotateCamera.getHandle() : 0L));
  }

  public CoreViewpoint(CoreGeometry targetExtent)
  {
    super();
    mHandle = nativeCreateWithExtent((targetExtent != null ? targetExtent.getHandle() : 0L));
  }

  /**
   * Simplest centered form, with center and scale only and no rotation or camera.
   */
  public CoreViewpoint(CorePoint center, double targetScale)
  {
    super();
    mHandle = nativeCreateWithCenterPointScale((center != null ? center.getHandle() : 0L), targetScale);
  }
}
