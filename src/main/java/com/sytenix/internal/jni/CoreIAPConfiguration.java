package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Configuration settings for an IAP provider.
 */
public class CoreIAPConfiguration implements Closeable, CoreJSONSerializable {
	static {
		// Runs once when the class initializes, before any native method of this class can be
		// reached.
		ArcGISEnvironment.initialize();
	}
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Guards nativeDestroy so it runs at most once, even when dispose and the finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Create an instance of IAPConfiguration from an json object.
	 */
	public static CoreTask createAsync(String iapJson) {
		// Returns a task, not a configuration; the configuration arrives through the CoreTask.
		return CoreTask.createCoreTaskFromHandle(nativeCreateAsync(iapJson));
	}

	/**
	 * The implicit constructor creates no native object, so mHandle is 0 and nothing is destroyed
	 * before the handle is taken over. A 0 handle gives null, so create, createForMicrosoft and
	 * fromJSON can all return null.
	 */
	public static CoreIAPConfiguration createCoreIAPConfigurationFromHandle(long handle) {
		if (handle != 0l) {
		    CoreIAPConfiguration result = new CoreIAPConfiguration();
		    if (result.mHandle != 0l)
		        nativeDestroy(result.mHandle);
		    result.mHandle = handle;
		    return result;
		}
		return null;
	}

	/**
	 * Creates an IAP configuration.
	 */
	public static CoreIAPConfiguration create(
		String clientId, 
		String tenantId, 
		String authorizeURL, 
		String tokenURL, 
		String redirectURL, 
		String logoutURL, 
		String samlIdentityProviderId, 
		CoreArray hostsBehindProxy, 
		CoreArray scopes, 
		CoreIAPAuthorizationPromptType authorizationPromptType) 
	{
		// authorizationPromptType is dereferenced here, so null throws NullPointerException before
		// the native call. Null arrays are passed as handle 0, and strings are passed as they are.
		return CoreIAPConfiguration.createCoreIAPConfigurationFromHandle(nativeCreate(clientId, tenantId, authorizeURL, tokenURL, redirectURL, logoutURL, samlIdentityProviderId, (hostsBehindProxy != null ? hostsBehindProxy.getHandle() : 0), (scopes != null ? scopes.getHandle() : 0), authorizationPromptType.getValue()));
	}

	/**
	 * Creates a configuration for a Microsoft account.
	 */
	public static CoreIAPConfiguration createForMicrosoft(
		String clientId, 
		String tenantId, 
		String redirectURL, 
		CoreArray hostsBehindProxy, 
		CoreIAPAuthorizationPromptType authorizationPromptType) 
	{
		// Unlike create, this takes no authorize, token or logout URL and no scopes. A null
		// authorizationPromptType throws here too.
		return CoreIAPConfiguration.createCoreIAPConfigurationFromHandle(nativeCreateForMicrosoft(clientId, tenantId, redirectURL, (hostsBehindProxy != null ? hostsBehindProxy.getHandle() : 0), authorizationPromptType.getValue()));
	}

	/**
	 * Creates a IAPConfiguration from a JSON string (JSON).
	 */
	public static CoreIAPConfiguration fromJSON(String json) {
		return CoreIAPConfiguration.createCoreIAPConfigurationFromHandle(nativeFromJSON(json));
	}

	/**
	 * Returns whether an IAPConfiguration can be used to obtain tokens for the given url.
	 */
	public boolean canBeUsedForURL(String url) {
		// The URL check happens entirely in native code; this class does no matching itself.
		return nativeCanBeUsedForURL(getHandle(), url);
	}

	public long getHandle() {
		return mHandle;
	}

	private void disposeInner() {
		if(mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0l)
				nativeDestroy(getHandle());
			// After disposal the handle is 0, and later calls pass 0 to native methods.
			mHandle = 0;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/**
	 * Indicates whether this IAPConfiguration object is equal to the specified one.
	 */
	public boolean equals(CoreIAPConfiguration other) {
		// Overloads rather than overrides Object.equals, so equals(Object) still uses identity. A
		// null other is passed as 0.
		return nativeEquals(getHandle(), (other != null ? other.getHandle() : 0));
	}

	/**
	 * Finalize resources when the object is being destroyed.
	 */
	@Override
	public void finalize() throws Throwable {
		// Disposes only if close or dispose has not already done so. Exceptions are logged to
		// standard error, and super.finalize always runs.
		try {
            disposeInner();
        } catch (Exception nativeException) {
            System.err.println("Error - exception thrown in finalizer of CoreIAPConfiguration.\n" + nativeException.getMessage());
            nativeException.printStackTrace();
        } finally {
            super.finalize();
        }
	}

	/**
	 * Specifies how users are prompted for authorization when signing in.
	 */
	public CoreIAPAuthorizationPromptType getAuthorizationPromptType() {
		// Decoded through CoreIAPAuthorizationPromptType.fromValue, so a native value outside 0 to
		// 4 reaches ErrorReporter.throwUnsupported.
		return CoreIAPAuthorizationPromptType.fromValue(nativeGetAuthorizationPromptType(getHandle()));
	}

	/**
	 * This is the authorize URL for the IAP server.
	 */
	public String getAuthorizeURL() {
		String result;
		// Each string getter here crosses to native and decodes fresh UTF-8 bytes on every call.
		// Null bytes give null, not an empty string.
		byte[] resultBytes = nativeGetAuthorizeURL(getHandle());
		if (resultBytes != null) {
		    result = new String(resultBytes, StandardCharsets.UTF_8);
		} else {
		    result = null;
		}
		return result;
	}

	/**
	 * The client ID.
	 */
	public String getClientId() {
		String result;
		byte[] resultBytes = nativeGetClientId(getHandle());
		if (resultBytes != null) {
		    result = new String(resultBytes, StandardCharsets.UTF_8);
		} else {
		    result = null;
		}
		return result;
	}

	/**
	 * The client secret.
	 */
	public String getClientSecret() {
		String result;
		byte[] resultBytes = nativeGetClientSecret(getHandle());
		if (resultBytes != null) {
		    result = new String(resultBytes, StandardCharsets.UTF_8);
		} else {
		    result = null;
		}
		return result;
	}

	/**
	 * The hosts behind the proxy.
	 */
	public CoreArray getHostsBehindProxy() {
		// Returns a new CoreArray wrapper on each call.
		return CoreArray.createFromHandle(nativeGetHostsBehindProxy(getHandle()));
	}

	/**
	 * The IAP client ID.
	 */
	public String getIAPClientId() {
		String result;
		byte[] resultBytes = nativeGetIAPClientId(getHandle());
		if (resultBytes != null) {
		    result = new String(resultBytes, StandardCharsets.UTF_8);
		} else {
		    result = null;
		}
		return result;
	}

	/**
	 * This is the logout URL for the IAP server.
	 */
	public String getLogoutURL() {
		String result;
		byte[] resultBytes = nativeGetLogoutURL(getHandle());
		if (resultBytes != null) {
		    result = new String(resultBytes, StandardCharsets.UTF_8);
		} else {
		    result = null;
		}
		return result;
	}

	/**
	 * This is the redirect URL.
	 */
	public String getRedirectURL() {
		String result;
		byte[] resultBytes = nativeGetRedirectURL(getHandle());
		if (resultBytes != null) {
		    result = new String(resultBytes, StandardCharsets.UTF_8);
		} else {
		    result = null;
		}
		return result;
	}

	/**
	 * Scopes for the IAP server.
	 */
	public CoreArray getScopes() {
		// Returns a new CoreArray wrapper on each call.
		return CoreArray.createFromHandle(nativeGetScopes(getHandle()));
	}

	/**
	 * This is the token URL for the IAP server.
	 */
	public String getTokenURL() {
		String result;
		byte[] resultBytes = nativeGetTokenURL(getHandle());
		if (resultBytes != null) {
		    result = new String(resultBytes, StandardCharsets.UTF_8);
		} else {
		    result = null;
		}
		return result;
	}

	/**
	 * Returns the JSON properties not recognized by this object.
	 */
	@Override
	public CoreDictionary getUnknownJSON() {
		// Required by CoreJSONSerializable; a new dictionary wrapper is built on each call.
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
	}

	/**
	 * Returns the JSON properties not supported by this object.
	 */
	@Override
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
	}

	/**
	 * Returns the hash of this IAPConfiguration.
	 */
	public long hash() {
		// This native hash is separate from hashCode, which this class does not override.
		return nativeHash(getHandle());
	}

	/**
	 * Returns an IAPConfiguration in Json format.
	 */
	@Override
	public String toJSON() {
		String result;
		// Decoded as UTF-8; null bytes give null.
		byte[] resultBytes = nativeToJSON(getHandle());
		if (resultBytes != null) {
		    result = new String(resultBytes, StandardCharsets.UTF_8);
		} else {
		    result = null;
		}
		return result;
	}

	private static native boolean nativeCanBeUsedForURL(long handle, String url);
	private static native long nativeCreate(String clientId, String tenantId, String authorizeURL, String tokenURL, String redirectURL, String logoutURL, String samlIdentityProviderId, long hostsBehindProxy, long scopes, int authorizationPromptType);
	private static native long nativeCreateAsync(String iapJson);
	private static native long nativeCreateForMicrosoft(String clientId, String tenantId, String redirectURL, long hostsBehindProxy, int authorizationPromptType);
	public static native void nativeDestroy(long handle);
	private static native boolean nativeEquals(long handle, long other);
	private static native long nativeFromJSON(String json);
	private static native int nativeGetAuthorizationPromptType(long handle);
	private static native byte[] nativeGetAuthorizeURL(long handle);
	private static native byte[] nativeGetClientId(long handle);
	private static native byte[] nativeGetClientSecret(long handle);
	private static native long nativeGetHostsBehindProxy(long handle);
	private static native byte[] nativeGetIAPClientId(long handle);
	private static native byte[] nativeGetLogoutURL(long handle);
	private static native byte[] nativeGetRedirectURL(long handle);
	private static native long nativeGetScopes(long handle);
	private static native byte[] nativeGetTokenURL(long handle);
	private static native long nativeGetUnknownJSON(long handle);
	private static native long nativeGetUnsupportedJSON(long handle);
	private static native long nativeHash(long handle);
	private static native byte[] nativeToJSON(long handle);

}
