/*
 * Owns the native handle of a named group of association results and exposes the group name and
 * the results array. The factory adopts a handle, and the first of close, dispose or finalize
 * destroys it once and sets mHandle to 0. Getters read straight from the current handle without
 * caching anything.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityAssociationGroupResult implements Closeable {

	static {
		// Runs ArcGISEnvironment.initialize when the class is initialized, before native calls
		// through it.
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;

	/**
	 * Single-use flag that lets only the first disposal call destroy the handle.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Returns null for 0; otherwise the new instance adopts the handle and must later destroy it.
	 */
	public static CoreUtilityAssociationGroupResult createCoreUtilityAssociationGroupResultFromHandle(long handle) {
		if (handle != 0) {
			CoreUtilityAssociationGroupResult instance = new CoreUtilityAssociationGroupResult();
				if (instance.mHandle != 0) {
					nativeDestroy(instance.mHandle);
				}
			instance.mHandle = handle;
			return instance;
		}
		return null;
	}

	/**
	 * compareAndSet admits a single caller, which destroys the handle and zeroes mHandle so later
	 * getters cannot pass the freed one.
	 */
	private void disposeInner() {
		if (mDisposed.compareAndSet(false, true)) {
				if (getHandle() != 0) {
					nativeDestroy(getHandle());
				}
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
		} catch (Exception exception) {
			System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociationGroupResult.\n" + exception.getMessage());
			exception.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Wraps the native results array handle with CoreArray.createFromHandle; each call makes a new
	 * wrapper.
	 */
	public CoreArray getAssociationResults() {
			return CoreArray.createFromHandle(nativeGetAssociationResults(getHandle()));
	}

	public long getHandle() {
			return mHandle;
	}

	public String getName() {
		// The name comes from native code as UTF-8 bytes, and null bytes give a null String.
		byte[] _bytes = nativeGetName(getHandle());
		return _bytes != null ? new String(_bytes, StandardCharsets.UTF_8) : null;
	}

	public static native void nativeDestroy(long _handle);
	private static native long nativeGetAssociationResults(long _handle);
	private static native byte[] nativeGetName(long _handle);
}
