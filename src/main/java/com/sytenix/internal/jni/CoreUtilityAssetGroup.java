/*
 * Owns one native asset group handle and reads its code, name, instance id and asset types through
 * static native calls that take the handle. Instances come from
 * createCoreUtilityAssetGroupFromHandle, and the handle is released exactly once by close, dispose
 * or the finalizer, whichever runs first. After disposal the handle is 0, so getters called later
 * pass 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityAssetGroup implements Closeable, CoreInstanceId {

	static {
		// Runs when the class is initialized, before any of its native methods can be called
		// through this class.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Native handle owned by this wrapper; 0 means none or already released.
	 */
	protected long mHandle;

	/**
	 * Cached instance id, null until getInstanceId first reads it.
	 */
	private volatile Long mInstanceId;

	protected long mWeakGlobalReferenceHelper;

	/**
	 * Set once by the first dispose, so the handle is destroyed at most once even if close,
	 * dispose and the finalizer all run.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Zero yields null; otherwise the new instance adopts the handle and becomes responsible for
	 * destroying it.
	 */
	public static CoreUtilityAssetGroup createCoreUtilityAssetGroupFromHandle(long handle) {
		if (handle != 0) {
			CoreUtilityAssetGroup instance = new CoreUtilityAssetGroup();
				if (instance.mHandle != 0) {
					nativeDestroy(instance.mHandle);
				}
			instance.mHandle = handle;
			return instance;
		}
		return null;
	}

	/**
	 * The compareAndSet lets only the first caller destroy the handle, and zeroing mHandle
	 * afterwards keeps later calls from passing the freed handle.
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
			System.err.println("Error - exception thrown in finalizer of CoreUtilityAssetGroup.\n" + exception.getMessage());
			exception.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Looks up a single asset type by typeId; the native result goes through the
	 * CoreUtilityAssetType factory, which returns null for handle 0.
	 */
	public CoreUtilityAssetType getAssetType(String typeId) {
			return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(nativeGetAssetType(getHandle(), typeId));
	}

	public CoreArray getAssetTypes() {
			return CoreArray.createFromHandle(nativeGetAssetTypes(getHandle()));
	}

	public int getCode() {
			return nativeGetCode(getHandle());
	}

	public long getHandle() {
			return mHandle;
	}

	@Override
	public Long getInstanceId() {
		// Reads the id natively once and caches it, so later calls return the stored value even
		// after disposal.
		if (mInstanceId == null) {
			mInstanceId = nativeGetInstanceId(getHandle());
		}
		return mInstanceId;
	}

	public String getName() {
		// The native name comes back as UTF-8 bytes; a null array becomes a null String.
		byte[] _bytes = nativeGetName(getHandle());
		return _bytes != null ? new String(_bytes, StandardCharsets.UTF_8) : null;
	}

	public static native void nativeDestroy(long _handle);
	private static native long nativeGetAssetType(long _handle, String typeId);
	private static native long nativeGetAssetTypes(long _handle);
	private static native int nativeGetCode(long _handle);
	private static native long nativeGetInstanceId(long _handle);
	private static native byte[] nativeGetName(long _handle);
}
