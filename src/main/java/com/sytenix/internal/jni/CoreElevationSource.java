/*
 * Wraps a native elevation source reached through a long handle, and forwards each getter, setter
 * and load operation to a static native method with that handle. Instances come from handle
 * factories: one adopts a handle directly, the other reads the native object type and hands off to
 * the tiled or raster subtype factory. Three callback kinds (done loading, load status changed,
 * request required) share one weak global reference helper, and each registration keeps its native
 * callback handle and a weak reference to its listener. Release happens once, through close,
 * dispose or finalize, and destroys the callbacks before the helper and the native object.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public class CoreElevationSource implements java.io.Closeable, CoreInstanceId, CoreLoadable {

  static {
    // This static initializer runs once per class load, before any construction or static native
    // call in this class.
    com.sytenix.ArcGISEnvironment.initialize();
  }

  // Lazy-loaded instance id of the native object
  private volatile java.lang.Long mInstanceId;
  /**
   * Listeners are held weakly, so registering one does not keep it reachable. Once a listener is
   * collected, events are no longer forwarded, and any payload object is disposed instead.
   */
  private java.lang.ref.WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private java.lang.ref.WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private java.lang.ref.WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  /**
   * Native object handle; 0 means none, either never set or already released by disposeInner.
   */
  protected long mHandle;
  /**
   * Built from this object on the first callback registration and shared by all three callbacks;
   * it is 0 before that and again after disposal.
   */
  protected long mWeakGlobalReferenceHelper;
  /**
   * Native callback registrations; 0 means that kind is not registered, and each dispose method
   * tests for this before destroying.
   */
  private long mDoneLoadingCallbackHandle;
  private long mLoadStatusChangedCallbackHandle;
  private long mRequestRequiredCallbackHandle;

  // To prevent multiple dispose of the native object.
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  public CoreElevationSource() {
  }

  /**
   * Adopts an existing native handle with no type check, and a 0 handle yields null rather than an
   * empty wrapper. The returned wrapper owns the handle, and dispose, close or finalize later
   * destroys it.
   */
  public static CoreElevationSource createCoreElevationSourceFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreElevationSource obj = new CoreElevationSource();
    if (obj.mHandle != 0) {
      CoreElevationSource.nativeDestroy(obj.mHandle);
    }

    obj.mHandle = handle;
    return obj;
  }

  public static CoreElevationSource createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // The native type code picks the wrapper class; for example, code 2 maps to
    // RASTERELEVATIONSOURCE and goes to the raster factory. A code with no enum constant is passed
    // to ErrorReporter.throwUnsupported inside fromValue.
    CoreElevationSourceType objType = CoreElevationSourceType.fromValue(nativeGetObjectType(handle));
    switch (objType) {
      case ARCGISTILEDELEVATIONSOURCE:
        return CoreArcGISTiledElevationSource.createCoreArcGISTiledElevationSourceFromHandle(handle);

      case RASTERELEVATIONSOURCE:
        return CoreRasterElevationSource.createCoreRasterElevationSourceFromHandle(handle);

    }

    // Reached for UNKNOWN (code 0): the type is reported and null is returned, so no wrapper takes
    // the handle.
    ErrorReporter.reportUnknown(objType);
    return null;
  }

  /**
   * Removes every callback registration while mHandle is still live, since each native destroy
   * call needs the owning object's handle.
   */
  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  /**
   * Disposes the DoneLoadingCallback
   */
  private void disposeDoneLoadingCallback() {
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyElevationSourceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeInner() {
    // Only the first caller among dispose, close and finalize gets past this test, so the
    // callbacks, helper and native object are released at most once, even if the calls race.
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();

      // The helper is released only after every callback that was given it has been destroyed.
      if (mWeakGlobalReferenceHelper != 0) {
          JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
          mWeakGlobalReferenceHelper = 0;
      }

      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      // Cleared after release, so getHandle reports 0 for a disposed wrapper.
      mHandle = 0;
    }
  }

  /**
   * Disposes the LoadStatusChangedCallback
   */
  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyElevationSourceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  /**
   * Disposes the RequestRequiredCallback
   */
  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyElevationSourceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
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
    // Exceptions from disposal are printed and swallowed, so super.finalize in the finally block
    // still runs.
    try {
      disposeInner();
    } catch (Exception e) {
       java.lang.System.err.println("Error" + " - exception thrown in finalizer of " + "CoreElevationSource" + ".\n" + e.getMessage());
       e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  @Override
  public java.lang.Long getInstanceId() {
    // The id is fetched from native code on first use and kept in the volatile field; later calls
    // return the same Long without a native call.
    if (mInstanceId == null) {
      mInstanceId = new java.lang.Long(nativeGetInstanceId(getHandle()));
    }

    return mInstanceId;
  }

  /**
   * getIsEnabled is a boolean switch to enable/disable the elevation source.
   */
  public boolean getIsEnabled() {
    boolean retVal = nativeGetIsEnabled(getHandle());
    return retVal;
  }

  @Override
  public CoreError getLoadError() {
    long retVal = nativeGetLoadError(getHandle());
    return CoreError.createCoreErrorFromHandle(retVal);
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    int retVal = nativeGetLoadStatus(getHandle());
    return CoreLoadStatus.fromValue(retVal);
  }

  /**
   * getName is a string used to identify the elevation source.
   */
  public String getName() {
    byte[] valueBytes = nativeGetName(getHandle());
    // Native code returns the name as UTF-8 bytes, and a null array gives a null name.
    String retVal = valueBytes != null ? new String(valueBytes, java.nio.charset.StandardCharsets.UTF_8) : null;
    return retVal;
  }

  public CoreElevationSourceType getObjectType() {
    int retVal = nativeGetObjectType(getHandle());
    return CoreElevationSourceType.fromValue(retVal);
  }

  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  public void onDoneLoading(long errorHandle) {
    // The error handle is wrapped before the listener check so the wrapper can either be passed on
    // or, with no live listener, be disposed here.
    CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
    CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
    if (listener != null) {
      listener.doneLoading(error);
    } else if (error != null) {
      error.dispose();
    }
  }

  public void onLoadStatusChanged(int loadStatusArg) {
    CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatusArg));
    }
  }

  public void onRequestRequired(long requestArgHandle) {
    // Same pattern as onDoneLoading: the request wrapper goes to a live listener, or else it is
    // disposed here.
    CoreRequest requestArg = CoreRequest.createFromHandle(requestArgHandle);
    CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
    if (listener != null) {
      listener.requestRequired(requestArg);
    } else if (requestArg != null) {
      requestArg.dispose();
    }
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  /**
   * Additionally, a callback is available here for callers to enter their
   * own logic should the done loading event occur.
   */
  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // Any earlier registration of this kind is destroyed first, so at most one is active; passing
    // null just leaves it cleared.
    disposeDoneLoadingCallback();

    if (listener != null) {
      mDoneLoadingCallbackListener = new java.lang.ref.WeakReference<CoreDoneLoadingCallbackListener>(listener);
      // The helper is created lazily by whichever callback setter runs first and reused by the
      // others.
      if (mWeakGlobalReferenceHelper == 0) {
         mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * setIsEnabled is a boolean switch to enable/disable the elevation source.
   */
  public void setIsEnabled(boolean isEnabled) {
    nativeSetIsEnabled(getHandle(), isEnabled);
  }

  /**
   * Additionally, a callback is available here for callers to enter their
   * own logic should the load status changed event occur.
   */
  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    // Replaces any existing status listener the same way setDoneLoadingCallback does.
    disposeLoadStatusChangedCallback();

    if (listener != null) {
      mLoadStatusChangedCallbackListener = new java.lang.ref.WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
         mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * setName is a string used to identify the elevation source.
   */
  public void setName(String name) {
    nativeSetName(getHandle(), name);
  }

  /**
   * Additionally, a callback is available here for callers to enter their own logic
   * should the request required event occur.
   */
  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    // Replaces any existing request listener the same way, and reuses the shared helper if it
    // already exists.
    disposeRequestRequiredCallback();

    if (listener != null) {
      mRequestRequiredCallbackListener = new java.lang.ref.WeakReference<CoreRequestRequiredCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
         mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }

      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private static native void nativeCancelLoad(long handle);

  public static native void nativeDestroy(long handle);

  private static native void nativeDestroyElevationSourceDoneLoadingCallback(long elevationSourceHandle, long elevationSourceDoneLoadingCallbackHandle);

  private static native void nativeDestroyElevationSourceLoadStatusChangedCallback(long elevationSourceHandle, long elevationSourceLoadStatusChangedCallbackHandle);

  private static native void nativeDestroyElevationSourceRequestRequiredCallback(long elevationSourceHandle, long elevationSourceRequestRequiredCallbackHandle);

  private static native long nativeGetInstanceId(long handle);

  private static native boolean nativeGetIsEnabled(long handle);

  private static native long nativeGetLoadError(long handle);

  private static native int nativeGetLoadStatus(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native int nativeGetObjectType(long handle);

  private static native void nativeLoad(long handle);

  private static native void nativeRetryLoad(long handle);

  private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelperArg);

  private static native void nativeSetIsEnabled(long handle, boolean isEnabled);

  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelperArg);

  private static native void nativeSetName(long handle, String name);

  private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelperArg);

}
