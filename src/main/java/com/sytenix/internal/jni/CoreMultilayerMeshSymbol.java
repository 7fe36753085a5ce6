/*
 * Multilayer symbol for meshes built from one material fill symbol layer. The public constructor
 * passes that layer's handle, or zero for null, to native creation, while the private constructor
 * serves only the handle-adopting factory.
 */
package com.sytenix.internal.jni;

public class CoreMultilayerMeshSymbol extends CoreMultilayerSymbol {
   public static CoreMultilayerMeshSymbol createCoreMultilayerMeshSymbolFromHandle(long nativeHandle) {
      if (nativeHandle != 0L) {
         CoreMultilayerMeshSymbol result = new CoreMultilayerMeshSymbol();
         if (result.mHandle != 0L) {
            nativeDestroy(result.mHandle);
         }

         result.mHandle = nativeHandle;
         return result;
      } else {
         return null;
      }
   }

   private static native long nativeCreate(long meshSymbolLayerHandle);

   public CoreMultilayerMeshSymbol(CoreMaterialFillSymbolLayer meshSymbolLayer) {
      this.mHandle = nativeCreate(meshSymbolLayer != null ? meshSymbolLayer.getHandle() : 0L);
   }

   private CoreMultilayerMeshSymbol() {
   }
}
