/*
 * Wraps a native object that describes one basemap style language, turning the UTF-8 bytes
 * returned by its native getters into a display name and a language code. Instances only come to
 * hold a native object when the factory assigns them a handle, and they take ownership of it.
 * close, dispose and the finalizer all go through disposeInner, which destroys that handle at most
 * once. The static initializer runs ArcGISEnvironment.initialize when the class is first
 * initialized, so it runs before any of its methods.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreBasemapStyleLanguageInfo implements Closeable {

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * A zero handle yields null. The no-arg constructor leaves mHandle at 0, so the nativeDestroy
   * branch is skipped here, and the wrapper then owns the given handle until it is disposed.
   */
  public static CoreBasemapStyleLanguageInfo createCoreBasemapStyleLanguageInfoFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreBasemapStyleLanguageInfo wrapper = new CoreBasemapStyleLanguageInfo();
    if (wrapper.mHandle != 0) {
      CoreBasemapStyleLanguageInfo.nativeDestroy(wrapper.mHandle);
    }
    wrapper.mHandle = handle;
    return wrapper;
  }

  private void disposeInner() {
    // compareAndSet lets only the first of close, dispose or finalize destroy the handle,
    // including under concurrent calls. Zeroing mHandle means any later getter passes 0 to native
    // code.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreBasemapStyleLanguageInfo.nativeDestroy(getHandle());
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
      System.err.println("Error - exception thrown in finalizer of CoreBasemapStyleLanguageInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreBasemapStyleLanguageInfo() {}

  public long getHandle() {
    return mHandle;
  }

  public java.lang.String getDisplayName() {
    // A null byte array from native code maps to null, not to an empty string. Any other result is
    // decoded as UTF-8.
    final byte[] returnValue = CoreBasemapStyleLanguageInfo.nativeGetDisplayName(getHandle());
    if (returnValue != null) {
      return new String(returnValue, StandardCharsets.UTF_8);
    }
    return null;
  }


  public java.lang.String getLanguageCode() {
    final byte[] returnValue = CoreBasemapStyleLanguageInfo.nativeGetLanguageCode(getHandle());
    if (returnValue != null) {
      return new String(returnValue, StandardCharsets.UTF_8);
    }
    return null;
  }


  private native static byte[] nativeGetDisplayName(long handle);

  private native static byte[] nativeGetLanguageCode(long handle);

  public native static void nativeDestroy(long handle);

  static {
    ArcGISEnvironment.initialize();
  }
}
