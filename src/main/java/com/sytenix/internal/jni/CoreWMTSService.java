/*
 * Wraps a native WMTS service object that can be loaded, and lets three optional listeners be
 * registered: done loading, load status changed and request required. Each listener is held only
 * through a WeakReference. The first registration creates one weak global reference helper for
 * this object, and every native registration is passed that helper and returns a callback handle
 * kept for later removal. The on... methods take raw native values, wrap them and forward them to
 * the listener if it is still reachable. Disposal removes callbacks first, then the helper, then
 * the native service, and does so at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWMTSService implements Closeable, CoreLoadable {
  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  /**
   * Created on the first callback registration, shared by all three callbacks, and destroyed only
   * in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Held weakly so that registering a listener does not keep it alive; once it has been collected,
   * the on... methods drop the event or release its payload.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  /**
   * Nonzero only while a native callback is registered, and each dispose... method uses it both as
   * the flag and as the id to unregister.
   */
  private long mDoneLoadingCallbackHandle;
  private long mLoadStatusChangedCallbackHandle;
  private long mRequestRequiredCallbackHandle;

  private static native void nativeCancelLoad(long handle);

  private static native long nativeCreateWithURL(String url);

  private static native void nativeDestroyWMTSServiceDoneLoadingCallback(long handle, long callbackHandle);

  private static native void nativeDestroyWMTSServiceLoadStatusChangedCallback(long handle, long callbackHandle);

  private static native void nativeDestroyWMTSServiceRequestRequiredCallback(long handle, long callbackHandle);

  private static native long nativeGetCustomParameters(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native long nativeGetServiceInfo(long handle);

  private static native byte[] nativeGetURL(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native void nativeSetCustomParameters(long handle, long dictionaryHandle);

  private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);

  public static native void nativeDestroy(long handle);

  private void disposeCallbacks() {
    this.disposeDoneLoadingCallback();
    this.disposeLoadStatusChangedCallback();
    this.disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    if (this.mDoneLoadingCallbackHandle != 0L) {
      // Must run while mHandle is still valid, which is why disposeInner calls disposeCallbacks
      // before destroying the service.
      nativeDestroyWMTSServiceDoneLoadingCallback(this.mHandle, this.mDoneLoadingCallbackHandle);
      this.mDoneLoadingCallbackHandle = 0L;
      this.mDoneLoadingCallbackListener = null;
    }

  }

  private void disposeInner() {
    if (this.mDisposed.compareAndSet(false, true)) {
      // Order matters: the callback removals pass mHandle, so they run before the native service
      // is destroyed and mHandle is set to 0, and the helper is released before the service
      // itself.
      this.disposeCallbacks();
      if (this.mWeakGlobalReferenceHelper != 0L) {
        JniHelper.destroyWeakGlobalReferenceHelper(this.mWeakGlobalReferenceHelper);
        this.mWeakGlobalReferenceHelper = 0L;
      }

      if (this.getHandle() != 0L) {
        nativeDestroy(this.getHandle());
      }

      this.mHandle = 0L;
    }

  }

  private void disposeLoadStatusChangedCallback() {
    if (this.mLoadStatusChangedCallbackHandle != 0L) {
      nativeDestroyWMTSServiceLoadStatusChangedCallback(this.mHandle, this.mLoadStatusChangedCallbackHandle);
      this.mLoadStatusChangedCallbackHandle = 0L;
      this.mLoadStatusChangedCallbackListener = null;
    }

  }

  private void disposeRequestRequiredCallback() {
    if (this.mRequestRequiredCallbackHandle != 0L) {
      nativeDestroyWMTSServiceRequestRequiredCallback(this.mHandle, this.mRequestRequiredCallbackHandle);
      this.mRequestRequiredCallbackHandle = 0L;
      this.mRequestRequiredCallbackListener = null;
    }

  }

  public CoreWMTSService(String url) {
    this.mHandle = nativeCreateWithURL(url);
  }

  /**
   * Returns null for a 0 handle; otherwise the wrapper from the no-arg constructor, which starts
   * at handle 0, takes the given handle, with no callbacks or helper attached yet.
   */
  public static CoreWMTSService createCoreWMTSServiceFromHandle(long handle) {
    if (handle != 0L) {
      CoreWMTSService service = new CoreWMTSService();
      if (service.mHandle != 0L) {
        nativeDestroy(service.mHandle);
      }

      service.mHandle = handle;
      return service;
    } else {
      return null;
    }
  }

  public void cancelLoad() {
    nativeCancelLoad(this.getHandle());
  }

  public void close() {
    this.dispose();
  }

  public void dispose() {
    this.disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      this.disposeInner();
    } catch (Exception e) {
      // Exceptions from cleanup are only logged, so super.finalize still runs in the finally
      // block.
      System.err.println("Error - exception thrown in finalizer of CoreWMTSService.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }

  public CoreDictionary getCustomParameters() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCustomParameters(this.getHandle()));
  }

  public long getHandle() {
    return this.mHandle;
  }

  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(this.getHandle()));
  }

  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(this.getHandle()));
  }

  public CoreWMTSServiceInfo getServiceInfo() {
    return CoreWMTSServiceInfo.createCoreWMTSServiceInfoFromHandle(nativeGetServiceInfo(this.getHandle()));
  }

  public String getURL() {
    byte[] bytes = nativeGetURL(this.getHandle());
    String url;
    if (bytes != null) {
      url = new String(bytes, StandardCharsets.UTF_8);
    } else {
      url = null;
    }

    return url;
  }

  public void load() {
    // Only forwards to native code; read the resulting state back with getLoadStatus and
    // getLoadError.
    nativeLoad(this.getHandle());
  }

  public void onDoneLoading(long errorHandle) {
    Object listener = null;
    // The error is wrapped first, so the same object is either handed to the listener or disposed
    // below.
    CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
    WeakReference listenerReference = this.mDoneLoadingCallbackListener;
    if (listenerReference != null) {
      listener = (CoreDoneLoadingCallbackListener)listenerReference.get();
    }

    // A listener that is still reachable receives the error and, with it, the job of releasing it.
    if (listener != null) {
      ((CoreDoneLoadingCallbackListener)listener).doneLoading(error);
    } else {
      // nobody takes ownership of the error, so release it here
      if (error != null) {
        error.dispose();
      }

    }
  }

  public void onLoadStatusChanged(int loadStatus) {
    Object listener = null;
    WeakReference listenerReference = this.mLoadStatusChangedCallbackListener;
    if (listenerReference != null) {
      listener = (CoreLoadStatusChangedCallbackListener)listenerReference.get();
    }

    // With no listener, or one that has already been collected, the status change is dropped; a
    // plain int needs no release.
    if (listener != null) {
      ((CoreLoadStatusChangedCallbackListener)listener).loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
    }

  }

  public void onRequestRequired(long requestHandle) {
    Object listener = null;
    // As in onDoneLoading, the request is wrapped first and then either passed to the listener,
    // which takes it over, or disposed when no listener remains.
    CoreRequest request = CoreRequest.createFromHandle(requestHandle);
    WeakReference listenerReference = this.mRequestRequiredCallbackListener;
    if (listenerReference != null) {
      listener = (CoreRequestRequiredCallbackListener)listenerReference.get();
    }

    if (listener != null) {
      ((CoreRequestRequiredCallbackListener)listener).requestRequired(request);
    } else {
      if (request != null) {
        request.dispose();
      }

    }
  }

  public void retryLoad() {
    nativeRetryLoad(this.getHandle());
  }

  public void setCustomParameters(CoreDictionary dictionary) {
    nativeSetCustomParameters(this.getHandle(), dictionary != null ? dictionary.getHandle() : 0L);
  }

  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // Any earlier registration is removed first, so a new listener replaces the old one and
    // passing null just clears it.
    this.disposeDoneLoadingCallback();
    if (listener != null) {
      this.mDoneLoadingCallbackListener = new WeakReference(listener);
      // The helper is created only once; the other two setters check the same field, so all
      // callbacks share one helper.
      if (this.mWeakGlobalReferenceHelper == 0L) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      // The returned handle is what disposeDoneLoadingCallback later passes to unregister this
      // callback.
      this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }

  }

  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    this.disposeLoadStatusChangedCallback();
    if (listener != null) {
      this.mLoadStatusChangedCallbackListener = new WeakReference(listener);
      if (this.mWeakGlobalReferenceHelper == 0L) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }

  }

  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    this.disposeRequestRequiredCallback();
    if (listener != null) {
      this.mRequestRequiredCallbackListener = new WeakReference(listener);
      if (this.mWeakGlobalReferenceHelper == 0L) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }

  }

  /**
   * Leaves mHandle at 0, so native calls through this instance pass 0 until
   * createCoreWMTSServiceFromHandle sets the handle.
   */
  public CoreWMTSService() {
  }

  static {
    // Runs at class initialization, so environment setup happens before any native method of this
    // class is invoked.
    ArcGISEnvironment.initialize();
  }
}
