/*
 * Wraps a native geoprocessing task info object by handle and exposes its read-only properties.
 * Text fields arrive from native code as UTF-8 byte arrays and are decoded to strings, the
 * execution type arrives as an int mapped to an enum, and parameter infos come back as a CoreArray
 * wrapper. createCoreGeoprocessingTaskInfoFromHandle adopts an existing handle, and disposal
 * destroys it once through close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeoprocessingTaskInfo implements Closeable {
   /**
    * Set on first disposal, so the native object is destroyed at most once across dispose, close
    * and finalize.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;

   static {
      ArcGISEnvironment.initialize();
   }

   private static native byte[] nativeGetCategory(long handle);

   private static native byte[] nativeGetDescription(long handle);

   private static native byte[] nativeGetDisplayName(long handle);

   private static native int nativeGetExecutionType(long handle);

   private static native byte[] nativeGetHelpURL(long handle);

   private static native byte[] nativeGetName(long handle);

   private static native long nativeGetParameterInfos(long handle);

   private static native byte[] nativeGetURL(long handle);

   public static native void nativeDestroy(long handle);

   /**
    * After the first call mHandle is zero, and any later call stops at the flag check.
    */
   private void disposeInner() {
      if (this.mDisposed.compareAndSet(false, true)) {
         if (this.getHandle() != 0L) {
            nativeDestroy(this.getHandle());
         }

         this.mHandle = 0L;
      }
   }

   /**
    * Zero yields null. Otherwise a new wrapper, whose handle starts at zero, takes the given
    * handle and destroys it when disposed.
    */
   public static CoreGeoprocessingTaskInfo createCoreGeoprocessingTaskInfoFromHandle(long handle) {
      CoreGeoprocessingTaskInfo info;
      if (handle == 0L) {
         info = null;
      } else {
         info = new CoreGeoprocessingTaskInfo();
         if (info.mHandle != 0L) {
            nativeDestroy(info.mHandle);
         }

         info.mHandle = handle;
      }

      return info;
   }

   @Override
   public void close() {
      this.dispose();
   }

   public void dispose() {
      this.disposeInner();
   }

   /**
    * Prints exceptions from disposal to standard error rather than propagating them, and always
    * runs the superclass finalizer.
    */
   @Override
   public void finalize() throws Throwable {
      try {
         this.disposeInner();
      } catch (Exception e) {
         PrintStream err = System.err;
         StringBuilder message = new StringBuilder();
         message.append("Error - exception thrown in finalizer of CoreGeoprocessingTaskInfo.\n");
         message.append(e.getMessage());
         err.println(message.toString());
         e.printStackTrace();
      } finally {
         super.finalize();
      }

   }

   /**
    * Null bytes from native code give null rather than an empty string; every string getter here
    * decodes the same way.
    */
   public String getCategory() {
      byte[] bytes = nativeGetCategory(this.getHandle());
      String category;
      if (bytes != null) {
         category = new String(bytes, StandardCharsets.UTF_8);
      } else {
         category = null;
      }

      return category;
   }

   public String getDescription() {
      byte[] bytes = nativeGetDescription(this.getHandle());
      String description;
      if (bytes != null) {
         description = new String(bytes, StandardCharsets.UTF_8);
      } else {
         description = null;
      }

      return description;
   }

   public String getDisplayName() {
      byte[] bytes = nativeGetDisplayName(this.getHandle());
      String displayName;
      if (bytes != null) {
         displayName = new String(bytes, StandardCharsets.UTF_8);
      } else {
         displayName = null;
      }

      return displayName;
   }

   /**
    * The native int is mapped through CoreGeoprocessingExecutionType.fromValue.
    */
   public CoreGeoprocessingExecutionType getExecutionType() {
      return CoreGeoprocessingExecutionType.fromValue(nativeGetExecutionType(this.getHandle()));
   }

   public long getHandle() {
      return this.mHandle;
   }

   public String getHelpURL() {
      byte[] bytes = nativeGetHelpURL(this.getHandle());
      String helpUrl;
      if (bytes != null) {
         helpUrl = new String(bytes, StandardCharsets.UTF_8);
      } else {
         helpUrl = null;
      }

      return helpUrl;
   }

   public String getName() {
      byte[] bytes = nativeGetName(this.getHandle());
      String name;
      if (bytes != null) {
         name = new String(bytes, StandardCharsets.UTF_8);
      } else {
         name = null;
      }

      return name;
   }

   /**
    * CoreArray.createFromHandle wraps the handle that native code returns.
    */
   public CoreArray getParameterInfos() {
      return CoreArray.createFromHandle(nativeGetParameterInfos(this.getHandle()));
   }

   public String getURL() {
      byte[] bytes = nativeGetURL(this.getHandle());
      String url;
      if (bytes != null) {
         url = new String(bytes, StandardCharsets.UTF_8);
      } else {
         url = null;
      }

      return url;
   }
}
