package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A picture fill symbol layer, which fills with a picture given either by an image or by a URI to an image.
 */
public class CorePictureFillSymbolLayer extends CoreFillSymbolLayer implements CoreLoadable {
  public CorePictureFillSymbolLayer(CoreImage image) {
    // A null image is passed to the native constructor as handle 0.
    mHandle = nativeCreateWithImage((image != null) ? image.getHandle() : 0);
  }
  public CorePictureFillSymbolLayer(String url) {
    mHandle = nativeCreateWithURI(url);
  }
  /**
   * This constructor is used only by the factory and makes no native create call of its own.
   */
  private CorePictureFillSymbolLayer() {
    super();
  }

  /**
   * Cancels the symbol load process.
   */
  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  /**
   * Destructor
   */
  @Override
  public void dispose() {
    // Callbacks are removed before the base dispose because their teardown still takes mHandle.
    // The finally block ensures the base dispose always runs.
    try {
      disposeInner();
    } finally {
      super.dispose();
    }
  }

  /**
   * Finalizer
   */
  @Override
  public void finalize() throws Throwable {
    // Teardown errors are logged, not rethrown, so super.finalize() always runs. After dispose()
    // this call does nothing.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePictureFillSymbolLayer.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }


  /**
   * Gets the picture fill symbol layer's image.
   */
  public CoreImage getImage() {
    return CoreImage.createCoreImageFromHandle(nativeGetImage(getHandle()));
  }


  /**
   * Gets the load error, or null if there is none.
   */
  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }


  /**
   * Gets the load status.
   */
  @Override
  public CoreLoadStatus getLoadStatus() {
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }


  /**
   * Gets the tint color.
   */
  public CoreColor getTintColor() {
    return CoreColor.createFromHandle(nativeGetTintColor(getHandle()));
  }


  /**
   * Gets the URI of the fill image.
   */
  public String getURI() {
    // A null array maps to a null URI; otherwise the bytes are decoded as UTF-8.
    byte[] bytes = nativeGetURI(getHandle());
    String retVal;
    if (bytes != null)
      retVal = new String(bytes, StandardCharsets.UTF_8);
    else
      retVal = null;
    return retVal;
  }


  /**
   * Loads the picture fill symbol layer's resources.
   */
  @Override
  public void load() {
    nativeLoad(getHandle());
  }


  /**
   * Called when loading is done. This will indicate whether the load operation succeeded or failed.
   *
   * @param error handle of the load error, or 0
   */
  public void onDoneLoading(long error) {
    // A live listener receives the error and owns it. Without one, the error is disposed here.
    CoreError error_ = CoreError.createCoreErrorFromHandle(error);
    CoreDoneLoadingCallbackListener listener = null;
    if (mDoneLoadingCallbackListener != null) {
      // The listener is held weakly, so a collected listener counts as absent.
      listener = mDoneLoadingCallbackListener.get();
    }
    if (listener != null) {
      listener.doneLoading(error_);
    } else {
      if (error_ != null)
        error_.dispose();
    }
  }


  /**
   * Called when the load status has changed.
   *
   * @param status the new load status value
   */
  public void onLoadStatusChanged(int status) {
    CoreLoadStatusChangedCallbackListener listener = null;
    if (mLoadStatusChangedCallbackListener != null) {
      listener = mLoadStatusChangedCallbackListener.get();
    }
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
    }
  }


  /**
   * Called when request is required.
   *
   * @param request handle of the required request
   */
  public void onRequestRequired(long request) {
    // The request follows the same ownership rule: it goes to the listener, or it is disposed
    // here.
    CoreRequest request_ = CoreRequest.createFromHandle(request);
    CoreRequestRequiredCallbackListener listener = null;
    if (mRequestRequiredCallbackListener != null) {
      listener = mRequestRequiredCallbackListener.get();
    }
    if (listener != null) {
      listener.requestRequired(request_);
    } else {
      if (request_ != null)
        request_.dispose();
    }
  }


  /**
   * Reloads the symbol layer to retrieve resources.
   */
  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }


  /**
   * Sets the done-loading callback.
   *
   * <P>This allows one to set a callback that gets invoked when loading is done.</P>
   *
   * @param listener done-loading callback
   */
  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // The old registration is destroyed before a new one, so a null listener just clears it. The
    // caller must keep the listener strongly reachable.
    disposeDoneLoadingCallback();
    if (listener != null) {
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
      // A single helper is created lazily and shared by all three callback kinds.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }


  /**
   * Sets the load-status changed callback.
   *
   * <P>This allows one to set a callback that gets invoked any time the load status changes.</P>
   *
   * @param listener load status changed callback
   */
  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    // This uses the same replace-then-register order as setDoneLoadingCallback.
    disposeLoadStatusChangedCallback();
    if (listener != null) {
      mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }


  /**
   * Sets the request required callback.
   *
   * <P>Sets the request required callback for this symbol layer.</P>
   *
   * @param listener request required callback
   */
  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    // This uses the same replace-then-register order as setDoneLoadingCallback.
    disposeRequestRequiredCallback();
    if (listener != null) {
      mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }


  /**
   * Sets the tint color.
   *
   * @param tintColor The color
   */
  public void setTintColor(CoreColor tintColor) {
    // A null tint color is passed as handle 0.
    nativeSetTintColor(getHandle(), (tintColor != null) ? tintColor.getHandle() : 0);
  }


  /**
   * Wraps an existing native handle; returns null for a zero handle.
   */
  public static CorePictureFillSymbolLayer createCorePictureFillSymbolLayerFromHandle(long handle) {
    // load from handle
    if (handle != 0) {
      // Any handle the new wrapper already holds is destroyed before the given one is adopted.
      CorePictureFillSymbolLayer object = new CorePictureFillSymbolLayer();
      // if handle already set, then get rid of it (destroy symbol layer to avoid memory leak)
      final long oldHandle = object.mHandle;
      if (oldHandle != 0)
        CoreSymbolLayer.nativeDestroy(oldHandle);
      object.mHandle = handle;
      return object;
    }
    else
    {
      return null;
    }
  }

  /**
   * Ensures callback teardown runs once across dispose(), the finalizer and concurrent calls.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * A handle value of 0 means no callback of that kind is registered.
   */
  private long mDoneLoadingCallbackHandle;
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mRequestRequiredCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true))
    {
      disposeCallbacks();
    }
  }

  private void disposeDoneLoadingCallback() {
    // The zero check and reset make repeated calls a no-op.
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyPictureFillSymbolLayerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyPictureFillSymbolLayerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyPictureFillSymbolLayerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  private static native long nativeCreateWithImage(long image);
  private static native long nativeCreateWithURI(String uri);
  private static native void nativeCancelLoad(long handle);
  private static native long nativeGetImage(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native long nativeGetTintColor(long handle);
  private static native byte[] nativeGetURI(long handle);
  private static native void nativeLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native long nativeSetDoneLoadingCallback(long handle, long helper);
  private static native long nativeSetLoadStatusChangedCallback(long handle, long helper);
  private static native long nativeSetRequestRequiredCallback(long handle, long helper);
  private static native void nativeSetTintColor(long handle, long tintColor);

  private static native void nativeDestroyPictureFillSymbolLayerDoneLoadingCallback(long handle, long callbackHandle);
  private static native void nativeDestroyPictureFillSymbolLayerLoadStatusChangedCallback(long handle, long callbackHandle);
  private static native void nativeDestroyPictureFillSymbolLayerRequestRequiredCallback(long handle, long callbackHandle);
}
