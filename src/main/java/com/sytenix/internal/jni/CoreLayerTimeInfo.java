/*
 * Read-only wrapper over a native layer time-info object: start, end and track-id field names, a
 * live-data flag, an interval, a time unit, an extent and a reference. Strings come back as UTF-8
 * byte arrays, the unit as an int passed through CoreTimeUnit.fromValue, and nested objects as new
 * wrappers built from returned handles. The only constructor is the implicit no-argument one,
 * which leaves mHandle at 0, so usable instances come from createCoreLayerTimeInfoFromHandle. That
 * factory adopts an existing handle and returns null for 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLayerTimeInfo implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  
  public static CoreLayerTimeInfo createCoreLayerTimeInfoFromHandle(long handle) {
    if (0 != handle) {
      // The implicit constructor leaves mHandle at 0, so the destroy branch does not fire here.
      // The object then owns the given handle.
      CoreLayerTimeInfo object = new CoreLayerTimeInfo();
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
    // The flag ensures that at most one of dispose, close or finalize destroys the handle.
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
      System.err.println("Error - exception thrown in finalizer of CoreLayerTimeInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  public String getEndTimeField() {
    // A null array maps to null; otherwise the bytes are decoded as UTF-8.
    byte[] byteArray = nativeGetEndTimeField(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  public long getHandle() {
    return mHandle;
  }
  
  public boolean getHasLiveData() {
    return nativeGetHasLiveData(getHandle());
  }
  
  /**
   * Returns a CoreTimeValue wrapper, while getTimeInterval returns a raw long from a separate
   * native call; the two are distinct accessors.
   */
  public CoreTimeValue getInterval() {
    return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetInterval(getHandle()));
  }
  
  public String getStartTimeField() {
    // The same null-to-null and UTF-8 decoding as the end-time field.
    byte[] byteArray = nativeGetStartTimeField(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  public CoreTimeExtent getTimeExtent() {
    return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
  }
  
  public long getTimeInterval() {
    return nativeGetTimeInterval(getHandle());
  }
  
  public CoreTimeReference getTimeReference() {
    return CoreTimeReference.createCoreTimeReferenceFromHandle(nativeGetTimeReference(getHandle()));
  }
  
  public CoreTimeUnit getTimeUnit() {
    // The native int becomes an enum constant through CoreTimeUnit.fromValue.
    return CoreTimeUnit.fromValue(nativeGetTimeUnit(getHandle()));
  }
  
  public String getTrackIdField() {
    byte[] byteArray = nativeGetTrackIdField(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  static {
    // Ensures the environment is initialized before any native method of this class runs.
    ArcGISEnvironment.initialize();
  }
  
  private static native byte[] nativeGetEndTimeField(long handle);
  private static native boolean nativeGetHasLiveData(long handle);
  private static native long nativeGetInterval(long handle);
  private static native byte[] nativeGetStartTimeField(long handle);
  private static native long nativeGetTimeExtent(long handle);
  private static native long nativeGetTimeInterval(long handle);
  private static native long nativeGetTimeReference(long handle);
  private static native int nativeGetTimeUnit(long handle);
  private static native byte[] nativeGetTrackIdField(long handle);
  public static native void nativeDestroy(long handle);

}
