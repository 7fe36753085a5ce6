/*
 * Multilayer polygon symbol that adds no properties of its own. Its two public constructors create
 * the native symbol from a vector of symbol layers and, optionally, symbol reference properties,
 * with each null argument sent as handle zero.
 */
package com.sytenix.internal.jni;

public class CoreMultilayerPolygonSymbol extends CoreMultilayerSymbol {
   /**
    * Zero yields null; a nonzero handle replaces whatever the private constructor left, after that
    * leftover is destroyed if nonzero.
    */
   public static CoreMultilayerPolygonSymbol createCoreMultilayerPolygonSymbolFromHandle(long nativeHandle) {
      if (nativeHandle != 0L) {
         CoreMultilayerPolygonSymbol result = new CoreMultilayerPolygonSymbol();
         if (result.mHandle != 0L) {
            nativeDestroy(result.mHandle);
         }

         result.mHandle = nativeHandle;
         return result;
      } else {
         return null;
      }
   }

   private static native long nativeCreateWithSymbolLayers(long symbolLayersHandle);

   private static native long nativeCreateWithSymbolLayersAndSymbolReferenceProperties(long symbolLayersHandle, long referencePropertiesHandle);

   public CoreMultilayerPolygonSymbol(CoreVector symbolLayers) {
      this.mHandle = nativeCreateWithSymbolLayers(symbolLayers != null ? symbolLayers.getHandle() : 0L);
   }

   public CoreMultilayerPolygonSymbol(CoreVector symbolLayers, CoreSymbolReferenceProperties referenceProperties) {
      this.mHandle = nativeCreateWithSymbolLayersAndSymbolReferenceProperties(symbolLayers != null ? symbolLayers.getHandle() : 0L, referenceProperties != null ? referenceProperties.getHandle() : 0L);
   }

   private CoreMultilayerPolygonSymbol() {
   }
}
