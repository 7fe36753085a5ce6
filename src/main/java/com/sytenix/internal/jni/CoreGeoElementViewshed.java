/*
 * Wraps a native viewshed tied to a geo element, and holds only the inherited native handle on the
 * Java side. An instance is built either by the public constructor or by
 * createCoreGeoElementViewshedFromHandle, which adopts a handle that already exists. The
 * constructor passes the element, origin offsets, view angles and distance to native code. The
 * offset, heading and pitch accessors pass that handle to matching static native methods, so their
 * values are stored natively.
 */
package com.sytenix.internal.jni;

public class CoreGeoElementViewshed extends CoreViewshed {
   private CoreGeoElementViewshed() {
   }

   /**
    * A zero handle yields null. Any other handle is taken over by the new wrapper, after any
    * native object the inherited construction left in mHandle has been destroyed, so that object
    * is not leaked.
    */
   public static CoreGeoElementViewshed createCoreGeoElementViewshedFromHandle(long handle) {
      if (handle == 0L) {
         return null;
      } else {
         CoreGeoElementViewshed instance = new CoreGeoElementViewshed();
         if (instance.mHandle != 0L) {
            CoreAnalysis.nativeDestroy(instance.mHandle);
         }

         instance.mHandle = handle;
         return instance;
      }
   }

   public CoreGeoElementViewshed(CoreElement geoElement, double originOffsetX, double originOffsetY, double originOffsetZ, double horizontalAngle, double verticalAngle, double distance) {
      // A null geoElement reaches native code as handle 0, and the six numeric arguments pass
      // through unchanged in the order the native method declares them.
      this.mHandle = nativeCreateWithGeoElement(geoElement != null ? geoElement.getHandle() : 0L, originOffsetX, originOffsetY, originOffsetZ, horizontalAngle, verticalAngle, distance);
   }

   public CoreElement getGeoElement() {
      return CoreElement.createCoreElementFromHandle(nativeGetGeoElement(this.getHandle()));
   }

   public double getHeadingOffset() {
      return nativeGetHeadingOffset(this.getHandle());
   }

   public double getOffsetX() {
      return nativeGetOffsetX(this.getHandle());
   }

   public double getOffsetY() {
      return nativeGetOffsetY(this.getHandle());
   }

   public double getOffsetZ() {
      return nativeGetOffsetZ(this.getHandle());
   }

   public double getPitchOffset() {
      return nativeGetPitchOffset(this.getHandle());
   }

   /**
    * Heading and pitch angles go to native code exactly as given, with no range check or unit
    * conversion on the Java side.
    */
   public void setHeadingOffset(double angleRelativeToObserver) {
      nativeSetHeadingOffset(this.getHandle(), angleRelativeToObserver);
   }

   public void setOffsetX(double x) {
      nativeSetOffsetX(this.getHandle(), x);
   }

   public void setOffsetY(double y) {
      nativeSetOffsetY(this.getHandle(), y);
   }

   public void setOffsetZ(double z) {
      nativeSetOffsetZ(this.getHandle(), z);
   }

   public void setPitchOffset(double angleRelativeToObserver) {
      nativeSetPitchOffset(this.getHandle(), angleRelativeToObserver);
   }

   private static native long nativeCreateWithGeoElement(long elementHandle, double originOffsetX, double originOffsetY, double originOffsetZ, double horizontalAngle, double verticalAngle, double distance);

   private static native long nativeGetGeoElement(long handle);

   private static native double nativeGetHeadingOffset(long handle);

   private static native double nativeGetOffsetX(long handle);

   private static native double nativeGetOffsetY(long handle);

   private static native double nativeGetOffsetZ(long handle);

   private static native double nativeGetPitchOffset(long handle);

   private static native void nativeSetHeadingOffset(long handle, double angle);

   private static native void nativeSetOffsetX(long handle, double x);

   private static native void nativeSetOffsetY(long handle, double y);

   private static native void nativeSetOffsetZ(long handle, double z);

   private static native void nativeSetPitchOffset(long handle, double angle);
}
