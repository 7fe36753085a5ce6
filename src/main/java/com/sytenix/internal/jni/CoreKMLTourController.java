/*
 * Wraps a native KML tour controller: it plays, pauses and resets a tour, holds the tour being
 * played, takes an audio player, and reports the current position and total duration. Three
 * callbacks, for audio player creation, position changes and duration changes, follow one pattern.
 * A set method drops the old registration, stores the listener weakly, lazily creates one shared
 * weak global reference helper and registers with native code. Native code then calls the matching
 * on method. Disposal runs at most once and tears down in a fixed order: callbacks first, then the
 * helper, then the native controller.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLTourController implements Closeable {
  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Native controller pointer; 0 after disposal, or when adopting a handle has not yet completed.
   */
  protected long mHandle = 0;

  /**
   * One helper shared by all three callbacks; it is created by whichever set method registers
   * first and is destroyed only in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper = 0;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CoreKMLTourController() {
    mHandle = nativeCreate();
  }

  /**
   * Returns null for 0. Otherwise the native controller made by the constructor is destroyed, and
   * the given handle takes its place.
   */
  public static CoreKMLTourController createCoreKMLTourControllerFromHandle(long nativeHandle) {
    if (nativeHandle == 0) {
      return null;
    }

    CoreKMLTourController object = new CoreKMLTourController();

    if (object.mHandle != 0) {
      CoreKMLTourController.nativeDestroy(object.mHandle);
    }

    object.mHandle = nativeHandle;

    return object;
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long handle);

  private static native void nativeDestroyKMLTourControllerCreateAudioPlayerCallback(long handle, long callbackHandle);

  private static native void nativeDestroyKMLTourControllerCurrentPositionChangedCallback(
      long handle,
      long callbackHandle
  );

  private static native void nativeDestroyKMLTourControllerTotalDurationChangedCallback(
      long handle,
      long callbackHandle
  );

  private static native double nativeGetCurrentPosition(long handle);

  private static native double nativeGetTotalDuration(long handle);

  private static native long nativeGetTour(long handle);

  private static native void nativePause(long handle);

  private static native void nativePlay(long handle);

  private static native void nativeRegisterAudioPlayer(long handle, long player);

  private static native void nativeReset(long handle);

  private static native long nativeSetCreateAudioPlayerCallback(long handle, long weakGlobalReferenceHelperHandle);

  private static native long nativeSetCurrentPositionChangedCallback(long handle, long weakGlobalReferenceHelperHandle);

  private static native long nativeSetTotalDurationChangedCallback(long handle, long weakGlobalReferenceHelperHandle);

  private static native void nativeSetTour(long handle, long tour);

  private void disposeCallbacks() {
    disposeCreateAudioPlayerCallback();
    disposeCurrentPositionChangedCallback();
    disposeTotalDurationChangedCallback();
  }

  /**
   * The flag admits only the first caller, so native resources are freed once even if close,
   * dispose and the finalizer all run.
   */
  private void disposeInner() {
    if (!mDisposed.compareAndSet(false, true)) {
      return;
    }

    // Must precede nativeDestroy, because each callback is unregistered using mHandle, which still
    // refers to a live controller at this point.
    disposeCallbacks();

    // The helper is freed after every callback that used it has been unregistered.
    if (mWeakGlobalReferenceHelper != 0) {
      JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
      mWeakGlobalReferenceHelper = 0;
    }

    if (getHandle() != 0) {
      CoreKMLTourController.nativeDestroy(getHandle());
    }

    mHandle = 0;
  }

  /**
   * A no-op unless a duration callback is registered; after it runs, the handle and the listener
   * are both cleared.
   */
  private void disposeTotalDurationChangedCallback() {
    if (mTotalDurationChangedCallbackHandle != 0) {
      nativeDestroyKMLTourControllerTotalDurationChangedCallback(mHandle, mTotalDurationChangedCallbackHandle);
      mTotalDurationChangedCallbackHandle = 0;
      mTotalDurationChangedCallbackListener = null;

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
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreKMLTourController.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public double getCurrentPosition() {
    return nativeGetCurrentPosition(getHandle());
  }

  public double getTotalDuration() {
    return nativeGetTotalDuration(getHandle());
  }

  /**
   * Wraps the tour handle returned by native code; createCoreKMLTourFromHandle gives null when
   * that handle is 0.
   */
  public CoreKMLTour getTour() {
    return CoreKMLTour.createCoreKMLTourFromHandle(nativeGetTour(getHandle()));
  }

  /**
   * Nonzero only while an audio player creation callback is registered with native code.
   */
  private long mCreateAudioPlayerCallbackHandle = 0;
  private WeakReference<CoreCreateAudioPlayerCallbackCallbackListener> mCreateAudioPlayerCallbackListener;

  /**
   * Native code sends the payload as bytes, which are decoded as UTF-8 text and passed on only
   * when the weakly held listener still exists.
   */
  public void onCreateAudioPlayer(byte[] sound) {
    CoreCreateAudioPlayerCallbackCallbackListener listener = null;
    if (mCreateAudioPlayerCallbackListener != null) {
      listener = mCreateAudioPlayerCallbackListener.get();
    }

    if (listener != null) {
      listener.createAudioPlayerCallback(new String(sound, StandardCharsets.UTF_8));
    }
  }

  /**
   * Unregisters any previous audio callback first, so at most one is active; a null listener
   * leaves none registered.
   */
  public void setCreateAudioPlayerCallback(CoreCreateAudioPlayerCallbackCallbackListener listener) {
    disposeCreateAudioPlayerCallback();

    if (listener != null) {
      mCreateAudioPlayerCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mCreateAudioPlayerCallbackHandle =
          nativeSetCreateAudioPlayerCallback(mHandle, mWeakGlobalReferenceHelper
      );
    }
  }

  /**
   * Clears the handle and the listener only after the native unregister call.
   */
  private void disposeCreateAudioPlayerCallback() {
    if (mCreateAudioPlayerCallbackHandle != 0) {
      nativeDestroyKMLTourControllerCreateAudioPlayerCallback(mHandle, mCreateAudioPlayerCallbackHandle);
      mCreateAudioPlayerCallbackHandle = 0;
      mCreateAudioPlayerCallbackListener = null;

    }
  }

  private long mCurrentPositionChangedCallbackHandle = 0;
  private WeakReference<CoreCurrentPositionChangedCallbackCallbackListener> mCurrentPositionChangedCallbackListener;

  /**
   * Forwards the position unchanged; it is dropped when no listener was set or the listener has
   * been collected.
   */
  public void onCurrentPositionChanged(double currentPosition) {
    CoreCurrentPositionChangedCallbackCallbackListener listener = null;
    if (mCurrentPositionChangedCallbackListener != null) {
      listener = mCurrentPositionChangedCallbackListener.get();
    }

    if (listener != null) {
      listener.currentPositionChangedCallback(currentPosition);
    }
  }

  /**
   * Same sequence as the other set methods: unregister, store the listener weakly, ensure the
   * shared helper exists, then register and keep the returned handle.
   */
  public void setCurrentPositionChangedCallback(CoreCurrentPositionChangedCallbackCallbackListener listener) {
    disposeCurrentPositionChangedCallback();

    if (listener != null) {
      mCurrentPositionChangedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mCurrentPositionChangedCallbackHandle =
          nativeSetCurrentPositionChangedCallback(mHandle, mWeakGlobalReferenceHelper
      );
    }
  }

  /**
   * Lets setCurrentPositionChangedCallback and disposal remove the registration with the same
   * steps.
   */
  private void disposeCurrentPositionChangedCallback() {
    if (mCurrentPositionChangedCallbackHandle != 0) {
      nativeDestroyKMLTourControllerCurrentPositionChangedCallback(mHandle, mCurrentPositionChangedCallbackHandle);
      mCurrentPositionChangedCallbackHandle = 0;
      mCurrentPositionChangedCallbackListener = null;

    }
  }

  private long mTotalDurationChangedCallbackHandle = 0;
  private WeakReference<CoreTotalDurationChangedCallbackCallbackListener> mTotalDurationChangedCallbackListener;

  /**
   * Forwards the new duration to the weakly held listener, if it is still reachable.
   */
  public void onTotalDurationChanged(double totalDuration) {
    CoreTotalDurationChangedCallbackCallbackListener listener = null;
    if (mTotalDurationChangedCallbackListener != null) {
      listener = mTotalDurationChangedCallbackListener.get();
    }

    if (listener != null) {
      listener.totalDurationChangedCallback(totalDuration);
    }
  }

  /**
   * Replaces any earlier duration listener; the helper is created here only if no other callback
   * has created it already.
   */
  public void setTotalDurationChangedCallback(CoreTotalDurationChangedCallbackCallbackListener listener) {
    disposeTotalDurationChangedCallback();

    if (listener != null) {
      mTotalDurationChangedCallbackListener = new WeakReference<>(listener);

      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mTotalDurationChangedCallbackHandle =
          nativeSetTotalDurationChangedCallback(mHandle, mWeakGlobalReferenceHelper
      );
    }
  }

  public void pause() {
    nativePause(getHandle());
  }

  public void play() {
    nativePlay(getHandle());
  }

  /**
   * A null player is passed to native code as handle 0.
   */
  public void registerAudioPlayer(CoreKMLAudioPlayer player) {
    long playerHNDL = 0;
    if (player != null) {
      playerHNDL = player.getHandle();
    }
    nativeRegisterAudioPlayer(getHandle(), playerHNDL);
  }

  public void reset() {
    nativeReset(getHandle());
  }

  /**
   * Passes the tour's handle, or 0 for null; getTour later returns a new wrapper around the native
   * tour rather than this object.
   */
  public void setTour(CoreKMLTour tour) {
    long tourHNDL = 0;
    if (tour != null) {
      tourHNDL = tour.getHandle();
    }
    nativeSetTour(getHandle(), tourHNDL);
  }
}
