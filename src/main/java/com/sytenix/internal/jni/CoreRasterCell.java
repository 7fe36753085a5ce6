/*
 * Wraps a native raster cell handle as a geo element, forwarding attribute, geometry and
 * callout-location calls to static native methods and wrapping each returned handle in a new
 * wrapper. No constructor here creates a native object, so instances come from
 * createCoreRasterCellFromHandle. dispose, close and finalize share disposeInner, which destroys
 * the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterCell implements Closeable, CoreGeoElement {
   static {
      ArcGISEnvironment.initialize();
   }

   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   /**
    * Returns null for handle 0; the new instance starts with mHandle at 0, so it simply adopts the
    * given handle.
    */
   public static CoreRasterCell createCoreRasterCellFromHandle(long handle) {
      if (handle != 0L) {
          CoreRasterCell obj = new CoreRasterCell();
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
    * compareAndSet lets only the first call destroy the handle, and mHandle stays 0 afterwards.
    */
   private void disposeInner() {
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

   @Override
   public CorePoint computeCalloutLocation(CorePoint clickPoint, CoreMapView mapView) {
      // Null arguments are passed as handle 0, and the returned handle is wrapped as a new
      // CorePoint.
      return CorePoint.createCorePointFromHandle(nativeComputeCalloutLocation(getHandle(), clickPoint != null ? clickPoint.getHandle() : 0L, mapView != null ? mapView.getHandle() : 0L));
   }

   public void dispose() {
      disposeInner();
   }

   @Override
   public void finalize() throws Throwable {
      try {
         disposeInner();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreRasterCell.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   @Override
   public CoreDictionary getAttributes() {
      return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
   }

   @Override
   public CoreGeometry getGeometry() {
      return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
   }

   public long getHandle() {
      return mHandle;
   }

   @Override
   public void setGeometry(CoreGeometry geometry) {
      // A null geometry is sent as handle 0.
      nativeSetGeometry(getHandle(), geometry != null ? geometry.getHandle() : 0L);
   }

   private static native long nativeComputeCalloutLocation(long handle, long clickPointHandle, long mapViewHandle);

   public static native void nativeDestroy(long handle);

   private static native long nativeGetAttributes(long handle);

   private static native long nativeGetGeometry(long handle);

   private static native void nativeSetGeometry(long handle, long geometryHandle);
}
