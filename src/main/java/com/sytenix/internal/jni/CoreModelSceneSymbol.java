/*
 * Adds loading behaviour to a marker scene symbol built from a model URI, with an optional scale.
 * Load, cancel, retry and status queries go to native methods, and three load notifications reach
 * weakly held listeners through onDoneLoading, onLoadStatusChanged and onRequestRequired. The
 * handle and the weak-global-reference helper fields are inherited from the superclass;
 * registering any listener creates that helper once and passes it to native registration. Disposal
 * releases this class's callback registrations once, guarded by its own atomic flag, and then
 * defers to the superclass dispose or finalize.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreModelSceneSymbol extends CoreMarkerSceneSymbol implements CoreLoadable {
  /**
   * This class's own flag, separate from any the superclass keeps; it guards only the callback
   * teardown done here.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private long mDoneLoadingCallbackHandle;

  /**
   * Held weakly, so a listener the caller no longer references stops receiving notifications once
   * it is collected.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

  private long mLoadStatusChangedCallbackHandle;

  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

  private long mRequestRequiredCallbackHandle;

  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  /**
   * Used by the factory below, which sets mHandle itself.
   */
  private CoreModelSceneSymbol() {
  }

  public CoreModelSceneSymbol(String uri) {
    mHandle = nativeCreateWithURI(uri);
  }

  /**
   * The scale goes to native code along with the URI; no range check is made on the Java side.
   */
  public CoreModelSceneSymbol(String uri, float scale) {
    mHandle = nativeCreateWithURIScale(uri, scale);
  }

  /**
   * A handle of 0 yields null. Otherwise the handle is adopted, and any handle created by the
   * default constructor is first released through the symbol-level native destroy.
   */
  public static CoreModelSceneSymbol createCoreModelSceneSymbolFromHandle(long handle) {
    CoreModelSceneSymbol obj = null;
    if (handle != 0) {
      obj = new CoreModelSceneSymbol();
      if (obj.mHandle != 0)
        CoreSymbol.nativeDestroy(obj.mHandle);
      obj.mHandle = handle;
    }
    return obj;
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  /**
   * Needs mHandle still set, because the native unregistration takes it; afterwards the handle is
   * zeroed so a second call does nothing.
   */
  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyModelSceneSymbolDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  /**
   * Releases only the callback registrations; the object handle and the helper are left to the
   * superclass teardown.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyModelSceneSymbolLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyModelSceneSymbolRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  /**
   * The finally block makes the superclass dispose run even if callback teardown throws.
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
   * Exceptions from disposeInner are printed, not rethrown, so super.finalize still runs.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch(Exception exception) {
      System.err.println("Error - exception thrown in finalizer of CoreModelSceneSymbol.\n" + exception.getMessage());
      exception.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public CoreSymbolSizeUnits getSymbolSizeUnits() {
    return CoreSymbolSizeUnits.fromValue(nativeGetSymbolSizeUnits(getHandle()));
  }

  /**
   * The URI comes back from native code as UTF-8 bytes; null bytes give a null string.
   */
  public String getURI() {
    byte[] bytes;
    String value = null;
    if ((bytes = nativeGetURI(getHandle())) != null) {
      value = new String(bytes, StandardCharsets.UTF_8);
    }
    return value;
  }

  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * A live listener receives the wrapped error. When no listener is reachable, a non-null error is
   * disposed here instead.
   */
  public void onDoneLoading(long errorHandle) {
    CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
    CoreDoneLoadingCallbackListener doneLoadingCallbackListener = null;
    if (mDoneLoadingCallbackListener != null)
      doneLoadingCallbackListener = mDoneLoadingCallbackListener.get();
    if (doneLoadingCallbackListener != null) {
      doneLoadingCallbackListener.doneLoading(error);
    }
    else if (error != null) {
      error.dispose();
    }
  }

  /**
   * Converts the raw int only when a listener is still reachable; otherwise the notification is
   * ignored.
   */
  public void onLoadStatusChanged(int loadStatus) {
    CoreLoadStatusChangedCallbackListener loadStatusChangedCallbackListener = null;
    if (mLoadStatusChangedCallbackListener != null)
      loadStatusChangedCallbackListener = mLoadStatusChangedCallbackListener.get();
    if (loadStatusChangedCallbackListener != null) {
      loadStatusChangedCallbackListener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
    }
  }

  /**
   * Same hand-off rule as onDoneLoading: the listener receives the request, and otherwise a
   * non-null request is disposed here.
   */
  public void onRequestRequired(long requestHandle) {
    CoreRequest request = CoreRequest.createFromHandle(requestHandle);
    CoreRequestRequiredCallbackListener requestRequiredCallbackListener = null;
    if (mRequestRequiredCallbackListener != null)
      requestRequiredCallbackListener = mRequestRequiredCallbackListener.get();
    if (requestRequiredCallbackListener != null) {
      requestRequiredCallbackListener.requestRequired(request);
    }
    else if (request != null) {
      request.dispose();
    }
  }

  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  /**
   * Removes the previous registration first, then registers with the inherited helper, creating
   * that helper if no earlier registration did. A null listener leaves the handle at 0.
   */
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener doneLoadingCallback) {
    disposeDoneLoadingCallback();
    long callbackHandle;
    if (doneLoadingCallback != null) {
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(doneLoadingCallback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      callbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
    else {
      callbackHandle = 0;
    }
    mDoneLoadingCallbackHandle = callbackHandle;
  }

  /**
   * Same replace-then-register pattern as setDoneLoadingCallback, using the same shared helper.
   */
  public void setLoadStatusChangedCallback(
      CoreLoadStatusChangedCallbackListener loadStatusChangedCallback) {
    disposeLoadStatusChangedCallback();
    long callbackHandle;
    if (loadStatusChangedCallback != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(loadStatusChangedCallback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      callbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
    else {
      callbackHandle = 0;
    }
    mLoadStatusChangedCallbackHandle = callbackHandle;
  }

  /**
   * Same pattern again; passing null simply clears the request-required registration.
   */
  public void setRequestRequiredCallback(
      CoreRequestRequiredCallbackListener requestRequiredCallback) {
    disposeRequestRequiredCallback();
    long callbackHandle;
    if (requestRequiredCallback != null) {
      mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(requestRequiredCallback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      callbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
    else {
      callbackHandle = 0;
    }
    mRequestRequiredCallbackHandle = callbackHandle;
  }

  /**
   * Sends the enum's int code to native code; a null argument throws NullPointerException before
   * the native call.
   */
  public void setSymbolSizeUnits(CoreSymbolSizeUnits symbolSizeUnits) {
    nativeSetSymbolSizeUnits(getHandle(), symbolSizeUnits.getValue());
  }

  private static native void nativeCancelLoad(long handle);

  private static native long nativeCreateWithURI(String uri);

  private static native long nativeCreateWithURIScale(String uri, float scale);

  private static native void nativeDestroyModelSceneSymbolDoneLoadingCallback(long handle,
      long callbackHandle);

  private static native void nativeDestroyModelSceneSymbolLoadStatusChangedCallback(long handle,
      long callbackHandle);

  private static native void nativeDestroyModelSceneSymbolRequestRequiredCallback(long handle,
      long callbackHandle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native int nativeGetSymbolSizeUnits(long handle);

  private static native byte[] nativeGetURI(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeSetDoneLoadingCallback(long handle, long weakRefHelper);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakRefHelper);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakRefHelper);

  private static native void nativeSetSymbolSizeUnits(long handle, int symbolSizeUnits);
}
