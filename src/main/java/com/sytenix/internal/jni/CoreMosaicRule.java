/*
 * Wraps one native mosaic rule object behind a long handle. The constructor creates a native
 * object, or createCoreMosaicRuleFromHandle adopts an existing one, and every getter and setter
 * forwards that handle to a static native call. Strings come back as UTF-8 byte arrays, enums as
 * integer codes, and other objects as handles that their own factory methods wrap. The native
 * object is released at most once, through close, dispose or the finalizer, after which the handle
 * is zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMosaicRule implements Closeable {
   /**
    * Guards release so nativeDestroy runs at most once, even when close, dispose and finalize are
    * all reached or race on different threads.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   /**
    * Native object owned by this wrapper; zero means none or already released.
    */
   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;

   static {
      ArcGISEnvironment.initialize();
   }

   /**
    * Returns null for a zero handle. Otherwise the public constructor first creates a fresh native
    * object, which is destroyed at once so it does not leak, and the wrapper then owns the given
    * handle and releases it on dispose.
    */
   public static CoreMosaicRule createCoreMosaicRuleFromHandle(long nativeHandle) {
      if (nativeHandle != 0L) {
         CoreMosaicRule result = new CoreMosaicRule();
         if (result.mHandle != 0L) {
            nativeDestroy(result.mHandle);
         }

         result.mHandle = nativeHandle;
         return result;
      } else {
         return null;
      }
   }

   private static native long nativeCreate();

   public static native void nativeDestroy(long handle);

   public CoreMosaicRule() {
      this.mHandle = nativeCreate();
   }

   private void disposeInner() {
      // compareAndSet lets only the first caller through; later calls do nothing.
      if (this.mDisposed.compareAndSet(false, true)) {
         if (this.getHandle() != 0L) {
            nativeDestroy(this.getHandle());
         }

         // After release the handle is zero, so later getters and setters pass zero to the native
         // calls.
         this.mHandle = 0L;
      }
   }

   @Override
   public void close() {
      this.dispose();
   }

   public void dispose() {
      this.disposeInner();
   }

   /**
    * Last-chance release if close was never called; an Exception from disposeInner is printed
    * rather than thrown, and super.finalize still runs in the finally block.
    */
   @Override
   public void finalize() throws Throwable {
      try {
         this.disposeInner();
      } catch (Exception exception) {
         System.err.println("Error - exception thrown in finalizer of CoreMosaicRule.\n" + exception.getMessage());
         exception.printStackTrace();
      } finally {
         super.finalize();
      }

   }

   public long getHandle() {
      return this.mHandle;
   }

   private static native boolean nativeGetIsAscending(long handle);

   private static native long nativeGetItemRenderingRule(long handle);

   private static native long nativeGetLockRasterIds(long handle);

   private static native int nativeGetMosaicMethod(long handle);

   private static native int nativeGetMosaicOperation(long handle);

   private static native long nativeGetRasterIds(long handle);

   private static native byte[] nativeGetSortField(long handle);

   private static native byte[] nativeGetSortValue(long handle);

   private static native long nativeGetViewpoint(long handle);

   private static native byte[] nativeGetWhereClause(long handle);

   private static native void nativeSetIsAscending(long handle, boolean isAscending);

   private static native void nativeSetItemRenderingRule(long handle, long itemRenderingRuleHandle);

   private static native void nativeSetLockRasterIds(long handle, long lockRasterIdsHandle);

   private static native void nativeSetMosaicMethod(long handle, int mosaicMethod);

   private static native void nativeSetMosaicOperation(long handle, int mosaicOperation);

   private static native void nativeSetRasterIds(long handle, long rasterIdsHandle);

   private static native void nativeSetSortField(long handle, String sortField);

   private static native void nativeSetSortValue(long handle, String sortValue);

   private static native void nativeSetViewpoint(long handle, long viewpointHandle);

   private static native void nativeSetWhereClause(long handle, String whereClause);

   public boolean getIsAscending() {
      return nativeGetIsAscending(this.getHandle());
   }

   public CoreRenderingRule getItemRenderingRule() {
      return CoreRenderingRule.createCoreRenderingRuleFromHandle(nativeGetItemRenderingRule(this.getHandle()));
   }

   public CoreVector getLockRasterIds() {
      return CoreVector.createCoreVectorFromHandle(nativeGetLockRasterIds(this.getHandle()));
   }

   /**
    * The native integer code is decoded with CoreMosaicMethod.fromValue.
    */
   public CoreMosaicMethod getMosaicMethod() {
      return CoreMosaicMethod.fromValue(nativeGetMosaicMethod(this.getHandle()));
   }

   /**
    * An integer from the native side that matches no CoreMosaicOperation constant goes to
    * ErrorReporter.throwUnsupported inside fromValue.
    */
   public CoreMosaicOperation getMosaicOperation() {
      return CoreMosaicOperation.fromValue(nativeGetMosaicOperation(this.getHandle()));
   }

   public CoreVector getRasterIds() {
      return CoreVector.createCoreVectorFromHandle(nativeGetRasterIds(this.getHandle()));
   }

   /**
    * A null byte array from native code becomes a null string; otherwise the bytes are decoded as
    * UTF-8. getSortValue and getWhereClause follow the same path.
    */
   public String getSortField() {
      byte[] returnBuffer = nativeGetSortField(this.getHandle());
      String returnString = null;
      if (returnBuffer != null) {
         returnString = new String(returnBuffer, StandardCharsets.UTF_8);
      }

      return returnString;
   }

   public String getSortValue() {
      byte[] returnBuffer = nativeGetSortValue(this.getHandle());
      String returnString = null;
      if (returnBuffer != null) {
         returnString = new String(returnBuffer, StandardCharsets.UTF_8);
      }

      return returnString;
   }

   public CoreViewpoint getViewpoint() {
      return CoreViewpoint.createCoreViewpointFromHandle(nativeGetViewpoint(this.getHandle()));
   }

   public String getWhereClause() {
      byte[] returnBuffer = nativeGetWhereClause(this.getHandle());
      String returnString = null;
      if (returnBuffer != null) {
         returnString = new String(returnBuffer, StandardCharsets.UTF_8);
      }

      return returnString;
   }

   public void setIsAscending(boolean isAscending) {
      nativeSetIsAscending(this.getHandle(), isAscending);
   }

   /**
    * A null rule is sent as handle zero rather than throwing; the same mapping is used for raster
    * ids, lock raster ids and viewpoint.
    */
   public void setItemRenderingRule(CoreRenderingRule itemRenderingRule) {
      nativeSetItemRenderingRule(this.getHandle(), itemRenderingRule != null ? itemRenderingRule.getHandle() : 0L);
   }

   public void setLockRasterIds(CoreVector lockRasterIds) {
      nativeSetLockRasterIds(this.getHandle(), lockRasterIds != null ? lockRasterIds.getHandle() : 0L);
   }

   /**
    * Unlike the object setters, a null enum throws NullPointerException from getValue before any
    * native call; setMosaicOperation behaves the same.
    */
   public void setMosaicMethod(CoreMosaicMethod mosaicMethod) {
      nativeSetMosaicMethod(this.getHandle(), mosaicMethod.getValue());
   }

   public void setMosaicOperation(CoreMosaicOperation mosaicOperation) {
      nativeSetMosaicOperation(this.getHandle(), mosaicOperation.getValue());
   }

   public void setRasterIds(CoreVector rasterIds) {
      nativeSetRasterIds(this.getHandle(), rasterIds != null ? rasterIds.getHandle() : 0L);
   }

   /**
    * The Java String is passed as is, while the getter reads UTF-8 bytes back.
    */
   public void setSortField(String sortField) {
      nativeSetSortField(this.getHandle(), sortField);
   }

   public void setSortValue(String sortValue) {
      nativeSetSortValue(this.getHandle(), sortValue);
   }

   public void setViewpoint(CoreViewpoint viewpoint) {
      nativeSetViewpoint(this.getHandle(), viewpoint != null ? viewpoint.getHandle() : 0L);
   }

   public void setWhereClause(String whereClause) {
      nativeSetWhereClause(this.getHandle(), whereClause);
   }
}
