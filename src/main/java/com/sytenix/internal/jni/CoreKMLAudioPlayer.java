/*
 * Wraps a native KML audio player handle, exposing its source, playback position and total
 * duration and letting Java listeners receive native callbacks. Each set*Callback method removes
 * any earlier registration, keeps the listener only through a WeakReference, and registers with
 * native code through one weak global reference helper shared by every callback. The matching on*
 * method forwards to that listener if it is still reachable. close, dispose and finalize all lead
 * to disposeInner, which runs once and unregisters callbacks before freeing the helper and then
 * the native player.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreKMLAudioPlayer implements Closeable {

  /**
   * Class initialization runs this before any constructor or static native method of this class,
   * so the environment is set up before the first native call.
   */
  static
  {
    ArcGISEnvironment.initialize();
  }

  /**
   * Each callback is a pair: a native registration handle, 0 when nothing is registered, and a
   * weak reference to the listener. The player does not keep listeners alive, so a caller that
   * drops its listener stops receiving calls.
   */
  private long mDestroyCallbackHandle;
  private WeakReference<CoreDestroyCallbackCallbackListener> mDestroyCallbackListener;
  private long mGetCurrentPositionCallbackHandle;
  private WeakReference<CoreCurrentPositionCallbackCallbackListener> mGetCurrentPositionCallbackListener;
  private long mGetTotalDurationCallbackHandle;
  private WeakReference<CoreTotalDurationCallbackCallbackListener> mGetTotalDurationCallbackListener;
  private long mPauseCallbackHandle;
  private WeakReference<CorePauseCallbackCallbackListener> mPauseCallbackListener;
  private long mPlayCallbackHandle;
  private WeakReference<CorePlayCallbackCallbackListener> mPlayCallbackListener;
  /**
   * Created on the first non-null callback registration, reused by every later one, and destroyed
   * in disposeInner only after all callbacks are unregistered.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Guards teardown so close, dispose and finalize together free native resources at most once,
   * even across threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;

  /**
   * Wraps an existing native handle and takes ownership, so disposing the wrapper destroys it; a 0
   * handle yields null rather than an empty wrapper.
   */
  public static CoreKMLAudioPlayer createCoreKMLAudioPlayerFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLAudioPlayer object = new CoreKMLAudioPlayer();
      // If a handle already exists, destroy it
      if (object.mHandle != 0) {
        nativeDestroy(object.mHandle);
      }
      object.mHandle = handle;
      return object;
    } else {
      return null;
    }
  }

  /**
   * Creates a new native player for the given source; this object owns the handle until disposed.
   */
  public CoreKMLAudioPlayer(String source) {
    mHandle = nativeCreateWithSource(source);
  }

  /**
   * Called only from disposeInner while mHandle is still set, because each unregister call passes
   * the player handle.
   */
  private void disposeCallbacks() {
    disposeDestroyCallback();
    disposeGetCurrentPositionCallback();
    disposeGetTotalDurationCallback();
    disposePauseCallback();
    disposePlayCallback();
  }

  private void disposeDestroyCallback() {
    // The zero check turns repeated calls into no-ops: after the first call the handle is reset,
    // so one registration is never unregistered twice.
    if (mDestroyCallbackHandle != 0) {
      nativeDestroyKMLAudioPlayerDestroyCallback(mHandle, mDestroyCallbackHandle);
      mDestroyCallbackHandle = 0;
      mDestroyCallbackListener = null;
    }
  }

  private void disposeGetCurrentPositionCallback() {
    if (mGetCurrentPositionCallbackHandle != 0) {
      nativeDestroyKMLAudioPlayerGetCurrentPositionCallback(mHandle, mGetCurrentPositionCallbackHandle);
      mGetCurrentPositionCallbackHandle = 0;
      mGetCurrentPositionCallbackListener = null;
    }
  }

  private void disposeGetTotalDurationCallback() {
    if (mGetTotalDurationCallbackHandle != 0) {
      nativeDestroyKMLAudioPlayerGetTotalDurationCallback(mHandle, mGetTotalDurationCallbackHandle);
      mGetTotalDurationCallbackHandle = 0;
      mGetTotalDurationCallbackListener = null;
    }
  }

  private void disposeInner() {
    // compareAndSet lets exactly one caller proceed; later calls from close, dispose or finalize
    // return without touching native state.
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks go first, while mHandle and the helper still exist, then the helper, then the
      // player itself.
      disposeCallbacks();

      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroed even when already 0, so getHandle reports 0 after disposal.
      mHandle = 0;
    }
  }

  private void disposePauseCallback() {
    if (mPauseCallbackHandle != 0) {
      nativeDestroyKMLAudioPlayerPauseCallback(mHandle, mPauseCallbackHandle);
      mPauseCallbackHandle = 0;
      mPauseCallbackListener = null;
    }
  }

  private void disposePlayCallback() {
    if (mPlayCallbackHandle != 0) {
      nativeDestroyKMLAudioPlayerPlayCallback(mHandle, mPlayCallbackHandle);
      mPlayCallbackHandle = 0;
      mPlayCallbackListener = null;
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
    // Exceptions from teardown are printed rather than rethrown, so super.finalize still runs.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of " + CoreKMLAudioPlayer.class.getSimpleName() + ".\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public double getCurrentPosition() {
    double object = nativeGetCurrentPosition(getHandle());
    return object;
  }

  public long getHandle() {
    return mHandle;
  }

  public String getSource() {
    byte[] bytes = nativeGetSource(getHandle());
    // Native code returns UTF-8 bytes; a null array maps to a null string rather than an empty
    // one.
    String object = (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
    return object;
  }

  public double getTotalDuration() {
    double object = nativeGetTotalDuration(getHandle());
    return object;
  }

  public void onDestroy() {
    // Reads the field once into a local, so a concurrent set or dispose that clears it cannot
    // cause a NullPointerException between the check and get(). If no listener is registered or it
    // was collected, nothing happens.
    WeakReference<CoreDestroyCallbackCallbackListener> listenerHandle = mDestroyCallbackListener;
    CoreDestroyCallbackCallbackListener listener = null;
    if (listenerHandle != null) {
      listener = listenerHandle.get();
    }
    if (listener != null) {
      listener.destroyCallback();
    }
  }

  public void onGetCurrentPosition() {
    // Same snapshot-and-forward pattern as onDestroy; the listener receives no arguments.
    WeakReference<CoreCurrentPositionCallbackCallbackListener> listenerHandle = mGetCurrentPositionCallbackListener;
    CoreCurrentPositionCallbackCallbackListener listener = null;
    if (listenerHandle != null) {
      listener = listenerHandle.get();
    }
    if (listener != null) {
      listener.currentPositionCallback();
    }
  }

  public void onGetTotalDuration() {
    WeakReference<CoreTotalDurationCallbackCallbackListener> listenerHandle = mGetTotalDurationCallbackListener;
    CoreTotalDurationCallbackCallbackListener listener = null;
    if (listenerHandle != null) {
      listener = listenerHandle.get();
    }
    if (listener != null) {
      listener.totalDurationCallback();
    }
  }

  public void onPause() {
    WeakReference<CorePauseCallbackCallbackListener> listenerHandle = mPauseCallbackListener;
    CorePauseCallbackCallbackListener listener = null;
    if (listenerHandle != null) {
      listener = listenerHandle.get();
    }
    if (listener != null) {
      listener.pauseCallback();
    }
  }

  public void onPlay() {
    WeakReference<CorePlayCallbackCallbackListener> listenerHandle = mPlayCallbackListener;
    CorePlayCallbackCallbackListener listener = null;
    if (listenerHandle != null) {
      listener = listenerHandle.get();
    }
    if (listener != null) {
      listener.playCallback();
    }
  }

  /**
   * Passes the value straight to native code; no range check is made here.
   */
  public void setCurrentPosition(double currentPosition) {
    nativeSetCurrentPosition(getHandle(), currentPosition);
  }

  public void setDestroyCallback(CoreDestroyCallbackCallbackListener handler) {
    // Any earlier registration is removed first, so passing null simply clears the callback.
    disposeDestroyCallback();
    if (handler != null) {
      // The listener is stored before native registration, so onDestroy can find it as soon as
      // native code holds the registration.
      mDestroyCallbackListener = new WeakReference<CoreDestroyCallbackCallbackListener>(handler);
      // Lazily created, then shared: a later setter reuses this helper instead of creating
      // another.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned handle is later handed to nativeDestroyKMLAudioPlayerDestroyCallback; if it
      // is 0, disposeDestroyCallback skips the unregister.
      mDestroyCallbackHandle = nativeSetDestroyCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setGetCurrentPositionCallback(CoreCurrentPositionCallbackCallbackListener handler) {
    // Same replace-then-register sequence as setDestroyCallback.
    disposeGetCurrentPositionCallback();
    if (handler != null) {
      mGetCurrentPositionCallbackListener = new WeakReference<CoreCurrentPositionCallbackCallbackListener>(handler);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mGetCurrentPositionCallbackHandle = nativeSetGetCurrentPositionCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setGetTotalDurationCallback(CoreTotalDurationCallbackCallbackListener handler) {
    disposeGetTotalDurationCallback();
    if (handler != null) {
      mGetTotalDurationCallbackListener = new WeakReference<CoreTotalDurationCallbackCallbackListener>(handler);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mGetTotalDurationCallbackHandle = nativeSetGetTotalDurationCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setPauseCallback(CorePauseCallbackCallbackListener handler) {
    disposePauseCallback();
    if (handler != null) {
      mPauseCallbackListener = new WeakReference<CorePauseCallbackCallbackListener>(handler);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mPauseCallbackHandle = nativeSetPauseCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setPlayCallback(CorePlayCallbackCallbackListener handler) {
    disposePlayCallback();
    if (handler != null) {
      mPlayCallbackListener = new WeakReference<CorePlayCallbackCallbackListener>(handler);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mPlayCallbackHandle = nativeSetPlayCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setTotalDuration(double totalDuration) {
    nativeSetTotalDuration(getHandle(), totalDuration);
  }

  /**
   * Leaves mHandle at 0; createCoreKMLAudioPlayerFromHandle uses this and fills in the handle
   * afterwards.
   */
  public CoreKMLAudioPlayer() {
  }

  private static native long nativeCreateWithSource(String source);
  public static native void nativeDestroy(long handle);
  private static native void nativeDestroyKMLAudioPlayerDestroyCallback(long handle, long callbackHandle);
  private static native void nativeDestroyKMLAudioPlayerGetCurrentPositionCallback(long handle, long callbackHandle);
  private static native void nativeDestroyKMLAudioPlayerGetTotalDurationCallback(long handle, long callbackHandle);
  private static native void nativeDestroyKMLAudioPlayerPauseCallback(long handle, long callbackHandle);
  private static native void nativeDestroyKMLAudioPlayerPlayCallback(long handle, long callbackHandle);
  private static native double nativeGetCurrentPosition(long handle);
  private static native byte[] nativeGetSource(long handle);
  private static native double nativeGetTotalDuration(long handle);
  private static native void nativeSetCurrentPosition(long handle, double currentPosition);
  /**
   * Each nativeSet*Callback returns a registration handle that is later passed, with the player
   * handle, to the matching nativeDestroy*Callback.
   */
  private static native long nativeSetDestroyCallback(long handle, long inner);
  private static native long nativeSetGetCurrentPositionCallback(long handle, long inner);
  private static native long nativeSetGetTotalDurationCallback(long handle, long inner);
  private static native long nativeSetPauseCallback(long handle, long inner);
  private static native long nativeSetPlayCallback(long handle, long inner);
  private static native void nativeSetTotalDuration(long handle, double totalDuration);
}
