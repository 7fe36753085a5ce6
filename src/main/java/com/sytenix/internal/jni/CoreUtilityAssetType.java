/*
 * Owns one native asset type handle and exposes its properties: int codes from native calls are
 * mapped through each enum's fromValue, handles are wrapped by their types' factories, and strings
 * are decoded from UTF-8. The lifecycle is the same as the other wrappers here: a factory adopts
 * the handle, and the first of close, dispose or finalize destroys it and zeroes mHandle. The
 * instance id is fetched lazily and cached. Any getter reached after disposal passes handle 0 to
 * native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityAssetType implements Closeable, CoreInstanceId {

	static {
		// Calls ArcGISEnvironment.initialize when the class is initialized, ahead of any native
		// call made through it.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Native asset type handle; 0 means unset or already destroyed.
	 */
	protected long mHandle;

	private volatile Long mInstanceId;

	protected long mWeakGlobalReferenceHelper;

	/**
	 * Guards disposal so nativeDestroy runs at most once across close, dispose and the finalizer.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Returns null for 0; otherwise the new instance adopts the handle and takes responsibility
	 * for destroying it.
	 */
	public static CoreUtilityAssetType createCoreUtilityAssetTypeFromHandle(long handle) {
		if (handle != 0) {
			CoreUtilityAssetType instance = new CoreUtilityAssetType();
				if (instance.mHandle != 0) {
					nativeDestroy(instance.mHandle);
				}
			instance.mHandle = handle;
			return instance;
		}
		return null;
	}

	/**
	 * Only the thread that flips mDisposed from false to true destroys the handle; mHandle is then
	 * set to 0 so later getters cannot reach the freed object.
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
			System.err.println("Error - exception thrown in finalizer of CoreUtilityAssetType.\n" + exception.getMessage());
			exception.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * The native int goes through fromValue, so a code with no matching constant is reported
	 * through ErrorReporter rather than mapped.
	 */
	public CoreUtilityAssociationDeletionSemantics getAssociationDeletionSemantics() {
			return CoreUtilityAssociationDeletionSemantics.fromValue(nativeGetAssociationDeletionSemantics(getHandle()));
	}

	public CoreUtilityAssociationRole getAssociationRole() {
			return CoreUtilityAssociationRole.fromValue(nativeGetAssociationRole(getHandle()));
	}

	/**
	 * Wraps the native categories array handle through CoreArray.createFromHandle.
	 */
	public CoreArray getCategories() {
			return CoreArray.createFromHandle(nativeGetCategories(getHandle()));
	}

	public int getCode() {
			return nativeGetCode(getHandle());
	}

	/**
	 * Converts the native int with CoreUtilityContainerSplitPolicy.fromValue; an unknown code goes
	 * to ErrorReporter.
	 */
	public CoreUtilityContainerSplitPolicy getContainerSplitPolicy() {
			return CoreUtilityContainerSplitPolicy.fromValue(nativeGetContainerSplitPolicy(getHandle()));
	}

	public double getContainerViewScale() {
			return nativeGetContainerViewScale(getHandle());
	}

	public long getHandle() {
			return mHandle;
	}

	@Override
	public Long getInstanceId() {
		// First call stores the native id; later calls return the cached Long without a native
		// call.
		if (mInstanceId == null) {
			mInstanceId = nativeGetInstanceId(getHandle());
		}
		return mInstanceId;
	}

	/**
	 * Maps the native int through CoreUtilityConnectivityPolicy.fromValue.
	 */
	public CoreUtilityConnectivityPolicy getLinearConnectivityPolicy() {
			return CoreUtilityConnectivityPolicy.fromValue(nativeGetLinearConnectivityPolicy(getHandle()));
	}

	public String getName() {
		// Decodes the native byte array as UTF-8, mapping a null array to null.
		byte[] _bytes = nativeGetName(getHandle());
		return _bytes != null ? new String(_bytes, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Wraps the native terminal configuration handle with the CoreUtilityTerminalConfiguration
	 * factory.
	 */
	public CoreUtilityTerminalConfiguration getTerminalConfiguration() {
			return CoreUtilityTerminalConfiguration.createCoreUtilityTerminalConfigurationFromHandle(nativeGetTerminalConfiguration(getHandle()));
	}

	public static native void nativeDestroy(long _handle);
	private static native int nativeGetAssociationDeletionSemantics(long _handle);
	private static native int nativeGetAssociationRole(long _handle);
	private static native long nativeGetCategories(long _handle);
	private static native int nativeGetCode(long _handle);
	private static native int nativeGetContainerSplitPolicy(long _handle);
	private static native double nativeGetContainerViewScale(long _handle);
	private static native long nativeGetInstanceId(long _handle);
	private static native int nativeGetLinearConnectivityPolicy(long _handle);
	private static native byte[] nativeGetName(long _handle);
	private static native long nativeGetTerminalConfiguration(long _handle);
}
