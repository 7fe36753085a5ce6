/*
 * Exposes a native OAuth application credential. createAsync starts native creation and returns a
 * CoreTask, while the getters read the client ID, portal URL and token expiration interval, and a
 * token-info task, through the inherited handle. The string getters decode native UTF-8 bytes and
 * return null when native code gives none. Because the constructor is private, outside code gets
 * instances only from createAsync's task or from the handle factory.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * OAuth credentials for an application, backed by a native credential object.
 */
public class CoreOAuthApplicationCredential extends CoreArcGISCredential {

  public static CoreOAuthApplicationCredential createCoreOAuthApplicationCredentialFromHandle(
      long handle) {
    // Returns null for a 0 handle; if the superclass constructor left a handle, it is destroyed
    // before the given one is adopted.
    if (0 != handle) {
      CoreOAuthApplicationCredential coreOAuthApplicationCredential = new CoreOAuthApplicationCredential();
      if (0 != coreOAuthApplicationCredential.mHandle) {
        nativeDestroy(coreOAuthApplicationCredential.mHandle);
      }
      coreOAuthApplicationCredential.mHandle = handle;
      return coreOAuthApplicationCredential;
    } else {
      return null;
    }
  }

  private native static long nativeCreateAsync(String portalUrl, String redirectUri,
      String clientID, int tokenExpirationInterval);

  private native static byte[] nativeGetClientId(long handle);

  private native static byte[] nativeGetPortalURL(long handle);

  private native static int nativeGetTokenExpirationInterval(long handle);

  private native static long nativeGetTokenInfoAsync(long handle);

  private CoreOAuthApplicationCredential() {
  }

  /**
   * Creates a task that will create a CoreOAuthApplicationCredential instance.
   */
  public static CoreTask createAsync(String portalUrl, String redirectUri, String clientID,
      int tokenExpirationInterval) {
    // The native call returns a task handle, not a credential handle, so it is wrapped as a
    // CoreTask.
    long handle = nativeCreateAsync(portalUrl, redirectUri, clientID, tokenExpirationInterval);
    return CoreTask.createCoreTaskFromHandle(handle);
  }

  /**
   * The client ID of the application.
   */
  public String getClientId() {
    byte[] data = nativeGetClientId(getHandle());
    String clientId = null;
    if (null != data) {
      clientId = new String(data, StandardCharsets.UTF_8);
    }
    return clientId;
  }

  /**
   * The URL to the portal.
   */
  public String getPortalURL() {
    byte[] data = nativeGetPortalURL(getHandle());
    String portalUrl = null;
    if (null != data) {
      portalUrl = new String(data, StandardCharsets.UTF_8);
    }
    return portalUrl;
  }

  /**
   * The requested token expiration interval.
   */
  public int getTokenExpirationInterval() {
    return nativeGetTokenExpirationInterval(getHandle());
  }

  /**
   * Gets the task that returns the token information.
   */
  public CoreTask getTokenInfoAsync() {
    // Each call gets a task handle from native code and wraps it in a new CoreTask.
    long handle = nativeGetTokenInfoAsync(getHandle());
    return CoreTask.createCoreTaskFromHandle(handle);
  }
}
