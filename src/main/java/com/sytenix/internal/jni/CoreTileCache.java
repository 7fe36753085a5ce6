/*
 * Wraps a native tile cache handle, opened from a file path or adopted from an existing handle,
 * and exposes its metadata, tile data and load lifecycle through JNI. Three load-related events
 * come in through the on... methods, which forward them to weakly held listeners; all three
 * registrations share one weak global reference helper created on first use. dispose, close and
 * the finalizer all funnel into disposeInner, which releases the callbacks, then the helper, then
 * the native handle, exactly once. Objects returned by getters and clone are wrapped from the
 * returned handles through their own factory methods.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTileCache implements Closeable, CoreInstanceId, CoreLoadable {
  static {
    // Runs once when the class is initialized, so environment setup comes before any native call
    // made by this class.
    ArcGISEnvironment.initialize();
  }

  // Creates an instance without a native handle; used by createCoreTileCacheFromHandle.
  public CoreTileCache() {
  }

  private long mLoadStatusChangedCallbackHandle;
  private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

  private long mDoneLoadingCallbackHandle;
  private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

  private long mRequestRequiredCallbackHandle;
  private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

  /**
   * Shared by all three callback registrations; created lazily by the first setter that needs it
   * and released only in disposeInner.
   */
  protected long mWeakGlobalReferenceHelper;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  /**
   * Cached after the first getInstanceId call; volatile so the cached value is visible across
   * threads.
   */
  private volatile Long mInstanceId;

  
  public static CoreTileCache createCoreTileCacheFromHandle(long handle) {
    if (handle == 0) {
        return null;
    }

    CoreTileCache object = new CoreTileCache();
    if (object.mHandle != 0) {
        nativeDestroy(object.mHandle);
    }

    object.mHandle = handle;
    return object;
  }
  
  /**
   * close and the finalizer also reach disposeInner, whose compareAndSet guard turns any second
   * call into a no-op.
   */
  public void dispose() {
    disposeInner();
  }
  
  @Override
  public void finalize() throws Throwable {
    try {
     disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreTileCache.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  private void disposeInner() {
    // Order matters here: callback registrations are destroyed against mHandle, so they go before
    // nativeDestroy, and the helper they were registered with is released only after they are
    // gone.
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();

      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }

      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Once zeroed, getHandle returns 0, so accessors called after disposal pass 0 to native
      // code.
      mHandle = 0;
    }
  }

  private void disposeCallbacks() {
    disposeDoneLoadingCallback();
    disposeLoadStatusChangedCallback();
    disposeRequestRequiredCallback();
  }

  private void disposeLoadStatusChangedCallback() {
     // Acts only when a registration exists, so calling it with nothing registered, or twice, does
     // nothing.
     if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyTileCacheLoadStatusChangedCallback(mHandle,  mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  private void disposeDoneLoadingCallback() {
     if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyTileCacheDoneLoadingCallback(mHandle,  mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      mDoneLoadingCallbackListener = null;
    }
  }

  private void disposeRequestRequiredCallback() {
     if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyTileCacheRequestRequiredCallback(mHandle,  mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  @Override
  public void close() {
    dispose();
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * Constructs a tile cache from the file at the given path.
   *
   * @param path The path to the tile cache file.
   */
   public CoreTileCache(String path) {

    this.mHandle = nativeCreateWithPath(path);
   }

  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  @Override
  public CoreTileCache clone() {
    // The wrapper around the cloned handle has its own disposal state and must be disposed
    // independently of this one; a 0 handle yields null.
    return createCoreTileCacheFromHandle(nativeClone(getHandle()));
  }

  public boolean equals(CoreTileCache other) {
        
    // Overloads Object.equals rather than overriding it; a null argument is sent as handle 0.
    return nativeEquals(getHandle(),
    			 other == null ? 0 : other.getHandle());
   
   }

  public boolean getAntialiasing() {
    return nativeGetAntialiasing(getHandle());
  }

  /**
   * Returns the tile storage format of the tile cache.
   */
  public CoreCacheStorageFormat getCacheStorageFormat() {
    // The integer storage format code is mapped back to an enumeration constant through fromValue.
    return com.sytenix.internal.jni.CoreCacheStorageFormat.fromValue(nativeGetCacheStorageFormat(getHandle()));
  }

  /**
   * Returns the full extent of the tile cache.
   */
  public CoreEnvelope getFullExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
  }

  public long getHash() {
    return nativeGetHash(getHandle());
  }

  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    return com.sytenix.internal.jni.CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  /**
   * Returns the path of the tile cache.
   */
  public String getPath() {
    // Native code returns UTF-8 bytes; a null array stays null.
    byte[] val = nativeGetPath(getHandle());
    String jniString = null;
    if (val != null) {
      jniString = new String(val, StandardCharsets.UTF_8);
    }
    return jniString;
  }

  /**
   * Returns the thumbnail of the tile cache.
   */
  public CoreImage getThumbnail() {
    return CoreImage.createCoreImageFromHandle(nativeGetThumbnail(getHandle()));
  }

  /**
   * Returns the data of the tile at the given key.
   *
   * @param key The tile key.
   */
  public CoreByteArray getTileData(CoreTileKey key) {
    // A null key is sent as handle 0.
    return CoreByteArray.createCoreByteArrayFromHandle(nativeGetTileData(getHandle(),
    			 key == null ? 0 : key.getHandle()));
  }

  /**
   * Returns the tile info of this tile cache.
   */
  public CoreTileInfo getTileInfo() {
    return CoreTileInfo.createCoreTileInfoFromHandle(nativeGetTileInfo(getHandle()));
  }

  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
        
      disposeLoadStatusChangedCallback();
    
          // Passing null only clears the earlier registration; otherwise the listener is held
          // weakly, so events are dropped once it has been collected.
          if (callback != null) {
           mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(callback);
            if (mWeakGlobalReferenceHelper == 0) {
              mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // Native code is given the helper handle, not the listener, and returns a registration
            // handle that is kept for later teardown.
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
          }
   }

  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) {
        
      disposeDoneLoadingCallback();
    
          if (callback != null) {
           mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(callback);
            // If another callback already created the helper, this setter reuses it.
            if (mWeakGlobalReferenceHelper == 0) {
              mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
          }
   }

  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) {
        
      disposeRequestRequiredCallback();
    
          if (callback != null) {
           mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(callback);
            if (mWeakGlobalReferenceHelper == 0) {
              mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
          }
   }

  @Override
  public Long getInstanceId() {
    if (mInstanceId == null) {
      // Racing first calls may each query native code; after that, the cached value is returned
      // without a JNI call.
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  /**
   * Public and static, so it can be called with any handle; disposeInner calls it once for this
   * object's handle.
   */
  public static native void nativeDestroy(long tilecache);

  private static native long nativeCreateWithPath(String path);

  private static native boolean nativeGetAntialiasing(long mHandle);

  private static native int nativeGetCacheStorageFormat(long mHandle);

  private static native long nativeGetFullExtent(long mHandle);

  private static native long nativeGetThumbnail(long mHandle);

  private static native long nativeGetTileInfo(long mHandle);

  private static native byte[] nativeGetPath(long mHandle);

  private static native long nativeGetTileData(long mHandle,  long key);

  private static native void nativeLoad(long mHandle);

  private static native void nativeRetryLoad(long mHandle);

  private static native void nativeCancelLoad(long mHandle);

  private static native long nativeGetLoadError(long mHandle);

  private static native int nativeGetLoadStatus(long mHandle);

  private static native boolean nativeEquals(long mHandle,  long other);

  private static native long nativeClone(long mHandle);

  private static native long nativeGetInstanceId(long mHandle);

  private static native long nativeGetHash(long mHandle);

  private static native void nativeDestroyTileCacheLoadStatusChangedCallback(long mHandle,  long mLoadStatusChangedCallbackHandle);

  private static native long nativeSetLoadStatusChangedCallback(long mHandle, long helperHandle);

  private static native void nativeDestroyTileCacheDoneLoadingCallback(long mHandle,  long mDoneLoadingCallbackHandle);

  private static native long nativeSetDoneLoadingCallback(long mHandle, long helperHandle);

  private static native void nativeDestroyTileCacheRequestRequiredCallback(long mHandle,  long mRequestRequiredCallbackHandle);

  private static native long nativeSetRequestRequiredCallback(long mHandle, long helperHandle);

  /**
   * The integer status is converted to an enumeration only when the weak listener is still alive;
   * otherwise the event is dropped.
   */
  public void onLoadStatusChanged(int newStatusValue) {
        CoreLoadStatusChangedCallbackListener callback = null;
    if (mLoadStatusChangedCallbackListener != null) {
          callback = mLoadStatusChangedCallbackListener.get();
        }
        if (callback != null) {
          CoreLoadStatus newStatus;
          newStatus =  com.sytenix.internal.jni.CoreLoadStatus.fromValue(newStatusValue);
      
            callback.loadStatusChanged(newStatus);
    }
  }

  public void onDoneLoading(long errorHandle) {
        // Wrapped before the listener check so that, if no listener is alive, the error can still
        // be released; a live listener receives it instead.
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        CoreDoneLoadingCallbackListener callback = null;
    if (mDoneLoadingCallbackListener != null) {
          callback = mDoneLoadingCallbackListener.get();
        }
        if (callback != null) {
            callback.doneLoading(error);
    }
    else if (error != null) {
      // No listener took the error, so release it here.
      error.dispose();
    }
  }

  public void onRequestRequired(long requestHandle) {
        // Same ownership rule as onDoneLoading: a live listener receives the request, otherwise it
        // is disposed here.
        CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        CoreRequestRequiredCallbackListener callback = null;
    if (mRequestRequiredCallbackListener != null) {
          callback = mRequestRequiredCallbackListener.get();
        }
        if (callback != null) {
            callback.requestRequired(request);
    }
    else if (request != null) {
      // No listener took the request, so release it here.
      request.dispose();
    }
  }
}
