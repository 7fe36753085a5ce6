/*
 * Wraps a native map image layer on top of CoreImageAdjustmentLayer, built from an item, a URL,
 * JSON or an existing handle. Its property getters and setters forward the inherited mHandle to
 * static native methods, decoding strings from UTF-8 and passing 0 for null object arguments. A
 * single full-time-extent-changed callback is registered with native code through a cached weak
 * global reference helper, and the Java listener is kept only through a WeakReference. dispose
 * first unregisters that callback, guarded by this class's own flag, and then hands off to the
 * superclass's disposal.
 */
package com.sytenix.internal.jni;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISMapImageLayer extends CoreImageAdjustmentLayer implements CoreRefreshable, CoreTimeAware {
  /**
   * Handle of the native callback registration; 0 when none is registered, which is what makes
   * disposeFullTimeExtentChangedCallback a no-op.
   */
  private long mFullTimeExtentChangedCallbackHandle;
  /**
   * Weak, so the layer does not keep the listener alive; once the listener is collected,
   * notifications are silently dropped.
   */
  private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;

  /**
   * Separate from any superclass flag; it guards only the callback teardown done by this class.
   */
  private AtomicBoolean mDisposed = new AtomicBoolean(false);

  private void disposeCallbacks() {
    disposeFullTimeExtentChangedCallback();
  }

  /**
   * Unregisters with both the layer handle and the callback handle, then zeroes the state so a
   * second call does nothing.
   */
  private void disposeFullTimeExtentChangedCallback() {
    if (mFullTimeExtentChangedCallbackHandle != 0) {
      nativeDestroyArcGISMapImageLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
      mFullTimeExtentChangedCallbackHandle = 0;
      mFullTimeExtentChangedCallbackListener = null;
    }
  }

  /**
   * Only removes callbacks; the layer's native object itself is left to the superclass's dispose.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }

  private CoreArcGISMapImageLayer() {
  }

  public CoreArcGISMapImageLayer(CoreItem item) {
    // A null item is passed to native code as handle 0.
    mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
  }

  public CoreArcGISMapImageLayer(String url) {
    mHandle = nativeCreateWithURI(url);
  }

  /**
   * A zero handle gives null. If the superclass constructor left a handle in mHandle, it is freed
   * with CoreLayer.nativeDestroy before the given handle is adopted.
   */
  public static CoreArcGISMapImageLayer createCoreArcGISMapImageLayerFromHandle(long handle) {
    if (handle != 0) {
      CoreArcGISMapImageLayer ret = new CoreArcGISMapImageLayer();
      if (ret.mHandle != 0) {
        CoreLayer.nativeDestroy(ret.mHandle);
      }
      ret.mHandle = handle;
      return ret;
    } else {
      return null;
    }
  }

  public static CoreArcGISMapImageLayer fromJSON(String json) {
    return createCoreArcGISMapImageLayerFromHandle(nativeFromJSON(json));
  }

  /**
   * Callbacks are removed before the superclass disposes, while mHandle has not been touched by
   * it; finally ensures the superclass step still runs if unregistering throws.
   */
  @Override
  public void dispose() {
    try {
      disposeInner();
    }
    finally {
      super.dispose();
    }
  }

  /**
   * Only the callback teardown happens here, before control passes to super.finalize.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISMapImageLayer.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  @Override
  public CoreTimeExtent getFullTimeExtent() {
    return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetFullTimeExtent(getHandle()));
  }

  public String getGeodatabaseVersion() {
    byte[] retValue = nativeGetGeodatabaseVersion(getHandle());
    if (retValue != null) {
      return new String(retValue, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  public CoreMapServiceImageFormat getImageFormat() {
    return CoreMapServiceImageFormat.fromValue(nativeGetImageFormat(getHandle()));
  }

  @Override
  public boolean getIsTimeFilteringEnabled() {
    return nativeGetIsTimeFilteringEnabled(getHandle());
  }

  public CoreVector getMapImageSublayers() {
    return CoreVector.createCoreVectorFromHandle(nativeGetMapImageSublayers(getHandle()));
  }

  public CoreArcGISMapServiceInfo getMapServiceInfo() {
    return CoreArcGISMapServiceInfo.createCoreArcGISMapServiceInfoFromHandle(nativeGetMapServiceInfo(getHandle()));
  }

  @Override
  public long getRefreshInterval() {
    return nativeGetRefreshInterval(getHandle());
  }

  @Override
  public boolean getSupportsTimeFiltering() {
    return nativeGetSupportsTimeFiltering(getHandle());
  }

  public CoreArray getTables() {
    return CoreArray.createFromHandle(nativeGetTables(getHandle()));
  }

  @Override
  public CoreTimeValue getTimeInterval() {
    return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeInterval(getHandle()));
  }

  @Override
  public CoreTimeValue getTimeOffset() {
    return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeOffset(getHandle()));
  }

  public String getURI() {
    byte[] retValue = nativeGetURI(getHandle());
    if (retValue != null) {
      return new String(retValue, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  public CoreTask loadTablesAndLayers() {
    return CoreTask.createCoreTaskFromHandle(nativeLoadTablesAndLayers(getHandle()));
  }

  public void onFullTimeExtentChanged() {
    // Reads the field once into a local, so a concurrent reset to null between the check and get()
    // cannot cause a NullPointerException.
    Reference<CoreFullTimeExtentChangedCallbackListener> listenerReference = mFullTimeExtentChangedCallbackListener;
    CoreFullTimeExtentChangedCallbackListener listener = listenerReference != null ? listenerReference.get() : null;
    if (listener != null) {
        listener.fullTimeExtentChanged();
    }
  }

  public void resetSublayers() {
    nativeResetSublayers(getHandle());
  }

  @Override
  public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener) {
    // Any earlier registration is removed first, so at most one callback exists; passing null
    // therefore just clears it.
    disposeFullTimeExtentChangedCallback();

    if (listener != null) {
      mFullTimeExtentChangedCallbackListener = new WeakReference<>(listener);
      // The helper is created on first use and cached in the inherited field, so later
      // registrations reuse it.
      long weakGlobalReferenceHelper = mWeakGlobalReferenceHelper;
      if (weakGlobalReferenceHelper == 0) {
        weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
      }
      // Saved so disposeFullTimeExtentChangedCallback can later unregister this exact
      // registration.
      mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle, weakGlobalReferenceHelper);
    }
  }

  public void setGeodatabaseVersion(String geodatabaseVersion) {
    nativeSetGeodatabaseVersion(getHandle(), geodatabaseVersion);
  }

  public void setImageFormat(CoreMapServiceImageFormat imageFormat) {
    // A null imageFormat throws NullPointerException at getValue before native code is reached.
    nativeSetImageFormat(getHandle(), imageFormat.getValue());
  }

  @Override
  public void setIsTimeFilteringEnabled(boolean isTimeFilteringEnabled) {
    nativeSetIsTimeFilteringEnabled(getHandle(), isTimeFilteringEnabled);
  }

  public void setMapImageSublayers(CoreVector mapImageSublayers) {
    // A null vector is sent as handle 0.
    nativeSetMapImageSublayers(getHandle(), mapImageSublayers != null ? mapImageSublayers.getHandle() : 0);
  }

  @Override
  public void setRefreshInterval(long refreshInterval) {
    nativeSetRefreshInterval(getHandle(), refreshInterval);
  }

  @Override
  public void setTimeOffset(CoreTimeValue timeOffset) {
    // A null time offset is sent as handle 0.
    nativeSetTimeOffset(getHandle(), timeOffset != null ? timeOffset.getHandle() : 0);
  }

  private static native void nativeDestroyArcGISMapImageLayerFullTimeExtentChangedCallback(long handle, long arcgisMapImageLayerFullTimeExtentChangedCallbackHandle);

  private static native void nativeResetSublayers(long handle);

  private static native byte[] nativeGetGeodatabaseVersion(long handle);

  private static native long nativeCreateWithItem(long item);

  private static native long nativeCreateWithURI(String uri);

  private static native long nativeFromJSON(String json);

  private static native long nativeGetFullTimeExtent(long handle);

  private static native int nativeGetImageFormat(long handle);

  private static native boolean nativeGetIsTimeFilteringEnabled(long handle);

  private static native long nativeGetMapImageSublayers(long handle);

  private static native long nativeGetMapServiceInfo(long handle);

  private static native long nativeGetRefreshInterval(long handle);

  private static native boolean nativeGetSupportsTimeFiltering(long handle);

  private static native long nativeGetTables(long handle);

  private static native long nativeGetTimeInterval(long handle);

  private static native long nativeGetTimeOffset(long handle);

  private static native byte[] nativeGetURI(long handle);

  private static native long nativeLoadTablesAndLayers(long handle);

  private static native long nativeSetFullTimeExtentChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeSetGeodatabaseVersion(long handle, String geodatabaseVersion);

  private static native void nativeSetImageFormat(long handle, int imageFormat);

  private static native void nativeSetIsTimeFilteringEnabled(long handle, boolean value);

  private static native void nativeSetMapImageSublayers(long handle, long mapImageSublayers);

  private static native void nativeSetRefreshInterval(long handle, long refreshInterval);

  private static native void nativeSetTimeOffset(long handle, long value);
}
