/*
 * Wraps a native raster object, held as a long handle, and forwards loading, path, function and
 * request-response calls to static native methods. The factory methods adopt an existing handle,
 * and createFromHandle picks the subclass from the native object type. Three optional listeners
 * are held through weak references and registered natively through one shared weak global
 * reference helper. The native side then calls back into onDoneLoading, onLoadStatusChanged and
 * onRequestRequired. dispose, close and finalize all run disposeInner, which removes the callbacks
 * first, then the helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreRaster implements Closeable, CoreLoadable {
   static {
      // Runs environment initialization when the class loads, before any of its native methods can
      // be called.
      ArcGISEnvironment.initialize();
   }

   /**
    * Native object address passed to every native call; 0 means there is no object or it has
    * already been disposed.
    */
   protected long mHandle;
   /**
    * Created by the first callback setter that runs and reused by all three setters; it stays 0
    * until then and is reset to 0 on disposal.
    */
   protected long mWeakGlobalReferenceHelper;
   /**
    * Registration handle returned by nativeSetDoneLoadingCallback; it is nonzero only while a
    * listener is registered.
    */
   private long mDoneLoadingCallbackHandle;
   /**
    * Weak, so this raster does not keep the listener alive; once the listener is collected,
    * callbacks find null and drop their events.
    */
   private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
   private long mLoadStatusChangedCallbackHandle;
   private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
   private long mRequestRequiredCallbackHandle;
   private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
   /**
    * Lets disposeInner release native state at most once, even when dispose and finalize race.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   /**
    * Returns null for handle 0. The no-arg constructor leaves mHandle at 0, so the new wrapper
    * simply takes over the given handle without creating a native object.
    */
   public static CoreRaster createCoreRasterFromHandle(long handle) {
      if (handle != 0L) {
          CoreRaster obj = new CoreRaster();
          if (obj.mHandle != 0L) {
              nativeDestroy(obj.mHandle);
          }
          obj.mHandle = handle;
          return obj;
      } else {
          return null;
      }
  }

   /**
    * Reads the native object type and delegates to the matching factory, so the wrapper has the
    * subclass methods; for example, a GEOPACKAGERASTER handle yields a CoreGeoPackageRaster, and a
    * 0 handle yields null.
    */
   public static CoreRaster createFromHandle(long handle) {
      if (handle != 0L) {
         CoreRasterType type = CoreRasterType.fromValue(nativeGetObjectType(handle));
         switch(type) {
         case GEOPACKAGERASTER:
            return CoreGeoPackageRaster.createCoreGeoPackageRasterFromHandle(handle);
         case IMAGESERVICERASTER:
            return CoreImageServiceRaster.createCoreImageServiceRasterFromHandle(handle);
         case MOSAICDATASETRASTER:
            return CoreMosaicDatasetRaster.createCoreMosaicDatasetRasterFromHandle(handle);
         case RASTER:
            return createCoreRasterFromHandle(handle);
         default:
            // Any other type is reported and then falls through to the null return.
            ErrorReporter.reportUnexpectedValue(type);
         }
      }
      return null;
   }

   private void disposeCallbacks() {
      disposeDoneLoadingCallback();
      disposeLoadStatusChangedCallback();
      disposeRequestRequiredCallback();
   }

   /**
    * Unregisters using mHandle, so it must run while the raster handle is still valid. It does
    * nothing when no callback is set.
    */
   private void disposeDoneLoadingCallback() {
      if (mDoneLoadingCallbackHandle != 0L) {
         nativeDestroyRasterDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
         mDoneLoadingCallbackHandle = 0L;
         mDoneLoadingCallbackListener = null;
      }
   }

   /**
    * compareAndSet lets only the first caller proceed, so repeated dispose calls or a later
    * finalize do nothing. Callbacks are removed while mHandle is still live, then the helper they
    * used is released, then the raster itself.
    */
   private void disposeInner() {
      if (mDisposed.compareAndSet(false, true)) {
         disposeCallbacks();
         if (mWeakGlobalReferenceHelper != 0L) {
            JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
            mWeakGlobalReferenceHelper = 0L;
         }

         if (getHandle() != 0L) {
            nativeDestroy(getHandle());
         }

         mHandle = 0L;
      }

   }

   private void disposeLoadStatusChangedCallback() {
      if (mLoadStatusChangedCallbackHandle != 0L) {
         nativeDestroyRasterLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
         mLoadStatusChangedCallbackHandle = 0L;
         mLoadStatusChangedCallbackListener = null;
      }

   }

   private void disposeRequestRequiredCallback() {
      if (mRequestRequiredCallbackHandle != 0L) {
         nativeDestroyRasterRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
         mRequestRequiredCallbackHandle = 0L;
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
      try {
         disposeInner();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreRaster.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   public CoreRasterFunction getFunction() {
      return CoreRasterFunction.createCoreRasterFunctionFromHandle(nativeGetFunction(getHandle()));
   }

   public long getHandle() {
      return mHandle;
   }

   @Override
   public CoreError getLoadError() {
      return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
   }

   @Override
   public CoreLoadStatus getLoadStatus() {
      return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
   }

   public CoreRasterType getObjectType() {
      return CoreRasterType.fromValue(nativeGetObjectType(getHandle()));
   }

   public String getPath() {
      // The native side returns bytes that are decoded as UTF-8; a null array gives a null path.
      byte[] pathBytes = nativeGetPath(getHandle());
      return pathBytes != null ? new String(pathBytes, StandardCharsets.UTF_8) : null;
   }

   public void handleResponse(long requestedRaster, byte[] contentData, Object data) {
      nativeHandleResponse(getHandle(), requestedRaster, contentData, data);
   }

   @Override
   public void load() {
      nativeLoad(getHandle());
   }

   /**
    * Takes a native error handle and wraps it with createCoreErrorFromHandle. A live listener
    * receives the wrapped error undisposed; otherwise the error is disposed here so its native
    * object is released.
    */
   public void onDoneLoading(long error) {
      CoreError error1 = CoreError.createCoreErrorFromHandle(error);
      CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? (CoreDoneLoadingCallbackListener)mDoneLoadingCallbackListener.get() : null;
      if (listener != null) {
         listener.doneLoading(error1);
      } else if (error1 != null) {
         error1.dispose();
      }

   }

   /**
    * The int status is converted with CoreLoadStatus.fromValue only when a live listener exists;
    * otherwise the event is dropped.
    */
   public void onLoadStatusChanged(int loadStatus) {
      CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? (CoreLoadStatusChangedCallbackListener)mLoadStatusChangedCallbackListener.get() : null;
      if (listener != null) {
         listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
      }

   }

   /**
    * If the listener is unset or already collected, the wrapped request is disposed immediately
    * instead of being handed on.
    */
   public void onRequestRequired(long rasterRequest) {
      CoreRequest request = CoreRequest.createFromHandle(rasterRequest);
      CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? (CoreRequestRequiredCallbackListener)mRequestRequiredCallbackListener.get() : null;
      if (listener != null) {
         listener.requestRequired(request);
      } else if (request != null) {
         request.dispose();
      }

   }

   @Override
   public void retryLoad() {
      nativeRetryLoad(getHandle());
   }

   @Override
   public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) {
      disposeDoneLoadingCallback();
      if (callback != null) {
         mDoneLoadingCallbackListener = new WeakReference(callback);
         long referenceHelper = mWeakGlobalReferenceHelper;
         if (referenceHelper == 0L) {
            referenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            mWeakGlobalReferenceHelper = referenceHelper;
         }

         // The returned handle is kept so that disposeDoneLoadingCallback can unregister it later.
         mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, referenceHelper);
      }

   }

   @Override
   public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
      disposeLoadStatusChangedCallback();
      if (callback != null) {
         mLoadStatusChangedCallbackListener = new WeakReference(callback);
         long referenceHelper = mWeakGlobalReferenceHelper;
         if (referenceHelper == 0L) {
            referenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            mWeakGlobalReferenceHelper = referenceHelper;
         }

         mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, referenceHelper);
      }

   }

   @Override
   public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) {
      disposeRequestRequiredCallback();
      if (callback != null) {
         mRequestRequiredCallbackListener = new WeakReference(callback);
         long referenceHelper = mWeakGlobalReferenceHelper;
         if (referenceHelper == 0L) {
            referenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            mWeakGlobalReferenceHelper = referenceHelper;
         }

         mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, referenceHelper);
      }

   }





    /**
     * Leaves mHandle at 0; the handle factories use this constructor and then assign the handle
     * they adopt.
     */
    public CoreRaster() {

    }

   public CoreRaster(String path) {
      mHandle = nativeCreateWithPath(path);
   }

   /**
    * A null function is passed to the native side as handle 0.
    */
   public CoreRaster(CoreRasterFunction function) {
      mHandle = nativeCreateWithFunction(function != null ? function.getHandle() : 0L);
   }

   private static native void nativeCancelLoad(long handle);

   private static native long nativeCreateWithFunction(long functionHandle);

   private static native long nativeCreateWithPath(String path);

   public static native void nativeDestroy(long handle);

   private static native void nativeDestroyRasterDoneLoadingCallback(long handle, long callbackHandle);

   private static native void nativeDestroyRasterLoadStatusChangedCallback(long handle, long callbackHandle);

   private static native void nativeDestroyRasterRequestRequiredCallback(long handle, long callbackHandle);

   private static native long nativeGetFunction(long handle);

   private static native long nativeGetLoadError(long handle);

   private static native int nativeGetLoadStatus(long handle);

   private static native int nativeGetObjectType(long handle);

   private static native byte[] nativeGetPath(long handle);

   private static native void nativeHandleResponse(long handle, long requestedRaster, byte[] contentData, Object data);

   private static native void nativeLoad(long handle);

   private static native void nativeRetryLoad(long handle);

   private static native long nativeSetDoneLoadingCallback(long handle, long referenceHelper);

   private static native long nativeSetLoadStatusChangedCallback(long handle, long referenceHelper);

   private static native long nativeSetRequestRequiredCallback(long handle, long referenceHelper);
}
