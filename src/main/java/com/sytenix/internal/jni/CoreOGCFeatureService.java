/*
 * Owns a native OGC feature service through the handle in mHandle and exposes its loading
 * lifecycle, custom parameters, service info and URL. Up to three listeners can be registered, for
 * done-loading, load-status-changed and request-required events. Each listener is held through a
 * WeakReference, and one JNI weak-global-reference helper for this object is shared by all three.
 * The on... handlers take raw values, wrap them and forward them to the live listener. Disposal
 * runs once and releases the callbacks, then the helper, then the native handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOGCFeatureService
implements Closeable, CoreLoadable {
        /**
         * Returns null for handle 0. Otherwise the returned wrapper owns nativeHandle and will
         * destroy it on dispose, close or finalization.
         */
        public static CoreOGCFeatureService createCoreOGCFeatureServiceFromHandle(long nativeHandle) {
      if (nativeHandle != 0) {
        CoreOGCFeatureService result = new CoreOGCFeatureService();
        long oldHandle = result.mHandle;
        if (oldHandle != 0) {
          nativeDestroy(oldHandle);
        }
        result.mHandle = nativeHandle;
        return result;
      }
      return null;
    }
      /**
       * compareAndSet on this flag makes disposeInner do its work at most once, even if dispose,
       * close and the finalizer overlap.
       */
      private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  /**
   * Created lazily by the first callback setter and shared by all three registrations. Zero means
   * it has not been created yet or has been destroyed.
   */
  protected long mWeakGlobalReferenceHelper;
  private void disposeCallbacks()  {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }
  private void disposeInner()  {
    // The steps are ordered this way because the callback-removal natives still need mHandle, so
    // callbacks go first and the handle is destroyed last.
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle makes later getHandle calls return 0 instead of a destroyed handle.
      mHandle = 0;
    }
  }
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }
  public void close() {
    dispose();
  }
  public void dispose() {
    disposeInner();
  }

  /**
   * Acts as a safety net when dispose was never called. Exceptions are printed rather than
   * rethrown, so super.finalize still runs.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOGCFeatureService.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  public CoreDictionary getCustomParameters() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCustomParameters(getHandle()));
  }
  public long getHandle() {
    return mHandle;
  }
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }
  public CoreOGCFeatureServiceInfo getServiceInfo() {
    return CoreOGCFeatureServiceInfo.createCoreOGCFeatureServiceInfoFromHandle(nativeGetServiceInfo(getHandle()));
  }

          public String getURL() {
            byte[] result = nativeGetURL(getHandle());
            return result != null ? new String(result, StandardCharsets.UTF_8) : null;
          }
        public void load() {
    nativeLoad(getHandle());
  }

	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mDoneLoadingCallbackHandle;
  /**
   * The error wrapper is built before the listener is checked. If the weak reference was never set
   * or has been cleared, the error is disposed here so its native object is released. Otherwise
   * the listener receives it.
   */
  public void onDoneLoading(long errorHandle) {
    CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
    CoreDoneLoadingCallbackListener callback = null;
    if (mDoneLoadingCallbackListener != null) {
      callback = mDoneLoadingCallbackListener.get();
    }
    if (callback != null) {
      callback.doneLoading(error);
    } else {
      if (error != null) {
        error.dispose();
      }
    }
  }
	/**
	 * Any previous done-loading registration is removed first, so passing null just clears it. A
	 * non-null listener is registered natively with the shared helper, and the returned handle is
	 * kept for later removal.
	 */
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) {
								disposeDoneLoadingCallback();
							if (callback != null) {
								mDoneLoadingCallbackListener = new WeakReference<>(callback);
								if (mWeakGlobalReferenceHelper == 0) {
									mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
								}
								mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
							}
						}
		private void disposeDoneLoadingCallback() {
							// A zero handle means nothing is registered, so repeated calls,
							// including the one from disposal, do nothing.
							if (mDoneLoadingCallbackHandle != 0) {
								nativeDestroyOGCFeatureServiceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
								mDoneLoadingCallbackHandle = 0;
								mDoneLoadingCallbackListener = null;
							}
						}

				/**
				 * Only an int is received here, so nothing native needs releasing when no listener
				 * is alive.
				 */
				public void onLoadStatusChanged(int newStatusValue)  {
					CoreLoadStatusChangedCallbackListener callback = null;
				if (mLoadStatusChangedCallbackListener != null) {
					callback = mLoadStatusChangedCallbackListener.get();
				}
				if (callback != null) {
					callback.loadStatusChanged(CoreLoadStatus.fromValue(newStatusValue));
				}
			}
		/**
		 * Follows the same replace-then-register steps as setDoneLoadingCallback and reuses the
		 * same helper.
		 */
		public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
							disposeLoadStatusChangedCallback();
						if (callback != null) {
							mLoadStatusChangedCallbackListener = new WeakReference<>(callback);
							if (mWeakGlobalReferenceHelper == 0) {
								mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
							}
							mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
						}
					}
		private void disposeLoadStatusChangedCallback() {
						if (mLoadStatusChangedCallbackHandle != 0) {
							nativeDestroyOGCFeatureServiceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
							mLoadStatusChangedCallbackHandle = 0;
							mLoadStatusChangedCallbackListener = null;
						}
					}

	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;

              /**
               * Works like onDoneLoading: an unclaimed request is disposed here, while a live
               * listener takes it over.
               */
              public void onRequestRequired(long requestHandle) {
                CoreRequest request = CoreRequest.createFromHandle(requestHandle);
                CoreRequestRequiredCallbackListener callback = null;
                if (mRequestRequiredCallbackListener != null) {
                  callback = mRequestRequiredCallbackListener.get();
                }
                if (callback != null) {
                  callback.requestRequired(request);
                } else {
                  if (request != null) {
                    request.dispose();
                  }
                }
              }
            /**
             * Replaces any earlier request-required listener. Null leaves none registered.
             */
            public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) {
                              disposeRequestRequiredCallback();
                            if (callback != null) {
                              mRequestRequiredCallbackListener = new WeakReference<>(callback);
                              if (mWeakGlobalReferenceHelper == 0) {
                                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
                              }
                              mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
                            }
                          }
              private void disposeRequestRequiredCallback() {
                            if (mRequestRequiredCallbackHandle != 0) {
                              nativeDestroyOGCFeatureServiceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
                              mRequestRequiredCallbackHandle = 0;
                              mRequestRequiredCallbackListener = null;
                            }
                          }

              private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }
  public void setCustomParameters(CoreDictionary parameters) {
    // A null dictionary is sent as handle 0.
    nativeSetCustomParameters(getHandle(), parameters != null ? parameters.getHandle() : 0);
  }
  /**
   * Leaves mHandle at 0. The factory method uses this constructor before assigning a handle.
   */
  public CoreOGCFeatureService() {
    super();
  }
    public CoreOGCFeatureService(String url) {
    super();
    mHandle =  nativeCreateWithURL((url));
  }
    private static native void nativeCancelLoad(long handle);
	
							private static native long nativeCreateWithURL(String url);
			public static native void nativeDestroy(long handle);
private static native void nativeDestroyOGCFeatureServiceDoneLoadingCallback(long handle, long listenerHandle);
					private static native void nativeDestroyOGCFeatureServiceLoadStatusChangedCallback(long handle, long listenerHandle);
					private static native void nativeDestroyOGCFeatureServiceRequestRequiredCallback(long handle, long listenerHandle);
						

				private static native long nativeGetCustomParameters(long handle);
				private static native long nativeGetLoadError(long handle);
				private static native int nativeGetLoadStatus(long handle);
				private static native long nativeGetServiceInfo(long handle);
				private static native byte[] nativeGetURL(long handle);
    private static native void nativeLoad(long handle);

	private static native long nativeSetDoneLoadingCallback(long handle,
			long helperHandle);
		
					private static native long nativeSetLoadStatusChangedCallback(long handle,
					long helperHandle);
				
							private static native long nativeSetRequestRequiredCallback(long handle,
				long helperHandle);
			private static native void nativeRetryLoad(long handle);
  private static native void nativeSetCustomParameters(long handle, long parametersHandle);
    static {
    // Runs once when the class is initialized, before any of its native methods can be called.
    ArcGISEnvironment.initialize();
  }
}
