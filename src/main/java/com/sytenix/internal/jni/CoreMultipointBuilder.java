/*
 * Builder for multipoint geometries, created natively either from an existing multipoint or from a
 * spatial reference, with each null argument sent as handle zero. Its points are read and replaced
 * as a mutable point collection through the handle.
 */
package com.sytenix.internal.jni;

public class CoreMultipointBuilder extends CoreGeometryBuilder {
   /**
    * Zero gives null; otherwise the private constructor's leftover handle, if nonzero, is
    * destroyed before the given handle is adopted.
    */
   public static CoreMultipointBuilder createCoreMultipointBuilderFromHandle(long nativeHandle) {
      if (nativeHandle != 0L) {
         CoreMultipointBuilder result = new CoreMultipointBuilder();
         if (result.mHandle != 0L) {
            nativeDestroy(result.mHandle);
         }

         result.mHandle = nativeHandle;
         return result;
      } else {
         return null;
      }
   }

   private static native long nativeCreateFromMultipoint(long multipointHandle);

   private static native long nativeCreateFromSpatialReference(long spatialReferenceHandle);

   private static native long nativeGetPoints(long handle);

   private static native void nativeSetPoints(long handle, long pointsHandle);

   public CoreMutablePointCollection getPoints() {
      return CoreMutablePointCollection.createCoreMutablePointCollectionFromHandle(nativeGetPoints(this.getHandle()));
   }

   /**
    * A null collection is sent as handle zero.
    */
   public void setPoints(CoreMutablePointCollection points) {
      nativeSetPoints(this.getHandle(), points != null ? points.getHandle() : 0L);
   }

   public CoreMultipointBuilder(CoreMultipoint multipoint) {
      this.mHandle = nativeCreateFromMultipoint(multipoint != null ? multipoint.getHandle() : 0L);
   }

   private CoreMultipointBuilder() {
   }

   public CoreMultipointBuilder(CoreSpatialReference spatialReference) {
      this.mHandle = nativeCreateFromSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0L);
   }
}
