package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

/**
 * Wraps one native handle, which dispose, close or the finalizer releases exactly once.
 */
public class CoreServiceDocumentInfo implements java.io.Closeable {
   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;
   static {
      // Runs at class initialization, before any native method of this class is reached.
      ArcGISEnvironment.initialize();
   }
   
   /**
    * Creates CoreServiceDocumentInfo from a native handle.
    * 
    * @param handle native handle
    * 
    * @return CoreServiceDocumentInfo
    */
   public static CoreServiceDocumentInfo createCoreServiceDocumentInfoFromHandle(final long handle) {
      // Zero gives null. A nonzero handle is owned by the returned wrapper from then on.
      if (handle != 0) {
         final CoreServiceDocumentInfo ret = new CoreServiceDocumentInfo();
         // Frees any handle the constructor may have produced before the given one replaces it.
         if (ret.mHandle != 0) {
            nativeDestroy(ret.mHandle);
         }
         ret.mHandle = handle;
         return ret;
      }
      return null;
   }
   
   private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
   
   private void disposeInner() {
      // compareAndSet lets only the first of dispose, close and finalize call nativeDestroy. Later
      // calls do nothing.
      if (mDisposed.compareAndSet(false, true)) {
         if (getHandle() != 0) {
            nativeDestroy(getHandle());
         }
         // After disposal every getter sends 0 to native code.
         mHandle = 0;
      }
   }
   
   @Override
   public void close() {
      dispose();
   }
   
   
   /**
    * Releases memory owned by CoreServiceDocumentInfo. Should be called when the
    * CoreServiceDocumentInfo is no longer required. The call is ignored if memory
    * has already been released.
    */
   public void dispose() {
      disposeInner();
   }
   
   @Override
   public void finalize() throws Throwable {
      // A failure during disposal is printed and swallowed, so super.finalize still runs.
      try {
         disposeInner();
      }
      catch (Exception e) {
         System.err.println("Error - exception thrown in finalizer of CoreServiceDocumentInfo.\n" + e.getMessage());
         e.printStackTrace();
      }
      finally {
         super.finalize();
      }
   }
   
   /**
    * gets the antialiasing mode to be used for rendering graphical elements.
    * 
    * @return the antialiasing mode to be used for rendering graphical elements
    */
   public CoreAntialiasingMode getAntialiasingMode() {
      return CoreAntialiasingMode.fromValue(nativeGetAntialiasingMode(getHandle()));
   }
   
   /**
    * gets the author information contained inside of the service.
    * 
    * @return the author information contained inside of the service
    */
   public String getAuthor() {
      // UTF-8 bytes from native code. Null stays null and an empty array becomes an empty string.
      // The same holds for the other string getters.
      final byte[] bs = nativeGetAuthor(getHandle());
      if (bs != null) {
         return new String(bs, java.nio.charset.StandardCharsets.UTF_8);
      }
      return null;
   }
   
   /**
    * gets the category or categories contained inside of the service.
    * 
    * @return the category or categories contained inside of the service
    */
   public String getCategory() {
      final byte[] bs = nativeGetCategory(getHandle());
      if (bs != null) {
         return new String(bs, java.nio.charset.StandardCharsets.UTF_8);
      }
      return null;
   }
   
   /**
    * gets the comments contained inside of the service.
    * 
    * @return the comments contained inside of the service
    */
   public String getComments() {
      final byte[] bs = nativeGetComments(getHandle());
      if (bs != null) {
         return new String(bs, java.nio.charset.StandardCharsets.UTF_8);
      }
      return null;
   }
   
   
   /**
    * Native handle
    * 
    * @return handle
    */
   public long getHandle() {
      return mHandle;
   }
   
   /**
    * gets the keyword or keywords contained inside of the service.
    * 
    * @return the keyword or keywords contained inside of the service
    */
   public CoreArray getKeywords() {
      return CoreArray.createFromHandle(nativeGetKeywords(getHandle()));
   }
   
   /**
    * gets the subject held within the service.
    * 
    * @return the subject held within the service
    */
   public String getSubject() {
      final byte[] bs = nativeGetSubject(getHandle());
      if (bs != null) {
         return new String(bs, java.nio.charset.StandardCharsets.UTF_8);
      }
      return null;
   }
   
   /**
    * gets the text antialiasing mode to be used for rendering text.
    * 
    * @return the text antialiasing mode to be used for rendering text
    */
   public CoreTextAntialiasingMode getTextAntialiasingMode() {
      return CoreTextAntialiasingMode.fromValue(nativeGetTextAntialiasingMode(getHandle()));
   }
   
   /**
    * gets the title held inside of the service.
    * 
    * @return the title held inside of the service
    */
   public String getTitle() {
      final byte[] bs = nativeGetTitle(getHandle());
      if (bs != null) {
         return new String(bs, java.nio.charset.StandardCharsets.UTF_8);
      }
      return null;
   }
   
   
   /**
    * Disposes native object Do not use this function directly. Call dispose() instead.
    */
   public static native void nativeDestroy(long handle);
   private static native int nativeGetAntialiasingMode(long handle);
   private static native byte[] nativeGetAuthor(long handle);
   private static native byte[] nativeGetCategory(long handle);
   private static native byte[] nativeGetComments(long handle);
   private static native long nativeGetKeywords(long handle);
   private static native byte[] nativeGetSubject(long handle);
   private static native int nativeGetTextAntialiasingMode(long handle);
   private static native byte[] nativeGetTitle(long handle);
   


}
