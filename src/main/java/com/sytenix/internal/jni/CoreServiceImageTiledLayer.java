/*
 * Java side of a native tiled image layer whose tile requests come through a callback. Native code
 * calls onGenerateRequest with a tile key, the registered listener receives it, and setRequest
 * passes back the URL and auth data for that key. setGenerateRequestCallback must run before any
 * key reaches a listener, and dispose unregisters the callback before the parent's disposal runs.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A service image tiled layer.
 */
public class CoreServiceImageTiledLayer extends CoreImageTiledLayer {

  private void disposeCallbacks() {
    disposeGenerateRequestCallback();
  }

  private void disposeGenerateRequestCallback() {
    if (mGenerateRequestCallbackHandle != 0) {
      nativeDestroyServiceImageTiledLayerGenerateRequestCallback(mHandle, mGenerateRequestCallbackHandle);
      mGenerateRequestCallbackHandle = 0;
      mGenerateRequestCallbackListener = null;
    }
  }

  private void disposeInner() {
    // The flag makes the teardown run once, even when both dispose and the finalizer reach it.
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }

  public static CoreServiceImageTiledLayer createCoreServiceImageTiledLayerFromHandle(long handle) {
    if (handle != 0L) {
      CoreServiceImageTiledLayer obj = new CoreServiceImageTiledLayer();
      // Drops any native object the no-arg constructor may have made before adopting the given
      // handle; a zero handle yields null instead.
      if (obj.mHandle != 0) {
        CoreLayer.nativeDestroy(obj.mHandle);
      }

      obj.mHandle = handle;
      return obj;
    }
    return null;
  }

  @Override
  public void dispose() {
    try {
      disposeInner();
    } finally {
      // Sits in finally so the parent's disposal still happens if unregistering the callback
      // throws; the callback is always removed first.
      super.dispose();
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (java.lang.Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreServiceImageTiledLayer.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  private long mGenerateRequestCallbackHandle;

  private WeakReference<CoreTileCallbackListener> mGenerateRequestCallbackListener;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public void onGenerateRequest(long key) {
    CoreTileKey k = CoreTileKey.createCoreTileKeyFromHandle(key);
    CoreTileCallbackListener listener = (mGenerateRequestCallbackListener != null) ? mGenerateRequestCallbackListener.get() : null;
    if (listener != null) {
      listener.tile(k);
    } else {
      // With no live listener, nothing takes ownership of the key, so it is disposed here.
      if (k != null) {
        k.dispose();
      }
    }
  }

  /**
   * This allows for there to be only one listener at any given time.
   * It will override any previously set listener
   */
  public void setGenerateRequestCallback(CoreTileCallbackListener listener) {
    // Any earlier registration is removed first, so passing a null listener simply unregisters.
    disposeGenerateRequestCallback();
    if (listener != null) {
      // Held weakly so the layer does not keep the listener alive; once it is collected,
      // onGenerateRequest takes its dispose branch.
      mGenerateRequestCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mGenerateRequestCallbackHandle = nativeSetGenerateRequestCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  // sets the request for the tile with the given key.
  public void setRequest(CoreTileKey key, String urlString, CoreDictionary auth) {
    nativeSetRequest(getHandle(), (key != null ? key.getHandle() : 0L), urlString, (auth != null ? auth.getHandle() : 0L));
  }


  public CoreServiceImageTiledLayer() {
  }

  private static native long nativeCreateWithInfoFullExtent(long info, long fullExtent);

  private static native void nativeDestroyServiceImageTiledLayerGenerateRequestCallback(long handle, long callbackHandle);

  private static native long nativeSetGenerateRequestCallback(long handle, long helperHandle);

  private static native void nativeSetRequest(long handle, long key, String urlString, long requestData);


  public CoreServiceImageTiledLayer(CoreTileInfo info, CoreEnvelope fullExtent) {
    mHandle = nativeCreateWithInfoFullExtent((info != null ? info.getHandle() : 0L), (fullExtent != null ? fullExtent.getHandle() : 0L));
  }

}
