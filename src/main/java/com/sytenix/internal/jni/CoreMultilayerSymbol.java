/*
 * Base for the multilayer point, polyline, polygon and mesh symbols, holding the shared color,
 * symbol reference properties and symbol layer vector. Getters wrap the returned native handle
 * with each type's own factory, and setters pass the argument's handle, or zero for null, to the
 * native call.
 */
package com.sytenix.internal.jni;

public class CoreMultilayerSymbol extends CoreSymbol {
   /**
    * Zero gives null; a nonzero handle is adopted after any handle made by the inherited
    * constructor is destroyed.
    */
   public static CoreMultilayerSymbol createCoreMultilayerSymbolFromHandle(long nativeHandle) {
      if (nativeHandle != 0L) {
         CoreMultilayerSymbol result = new CoreMultilayerSymbol();
         if (result.mHandle != 0L) {
            nativeDestroy(result.mHandle);
         }

         result.mHandle = nativeHandle;
         return result;
      } else {
         return null;
      }
   }

   private static native long nativeGetColor(long handle);

   private static native long nativeGetReferenceProperties(long handle);

   private static native long nativeGetSymbolLayers(long handle);

   private static native void nativeSetColor(long handle, long colorHandle);

   private static native void nativeSetReferenceProperties(long handle, long referencePropertiesHandle);

   private static native void nativeSetSymbolLayers(long handle, long symbolLayersHandle);

   /**
    * The native color handle is wrapped through CoreColor.createFromHandle, while reference
    * properties and layers go through their types' create...FromHandle factories.
    */
   public CoreColor getColor() {
      return CoreColor.createFromHandle(nativeGetColor(this.getHandle()));
   }

   public CoreSymbolReferenceProperties getReferenceProperties() {
      return CoreSymbolReferenceProperties.createCoreSymbolReferencePropertiesFromHandle(nativeGetReferenceProperties(this.getHandle()));
   }

   public CoreVector getSymbolLayers() {
      return CoreVector.createCoreVectorFromHandle(nativeGetSymbolLayers(this.getHandle()));
   }

   public void setColor(CoreColor color) {
      nativeSetColor(this.getHandle(), color != null ? color.getHandle() : 0L);
   }

   public void setReferenceProperties(CoreSymbolReferenceProperties referenceProperties) {
      nativeSetReferenceProperties(this.getHandle(), referenceProperties != null ? referenceProperties.getHandle() : 0L);
   }

   public void setSymbolLayers(CoreVector symbolLayers) {
      nativeSetSymbolLayers(this.getHandle(), symbolLayers != null ? symbolLayers.getHandle() : 0L);
   }
}
