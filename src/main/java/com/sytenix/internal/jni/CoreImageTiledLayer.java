/*
 * Wraps a native tiled image layer whose tiles are supplied from Java. Native code asks for a tile
 * through onTileRequest, the registered listener receives a CoreTileKey, and the tile is handed
 * back through setTile or setTileWithResponse. onCancelTileRequest reports withdrawn requests the
 * same way. Listeners are held only through weak references, and each registration keeps a native
 * callback handle that dispose tears down before the base class dispose runs. Both callback kinds
 * share one weak global reference helper, which is created on the first registration.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreImageTiledLayer extends CoreImageAdjustmentLayer {
  /**
   * Flipped once by disposeInner, so callback teardown runs at most once even when dispose and
   * finalize both reach it.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  static private native long nativeCreateWithInfoFullExtent(long infoHandle, long extentHandle);
  static private native void nativeDestroyImageTiledLayerCancelTileRequestCallback(long mHandle, long callbackHandle);
  static private native void nativeDestroyImageTiledLayerTileRequestCallback(long mHandle, long callbackHandle);
  static private native int nativeGetNoDataTileBehavior(long handle);
  static private native long nativeGetTileInfo(long handle);
  static private native void nativeSetAttribution(long handle, String attribution);
  static private native long nativeSetCancelTileRequestCallback(final long handle, long weak_global_ref_helper);
  static private native void nativeSetNoDataTile(long handle, long tileHandle);
  static private native void nativeSetNoDataTileBehavior(long handle, int behavior);
  static private native void nativeSetTile(long handle, long tileHandle, byte[] payload);
  static private native long nativeSetTileRequestCallback(final long handle, long weak_global_ref_helper);
  static private native void nativeSetTileWithResponse(long handle, long tileHandle, Object payload);
  /**
   * Handle returned by nativeSetTileRequestCallback; 0 means no tile request callback is
   * registered, and the dispose methods test exactly that.
   */
  private long mTileRequestCallbackHandle;
  /**
   * Weak, so the layer never keeps the listener alive; the caller must hold its own strong
   * reference, or requests find no listener.
   */
  private WeakReference<CoreTileCallbackListener> mTileRequestCallbackListener;
  private long mCancelTileRequestCallbackHandle;
  private WeakReference<CoreTileCallbackListener> mCancelTileRequestCallbackListener;
  /**
   * Adopts an existing native layer handle, and 0 yields null. If constructing the empty instance
   * already produced a native object, that object is destroyed through CoreLayer.nativeDestroy
   * before the given handle replaces it.
   */
  static public CoreImageTiledLayer createCoreImageTiledLayerFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CoreImageTiledLayer instance = new CoreImageTiledLayer();
      long oldHandle = instance.mHandle;
      if (oldHandle != 0) {
        CoreLayer.nativeDestroy(oldHandle);
      }
      instance.mHandle = nativeHandle;
      return instance;
    } else {
      return null;
    }
  }
  private void disposeCallbacks() {
    disposeCancelTileRequestCallback();
    disposeTileRequestCallback();
  }
  private void disposeCancelTileRequestCallback() {
    // The handle check means a second call, or a call with nothing registered, makes no native
    // call; the listener reference is dropped together with the handle.
    if (mCancelTileRequestCallbackHandle != 0) {
      nativeDestroyImageTiledLayerCancelTileRequestCallback(mHandle, mCancelTileRequestCallbackHandle);
      mCancelTileRequestCallbackHandle = 0;
      mCancelTileRequestCallbackListener = null;
    }
  }
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }
  private void disposeTileRequestCallback() {
    if (mTileRequestCallbackHandle != 0) {
      nativeDestroyImageTiledLayerTileRequestCallback(mHandle, mTileRequestCallbackHandle);
      mTileRequestCallbackHandle = 0;
      mTileRequestCallbackListener = null;
    }
  }
  @Override
  public void dispose() {
    // Callbacks are unregistered first, using mHandle, and only then does the base class dispose
    // run; finally makes the base dispose run even if that native teardown throws.
    try {
      disposeInner();
    } finally {
      super.dispose();
    }
  }
  @Override
  public void finalize() throws Throwable {
    try {
      // Only callback teardown happens here; super.finalize runs in the finally block whatever
      // disposeInner does.
      disposeInner();
    } catch (Exception e) {
      // Finalizer needs to ignore any exceptions it throws; print and swallow it.
      System.err.println("Error - exception thrown in finalizer of CoreImageTiledLayer.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  public CoreImageTiledLayer(CoreTileInfo info, CoreEnvelope extent) {
    long tempHandle = 0;
    // A null info or extent is sent as handle 0, and the new native object becomes this instance's
    // mHandle.
    tempHandle = CoreImageTiledLayer.nativeCreateWithInfoFullExtent(info != null ? info.getHandle() : 0, extent != null ? extent.getHandle() : 0);
    mHandle = tempHandle;
  }
  public CoreNoDataTileBehavior getNoDataTileBehavior() {
    return CoreNoDataTileBehavior.fromValue(CoreImageTiledLayer.nativeGetNoDataTileBehavior(getHandle()));
  }
  public CoreTileInfo getTileInfo() {
    return CoreTileInfo.createCoreTileInfoFromHandle(CoreImageTiledLayer.nativeGetTileInfo(getHandle()));
  }
  public void onCancelTileRequest(long tileKeyHandle) {
    // The key is wrapped before the listener check so that it can be disposed when no listener
    // takes it.
    com.sytenix.internal.jni.CoreTileKey nativeTileKey = CoreTileKey.createCoreTileKeyFromHandle(tileKeyHandle);
    // The field is read once into a local, so the null check and the call use the same reference
    // even if the callback is replaced meanwhile.
    WeakReference<CoreTileCallbackListener> listenerRef = mCancelTileRequestCallbackListener;
    CoreTileCallbackListener listener = (listenerRef != null) ? listenerRef.get() : null;
    if (listener != null) {
      // The listener receives the key, so this method does not dispose it in this branch.
      listener.tile(nativeTileKey);
    } else if (nativeTileKey != null) {
      // Dispose of native resources  since they are not needed - listener has been disposed of 
      nativeTileKey.dispose();
    }
  }
  public void onTileRequest(long tileKeyHandle) {
    // Same flow as onCancelTileRequest but using the tile request listener: if that listener has
    // been collected, the request is dropped and its key disposed.
    com.sytenix.internal.jni.CoreTileKey nativeTileKey = CoreTileKey.createCoreTileKeyFromHandle(tileKeyHandle);
    WeakReference<CoreTileCallbackListener> listenerRef = mTileRequestCallbackListener;
    CoreTileCallbackListener listener = (listenerRef != null) ? listenerRef.get() : null;
    if (listener != null) {
      listener.tile(nativeTileKey);
    } else if (nativeTileKey != null) {
      // Dispose of native resources  since they are not needed - listener has been disposed of 
      nativeTileKey.dispose();
    }
  }
  public void setAttribution(String value) {
    CoreImageTiledLayer.nativeSetAttribution(getHandle(), value);
  }
  public void setCancelTileRequestCallback(CoreTileCallbackListener listener) {
    // Any earlier registration is destroyed first, so passing null just unregisters the callback.
    disposeCancelTileRequestCallback();
    if (listener != null) {
      mCancelTileRequestCallbackListener = new WeakReference<>(listener);
      // The helper is created lazily from this object and shared with setTileRequestCallback;
      // native code receives the helper, not the layer itself.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mCancelTileRequestCallbackHandle = CoreImageTiledLayer.nativeSetCancelTileRequestCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }
  public void setNoDataTile(CoreTileKey key) {
    CoreImageTiledLayer.nativeSetNoDataTile(getHandle(), key != null ? key.getHandle() : 0);
  }
  public void setNoDataTileBehavior(CoreNoDataTileBehavior behavior) {
    // behavior must be non-null, since only its int value is sent to native code.
    CoreImageTiledLayer.nativeSetNoDataTileBehavior(getHandle(), behavior.getValue());
  }
  public void setTile(CoreTileKey key, byte[] payload) {
    // A null key is sent as handle 0, and the payload array is passed to native code as given.
    CoreImageTiledLayer.nativeSetTile(getHandle(), key != null ? key.getHandle() : 0, payload);
  }
  public void setTileRequestCallback(CoreTileCallbackListener listener) {
    disposeTileRequestCallback();
    if (listener != null) {
      mTileRequestCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mTileRequestCallbackHandle = CoreImageTiledLayer.nativeSetTileRequestCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }
  public void setTileWithResponse(CoreTileKey key, Object response) {
    // Works like setTile, but hands an arbitrary response object to native code in place of a byte
    // array.
    CoreImageTiledLayer.nativeSetTileWithResponse(getHandle(), key != null ? key.getHandle() : 0, response);
  }
  public CoreImageTiledLayer() {
  }
}
