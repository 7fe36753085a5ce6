/*
 * Read-only wrapper around a native satellite record. Each getter asks the native object for
 * azimuth, elevation, id, in-use flag, SNR or GNSS system through the stored handle. Instances
 * come from createCoreNMEASatelliteInfoFromHandle, and close, dispose and finalize all lead to
 * disposeInner, which destroys the native object once and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreNMEASatelliteInfo implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Returns null for a 0 handle. The implicit constructor creates no native object, so mHandle
   * starts at 0 and the destroy branch is skipped before the given handle is adopted.
   */
  public static CoreNMEASatelliteInfo createCoreNMEASatelliteInfoFromHandle(long handle) {
    if (0 != handle) {
      CoreNMEASatelliteInfo coreNMEASatelliteInfo = new CoreNMEASatelliteInfo();
      if (0 != coreNMEASatelliteInfo.mHandle) {
        nativeDestroy(coreNMEASatelliteInfo.mHandle);
      }
      coreNMEASatelliteInfo.mHandle = handle;
      return coreNMEASatelliteInfo;
    } else {
      return null;
    }
  }

  public native static void nativeDestroy(long handle);

  private native static double nativeGetAzimuth(long handle);

  private native static double nativeGetElevation(long handle);

  private native static int nativeGetId(long handle);

  private native static boolean nativeGetInUse(long handle);

  private native static int nativeGetSNR(long handle);

  private native static int nativeGetSystem(long handle);

  private void disposeInner() {
    // Only the first caller destroys the native object; the handle is then zeroed, so later
    // getters pass 0 rather than the released handle.
    if (mDisposed.compareAndSet(false, true)) {
      if (0 != getHandle()) {
        nativeDestroy(getHandle());
      }
      mHandle = 0L;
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
    } catch (Exception e) {
      System.err
          .println("Error - exception thrown in finalizer of CoreNMEASatelliteInfo.\n" +
              e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public double getAzimuth() {
    return nativeGetAzimuth(getHandle());
  }

  public double getElevation() {
    return nativeGetElevation(getHandle());
  }

  /**
   * Gets the handle of the native object wrapped by this type.
   */
  public long getHandle() {
    return mHandle;
  }

  public int getId() {
    return nativeGetId(getHandle());
  }

  public boolean getInUse() {
    return nativeGetInUse(getHandle());
  }

  public int getSNR() {
    return nativeGetSNR(getHandle());
  }

  public CoreNMEAGNSSSystem getSystem() {
    // The system arrives as an integer code and is mapped to its enum constant by fromValue.
    int value = nativeGetSystem(getHandle());
    return CoreNMEAGNSSSystem.fromValue(value);
  }
}
