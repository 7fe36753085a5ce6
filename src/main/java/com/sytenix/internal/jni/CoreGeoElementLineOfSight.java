/*
 * Wraps a native line-of-sight object whose observer and target are both geo elements, and keeps
 * only the inherited native handle as Java state. An instance comes either from the public
 * constructor, which asks native code to build the object, or from
 * createCoreGeoElementLineOfSightFromHandle, which adopts a handle that already exists. Each
 * getter and setter passes the stored handle to a matching static native method. The observer and
 * target offsets therefore live only on the native side, and a read returns whatever native code
 * holds after the last write.
 */
package com.sytenix.internal.jni;

public class CoreGeoElementLineOfSight extends CoreLineOfSight {
   private CoreGeoElementLineOfSight() {
   }

   /**
    * Returns null for a zero handle rather than wrapping it; any other handle becomes owned by the
    * new wrapper.
    */
   public static CoreGeoElementLineOfSight createCoreGeoElementLineOfSightFromHandle(long handle) {
      if (handle == 0L) {
         return null;
      } else {
         CoreGeoElementLineOfSight instance = new CoreGeoElementLineOfSight();
         // If the inherited construction already put a native object in mHandle,
         // CoreAnalysis.nativeDestroy releases it before the given handle overwrites the field, so
         // that object is not leaked.
         if (instance.mHandle != 0L) {
            CoreAnalysis.nativeDestroy(instance.mHandle);
         }

         instance.mHandle = handle;
         return instance;
      }
   }

   public CoreGeoElementLineOfSight(CoreElement observerGeoElement, CoreElement targetGeoElement) {
      // A null observer or target is sent to native code as handle 0 instead of causing a
      // NullPointerException here.
      this.mHandle = nativeCreateWithGeoElements(observerGeoElement != null ? observerGeoElement.getHandle() : 0L, targetGeoElement != null ? targetGeoElement.getHandle() : 0L);
   }

   public CoreElement getObserverGeoElement() {
      // Wraps the element handle returned by native code through
      // CoreElement.createCoreElementFromHandle; getTargetGeoElement works the same way.
      return CoreElement.createCoreElementFromHandle(nativeGetObserverGeoElement(this.getHandle()));
   }

   public double getObserverOffsetX() {
      return nativeGetObserverOffsetX(this.getHandle());
   }

   public double getObserverOffsetY() {
      return nativeGetObserverOffsetY(this.getHandle());
   }

   public double getObserverOffsetZ() {
      return nativeGetObserverOffsetZ(this.getHandle());
   }

   public CoreElement getTargetGeoElement() {
      return CoreElement.createCoreElementFromHandle(nativeGetTargetGeoElement(this.getHandle()));
   }

   public double getTargetOffsetX() {
      return nativeGetTargetOffsetX(this.getHandle());
   }

   public double getTargetOffsetY() {
      return nativeGetTargetOffsetY(this.getHandle());
   }

   public double getTargetOffsetZ() {
      return nativeGetTargetOffsetZ(this.getHandle());
   }

   public void setObserverOffsetX(double x) {
      nativeSetObserverOffsetX(this.getHandle(), x);
   }

   public void setObserverOffsetY(double y) {
      nativeSetObserverOffsetY(this.getHandle(), y);
   }

   public void setObserverOffsetZ(double z) {
      nativeSetObserverOffsetZ(this.getHandle(), z);
   }

   public void setTargetOffsetX(double x) {
      nativeSetTargetOffsetX(this.getHandle(), x);
   }

   public void setTargetOffsetY(double y) {
      nativeSetTargetOffsetY(this.getHandle(), y);
   }

   public void setTargetOffsetZ(double z) {
      nativeSetTargetOffsetZ(this.getHandle(), z);
   }

   private static native long nativeCreateWithGeoElements(long observerHandle, long targetHandle);

   private static native long nativeGetObserverGeoElement(long handle);

   private static native double nativeGetObserverOffsetX(long handle);

   private static native double nativeGetObserverOffsetY(long handle);

   private static native double nativeGetObserverOffsetZ(long handle);

   private static native long nativeGetTargetGeoElement(long handle);

   private static native double nativeGetTargetOffsetX(long handle);

   private static native double nativeGetTargetOffsetY(long handle);

   private static native double nativeGetTargetOffsetZ(long handle);

   private static native void nativeSetObserverOffsetX(long handle, double x);

   private static native void nativeSetObserverOffsetY(long handle, double y);

   private static native void nativeSetObserverOffsetZ(long handle, double z);

   private static native void nativeSetTargetOffsetX(long handle, double x);

   private static native void nativeSetTargetOffsetY(long handle, double y);

   private static native void nativeSetTargetOffsetZ(long handle, double z);
}
