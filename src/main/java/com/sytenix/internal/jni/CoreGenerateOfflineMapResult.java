/*
 * Wraps a native offline-map generation result and exposes whether errors occurred, per-layer and
 * per-table error dictionaries, the mobile map package and the offline map, each read through a
 * static native getter and wrapped by the target type's factory. The public constructor makes no
 * native object, so a handle is supplied by createCoreGenerateOfflineMapResultFromHandle; close,
 * dispose and the finalizer share disposeInner, which destroys that handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGenerateOfflineMapResult implements Closeable {
   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;

   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   static {
      ArcGISEnvironment.initialize();
   }

   public CoreGenerateOfflineMapResult() {
   }


    /**
     * Returns null for zero; because the constructor leaves mHandle at zero the destroy branch is
     * skipped and globalHandle is simply adopted.
     */
    public static CoreGenerateOfflineMapResult createCoreGenerateOfflineMapResultFromHandle(long globalHandle) {
        if (globalHandle != (long)0) {
          CoreGenerateOfflineMapResult coreGenerateOfflineMapResult = new CoreGenerateOfflineMapResult();
            if (coreGenerateOfflineMapResult.mHandle != (long)0) {
                nativeDestroy(coreGenerateOfflineMapResult.mHandle);
            }

            coreGenerateOfflineMapResult.mHandle = globalHandle;
            return coreGenerateOfflineMapResult;
        } else {
            return null;
        }
    }
   private void disposeInner() {
      // compareAndSet makes disposal run once; the handle is zeroed even when it was already zero.
      if (this.mDisposed.compareAndSet(false, true)) {
         if (this.getHandle() != 0L) {
            nativeDestroy(this.getHandle());
         }

         this.mHandle = 0L;
      }
   }

   @Override
   public void close() {
      this.dispose();
   }

   public void dispose() {
      this.disposeInner();
   }

   @Override
   public void finalize() throws Throwable {
      try {
         this.disposeInner();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreGenerateOfflineMapResult.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   public long getHandle() {
      return this.mHandle;
   }

   public boolean getHasErrors() {
      return nativeGetHasErrors(this.getHandle());
   }

   public CoreDictionary getLayerErrors() {
      long globalHandle = nativeGetLayerErrors(this.getHandle());
      return CoreDictionary.createCoreDictionaryFromHandle(globalHandle);
   }

   public CoreMobileMapPackage getMobileMapPackage() {
      long globalHandle = nativeGetMobileMapPackage(this.getHandle());
      // Each call wraps the returned handle anew through the type's factory, so repeated calls
      // give distinct Java objects.
      return CoreMobileMapPackage.createCoreMobileMapPackageFromHandle(globalHandle);
   }

   public CoreMap getOfflineMap() {
      long globalHandle = nativeGetOfflineMap(this.getHandle());
      return CoreMap.createCoreMapFromHandle(globalHandle);
   }

   public CoreDictionary getTableErrors() {
      long globalHandle = nativeGetTableErrors(this.getHandle());
      return CoreDictionary.createCoreDictionaryFromHandle(globalHandle);
   }

   public static native void nativeDestroy(long handle);

   private static native boolean nativeGetHasErrors(long handle);

   private static native long nativeGetLayerErrors(long handle);

   private static native long nativeGetMobileMapPackage(long handle);

   private static native long nativeGetOfflineMap(long handle);

   private static native long nativeGetTableErrors(long handle);
}
