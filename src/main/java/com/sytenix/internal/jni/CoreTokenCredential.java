/*
 * Wraps a native token credential. Static methods pass user name, password, expiration and either
 * a URL, a challenge handle or neither to native code, and each returns a CoreTask wrapping the
 * handle it gets back. Instances read the expiration interval and request token info through the
 * inherited handle.
 */
package com.sytenix.internal.jni;

public class CoreTokenCredential extends CoreArcGISCredential {

  public static CoreTask createAsync(String userName, String password, String tokenAuthenticationUrl, int expiration) {
    CoreTask result = CoreTask.createCoreTaskFromHandle(nativeCreateAsync(userName, password, tokenAuthenticationUrl, expiration));
    return result;
  }

  public static CoreTokenCredential createCoreTokenCredentialFromHandle(long nativeHandle) {
    CoreTokenCredential returnValue = null;
    // A zero handle yields null. Otherwise any handle the new instance already holds is released
    // through CoreArcGISCredential.nativeDestroy before nativeHandle is stored, so the wrapper
    // then owns the given handle.
    if (nativeHandle != 0) {
      returnValue = new CoreTokenCredential();
      if (returnValue.mHandle != 0) {
        CoreArcGISCredential.nativeDestroy(returnValue.mHandle);
      }
      returnValue.mHandle = nativeHandle;
    }
    return returnValue;
  }

  public static CoreTask createNetworkSecuredAsync(String userName, String password, int expiration) {
    CoreTask result = CoreTask.createCoreTaskFromHandle(nativeCreateNetworkSecuredAsync(userName, password, expiration));
    return result;
  }

  public static CoreTask createWithChallengeAsync(CoreArcGISAuthenticationChallenge challenge, String userName, String password, int expiration) {
    // A null challenge reaches native code as handle 0.
    CoreTask result = CoreTask.createCoreTaskFromHandle(nativeCreateWithChallengeAsync(challenge != null ? challenge.getHandle() : 0L, userName, password, expiration));
    return result;
  }

  public int getTokenExpirationInterval() {
    int result = nativeGetTokenExpirationInterval(getHandle());
    return result;
  }

  public CoreTask getTokenInfoAsync() {
    // Token info comes back wrapped in a CoreTask rather than as a value.
    CoreTask result = CoreTask.createCoreTaskFromHandle(nativeGetTokenInfoAsync(getHandle()));
    return result;
  }

  /**
   * Private, so instances come only from createCoreTokenCredentialFromHandle.
   */
  private CoreTokenCredential() {
  }

  private static native long nativeCreateAsync(String userName, String password, String tokenAuthenticationUrl, int expiration);

  private static native long nativeCreateNetworkSecuredAsync(String userName, String password, int expiration);

  private static native long nativeCreateWithChallengeAsync(long challenge, String userName, String password, int expiration);

  private static native int nativeGetTokenExpirationInterval(long handle);

  private static native long nativeGetTokenInfoAsync(long handle);

}
