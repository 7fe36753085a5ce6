/*
 * Wraps a native object, reached through a long handle, that holds eighteen boolean flags and a
 * reset operation. Each public getter or setter is a one-line bridge: it reads the handle through
 * getHandle and passes it, along with the value for a setter, to a matching private static native
 * method, so the flag values live only on the native side. The static factory hands a nonzero
 * handle to a fresh wrapper, which owns it until close, dispose or finalize runs the shared
 * release routine. That routine destroys the native object at most once and then zeroes the
 * handle, so callers need to create, use, then release, in that order.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreENCViewingGroupSettings implements Closeable {

  protected long mWeakGlobalReferenceHelper;
  /**
   * Owned native handle, 0 for a wrapper that was never bound or has been disposed. It is the only
   * link to the flags, since no flag is mirrored in a Java field.
   */
  protected long mHandle;

  /**
   * Once-only guard for release. It is kept apart from mHandle because checking the handle alone
   * would not stop two threads that both read a nonzero handle before either zeroed it.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Triggered by class initialization, which the JVM performs before the factory runs or any
    // instance exists, so native calls from this class come after the environment setup.
    ArcGISEnvironment.initialize();
  }

  /**
   * Maps a zero handle to null instead of a wrapper, so callers must check for null. A nonzero
   * handle becomes owned by the returned wrapper and is destroyed when that wrapper is released.
   */
  public static CoreENCViewingGroupSettings createCoreENCViewingGroupSettingsFromHandle(long handle
  ) {
    if (handle != 0) {
      CoreENCViewingGroupSettings instance = new CoreENCViewingGroupSettings();
      // A handle that the freshly built instance already holds is destroyed before mHandle is
      // overwritten, so after this step the wrapper owns exactly the handle given to the factory.
      if (instance.mHandle != 0) {
        CoreENCViewingGroupSettings.nativeDestroy(instance.mHandle);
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
      // compareAndSet above has already marked the object disposed, so a wrapper with no handle
      // skips nativeDestroy and still never enters this block again.
      if (getHandle() != 0) {
        CoreENCViewingGroupSettings.nativeDestroy(getHandle());
      }
      // Clearing the handle makes every later accessor pass 0 rather than a stale value that
      // points at a destroyed native object.
      mHandle = 0;
    }
  }

  /**
   * Lets the wrapper sit in a try-with-resources block. It shares the release with dispose, so
   * whichever of the two runs second does nothing.
   */
  @Override
  public void close()  {
    dispose();
  }

  public void dispose()  {
    disposeInner();
  }

  /**
   * Release of last resort when the wrapper becomes unreachable without close or dispose. If
   * disposal already ran, the flag makes this a no-op; if disposal throws an Exception, the
   * message and stack trace go to standard error and super.finalize still runs.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception thrown) {
      System.err.println("Error - exception thrown in finalizer of CoreENCViewingGroupSettings.\n" +
          thrown.getMessage());
      thrown.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Each getter reads its flag from the native object on every call. After disposal the call still
   * reaches native code, but with a handle of 0, so reads belong before release.
   */
  public boolean getAllIsolatedDangers()  {
    return CoreENCViewingGroupSettings.nativeGetAllIsolatedDangers(getHandle());
  }

  public boolean getArchipelagicSeaLanes()  {
    return CoreENCViewingGroupSettings.nativeGetArchipelagicSeaLanes(getHandle());
  }

  public boolean getBoundariesAndLimits()  {
    return CoreENCViewingGroupSettings.nativeGetBoundariesAndLimits(getHandle());
  }

  public boolean getBuoysBeaconsAidsToNavigation()  {
    return CoreENCViewingGroupSettings.nativeGetBuoysBeaconsAidsToNavigation(getHandle());
  }

  public boolean getBuoysBeaconsStructures()  {
    return CoreENCViewingGroupSettings.nativeGetBuoysBeaconsStructures(getHandle());
  }

  public boolean getChartScaleBoundaries()  {
    return CoreENCViewingGroupSettings.nativeGetChartScaleBoundaries(getHandle());
  }

  public boolean getDepthContours()  {
    return CoreENCViewingGroupSettings.nativeGetDepthContours(getHandle());
  }

  public boolean getDryingLine()  {
    return CoreENCViewingGroupSettings.nativeGetDryingLine(getHandle());
  }

  public long getHandle()  {
    return mHandle;
  }

  public boolean getLights()  {
    return CoreENCViewingGroupSettings.nativeGetLights(getHandle());
  }

  public boolean getMagneticVariation()  {
    return CoreENCViewingGroupSettings.nativeGetMagneticVariation(getHandle());
  }

  public boolean getOtherMiscellaneous()  {
    return CoreENCViewingGroupSettings.nativeGetOtherMiscellaneous(getHandle());
  }

  public boolean getProhibitedAndRestrictedAreas()  {
    return CoreENCViewingGroupSettings.nativeGetProhibitedAndRestrictedAreas(getHandle());
  }

  public boolean getSeabed()  {
    return CoreENCViewingGroupSettings.nativeGetSeabed(getHandle());
  }

  public boolean getShipsRoutingSystemsAndFerryRoutes()  {
    return CoreENCViewingGroupSettings.nativeGetShipsRoutingSystemsAndFerryRoutes(getHandle());
  }

  public boolean getSpotSoundings()  {
    return CoreENCViewingGroupSettings.nativeGetSpotSoundings(getHandle());
  }

  public boolean getStandardMiscellaneous()  {
    return CoreENCViewingGroupSettings.nativeGetStandardMiscellaneous(getHandle());
  }

  public boolean getSubmarineCablesAndPipelines()  {
    return CoreENCViewingGroupSettings.nativeGetSubmarineCablesAndPipelines(getHandle());
  }

  public boolean getTidal()  {
    return CoreENCViewingGroupSettings.nativeGetTidal(getHandle());
  }

  /**
   * Only native state changes here. Since no flag is cached in Java, values read afterwards
   * through the getters reflect the reset with no extra step.
   */
  public void resetToDefaults()  {
    CoreENCViewingGroupSettings.nativeResetToDefaults(getHandle());
  }

  /**
   * Each setter writes its flag into the native object at once. For example, setTidal(false)
   * followed by getTidal() asks native code, through the same handle, for the flag it just wrote.
   */
  public void setAllIsolatedDangers(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetAllIsolatedDangers(getHandle(), value);
  }

  public void setArchipelagicSeaLanes(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetArchipelagicSeaLanes(getHandle(), value);
  }

  public void setBoundariesAndLimits(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetBoundariesAndLimits(getHandle(), value);
  }

  public void setBuoysBeaconsAidsToNavigation(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetBuoysBeaconsAidsToNavigation(getHandle(), value);
  }

  public void setBuoysBeaconsStructures(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetBuoysBeaconsStructures(getHandle(), value);
  }

  public void setChartScaleBoundaries(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetChartScaleBoundaries(getHandle(), value);
  }

  public void setDepthContours(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetDepthContours(getHandle(), value);
  }

  public void setDryingLine(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetDryingLine(getHandle(), value);
  }

  public void setLights(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetLights(getHandle(), value);
  }

  public void setMagneticVariation(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetMagneticVariation(getHandle(), value);
  }

  public void setOtherMiscellaneous(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetOtherMiscellaneous(getHandle(), value);
  }

  public void setProhibitedAndRestrictedAreas(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetProhibitedAndRestrictedAreas(getHandle(), value);
  }

  public void setSeabed(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetSeabed(getHandle(), value);
  }

  public void setShipsRoutingSystemsAndFerryRoutes(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetShipsRoutingSystemsAndFerryRoutes(getHandle(), value);
  }

  public void setSpotSoundings(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetSpotSoundings(getHandle(), value);
  }

  public void setStandardMiscellaneous(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetStandardMiscellaneous(getHandle(), value);
  }

  public void setSubmarineCablesAndPipelines(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetSubmarineCablesAndPipelines(getHandle(), value);
  }

  public void setTidal(boolean value)  {
    CoreENCViewingGroupSettings.nativeSetTidal(getHandle(), value);
  }

  /**
   * Public, so a raw handle can be destroyed from outside the class. Inside the class, the factory
   * and the release routine are its only callers.
   */
  public static native void nativeDestroy(long nativeHandle) ;

  /**
   * The private natives below match the public accessors one to one: each takes the handle first
   * and, for a setter, the new boolean value.
   */
  private static native boolean nativeGetAllIsolatedDangers(long nativeHandle) ;

  private static native boolean nativeGetArchipelagicSeaLanes(long nativeHandle) ;

  private static native boolean nativeGetBoundariesAndLimits(long nativeHandle) ;

  private static native boolean nativeGetBuoysBeaconsAidsToNavigation(long nativeHandle) ;

  private static native boolean nativeGetBuoysBeaconsStructures(long nativeHandle) ;

  private static native boolean nativeGetChartScaleBoundaries(long nativeHandle) ;

  private static native boolean nativeGetDepthContours(long nativeHandle) ;

  private static native boolean nativeGetDryingLine(long nativeHandle) ;

  private static native boolean nativeGetLights(long nativeHandle) ;

  private static native boolean nativeGetMagneticVariation(long nativeHandle) ;

  private static native boolean nativeGetOtherMiscellaneous(long nativeHandle) ;

  private static native boolean nativeGetProhibitedAndRestrictedAreas(long nativeHandle) ;

  private static native boolean nativeGetSeabed(long nativeHandle) ;

  private static native boolean nativeGetShipsRoutingSystemsAndFerryRoutes(long nativeHandle) ;

  private static native boolean nativeGetSpotSoundings(long nativeHandle) ;

  private static native boolean nativeGetStandardMiscellaneous(long nativeHandle) ;

  private static native boolean nativeGetSubmarineCablesAndPipelines(long nativeHandle) ;

  private static native boolean nativeGetTidal(long nativeHandle) ;

  private static native void nativeResetToDefaults(long nativeHandle) ;

  private static native void nativeSetAllIsolatedDangers(long nativeHandle, boolean value) ;

  private static native void nativeSetArchipelagicSeaLanes(long nativeHandle, boolean value) ;

  private static native void nativeSetBoundariesAndLimits(long nativeHandle, boolean value) ;

  private static native void nativeSetBuoysBeaconsAidsToNavigation(long nativeHandle,
      boolean value) ;

  private static native void nativeSetBuoysBeaconsStructures(long nativeHandle, boolean value) ;

  private static native void nativeSetChartScaleBoundaries(long nativeHandle, boolean value) ;

  private static native void nativeSetDepthContours(long nativeHandle, boolean value) ;

  private static native void nativeSetDryingLine(long nativeHandle, boolean value) ;

  private static native void nativeSetLights(long nativeHandle, boolean value) ;

  private static native void nativeSetMagneticVariation(long nativeHandle, boolean value) ;

  private static native void nativeSetOtherMiscellaneous(long nativeHandle, boolean value) ;

  private static native void nativeSetProhibitedAndRestrictedAreas(long nativeHandle, boolean value
  ) ;

  private static native void nativeSetSeabed(long nativeHandle, boolean value) ;

  private static native void nativeSetShipsRoutingSystemsAndFerryRoutes(long nativeHandle,
      boolean value) ;

  private static native void nativeSetSpotSoundings(long nativeHandle, boolean value) ;

  private static native void nativeSetStandardMiscellaneous(long nativeHandle, boolean value) ;

  private static native void nativeSetSubmarineCablesAndPipelines(long nativeHandle, boolean value
  ) ;

  private static native void nativeSetTidal(long nativeHandle, boolean value) ;
}
