/*
 * Wraps a native popup media value through a handle. The constructor or
 * createCorePopupMediaValueFromHandle obtains the handle. The getters and setters pass it to
 * native calls and turn the results into CoreVector, CoreArray or String. Close, dispose or
 * finalize release it once. After disposal the handle is 0, and later calls pass that zero on.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupMediaValue implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Native handle owned by this object; set to 0 once the object is disposed.
   */
  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mWeakGlobalReferenceHelper;

  /**
   * Adopts an existing native handle; a 0 handle yields null rather than an empty wrapper.
   */
  public static CorePopupMediaValue createCorePopupMediaValueFromHandle(long handle) {
    if (handle != 0) {
      CorePopupMediaValue instance = new CorePopupMediaValue();
      // The no-argument constructor has already created a native object of its own, so it is
      // destroyed here before the handle is replaced; otherwise that object would never be
      // released.
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;

      return instance;
    }

    return null;
  }

  private void disposeInner() {
    // Only dispose once.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  public CorePopupMediaValue() {
    mHandle = nativeCreate();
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
    // A disposal failure is reported on standard error and not rethrown; the finally block calls
    // super.finalize either way.
    try {
      disposeInner();
    } catch (Exception exception) {
      System.err.println("Error - exception thrown in finalizer of CorePopupMediaValue.\n" + exception.getMessage());
      exception.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  private static native long nativeCreate();

  /**
   * Explicitly destroy the native object for the given handle.
   */
  public static native void nativeDestroy(long handle);

  private static native long nativeGetChartColors(long handle);

  private static native long nativeGetData(long handle);

  private static native long nativeGetFieldNames(long handle);

  private static native long nativeGetLabels(long handle);

  private static native byte[] nativeGetLinkURL(long handle);

  private static native byte[] nativeGetNormalizeFieldName(long handle);

  private static native byte[] nativeGetSourceURL(long handle);

  private static native byte[] nativeGetTooltipFieldName(long handle);

  private static native void nativeSetChartColors(long handle, long colors);

  private static native void nativeSetFieldNames(long handle, long names);

  private static native void nativeSetLinkURL(long handle, String linkURL);

  private static native void nativeSetNormalizeFieldName(long handle, String normalizeFieldName);

  private static native void nativeSetSourceURL(long handle, String url);

  private static native void nativeSetTooltipFieldName(long handle, String tooltipFieldName);

  public CoreVector getChartColors() {
    return CoreVector.createCoreVectorFromHandle(nativeGetChartColors(getHandle()));
  }

  public CoreArray getData() {
    // The handle is wrapped by CoreArray.createFromHandle, unlike the vector getters, which use
    // createCoreVectorFromHandle.
    return CoreArray.createFromHandle(nativeGetData(getHandle()));
  }

  public CoreVector getFieldNames() {
    return CoreVector.createCoreVectorFromHandle(nativeGetFieldNames(getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreArray getLabels() {
    return CoreArray.createFromHandle(nativeGetLabels(getHandle()));
  }

  public String getLinkURL() {
    // The native bytes are decoded as UTF-8; a null array means no value and maps to null rather
    // than to an empty string.
    byte[] bytes = nativeGetLinkURL(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  public String getNormalizeFieldName() {
    byte[] bytes = nativeGetNormalizeFieldName(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  public String getSourceURL() {
    byte[] bytes = nativeGetSourceURL(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  public String getTooltipFieldName() {
    byte[] bytes = nativeGetTooltipFieldName(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  public void setChartColors(CoreVector colors) {
    // A null vector is passed to native code as handle 0.
    nativeSetChartColors(getHandle(), (colors != null ? colors.getHandle() : 0));
  }

  public void setFieldNames(CoreVector names) {
    nativeSetFieldNames(getHandle(), (names != null ? names.getHandle() : 0));
  }

  public void setLinkURL(String linkURL) {
    // The String is handed to native code directly, unlike the getters, which receive bytes and
    // decode them.
    nativeSetLinkURL(getHandle(), linkURL);
  }

  public void setNormalizeFieldName(String normalizeFieldName) {
    nativeSetNormalizeFieldName(getHandle(), normalizeFieldName);
  }

  public void setSourceURL(String url) {
    nativeSetSourceURL(getHandle(), url);
  }

  public void setTooltipFieldName(String tooltipFieldName) {
    nativeSetTooltipFieldName(getHandle(), tooltipFieldName);
  }
}
