/*
 * Wraps native WFS service metadata (title, description, keywords and layer infos) behind a long
 * handle. It decodes UTF-8 strings and wraps the array handles it gets back. The wrapper owns the
 * handle from the factory onward and frees it once through disposeInner.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWFSServiceInfo implements Closeable {

  static {
    com.sytenix.ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Returns null for a zero handle, which lets getServiceInfo on a service report that no info
   * exists; otherwise the wrapper takes ownership.
   */
  public static CoreWFSServiceInfo createCoreWFSServiceInfoFromHandle(long handle) {
    CoreWFSServiceInfo newObject = null;
    if (handle != 0) {
      newObject = new CoreWFSServiceInfo();
      if (newObject.mHandle != 0) {
        //get rid of the existing data
        nativeDestroy(newObject.mHandle);
      }
      newObject.mHandle = handle;
    }
    return newObject;
  }

  private void disposeInner() {
    // compareAndSet makes nativeDestroy run at most once across close, dispose and the finalizer.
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
    // A cleanup failure is printed, not rethrown, and super.finalize still runs in the finally
    // block.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreWFSServiceInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * CoreWFSServiceInfo JNI static functions
   */
  public static native void nativeDestroy(long handle);
  private static native byte[] nativeGetDescription(long handle);
  private static native long nativeGetKeywords(long handle);
  private static native long nativeGetLayerInfos(long handle);
  private static native byte[] nativeGetTitle(long handle);

  /**
   * Wrapper around the native method.
   */
  public String getDescription() {
    byte[] hrArr = nativeGetDescription(getHandle());
    // A null byte array from native becomes a null string; other bytes are decoded as UTF-8.
    return  hrArr != null ? new String(hrArr, StandardCharsets.UTF_8) : null;
  }

  /**
   * Wrapper around the native method.
   */
  public CoreArray getKeywords() {
    return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
  }

  /**
   * Wrapper around the native method.
   */
  public CoreArray getLayerInfos() {
    return CoreArray.createFromHandle(nativeGetLayerInfos(getHandle()));
  }

  /**
   * Wrapper around the native method.
   */
  public String getTitle() {
    // As with the description, null bytes give a null title rather than an empty string.
    byte[] hrArr = nativeGetTitle(getHandle());
    return  hrArr != null ? new String(hrArr, StandardCharsets.UTF_8) : null;
  }

}
