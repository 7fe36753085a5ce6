/*
 * Wraps a native beacon record. Battery level, last RSSI and TX power are exposed as single bytes,
 * and the unique ID as a string decoded from UTF-8. The identifier, last-seen time and position
 * come back as new wrappers built from native handles on each call. Each wrapper is a separate
 * Closeable, and disposing this record does not close them on the Java side. The record's own
 * handle is destroyed once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Information about a beacon.
 */
public class CoreBeaconInfo implements Closeable {

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * A zero handle gives null. The default constructor sets no handle, so the supplied handle is
   * adopted without destroying anything.
   */
  public static CoreBeaconInfo createCoreBeaconInfoFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreBeaconInfo wrapper = new CoreBeaconInfo();
    if (wrapper.mHandle != 0) {
      CoreBeaconInfo.nativeDestroy(wrapper.mHandle);
    }
    wrapper.mHandle = handle;
    return wrapper;
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreBeaconInfo.nativeDestroy(getHandle());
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
      System.err.println("Error - exception thrown in finalizer of CoreBeaconInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreBeaconInfo() {}

  public long getHandle() {
    return mHandle;
  }

  public byte getBatteryLevel() {
    // A Java byte is signed (-128 to 127), so a raw value above 127 arrives negative. For example,
    // 200 reads as -56, and Byte.toUnsignedInt recovers 200.
    return CoreBeaconInfo.nativeGetBatteryLevel(getHandle());
  }

  public com.sytenix.internal.jni.CoreBeaconIdentifier getIBeaconIdentifier() {
    // A new CoreBeaconIdentifier is built on each call, and a zero native handle gives null
    // through its factory.
    return com.sytenix.internal.jni.CoreBeaconIdentifier.createCoreBeaconIdentifierFromHandle(CoreBeaconInfo.nativeGetIBeaconIdentifier(getHandle()));
  }

  public byte getLastRSSI() {
    // No sign or unit conversion is done here. The byte is returned as native code supplies it.
    return CoreBeaconInfo.nativeGetLastRSSI(getHandle());
  }


  public com.sytenix.internal.jni.CoreDateTime getLastSeen() {
    // A fresh CoreDateTime wrapper is built on each call, and the same applies to getPosition
    // below.
    return com.sytenix.internal.jni.CoreDateTime.createCoreDateTimeFromHandle(CoreBeaconInfo.nativeGetLastSeen(getHandle()));
  }


  public com.sytenix.internal.jni.CorePoint getPosition() {
    return com.sytenix.internal.jni.CorePoint.createCorePointFromHandle(CoreBeaconInfo.nativeGetPosition(getHandle()));
  }

  public byte getTxPower() {
    return CoreBeaconInfo.nativeGetTxPower(getHandle());
  }


  public java.lang.String getUniqueBeaconId() {
    // A null byte array maps to null. Any other result is decoded as UTF-8.
    final byte[] returnValue = CoreBeaconInfo.nativeGetUniqueBeaconId(getHandle());
    if (returnValue != null) {
      return new String(returnValue, StandardCharsets.UTF_8);
    }
    return null;
  }


  private native static byte nativeGetBatteryLevel(long handle);

  private native static long nativeGetIBeaconIdentifier(long handle);

  private native static byte nativeGetLastRSSI(long handle);

  private native static long nativeGetLastSeen(long handle);

  private native static long nativeGetPosition(long handle);

  private native static byte nativeGetTxPower(long handle);

  private native static byte[] nativeGetUniqueBeaconId(long handle);

  public native static void nativeDestroy(long handle);

  static {
    ArcGISEnvironment.initialize();
  }
}
