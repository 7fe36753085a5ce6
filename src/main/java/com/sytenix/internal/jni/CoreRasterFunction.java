/*
 * Wraps a native raster function handle, created from a path or built from a JSON string, and
 * exposes its arguments as a CoreRasterFunctionArguments wrapper. Handles returned by native calls
 * are wrapped through createCoreRasterFunctionFromHandle, which yields null for 0. dispose, close
 * and finalize release the native object once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterFunction implements Closeable {
   static {
      ArcGISEnvironment.initialize();
   }

   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   /**
    * The no-arg constructor leaves mHandle at 0, so the new wrapper just adopts the handle; a 0
    * handle gives null.
    */
   public static CoreRasterFunction createCoreRasterFunctionFromHandle(long handle) {
      if (handle != 0L) {
          CoreRasterFunction obj = new CoreRasterFunction();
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
      // Only the first caller passes compareAndSet, so the handle is destroyed once and then set
      // to 0.
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0L) {
            nativeDestroy(getHandle());
         }

         mHandle = 0L;
      }

   }

   public static CoreRasterFunction fromJSON(String jsonString) {
      // When the native call returns 0, the factory turns that into a null result.
      return createCoreRasterFunctionFromHandle(nativeFromJSON(jsonString));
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
         System.err.println("Error - exception thrown in finalizer of CoreRasterFunction.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   public CoreRasterFunctionArguments getArguments() {
      // Each call builds a new wrapper around the handle that the native call returns.
      return CoreRasterFunctionArguments.createCoreRasterFunctionArgumentsFromHandle(nativeGetArguments(getHandle()));
   }

   public long getHandle() {
      return mHandle;
   }

    /**
     * Creates no native object; the factory uses it and then assigns the handle.
     */
    public CoreRasterFunction() {

    }

   public CoreRasterFunction(String path) {
      mHandle = nativeCreateWithPath(path);
   }

   private static native long nativeCreateWithPath(String path);

   public static native void nativeDestroy(long handle);

   private static native long nativeFromJSON(String jsonString);

   private static native long nativeGetArguments(long handle);
}
