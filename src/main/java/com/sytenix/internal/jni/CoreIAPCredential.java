package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * An IAPCredential is an object that represents the user's login credentials after successfully signing into an IAP system.
 */
public class CoreIAPCredential extends CoreArcGISCredential {
	/**
	 * This is the only way to get an instance, because the private constructor makes no native
	 * object. A 0 handle gives null.
	 */
	public static CoreIAPCredential createCoreIAPCredentialFromHandle(long handle) {
		if (handle != 0l) {
		    CoreIAPCredential result = new CoreIAPCredential();
		    if (result.mHandle != 0l)
		        CoreArcGISCredential.nativeDestroy(result.mHandle);
		    result.mHandle = handle;
		    return result;
		}
		return null;
	}

	private CoreIAPCredential() {
		
	}


	/**
	 * Static method that creates a IAPCredential from a IAP configuration.
	 */
	public static CoreTask createAsync(CoreIAPConfiguration configuration) {
		// Returns a task, and the credential arrives through it. A null configuration is passed as
		// handle 0.
		return CoreTask.createCoreTaskFromHandle(nativeCreateAsync((configuration != null ? configuration.getHandle() : 0)));
	}

	/**
	 * Creates an IAPCredential from an IAP configuration and a login context.
	 */
	public static CoreTask createWithLoginContextAsync(CoreIAPConfiguration configuration, Object loginContext) {
		// loginContext is passed to native as a plain Object, with no check or conversion here.
		return CoreTask.createCoreTaskFromHandle(nativeCreateWithLoginContextAsync((configuration != null ? configuration.getHandle() : 0), loginContext));
	}

	/**
	 * Returns the authorization code.
	 */
	public String getAuthorizationCode() {
		String result;
		byte[] resultBytes = nativeGetAuthorizationCode(getHandle());
		if (resultBytes != null) {
		    result = new String(resultBytes, StandardCharsets.UTF_8);
		} else {
		    result = null;
		}
		return result;
	}

	/**
	 * The configuration of this credential.
	 */
	public CoreIAPConfiguration getConfiguration() {
		// Returns a new CoreIAPConfiguration wrapper on each call, and that wrapper destroys the
		// handle it receives when disposed or finalized.
		return CoreIAPConfiguration.createCoreIAPConfigurationFromHandle(nativeGetConfiguration(getHandle()));
	}

	/**
	 * Gets the token info asynchronously.
	 */
	public CoreTask getTokenInfoAsync() {
		return CoreTask.createCoreTaskFromHandle(nativeGetTokenInfoAsync(getHandle()));
	}

	/**
	 * Invalidates this credential asynchronously.
	 */
	public CoreTask invalidateAsync() {
		return CoreTask.createCoreTaskFromHandle(nativeInvalidateAsync(getHandle()));
	}

	/**
	 * Invalidates this credential asynchronously using a logout context.
	 */
	public CoreTask invalidateWithLogoutContextAsync(Object logoutContext) {
		// logoutContext is passed unchanged; invalidateAsync is the variant without one.
		return CoreTask.createCoreTaskFromHandle(nativeInvalidateWithLogoutContextAsync(getHandle(), logoutContext));
	}

	private static native long nativeCreateAsync(long configuration);
	private static native long nativeCreateWithLoginContextAsync(long configuration, Object loginContext);
	private static native byte[] nativeGetAuthorizationCode(long handle);
	private static native long nativeGetConfiguration(long handle);
	private static native long nativeGetTokenInfoAsync(long handle);
	private static native long nativeInvalidateAsync(long handle);
	private static native long nativeInvalidateWithLogoutContextAsync(long handle, Object logoutContext);

}
