/*
 * Wraps a native layer-generation option object, held as a long handle, and exposes its layer id,
 * related-records flag, query option, geometry flag and where clause through getters and setters
 * that forward the handle to static native methods. Instances come from one of four constructors,
 * each storing the handle a native create call returns, or from
 * createCoreGenerateLayerOptionFromHandle, which adopts a handle made elsewhere, as clone does.
 * The mHandle and mDisposed fields tie the lifecycle together: close, dispose and the finalizer
 * all route through disposeInner, which destroys the native object at most once and then zeroes
 * the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGenerateLayerOption implements Closeable {
   /**
    * Native object address; zero means no native object is held, either before adoption or after
    * disposal.
    */
   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;

   private final AtomicBoolean mDisposed = new AtomicBoolean(false);

   static {
      // Runs once during class initialization, so it precedes every constructor and static native
      // call of this class.
      ArcGISEnvironment.initialize();
   }

   public CoreGenerateLayerOption() {
      this.mHandle = nativeCreate();
   }

   public CoreGenerateLayerOption(long layerId) {
      this.mHandle = nativeCreateWithLayerId(layerId);
   }

   public CoreGenerateLayerOption(long layerId, boolean includeRelated) {
      this.mHandle = nativeCreateWithLayerIdIncludeRelated(layerId, includeRelated);
   }

   public CoreGenerateLayerOption(long layerId, String whereClause) {
      this.mHandle = nativeCreateWithLayerIdWhereClause(layerId, whereClause);
   }


    /**
     * Returns null for a zero handle. Otherwise the no-arg constructor first makes its own native
     * object, which is destroyed at once so that only the adopted handle is owned; the returned
     * wrapper then destroys globalHandle when disposed.
     */
    public static CoreGenerateLayerOption createCoreGenerateLayerOptionFromHandle(long globalHandle) {
        if (globalHandle != (long)0) {
            CoreGenerateLayerOption coreGenerateLayerOption = new CoreGenerateLayerOption();
            if (coreGenerateLayerOption.mHandle != (long)0) {
                nativeDestroy(coreGenerateLayerOption.mHandle);
            }
            coreGenerateLayerOption.mHandle = globalHandle;
            return coreGenerateLayerOption;
        } else {
            return null;
        }
    }
    
    private void disposeInner() {
      // compareAndSet lets only the first of close, dispose or the finalizer, even across threads,
      // reach nativeDestroy; later calls do nothing.
      if (this.mDisposed.compareAndSet(false, true)) {
         if (this.getHandle() != 0L) {
            nativeDestroy(this.getHandle());
         }

         // Once zeroed, later getters and setters pass 0 to native code rather than the destroyed
         // address.
         this.mHandle = 0L;
      }
    }

   @Override
   public CoreGenerateLayerOption clone() {
      // A zero result from nativeClone yields null rather than a wrapper.
      long globalHandle = nativeClone(this.getHandle());
      return createCoreGenerateLayerOptionFromHandle(globalHandle);
   }

   @Override
   public void close() {
      this.dispose();
   }

   public void dispose() {
      this.disposeInner();
   }

   @Override
   public void finalize() throws Throwable {
      try {
         this.disposeInner();
      } catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreGenerateLayerOption.\n" + e.getMessage());
         e.printStackTrace();
      } finally {
         super.finalize();
      }
   }

   public long getHandle() {
      return this.mHandle;
   }

   public boolean getIncludeRelated() {
      return nativeGetIncludeRelated(this.getHandle());
   }

   public long getLayerId() {
      return nativeGetLayerId(this.getHandle());
   }

   public CoreGenerateLayerQueryOption getQueryOption() {
      // The native integer is mapped back through CoreGenerateLayerQueryOption.fromValue, so for
      // example 2 gives USEFILTER.
      int value = nativeGetQueryOption(this.getHandle());
      return CoreGenerateLayerQueryOption.fromValue(value);
   }

   public boolean getUseGeometry() {
      return nativeGetUseGeometry(this.getHandle());
   }

   public String getWhereClause() {
      byte[] global = nativeGetWhereClause(this.getHandle());
      // A null byte array from native code comes back as null; otherwise the bytes are decoded as
      // UTF-8.
      return global != null ? new String(global, StandardCharsets.UTF_8) : null;
   }

   public void setIncludeRelated(boolean includeRelated) {
      nativeSetIncludeRelated(this.getHandle(), includeRelated);
   }

   public void setLayerId(long layerId) {
      nativeSetLayerId(this.getHandle(), layerId);
   }

   public void setQueryOption(CoreGenerateLayerQueryOption queryOption) {
      // A null queryOption throws NullPointerException at getValue, before the native call is
      // made.
      nativeSetQueryOption(this.getHandle(), queryOption.getValue());
   }

   public void setUseGeometry(boolean useGeometry) {
      nativeSetUseGeometry(this.getHandle(), useGeometry);
   }

   public void setWhereClause(String whereClause) {
      nativeSetWhereClause(this.getHandle(), whereClause);
   }

   private static native long nativeClone(long handle);

   private static native long nativeCreate();

   private static native long nativeCreateWithLayerId(long layerId);

   private static native long nativeCreateWithLayerIdIncludeRelated(long layerId, boolean includeRelated);

   private static native long nativeCreateWithLayerIdWhereClause(long layerId, String whereClause);

   public static native void nativeDestroy(long handle);

   private static native boolean nativeGetIncludeRelated(long handle);

   private static native long nativeGetLayerId(long handle);

   private static native int nativeGetQueryOption(long handle);

   private static native boolean nativeGetUseGeometry(long handle);

   private static native byte[] nativeGetWhereClause(long handle);

   private static native void nativeSetIncludeRelated(long handle, boolean includeRelated);

   private static native void nativeSetLayerId(long handle, long layerId);

   private static native void nativeSetQueryOption(long handle, int queryOption);

   private static native void nativeSetUseGeometry(long handle, boolean useGeometry);

   private static native void nativeSetWhereClause(long handle, String whereClause);
}
