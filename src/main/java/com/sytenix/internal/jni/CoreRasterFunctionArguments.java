/*
 * Wraps a native argument set for a raster function. Named string arguments and named raster
 * inputs are set through native calls, and the names of each kind are read back as CoreArray
 * wrappers. The constructor creates the native object, while the factory replaces that object with
 * an adopted handle. disposeInner releases the native object once, whether it runs from dispose,
 * close or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterFunctionArguments implements Closeable {
   static {
      ArcGISEnvironment.initialize();
   }

   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   /**
    * A 0 handle returns null without constructing anything. Otherwise the object made by the
    * constructor's nativeCreate is destroyed here before the given handle replaces it.
    */
   public static CoreRasterFunctionArguments createCoreRasterFunctionArgumentsFromHandle(long handle) {
      if (handle != 0L) {
          CoreRasterFunctionArguments obj = new CoreRasterFunctionArguments();
          if (obj.mHandle != 0L) {
              nativeDestroy(obj.mHandle);
          }
          obj.mHandle = handle;
          return obj;
      } else {
          return null;
      }
  }

   private void disposeInner() {
      // compareAndSet ensures a single release, and mHandle is zeroed afterwards.
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0L) {
            nativeDestroy(getHandle());
         }

         mHandle = 0L;
      }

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
         System.err.println("Error - exception thrown in finalizer of CoreRasterFunctionArguments.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   public CoreArray getArgumentNames() {
      // Argument names and raster names come back as separate arrays from separate native calls.
      return CoreArray.createFromHandle(nativeGetArgumentNames(getHandle()));
   }

   public long getHandle() {
      return mHandle;
   }

   public CoreArray getRasterNames() {
      return CoreArray.createFromHandle(nativeGetRasterNames(getHandle()));
   }

   public void setArgument(String name, String value) {
      nativeSetArgument(getHandle(), name, value);
   }

   public void setRaster(String name, CoreRaster raster) {
      // A null raster is sent as handle 0; only the handle crosses to the native side.
      nativeSetRaster(getHandle(), name, raster != null ? raster.getHandle() : 0L);
   }

    public CoreRasterFunctionArguments() {
        mHandle = nativeCreate();
    }

   private static native long nativeCreate();

   public static native void nativeDestroy(long handle);

   private static native long nativeGetArgumentNames(long handle);

   private static native long nativeGetRasterNames(long handle);

   private static native void nativeSetArgument(long handle, String name, String value);

   private static native void nativeSetRaster(long handle, String name, long rasterHandle);
}
