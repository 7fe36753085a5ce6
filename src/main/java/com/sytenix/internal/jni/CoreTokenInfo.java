package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents information about the access token that may have been retrieved from an
 * ArcGISOAuthEndpoint or ArcGISTokenEndpoint.
 */
public class CoreTokenInfo implements Closeable {

  static {
    // Runs once when the class loads, so the environment is initialized before any native method
    // below is called.
    ArcGISEnvironment.initialize();
  }

  public CoreTokenInfo(String accessToken, CoreDateTime expirationDate, boolean isSSLRequired) {
    // A null expiration date is passed to native code as handle 0.
    this.mHandle = nativeCreate(accessToken, expirationDate != null ? expirationDate.getHandle() : 0L, isSSLRequired);
  }

  public boolean equals(CoreTokenInfo tokenInfo) {
    // This overloads rather than overrides Object.equals, so collections and Objects.equals still
    // compare by identity. A null argument is passed as handle 0.
    boolean result = nativeEquals(getHandle(), tokenInfo != null ? tokenInfo.getHandle() : 0L);
    return result;
  }

  /**
   * The access token for an ArcGIS Services. This string is passed to services in a query
   * parameter (token) or an HTTP header (X-ARCGIS-TOKEN).
   */
  public String getAccessToken() {
    String result = null;
    byte bytes[] = nativeGetAccessToken(getHandle());
    if (bytes != null) {
      // Bytes from native code are decoded as UTF-8. No bytes gives null, not an empty string.
      result = new String(bytes, StandardCharsets.UTF_8);
    }
    return result;
  }

  /**
   * The date time that the access token expires.
   */
  public CoreDateTime getExpirationDate() {
    CoreDateTime result = CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpirationDate(getHandle()));
    return result;
  }

  /**
   * Indicates whether the token can only be used over a secure connection (HTTPS).
   */
  public boolean getIsSSLRequired() {
    boolean result = nativeGetIsSSLRequired(getHandle());
    return result;
  }

  /**
   * A separate method from Object.hashCode, so hash-based collections do not use it.
   */
  public long hash() {
    long result = nativeHash(getHandle());
    return result;
  }

  /**
   * Indicates whether the access token has expired or not.
   */
  public boolean isExpired() {
    boolean result = nativeIsExpired(getHandle());
    return result;
  }

  private static native long nativeCreate(String accessToken, long expirationDate, boolean isSSLRequired);

  public static native void nativeDestroy(long handle);

  private static native boolean nativeEquals(long handle, long tokenInfo);

  /**
   * The access token for an ArcGIS Services. This string is passed to services in a query
   * parameter (token) or an HTTP header (X-ARCGIS-TOKEN).
   */
  private static native byte[] nativeGetAccessToken(long handle);

  /**
   * The date time that the access token expires.
   */
  private static native long nativeGetExpirationDate(long handle);

  /**
   * Indicates whether the token can only be used over a secure connection (HTTPS).
   */
  private static native boolean nativeGetIsSSLRequired(long handle);

  private static native long nativeHash(long handle);

  /**
   * Indicates whether the access token has expired or not.
   */
  private static native boolean nativeIsExpired(long handle);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  @Override
  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * Releases any handle currently held by this instance. This allow subclasses to override
   * dispose() without creating an infinite recursion.
   */
  private void disposeInner() {
    // compareAndSet lets the handle be destroyed at most once across close, dispose and the
    // finalizer.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // After disposal getHandle returns 0, so later calls pass 0 instead of the freed handle.
      mHandle = 0;
    }
  }

  /**
   * Returns null for handle 0. Otherwise the new wrapper owns the handle and destroys it on
   * disposal.
   */
  public static CoreTokenInfo createCoreTokenInfoFromHandle(long nativeHandle) {
    CoreTokenInfo returnValue = null;
    if (nativeHandle != 0) {
      returnValue = new CoreTokenInfo();
      if (returnValue.mHandle != 0) {
        nativeDestroy(returnValue.mHandle);
      }
      returnValue.mHandle = nativeHandle;
    }
    return returnValue;
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Releases the handle if close was never called. Exceptions are logged, not rethrown, so
      // super.finalize still runs.
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreTokenInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Should not be used directly by api consumers. Use createCoreTokenInfoFromHandle instead.
   */
  public CoreTokenInfo() {
  }

}
