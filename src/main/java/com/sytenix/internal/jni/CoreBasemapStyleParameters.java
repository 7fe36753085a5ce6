/*
 * Owns a native parameters object that holds a language strategy, a specific language string and a
 * worldview. The object is created by the constructor through nativeCreate, or adopted from an
 * existing handle by the factory. Getters convert native results: the strategy integer through
 * CoreBasemapStyleLanguageStrategy.fromValue, bytes into a UTF-8 String, and a worldview handle
 * into a CoreWorldview wrapper. Disposal runs once through disposeInner, whether it is reached
 * from close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreBasemapStyleParameters implements Closeable {

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Here the constructor calls nativeCreate, so wrapper.mHandle is nonzero. That freshly created
   * native object is destroyed before the supplied handle replaces it, so it does not leak.
   */
  public static CoreBasemapStyleParameters createCoreBasemapStyleParametersFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreBasemapStyleParameters wrapper = new CoreBasemapStyleParameters();
    if (wrapper.mHandle != 0) {
      CoreBasemapStyleParameters.nativeDestroy(wrapper.mHandle);
    }
    wrapper.mHandle = handle;
    return wrapper;
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CoreBasemapStyleParameters.nativeDestroy(getHandle());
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
      System.err.println("Error - exception thrown in finalizer of CoreBasemapStyleParameters.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }


  public CoreBasemapStyleParameters() {
    // Every instance built this way owns a new native object. It is released by close or dispose,
    // or otherwise only when the instance is finalized.
    mHandle = CoreBasemapStyleParameters.nativeCreate();
  }
  public long getHandle() {
    return mHandle;
  }

  public com.sytenix.internal.jni.CoreBasemapStyleLanguageStrategy getLanguageStrategy() {
    // An integer that matches no constant is passed to ErrorReporter.throwUnsupported inside
    // fromValue.
    return com.sytenix.internal.jni.CoreBasemapStyleLanguageStrategy.fromValue(CoreBasemapStyleParameters.nativeGetLanguageStrategy(getHandle()));
  }


  public java.lang.String getSpecificLanguage() {
    final byte[] returnValue = CoreBasemapStyleParameters.nativeGetSpecificLanguage(getHandle());
    if (returnValue != null) {
      return new String(returnValue, StandardCharsets.UTF_8);
    }
    return null;
  }


  public com.sytenix.internal.jni.CoreWorldview getWorldview() {
    // Each call builds a fresh CoreWorldview wrapper from the native handle; the wrapper is not
    // cached on this object.
    return com.sytenix.internal.jni.CoreWorldview.createCoreWorldviewFromHandle(CoreBasemapStyleParameters.nativeGetWorldview(getHandle()));
  }

  public void setLanguageStrategy(com.sytenix.internal.jni.CoreBasemapStyleLanguageStrategy languageStrategy) {
    // A null languageStrategy throws NullPointerException at getValue, before any native call is
    // made.
    CoreBasemapStyleParameters.nativeSetLanguageStrategy(getHandle(), languageStrategy.getValue());
  }

  public void setSpecificLanguage(java.lang.String specificLanguage) {
    CoreBasemapStyleParameters.nativeSetSpecificLanguage(getHandle(), specificLanguage);
  }

  public void setWorldview(com.sytenix.internal.jni.CoreWorldview worldview) {
    // A null worldview is sent to native code as handle 0. Otherwise only the wrapper's handle is
    // passed, never the wrapper itself.
    CoreBasemapStyleParameters.nativeSetWorldview(getHandle(), worldview != null ? worldview.getHandle() : 0);
  }

  private native static long nativeCreate();

  private native static int nativeGetLanguageStrategy(long handle);

  private native static byte[] nativeGetSpecificLanguage(long handle);

  private native static long nativeGetWorldview(long handle);

  private native static void nativeSetLanguageStrategy(long handle, int languageStrategy);

  private native static void nativeSetSpecificLanguage(long handle, java.lang.String specificLanguage);

  private native static void nativeSetWorldview(long handle, long worldview);

  public native static void nativeDestroy(long handle);

  static {
    ArcGISEnvironment.initialize();
  }
}
