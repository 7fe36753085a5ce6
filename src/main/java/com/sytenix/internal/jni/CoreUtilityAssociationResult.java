/*
 * Owns the native handle of one association result and exposes the associated feature, the
 * association and a title, each fetched through a static native call on the handle. Handles are
 * adopted by the factory and destroyed once by whichever of close, dispose or finalize runs first,
 * after which mHandle is 0. getAssociation returns a new CoreUtilityAssociation wrapper from that
 * class's factory on each call.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityAssociationResult implements Closeable {

	static {
		// Calls ArcGISEnvironment.initialize at class initialization, before any native method
		// here is called through this class.
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;

	protected long mWeakGlobalReferenceHelper;

	/**
	 * Guards disposal so nativeDestroy runs at most once per instance.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Zero yields null; otherwise the fresh instance adopts the handle and becomes responsible for
	 * destroying it.
	 */
	public static CoreUtilityAssociationResult createCoreUtilityAssociationResultFromHandle(long handle) {
		if (handle != 0) {
			CoreUtilityAssociationResult instance = new CoreUtilityAssociationResult();
				if (instance.mHandle != 0) {
					nativeDestroy(instance.mHandle);
				}
			instance.mHandle = handle;
			return instance;
		}
		return null;
	}

	/**
	 * Only the caller that flips the flag destroys the handle; zeroing mHandle keeps later calls
	 * off the freed handle.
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
			System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociationResult.\n" + exception.getMessage());
			exception.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Wraps the native feature handle with the CoreArcGISFeature factory.
	 */
	public CoreArcGISFeature getAssociatedFeature() {
			return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeGetAssociatedFeature(getHandle()));
	}

	/**
	 * Each call builds a new CoreUtilityAssociation through its factory, so a zero native handle
	 * gives null.
	 */
	public CoreUtilityAssociation getAssociation() {
			return CoreUtilityAssociation.createCoreUtilityAssociationFromHandle(nativeGetAssociation(getHandle()));
	}

	public long getHandle() {
			return mHandle;
	}

	public String getTitle() {
		// Decodes the native title bytes as UTF-8, returning null when the array is null.
		byte[] _bytes = nativeGetTitle(getHandle());
		return _bytes != null ? new String(_bytes, StandardCharsets.UTF_8) : null;
	}

	public static native void nativeDestroy(long _handle);
	private static native long nativeGetAssociatedFeature(long _handle);
	private static native long nativeGetAssociation(long _handle);
	private static native byte[] nativeGetTitle(long _handle);
}
