/*
 * Multipart geometry that exposes only its parts, fetched natively and wrapped as an immutable
 * part collection. The factory adopts an existing native handle and returns null for zero.
 */
package com.sytenix.internal.jni;

public class CoreMultipart extends CoreGeometry {
   public static CoreMultipart createCoreMultipartFromHandle(long nativeHandle) {
      if (nativeHandle != 0L) {
         CoreMultipart result = new CoreMultipart();
         if (result.mHandle != 0L) {
            nativeDestroy(result.mHandle);
         }

         result.mHandle = nativeHandle;
         return result;
      } else {
         return null;
      }
   }

   private static native long nativeGetParts(long handle);

   public CoreImmutablePartCollection getParts() {
      return CoreImmutablePartCollection.createCoreImmutablePartCollectionFromHandle(nativeGetParts(this.getHandle()));
   }
}
