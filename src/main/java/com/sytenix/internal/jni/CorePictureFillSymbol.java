package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A fill symbol that fills the interior of a polygon with a picture, defined either by an image or by a URL to an image.
 */
public class CorePictureFillSymbol extends CoreFillSymbol implements CoreLoadable {
  /**
   * A null image is passed to the native constructor as handle 0.
   */
  public CorePictureFillSymbol(CoreImage image) {
    mHandle = nativeCreateWithImage((image != null) ? image.getHandle() : 0);
  }
  public CorePictureFillSymbol(String url) {
    mHandle = nativeCreateWithURL(url);
  }
  public CorePictureFillSymbol() {
    mHandle = nativeCreate();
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
    // Callbacks are removed before the base class disposes, because their native teardown still
    // takes mHandle. The finally block makes sure the base dispose runs even if that teardown
    // throws.
    try {
      disposeInner();
    } finally {
      super.dispose();
    }
  }

  /**
   * Equality operator.
   *
   * <P>Compares the native symbols behind both objects.</P>
   */
  public boolean equals(CorePictureFillSymbol other) {
    // A null other is sent as handle 0, so the native side decides the result instead of a Java
    // null check.
    return nativeEquals(getHandle(),(other != null) ? other.getHandle() : 0);
  }

  /**
   * Finalizer
   */
  @Override
  public void finalize() throws Throwable {
    // Exceptions from teardown are only logged, so super.finalize() always runs. If dispose()
    // already ran, disposeInner() does nothing here.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CorePictureFillSymbol.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }


  /**
   * Gets the angle to rotate the picture fill.
   */
  public double getAngle() {
    return nativeGetAngle(getHandle());
  }


  /**
   * Gets the height of each tile.
   */
  public float getHeight() {
    return nativeGetHeight(getHandle());
  }


  /**
   * Gets the picture fill symbol's image.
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
   * Gets the x offset of each tile.
   */
  public double getOffsetX() {
    return nativeGetOffsetX(getHandle());
  }


  /**
   * Gets the y offset of each tile.
   */
  public double getOffsetY() {
    return nativeGetOffsetY(getHandle());
  }


  /**
   * Get opacity value.
   */
  public float getOpacity() {
    return nativeGetOpacity(getHandle());
  }


  /**
   * Gets the scale factor in the x direction.
   */
  public double getScaleX() {
    return nativeGetScaleX(getHandle());
  }


  /**
   * Gets the scale factor in the y direction.
   */
  public double getScaleY() {
    return nativeGetScaleY(getHandle());
  }


  /**
   * Gets the URL to the fill image.
   */
  public String getURL() {
    // A null array from native means there is no URL and maps to null. Otherwise the bytes are
    // decoded as UTF-8.
    byte[] bytes = nativeGetURL(getHandle());
    String retVal;
    if (bytes != null)
      retVal = new String(bytes, StandardCharsets.UTF_8);
    else
      retVal = null;
    return retVal;
  }


  /**
   * Gets the width of each tile.
   */
  public float getWidth() {
    return nativeGetWidth(getHandle());
  }


  /**
   * Loads the picture fill symbol's resources.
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
    // The error is wrapped before the listener lookup. A live listener receives it and takes
    // ownership of it. With no listener, it is disposed here so the native error is released.
    CoreError error_ = CoreError.createCoreErrorFromHandle(error);
    CoreDoneLoadingCallbackListener listener = null;
    if (mDoneLoadingCallbackListener != null) {
      // The listener is held weakly, so a collected listener counts as no listener.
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
    // A status change allocates nothing, so with no live listener it is simply dropped.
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
    // This follows the same ownership rule as onDoneLoading: the listener gets the request,
    // otherwise it is disposed here.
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
   * Reloads the symbol to retrieve resources.
   */
  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }


  /**
   * Set the angle to rotate the picture fill.
   *
   * @param angle The angle
   */
  public void setAngle(double angle) {
    nativeSetAngle(getHandle(), angle);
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
    // Any previous registration is destroyed first, so at most one native done-loading callback
    // exists. A null listener only clears it.
    disposeDoneLoadingCallback();
    if (listener != null) {
      // Only a weak reference is kept, so the caller must hold the listener strongly or callbacks
      // stop reaching it.
      mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
      // One helper is created on first use and then shared by all three callback kinds.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned handle is kept so disposeDoneLoadingCallback can unregister it; 0 means
      // nothing is registered.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }


  /**
   * Sets the height of each tile.
   *
   * @param height The height
   */
  public void setHeight(float height) {
    nativeSetHeight(getHandle(), height);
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
    // This uses the same replace-then-register order and weak holding as setDoneLoadingCallback.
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
   * Set the x offset of each tile.
   *
   * @param offsetX The x offset
   */
  public void setOffsetX(double offsetX) {
    nativeSetOffsetX(getHandle(), offsetX);
  }


  /**
   * Set the y offset of each tile.
   *
   * @param offsetY The y offset
   */
  public void setOffsetY(double offsetY) {
    nativeSetOffsetY(getHandle(), offsetY);
  }


  /**
   * Set opacity value.
   *
   * @param opacity The opacity
   */
  public void setOpacity(float opacity) {
    nativeSetOpacity(getHandle(), opacity);
  }


  /**
   * Sets the request required callback.
   *
   * <P>Sets the request required callback for this symbol.</P>
   *
   * @param listener request required callback
   */
  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    // This uses the same replace-then-register order and weak holding as setDoneLoadingCallback.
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
   * Sets the scale factor in the x direction.
   *
   * @param scaleX The scaleX
   */
  public void setScaleX(double scaleX) {
    nativeSetScaleX(getHandle(), scaleX);
  }


  /**
   * Sets the scale factor in the y direction.
   *
   * @param scaleY The scaleY
   */
  public void setScaleY(double scaleY) {
    nativeSetScaleY(getHandle(), scaleY);
  }


  /**
   * Sets the width of each tile.
   *
   * @param width The width
   */
  public void setWidth(float width) {
    nativeSetWidth(getHandle(), width);
  }


  /**
   * Converts this symbol to a multilayer polygon symbol.
   *
   * @return new multilayer polygon symbol
   */
  public CoreMultilayerPolygonSymbol toMultilayerSymbol() {
    return CoreMultilayerPolygonSymbol.createCoreMultilayerPolygonSymbolFromHandle(nativeToMultilayerSymbol(getHandle()));
  }


  /**
   * Wraps an existing native handle; returns null for a zero handle.
   */
  public static CorePictureFillSymbol createCorePictureFillSymbolFromHandle(long handle) {
    // load from handle
    if (handle != 0) {
      // The no-argument constructor creates its own native symbol. That symbol is destroyed before
      // the given handle is adopted so it is not left behind.
      CorePictureFillSymbol object = new CorePictureFillSymbol();
      // if handle already set, then get rid of it (destroy symbol to avoid memory leak)
      final long oldHandle = object.mHandle;
      if (oldHandle != 0)
        CoreSymbol.nativeDestroy(oldHandle);
      // From here the wrapper owns handle just as if it had created it.
      object.mHandle = handle;
      return object;
    }
    else
    {
      // A zero handle means there is no native symbol, so no wrapper is made.
      return null;
    }
  }

  /**
   * Guards callback teardown so it runs once, even when dispose() and the finalizer both run or
   * race.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Each callback handle stays 0 while no callback of that kind is registered.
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
    // Only the first caller to flip the flag tears down the callbacks.
    if (mDisposed.compareAndSet(false, true))
    {
      disposeCallbacks();
    }
  }

  private void disposeDoneLoadingCallback() {
    // The zero check and the reset to 0 make repeated calls a no-op, as happens from the setters
    // and from disposeCallbacks.
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyPictureFillSymbolDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyPictureFillSymbolLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyPictureFillSymbolRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  private static native long nativeCreate();
  private static native long nativeCreateWithImage(long image);
  private static native long nativeCreateWithURL(String url);
  private static native void nativeCancelLoad(long handle);
  private static native boolean nativeEquals(long handle, long other);
  private static native double nativeGetAngle(long handle);
  private static native float nativeGetHeight(long handle);
  private static native long nativeGetImage(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native double nativeGetOffsetX(long handle);
  private static native double nativeGetOffsetY(long handle);
  private static native float nativeGetOpacity(long handle);
  private static native double nativeGetScaleX(long handle);
  private static native double nativeGetScaleY(long handle);
  private static native byte[] nativeGetURL(long handle);
  private static native float nativeGetWidth(long handle);
  private static native void nativeLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native void nativeSetAngle(long handle, double angle);
  private static native long nativeSetDoneLoadingCallback(long handle, long helper);
  private static native void nativeSetHeight(long handle, float height);
  private static native long nativeSetLoadStatusChangedCallback(long handle, long helper);
  private static native void nativeSetOffsetX(long handle, double offsetX);
  private static native void nativeSetOffsetY(long handle, double offsetY);
  private static native void nativeSetOpacity(long handle, float opacity);
  private static native long nativeSetRequestRequiredCallback(long handle, long helper);
  private static native void nativeSetScaleX(long handle, double scaleX);
  private static native void nativeSetScaleY(long handle, double scaleY);
  private static native void nativeSetWidth(long handle, float width);

  private static native void nativeDestroyPictureFillSymbolDoneLoadingCallback(long handle, long callbackHandle);
  private static native void nativeDestroyPictureFillSymbolLoadStatusChangedCallback(long handle, long callbackHandle);
  private static native void nativeDestroyPictureFillSymbolRequestRequiredCallback(long handle, long callbackHandle);
  private static native long nativeToMultilayerSymbol(long handle);
}
