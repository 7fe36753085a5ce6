/*
 * Wraps a native OAuth user configuration that lives behind the long handle in mHandle. Instances
 * come from the ten-argument constructor through nativeCreate, from fromJSON, or from
 * createCoreOAuthUserConfigurationFromHandle around a handle obtained elsewhere. Each accessor
 * passes the handle to a static native method and converts the result: UTF-8 byte arrays become
 * Strings, an int becomes a CoreUserInterfaceStyle, and returned handles are wrapped as
 * CoreDictionary objects. close, dispose and finalize all go through disposeInner, so the native
 * object is destroyed at most once, after which the handle reads as zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wrapper around a native OAuth user configuration.
 */
public class CoreOAuthUserConfiguration implements Closeable, CoreJSONSerializable {


   /**
    * Zero means this wrapper holds no native object, either because it was never set or because
    * disposeInner has cleared it.
    */
   protected long mHandle;
   protected long mWeakGlobalReferenceHelper;
   /**
    * Guards disposeInner so that concurrent or repeated close, dispose and finalize calls destroy
    * the handle no more than once.
    */
   private final AtomicBoolean mDisposed = new AtomicBoolean(false);
   /**
    * Returns a new CoreOAuthUserConfiguration wrapping a handle to a native object.
    *
    * @param handle pointer to the native instance
    * @return instance of this class, or null for a zero handle
    */
   public static CoreOAuthUserConfiguration createCoreOAuthUserConfigurationFromHandle(long handle) {
      // A zero handle from native code yields null rather than a wrapper around nothing, so
      // callers such as fromJSON must null-check.
      if (handle == 0) {
         return null;
      }

      CoreOAuthUserConfiguration result = new CoreOAuthUserConfiguration();

      // The no-argument constructor does not set mHandle, so here it is still zero and no destroy
      // happens before the given handle is stored.
      if (result.mHandle != 0) {
         CoreOAuthUserConfiguration.nativeDestroy(result.mHandle);
      }

      // The wrapper takes over the handle, and disposing the wrapper later passes this handle to
      // nativeDestroy.
      result.mHandle = handle;

      return result;
   }

   /**
    * Destroys the native instance once.
    */
   private void disposeInner() {

      // Only the first caller to flip the flag from false to true runs the body. For example,
      // close followed by finalize destroys once, and the finalize call does nothing.
      if (mDisposed.compareAndSet(false, true)) {
         long handle = getHandle();

         if (handle != 0) {
            nativeDestroy(handle);
         }

         // Cleared even when the handle was already zero, so getHandle reports zero for every
         // later caller.
         mHandle = 0;
      }
   }

   /**
    * Creates a new CoreOAuthUserConfiguration from json.
    *
    * @param json JSON string.
    */
   public static CoreOAuthUserConfiguration fromJSON(String json) {

      // When native parsing returns zero, the factory below turns it into a null result.
      long nativeOutput = nativeFromJSON(json);

      return CoreOAuthUserConfiguration.createCoreOAuthUserConfigurationFromHandle(nativeOutput);
   }
   /**
    * @return {@code true} if this configuration can be used for the given URL.
    *
    * @param more URL to check
    */
   @SuppressWarnings("BooleanMethodIsAlwaysInverted")
   public boolean canBeUsedForURL(String more) {

      boolean nativeOutput = CoreOAuthUserConfiguration.nativeCanBeUsedForURL(getHandle(), more);

      return nativeOutput;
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
    * @param other OAuthUserConfiguration
    */
   public boolean equals(CoreOAuthUserConfiguration other) {

      // A null argument is sent as handle 0L. Because the parameter type is
      // CoreOAuthUserConfiguration, this overloads rather than overrides Object.equals, so calls
      // through an Object reference use identity.
      boolean nativeOutput = CoreOAuthUserConfiguration.nativeEquals(getHandle(), other != null ? other.getHandle() : 0L);

      return nativeOutput;
   }
   @Override
   public void finalize()
         throws Throwable {

      // Any Exception from disposal is printed to standard error instead of propagating, and the
      // finally block still runs super.finalize.
      try
      {
         disposeInner();
      }
      catch (Exception exception)
      {
         System.err.println("Error - exception thrown in finalizer of CoreOAuthUserConfiguration.\n" + exception.getMessage());
         exception.printStackTrace();
      }
      finally
      {
         super.finalize();
      }
   }
   /**
    *
    * @return (string)
    */
   public String getClientId() {

      byte[] nativeOutput = CoreOAuthUserConfiguration.nativeGetClientId(getHandle());

      // A null array from native code stays null. Otherwise the bytes are decoded as UTF-8, the
      // same conversion every String getter and toJSON use.
      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   /**
    * The culture name.
    *
    * @return String.
    */
   public String getCulture() {

      byte[] nativeOutput = CoreOAuthUserConfiguration.nativeGetCulture(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   public int getFederatedTokenExpirationInterval() {

      int nativeOutput = CoreOAuthUserConfiguration.nativeGetFederatedTokenExpirationInterval(getHandle());

      return nativeOutput;
   }
   /**
    * Returns the internal handle for this object.
    */
   public long getHandle() {

      return mHandle;
   }
   /**
    * Returns the portal URL.
    *
    * @return PortalURL
    */
   public String getPortalURL() {

      byte[] nativeOutput = CoreOAuthUserConfiguration.nativeGetPortalURL(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   /**
    * @return {@code true} if a private web browser session is preferred.
    */
   public boolean getPreferPrivateWebBrowserSession() {

      boolean nativeOutput = CoreOAuthUserConfiguration.nativeGetPreferPrivateWebBrowserSession(getHandle());

      return nativeOutput;
   }
   /**
    * @return redirect URL.
    */
   public String getRedirectURL() {

      byte[] nativeOutput = CoreOAuthUserConfiguration.nativeGetRedirectURL(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   public int getRefreshTokenExchangeInterval() {

      int nativeOutput = CoreOAuthUserConfiguration.nativeGetRefreshTokenExchangeInterval(getHandle());

      return nativeOutput;
   }
   public int getRefreshTokenExpirationInterval() {

      int nativeOutput = CoreOAuthUserConfiguration.nativeGetRefreshTokenExpirationInterval(getHandle());

      return nativeOutput;
   }
   public boolean getShowCancelButton() {

      boolean nativeOutput = CoreOAuthUserConfiguration.nativeGetShowCancelButton(getHandle());

      return nativeOutput;
   }
   @Override
   public CoreDictionary getUnknownJSON() {

      // The returned handle is wrapped by the CoreDictionary factory.
      long nativeOutput = CoreOAuthUserConfiguration.nativeGetUnknownJSON(getHandle());

      return CoreDictionary.createCoreDictionaryFromHandle(nativeOutput);
   }
   @Override
   public CoreDictionary getUnsupportedJSON() {

      long nativeOutput = CoreOAuthUserConfiguration.nativeGetUnsupportedJSON(getHandle());

      return CoreDictionary.createCoreDictionaryFromHandle(nativeOutput);
   }
   public CoreUserInterfaceStyle getUserInterfaceStyle() {

      int nativeOutput = CoreOAuthUserConfiguration.nativeGetUserInterfaceStyle(getHandle());

      // The native int code is mapped back to the enum constant through fromValue.
      return CoreUserInterfaceStyle.fromValue(nativeOutput);
   }
   /**
    * The hash code for the object.
    * @return Hash code as a long value.
    */
   public long hash() {

      long nativeOutput = CoreOAuthUserConfiguration.nativeHash(getHandle());

      return nativeOutput;
   }
   @Override
   public String toJSON() {

      byte[] nativeOutput = CoreOAuthUserConfiguration.nativeToJSON(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   /**
    * Leaves mHandle at zero. The FromHandle factory relies on this before it assigns the real
    * handle.
    */
   public CoreOAuthUserConfiguration() {

   }
   /**
    * userInterfaceStyle must not be null, because getValue is called on it before nativeCreate and
    * a null value would throw NullPointerException.
    */
   public CoreOAuthUserConfiguration(String portalUrl, String clientId, String redirectUrl, String culture, int refreshTokenExpirationInterval, int refreshTokenExchangeInterval, int federatedTokenExpirationInterval, boolean preferPrivateWebBrowserSession, CoreUserInterfaceStyle userInterfaceStyle, boolean showCancelButton) {

      mHandle = nativeCreate(portalUrl, clientId, redirectUrl, culture, refreshTokenExpirationInterval, refreshTokenExchangeInterval, federatedTokenExpirationInterval, preferPrivateWebBrowserSession, userInterfaceStyle.getValue(), showCancelButton);
   }
   private static native boolean nativeCanBeUsedForURL(long handle, String more);
   private static native long nativeCreate(String portalUrl, String clientId, String redirectUrl, String culture, int refreshTokenExpirationInterval, int refreshTokenExchangeInterval, int federatedTokenExpirationInterval, boolean preferPrivateWebBrowserSession, int userInterfaceStyle, boolean showCancelButton);
   public static native void nativeDestroy(long handle);
   private static native boolean nativeEquals(long handle, long other);
   private static native long nativeFromJSON(String json);
   private static native byte[] nativeGetClientId(long handle);
   private static native byte[] nativeGetCulture(long handle);
   private static native int nativeGetFederatedTokenExpirationInterval(long handle);
   private static native byte[] nativeGetPortalURL(long handle);
   private static native boolean nativeGetPreferPrivateWebBrowserSession(long handle);
   private static native byte[] nativeGetRedirectURL(long handle);
   private static native int nativeGetRefreshTokenExchangeInterval(long handle);
   private static native int nativeGetRefreshTokenExpirationInterval(long handle);
   private static native boolean nativeGetShowCancelButton(long handle);
   private static native long nativeGetUnknownJSON(long handle);
   private static native long nativeGetUnsupportedJSON(long handle);
   private static native int nativeGetUserInterfaceStyle(long handle);
   private static native long nativeHash(long handle);
   private static native byte[] nativeToJSON(long handle);


   static {

      // Runs once when the class is initialized, which happens before any constructor or static
      // method here can call a native method.
      ArcGISEnvironment.initialize();
   }
}
