/*
 * Wraps a native, read-only record about a basemap styles service: its styles list as a CoreArray,
 * plus its URL and version strings decoded from UTF-8. An instance holds no native object until
 * the factory assigns one, as CoreBasemapStylesService.getInfo does. Disposal through close,
 * dispose or finalize destroys that handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Information about the basemap styles service.
 */
public class CoreBasemapStylesServiceInfo implements Closeable {

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * A zero handle gives null. The no-arg constructor sets no handle, so the nativeDestroy branch
   * is skipped and the given handle is simply adopted.
   */
  public static CoreBasemapStylesServiceInfo createCoreBasemapStylesServiceInfoFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreBasemapStylesServiceInfo wrapper = new CoreBasemapStylesServiceInfo();
    if (wrapper.mHandle != 0) {
      CoreBasemapStylesServiceInfo.nativeDestroy(wrapper.mHandle);
    }
    wrapper.mHandle = handle;
    return wrapper;
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreBasemapStylesServiceInfo.nativeDestroy(getHandle());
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
      System.err.println("Error - exception thrown in finalizer of CoreBasemapStylesServiceInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * A wrapper made directly with this constructor holds handle 0, so its getters pass 0 to native
   * code.
   */
  public CoreBasemapStylesServiceInfo() {}

  public long getHandle() {
    return mHandle;
  }

  public com.sytenix.internal.jni.CoreArray getStylesInfo() {
    // Each call builds a new CoreArray wrapper from the native handle. Nothing is cached between
    // calls.
    return com.sytenix.internal.jni.CoreArray.createFromHandle(CoreBasemapStylesServiceInfo.nativeGetStylesInfo(getHandle()));
  }


  public java.lang.String getURL() {
    // A null byte array maps to null. Any other result is decoded as UTF-8, and the version getter
    // below does the same.
    final byte[] returnValue = CoreBasemapStylesServiceInfo.nativeGetURL(getHandle());
    if (returnValue != null) {
      return new String(returnValue, StandardCharsets.UTF_8);
    }
    return null;
  }


  public java.lang.String getVersion() {
    final byte[] returnValue = CoreBasemapStylesServiceInfo.nativeGetVersion(getHandle());
    if (returnValue != null) {
      return new String(returnValue, StandardCharsets.UTF_8);
    }
    return null;
  }


  private native static long nativeGetStylesInfo(long handle);

  private native static byte[] nativeGetURL(long handle);

  private native static byte[] nativeGetVersion(long handle);

  public native static void nativeDestroy(long handle);

  static {
    ArcGISEnvironment.initialize();
  }
}
