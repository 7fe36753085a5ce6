/*
 * Wraps a native object that holds an attribute name, a parameter name and a CoreElement value,
 * forwarding each accessor to a static native method by handle. The wrapper owns its handle:
 * close, dispose and finalize all route to disposeInner, which destroys the handle once and zeroes
 * it.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

 public class CoreAttributeParameterValue implements java.io.Closeable {

  /**
   * Set by the first disposeInner call, so later close, dispose or finalize calls do nothing.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mWeakGlobalReferenceHelper;

  protected long mHandle = 0;

  public long getHandle() {
    return mHandle;
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long handle);

  private static native byte[] nativeGetAttributeName(long handle);

  private static native byte[] nativeGetParameterName(long handle);

  private static native long nativeGetParameterValue(long handle);

  private static native void nativeSetAttributeName(long handle, String attributeName);

  private static native void nativeSetParameterName(long handle, String parameterName);

  private static native void nativeSetParameterValue(long handle, long parameterValueHandle);


  public CoreAttributeParameterValue() {
    mHandle = nativeCreate();
  }

  // internal constructor
  public static CoreAttributeParameterValue createCoreAttributeParameterValueFromHandle(long handle) {
    if (handle != 0) {
      // The public constructor has already allocated a new native object, so it is destroyed here
      // before the passed handle replaces it; otherwise that object would leak.
      CoreAttributeParameterValue value = new CoreAttributeParameterValue();
      if (value.mHandle != 0) {
        nativeDestroy(value.mHandle);
      }
      value.mHandle = handle;
      return value;
    }
    return null;
  }

  private void disposeInner() {
    // compareAndSet makes destruction happen at most once, even when dispose and the finalizer run
    // on different threads.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle makes getHandle return 0 after disposal.
      mHandle = 0;
    }
  }

  @java.lang.Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @java.lang.Override
  public void finalize() throws Throwable {
    try {
      // finalize can be called even if constructor fails
      disposeInner();
    } catch (Exception ex) {
      System.err
        .println("Error - exception thrown in finalizer of CoreAttributeParameterValue.\n" + ex
          .getMessage());
      ex.printStackTrace();
    } finally {
      // Runs in finally so the superclass finalizer is reached even if disposal threw.
      super.finalize();
    }
  }

  public String getAttributeName() {
    byte[] bytes = nativeGetAttributeName(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public String getParameterName() {
    byte[] bytes = nativeGetParameterName(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public CoreElement getParameterValue() {
    return CoreElement.createCoreElementFromHandle(nativeGetParameterValue(getHandle()));
  }

  public void setAttributeName(String attributeName) {
    nativeSetAttributeName(getHandle(), attributeName);
  }

  public void setParameterName(String parameterName) {
    nativeSetParameterName(getHandle(), parameterName);
  }

  public void setParameterValue(CoreElement parameterValue) {
    // A null parameterValue is sent to native code as handle 0.
    nativeSetParameterValue(getHandle(), parameterValue != null ? parameterValue.getHandle() : 0);
  }

  static {
    // Runs the environment's initialize() when the class is first initialized, which happens
    // before any constructor or static native call made through it.
    com.sytenix.ArcGISEnvironment.initialize();
  }
}
