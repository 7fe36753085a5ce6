/*
 * Wraps a native beacon identifier handle, reading its major and minor values as ints and its UUID
 * as a CoreGUID wrapper. Instances are adopted from a handle through the factory, as
 * CoreBeaconInfo.getIBeaconIdentifier does. The handle is freed once, through close, dispose or
 * the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A BeaconIdentifier specifies UUID and major/minor identifiers of a beacon.
 */
public class CoreBeaconIdentifier implements Closeable {

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * A zero handle gives null. The no-arg constructor sets no handle, so the destroy branch is
   * skipped and the handle is taken over.
   */
  public static CoreBeaconIdentifier createCoreBeaconIdentifierFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreBeaconIdentifier wrapper = new CoreBeaconIdentifier();
    if (wrapper.mHandle != 0) {
      CoreBeaconIdentifier.nativeDestroy(wrapper.mHandle);
    }
    wrapper.mHandle = handle;
    return wrapper;
  }

  private void disposeInner() {
    // compareAndSet lets only the first disposal path destroy the handle. Zeroing mHandle means
    // later getters pass 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreBeaconIdentifier.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  @Override
      public void close(){
      dispose();
    }

  public void dispose() {
    disposeInner();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreBeaconIdentifier.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreBeaconIdentifier() {}

  public long getHandle() {
    return mHandle;
  }

  public int getMajor() {
    // Values are returned exactly as native code reports them, with no range check in this class.
    return CoreBeaconIdentifier.nativeGetMajor(getHandle());
  }

  public int getMinor() {
    return CoreBeaconIdentifier.nativeGetMinor(getHandle());
  }

  public com.sytenix.internal.jni.CoreGUID getUUID() {
    // Each call returns a new CoreGUID wrapper. Disposing this identifier does not close it on the
    // Java side.
    return com.sytenix.internal.jni.CoreGUID.createCoreGUIDFromHandle(CoreBeaconIdentifier.nativeGetUUID(getHandle()));
  }


  private native static int nativeGetMajor(long handle);

  private native static int nativeGetMinor(long handle);

  private native static long nativeGetUUID(long handle);

  public native static void nativeDestroy(long handle);

  static {
    ArcGISEnvironment.initialize();
  }
}
