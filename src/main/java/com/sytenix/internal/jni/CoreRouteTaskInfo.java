/*
 * Wraps a native route-task description behind a long handle and exposes it through read-only
 * getters, each passing the handle to a static native method. Results are converted by their
 * native form. Byte arrays are decoded as UTF-8, with null kept as null. Ints are mapped through
 * the enum's fromValue, and long handles are wrapped by the matching factory such as
 * CoreArray.createFromHandle. Wrappers that hold a native object come from
 * createCoreRouteTaskInfoFromHandle, which CoreRouteTask.getRouteTaskInfo uses, and disposal
 * destroys that object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRouteTaskInfo implements Closeable
{
  /**
   * Runs environment initialization when the class is first loaded, before any native getter can
   * be called.
   */
  static
  {
    ArcGISEnvironment.initialize();
  }

  /**
   * Adopts the handle as its owner, so disposal destroys it. A zero handle returns null, letting
   * CoreRouteTask.getRouteTaskInfo yield null when native code has no info.
   */
  public static CoreRouteTaskInfo createCoreRouteTaskInfoFromHandle(long handle)
  {
    if (handle != 0)
    {
      CoreRouteTaskInfo inst = new CoreRouteTaskInfo();

      if(inst.mHandle!=0)
      {
        nativeDestroy(inst.mHandle);
      }
      inst.mHandle = handle;

      return inst;
    }
    else
    {
      return null;
    }
  }

  /**
   * compareAndSet ensures only the first of dispose, close or finalize destroys the native object;
   * later calls do nothing.
   */
  private void disposeInner()
  {
    if (mDisposed.compareAndSet(false, true))
    {
      if (getHandle() !=0)
      {
        nativeDestroy(getHandle());
      }

      // Afterwards every getter passes 0 to native code.
      mHandle = 0;
    }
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
   * Backstop for wrappers that were never closed. Teardown exceptions are printed, not thrown, and
   * the superclass finalizer still runs from the finally block.
   */
  @Override
  public void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreRouteTaskInfo.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  /**
   * The native array handle is wrapped by CoreArray.createFromHandle. The other array getters
   * follow the same path.
   */
  public CoreArray getAccumulateAttributeNames()
  {
    return CoreArray.createFromHandle(nativeGetAccumulateAttributeNames(getHandle()));
  }

  public CoreDictionary getCostAttributes()
  {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCostAttributes(getHandle()));
  }

  /**
   * A null byte array from native code stays null. Otherwise the bytes are decoded as UTF-8, as in
   * the other string getters.
   */
  public String getDefaultTravelModeName()
  {
    byte[] defaultTravelModeName = nativeGetDefaultTravelModeName(getHandle());
    return defaultTravelModeName != null ? new String(defaultTravelModeName, StandardCharsets.UTF_8) : null;
  }

  /**
   * The raw int is mapped to the enum by fromValue.
   */
  public CoreUnitSystem getDirectionsDistanceUnits()
  {
    return CoreUnitSystem.fromValue(nativeGetDirectionsDistanceUnits(getHandle()));
  }

  public String getDirectionsLanguage()
  {
    byte[] directionsLanguage = nativeGetDirectionsLanguage(getHandle());
    return directionsLanguage != null ? new String(directionsLanguage, StandardCharsets.UTF_8) : null;
  }

  public CoreDirectionsStyle getDirectionsStyle()
  {
    return CoreDirectionsStyle.fromValue(nativeGetDirectionsStyle(getHandle()));
  }

  public CoreNetworkDirectionsSupport getDirectionsSupport()
  {
    return CoreNetworkDirectionsSupport.fromValue(nativeGetDirectionsSupport(getHandle()));
  }

  public boolean getFindBestSequence()
  {
    return nativeGetFindBestSequence(getHandle());
  }

  public long getHandle()
  {
    return mHandle;
  }

  /**
   * The double comes straight from native code with no conversion.
   */
  public double getMaxLocatingDistance()
  {
    return nativeGetMaxLocatingDistance(getHandle());
  }

  public String getNetworkName()
  {
    byte[] networkName = nativeGetNetworkName(getHandle());
    return networkName != null ? new String(networkName, StandardCharsets.UTF_8) : null;
  }

  /**
   * The native handle is wrapped by the spatial-reference factory.
   */
  public CoreSpatialReference getOutputSpatialReference()
  {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutputSpatialReference(getHandle()));
  }

  public boolean getPreserveFirstStop()
  {
    return nativeGetPreserveFirstStop(getHandle());
  }

  public boolean getPreserveLastStop()
  {
    return nativeGetPreserveLastStop(getHandle());
  }

  public CoreDictionary getRestrictionAttributes()
  {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetRestrictionAttributes(getHandle()));
  }

  public CoreRouteShapeType getRouteShapeType()
  {
    return CoreRouteShapeType.fromValue(nativeGetRouteShapeType(getHandle()));
  }

  public CoreDateTime getStartTime()
  {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
  }

  public CoreArray getSupportedLanguages()
  {
    return CoreArray.createFromHandle(nativeGetSupportedLanguages(getHandle()));
  }

  public CoreArray getSupportedRestrictionUsageParameterValues()
  {
    return CoreArray.createFromHandle(nativeGetSupportedRestrictionUsageParameterValues(getHandle()));
  }

  public boolean getSupportsRerouting()
  {
    return nativeGetSupportsRerouting(getHandle());
  }

  public CoreArray getTravelModes()
  {
    return CoreArray.createFromHandle(nativeGetTravelModes(getHandle()));
  }

  /**
   * Makes disposeInner destroy the native object only once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native object handle, where 0 means none or already disposed.
   */
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  //Native methods
  public static native void nativeDestroy(long handle);

  private static native long nativeGetAccumulateAttributeNames(long handle);

  private static native long nativeGetCostAttributes(long handle);

  private static native byte[] nativeGetDefaultTravelModeName(long handle);

  private static native int nativeGetDirectionsDistanceUnits(long handle);

  private static native byte[] nativeGetDirectionsLanguage(long handle);

  private static native int nativeGetDirectionsStyle(long handle);

  private static native int nativeGetDirectionsSupport(long handle);

  private static native boolean nativeGetFindBestSequence(long handle);

  private static native double nativeGetMaxLocatingDistance(long handle);

  private static native byte[] nativeGetNetworkName(long handle);

  private static native long nativeGetOutputSpatialReference(long handle);

  private static native boolean nativeGetPreserveFirstStop(long handle);

  private static native boolean nativeGetPreserveLastStop(long handle);

  private static native long nativeGetRestrictionAttributes(long handle);

  private static native int nativeGetRouteShapeType(long handle);

  private static native long nativeGetStartTime(long handle);

  private static native long nativeGetSupportedLanguages(long handle);

  private static native long nativeGetSupportedRestrictionUsageParameterValues(long handle);

  private static native boolean nativeGetSupportsRerouting(long handle);

  private static native long nativeGetTravelModes(long handle);
}
