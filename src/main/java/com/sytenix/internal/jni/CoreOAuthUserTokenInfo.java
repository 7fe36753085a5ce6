package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Token information of an OAuth user credential.
 */
public class CoreOAuthUserTokenInfo implements Closeable {


   /**
    * Address of the native token info. Zero once disposed.
    */
   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   /**
    * Returns a new CoreOAuthUserTokenInfo wrapping a handle to a native object.
    *
    * @param handle pointer to the native instance
    * @return instance of this class, or null for a zero handle
    */
   public static CoreOAuthUserTokenInfo createCoreOAuthUserTokenInfoFromHandle(long handle) {
      if (handle == 0) {
         return null;
      }

      CoreOAuthUserTokenInfo result = new CoreOAuthUserTokenInfo();

      // A handle already held by the fresh wrapper is destroyed first, so only the given one stays
      // owned.
      if (result.mHandle != 0) {
         CoreOAuthUserTokenInfo.nativeDestroy(result.mHandle);
      }

      // Ownership passes to the wrapper, which destroys the handle on dispose.
      result.mHandle = handle;

      return result;
   }

   /**
    * Destroys the native instance once.
    */
   private void disposeInner() {

      // Only the first caller runs the destruction. Later or concurrent calls return at once.
      if (mDisposed.compareAndSet(false, true)) {
         long handle = getHandle();

         if (handle != 0) {
            nativeDestroy(handle);
         }

         // Reset after destruction so getters afterward send zero.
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
   /**
    *
    * @param other OAuthUserTokenInfo
    */
   public boolean equals(CoreOAuthUserTokenInfo other) {

      // This is an overload, so equals(Object) stays identity-based. A null argument is sent as
      // handle zero.
      boolean nativeOutput = CoreOAuthUserTokenInfo.nativeEquals(getHandle(), other != null ? other.getHandle() : 0L);

      return nativeOutput;
   }
   @Override
   public void finalize()
         throws Throwable {

      try
      {
         // Exceptions are printed and swallowed, and super.finalize always runs afterward.
         disposeInner();
      }
      catch (Exception exception)
      {
         System.err.println("Error - exception thrown in finalizer of CoreOAuthUserTokenInfo.\n" + exception.getMessage());
         exception.printStackTrace();
      }
      finally
      {
         super.finalize();
      }
   }
   /**
    *
    * @return access token
    */
   public String getAccessToken() {

      byte[] nativeOutput = CoreOAuthUserTokenInfo.nativeGetAccessToken(getHandle());

      // Decoded as UTF-8. A null result from native code stays null.
      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   /**
    *
    * @return Token expiration date.
    */
   public CoreDateTime getExpirationDate() {

      long nativeOutput = CoreOAuthUserTokenInfo.nativeGetExpirationDate(getHandle());

      // Each call creates a new CoreDateTime wrapper that owns its handle. The result is null when
      // native code returns zero.
      return CoreDateTime.createCoreDateTimeFromHandle(nativeOutput);
   }
   /**
    * Returns the internal handle for this object.
    */
   public long getHandle() {

      return mHandle;
   }
   /**
    *
    * @return True if SSL is required
    */
   public boolean getIsSSLRequired() {

      boolean nativeOutput = CoreOAuthUserTokenInfo.nativeGetIsSSLRequired(getHandle());

      return nativeOutput;
   }
   /**
    *
    * @return Refresh token
    */
   public String getRefreshToken() {

      byte[] nativeOutput = CoreOAuthUserTokenInfo.nativeGetRefreshToken(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   public CoreDateTime getRefreshTokenExchangeDate() {

      long nativeOutput = CoreOAuthUserTokenInfo.nativeGetRefreshTokenExchangeDate(getHandle());

      return CoreDateTime.createCoreDateTimeFromHandle(nativeOutput);
   }
   /**
    *
    * @return Refresh token expiration date
    */
   public CoreDateTime getRefreshTokenExpirationDate() {

      long nativeOutput = CoreOAuthUserTokenInfo.nativeGetRefreshTokenExpirationDate(getHandle());

      return CoreDateTime.createCoreDateTimeFromHandle(nativeOutput);
   }
   /**
    * The hash code for the object.
    * @return Hash code as a long value.
    */
   public long hash() {

      // The long value from native code is separate from hashCode, which is not overridden here.
      long nativeOutput = CoreOAuthUserTokenInfo.nativeHash(getHandle());

      return nativeOutput;
   }
   public static native void nativeDestroy(long handle);
   private static native boolean nativeEquals(long handle, long other);
   private static native byte[] nativeGetAccessToken(long handle);
   private static native long nativeGetExpirationDate(long handle);
   private static native boolean nativeGetIsSSLRequired(long handle);
   private static native byte[] nativeGetRefreshToken(long handle);
   private static native long nativeGetRefreshTokenExchangeDate(long handle);
   private static native long nativeGetRefreshTokenExpirationDate(long handle);
   private static native long nativeHash(long handle);


   static {

      // Runs once when the class is initialized, before any native method here is called.
      ArcGISEnvironment.initialize();
   }
}
