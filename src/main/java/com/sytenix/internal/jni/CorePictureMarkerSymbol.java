/*
 * Wraps a native picture marker symbol held through the inherited handle, forwarding size,
 * opacity, image and URL access plus load, retry and cancel to static native methods. Each of
 * three optional callbacks (done loading, load status changed, request required) keeps a native
 * registration id and a weakly held listener, and all three share one weak global reference helper
 * created on first registration. The on* methods take raw native values, wrap them, and pass them
 * to the listener if it is still reachable. Dispose and finalize both unregister the callbacks at
 * most once, guarded by an atomic flag, before the base class dispose or finalize runs.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePictureMarkerSymbol extends com.sytenix.internal.jni.CoreMarkerSymbol implements com.sytenix.internal.jni.CoreLoadable {
  /**
   * Registration id returned by nativeSetDoneLoadingCallback; 0 means nothing is registered, and
   * the same id-plus-weak-listener pairing is repeated for the other two callback kinds.
   */
  private long mDoneLoadingCallbackHandle;
  private WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mRequestRequiredCallbackHandle;
  private WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  /**
   * Flipped once by disposeInner, so callback teardown runs only for the first of dispose and
   * finalize, even across threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public CorePictureMarkerSymbol(com.sytenix.internal.jni.CoreImage image) {
    // A null image is passed to native code as handle 0L.
    mHandle = nativeCreateWithImage(image != null ? image.getHandle() : 0L);
  }

  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  /**
   * Takes a native handle wraps it within a new instance of this class.This method should be used with care, by someone who knows what they are doing.Ownership of the native handle is is taken from the caller.
   */
  public static com.sytenix.internal.jni.CorePictureMarkerSymbol createCorePictureMarkerSymbolFromHandle(
      long handle) {
    // A zero handle yields null instead of a wrapper around nothing.
    if (handle != 0) {
      // The public no-arg constructor allocates a native object through nativeCreate, so that
      // object is destroyed here before the caller's handle replaces it; skipping this would leak
      // one native object per call.
      com.sytenix.internal.jni.CorePictureMarkerSymbol instance = new com.sytenix.internal.jni.CorePictureMarkerSymbol();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    else {
      return null;
    }
  }

  /**
   * Each step below checks its own id, so callbacks that were never registered are skipped.
   */
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    // Resetting the id to 0 afterwards makes a second call a no-op, which disposeInner and the
    // setters both rely on.
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyPictureMarkerSymbolDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeInner() {
    // compareAndSet lets only the caller that sees false proceed; a later dispose or finalize
    // finds true and does nothing.
    if (mDisposed.compareAndSet(false /* expected boolean value */,  true /* new boolean value to set */)) {
      disposeCallbacks();
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyPictureMarkerSymbolLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyPictureMarkerSymbolRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  @Override
  public void dispose() {
    // The finally block ensures the base class dispose runs even if unregistering a callback
    // throws, and callbacks are always removed before it runs.
    try {
      disposeInner();
    }
    finally {
      super.dispose();
    }
  }

  /**
   * This overload takes the concrete type, so Java selects it only when the argument's static type
   * is CorePictureMarkerSymbol; a null argument is compared as handle 0L.
   */
  public boolean equals(com.sytenix.internal.jni.CorePictureMarkerSymbol other) {
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0L);
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions are printed to stderr rather than rethrown, so the finally block still reaches
      // super.finalize.
      disposeInner();
    }
    catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePictureMarkerSymbol.\n"+e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  public float getHeight() {
    return nativeGetHeight(getHandle());
  }

  public com.sytenix.internal.jni.CoreImage getImage() {
    return com.sytenix.internal.jni.CoreImage.createCoreImageFromHandle(nativeGetImage(getHandle()));
  }

  @Override
  public com.sytenix.internal.jni.CoreError getLoadError() {
    return com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  @Override
  public com.sytenix.internal.jni.CoreLoadStatus getLoadStatus() {
    return com.sytenix.internal.jni.CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public float getOpacity() {
    return nativeGetOpacity(getHandle());
  }

  public String getURL() {
    // Native code returns the URL as UTF-8 bytes; a null array becomes a null string instead of an
    // exception.
    byte[] _url = nativeGetURL(getHandle());
    if (_url != null) {
      // Convert from UTF8
      return new String(_url, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  public float getWidth() {
    return nativeGetWidth(getHandle());
  }

  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  public void onDoneLoading(long error) {
    // The wrapper is created before the listener is checked, so if no listener takes it, it is
    // disposed below rather than left unowned.
    com.sytenix.internal.jni.CoreError nonNullError = com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(error);
    // Reading the field into a local once means a setter that clears it concurrently cannot null
    // it between the check and the call.
    WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener> localWeakRef = mDoneLoadingCallbackListener;
    com.sytenix.internal.jni.CoreDoneLoadingCallbackListener listener = localWeakRef != null ? localWeakRef.get() : null;
    if (listener != null) {
      listener.doneLoading(nonNullError);
    }
    else {
      // This null check covers the case where the factory returned no wrapper for the given
      // handle.
      if (nonNullError != null) {
        nonNullError.dispose();
      }
    }
  }

  public void onLoadStatusChanged(int newStatus) {
    WeakReference<com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener> localWeakRef = mLoadStatusChangedCallbackListener;
    com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener listener = localWeakRef != null ? localWeakRef.get() : null;
    // The int is converted to a CoreLoadStatus only when someone is listening.
    if (listener != null) {
      listener.loadStatusChanged(com.sytenix.internal.jni.CoreLoadStatus.fromValue(newStatus));
    }
  }

  public void onRequestRequired(long request) {
    // Same ownership rule as onDoneLoading: the listener receives the request, and otherwise it is
    // disposed here.
    com.sytenix.internal.jni.CoreRequest nonNullRequest = com.sytenix.internal.jni.CoreRequest.createFromHandle(request);
    WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener> localWeakRef = mRequestRequiredCallbackListener;
    com.sytenix.internal.jni.CoreRequestRequiredCallbackListener listener = localWeakRef != null ? localWeakRef.get() : null;
    if (listener != null) {
      listener.requestRequired(nonNullRequest);
    }
    else {
      if (nonNullRequest != null) {
        nonNullRequest.dispose();
      }
    }
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  @Override
  public void setDoneLoadingCallback(
      com.sytenix.internal.jni.CoreDoneLoadingCallbackListener listener) {
    // Removing any earlier registration first keeps at most one native registration of this kind,
    // and passing null therefore just clears it.
    disposeDoneLoadingCallback();
    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(listener);
      // The helper is created lazily once and reused by all three callback setters.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned id is kept so disposeDoneLoadingCallback can later unregister exactly this
      // registration.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setHeight(float value) {
    nativeSetHeight(getHandle(), value);
  }

  @Override
  public void setLoadStatusChangedCallback(
      com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener listener) {
    disposeLoadStatusChangedCallback();
    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setOpacity(float value) {
    nativeSetOpacity(getHandle(), value);
  }

  @Override
  public void setRequestRequiredCallback(
      com.sytenix.internal.jni.CoreRequestRequiredCallbackListener listener) {
    disposeRequestRequiredCallback();
    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = com.sytenix.internal.jni.JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setWidth(float value) {
    nativeSetWidth(getHandle(), value);
  }

  public com.sytenix.internal.jni.CoreMultilayerPointSymbol toMultilayerSymbol() {
    return com.sytenix.internal.jni.CoreMultilayerPointSymbol.createCoreMultilayerPointSymbolFromHandle(nativeToMultilayerSymbol(getHandle()));
  }

  /**
   * Allocates a native object immediately; createCorePictureMarkerSymbolFromHandle depends on this
   * and destroys it.
   */
  public CorePictureMarkerSymbol() {
    mHandle = nativeCreate();
  }

  public CorePictureMarkerSymbol(String url) {
    mHandle = nativeCreateWithURL(url);
  }

  private static native void nativeCancelLoad(long handle);

  private static native long nativeCreate();

  private static native long nativeCreateWithImage(long handle);

  private static native long nativeCreateWithURL(String url);

  private static native void nativeDestroyPictureMarkerSymbolDoneLoadingCallback(long object, long id);

  private static native void nativeDestroyPictureMarkerSymbolLoadStatusChangedCallback(long object,
      long id);

  private static native void nativeDestroyPictureMarkerSymbolRequestRequiredCallback(long object,
      long id);

  private static native boolean nativeEquals(long handle, long other);

  private static native float nativeGetHeight(long handle);

  private static native long nativeGetImage(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native float nativeGetOpacity(long handle);

  private static native byte[] nativeGetURL(long handle);

  private static native float nativeGetWidth(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeSetDoneLoadingCallback(long object, long weakGlobalReferenceHelper);

  private static native void nativeSetHeight(long handle, float value);

  private static native long nativeSetLoadStatusChangedCallback(long object, long weakGlobalReferenceHelper);

  private static native void nativeSetOpacity(long handle, float value);

  private static native long nativeSetRequestRequiredCallback(long object, long weakGlobalReferenceHelper);

  private static native void nativeSetWidth(long handle, float value);

  private static native long nativeToMultilayerSymbol(long handle);
}
