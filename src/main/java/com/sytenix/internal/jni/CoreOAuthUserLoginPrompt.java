package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class describes a user login event to be handled by an application.
 */
public class CoreOAuthUserLoginPrompt implements Closeable {


   /**
    * Address of the native prompt. Zero once disposed or when never set.
    */
   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   /**
    * Returns a new CoreOAuthUserLoginPrompt wrapping a handle to a native object.
    *
    * @param handle pointer to the native instance
    * @return instance of this class, or null for a zero handle
    */
   public static CoreOAuthUserLoginPrompt createCoreOAuthUserLoginPromptFromHandle(long handle) {
      if (handle == 0) {
         return null;
      }

      CoreOAuthUserLoginPrompt result = new CoreOAuthUserLoginPrompt();

      // Destroys any handle the fresh wrapper already holds, so adopting the given one leaves a
      // single owned native object.
      if (result.mHandle != 0) {
         CoreOAuthUserLoginPrompt.nativeDestroy(result.mHandle);
      }

      result.mHandle = handle;

      return result;
   }

   /**
    * Destroys the native instance once.
    */
   private void disposeInner() {

      // Only the first of any number of dispose, close or finalize calls destroys the native
      // prompt. The rest do nothing.
      if (mDisposed.compareAndSet(false, true)) {
         long handle = getHandle();

         if (handle != 0) {
            nativeDestroy(handle);
         }

         // Reset so that later respond or getter calls send zero instead of the freed address.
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
         // Exceptions from disposal are printed rather than rethrown, and super.finalize runs in
         // every case.
         disposeInner();
      }
      catch (Exception exception)
      {
         System.err.println("Error - exception thrown in finalizer of CoreOAuthUserLoginPrompt.\n" + exception.getMessage());
         exception.printStackTrace();
      }
      finally
      {
         super.finalize();
      }
   }
   /**
    *
    * @return String.
    */
   public String getAuthorizeURL() {

      byte[] nativeOutput = CoreOAuthUserLoginPrompt.nativeGetAuthorizeURL(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   /**
    *
    * @return Object
    */
   public Object getContext() {

      // The object from native code is returned as is, with no type conversion.
      Object nativeOutput = CoreOAuthUserLoginPrompt.nativeGetContext(getHandle());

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
    * @return bool
    */
   public boolean getPreferPrivateWebBrowserSession() {

      boolean nativeOutput = CoreOAuthUserLoginPrompt.nativeGetPreferPrivateWebBrowserSession(getHandle());

      return nativeOutput;
   }
   /**
    *
    * @return String.
    */
   public String getRedirectURL() {

      byte[] nativeOutput = CoreOAuthUserLoginPrompt.nativeGetRedirectURL(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   /**
    * Respond to the login event.
    *
    * @param oAuthResponse string
    */
   public void respond(String oAuthResponse) {

      // The response string goes to native code unchanged. After dispose this call sends handle
      // zero.
      CoreOAuthUserLoginPrompt.nativeRespond(getHandle(), oAuthResponse);
   }
   /**
    * Respond with an error from user login.
    *
    * @param context error object
    */
   public void respondWithError(Object context) {

      // The error object is passed through without conversion. Like respond, it uses whatever
      // handle the wrapper holds at the time.
      CoreOAuthUserLoginPrompt.nativeRespondWithError(getHandle(), context);
   }
   public static native void nativeDestroy(long handle);
   private static native byte[] nativeGetAuthorizeURL(long handle);
   private static native Object nativeGetContext(long handle);
   private static native boolean nativeGetPreferPrivateWebBrowserSession(long handle);
   private static native byte[] nativeGetRedirectURL(long handle);
   private static native void nativeRespond(long handle, String more);
   private static native void nativeRespondWithError(long handle, Object more);


   static {

      // Runs once when the class is initialized, before any native method of this class is used.
      ArcGISEnvironment.initialize();
   }
}
