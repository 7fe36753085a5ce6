/*
 * Wraps a native indoor positioning definition object held by a long handle. Loading,
 * configuration and capability queries go to static native methods, and their results come back as
 * wrapper objects, enums or UTF-8 strings. Registering a callback stores the Java listener weakly,
 * creates on first use one weak global reference helper for this object, and keeps the native
 * callback handle for later teardown. Native code calls back into onDoneLoading,
 * onLoadStatusChanged and onRequestRequired, which find the listener and either pass on or dispose
 * what they received. dispose, close and finalize all lead to one guarded teardown that releases
 * the callbacks, then the helper, then the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreIndoorPositioningDefinition implements Closeable, CoreLoadable {
  /**
   * Native object pointer passed to every native call; zero means none was adopted or it has been
   * disposed.
   */
  protected long mHandle;

  /**
   * Shared by all three callback registrations: created lazily by the first set*Callback call and
   * destroyed only in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Each listener is held weakly so registering it does not keep it alive; its paired handle is
   * nonzero only while a native callback of that kind is registered.
   */
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mDoneLoadingCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mRequestRequiredCallbackHandle;
  /**
   * Makes teardown run once even when dispose, close and finalize are all called or race on
   * different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs before any native method of this class can be used, so the environment is set up first.
    ArcGISEnvironment.initialize();
  }

  /**
   * Adopts an existing native handle, which disposeInner will later destroy; a zero handle yields
   * null instead of a wrapper.
   */
  public static CoreIndoorPositioningDefinition createCoreIndoorPositioningDefinitionFromHandle(long handle) {
    if (handle != 0) {
      CoreIndoorPositioningDefinition signature = new CoreIndoorPositioningDefinition();
      if (signature.mHandle != 0) nativeDestroy(signature.mHandle);
      signature.mHandle = handle;
      return signature;
    } else {
      return null;
    }
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  /**
   * Does nothing when no callback is registered, so it can run before every new registration and
   * again during teardown.
   */
  private void disposeDoneLoadingCallback() {
    if (0 != mDoneLoadingCallbackHandle) {
      nativeDestroyIndoorPositioningDefinitionDoneLoadingCallback(this.mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeInner() {
    // Only the first caller flips the flag and tears down; every later call returns immediately.
    if (mDisposed.compareAndSet(false, true)) {
      // Callbacks are destroyed while mHandle is still valid, because each native destroy call
      // takes it, and before the helper they were registered with is freed.
      disposeCallbacks();
      if (0 != mWeakGlobalReferenceHelper) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (this.getHandle() != 0) nativeDestroy(this.getHandle());
      // Zeroed so getHandle reports the disposed state and any later native call receives 0.
      this.mHandle = 0;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (0 != mLoadStatusChangedCallbackHandle) {
      nativeDestroyIndoorPositioningDefinitionLoadStatusChangedCallback(this.mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (0 != mRequestRequiredCallbackHandle) {
      nativeDestroyIndoorPositioningDefinitionRequestRequiredCallback(this.mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  @Override
  public void cancelLoad() {
    nativeCancelLoad(this.getHandle());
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
      // Exceptions are printed and swallowed so super.finalize still runs in the finally block.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreIndoorPositioningDefinition.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  public CoreIndoorsLocationDataSourceConfiguration getConfiguration() {
    return CoreIndoorsLocationDataSourceConfiguration.createCoreIndoorsLocationDataSourceConfigurationFromHandle(nativeGetConfiguration(this.getHandle()));
  }

  public CoreIndoorPositioningDataOrigin getDataOrigin() {
    return CoreIndoorPositioningDataOrigin.fromValue(nativeGetDataOrigin(this.getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  public boolean getIsBluetoothCapable() {
    return nativeGetIsBluetoothCapable(this.getHandle());
  }

  public boolean getIsWifiCapable() {
    return nativeGetIsWifiCapable(this.getHandle());
  }

  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(this.getHandle()));
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(this.getHandle()));
  }

  public CoreIndoorPositioningTableInfo getPositioningTableInfo() {
    return CoreIndoorPositioningTableInfo.createCoreIndoorPositioningTableInfoFromHandle(nativeGetPositioningTableInfo(this.getHandle()));
  }

  public String getServiceGeodatabaseURL() {
    byte[] bytes = nativeGetServiceGeodatabaseURL(this.getHandle());
    // The native side returns UTF-8 bytes; a null array stays null rather than becoming an empty
    // string.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  @Override
  public void load() {
    nativeLoad(this.getHandle());
  }

  /**
   * Invoked from native code when loading finishes. The listener receives the error wrapper; with
   * no live listener the error is disposed here so its native object is not left behind.
   */
  public void onDoneLoading(long errorHandle) {
    CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
    // The weak reference may have been cleared by garbage collection, which is handled the same as
    // no listener.
    CoreDoneLoadingCallbackListener callbackListener = (mDoneLoadingCallbackListener != null) ? mDoneLoadingCallbackListener.get() : null;
    if (callbackListener != null) {
      callbackListener.doneLoading(error);
    } else {
      if (error != null) {
        error.dispose();
      }
    }
  }

  /**
   * Nothing is allocated here, so when no listener is present the status is simply dropped.
   */
  public void onLoadStatusChanged(int newLoadStatus) {
    CoreLoadStatusChangedCallbackListener callbackListener = (mLoadStatusChangedCallbackListener != null) ? mLoadStatusChangedCallbackListener.get() : null;
    if (callbackListener != null) {
      callbackListener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
    }
  }

  /**
   * Same pattern as onDoneLoading: the request goes to the listener, or is disposed when the
   * listener is absent or collected.
   */
  public void onRequestRequired(long coreRequest) {
    CoreRequest request = CoreRequest.createFromHandle(coreRequest);
    CoreRequestRequiredCallbackListener callbackListener = (mRequestRequiredCallbackListener != null) ? mRequestRequiredCallbackListener.get() : null;
    if (callbackListener != null) {
      callbackListener.requestRequired(request);
    } else {
      if (request != null) {
        request.dispose();
      }
    }
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(this.getHandle());
  }

  public void setConfiguration(CoreIndoorsLocationDataSourceConfiguration configuration) {
    // A null configuration is sent as handle 0.
    nativeSetConfiguration(this.getHandle(), configuration != null ? configuration.getHandle() : 0);
  }

  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {
    // Any earlier registration is removed first, so at most one native callback of this kind
    // exists; passing null only unregisters.
    disposeDoneLoadingCallback();
    if (callbackListener != null) {
      this.mDoneLoadingCallbackListener = new WeakReference<>(callbackListener);
      // The helper is created once and reused by all three callback kinds.
      if (0 == this.mWeakGlobalReferenceHelper) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }
  }

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener) {
    // Same replace-then-register steps as setDoneLoadingCallback, sharing the same helper.
    disposeLoadStatusChangedCallback();
    if (callbackListener != null) {
      this.mLoadStatusChangedCallbackListener = new WeakReference<>(callbackListener);
      if (0 == this.mWeakGlobalReferenceHelper) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }
  }

  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener) {
    // Same replace-then-register steps, storing the handle that disposeRequestRequiredCallback
    // later destroys.
    disposeRequestRequiredCallback();
    if (callbackListener != null) {
      this.mRequestRequiredCallbackListener = new WeakReference<>(callbackListener);
      if (0 == this.mWeakGlobalReferenceHelper) {
        this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Frees the native object behind handle; disposeInner calls it at most once per wrapper.
   */
  public static native void nativeDestroy(long handle);

  private static native long nativeGetConfiguration(long handle);

  private static native int nativeGetDataOrigin(long handle);

  private static native boolean nativeGetIsBluetoothCapable(long handle);

  private static native boolean nativeGetIsWifiCapable(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native long nativeGetPositioningTableInfo(long handle);

  private static native byte[] nativeGetServiceGeodatabaseURL(long handle);

  private static native void nativeCancelLoad(long handle);

  private static native void nativeDestroyIndoorPositioningDefinitionDoneLoadingCallback(long handle, long callback);

  private static native void nativeDestroyIndoorPositioningDefinitionLoadStatusChangedCallback(long handle, long callback);

  private static native void nativeDestroyIndoorPositioningDefinitionRequestRequiredCallback(long handle, long callback);

  private static native long nativeGetLoadError(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native void nativeSetConfiguration(long handle, long configuration);

  private static native long nativeSetDoneLoadingCallback(long handle, long callback);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long callback);

  private static native long nativeSetRequestRequiredCallback(long handle, long callback);
}
