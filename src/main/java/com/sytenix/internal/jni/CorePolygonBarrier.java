/*
 * Wraps a native polygon barrier object behind a long handle and forwards each getter and setter
 * to a static native method, with the handle as the first argument. A barrier is either created
 * from a polygon or adopted from an existing handle, and it owns that native object until dispose,
 * close or the finalizer frees it. Names come back as UTF-8 bytes and are decoded here, while
 * barrier types cross the boundary as ints. A handle of 0 means there is no native object, either
 * because none was created or because it was already released.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePolygonBarrier implements Closeable {


	protected long mWeakGlobalReferenceHelper;

	/**
	 * Address of the owned native barrier. It becomes 0 after disposal, and from then on every
	 * native call receives 0.
	 */
	protected long mHandle;
	/**
	 * Flips to true on the first dispose, so the native object is destroyed at most once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		// Runs environment setup when the class loads, before any native method below can be
		// reached.
		ArcGISEnvironment.initialize();
	}

	public CorePolygonBarrier() {
	}

	public CorePolygonBarrier(CorePolygon polygon) {

		// A null polygon is sent to native code as handle 0.
		long polygonHandle = 0;
		if (polygon != null) {
			polygonHandle = polygon.getHandle();
		}
		setHandle(nativeCreateWithPolygon(polygonHandle));

	}

	/**
	 * Adopts an existing native handle, so disposing the result destroys that object. A handle of
	 * 0 returns null instead of a wrapper.
	 */
	public static CorePolygonBarrier createCorePolygonBarrierFromHandle(long handle) {
		if (handle != 0) {
			CorePolygonBarrier corePolygonBarrier = new CorePolygonBarrier();
			if (corePolygonBarrier.getHandle() != 0) {
				nativeDestroy(corePolygonBarrier.getHandle());
			}
			corePolygonBarrier.setHandle(handle);
			return corePolygonBarrier;
		} else {
			return null;
		}
	}

	private void disposeInner() {

		// compareAndSet lets only the first of dispose, close or finalize run the destroy, even
		// when they race on different threads.
		if (mDisposed.compareAndSet(false, true)) {

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			// Zeroing the handle makes later calls pass 0 to native code rather than a freed
			// address.
			setHandle(0);
		}

	}

	@Override
	public CorePolygonBarrier clone() {
		// The native copy has its own handle, and the returned wrapper owns it apart from this
		// one. A 0 result gives null.
		long handle = nativeClone(getHandle());
		return CorePolygonBarrier.createCorePolygonBarrierFromHandle(handle);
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
			// Exceptions here are printed rather than thrown, and super.finalize still runs
			// through the finally block.
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CorePolygonBarrier.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public int getBarrierId() {
		int result = nativeGetBarrierId(
				getHandle()
		);
		return result;
	}

	public CorePolygon getGeometry() {
		long handle = nativeGetGeometry(getHandle());
		return CorePolygon.createCorePolygonFromHandle(handle);
	}

	public long getHandle() {
		return this.mHandle;
	}

	public String getName() {
		String result = null;
		byte[] arr = nativeGetName(
				getHandle()
		);
		if (arr != null) {
			// A null byte array from native code stays a null name.
			result = new String(arr, StandardCharsets.UTF_8);
		}
		return result;
	}

	public double getScaleFactorForCost(String valueType) {
		double result = nativeGetScaleFactorForCost(
				getHandle(),
				valueType
		);
		return result;
	}

	public CoreBarrierType getType() {
		int cVal = nativeGetType(getHandle());
		// Maps the native int back to an enum constant through CoreBarrierType.fromValue.
		CoreBarrierType enumVal = CoreBarrierType.fromValue(cVal);
		return enumVal;
	}

	public void setBarrierId(int id) {
		nativeSetBarrierId(
				getHandle(),
				id
		);
	}

	public void setGeometry(CorePolygon geometry) {
		long geometryHandle = 0;
		if (geometry != null) {
			geometryHandle = geometry.getHandle();
		}
		nativeSetGeometry(
				getHandle(),
				geometryHandle
		);
	}

	public void setName(String name) {
		nativeSetName(
				getHandle(),
				name
		);
	}

	public void setScaleFactorForCost(String valueType, double scaleFactor) {
		nativeSetScaleFactorForCost(
				getHandle(),
				valueType,
				scaleFactor
		);
	}

	public void setType(CoreBarrierType type) {
		// type must not be null, because getValue is called on it before the native call.
		int cType = type.getValue();
		nativeSetType(
				getHandle(),
				cType
		);
	}

	/**
	 * This function deletes PolygonBarrier native object pointed by `handle`.
	 *
	 * @param handle Native handle of PolygonBarrier object.
	 */
	public static native void nativeDestroy(long handle);

	private void setHandle(long handle) {
		this.mHandle = handle;
	}

	private static native long nativeClone(
			long handle
	);

	private static native long nativeCreateWithPolygon(
			long polygonHandle
	);

	private static native int nativeGetBarrierId(
			long handle
	);

	private static native long nativeGetGeometry(
			long handle
	);

	private static native byte[] nativeGetName(
			long handle
	);

	private static native double nativeGetScaleFactorForCost(
			long handle,
			String valueType
	);

	private static native int nativeGetType(
			long handle
	);

	private static native void nativeSetBarrierId(
			long handle,
			int id
	);

	private static native void nativeSetGeometry(
			long handle,
			long geometryHandle
	);

	private static native void nativeSetName(
			long handle,
			String name
	);

	private static native void nativeSetScaleFactorForCost(
			long handle,
			String valueType,
			double scaleFactor
	);

	private static native void nativeSetType(
			long handle,
			int type
	);


}
