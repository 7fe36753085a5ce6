package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Wrapper around a native OAuth user credential.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class CoreOAuthUserCredential extends CoreArcGISCredential {


   /**
    * Returns a new CoreOAuthUserCredential wrapping a handle to a native object.
    *
    * @param handle pointer to the native instance
    * @return instance of this class, or null for a zero handle
    */
   public static CoreOAuthUserCredential createCoreOAuthUserCredentialFromHandle(long handle) {
      if (handle == 0) {
         return null;
      }

      CoreOAuthUserCredential result = new CoreOAuthUserCredential();

      // The superclass constructor may already have set a handle. That handle is destroyed through
      // the base class before the given one is adopted.
      if (result.mHandle != 0) {
         CoreArcGISCredential.nativeDestroy(result.mHandle);
      }

      result.mHandle = handle;

      return result;
   }

   /**
    * @param configuration OAuthUserConfiguration used to create the OAuthUserCredential.
    * @return Task
    */
   public static CoreTask createAsync(CoreOAuthUserConfiguration configuration) {

      // A null configuration is sent as handle zero. The task wrapper is null when native code
      // returns zero.
      long nativeOutput = CoreOAuthUserCredential.nativeCreateAsync(configuration != null ? configuration.getHandle() : 0L);

      return CoreTask.createCoreTaskFromHandle(nativeOutput);
   }

   /**
    * @param configuration OAuthUserConfiguration
    * @param context login context
    * @return Task
    */
   public static CoreTask createWithLoginContextAsync(CoreOAuthUserConfiguration configuration, Object context) {

      // The context object is passed to native code as a plain Java object without conversion. A
      // null configuration becomes handle zero.
      long nativeOutput = CoreOAuthUserCredential.nativeCreateWithLoginContextAsync(configuration != null ? configuration.getHandle() : 0L, context);

      return CoreTask.createCoreTaskFromHandle(nativeOutput);
   }
   /**
    *
    * @return String
    */
   public String getAuthorizationCode() {

      byte[] nativeOutput = CoreOAuthUserCredential.nativeGetAuthorizationCode(getHandle());

      return nativeOutput == null ? null : new String(nativeOutput, StandardCharsets.UTF_8);
   }
   /**
    *
    * @return OAuthUserConfiguration
    */
   public CoreOAuthUserConfiguration getConfiguration() {

      long nativeOutput = CoreOAuthUserCredential.nativeGetConfiguration(getHandle());

      // Each call returns a new wrapper that owns its own handle, and the caller must dispose it.
      // Wrappers from separate calls do not share disposal state.
      return CoreOAuthUserConfiguration.createCoreOAuthUserConfigurationFromHandle(nativeOutput);
   }
   /**
    *
    * @return Task
    */
   public CoreTask getTokenInfoAsync() {

      long nativeOutput = CoreOAuthUserCredential.nativeGetTokenInfoAsync(getHandle());

      return CoreTask.createCoreTaskFromHandle(nativeOutput);
   }
   /**
    *
    * @return Task
    */
   public CoreTask revokeTokenAsync() {

      long nativeOutput = CoreOAuthUserCredential.nativeRevokeTokenAsync(getHandle());

      return CoreTask.createCoreTaskFromHandle(nativeOutput);
   }
   /**
    * Private, so instances come only from createCoreOAuthUserCredentialFromHandle.
    */
   private CoreOAuthUserCredential() {

   }
   private static native long nativeCreateAsync(long configuration);
   private static native long nativeCreateWithLoginContextAsync(long configuration, Object context);
   private static native byte[] nativeGetAuthorizationCode(long handle);
   private static native long nativeGetConfiguration(long handle);
   private static native long nativeGetTokenInfoAsync(long handle);
   private static native long nativeRevokeTokenAsync(long handle);
}
