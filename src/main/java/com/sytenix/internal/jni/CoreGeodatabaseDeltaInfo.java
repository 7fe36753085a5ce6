/*
 * Wraps a native delta-info object held as mHandle and exposes four path and URL strings. Each
 * string is read from the native side as UTF-8 bytes, and null is passed through. close, dispose
 * and the finalizer all end in disposeInner, which releases the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodatabaseDeltaInfo implements Closeable {

  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;


  static public native void nativeDestroy(long handle);

  /**
   * Adopts a nonzero handle, which the instance then owns; 0 yields null.
   */
  static public CoreGeodatabaseDeltaInfo createCoreGeodatabaseDeltaInfoFromHandle(long handle) {
    if (handle != 0) {
      CoreGeodatabaseDeltaInfo instance = new CoreGeodatabaseDeltaInfo();
      if (instance.mHandle != 0)
        nativeDestroy(instance.mHandle);
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Lets the object be used in try-with-resources; the effect is the same as dispose.
   */
  @Override
  public void close() {
    dispose();
  }

  static private native byte[] nativeGetDownloadDeltaPath(long handle);
  static private native byte[] nativeGetFeatureServiceURL(long handle);
  static private native byte[] nativeGetGeodatabasePath(long handle);
  static private native byte[] nativeGetUploadDeltaPath(long handle);


  private void disposeInner() {
    // compareAndSet lets close, dispose and the finalizer all call this while only the first call
    // destroys the handle.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0)
        nativeDestroy(getHandle());
      mHandle = 0;
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGeodatabaseDeltaInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public void dispose() {
    disposeInner();
  }

  public String getDownloadDeltaPath() {
    // Null from the native side stays null, and other bytes decode as UTF-8; the other three
    // getters work the same way.
    byte[] rawString = nativeGetDownloadDeltaPath(getHandle());
    return (rawString != null) ? new String(rawString, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public String getFeatureServiceURL() {
    byte[] rawString = nativeGetFeatureServiceURL(getHandle());
    return (rawString != null) ? new String(rawString, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public String getGeodatabasePath() {
    byte[] rawString = nativeGetGeodatabasePath(getHandle());
    return (rawString != null) ? new String(rawString, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

  public String getUploadDeltaPath() {
    byte[] rawString = nativeGetUploadDeltaPath(getHandle());
    return (rawString != null) ? new String(rawString, java.nio.charset.StandardCharsets.UTF_8) : null;
  }

}
