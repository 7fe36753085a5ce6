package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one native token-info object by handle. The wrapper owns the handle and releases it once,
 * through dispose, close or the finalizer, whichever runs first.
 */
public class CoreIAPTokenInfo implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * A zero handle returns null, so no wrapper ever exists without a native object. Otherwise the
     * new wrapper takes ownership of pHandle and destroys it when disposed.
     */
    public static CoreIAPTokenInfo createCoreIAPTokenInfoFromHandle(long pHandle) {
        if (pHandle != 0) {
            CoreIAPTokenInfo lInstance = new CoreIAPTokenInfo();
            // Any handle the fresh instance already holds is destroyed before it is overwritten,
            // so it cannot leak.
            if (lInstance.mHandle != 0)
                nativeDestroy(lInstance.mHandle);
            lInstance.mHandle = pHandle;
            return lInstance;
        }
        else
            return null;
    }

    private void disposeInner() {
        // compareAndSet lets only the first caller release the handle. A race between dispose and
        // the finalizer therefore cannot destroy the native object twice.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            // After disposal the getters pass 0 to native code, never a freed handle.
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        dispose();
    }
    /**
    * Ensures the native object referenced by the handle is properly disposed of.  */
    public void dispose() {
        disposeInner();
    }
    /**
    * Tests two IapTokenInfo objects for equality. Note, IapTokenInfo does not override the 
    * default Object equality operators hashCode() and equals(); this method must be used to 
    * compare instances of IapTokenInfo instead of relying on Object.equals().
    * @param other An IapTokenInfo object to compare.
    * @return True if the tokens are the same.
    */
    public boolean equals(CoreIAPTokenInfo other) {
        // A null argument is compared as handle 0 rather than dereferenced.
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }
    /**
    * Returns a hash value that is identical for any two objects that are considered equal.
    */
    public long hash() {
        return nativeHash(getHandle());
    }

    @Override
    public void finalize() throws Throwable {
        // Exceptions are logged and swallowed so that super.finalize always runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreIAPTokenInfo.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public long getHandle() {
        return mHandle;
    }


    /**
    * Gets the access token.
    */
    public String getAccessToken() {
        byte[] lBytes = nativeGetAccessToken(getHandle());
        // A null byte array from native code gives null, not an empty string. Other bytes are
        // decoded as UTF-8, as in the other string getters.
        String lString = lBytes != null ? new String(lBytes, StandardCharsets.UTF_8) : null;
        return lString;
    }
    /**
    * Gets the expiration date of the access token.
    */
    public CoreDateTime getExpirationDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpirationDate(getHandle()));
    }
    /**
    * Gets the ID token.
    */
    public String getIdToken() {
        byte[] lBytes = nativeGetIdToken(getHandle());
        String lString = lBytes != null ? new String(lBytes, StandardCharsets.UTF_8) : null;
        return lString;
    }
    /**
    * Gets the expiration date of the ID token.
    */
    public CoreDateTime getIdTokenExpirationDate() {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetIdTokenExpirationDate(getHandle()));
    }
    /**
    * Gets the refresh token.
    */
    public String getRefreshToken() {
        byte[] lBytes = nativeGetRefreshToken(getHandle());
        String lString = lBytes != null ? new String(lBytes, StandardCharsets.UTF_8) : null;
        return lString;
    }
    /**
    * Gets the scopes.
    */
    public CoreArray getScopes() {
        return CoreArray.createFromHandle(nativeGetScopes(getHandle()));
    }
    /**
    * Gets the token type.
    */
    public String getTokenType() {
        byte[] lBytes = nativeGetTokenType(getHandle());
        String lString = lBytes != null ? new String(lBytes, StandardCharsets.UTF_8) : null;
        return lString;
    }
	private static native byte[] nativeGetAccessToken(long pHandle);
	private static native long nativeGetExpirationDate(long pHandle);
	private static native byte[] nativeGetIdToken(long pHandle);
	private static native long nativeGetIdTokenExpirationDate(long pHandle);
	private static native byte[] nativeGetRefreshToken(long pHandle);
	private static native long nativeGetScopes(long pHandle);
	private static native byte[] nativeGetTokenType(long pHandle);
	private static native boolean nativeEquals(long pHandle, long other);
	private static native long nativeHash(long pHandle);

    static { ArcGISEnvironment.initialize(); }

    public static native void nativeDestroy(long pHandle);}
