/*
 * Wraps a native precision descriptor whose XY and Z resolution and tolerance values are read and
 * written through native calls on a long handle. The public constructor creates no native object,
 * so a usable instance comes from createCoreSpatialReferencePrecisionDescriptorFromHandle, for
 * example via CoreSpatialReference.getPrecisionDescriptor. Release follows the same once-only
 * disposeInner path as the other wrappers.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSpatialReferencePrecisionDescriptor implements Closeable {

  protected long mHandle;
  // Used by native code to support weak global references.
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  private void disposeInner() {
    // Only the first caller to flip mDisposed destroys the descriptor. The handle is then set to
    // 0, so later accessors pass 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  /**
   * Leaves mHandle at 0, so accessors on such an instance pass handle 0 to native code.
   */
  public CoreSpatialReferencePrecisionDescriptor()
  {
  }

  static {
    ArcGISEnvironment.initialize();
  }

  public static CoreSpatialReferencePrecisionDescriptor createCoreSpatialReferencePrecisionDescriptorFromHandle(long handle) {
	  // Handle 0 yields null. Otherwise ret takes ownership, since the no-arg constructor
	  // allocated nothing to destroy.
	  if (handle != 0) {
        CoreSpatialReferencePrecisionDescriptor ret = new CoreSpatialReferencePrecisionDescriptor();
        if (ret.mHandle != 0)
        {
          nativeDestroy(ret.mHandle);
        }
        ret.mHandle = handle;
        return ret;
	  }
	  return null;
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
      // Exceptions are printed to System.err and not rethrown; super.finalize runs regardless.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSpatialReferencePrecisionDescriptor.\n"
        + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle()
  {
    return mHandle;
  }

  public double getXyResolution()
  {
    return nativeGetXyResolution(getHandle());
  }
  public double getXyTolerance()
  {
    return nativeGetXyTolerance(getHandle());
  }
  public double getZResolution()
  {
    return nativeGetZResolution(getHandle());
  }
  public double getZTolerance()
  {
    return nativeGetZTolerance(getHandle());
  }

  public void setXYResolution(double resolution)
  {
    // The value is forwarded to native code without any check.
    nativeSetXYResolution(getHandle(), resolution);
  }
  public void setXYTolerance(double tolerance)
  {
    nativeSetXYTolerance(getHandle(), tolerance);
  }

  public void setZResolution(double resolution)
  {
    nativeSetZResolution(getHandle(), resolution);
  }
  public void setZTolerance(double tolerance)
  {
    nativeSetZTolerance(getHandle(), tolerance);
  }

public static native void nativeDestroy(long spatialReferencePrecisionDescriptorHandle);
private static native double nativeGetXyResolution(long spatialReferencePrecisionDescriptorHandle);
private static native double nativeGetXyTolerance(long spatialReferencePrecisionDescriptorHandle);
private static native double nativeGetZResolution(long spatialReferencePrecisionDescriptorHandle);
private static native double nativeGetZTolerance(long spatialReferencePrecisionDescriptorHandle);
private static native void nativeSetXYResolution(long spatialReferencePrecisionDescriptorHandle, double xyResolution);
private static native void nativeSetXYTolerance(long spatialReferencePrecisionDescriptorHandle, double xyTolerance);
private static native void nativeSetZResolution(long spatialReferencePrecisionDescriptorHandle, double zResolution);
private static native void nativeSetZTolerance(long spatialReferencePrecisionDescriptorHandle, double zTolerance);
}
