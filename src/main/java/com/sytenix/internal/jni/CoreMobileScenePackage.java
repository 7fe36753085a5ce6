/*
 * Wraps a native scene-package object identified by a long handle. Queries and load operations are
 * forwarded to static native methods, and any returned handles or byte arrays are turned into
 * wrapper objects or strings. Load notifications arrive through onDoneLoading, onLoadStatusChanged
 * and onRequestRequired, which pass them on to listeners held only through weak references.
 * Registering any listener lazily creates one weak-global-reference helper, which all three
 * registrations share. Teardown in disposeInner releases the callback registrations, then the
 * helper, then the native object, and an atomic flag makes it run at most once across dispose and
 * the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMobileScenePackage implements CoreLoadable {
  /**
   * Flipped to true by the first disposeInner call; compareAndSet means the release sequence runs
   * once even if dispose and finalize overlap.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native object handle; 0 means no native object, either never created or already released.
   */
  protected long mHandle;

  /**
   * Created on the first listener registration of any kind and reused by the other two; it is 0
   * until then and again after disposal.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Registration handle returned by nativeSetDoneLoadingCallback; 0 means nothing is registered,
   * and the dispose helper checks for 0 before calling native code.
   */
  private long mDoneLoadingCallbackHandle;

  /**
   * Weak, so this wrapper does not keep the listener alive; once the listener is collected,
   * notifications for it are dropped.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

  private long mLoadStatusChangedCallbackHandle;

  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

  private long mRequestRequiredCallbackHandle;

  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  static {
    // Runs once when the class is first loaded, so the environment is initialized before any
    // native method here can be reached.
    ArcGISEnvironment.initialize();
  }

  public CoreMobileScenePackage() {
  }

  /**
   * The native result is stored as is; no check for a 0 handle is made here.
   */
  public CoreMobileScenePackage(String path) {
    mHandle = nativeCreateWithPath(path);
  }

  /**
   * Adopts an existing native handle without creating a new one; a handle of 0 yields null rather
   * than an empty wrapper.
   */
  public static CoreMobileScenePackage createCoreMobileScenePackageFromHandle(long handle) {
    CoreMobileScenePackage obj = null;
    if (handle != 0) {
      obj = new CoreMobileScenePackage();
      // Releases any handle the constructor may have produced before overwriting it, so the
      // adopted handle is the only one this object owns.
      if (obj.mHandle != 0)
        nativeDestroy(obj.mHandle);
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
   * Must run while mHandle is still valid, because the native unregistration takes both handles;
   * zeroing afterwards turns repeat calls into no-ops.
   */
  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyMobileScenePackageDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks go first because their native destroy calls need mHandle, which is released
      // further down.
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroed even when it was already 0, so getHandle returns 0 after disposal.
      mHandle = 0;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyMobileScenePackageLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyMobileScenePackageRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  /**
   * Static and path-based, so it needs no instance; the native task handle is wrapped as a task.
   */
  public static CoreTask unpackAsync(String path, String dir) {
    return CoreTask.createCoreTaskFromHandle(nativeUnpackAsync(path, dir));
  }

  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  public void close() {
    nativeClose(getHandle());
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    }
    catch(Exception exception) {
      System.err.println("Error - exception thrown in finalizer of CoreMobileScenePackage.\n" + exception.getMessage());
      exception.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  public CoreExpiration getExpiration() {
    return CoreExpiration.createCoreExpirationFromHandle(nativeGetExpiration(getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreItem getItem() {
    return CoreItem.createFromHandle(nativeGetItem(getHandle()));
  }

  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public CoreLocatorTask getLocatorTask() {
    return CoreLocatorTask.createCoreLocatorTaskFromHandle(nativeGetLocatorTask(getHandle()));
  }

  /**
   * Native code returns the path as UTF-8 bytes; null bytes give a null string rather than an
   * empty one.
   */
  public String getPath() {
    byte[] bytes;
    String value = null;
    if ((bytes = nativeGetPath(getHandle())) != null) {
      value = new String(bytes, StandardCharsets.UTF_8);
    }
    return value;
  }

  public CoreArray getScenes() {
    return CoreArray.createFromHandle(nativeGetScenes(getHandle()));
  }

  public String getVersion() {
    byte[] bytes;
    String value = null;
    if ((bytes = nativeGetVersion(getHandle())) != null) {
      value = new String(bytes, StandardCharsets.UTF_8);
    }
    return value;
  }

  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * The error handle is wrapped first. If the weak reference still yields a listener, the error
   * object goes to it. Otherwise a non-null error is disposed here, so the wrapper is not left
   * unreleased.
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
   * The raw int is converted to a status only when a live listener exists; with no listener,
   * nothing happens.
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
   * Same hand-off rule as onDoneLoading: a live listener receives the request, and otherwise a
   * non-null request wrapper is disposed here.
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
   * Drops any existing registration first, so at most one done-loading registration exists. A
   * non-null listener is stored weakly, the shared helper is created if needed, and native
   * registration follows. A null listener leaves the handle at 0, which unregisters.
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
   * Follows the same replace-then-register pattern as setDoneLoadingCallback and shares the same
   * helper.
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
   * Follows the same replace-then-register pattern; a null argument leaves the request-required
   * handle at 0.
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

  private static native void nativeCancelLoad(long handle);

  private static native void nativeClose(long handle);

  private static native long nativeCreateWithPath(String path);

  /**
   * Public, so other code can release a handle it obtained, for example one adopted through
   * createCoreMobileScenePackageFromHandle.
   */
  public static native void nativeDestroy(long handle);

  private static native void nativeDestroyMobileScenePackageDoneLoadingCallback(long handle,
      long callbackHandle);

  private static native void nativeDestroyMobileScenePackageLoadStatusChangedCallback(long handle,
      long callbackHandle);

  private static native void nativeDestroyMobileScenePackageRequestRequiredCallback(long handle,
      long callbackHandle);

  private static native long nativeGetExpiration(long handle);

  private static native long nativeGetItem(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native long nativeGetLocatorTask(long handle);

  private static native byte[] nativeGetPath(long handle);

  private static native long nativeGetScenes(long handle);

  private static native byte[] nativeGetVersion(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  /**
   * The returned registration handle is later passed to
   * nativeDestroyMobileScenePackageDoneLoadingCallback together with the object handle.
   */
  private static native long nativeSetDoneLoadingCallback(long handle, long weakRefHelper);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakRefHelper);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakRefHelper);

  private static native long nativeUnpackAsync(String path, String dir);
}
