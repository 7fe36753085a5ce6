/*
 * Owns a native contingent values result and exposes its contents in two shapes: one array holding
 * every group, and a dictionary keyed by field group. The handle is released once, through close,
 * dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreContingentValuesResult implements Closeable {

	public static CoreContingentValuesResult createCoreContingentValuesResultFromHandle(long handle) {

		if (handle != 0) {
			CoreContingentValuesResult obj = new CoreContingentValuesResult();
			if (obj.mHandle != 0) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	private void disposeInner() {

		// Only the first of close, dispose or finalize destroys the native handle, and afterwards
		// mHandle is 0.
		if (mDisposed.compareAndSet(false, true)) {

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/**
	 * Finalization is a fallback. An exception during disposal is printed and does not stop the
	 * superclass finalizer from running.
	 */
	public void finalize() throws Throwable {
		try {
			disposeInner();
		}
		catch(Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreContingentValuesResult.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	/**
	 * Each getter asks native code again and wraps the returned handle in a new collection
	 * wrapper.
	 */
	public CoreArray getContingentValuesAllGroups() {
		return CoreArray.createFromHandle(nativeGetContingentValuesAllGroups(getHandle()));
	}

	public CoreDictionary getContingentValuesByFieldGroup() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetContingentValuesByFieldGroup(getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

	static {
		ArcGISEnvironment.initialize();
	}

	public static native void nativeDestroy(long handle);

	private static native long nativeGetContingentValuesAllGroups(long handle);
	private static native long nativeGetContingentValuesByFieldGroup(long handle);
}
