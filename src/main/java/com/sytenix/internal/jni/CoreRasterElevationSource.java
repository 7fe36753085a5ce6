/*
 * Extends CoreElevationSource with a raster-backed source described by a vector of file paths, and
 * forwards path and extent calls to native methods on the inherited handle. Handles returned by
 * native calls are wrapped in new CoreVector or CoreEnvelope objects.
 */
package com.sytenix.internal.jni;

public class CoreRasterElevationSource extends CoreElevationSource {
   /**
    * The no-arg constructor calls nativeCreate, so the new instance already owns a native object.
    * The check destroys that object before the given handle is adopted; otherwise it would be left
    * unreleased.
    */
   public static CoreRasterElevationSource createCoreRasterElevationSourceFromHandle(long handle) {
      if (handle != 0L) {
          CoreRasterElevationSource obj = new CoreRasterElevationSource();
          if (obj.mHandle != 0L) {
            CoreElevationSource.nativeDestroy(obj.mHandle);
          }
          obj.mHandle = handle;
          return obj;
      } else {
          return null;
      }
  }

   public CoreVector getFilePaths() {
      return CoreVector.createCoreVectorFromHandle(nativeGetFilePaths(getHandle()));
   }

   public CoreEnvelope getFullExtent() {
      return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
   }

   public void setFilePaths(CoreVector filePaths) {
      // A null vector is passed as handle 0.
      nativeSetFilePaths(getHandle(), filePaths != null ? filePaths.getHandle() : 0L);
   }

   public CoreRasterElevationSource() {
      mHandle = nativeCreate();
   }

   public CoreRasterElevationSource(CoreVector filePaths) {
      // Both constructors set the inherited mHandle directly, and a null vector becomes handle 0.
      mHandle = nativeCreateWithFilePaths(filePaths != null ? filePaths.getHandle() : 0L);
   }

   private static native long nativeCreate();

   private static native long nativeCreateWithFilePaths(long filePathsHandle);

   private static native long nativeGetFilePaths(long handle);

   private static native long nativeGetFullExtent(long handle);

   private static native void nativeSetFilePaths(long handle, long filePathsHandle);
}
