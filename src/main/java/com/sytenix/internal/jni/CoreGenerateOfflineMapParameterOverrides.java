/*
 * Wraps a native object holding per-service overrides for offline-map generation: dictionaries of
 * export tile cache, vector tile and geodatabase parameters, plus vectors of online layers and
 * tables. Getters wrap the returned handles as CoreDictionary or CoreVector, and setters pass a
 * dictionary's handle, or 0 for null. The public constructor creates no native object, so an
 * instance built with it keeps a zero handle until the factory assigns one; close, dispose and the
 * finalizer share disposeInner, which destroys the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGenerateOfflineMapParameterOverrides implements Closeable {
   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;

   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   static {
      ArcGISEnvironment.initialize();
   }

   /**
    * Leaves mHandle at zero; no native call is made here.
    */
   public CoreGenerateOfflineMapParameterOverrides() {
   }


    /**
     * Because the constructor never sets a handle, the nativeDestroy branch is not taken here; the
     * wrapper simply adopts globalHandle, or the method returns null for zero.
     */
    public static CoreGenerateOfflineMapParameterOverrides createCoreGenerateOfflineMapParameterOverridesFromHandle(long globalHandle) {
        if (globalHandle != (long)0) {
            CoreGenerateOfflineMapParameterOverrides coreGenerateOfflineMapParameterOverrides = new CoreGenerateOfflineMapParameterOverrides();
            if (coreGenerateOfflineMapParameterOverrides.mHandle != (long)0) {
                nativeDestroy(coreGenerateOfflineMapParameterOverrides.mHandle);
            }
            coreGenerateOfflineMapParameterOverrides.mHandle = globalHandle;
            return coreGenerateOfflineMapParameterOverrides;
        } else {
            return null;
        }
    }
   private void disposeInner() {
      // Only the first caller wins the compareAndSet, so the native object is destroyed at most
      // once; an instance that never got a handle is just marked disposed.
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
         System.err.println("Error - exception thrown in finalizer of CoreGenerateOfflineMapParameterOverrides.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   public CoreDictionary getExportTileCacheParameters() {
      // Each call builds a new CoreDictionary wrapper around the handle the native getter returns.
      long globalHandle = nativeGetExportTileCacheParameters(this.getHandle());
      return CoreDictionary.createCoreDictionaryFromHandle(globalHandle);
   }

   public CoreDictionary getExportVectorTilesParameters() {
      long globalHandle = nativeGetExportVectorTilesParameters(this.getHandle());
      return CoreDictionary.createCoreDictionaryFromHandle(globalHandle);
   }

   public CoreDictionary getGenerateGeodatabaseParameters() {
      long globalHandle = nativeGetGenerateGeodatabaseParameters(this.getHandle());
      return CoreDictionary.createCoreDictionaryFromHandle(globalHandle);
   }

   public long getHandle() {
      return this.mHandle;
   }

   public CoreVector getOnlineLayers() {
      // Each call builds a new CoreVector wrapper around the returned handle.
      long globalHandle = nativeGetOnlineLayers(this.getHandle());
      return CoreVector.createCoreVectorFromHandle(globalHandle);
   }

   public CoreVector getOnlineTables() {
      long globalHandle = nativeGetOnlineTables(this.getHandle());
      return CoreVector.createCoreVectorFromHandle(globalHandle);
   }

   public void setExportTileCacheParameters(CoreDictionary exportTileCacheParameters) {
      // A null dictionary is sent as handle 0; a non-null one passes its own handle, and this
      // object keeps no reference to that dictionary wrapper.
      nativeSetExportTileCacheParameters(this.getHandle(), exportTileCacheParameters != null ? exportTileCacheParameters.getHandle() : 0L);
   }

   public void setExportVectorTilesParameters(CoreDictionary exportVectorTileCacheParameters) {
      nativeSetExportVectorTilesParameters(this.getHandle(), exportVectorTileCacheParameters != null ? exportVectorTileCacheParameters.getHandle() : 0L);
   }

   public void setGenerateGeodatabaseParameters(CoreDictionary generateGeodatabaseParameters) {
      nativeSetGenerateGeodatabaseParameters(this.getHandle(), generateGeodatabaseParameters != null ? generateGeodatabaseParameters.getHandle() : 0L);
   }

   public static native void nativeDestroy(long handle);

   private static native long nativeGetExportTileCacheParameters(long handle);

   private static native long nativeGetExportVectorTilesParameters(long handle);

   private static native long nativeGetGenerateGeodatabaseParameters(long handle);

   private static native long nativeGetOnlineLayers(long handle);

   private static native long nativeGetOnlineTables(long handle);

   private static native void nativeSetExportTileCacheParameters(long handle, long dictionaryHandle);

   private static native void nativeSetExportVectorTilesParameters(long handle, long dictionaryHandle);

   private static native void nativeSetGenerateGeodatabaseParameters(long handle, long dictionaryHandle);
}
