/*
 * Wraps a native geotrigger feed by handle. createFromHandle reads the native object type and
 * builds the location feed wrapper for the one mapped type, while
 * createCoreGeotriggerFeedFromHandle wraps any handle as this base class. Disposal destroys the
 * native object at most once, through close, dispose or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.io.PrintStream;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreGeotriggerFeed implements Closeable {
   /**
    * Set on first disposal, so the native object is destroyed at most once even if dispose, close
    * and finalize all run.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;

   static {
      ArcGISEnvironment.initialize();
   }

   private static native int nativeGetObjectType(long handle);

   public static native void nativeDestroy(long handle);

   private void disposeInner() {
      if (this.mDisposed.compareAndSet(false, true)) {
         if (this.getHandle() != 0L) {
            nativeDestroy(this.getHandle());
         }

         this.mHandle = 0L;
      }
   }

   /**
    * Zero yields null. Otherwise the new wrapper, whose handle starts at zero, adopts the given
    * handle and destroys it when disposed.
    */
   public static CoreGeotriggerFeed createCoreGeotriggerFeedFromHandle(long handle) {
      CoreGeotriggerFeed feed;
      if (handle == 0L) {
         feed = null;
      } else {
         feed = new CoreGeotriggerFeed();
         if (feed.mHandle != 0L) {
            nativeDestroy(feed.mHandle);
         }

         feed.mHandle = handle;
      }

      return feed;
   }

   // Creates the subclass matching the native object type.
   public static CoreGeotriggerFeed createFromHandle(long handle) {
      // Zero yields null. LOCATIONGEOTRIGGERFEED is the only mapped type. Any other type goes to
      // ErrorReporter.unexpectedValue, and null is returned if that call returns.
      if (handle != 0L) {
         CoreGeotriggerFeedType type = CoreGeotriggerFeedType.fromValue(nativeGetObjectType(handle));
         switch (type) {
            case LOCATIONGEOTRIGGERFEED:
               return CoreLocationGeotriggerFeed.createCoreLocationGeotriggerFeedFromHandle(handle);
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
    * Prints exceptions from disposal to standard error rather than letting them escape, and always
    * calls the superclass finalizer.
    */
   @Override
   public void finalize() throws Throwable {
      try {
         this.disposeInner();
      } catch (Exception e) {
         PrintStream err = System.err;
         StringBuilder message = new StringBuilder();
         message.append("Error - exception thrown in finalizer of CoreGeotriggerFeed.\n");
         message.append(e.getMessage());
         err.println(message.toString());
         e.printStackTrace();
      } finally {
         super.finalize();
      }

   }

   public long getHandle() {
      return this.mHandle;
   }

   /**
    * Queries native code on every call and maps the result with CoreGeotriggerFeedType.fromValue;
    * for example, 0 maps to LOCATIONGEOTRIGGERFEED.
    */
   public CoreGeotriggerFeedType getObjectType() {
      return CoreGeotriggerFeedType.fromValue(nativeGetObjectType(this.getHandle()));
   }
}
