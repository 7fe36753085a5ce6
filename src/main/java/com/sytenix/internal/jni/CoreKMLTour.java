/*
 * Extends a KML node wrapper with the tour's playback status and a single status-changed callback.
 * Native code reports a change by calling onTourStatusChanged with a raw int. That method converts
 * the value to a CoreKMLTourStatus and forwards it to a weakly held listener. Disposal first
 * unregisters the callback and then hands over to the superclass dispose.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLTour extends CoreKMLNode {
  /**
   * Separate from any flag in the superclass; it guards only this class's callback cleanup.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private CoreKMLTour() {
  }

  public static CoreKMLTour createCoreKMLTourFromHandle(long nativeHandle) {
    if (nativeHandle == 0) {
      return null;
    }

    CoreKMLTour object = new CoreKMLTour();

    // Any handle already present on the new object is freed through the node destroy call before
    // the adopted handle replaces it.
    if (object.mHandle != 0) {
      CoreKMLNode.nativeDestroy(object.mHandle);
    }

    object.mHandle = nativeHandle;

    return object;
  }

  private static native void nativeDestroyKMLTourTourStatusChangedCallback(long handle, long callbackHandle);

  private static native int nativeGetTourStatus(long handle);

  private static native long nativeSetTourStatusChangedCallback(long handle, long weakGlobalReferenceHelperHandle);

  private void disposeCallbacks() {
    disposeTourStatusChangedCallback();
  }

  private void disposeInner() {
    if (!mDisposed.compareAndSet(false, true)) {
      return;
    }

    disposeCallbacks();
  }

  /**
   * Does nothing when no callback is registered; otherwise it unregisters natively and clears both
   * the handle and the listener.
   */
  private void disposeTourStatusChangedCallback() {
    if (mTourStatusChangedCallbackHandle != 0) {
      nativeDestroyKMLTourTourStatusChangedCallback(mHandle, mTourStatusChangedCallbackHandle);
      mTourStatusChangedCallbackHandle = 0;
      mTourStatusChangedCallbackListener = null;

    }
  }

  /**
   * <biinternal>
   * <br/>
   * to free native resources.
   * </biinternal>
   */
  @Override
  public void dispose() {
    try {
      disposeInner();
    } finally {
      // In finally, so the superclass releases its resources even if callback cleanup throws; the
      // callback is removed first while mHandle is still usable.
      super.dispose();
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreKMLTour.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreKMLTourStatus getTourStatus() {
    return CoreKMLTourStatus.fromValue(nativeGetTourStatus(getHandle()));
  }

  private long mTourStatusChangedCallbackHandle = 0;
  /**
   * Weak, so this wrapper does not keep the listener alive; once the listener is collected, status
   * events are silently dropped.
   */
  private WeakReference<CoreTourStatusChangedCallbackCallbackListener> mTourStatusChangedCallbackListener;

  /**
   * The int is converted only when a listener is present: for example 3 maps to PLAYING, and an
   * unmatched value goes to ErrorReporter.throwUnsupported.
   */
  public void onTourStatusChanged(int status) {
    CoreTourStatusChangedCallbackCallbackListener listener = null;
    if (mTourStatusChangedCallbackListener != null) {
      listener = mTourStatusChangedCallbackListener.get();
    }

    if (listener != null) {
      listener.tourStatusChangedCallback(CoreKMLTourStatus.fromValue(status));
    }
  }

  /**
   * Replaces any earlier registration, and passing null only unregisters. The weak global
   * reference helper is created on first use and reused afterwards.
   */
  public void setTourStatusChangedCallback(CoreTourStatusChangedCallbackCallbackListener listener) {
    disposeTourStatusChangedCallback();

    if (listener != null) {
      mTourStatusChangedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mTourStatusChangedCallbackHandle =
          nativeSetTourStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper
      );
    }
  }
}
