/*
 * Wraps a native authentication challenge handle. The factory adopts a nonzero handle, and each
 * method forwards that handle to a static native method, either to read the request URL, error,
 * previous failure count or type, or to answer the challenge by continuing with a credential,
 * failing or cancelling. Object arguments such as credentials and other challenges are passed as
 * their own handles, with 0 passed for null. dispose, close and finalize share one guarded
 * teardown that releases the handle once and leaves getHandle returning 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISAuthenticationChallenge implements Closeable {
	
    static {
        ArcGISEnvironment.initialize();
    }

	protected long mHandle;

	/**
	 * Guards teardown so nativeDestroy runs at most once across dispose, close and the finalizer.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mWeakGlobalReferenceHelper;

	/**
	 * Returns null for handle 0; otherwise the new wrapper owns the handle and releases it on
	 * dispose or finalization.
	 */
	public static CoreArcGISAuthenticationChallenge createCoreArcGISAuthenticationChallengeFromHandle(long handle) {
		if (handle == 0)
			return null;

		CoreArcGISAuthenticationChallenge instance = new CoreArcGISAuthenticationChallenge();

		// destroy current handle if there is one
		if (instance.mHandle != 0)
			nativeDestroy(instance.mHandle);

		instance.mHandle = handle;

		return instance;
	}

    // Disposal and finalization

	private void disposeInner() {
		// Only the first caller wins this swap; every later call is a no-op.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			mHandle = 0;
		}
	}

    @Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

    @Override
    public void finalize() throws Throwable {
        try {
			// Shares teardown with dispose; exceptions are printed so super.finalize still runs.
			disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISAuthenticationChallenge.\n" + e.getMessage());
        	e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

	// Public method declarations

	public void cancel() {

		nativeCancel(getHandle());
	}

	public void continueAndFail() {

		nativeContinueAndFail(getHandle());
	}

	public void continueAndFailWithPlatformAPIError(Object error) {

		nativeContinueAndFailWithPlatformAPIError(getHandle(), error);
	}

	public void continueWithCredential(CoreArcGISCredential credential) {

		// A null credential is sent to the native side as handle 0.
		nativeContinueWithCredential(getHandle(), credential != null? credential.getHandle() : 0);
	}

	public void continueWithPlatformAPIError(Object error, boolean errorResponse) {

		nativeContinueWithPlatformAPIError(getHandle(), error, errorResponse);
	}

	public CoreError getError() {

		return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

	public short getPreviousFailureCount() {

		return nativeGetPreviousFailureCount(getHandle());
	}

	public String getRequestURL() {
		byte[] serialized = nativeGetRequestURL(getHandle());
		if(serialized != null) {
			return new String(serialized, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}

	public CoreArcGISAuthenticationChallengeType getType() {

		// The native integer goes through CoreArcGISAuthenticationChallengeType.fromValue, so 0
		// gives TOKEN and 2 gives IAP.
		return CoreArcGISAuthenticationChallengeType.fromValue(nativeGetType(getHandle()));
	}

	public boolean isMatch(CoreArcGISAuthenticationChallenge other) {

		// A null other is compared as handle 0.
		return nativeIsMatch(getHandle(), other != null? other.getHandle() : 0);
	}

    // Native method declarations

    public static native void nativeDestroy(long handle);

	private static native void nativeCancel(long handle);
	private static native void nativeContinueAndFail(long handle);
	private static native void nativeContinueAndFailWithPlatformAPIError(long handle, Object arg1);
	private static native void nativeContinueWithCredential(long handle, long arg1);
	private static native void nativeContinueWithPlatformAPIError(long handle, Object arg1, boolean arg2);
	private static native long nativeGetError(long handle);
	private static native short nativeGetPreviousFailureCount(long handle);
	private static native byte[] nativeGetRequestURL(long handle);
	private static native int nativeGetType(long handle);
	private static native boolean nativeIsMatch(long handle, long arg1);
}
