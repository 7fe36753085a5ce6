/*
 * Holds a native token record and exposes its access token, ID token, expiry dates and flags by
 * passing the handle to native getters. The instance owns its handle. close, dispose and finalize
 * all lead to disposeInner, which releases the handle once and sets it to zero, so any later
 * getter passes handle 0. Loading the class runs ArcGISEnvironment.initialize first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public  class CoreArcGISTokenInfo  implements Closeable {

	public static native void nativeDestroy(long handle);

	private static native boolean nativeEquals(long handle, long other);

	private static native byte[] nativeGetAccessToken(long handle);

	private static native long nativeGetExpirationDate(long handle);

	private static native byte[] nativeGetIdToken(long handle);

	private static native long nativeGetIdTokenExpirationDate(long handle);

	private static native boolean nativeGetIsSSLRequired(long handle);

	private static native long nativeHash(long handle);

	private static native boolean nativeIsExpired(long handle);

	static  {
                // Runs when the class is initialized, which happens before any static native
                // method of this class can be called.
                ArcGISEnvironment.initialize();
        }

	public static CoreArcGISTokenInfo createCoreArcGISTokenInfoFromHandle(long handle) {
        if (handle == 0)
            return null;

        CoreArcGISTokenInfo self = new CoreArcGISTokenInfo();
        if (self.mHandle != 0)
            nativeDestroy(self.mHandle);
        self.mHandle = handle;

        return self;
    }

    /**
     * Nonzero while the wrapper holds a native object, and set to 0 after disposal.
     */
    protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Guards disposeInner so that native destruction happens at most once across close, dispose
	 * and the finalizer, even when these run on different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

	@Override
	public void close () {
        dispose();
    }

	public void dispose () {
        disposeInner();
    }

	/**
	 * Overloads rather than overrides Object.equals, so collections still compare these objects by
	 * identity. The comparison itself happens in native code, and a null other is sent as handle
	 * 0.
	 */
	public boolean equals (CoreArcGISTokenInfo other) {
            return nativeEquals(getHandle(), (other != null) ? other.getHandle(): 0);
    }

	/**
	 * Catches any Exception from the release and prints it instead, so nothing escapes on the
	 * finalizer thread, and super.finalize runs in every case.
	 */
	@Override
	public void finalize () throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISTokenInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

	public String getAccessToken () {
            byte[] accessToken = nativeGetAccessToken(getHandle());
            return (accessToken != null) ? new String(accessToken, StandardCharsets.UTF_8) : null;
    }

	public CoreDateTime getExpirationDate () {
            return CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpirationDate(getHandle()));
    }

	public long getHandle () {
        return mHandle;
    }

	public String getIdToken () {
            byte[] idToken = nativeGetIdToken(getHandle());
            return (idToken != null) ? new String(idToken, StandardCharsets.UTF_8) : null;
    }

	public CoreDateTime getIdTokenExpirationDate () {
            return CoreDateTime.createCoreDateTimeFromHandle(nativeGetIdTokenExpirationDate(getHandle()));
    }

	public boolean getIsSSLRequired () {
            return nativeGetIsSSLRequired(getHandle());
    }

	/**
	 * Returns the native hash value. hashCode is not overridden and does not use it.
	 */
	public long hash () {
            return nativeHash(getHandle());
    }

	public boolean isExpired () {
            return nativeIsExpired(getHandle());
    }

}
