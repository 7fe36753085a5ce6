/*
 * Builder for multipart geometries. Points are appended from a point object or from raw x, y and
 * optional z coordinates, and the whole parts collection can be read or replaced, with each call
 * forwarding the handle to a static native method.
 */
package com.sytenix.internal.jni;

public class CoreMultipartBuilder extends CoreGeometryBuilder {
   public static CoreMultipartBuilder createCoreMultipartBuilderFromHandle(long nativeHandle) {
      if (nativeHandle != 0L) {
         CoreMultipartBuilder result = new CoreMultipartBuilder();
         if (result.mHandle != 0L) {
            nativeDestroy(result.mHandle);
         }

         result.mHandle = nativeHandle;
         return result;
      } else {
         return null;
      }
   }

   private static native long nativeAddPoint(long handle, long pointHandle);

   private static native long nativeAddPointXY(long handle, double x, double y);

   private static native long nativeAddPointXYZ(long handle, double x, double y, double z);

   private static native long nativeGetParts(long handle);

   private static native void nativeSetParts(long handle, long partsHandle);

   /**
    * A null point is sent as handle zero; the long from the native call is returned unchanged, as
    * it is in addPointXY and addPointXYZ.
    */
   public long addPoint(CorePoint point) {
      return nativeAddPoint(this.getHandle(), point != null ? point.getHandle() : 0L);
   }

   public long addPointXY(double x, double y) {
      return nativeAddPointXY(this.getHandle(), x, y);
   }

   public long addPointXYZ(double x, double y, double z) {
      return nativeAddPointXYZ(this.getHandle(), x, y, z);
   }

   public CoreMutablePartCollection getParts() {
      return CoreMutablePartCollection.createCoreMutablePartCollectionFromHandle(nativeGetParts(this.getHandle()));
   }

   /**
    * A null collection is sent as handle zero.
    */
   public void setParts(CoreMutablePartCollection points) {
      nativeSetParts(this.getHandle(), points != null ? points.getHandle() : 0L);
   }
}
