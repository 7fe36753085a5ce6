package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Basic information about an OGC feature collection.
 */
public class CoreOGCFeatureCollectionInfo implements Closeable, CoreInstanceId {


   /**
    * Address of the native collection info. Zero after disposal.
    */
   protected long mHandle;
   /**
    * Cached id from native code. It is volatile so a value written by one thread is seen by
    * others.
    */
   private volatile Long mInstanceId;
   protected long mWeakGlobalReferenceHelper;
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   /**
    * Returns a new CoreOGCFeatureCollectionInfo wrapping a handle to a native object.
    *
    * @param handle pointer to the native instance
    * @return instance of this class, or null for a zero handle
    */
   public static CoreOGCFeatureCollectionInfo createCoreOGCFeatureCollectionInfoFromHandle(long handle) {
      if (handle == 0) {
         return null;
      }

      CoreOGCFeatureCollectionInfo result = new CoreOGCFeatureCollectionInfo();

      // A handle already held by the fresh wrapper is destroyed before the given one is adopted.
      if (result.mHandle != 0) {
         CoreOGCFeatureCollectionInfo.nativeDestroy(result.mHandle);
      }

      result.mHandle = handle;

      return result;
   }

   /**
    * Destroys the native instance once.
    */
   private void disposeInner() {

      // The atomic flag lets destruction run only once across dispose, close and the finalizer.
      if (mDisposed.compareAndSet(false, true)) {
         long handle = getHandle();

         if (handle != 0) {
            nativeDestroy(handle);
         }

         // Cleared so later calls send zero and not the freed address.
         mHandle = 0;
      }
   }

   @Override
   public void close() {

      dispose();
   }
   /**
    * Disconnects the native instance from the Java wrapper instance.
    */
   public void dispose() {

      disposeInner();
   }
   @Override
   public void finalize()
         throws Throwable {

      try
      {
         // Errors in disposal are printed, not rethrown, and super.finalize always follows.
         disposeInner();
      }
      catch (Exception exception)
      {
         System.err.println("Error - exception thrown in finalizer of CoreOGCFeatureCollectionInfo.\n" + exception.getMessage());
         exception.printStackTrace();
      }
      finally
      {
         super.finalize();
      }
   }
   /**
    * The collection ID for the Feature Collection.
    *
    * @return Collection identifier
    */
   public String getCollectionId() {

      byte[] nativeOutput = CoreOGCFeatureCollectionInfo.nativeGetCollectionId(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   /**
    * The description for the Feature Collection.
    *
    * @return Description
    */
   public String getDescription() {

      byte[] nativeOutput = CoreOGCFeatureCollectionInfo.nativeGetDescription(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   public CoreEnvelope getExtent() {

      long nativeOutput = CoreOGCFeatureCollectionInfo.nativeGetExtent(getHandle());

      // A new envelope wrapper is returned on each call, or null for a zero handle.
      return CoreEnvelope.createCoreEnvelopeFromHandle(nativeOutput);
   }
   /**
    * Returns the internal handle for this object.
    */
   public long getHandle() {

      return mHandle;
   }
   /**
    * Returns the instance id for the object, fetched once from native code.
    */
   @Override
   public Long getInstanceId() {

      // Lazily fetched without locking. Racing callers may each call native code, and the last
      // write is kept.
      if (mInstanceId == null) {
         mInstanceId = new Long(CoreOGCFeatureCollectionInfo.nativeGetInstanceId(getHandle()));
      }

      return mInstanceId;
   }
   /**
    * The title for the Feature Collection.
    *
    * @return Title
    */
   public String getTitle() {

      byte[] nativeOutput = CoreOGCFeatureCollectionInfo.nativeGetTitle(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   public static native void nativeDestroy(long handle);
   private static native byte[] nativeGetCollectionId(long handle);
   private static native byte[] nativeGetDescription(long handle);
   private static native long nativeGetExtent(long handle);
   private static native long nativeGetInstanceId(long handle);
   private static native byte[] nativeGetTitle(long handle);


   static {

      ArcGISEnvironment.initialize();
   }
}
