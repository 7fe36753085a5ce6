/*
 * Wraps a native, loadable WFS service created from a URL and exposes its load lifecycle, service
 * info and custom parameters. Native code reports done-loading, load-status and request-required
 * events by calling onDoneLoading, onLoadStatusChanged and onRequestRequired. Those methods
 * forward each event to a listener held only through a weak reference. Each setter registers at
 * most one native callback per kind, all sharing one helper created lazily from this object.
 * Disposal unregisters the callbacks and releases that helper before destroying the native object,
 * because callback removal still needs the live handle.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreWFSService implements Closeable, CoreLoadable {

  static {
    com.sytenix.ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  //Members for handling callbacks
  private long mDoneLoadingCallbackHandle;
  /**
   * Listeners are held weakly, so registering one does not keep it alive; once it is collected,
   * the matching on-method behaves as if no listener were set.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mRequestRequiredCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * A zero handle yields null; otherwise the wrapper adopts the handle and destroys it in
   * disposeInner.
   */
  public static CoreWFSService createCoreWFSServiceFromHandle(long handle) {
    CoreWFSService newObject = null;
    if (handle != 0) {
      newObject = new CoreWFSService();
      if (newObject.mHandle != 0) {
        //get rid of the existing data
        nativeDestroy(newObject.mHandle);
      }
      newObject.mHandle = handle;
    }
    return newObject;
  }

  /**
   * Clears all three registrations; disposeInner calls this while mHandle is still valid, because
   * each native removal is given the calling handle.
   */
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  /**
   * Acts only when a registration exists, so repeated calls do nothing; it also drops the listener
   * reference so later events reach no one.
   */
  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyWFSServiceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  /**
   * Order matters: callbacks are removed using mHandle, then the shared helper is released, and
   * only then is the native object destroyed and the handle zeroed.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;

    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyWFSServiceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyWFSServiceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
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
      System.err.println("Error - exception thrown in finalizer of CoreWFSService.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * CoreWFSService JNI static functions
   */
  private static native void nativeCancelLoad(long handle);
  private static native long nativeCreateWithURL(String value);
  public static native void nativeDestroy(long handle);
  private static native void nativeDestroyWFSServiceDoneLoadingCallback(long callingHandle, long callbackHandle);
  private static native void nativeDestroyWFSServiceLoadStatusChangedCallback(long callingHandle, long callbackHandle);
  private static native void nativeDestroyWFSServiceRequestRequiredCallback(long callingHandle, long callbackHandle);
  private static native long nativeGetCustomParameters(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native long nativeGetServiceInfo(long handle);
  private static native byte[] nativeGetURL(long handle);
  private static native void nativeLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native void nativeSetCustomParameters(long handle, long valueHandle);
  private static native long nativeSetDoneLoadingCallback(long handle, long listeningHelper);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long listeningHelper);

  private static native long nativeSetRequestRequiredCallback(long handle, long listeningHelper);

  /**
   * CoreWFSService JNI constructor
   */
  public CoreWFSService() {
  }

  /**
   * Creates the native service for the given URL; the no-argument constructor instead leaves the
   * handle at zero.
   */
  public CoreWFSService(String url) {
    mHandle = nativeCreateWithURL(url);
  }

  /**
   * Dictionary of custom key value pairs.
   */
  public CoreDictionary getCustomParameters() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCustomParameters(getHandle()));
  }



  /// <summary>
  /// Error for the last load operation.
  /// </summary>
  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  /**
   * Status indicating if the service is loading, loaded, failed to load or not loaded.
   */
  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  /**
   * The service information of the WFS service, e.g. list of layers, keywords, title and description.
   */
  public CoreWFSServiceInfo getServiceInfo() {
    // Gives null when native returns a zero handle, since the CoreWFSServiceInfo factory maps zero
    // to null.
    return CoreWFSServiceInfo.createCoreWFSServiceInfoFromHandle(nativeGetServiceInfo(getHandle()));
  }

  /**
   * Gets the service's base REST endpoint URL that is currently used.
   */
  public String getURL() {
    byte[] hrArr = nativeGetURL(getHandle());
    return  hrArr != null ? new String(hrArr, StandardCharsets.UTF_8) : null;
  }

  /// <summary>
  /// Initiates loading of the service.
  /// </summary>
  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  /**
   * Triggers done loading callback from JNI
   * Wraps the provided error handle and invokes doneLoading on the {@link #mDoneLoadingCallbackListener callback listener}
   *
   * @param errorHandle for native error
   */
  public void onDoneLoading(long errorHandle) {
    // The error is wrapped before the listener check so that it can still be disposed when no
    // listener is reachable; otherwise ownership passes to the listener.
    com.sytenix.internal.jni.CoreError error = com.sytenix.internal.jni.CoreError.createCoreErrorFromHandle(errorHandle);
    CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
    if (listener != null) {
      listener.doneLoading(error);
    } else if(error != null){
      error.dispose();//error was not passed on to listener, so release it
    }
  }

  /**
   * The native int is mapped through CoreLoadStatus.fromValue; with no live listener the event is
   * dropped.
   */
  public void onLoadStatusChanged(int value) {
    CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(value));
    }
  }

  public void onRequestRequired(long requestHandle) {
    // Same ownership rule as onDoneLoading: the wrapped request goes to the listener or is
    // disposed here.
    CoreRequest request = CoreRequest.createFromHandle(requestHandle);
    CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
    if (listener != null) {
      listener.requestRequired(request);
    } else {
      if (request != null) {
        // request Handle was not passed on to listener, so release it
        request.dispose();
      }
    }
  }

  /// <summary>
  /// Attempts to load the service again after a failed load.
  /// </summary>
  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  /**
   * A null dictionary is sent to native as handle zero.
   */
  public void setCustomParameters(CoreDictionary value) {
    // use native handle from CoreDictionary
    long valueHandle = value != null ? value.getHandle() : 0;

    nativeSetCustomParameters(getHandle(), valueHandle);
  }



  /**
   * Sets the callback.
   */
  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // Any earlier registration is removed first, so at most one native done-loading callback
    // exists; passing null only unregisters.
    disposeDoneLoadingCallback();
    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
      // The helper is created once from this object and reused by all three callback kinds; it is
      // released only in disposeInner.
      long helper = mWeakGlobalReferenceHelper;
      if (helper == 0) {
        helper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = helper;
      }
      // The returned registration handle is what disposeDoneLoadingCallback later passes back to
      // native to unregister.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, helper);
    }

  }

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    // Follows the same replace-then-register pattern as setDoneLoadingCallback, for load-status
    // changes, and shares the same helper.
    disposeLoadStatusChangedCallback();
    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
      long helper = mWeakGlobalReferenceHelper;
      if (helper == 0) {
        helper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = helper;
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, helper);
    }
  }

  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    // Follows the same replace-then-register pattern, for request-required events; null leaves no
    // registration.
    disposeRequestRequiredCallback();
    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
      long helper = mWeakGlobalReferenceHelper;
      if (helper == 0) {
        helper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = helper;
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, helper);
    }
  }
}
