/*
 * Wraps a native basemap styles service that carries an API key, can be loaded, cancelled and
 * retried, and reports its info, load status and load error. Three callbacks can be registered:
 * done loading, load status changed and request required. Each set method passes native code a
 * weak global reference helper for this object, created on first use and shared by all three. The
 * on* methods take the raw native values (an error handle, a status integer, a request handle) and
 * forward them to a listener held only through a WeakReference. disposeInner removes the callbacks
 * first, then the helper, then the native service, and runs only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a basemap style service.
 */
public class CoreBasemapStylesService implements Closeable, com.sytenix.internal.jni.CoreAPIKeyResource, com.sytenix.internal.jni.CoreLoadable {

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * The constructor calls nativeCreate, so the factory destroys that fresh native object before
   * adopting the given handle. Callbacks and the helper start unset.
   */
  public static CoreBasemapStylesService createCoreBasemapStylesServiceFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreBasemapStylesService wrapper = new CoreBasemapStylesService();
    if (wrapper.mHandle != 0) {
      CoreBasemapStylesService.nativeDestroy(wrapper.mHandle);
    }
    wrapper.mHandle = handle;
    return wrapper;
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks are torn down while mHandle is still valid, because each native destroy call is
      // passed mHandle. mHandle is zeroed only at the end.
      disposeCallbacks();
      // The helper is created only when a callback is set, so 0 means one was never made.
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        CoreBasemapStylesService.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  @Override
      public void close(){
      dispose();
    }

  public void dispose() {
    disposeInner();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreBasemapStylesService.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }


  public CoreBasemapStylesService() {
    mHandle = CoreBasemapStylesService.nativeCreate();
  }
  public long getHandle() {
    return mHandle;
  }

  @Override
  public java.lang.String getAPIKey() {
    final byte[] returnValue = CoreBasemapStylesService.nativeGetAPIKey(getHandle());
    if (returnValue != null) {
      return new String(returnValue, StandardCharsets.UTF_8);
    }
    return null;
  }

  @Override
  public void setAPIKey(java.lang.String apiKey) {
    // The key is passed to native code as a Java String, while getAPIKey reads it back as UTF-8
    // bytes. A null byte result gives null.
    CoreBasemapStylesService.nativeSetAPIKey(getHandle(), apiKey);
  }


  public com.sytenix.internal.jni.CoreBasemapStylesServiceInfo getInfo() {
    // A new info wrapper is returned on each call.
    return com.sytenix.internal.jni.CoreBasemapStylesServiceInfo.createCoreBasemapStylesServiceInfoFromHandle(CoreBasemapStylesService.nativeGetInfo(getHandle()));
  }


  @Override
  public com.sytenix.internal.jni.CoreError getLoadError() {
    return com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(CoreBasemapStylesService.nativeGetLoadError(getHandle()));
  }


  @Override
  public com.sytenix.internal.jni.CoreLoadStatus getLoadStatus() {
    // The native status integer is converted by CoreLoadStatus.fromValue.
    return com.sytenix.internal.jni.CoreLoadStatus.fromValue(CoreBasemapStylesService.nativeGetLoadStatus(getHandle()));
  }

  @Override
  public void cancelLoad() {
    CoreBasemapStylesService.nativeCancelLoad(getHandle());
  }

  @Override
  public void load() {
    // load, cancelLoad and retryLoad return nothing. Outcomes are observed through getLoadStatus,
    // getLoadError or the registered callbacks.
    CoreBasemapStylesService.nativeLoad(getHandle());
  }

  @Override
  public void retryLoad() {
    CoreBasemapStylesService.nativeRetryLoad(getHandle());
  }

  private native static long nativeCreate();

  private native static byte[] nativeGetAPIKey(long handle);

  private native static void nativeSetAPIKey(long handle, java.lang.String apiKey);

  private native static long nativeGetInfo(long handle);

  private native static long nativeGetLoadError(long handle);

  private native static int nativeGetLoadStatus(long handle);

  private native static void nativeCancelLoad(long handle);

  private native static void nativeLoad(long handle);

  private native static void nativeRetryLoad(long handle);

  public native static void nativeDestroy(long handle);

  static {
    ArcGISEnvironment.initialize();
  }


  /**
   * Internal Native callback.
   */
  private long mDoneLoadingCallbackHandle;

  /**
   * Only a weak reference is held, so this service does not keep the listener alive. The caller
   * must keep a strong reference for events to keep reaching it.
   */
  private WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

  /**
   * Does nothing when no callback is registered. Otherwise it unregisters the native callback
   * using the current mHandle and drops the listener reference.
   */
  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyBasemapStylesServiceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }
    private native static long nativeSetDoneLoadingCallback(long nativeHandle, long weakReferenceHelper);
  private native static void nativeDestroyBasemapStylesServiceDoneLoadingCallback(long handle, long callbackHandle);
  @Override
  public void setDoneLoadingCallback(com.sytenix.internal.jni.CoreDoneLoadingCallbackListener callback) {
    // Any earlier registration is removed first, so a new listener replaces the old one rather
    // than adding to it. Passing null only unregisters.
    disposeDoneLoadingCallback();
    if (callback != null) {
      mDoneLoadingCallbackListener = new WeakReference<com.sytenix.internal.jni.CoreDoneLoadingCallbackListener>(callback);
      // One helper serves all three callbacks. Whichever set method runs first creates it.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(getHandle(), mWeakGlobalReferenceHelper);
    }
  }
  public void onDoneLoading(long errorHandle) {
    // The error is wrapped before the listener is checked, so that when nobody takes it, it can be
    // disposed here instead of waiting for finalization.
    CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
    com.sytenix.internal.jni.CoreDoneLoadingCallbackListener currentListener = null;
    if(mDoneLoadingCallbackListener != null) {
      currentListener = mDoneLoadingCallbackListener.get();
    }
    if (currentListener != null) {
      // The listener receives the error wrapper, and this method does not dispose it in that case.
      currentListener.doneLoading(error);
    } else {
      if (error != null) {
        error.dispose();
      }
    }
  }

  /**
   * Internal Native callback.
   */
  private long mLoadStatusChangedCallbackHandle;

  private WeakReference<com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      // The same teardown as the done-loading callback, for the status callback.
      nativeDestroyBasemapStylesServiceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }
    private native static long nativeSetLoadStatusChangedCallback(long nativeHandle, long weakReferenceHelper);
  private native static void nativeDestroyBasemapStylesServiceLoadStatusChangedCallback(long handle, long callbackHandle);
  @Override
  public void setLoadStatusChangedCallback(com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener callback) {
    disposeLoadStatusChangedCallback();
    if (callback != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener>(callback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(getHandle(), mWeakGlobalReferenceHelper);
    }
  }
  public void onLoadStatusChanged(int status) {
    com.sytenix.internal.jni.CoreLoadStatusChangedCallbackListener currentListener = null;
    if(mLoadStatusChangedCallbackListener != null) {
      currentListener = mLoadStatusChangedCallbackListener.get();
    }
    if (currentListener != null) {
      // A status is a plain integer, so nothing needs disposing when the listener is gone.
      currentListener.loadStatusChanged(CoreLoadStatus.fromValue(status));
    }
  }

  /**
   * Internal Native callback.
   */
  private long mRequestRequiredCallbackHandle;

  private WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      // The same teardown as the other two callbacks.
      nativeDestroyBasemapStylesServiceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }
    private native static long nativeSetRequestRequiredCallback(long nativeHandle, long weakReferenceHelper);
  private native static void nativeDestroyBasemapStylesServiceRequestRequiredCallback(long handle, long callbackHandle);
  @Override
  public void setRequestRequiredCallback(com.sytenix.internal.jni.CoreRequestRequiredCallbackListener callback) {
    disposeRequestRequiredCallback();
    if (callback != null) {
      mRequestRequiredCallbackListener = new WeakReference<com.sytenix.internal.jni.CoreRequestRequiredCallbackListener>(callback);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(getHandle(), mWeakGlobalReferenceHelper);
    }
  }
  public void onRequestRequired(long pRequest) {
    // As in onDoneLoading, the request wrapper is disposed here only when no live listener
    // receives it.
    CoreRequest request = CoreRequest.createFromHandle(pRequest);
    com.sytenix.internal.jni.CoreRequestRequiredCallbackListener currentListener = null;
    if(mRequestRequiredCallbackListener != null) {
      currentListener = mRequestRequiredCallbackListener.get();
    }
    if (currentListener != null) {
      currentListener.requestRequired(request);
    } else {
      if (request != null) {
        request.dispose();
      }
    }
  }

}
