/*
 * Wraps a native orientation made of heading, tilt and roll. It is created from three doubles or
 * by taking over an existing handle. Component reads, equality and hashing are all computed
 * natively from the handle. dispose, close and the finalizer share a teardown that runs at most
 * once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLOrientation
  implements Closeable
{
  static 
  {
    ArcGISEnvironment.initialize();
  }
  
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  
  /**
   * Leaves mHandle at zero. The handle factory uses this constructor and assigns the handle
   * afterwards.
   */
  public CoreKMLOrientation() {}
  
  public CoreKMLOrientation(double heading, double tilt, double roll)
  {
    this.mHandle = nativeCreate(heading, tilt, roll);
  }
  
  public static CoreKMLOrientation createCoreKMLOrientationFromHandle(long handle)
  {
    if (handle != 0L)
    {
      CoreKMLOrientation orientation = new CoreKMLOrientation();
      if (orientation.mHandle != 0L) {
        nativeDestroy(orientation.mHandle);
      }
      orientation.mHandle = handle;
      return orientation;
    }
    return null;
  }
  
  private void disposeInner()
  {
    if (this.mDisposed.compareAndSet(false, true))
    {
      if (getHandle() != 0L) {
        nativeDestroy(getHandle());
      }
      this.mHandle = 0L;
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
   * Overloads Object.equals instead of overriding it, so collections calling equals(Object) do not
   * reach it. A null argument is compared natively as handle zero.
   */
  public boolean equals(CoreKMLOrientation orientation)
  {
    return nativeEquals(getHandle(), orientation != null ? orientation.getHandle() : 0L);
  }
  
  @Override
  public void finalize()
    throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      System.err.println("Error - exception thrown in finalizer of CoreKMLOrientation.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }
  
  public long getHandle()
  {
    return this.mHandle;
  }
  
  public double getHeading()
  {
    return nativeGetHeading(getHandle());
  }
  
  public double getRoll()
  {
    return nativeGetRoll(getHandle());
  }
  
  public double getTilt()
  {
    return nativeGetTilt(getHandle());
  }
  
  /**
   * Not an override of hashCode. It returns the native hash as a long.
   */
  public long hash()
  {
    return nativeHash(getHandle());
  }
  
  private static native long nativeCreate(double heading, double tilt, double roll);
  
  public static native void nativeDestroy(long handle);
  
  private static native boolean nativeEquals(long handle, long otherHandle);
  
  private static native double nativeGetHeading(long handle);
  
  private static native double nativeGetRoll(long handle);
  
  private static native double nativeGetTilt(long handle);
  
  private static native long nativeHash(long handle);
}
