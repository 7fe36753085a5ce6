package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An OAuth prompt for signing out.
 */
public class CoreOAuthUserLogoutPrompt implements Closeable {


   /**
    * Address of the native logout prompt. Zero after disposal.
    */
   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   /**
    * Returns a new CoreOAuthUserLogoutPrompt wrapping a handle to a native object.
    *
    * @param handle pointer to the native instance
    * @return instance of this class, or null for a zero handle
    */
   public static CoreOAuthUserLogoutPrompt createCoreOAuthUserLogoutPromptFromHandle(long handle) {
      if (handle == 0) {
         return null;
      }

      CoreOAuthUserLogoutPrompt result = new CoreOAuthUserLogoutPrompt();

      // Releases any handle the new wrapper already holds before adopting the given one.
      if (result.mHandle != 0) {
         CoreOAuthUserLogoutPrompt.nativeDestroy(result.mHandle);
      }

      // The wrapper now owns this handle and frees it on dispose or finalization.
      result.mHandle = handle;

      return result;
   }

   /**
    * Destroys the native instance once.
    */
   private void disposeInner() {

      // The atomic flag makes destruction happen once, even when dispose and the finalizer run on
      // different threads.
      if (mDisposed.compareAndSet(false, true)) {
         long handle = getHandle();

         if (handle != 0) {
            nativeDestroy(handle);
         }

         // Cleared so later calls never reuse the freed address.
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
         // Failures are reported to standard error and not rethrown, so finalization continues
         // into super.finalize.
         disposeInner();
      }
      catch (Exception exception)
      {
         System.err.println("Error - exception thrown in finalizer of CoreOAuthUserLogoutPrompt.\n" + exception.getMessage());
         exception.printStackTrace();
      }
      finally
      {
         super.finalize();
      }
   }
   /**
    *
    * @return Object
    */
   public Object getContext() {

      // Returned as provided by native code, without conversion.
      Object nativeOutput = CoreOAuthUserLogoutPrompt.nativeGetContext(getHandle());

      return nativeOutput;
   }
   /**
    * Returns the internal handle for this object.
    */
   public long getHandle() {

      return mHandle;
   }
   /**
    *
    * @return String.
    */
   public String getLogoutURL() {

      byte[] nativeOutput = CoreOAuthUserLogoutPrompt.nativeGetLogoutURL(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   /**
    *
    * @return String
    */
   public String getRedirectURL() {

      byte[] nativeOutput = CoreOAuthUserLogoutPrompt.nativeGetRedirectURL(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   /**
    * Respond with an error from user logout.
    *
    * @param context error object
    */
   public void respondWithError(Object context) {

      // The error object goes to native code unchanged.
      CoreOAuthUserLogoutPrompt.nativeRespondWithError(getHandle(), context);
   }
   /**
    * Respond with logout status
    *
    * @param loggedOut true if logged out successfully
    */
   public void respondWithLogoutStatus(boolean loggedOut) {

      // The boolean is forwarded as is. True reports a successful logout.
      CoreOAuthUserLogoutPrompt.nativeRespondWithLogoutStatus(getHandle(), loggedOut);
   }
   public static native void nativeDestroy(long handle);
   private static native Object nativeGetContext(long handle);
   private static native byte[] nativeGetLogoutURL(long handle);
   private static native byte[] nativeGetRedirectURL(long handle);
   private static native void nativeRespondWithError(long handle, Object context);
   private static native void nativeRespondWithLogoutStatus(long handle, boolean more);


   static {

      // Runs once when the class is initialized, ahead of any native call from this class.
      ArcGISEnvironment.initialize();
   }
}
