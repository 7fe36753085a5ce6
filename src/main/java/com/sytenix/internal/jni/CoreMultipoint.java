/*
 * Multipoint geometry whose points are read natively and wrapped as an immutable point collection.
 */
package com.sytenix.internal.jni;

public class CoreMultipoint extends CoreGeometry {
   /**
    * Private, so instances come only from createCoreMultipointFromHandle, which returns null for a
    * zero handle.
    */
   private CoreMultipoint() {
   }

   public static CoreMultipoint createCoreMultipointFromHandle(long nativeHandle) {
      if (nativeHandle != 0L) {
         CoreMultipoint result = new CoreMultipoint();
         if (result.mHandle != 0L) {
            nativeDestroy(result.mHandle);
         }

         result.mHandle = nativeHandle;
         return result;
      } else {
         return null;
      }
   }

   private static native long nativeGetPoints(long handle);

   public CoreImmutablePointCollection getPoints() {
      return CoreImmutablePointCollection.createCoreImmutablePointCollectionFromHandle(nativeGetPoints(this.getHandle()));
   }
}
