/*
 * Wraps a native level of detail, defined by an int level, a resolution and a scale that are set
 * at construction and read back through native getters. The three-argument constructor allocates a
 * native object, while the no-argument one leaves mHandle at 0 for the handle factory. Disposal
 * happens once, through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLevelOfDetail implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  
  public CoreLevelOfDetail(int level, double resolution, double scale) {
    // Passes level, resolution and scale in that order. The two doubles share a type, so swapping
    // them would not be caught at compile time.
    mHandle = nativeCreateWith(level, resolution, scale);
  }
  
  public static CoreLevelOfDetail createCoreLevelOfDetailFromHandle(long handle) {
    if (0 != handle) {
      // Adopts the handle; 0 yields null. The default constructor allocates nothing, so no destroy
      // occurs first.
      CoreLevelOfDetail object = new CoreLevelOfDetail();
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
    // The atomic flag keeps nativeDestroy to one call and zeroes mHandle afterwards.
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
      System.err.println("Error - exception thrown in finalizer of CoreLevelOfDetail.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  public long getHandle() {
    return mHandle;
  }
  
  public int getLevel() {
    return nativeGetLevel(getHandle());
  }
  
  public double getResolution() {
    return nativeGetResolution(getHandle());
  }
  
  public double getScale() {
    return nativeGetScale(getHandle());
  }
  
  /**
   * Allocates no native object and is meant for the handle factory, which sets mHandle itself.
   */
  public CoreLevelOfDetail() {
  }
  
  static {
    ArcGISEnvironment.initialize();
  }
  
  private static native long nativeCreateWith(int level, double resolution, double scale);
  private static native int nativeGetLevel(long handle);
  private static native double nativeGetResolution(long handle);
  private static native double nativeGetScale(long handle);
  public static native void nativeDestroy(long handle);

}
