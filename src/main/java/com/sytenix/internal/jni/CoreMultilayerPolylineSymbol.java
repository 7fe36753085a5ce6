/*
 * Multilayer polyline symbol created from a vector of symbol layers, optionally with symbol
 * reference properties, that adds a float line width read and written through static native calls
 * on the handle.
 */
package com.sytenix.internal.jni;

public class CoreMultilayerPolylineSymbol extends CoreMultilayerSymbol {
   /**
    * Zero gives null; otherwise the handle built by the private constructor, if nonzero, is
    * destroyed before the given handle is adopted, so only one native object stays owned.
    */
   public static CoreMultilayerPolylineSymbol createCoreMultilayerPolylineSymbolFromHandle(long nativeHandle) {
      if (nativeHandle != 0L) {
         CoreMultilayerPolylineSymbol result = new CoreMultilayerPolylineSymbol();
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

   private static native float nativeGetWidth(long handle);

   private static native void nativeSetWidth(long handle, float width);

   public float getWidth() {
      return nativeGetWidth(this.getHandle());
   }

   public void setWidth(float width) {
      nativeSetWidth(this.getHandle(), width);
   }

   /**
    * A null vector is passed as handle zero to native creation.
    */
   public CoreMultilayerPolylineSymbol(CoreVector symbolLayers) {
      this.mHandle = nativeCreateWithSymbolLayers(symbolLayers != null ? symbolLayers.getHandle() : 0L);
   }

   public CoreMultilayerPolylineSymbol(CoreVector symbolLayers, CoreSymbolReferenceProperties referenceProperties) {
      this.mHandle = nativeCreateWithSymbolLayersAndSymbolReferenceProperties(symbolLayers != null ? symbolLayers.getHandle() : 0L, referenceProperties != null ? referenceProperties.getHandle() : 0L);
   }

   private CoreMultilayerPolylineSymbol() {
   }
}
