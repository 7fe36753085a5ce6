/*
 * Holds a native source object position (source index, object id and position) through a long
 * handle, with getters and setters that forward to native calls. The handle is released at most
 * once by disposeInner, whether that is reached from close, dispose or the finalizer, and it is
 * then zeroed. Instances come either from the three-value constructor or from a factory that takes
 * over an existing handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSourceObjectPosition implements Closeable {

  protected long mHandle;
  // Used by native code to support weak global references.
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  private void disposeInner() {
    // compareAndSet lets only the first caller, from any thread, destroy the handle; later close,
    // dispose or finalize calls do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After disposal the handle reads 0, so later getters and setters pass 0 to native code.
      mHandle = 0;
    }
  }

  public CoreSourceObjectPosition()
  {
  }

  static {
    // Runs during class initialization, before any constructor or static native method of this
    // class, so the environment is always initialized first.
    ArcGISEnvironment.initialize();
  }
  public CoreSourceObjectPosition(int sourceIndex,
                                  long sourceObjectId,
                                  double position)
  {
    mHandle = nativeCreateWithPosition(sourceIndex,
      sourceObjectId,
      position);
  }

  public static CoreSourceObjectPosition createCoreSourceObjectPositionFromHandle(long handle) {
	  // The no-arg constructor leaves mHandle at 0, so the destroy branch does not run here. The
	  // returned wrapper takes ownership of handle and frees it on dispose or finalization.
	  if (handle != 0) {
        CoreSourceObjectPosition ret = new CoreSourceObjectPosition();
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
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSourceObjectPosition.\n"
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

  public double getPosition()
  {
    return nativeGetPosition(getHandle());
  }
  public int getSourceIndex()
  {
    return nativeGetSourceIndex(getHandle());
  }
  public long getSourceObjectId()
  {
    return nativeGetSourceObjectId(getHandle());
  }
  public void setPosition(double value)
  {
    nativeSetPosition(getHandle(), value);
  }
  public void setSourceIndex(int value)
  {
    nativeSetSourceIndex(getHandle(), value);
  }
  public void setSourceObjectId(long value)
  {
    nativeSetSourceObjectId(getHandle(), value);
  }

private static native long nativeCreateWithPosition(int sourceIndex, long sourceObjectId, double position);
public static native void nativeDestroy(long sourceObjectPositionHandle);
private static native double nativeGetPosition(long sourceObjectPositionHandle);
private static native int nativeGetSourceIndex(long sourceObjectPositionHandle);
private static native long nativeGetSourceObjectId(long sourceObjectPositionHandle);
private static native void nativeSetPosition(long sourceObjectPositionHandle, double position);
private static native void nativeSetSourceIndex(long sourceObjectPositionHandle, int sourceIndex);
private static native void nativeSetSourceObjectId(long sourceObjectPositionHandle, long sourceObjectId);
}
