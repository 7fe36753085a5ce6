/*
 * Wraps a native portal object created from a URL. It exposes loading (load, retryLoad,
 * cancelLoad, status and error), portal info and a license-info task. Four kinds of callback are
 * registered through setters. Each setter stores the Java listener in a WeakReference and
 * registers a native callback handle. All four share one weak global reference helper, created on
 * first use. The on methods deliver events to whichever listener is still reachable. disposeInner
 * tears down in order: callbacks, then the helper, then the native portal.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePortal implements Closeable, CoreInstanceId, CoreLoadable {
  static {
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mWeakGlobalReferenceHelper;

  /**
   * Instance id cached after the first lookup; volatile, so a value written by one thread is seen
   * by others.
   */
  private volatile Long mInstanceId;

  // Callback listeners and their native handles
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  /**
   * Native handle of the registered done-loading callback, or 0 when none is registered; the three
   * pairs below follow the same rule.
   */
  private long mDoneLoadingCallbackHandle;

  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;

  private WeakReference<CoreInfoCallbackListener> mPortalInfoRequestCallbackListener;
  private long mPortalInfoRequestCallbackHandle;

  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;

  public CorePortal(String url) {
    mHandle = nativeCreateWithURL(url);
  }

  /**
   * Adopts an existing handle; the no-argument constructor used here leaves mHandle at 0, so the
   * destroy branch is skipped.
   */
  public static CorePortal createCorePortalFromHandle(long handle) {
    if (handle != 0) {
      CorePortal instance = new CorePortal();
      if (instance.mHandle != 0) {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;

      return instance;
    }

    return null;
  }

  /**
   * Removes every registered callback; each helper does nothing when its callback handle is
   * already 0.
   */
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposePortalInfoRequestCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      // Uses mHandle directly, so this must run before the portal handle is destroyed and zeroed.
      nativeDestroyPortalDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeInner() {
    // Only dispose once.
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks go first because their native removal needs the still-live portal handle; the
      // weak reference helper goes next, and the portal itself goes last.
      disposeCallbacks();

      // The helper exists only if some callback setter ran; one helper serves all four callbacks,
      // so it is destroyed once here rather than per callback.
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
      nativeDestroyPortalLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposePortalInfoRequestCallback() {
    if (mPortalInfoRequestCallbackHandle != 0) {
      nativeDestroyPortalPortalInfoRequestCallback(mHandle, mPortalInfoRequestCallbackHandle);
      mPortalInfoRequestCallbackHandle = 0;
      mPortalInfoRequestCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyPortalRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  private static native void nativeCancelLoad(long handle);

  private static native long nativeCreateWithURL(String url);

  /**
   * Explicitly destroy the native object for the given handle.
   */
  public static native void nativeDestroy(long handle);

  private static native void nativeDestroyPortalDoneLoadingCallback(long handle, long callbackHandle);

  private static native void nativeDestroyPortalLoadStatusChangedCallback(long handle, long callbackHandle);

  private static native void nativeDestroyPortalPortalInfoRequestCallback(long handle, long callbackHandle);

  private static native void nativeDestroyPortalRequestRequiredCallback(long handle, long callbackHandle);

  private static native long nativeFetchLicenseInfoAsync(long handle);

  private static native long nativeGetInstanceId(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native long nativeGetPortalInfo(long handle);

  private static native byte[] nativeGetURL(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelper);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeSetPortalInfoOrError(long handle, long portalInformation, Object error);

  private static native long nativeSetPortalInfoRequestCallback(long handle, long weakGlobalReferenceHelper);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelper);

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

  public CoreTask fetchLicenseInfoAsync() {
    return CoreTask.createCoreTaskFromHandle(nativeFetchLicenseInfoAsync(getHandle()));
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Reporting to standard error keeps a teardown failure from escaping the finalizer;
      // super.finalize runs in the finally block.
      disposeInner();
    } catch (Exception exception) {
      System.err.println("Error - exception thrown in finalizer of CorePortal.\n" + exception.getMessage());
      exception.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  @Override
  public Long getInstanceId() {
    if (mInstanceId == null) {
      // Two threads arriving here together may both call the native lookup, and both write the
      // cached field.
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }

    return mInstanceId;
  }

  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public CorePortalInfo getPortalInfo() {
    return CorePortalInfo.createCorePortalInfoFromHandle(nativeGetPortalInfo(getHandle()));
  }

  public String getURL() {
    // The URL comes back as bytes decoded as UTF-8; a null array yields null.
    byte[] bytes = nativeGetURL(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  public void onDoneLoading(long error) {
    // The native error handle is wrapped before the listener check. If the listener was never set
    // or has been collected, the wrapper is disposed here instead of being passed on.
    final CoreError coreError = CoreError.createCoreErrorFromHandle(error);

    final CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
    if (listener != null) {
      listener.doneLoading(coreError);
    } else if (coreError != null) {
      // dispose of object if listener is null.
      coreError.dispose();
    }
  }

  public void onLoadStatusChanged(int status) {
    // Unlike the error and request callbacks, only an int arrives here, so nothing needs releasing
    // when no listener is reachable.
    final CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
    }
  }

  public void onPortalInfoRequest() {
    // No arguments are delivered; a missing or collected listener makes the call do nothing.
    final CoreInfoCallbackListener listener = mPortalInfoRequestCallbackListener != null ? mPortalInfoRequestCallbackListener.get() : null;
    if (listener != null) {
      listener.info();
    }
  }

  public void onRequestRequired(long request) {
    // Same ownership rule as onDoneLoading: the CoreRequest goes to the listener, or is disposed
    // when none is reachable.
    final CoreRequest coreRequest = CoreRequest.createFromHandle(request);

    final CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
    if (listener != null) {
      listener.requestRequired(coreRequest);
    } else if (coreRequest != null) {
      // dispose of object if listener is null.
      coreRequest.dispose();
    }
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // Removing the previous registration first keeps at most one done-loading callback per portal;
    // passing null only clears it.
    disposeDoneLoadingCallback();

    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
      // The weak global reference helper is created on the first callback registration and reused
      // by the others, so it is made at most once per portal until disposal.
      long weakGlobalReferenceHelper = mWeakGlobalReferenceHelper;
      if (weakGlobalReferenceHelper == 0) {
        weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
      }
      // The returned callback handle is what disposeDoneLoadingCallback later needs to unregister
      // the callback.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, weakGlobalReferenceHelper);
    }
  }

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    // Same pattern as setDoneLoadingCallback: clear the old registration, then register the new
    // listener through the shared helper.
    disposeLoadStatusChangedCallback();

    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
      long weakGlobalReferenceHelper = mWeakGlobalReferenceHelper;
      if (weakGlobalReferenceHelper == 0) {
        weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, weakGlobalReferenceHelper);
    }
  }

  public void setPortalInfoOrError(CorePortalInfo portalInformation, Object error) {
    // A null portalInformation is passed as handle 0; the error object is handed to native code as
    // is.
    nativeSetPortalInfoOrError(getHandle(), (portalInformation != null ? portalInformation.getHandle() : 0), error);
  }

  public void setPortalInfoRequestCallback(CoreInfoCallbackListener listener) {
    // Follows the same clear-then-register steps; a null listener just removes the current
    // portal-info callback.
    disposePortalInfoRequestCallback();

    if (listener != null) {
      mPortalInfoRequestCallbackListener = new WeakReference<CoreInfoCallbackListener>(listener);
      long weakGlobalReferenceHelper = mWeakGlobalReferenceHelper;
      if (weakGlobalReferenceHelper == 0) {
        weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
      }
      mPortalInfoRequestCallbackHandle = nativeSetPortalInfoRequestCallback(mHandle, weakGlobalReferenceHelper);
    }
  }

  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    // Same pattern; a null listener just removes the request-required callback.
    disposeRequestRequiredCallback();

    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
      long weakGlobalReferenceHelper = mWeakGlobalReferenceHelper;
      if (weakGlobalReferenceHelper == 0) {
        weakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakGlobalReferenceHelper;
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, weakGlobalReferenceHelper);
    }
  }

  /**
   * Leaves mHandle at 0; createCorePortalFromHandle uses this and then sets the adopted handle.
   */
  public CorePortal() {
  }
}
