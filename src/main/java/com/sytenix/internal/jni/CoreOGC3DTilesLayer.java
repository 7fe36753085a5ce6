package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A layer showing OGC 3D Tiles data.
 */
public class CoreOGC3DTilesLayer extends CoreLayer {


   /**
    * Returns a new CoreOGC3DTilesLayer wrapping a handle to a native object.
    *
    * @param handle pointer to the native instance
    * @return instance of this class, or null for a zero handle
    */
   public static CoreOGC3DTilesLayer createCoreOGC3DTilesLayerFromHandle(long handle) {
      if (handle == 0) {
         return null;
      }

      CoreOGC3DTilesLayer result = new CoreOGC3DTilesLayer();

      if (result.mHandle != 0) {
         // Any handle the private constructor left is released through CoreLayer before the given
         // one is adopted.
         CoreLayer.nativeDestroy(result.mHandle);
      }

      // The layer wrapper now owns the handle, and it is freed through the base class.
      result.mHandle = handle;

      return result;
   }

   /**
    *
    * @param portalItem PortalItem
    */
   public CoreOGC3DTilesLayer(CorePortalItem portalItem) {

      // A null portal item is sent as handle zero. The resulting native handle is stored without a
      // check.
      long nativeOutput = CoreOGC3DTilesLayer.nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0L);


      mHandle = nativeOutput;
   }
   /**
    * The altitude offset of the layer.
    *
    * @return double.
    */
   public double getAltitudeOffset() {

      double nativeOutput = CoreOGC3DTilesLayer.nativeGetAltitudeOffset(getHandle());

      return nativeOutput;
   }
   /**
    * Gets the custom parameters of the layer.
    *
    * @return Dictionary
    */
   public CoreDictionary getCustomParameters() {

      long nativeOutput = CoreOGC3DTilesLayer.nativeGetCustomParameters(getHandle());

      // Returns a new dictionary wrapper per call, or null for a zero handle.
      return CoreDictionary.createCoreDictionaryFromHandle(nativeOutput);
   }
   /**
    * Specifies whether or not the data is used as an occluder.
    *
    * @return bool.
    */
   public boolean getOccludeSurface() {

      boolean nativeOutput = CoreOGC3DTilesLayer.nativeGetOccludeSurface(getHandle());

      return nativeOutput;
   }
   /**
    *
    * @return String.
    */
   public String getURI() {

      byte[] nativeOutput = CoreOGC3DTilesLayer.nativeGetURI(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   /**
    * @param altitudeOffset double
    */
   public void setAltitudeOffset(double altitudeOffset) {

      CoreOGC3DTilesLayer.nativeSetAltitudeOffset(getHandle(), altitudeOffset);
   }
   /**
    * @param customParameters Dictionary
    */
   public void setCustomParameters(CoreDictionary customParameters) {

      // A null dictionary is sent as handle zero.
      CoreOGC3DTilesLayer.nativeSetCustomParameters(getHandle(), customParameters != null ? customParameters.getHandle() : 0L);
   }
   /**
    * @param occludeSurface bool
    */
   public void setOccludeSurface(boolean occludeSurface) {

      CoreOGC3DTilesLayer.nativeSetOccludeSurface(getHandle(), occludeSurface);
   }
   /**
    * Private, so the no-argument path is reachable only through
    * createCoreOGC3DTilesLayerFromHandle.
    */
   private CoreOGC3DTilesLayer() {

   }
   /**
    *
    * @param uri String
    */
   public CoreOGC3DTilesLayer(String uri) {

      // The URI string goes to native code unchanged, and the returned handle becomes this
      // layer's.
      long nativeOutput = CoreOGC3DTilesLayer.nativeCreateWithURI(uri);


      mHandle = nativeOutput;
   }
   private static native long nativeCreateWithPortalItem(long portalItem);
   private static native long nativeCreateWithURI(String uri);
   private static native double nativeGetAltitudeOffset(long handle);
   private static native long nativeGetCustomParameters(long handle);
   private static native boolean nativeGetOccludeSurface(long handle);
   private static native byte[] nativeGetURI(long handle);
   private static native void nativeSetAltitudeOffset(long handle, double altitudeOffset);
   private static native void nativeSetCustomParameters(long handle, long customParameters);
   private static native void nativeSetOccludeSurface(long handle, boolean occludeSurface);
}
