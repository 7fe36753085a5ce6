/*
 * Wraps a native geotrigger by handle and exposes its feed, identifier, name, message expression
 * and requested actions. The setters pass other wrappers' handles, or zero for null, to native
 * code. createFromHandle reads the native object type to pick the fence-geotrigger wrapper,
 * whereas createCoreGeotriggerFromHandle wraps any handle as this base class. The instance id is
 * fetched from native code once and then cached, and disposal destroys the native object at most
 * once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreGeotrigger implements Closeable, CoreInstanceId {
   /**
    * Set on first disposal, so the native object is destroyed at most once across dispose, close
    * and finalize.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   protected long mHandle;
   /**
    * Volatile so a cached id written by one thread is visible to others; null until it is first
    * requested.
    */
   private volatile Long mInstanceId;
   protected long mWeakGlobalReferenceHelper;

   static {
      ArcGISEnvironment.initialize();
   }

   private static native long nativeGetFeed(long handle);

   private static native byte[] nativeGetGeotriggerId(long handle);

   private static native long nativeGetInstanceId(long handle);

   private static native long nativeGetMessageExpression(long handle);

   private static native byte[] nativeGetName(long handle);

   private static native int nativeGetObjectType(long handle);

   private static native long nativeGetRequestedActions(long handle);

   private static native void nativeSetMessageExpression(long handle, long expressionHandle);

   private static native void nativeSetName(long handle, String name);

   private static native void nativeSetRequestedActions(long handle, long vectorHandle);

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
    * Wraps the handle as the base class whatever its native type; zero gives null.
    */
   public static CoreGeotrigger createCoreGeotriggerFromHandle(long handle) {
      CoreGeotrigger geotrigger;
      if (handle == 0L) {
         geotrigger = null;
      } else {
         geotrigger = new CoreGeotrigger();
         if (geotrigger.mHandle != 0L) {
            nativeDestroy(geotrigger.mHandle);
         }

         geotrigger.mHandle = handle;
      }

      return geotrigger;
   }

   // Creates the subclass matching the native object type.
   public static CoreGeotrigger createFromHandle(long handle) {
      // Zero yields null. FENCEGEOTRIGGER is the only mapped type. Any other type goes to
      // ErrorReporter.unexpectedValue, and null is returned if that call returns.
      if (handle != 0L) {
         CoreGeotriggerType type = CoreGeotriggerType.fromValue(nativeGetObjectType(handle));
         switch (type) {
            case FENCEGEOTRIGGER:
               return CoreFenceGeotrigger.createCoreFenceGeotriggerFromHandle(handle);
            default:
               ErrorReporter.unexpectedValue(type);
               return null;
         }
      }

      return null;
   }

   @Override
   public void close() {
      this.dispose();
   }

   public void dispose() {
      this.disposeInner();
   }

   /**
    * Prints exceptions from disposal to standard error instead of propagating them, and always
    * calls the superclass finalizer.
    */
   @Override
   public void finalize() throws Throwable {
      try {
         this.disposeInner();
      } catch (Exception e) {
         PrintStream err = System.err;
         StringBuilder message = new StringBuilder();
         message.append("Error - exception thrown in finalizer of CoreGeotrigger.\n");
         message.append(e.getMessage());
         err.println(message.toString());
         e.printStackTrace();
      } finally {
         super.finalize();
      }

   }

   public CoreGeotriggerFeed getFeed() {
      // Goes through CoreGeotriggerFeed.createFromHandle, so the feed comes back as the wrapper
      // for its native type, or null for a zero handle.
      return CoreGeotriggerFeed.createFromHandle(nativeGetFeed(this.getHandle()));
   }

   public String getGeotriggerId() {
      // Native code returns UTF-8 bytes; null stays null.
      byte[] bytes = nativeGetGeotriggerId(this.getHandle());
      String geotriggerId;
      if (bytes != null) {
         geotriggerId = new String(bytes, StandardCharsets.UTF_8);
      } else {
         geotriggerId = null;
      }

      return geotriggerId;
   }

   public long getHandle() {
      return this.mHandle;
   }

   @Override
   public Long getInstanceId() {
      // Check-then-set without a lock, so two threads may both query native code, and the later
      // write wins. Once cached, the id is returned even after disposal has zeroed the handle.
      if (this.mInstanceId == null) {
         this.mInstanceId = new Long(nativeGetInstanceId(this.getHandle()));
      }

      return this.mInstanceId;
   }

   public CoreArcadeExpression getMessageExpression() {
      return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetMessageExpression(this.getHandle()));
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

   public CoreGeotriggerType getObjectType() {
      return CoreGeotriggerType.fromValue(nativeGetObjectType(this.getHandle()));
   }

   public CoreVector getRequestedActions() {
      return CoreVector.createCoreVectorFromHandle(nativeGetRequestedActions(this.getHandle()));
   }

   /**
    * A null expression is sent to native code as handle zero.
    */
   public void setMessageExpression(CoreArcadeExpression expression) {
      long handle = this.getHandle();
      long expressionHandle;
      if (expression != null) {
         expressionHandle = expression.getHandle();
      } else {
         expressionHandle = 0L;
      }

      nativeSetMessageExpression(handle, expressionHandle);
   }

   public void setName(String name) {
      // The name is passed as a Java String, unlike the getter, which decodes UTF-8 bytes.
      nativeSetName(this.getHandle(), name);
   }

   /**
    * A null vector is sent to native code as handle zero.
    */
   public void setRequestedActions(CoreVector vector) {
      long handle = this.getHandle();
      long vectorHandle;
      if (vector != null) {
         vectorHandle = vector.getHandle();
      } else {
         vectorHandle = 0L;
      }

      nativeSetRequestedActions(handle, vectorHandle);
   }
}
