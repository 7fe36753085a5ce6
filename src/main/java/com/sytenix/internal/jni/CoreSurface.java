/*
 * Wraps a native surface object behind a long handle: each getter and setter passes mHandle to a
 * static native method and converts the result, wrapping returned handles in Core objects,
 * decoding UTF-8 byte arrays into strings and mapping ints to enums. Loading is started with load,
 * retryLoad and cancelLoad, and native code calls back into the on methods, which forward to
 * listeners held only by weak references. Each registered callback keeps its own native
 * registration handle, and all of them share one weak global reference helper created on first
 * registration. Disposal through close, dispose or finalization runs once and tears down the
 * callbacks, then the helper, then the native object, leaving mHandle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreSurface implements Closeable, CoreLoadable {
  /**
   * Guards disposeInner so teardown happens at most once even if close, dispose and the finalizer
   * repeat or race; compareAndSet lets exactly one caller flip it to true.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs when the class is initialized, before the constructor or any static native method of
    // this class can be reached.
    ArcGISEnvironment.initialize();
  }

  /**
   * A handle of 0 means no native object, so null is returned instead of an empty wrapper.
   */
  public static CoreSurface createCoreSurfaceFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreSurface instance = new CoreSurface();
    // Release the handle created by the default constructor before taking over the given one
    if (instance.mHandle != 0) {
      nativeDestroy(instance.mHandle);
    }
    // From here the wrapper owns the passed handle and destroys it on disposal, so the caller must
    // not destroy it separately.
    instance.mHandle = handle;
    return instance;
  }

  /**
   * Native object identifier; 0 means none, either never attached or already disposed.
   */
  protected long mHandle;
  /**
   * Id of the native weak global reference to this wrapper, shared by all three callback
   * registrations; 0 until the first listener is set, and reset to 0 by disposal.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Listeners are held weakly, so registering one does not keep it alive; once it is collected,
   * the matching on method finds null and the event is not delivered.
   */
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  /**
   * A nonzero value means that callback registration is live on the native side and must be
   * destroyed before it is replaced or the surface is disposed.
   */
  private long mRequestRequiredCallbackHandle;
  private long mDoneLoadingCallbackHandle;
  private long mLoadStatusChangedCallbackHandle;

  /**
   * Allocates a fresh native surface, so every instance made here owns a native object until it is
   * disposed.
   */
  public CoreSurface() {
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
    try {
      disposeInner();
    } catch(Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSurface.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Returns the internal handle for a CoreSurface JNI object.
   * @return the handle
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Order matters: the callbacks are unregistered first because each destroy call still needs a
   * valid getHandle(), then the weak reference helper is released, and the native surface goes
   * last.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      // Only call destroy if handle was not set to 0
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle means any later native call through this wrapper receives 0 rather than
      // the freed handle.
      mHandle = 0;
    }
  }

  /**
   * Each helper returns early when its registration handle is already 0, so this does nothing if
   * no callbacks are set.
   */
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  public CoreBackgroundGrid getBackgroundGrid() {
    return CoreBackgroundGrid.createCoreBackgroundGridFromHandle(nativeGetBackgroundGrid(getHandle()));
  }

  public void setBackgroundGrid(CoreBackgroundGrid value) {
    long nativeValue = value != null ? value.getHandle() : 0;
    nativeSetBackgroundGrid(getHandle(), nativeValue);
  }

  public CoreTask getElevationAsync(CorePoint location) {
    // Starts an asynchronous elevation query and returns its task wrapper; a null location is sent
    // as handle 0.
    return CoreTask.createCoreTaskFromHandle(nativeGetElevationAsync(getHandle(), location != null ? location.getHandle() : 0));
  }

  public float getElevationExaggeration() {
    return nativeGetElevationExaggeration(getHandle());
  }

  public void setElevationExaggeration(float value) {
    nativeSetElevationExaggeration(getHandle(), value);
  }

  public CoreVector getElevationSources() {
    return CoreVector.createCoreVectorFromHandle(nativeGetElevationSources(getHandle()));
  }

  public void setElevationSources(CoreVector value) {
    long nativeValue = value != null ? value.getHandle() : 0;
    nativeSetElevationSources(getHandle(), nativeValue);
  }

  public boolean getIsEnabled() {
    return nativeGetIsEnabled(getHandle());
  }

  public void setIsEnabled(boolean value) {
    nativeSetIsEnabled(getHandle(), value);
  }

  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public String getName() {
    // Native code returns the name as UTF-8 bytes; null bytes give a null name, not an empty
    // string.
    byte[] nativeResult = nativeGetName(getHandle());
    String result = null;
    if (nativeResult != null) {
      result = new String(nativeResult, StandardCharsets.UTF_8);
    }
    return result;  }

  public void setName(String value) {
    // The name goes in as a Java String, while getName receives raw bytes and decodes them itself.
    nativeSetName(getHandle(), value);
  }

  public CoreNavigationConstraint getNavigationConstraint() {
    return CoreNavigationConstraint.fromValue(nativeGetNavigationConstraint(getHandle()));
  }

  public void setNavigationConstraint(CoreNavigationConstraint value) {
    // Sends the constant's int code; getNavigationConstraint maps the int back through fromValue.
    nativeSetNavigationConstraint(getHandle(), value.getValue());
  }

  public float getOpacity() {
    return nativeGetOpacity(getHandle());
  }

  public void setOpacity(float value) {
    nativeSetOpacity(getHandle(), value);
  }

  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  @Override
  public void load() {
    // The outcome can be read with getLoadStatus and getLoadError, or observed through the
    // callbacks registered below.
    nativeLoad(getHandle());
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }


  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener value) {
    // Any earlier registration is torn down first, so at most one listener is active, and passing
    // null just unregisters.
    disposeRequestRequiredCallback();
    if (value != null) {
      mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(value);
      // The helper is created lazily on first use and then reused, so all three callbacks point at
      // the same weak global reference to this wrapper.
      long weakReferenceId = mWeakGlobalReferenceHelper;
      if (weakReferenceId == 0) {
        weakReferenceId = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakReferenceId;
      }
      // Stores the registration handle so disposeRequestRequiredCallback can destroy it later.
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(getHandle(), weakReferenceId);
    }
  }

  /**
   * Called from native code with a request handle. If the listener has been collected, get()
   * returns null and the request wrapper built here is disposed at once instead of waiting for
   * finalization; otherwise the listener receives it and takes charge of it.
   */
  public void onRequestRequired(long nativeValue) {
    CoreRequest value = CoreRequest.createFromHandle(nativeValue);
    CoreRequestRequiredCallbackListener listener = null;
    if (mRequestRequiredCallbackListener != null) {
      listener = mRequestRequiredCallbackListener.get();
    }
    if (listener != null) {
      listener.requestRequired(value);
    } else if (value != null) {
      value.dispose();
    }
  }

  /**
   * Destroying needs the surface handle as well as the registration handle, so this must run
   * before mHandle is zeroed; clearing the listener reference afterward stops later events from
   * reaching the old listener.
   */
  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroySurfaceRequestRequiredCallback(getHandle(), mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener value) {
    disposeDoneLoadingCallback();
    if (value != null) {
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(value);
      long weakReferenceId = mWeakGlobalReferenceHelper;
      if (weakReferenceId == 0) {
        weakReferenceId = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakReferenceId;
      }
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(getHandle(), weakReferenceId);
    }
  }

  /**
   * Same flow as onRequestRequired: the error wrapper goes to the listener, or is disposed here if
   * the listener is gone.
   */
  public void onDoneLoading(long nativeValue) {
    CoreError value = CoreError.createCoreErrorFromHandle(nativeValue);
    CoreDoneLoadingCallbackListener listener = null;
    if (mDoneLoadingCallbackListener != null) {
      listener = mDoneLoadingCallbackListener.get();
    }
    if (listener != null) {
      listener.doneLoading(value);
    } else if (value != null) {
      value.dispose();
    }
  }

  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroySurfaceDoneLoadingCallback(getHandle(), mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener value) {
    disposeLoadStatusChangedCallback();
    if (value != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(value);
      long weakReferenceId = mWeakGlobalReferenceHelper;
      if (weakReferenceId == 0) {
        weakReferenceId = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakReferenceId;
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(getHandle(), weakReferenceId);
    }
  }

  /**
   * The status arrives as a plain int and is converted only when a listener exists; no native
   * object is wrapped, so nothing needs disposing when the listener is gone.
   */
  public void onLoadStatusChanged(int nativeStatus) {
    CoreLoadStatusChangedCallbackListener listener = null;
    if (mLoadStatusChangedCallbackListener != null) {
      listener = mLoadStatusChangedCallbackListener.get();
    }
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(nativeStatus));
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroySurfaceLoadStatusChangedCallback(getHandle(), mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private static native long nativeCreate();

  /**
   * Public, unlike the other natives, so code outside this class can free a surface handle
   * directly.
   */
  public static native void nativeDestroy(long handle);

  private static native long nativeGetBackgroundGrid(long handle);

  private static native void nativeSetBackgroundGrid(long handle, long nativeValue);

  private static native long nativeGetElevationAsync(long handle, long locationNativeHandle);

  private static native float nativeGetElevationExaggeration(long handle);

  private static native void nativeSetElevationExaggeration(long handle, float nativeValue);

  private static native long nativeGetElevationSources(long handle);

  private static native void nativeSetElevationSources(long handle, long nativeValue);

  private static native boolean nativeGetIsEnabled(long handle);

  private static native void nativeSetIsEnabled(long handle, boolean nativeValue);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native void nativeSetName(long handle, String nativeValue);

  private static native int nativeGetNavigationConstraint(long handle);

  private static native void nativeSetNavigationConstraint(long handle, int nativeValue);

  private static native float nativeGetOpacity(long handle);

  private static native void nativeSetOpacity(long handle, float nativeValue);

  private static native void nativeCancelLoad(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakReferenceId);

  private static native void nativeDestroySurfaceRequestRequiredCallback(long handle, long handleToDestroy);

  private static native long nativeSetDoneLoadingCallback(long handle, long weakReferenceId);

  private static native void nativeDestroySurfaceDoneLoadingCallback(long handle, long handleToDestroy);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakReferenceId);

  private static native void nativeDestroySurfaceLoadStatusChangedCallback(long handle, long handleToDestroy);
}
