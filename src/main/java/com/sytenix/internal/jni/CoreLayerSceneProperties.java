/*
 * Wraps a native scene-properties object holding a surface placement, an altitude offset and an
 * altitude unit. All three are read and written through static native methods keyed by mHandle.
 * Enum values cross the boundary as ints through getValue and fromValue, and the unit crosses as
 * another wrapper's handle. close and dispose both reach disposeInner, which destroys the handle
 * once, and the finalizer is a fallback.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLayerSceneProperties implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  
  public CoreLayerSceneProperties(CoreSurfacePlacement surfacePlacement) {
    // A null placement throws NullPointerException at getValue before any native call.
    mHandle = nativeCreateWithSurfacePlacement(surfacePlacement.getValue());
  }
  
  /**
   * Unlike the floor definition, the no-argument constructor here calls nativeCreate. The factory
   * therefore first destroys that new handle and then adopts the supplied one; without the
   * destroy, each call would leave an extra native object behind. A zero input returns null.
   */
  public static CoreLayerSceneProperties createCoreLayerScenePropertiesFromHandle(long handle) {
    if (0 != handle) {
      CoreLayerSceneProperties object = new CoreLayerSceneProperties();
      long handleToBeReplaced = object.mHandle;
      if (0 != handleToBeReplaced) {
        nativeDestroy(handleToBeReplaced);
      }
      object.mHandle = handle;
      return object;
    } else {
      return null;
    }
  }
  
  private void disposeInner() {
    // Only the first disposal path to flip the flag calls nativeDestroy; afterwards mHandle is 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
  
  @Override
  public void close() {
    dispose();
  }
  
  public void dispose() {
    disposeInner();
  }
  
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (final Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreLayerSceneProperties.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  public double getAltitudeOffset() {
    return nativeGetAltitudeOffset(getHandle());
  }
  
  public CoreLinearUnit getAltitudeUnit() {
    return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetAltitudeUnit(getHandle()));
  }
  
  public long getHandle() {
    return mHandle;
  }
  
  public CoreSurfacePlacement getSurfacePlacement() {
    // The native int is mapped back to an enum constant through CoreSurfacePlacement.fromValue.
    return CoreSurfacePlacement.fromValue(nativeGetSurfacePlacement(getHandle()));
  }
  
  public void setAltitudeOffset(double altitudeOffset) {
    nativeSetAltitudeOffset(getHandle(), altitudeOffset);
  }
  
  public void setAltitudeUnit(CoreLinearUnit altitudeUnit) {
    // A null unit is passed to native code as handle 0.
    nativeSetAltitudeUnit(getHandle(), altitudeUnit == null ? 0 : altitudeUnit.getHandle());
  }
  
  public void setSurfacePlacement(CoreSurfacePlacement surfacePlacement) {
    // As in the constructor, a null placement fails at getValue before reaching native code.
    nativeSetSurfacePlacement(getHandle(), surfacePlacement.getValue());
  }
  
  /**
   * Allocates a default native object at once, which the handle factory then destroys and
   * replaces.
   */
  public CoreLayerSceneProperties() {
    mHandle = nativeCreate();
  }
  
  static {
    // Ensures the environment is initialized before any native method of this class can run.
    ArcGISEnvironment.initialize();
  }
  
  private static native long nativeCreate();
  private static native long nativeCreateWithSurfacePlacement(int surfacePlacement);
  private static native double nativeGetAltitudeOffset(long handle);
  private static native long nativeGetAltitudeUnit(long handle);
  private static native int nativeGetSurfacePlacement(long handle);
  private static native void nativeSetAltitudeOffset(long handle, double altitudeOffset);
  private static native void nativeSetAltitudeUnit(long handle, long altitudeUnit);
  private static native void nativeSetSurfacePlacement(long handle, int surfacePlacement);
  public static native void nativeDestroy(long handle);

}
