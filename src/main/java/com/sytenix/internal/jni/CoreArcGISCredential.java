/*
 * Wraps a native credential handle and exposes its token info task, referer, server context,
 * username, JSON form and validity by passing the handle to static native methods, decoding string
 * results from UTF-8 bytes. fromJSON and createFromHandle build wrappers by asking the native side
 * for the object type and dispatching to the matching subclass factory, so callers get the
 * concrete credential class rather than this base. Teardown is one guarded release of the handle,
 * reached from dispose, close or finalize, after which getHandle returns 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreArcGISCredential implements Closeable, CoreInstanceId, CoreJSONSerializable {
	
    static {
        ArcGISEnvironment.initialize();
    }

	protected long mHandle;

	/**
	 * Guards teardown so nativeDestroy runs at most once across dispose, close and the finalizer.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Filled by the first getInstanceId call and reused afterwards.
     */
    private volatile Long mInstanceId;

    protected long mWeakGlobalReferenceHelper;

	/**
	 * Builds a plain base-class wrapper with no type dispatch, unlike createFromHandle, which
	 * yields a subclass; returns null for handle 0.
	 */
	public static CoreArcGISCredential createCoreArcGISCredentialFromHandle(long handle) {
		if (handle == 0)
			return null;

		CoreArcGISCredential instance = new CoreArcGISCredential();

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
			disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreArcGISCredential.\n" + e.getMessage());
        	e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

	// Public method declarations

	public CoreTask getArcGISTokenInfoAsync() {

		return CoreTask.createCoreTaskFromHandle(nativeGetArcGISTokenInfoAsync(getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

    @Override
	public Long getInstanceId() {
		if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}

		return mInstanceId;
	}

	public CoreArcGISCredentialType getObjectType() {

		return CoreArcGISCredentialType.fromValue(nativeGetObjectType(getHandle()));
	}

	public String getReferer() {
		byte[] serialized = nativeGetReferer(getHandle());
		if(serialized != null) {
			return new String(serialized, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}

	public String getServerContext() {
		byte[] serialized = nativeGetServerContext(getHandle());
		if(serialized != null) {
			return new String(serialized, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}

    @Override
	public CoreDictionary getUnknownJSON() {

		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    @Override
	public CoreDictionary getUnsupportedJSON() {

		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

	public String getUsername() {
		byte[] serialized = nativeGetUsername(getHandle());
		if(serialized != null) {
			return new String(serialized, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}

	/**
	 * Native hash of the credential; hashCode is not overridden, so hashed Java collections do not
	 * use this value.
	 */
	public long hash() {

		return nativeHash(getHandle());
	}

	/**
	 * This is an overload taking CoreArcGISCredential, so it is chosen only when the argument's
	 * static type is that class, and Object.equals stays identity-based; a null other is compared
	 * as handle 0.
	 */
	public boolean equals(CoreArcGISCredential other) {

		return nativeEquals(getHandle(), other != null? other.getHandle() : 0);
	}

	public boolean isTokenInHeaderSupported() {

		return nativeIsTokenInHeaderSupported(getHandle());
	}

	public boolean isValid() {

		return nativeIsValid(getHandle());
	}

    @Override
	public String toJSON() {
		byte[] serialized = nativeToJSON(getHandle());
		if(serialized != null) {
			return new String(serialized, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}

	// Public static method declarations

	public static CoreArcGISCredential fromJSON(String jsonCredentialRepresentation) {

		// Parsing happens natively, and the resulting handle goes through createFromHandle, so the
		// result is the subclass for the parsed type, or null when the native call returns 0.
		return createFromHandle(nativeFromJSON(jsonCredentialRepresentation));
	}

	public static CoreArcGISCredential createFromHandle(long handle) {
		if(handle == 0) {
			return null;
		}
		// Reading the type from the handle before wrapping decides which subclass factory takes
		// ownership; for example, a handle of type TOKENCREDENTIAL becomes a CoreTokenCredential.
		CoreArcGISCredentialType _subtype = CoreArcGISCredentialType.fromValue(nativeGetObjectType(handle));
		switch(_subtype) {
			case IAPCREDENTIAL:
				return CoreIAPCredential.createCoreIAPCredentialFromHandle(handle);
			case OAUTHAPPLICATIONCREDENTIAL:
				return CoreOAuthApplicationCredential.createCoreOAuthApplicationCredentialFromHandle(handle);
			case OAUTHUSERCREDENTIAL:
				return CoreOAuthUserCredential.createCoreOAuthUserCredentialFromHandle(handle);
			case PREGENERATEDTOKENCREDENTIAL:
				return CorePregeneratedTokenCredential.createCorePregeneratedTokenCredentialFromHandle(handle);
			case TOKENCREDENTIAL:
				return CoreTokenCredential.createCoreTokenCredentialFromHandle(handle);
			// A type with no case here goes to ErrorReporter.report and no wrapper is built, so no
			// Java object adopts the handle.
			default:
				ErrorReporter.report(_subtype);
				return null;
		}
	}

    // Native method declarations

    public static native void nativeDestroy(long handle);

	private static native long nativeGetArcGISTokenInfoAsync(long handle);
	private static native long nativeGetInstanceId(long handle);
	private static native int nativeGetObjectType(long handle);
	private static native byte[] nativeGetReferer(long handle);
	private static native byte[] nativeGetServerContext(long handle);
	private static native long nativeGetUnknownJSON(long handle);
	private static native long nativeGetUnsupportedJSON(long handle);
	private static native byte[] nativeGetUsername(long handle);
	private static native long nativeHash(long handle);
	private static native boolean nativeEquals(long handle, long arg1);
	private static native boolean nativeIsTokenInHeaderSupported(long handle);
	private static native boolean nativeIsValid(long handle);
	private static native byte[] nativeToJSON(long handle);
	private static native long nativeFromJSON(String jsonCredentialRepresentation);
}
