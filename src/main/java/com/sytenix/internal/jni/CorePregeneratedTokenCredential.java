/*
 * Wraps a native pregenerated-token credential that is built from a service URL, a token-info
 * object and a username, and keeps only the returned handle. Reading the token info makes another
 * native call and wraps the handle it gets back.
 */
package com.sytenix.internal.jni;

public class CorePregeneratedTokenCredential extends CoreArcGISCredential {
  /**
   * Adopts an existing native handle. A handle of 0 gives null; otherwise an empty object is made,
   * any handle it already holds is destroyed through the parent class's nativeDestroy, and the
   * given handle replaces it.
   */
  public static CorePregeneratedTokenCredential createCorePregeneratedTokenCredentialFromHandle(long nativeHandle) {
    if (nativeHandle != 0) {
      CorePregeneratedTokenCredential obj = new CorePregeneratedTokenCredential();
      if (obj.mHandle != 0) {
        CoreArcGISCredential.nativeDestroy(obj.mHandle);
      }
      obj.mHandle = nativeHandle;
      return obj;
    }
    return null;
  }

  public CorePregeneratedTokenCredential(String serviceUrl, CoreTokenInfo tokenInfo,
                                         String username) {
    // A null tokenInfo is passed to native code as handle 0.
    mHandle = nativeCreate(serviceUrl,
        tokenInfo != null ? tokenInfo.getHandle() : 0, username);
  }

  private CorePregeneratedTokenCredential() {
  }

  private static native long nativeCreate(String serviceUrl, long tokenInfoHandle,
                                          String username);

  public CoreTokenInfo getTokenInfo() {
    long handle = nativeGetTokenInfo(getHandle());
    return CoreTokenInfo.createCoreTokenInfoFromHandle(handle);

  }

  private static native long nativeGetTokenInfo(long handle);

}
