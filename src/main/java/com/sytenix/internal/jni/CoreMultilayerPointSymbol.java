/*
 * Multilayer point symbol built from a vector of symbol layers, optionally with symbol reference
 * properties, that adds angle, angle alignment and size to the inherited color and layers. Each
 * accessor forwards the handle to a static native call, and the factory adopts an existing native
 * handle through the private constructor.
 */
package com.sytenix.internal.jni;

public class CoreMultilayerPointSymbol extends CoreMultilayerSymbol {
   /**
    * Returns null for a zero handle; otherwise any nonzero handle left by the inherited
    * constructors is destroyed before the given one is adopted.
    */
   public static CoreMultilayerPointSymbol createCoreMultilayerPointSymbolFromHandle(long nativeHandle) {
      if (nativeHandle != 0L) {
         CoreMultilayerPointSymbol result = new CoreMultilayerPointSymbol();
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

   private static native float nativeGetAngle(long handle);

   private static native int nativeGetAngleAlignment(long handle);

   private static native float nativeGetSize(long handle);

   private static native void nativeSetAngle(long handle, float angle);

   private static native void nativeSetAngleAlignment(long handle, int angleAlignment);

   private static native void nativeSetSize(long handle, float size);

   public float getAngle() {
      return nativeGetAngle(this.getHandle());
   }

   /**
    * The integer code is decoded by CoreSymbolAngleAlignment.fromValue; the setter calls getValue,
    * so a null alignment throws NullPointerException.
    */
   public CoreSymbolAngleAlignment getAngleAlignment() {
      return CoreSymbolAngleAlignment.fromValue(nativeGetAngleAlignment(this.getHandle()));
   }

   public float getSize() {
      return nativeGetSize(this.getHandle());
   }

   public void setAngle(float angle) {
      nativeSetAngle(this.getHandle(), angle);
   }

   public void setAngleAlignment(CoreSymbolAngleAlignment angleAlignment) {
      nativeSetAngleAlignment(this.getHandle(), angleAlignment.getValue());
   }

   public void setSize(float size) {
      nativeSetSize(this.getHandle(), size);
   }

   public CoreMultilayerPointSymbol(CoreVector symbolLayers) {
      this.mHandle = nativeCreateWithSymbolLayers(symbolLayers != null ? symbolLayers.getHandle() : 0L);
   }

   /**
    * Either argument may be null and is then sent as handle zero.
    */
   public CoreMultilayerPointSymbol(CoreVector symbolLayers, CoreSymbolReferenceProperties referenceProperties) {
      this.mHandle = nativeCreateWithSymbolLayersAndSymbolReferenceProperties(symbolLayers != null ? symbolLayers.getHandle() : 0L, referenceProperties != null ? referenceProperties.getHandle() : 0L);
   }

   private CoreMultilayerPointSymbol() {
   }
}
