/*
 * Wraps a native KML layer behind a handle: the public constructors build the native layer from a
 * dataset or an item, and the static factory adopts a handle that already exists. Each getter and
 * setter forwards to a native call through getHandle(), and handles that come back are wrapped by
 * the matching type's factory. For the full-time-extent callback, the layer registers a weak
 * global reference to itself with the native side, which then calls onFullTimeExtentChanged; that
 * method passes the event to a listener held only weakly. dispose() and finalize() both go through
 * disposeInner(), so the callback is torn down once before the base class releases the layer.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The layer used for accessing KML data.
 */
public class CoreKMLLayer extends CoreLayer implements CoreTimeAware {
  private static native long nativeCreateWithDataset(long datasetHandle);

  private static native long nativeCreateWithItem(long itemHandle);

  private static native void nativeDestroyKMLLayerFullTimeExtentChangedCallback(long nativeHandle, long callbackHandle);

  private static native long nativeGetDataset(long nativeHandle);

  private static native long nativeGetFullTimeExtent(long nativeHandle);

  private static native boolean nativeGetIsTimeFilteringEnabled(long nativeHandle);

  private static native boolean nativeGetSupportsTimeFiltering(long nativeHandle);

  private static native long nativeGetTimeInterval(long nativeHandle);

  private static native long nativeGetTimeOffset(long nativeHandle);

  private static native long nativeSetFullTimeExtentChangedCallback(long nativeHandle,
      long weakGlobalReferenceHandle);

  private static native void nativeSetIsTimeFilteringEnabled(long nativeHandle, boolean enabled);

  private static native void nativeSetTimeOffset(long nativeHandle, long valueHandle);

  /**
   * Set by the first disposeInner() call, so callback teardown runs only once even when dispose()
   * and finalize() both run, or run at the same time.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Weak, so the layer does not keep the listener alive; once the listener is collected, callbacks
   * are quietly dropped.
   */
  private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;

  /**
   * Nonzero only while a native callback is registered; 0 means none, which
   * disposeFullTimeExtentChangedCallback checks.
   */
  private long mFullTimeExtentChangedCallbackHandle;

  public CoreKMLLayer(CoreKMLDataset dataset) {
    // A null dataset is sent to native code as handle 0.
    mHandle = nativeCreateWithDataset(dataset != null ? dataset.getHandle() : 0);
  }

  public CoreKMLLayer(CoreItem item) {
    mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
  }

  private CoreKMLLayer() {
  }

  /**
   * Returns null for handle 0; otherwise the new instance takes ownership of the given handle.
   */
  public static CoreKMLLayer createCoreKMLLayerFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLLayer instance = new CoreKMLLayer();
      // If construction left a handle in place, it is destroyed before being overwritten so that
      // it does not leak.
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  private void disposeCallbacks() {
    disposeFullTimeExtentChangedCallback();
  }

  private void disposeFullTimeExtentChangedCallback() {
    // Clearing both the handle and the listener makes later calls no-ops, so this is safe to call
    // more than once.
    if (mFullTimeExtentChangedCallbackHandle != 0) {
      nativeDestroyKMLLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
      mFullTimeExtentChangedCallbackHandle = 0;
      mFullTimeExtentChangedCallbackListener = null;
    }
  }

  private void disposeInner() {
    // compareAndSet lets only the first caller switch false to true and release the callbacks.
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }

  @Override
  public void dispose() {
    // The finally block makes super.dispose() run even if callback teardown throws.
    try {
      disposeInner();
    } finally {
      super.dispose();
    }
  }

  @Override
  public void finalize() throws Throwable {
    // Exceptions are logged rather than rethrown, so super.finalize() still runs in the finally
    // block.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreKMLLayer.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreKMLDataset getDataset() {
    return CoreKMLDataset.createCoreKMLDatasetFromHandle(nativeGetDataset(getHandle()));
  }

  /**
   * The full time extent of this layer.
   */
  @Override
  public CoreTimeExtent getFullTimeExtent() {
    return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetFullTimeExtent(getHandle()));
  }

  /**
   * Return true when time filtering is enabled for the layer, false when it is not
   */
  @Override
  public boolean getIsTimeFilteringEnabled() {
    return nativeGetIsTimeFilteringEnabled(getHandle());
  }

  /**
   * Return true when layer supports time filtering, false when it does not
   */
  @Override
  public boolean getSupportsTimeFiltering() {
    return nativeGetSupportsTimeFiltering(getHandle());
  }

  /**
   * TimeValue describing the time interval of the layer
   */
  @Override
  public CoreTimeValue getTimeInterval() {
    return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeInterval(getHandle()));
  }

  /**
   * TimeValue describing the time offset of the layer
   */
  @Override
  public CoreTimeValue getTimeOffset() {
    return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeOffset(getHandle()));
  }

  // Callback method to be invoked by JNI.
  public void onFullTimeExtentChanged() {
    // The reference is null if no listener was ever set or it was cleared, and get() returns null
    // once the listener is collected; in either case the event is ignored.
    CoreFullTimeExtentChangedCallbackListener listener = mFullTimeExtentChangedCallbackListener != null ?
                                                         mFullTimeExtentChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.fullTimeExtentChanged();
    }
  }

  /**
   * Sets full time extent changed callback.
   *
   * @param listener the implementation, held via weak reference (or null to clear)
   */
  @Override
  public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener listener) {
    // Any earlier registration is destroyed first, so the layer has at most one native callback; a
    // null listener leaves it cleared.
    disposeFullTimeExtentChangedCallback();
    if (listener != null) {
      mFullTimeExtentChangedCallbackListener = new WeakReference<>(listener);
      // The weak-global-reference helper is created the first time it is needed, cached in
      // mWeakGlobalReferenceHelper, and reused by later registrations.
      long weakGlobalReferenceHelper = mWeakGlobalReferenceHelper;
      if (weakGlobalReferenceHelper == 0) {
        weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
      }
      // The returned handle is kept so that disposeFullTimeExtentChangedCallback can destroy this
      // registration later.
      mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle,
          weakGlobalReferenceHelper);
    }
  }

  /**
   * Enables or disables the use of time to filter the layer.
   */
  @Override
  public void setIsTimeFilteringEnabled(boolean enabled) {
    nativeSetIsTimeFilteringEnabled(getHandle(), enabled);
  }

  /**
   * Sets the time offset of the layer.
   */
  @Override
  public void setTimeOffset(CoreTimeValue value) {
    // A null value clears nothing on the Java side; it is sent to native code as handle 0.
    nativeSetTimeOffset(getHandle(), value != null ? value.getHandle() : 0);
  }
}
