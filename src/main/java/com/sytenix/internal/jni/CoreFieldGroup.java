/*
 * Wraps a native field group behind a long handle, normally built by adopting an existing handle.
 * Getters return its name, an editing-restrictive flag, and array wrappers for its fields and
 * contingencies. An atomic flag makes sure the handle is released at most once across dispose,
 * close and the finalizer.
 */
package com.sytenix.internal.jni;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFieldGroup implements java.io.Closeable {

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;

	static {
		com.sytenix.ArcGISEnvironment.initialize();
	}

	/**
	 * A zero handle gives null; otherwise the handle is installed in a fresh instance whose own
	 * handle starts at zero.
	 */
	public static CoreFieldGroup createCoreFieldGroupFromHandle(long nativeHandle) {
		CoreFieldGroup obj = null;
		if(nativeHandle != 0) {
			obj = new CoreFieldGroup();
			if(obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = nativeHandle;
		}
		return obj;
	}

	/**
	 * Only the first call destroys; zeroing mHandle stops later getters from reusing a freed
	 * address.
	 */
	private void disposeInner() {
		if (this.mDisposed.compareAndSet(false, true)) {
			if(getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/**
	 * Releases the handle if the group was never disposed; errors are printed so super.finalize
	 * still runs.
	 */
	public void finalize() throws Throwable {
		try {
			disposeInner();
		} catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreFieldGroup.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public CoreArray getContingencies() {
		return CoreArray.createFromHandle(nativeGetContingencies(getHandle()));
	}

	/**
	 * Each call asks native code again and wraps the handle it returns.
	 */
	public CoreArray getFields() {
		return CoreArray.createFromHandle(nativeGetFields(getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

	public boolean getIsEditingRestrictive() {
		return nativeGetIsEditingRestrictive(getHandle());
	}

	public String getName() {
		byte[] valuesBytes = nativeGetName(getHandle());
		String retVal = null;
		if(valuesBytes != null) {
			retVal = new String(valuesBytes, java.nio.charset.StandardCharsets.UTF_8);
		}
		return retVal;
	}

	public static native void nativeDestroy(long nativeHandle);

	private static native long nativeGetContingencies(long nativeHandle);

	private static native long nativeGetFields(long nativeHandle);

	private static native boolean nativeGetIsEditingRestrictive(long nativeHandle);

	private static native byte[] nativeGetName(long nativeHandle);
}
