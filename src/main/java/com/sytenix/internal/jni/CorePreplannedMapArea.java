/*
 * Wraps a native preplanned map area through a long handle. Getters pass the handle to static
 * native methods and wrap the returned handle or int code in the matching Java type, while load,
 * retryLoad and cancelLoad forward directly. Three optional callbacks are registered with native
 * code through one shared weak-global-reference helper and are delivered to weakly held listeners
 * by the on* methods. Teardown runs once, from dispose, close or the finalizer, and releases the
 * callback subscriptions, then the helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePreplannedMapArea implements Closeable, CoreInstanceId, CoreLoadable {
  /**
   * Native object handle; 0 means none, either because the no-argument constructor did not create
   * one or because disposeInner released it.
   */
  protected long mHandle;

  /**
   * Handle of the helper created from this object for native callbacks; it stays 0 until the first
   * callback is set and is then shared by all three subscriptions.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Guards disposeInner so its body runs at most once across close, dispose and finalize, even
   * when these are called from different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Initializes the library environment when the class loads, before any of its native methods
    // can run.
    ArcGISEnvironment.initialize();
  }

  /**
   * A handle of 0 gives null; otherwise a new empty object takes the handle after destroying any
   * handle it already held, and from then on this wrapper's disposal destroys the adopted handle.
   */
  public static CorePreplannedMapArea createCorePreplannedMapAreaFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CorePreplannedMapArea obj = new CorePreplannedMapArea();
      if (obj.mHandle != 0) {
        CorePreplannedMapArea.nativeDestroy(obj.mHandle);
      }
      obj.mHandle = nativeHandle;
      return obj;
    }
    return null;
  }

  public CorePreplannedMapArea(CorePortalItem portalItem) {
    // A null portal item is passed to native code as handle 0.
    mHandle = nativeCreateWithItem(portalItem != null ? portalItem.getHandle() : 0);
  }

  private static native long nativeCreateWithItem(long portalItemHandle);

  /**
   * Leaves mHandle at 0; the factory uses this constructor and then assigns the adopted handle.
   */
  public CorePreplannedMapArea() {
  }

  /**
   * Cached instance id, volatile so a value written by one thread is seen by others.
   */
  private volatile Long mInstanceId;

  /**
   * Listeners are held weakly, so this object does not keep them alive; once a listener is
   * collected its events are dropped and any owned payload is disposed.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

  /**
   * Subscription handle for the done-loading callback, where 0 means none is registered; the other
   * two handle fields follow the same rule.
   */
  private long mDoneLoadingCallbackHandle;

  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

  private long mLoadStatusChangedCallbackHandle;

  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  private long mRequestRequiredCallbackHandle;

  @Override
  public void close() {
    dispose();
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyPreplannedMapAreaDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeInner() {
    // Only the first caller flips the flag and does the work; later calls, including the finalizer
    // after an explicit dispose, return at once.
    if (mDisposed.compareAndSet(false, true)) {
      // Subscriptions are removed first because their native destroy calls still need the live
      // mHandle.
      disposeCallbacks();
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      // After this the handle is 0, so later getter or load calls pass 0 to native code.
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyPreplannedMapAreaLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyPreplannedMapAreaRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  private static native void nativeCancelLoad(long handle);

  public void dispose() {
    disposeInner();
  }

  /**
   * Releases native resources for objects that were never closed; an exception from disposal is
   * printed and not rethrown, so the superclass finalizer still runs.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePreplannedMapArea.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreGeometry getAreaOfInterest() {
    long handle = nativeGetAreaOfInterest(getHandle());
    return CoreGeometry.createFromHandle(handle);

  }

  private static native long nativeGetAreaOfInterest(long handle);

  public long getHandle() {
    return mHandle;
  }

  @Override
  public Long getInstanceId() {
    // Fetched from native code on first use and reused after that; two threads racing on the first
    // call may both fetch, and the later write is kept.
    if(mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  private static native long nativeGetInstanceId(long handle);

  @Override
  public CoreError getLoadError() {
    long handle = nativeGetLoadError(getHandle());
    return CoreError.createCoreErrorFromHandle(handle);

  }

  private static native long nativeGetLoadError(long handle);

  @Override
  public CoreLoadStatus getLoadStatus() {
    int value = nativeGetLoadStatus(getHandle());
    return CoreLoadStatus.fromValue(value);

  }

  private static native int nativeGetLoadStatus(long handle);

  public CoreArrayObservable getPackageItems() {
    long handle = nativeGetPackageItems(getHandle());
    return CoreArrayObservable.createCoreArrayObservableFromHandle(handle);

  }

  private static native long nativeGetPackageItems(long handle);

  public CorePreplannedPackagingStatus getPackagingStatus() {
    int value = nativeGetPackagingStatus(getHandle());
    return CorePreplannedPackagingStatus.fromValue(value);

  }

  private static native int nativeGetPackagingStatus(long handle);

  public CorePortalItem getPortalItem() {
    long handle = nativeGetPortalItem(getHandle());
    return CorePortalItem.createCorePortalItemFromHandle(handle);

  }

  private static native long nativeGetPortalItem(long handle);

  public CoreOfflineMapUpdateCapabilities getUpdateCapabilities() {
    long handle = nativeGetUpdateCapabilities(getHandle());
    return CoreOfflineMapUpdateCapabilities.createCoreOfflineMapUpdateCapabilitiesFromHandle(handle);

  }

  private static native long nativeGetUpdateCapabilities(long handle);

  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  private static native void nativeLoad(long handle);

  private static native void nativeDestroyPreplannedMapAreaDoneLoadingCallback(long nativeHandle, long callbackHandle);

  private static native void nativeDestroyPreplannedMapAreaLoadStatusChangedCallback(long nativeHandle, long callbackHandle);

  private static native void nativeDestroyPreplannedMapAreaRequestRequiredCallback(long nativeHandle, long callbackHandle);

  public static native void nativeDestroy(long handle);

  /**
   * The error handle is wrapped first. If no listener is set or its referent has been collected,
   * nothing else owns the error, so it is disposed here; otherwise the listener receives it.
   */
  public void onDoneLoading(long errorHandle) {
    CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
    CoreDoneLoadingCallbackListener callbackListener = null;
    if (mDoneLoadingCallbackListener != null) {
      callbackListener = mDoneLoadingCallbackListener.get();
    }
    if (callbackListener != null) {
      callbackListener.doneLoading(error);
    }
    else {
      if(error != null) {
        error.dispose();
      }
    }
  }

  /**
   * The int status is converted with CoreLoadStatus.fromValue only when a live listener exists;
   * otherwise the event is ignored.
   */
  public void onLoadStatusChanged(int status) {
    CoreLoadStatusChangedCallbackListener callbackListener = null;
    if (mLoadStatusChangedCallbackListener != null) {
      callbackListener = mLoadStatusChangedCallbackListener.get();
    }
    if (callbackListener != null) {
      callbackListener.loadStatusChanged(CoreLoadStatus.fromValue(status));
    }
  }

  public void onRequestRequired(long requestHandle) {
    // Same ownership rule as onDoneLoading: a request that cannot be delivered is disposed.
    CoreRequest request = CoreRequest.createFromHandle(requestHandle);
    CoreRequestRequiredCallbackListener callbackListener = null;
    if (mRequestRequiredCallbackListener != null) {
      callbackListener = mRequestRequiredCallbackListener.get();
    }
    if (callbackListener != null) {
      callbackListener.requestRequired(request);
    }
    else {
      if(request != null) {
        request.dispose();
      }
    }
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  private static native void nativeRetryLoad(long handle);

  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {
    // Any existing subscription is torn down first, so passing null simply unregisters the
    // callback.
    disposeDoneLoadingCallback();
    if (callbackListener != null) {
      mDoneLoadingCallbackListener = new WeakReference<>(callbackListener);
      // The helper is created once and reused by the other two setters; it is freed only in
      // disposeInner, not when a callback is cleared.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned subscription handle is stored so the matching destroy call can remove this
      // callback later.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetDoneLoadingCallback(long nativeHandle, long subscriptionMgrHandle);

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener) {
    disposeLoadStatusChangedCallback();
    if (callbackListener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<>(callbackListener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, long subscriptionMgrHandle);

  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener) {
    disposeRequestRequiredCallback();
    if (callbackListener != null) {
      mRequestRequiredCallbackListener = new WeakReference<>(callbackListener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native long nativeSetRequestRequiredCallback(long nativeHandle, long subscriptionMgrHandle);
}
