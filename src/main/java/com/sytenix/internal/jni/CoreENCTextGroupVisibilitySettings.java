/*
 * Wraps a native object, reached through a long handle, that holds ten boolean flags and can reset
 * them. Each getter and setter passes the current handle to a static native method, and no copy of
 * the flags is kept in Java. The static factory binds a nonzero handle to a new wrapper, which
 * then owns it. close, dispose and finalize all lead to one guarded routine that destroys the
 * native object once and then zeroes the handle, so any accessor called after that passes 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCTextGroupVisibilitySettings implements Closeable {

  protected long mWeakGlobalReferenceHelper;
  /**
   * Zero means no native object is bound: either none was given, or disposal has already run.
   */
  protected long mHandle;

  /**
   * Set once, by the first disposal. Because compareAndSet lets only one caller win, nativeDestroy
   * runs at most once even when dispose and the finalizer race.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs when the class is initialized, which comes before the factory and every other method
    // here, so the environment is set up before any native call from this class.
    ArcGISEnvironment.initialize();
  }

  /**
   * Returns null for a zero handle. Otherwise the new wrapper takes ownership, and disposing it
   * destroys this handle, so the caller must not destroy the handle as well or nativeDestroy would
   * run twice on it.
   */
  public static CoreENCTextGroupVisibilitySettings createCoreENCTextGroupVisibilitySettingsFromHandle(
      long handle) {
    if (handle != 0) {
      CoreENCTextGroupVisibilitySettings instance = new CoreENCTextGroupVisibilitySettings();
      if (instance.mHandle != 0) {
        CoreENCTextGroupVisibilitySettings.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    } else {
      return null;
    }
  }
  /** Releases the native instance owned by the object.
   * After the first call to this method, subsequent calls have no effect.
   */
  private void disposeInner()  {
    // Check if this object has already been disposed
    if (mDisposed.compareAndSet(false, true)) {
      // A wrapper with no handle bound still has its flag set above, so it counts as disposed
      // without any native call.
      if (getHandle() != 0) {
        CoreENCTextGroupVisibilitySettings.nativeDestroy(getHandle());
      }
      // After this, getHandle returns 0, so later accessors pass 0 instead of the handle of a
      // destroyed object.
      mHandle = 0;
    }
  }

  @Override
  public void close()  {
    dispose();
  }

  public void dispose()  {
    disposeInner();
  }

  /**
   * Fallback for a wrapper collected without close or dispose. An Exception from disposal is
   * printed to standard error and not rethrown, and the superclass finalizer still runs in the
   * finally block.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception thrown) {
      System.err.println("Error - exception thrown in finalizer of CoreENCTextGroupVisibilitySettings.\n" +
          thrown.getMessage());
      thrown.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Reads from the native object on every call with no cached copy, so a change made by a setter
   * or by resetToDefaults shows on the next read.
   */
  public boolean getBerthNumber()  {
    return CoreENCTextGroupVisibilitySettings.nativeGetBerthNumber(getHandle());
  }

  public boolean getCurrentVelocity()  {
    return CoreENCTextGroupVisibilitySettings.nativeGetCurrentVelocity(getHandle());
  }

  public boolean getGeographicNames()  {
    return CoreENCTextGroupVisibilitySettings.nativeGetGeographicNames(getHandle());
  }

  public long getHandle()  {
    return mHandle;
  }

  public boolean getHeightOfIsletOrLandFeature()  {
    return CoreENCTextGroupVisibilitySettings.nativeGetHeightOfIsletOrLandFeature(getHandle());
  }

  public boolean getImportantText()  {
    return CoreENCTextGroupVisibilitySettings.nativeGetImportantText(getHandle());
  }

  public boolean getLightDescription()  {
    return CoreENCTextGroupVisibilitySettings.nativeGetLightDescription(getHandle());
  }

  public boolean getMagneticVariationAndSweptDepth()  {
    return CoreENCTextGroupVisibilitySettings.nativeGetMagneticVariationAndSweptDepth(getHandle());
  }

  public boolean getNamesForPositionReporting()  {
    return CoreENCTextGroupVisibilitySettings.nativeGetNamesForPositionReporting(getHandle());
  }

  public boolean getNatureOfSeabed()  {
    return CoreENCTextGroupVisibilitySettings.nativeGetNatureOfSeabed(getHandle());
  }

  public boolean getNoteOnChartData()  {
    return CoreENCTextGroupVisibilitySettings.nativeGetNoteOnChartData(getHandle());
  }

  /**
   * Acts on native state only, and the getters read through the handle, so nothing on the Java
   * side needs refreshing afterwards.
   */
  public void resetToDefaults()  {
    CoreENCTextGroupVisibilitySettings.nativeResetToDefaults(getHandle());
  }

  public void setBerthNumber(boolean value)  {
    CoreENCTextGroupVisibilitySettings.nativeSetBerthNumber(getHandle(), value);
  }

  public void setCurrentVelocity(boolean value)  {
    CoreENCTextGroupVisibilitySettings.nativeSetCurrentVelocity(getHandle(), value);
  }

  public void setGeographicNames(boolean value)  {
    CoreENCTextGroupVisibilitySettings.nativeSetGeographicNames(getHandle(), value);
  }

  public void setHeightOfIsletOrLandFeature(boolean value)  {
    CoreENCTextGroupVisibilitySettings.nativeSetHeightOfIsletOrLandFeature(getHandle(), value);
  }

  public void setImportantText(boolean value)  {
    CoreENCTextGroupVisibilitySettings.nativeSetImportantText(getHandle(), value);
  }

  public void setLightDescription(boolean value)  {
    CoreENCTextGroupVisibilitySettings.nativeSetLightDescription(getHandle(), value);
  }

  public void setMagneticVariationAndSweptDepth(boolean value)  {
    CoreENCTextGroupVisibilitySettings.nativeSetMagneticVariationAndSweptDepth(getHandle(), value);
  }

  public void setNamesForPositionReporting(boolean value)  {
    CoreENCTextGroupVisibilitySettings.nativeSetNamesForPositionReporting(getHandle(), value);
  }

  public void setNatureOfSeabed(boolean value)  {
    CoreENCTextGroupVisibilitySettings.nativeSetNatureOfSeabed(getHandle(), value);
  }

  public void setNoteOnChartData(boolean value)  {
    CoreENCTextGroupVisibilitySettings.nativeSetNoteOnChartData(getHandle(), value);
  }

  /**
   * Public, unlike the other native methods, so a raw handle can be destroyed from outside the
   * class. Inside it, the factory and the disposal routine call it.
   */
  public static native void nativeDestroy(long nativeHandle) ;

  private static native boolean nativeGetBerthNumber(long nativeHandle) ;

  private static native boolean nativeGetCurrentVelocity(long nativeHandle) ;

  private static native boolean nativeGetGeographicNames(long nativeHandle) ;

  private static native boolean nativeGetHeightOfIsletOrLandFeature(long nativeHandle) ;

  private static native boolean nativeGetImportantText(long nativeHandle) ;

  private static native boolean nativeGetLightDescription(long nativeHandle) ;

  private static native boolean nativeGetMagneticVariationAndSweptDepth(long nativeHandle) ;

  private static native boolean nativeGetNamesForPositionReporting(long nativeHandle) ;

  private static native boolean nativeGetNatureOfSeabed(long nativeHandle) ;

  private static native boolean nativeGetNoteOnChartData(long nativeHandle) ;

  private static native void nativeResetToDefaults(long nativeHandle) ;

  private static native void nativeSetBerthNumber(long nativeHandle, boolean value) ;

  private static native void nativeSetCurrentVelocity(long nativeHandle, boolean value) ;

  private static native void nativeSetGeographicNames(long nativeHandle, boolean value) ;

  private static native void nativeSetHeightOfIsletOrLandFeature(long nativeHandle, boolean value) ;

  private static native void nativeSetImportantText(long nativeHandle, boolean value) ;

  private static native void nativeSetLightDescription(long nativeHandle, boolean value) ;

  private static native void nativeSetMagneticVariationAndSweptDepth(long nativeHandle,
      boolean value) ;

  private static native void nativeSetNamesForPositionReporting(long nativeHandle, boolean value) ;

  private static native void nativeSetNatureOfSeabed(long nativeHandle, boolean value) ;

  private static native void nativeSetNoteOnChartData(long nativeHandle, boolean value) ;
}
