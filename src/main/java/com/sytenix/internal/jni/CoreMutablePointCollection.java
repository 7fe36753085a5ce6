package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Proxy that owns one native point collection through mHandle. It is destroyed at most once, by
 * dispose(), close() or the finalizer.
 */
public class CoreMutablePointCollection implements Closeable {

	static { ArcGISEnvironment.initialize(); }

	public CoreMutablePointCollection(final CoreSpatialReference spatialReference) {
		// A null spatial reference is passed to native code as handle 0.
		long spatialReference_one_handle = spatialReference != null ? spatialReference.getHandle() : 0;
		this.mHandle = nativeCreateWithSpatialReference(spatialReference_one_handle);
	}
	/**
	 * Creates {@code CoreMutablePointCollection} from a native handle, taking ownership of {@code handle}.
	 */
	public static CoreMutablePointCollection createCoreMutablePointCollectionFromHandle(long handle) {
		// A zero handle gives null. A non-zero handle is owned by the returned wrapper.
		if (handle != 0) {
			CoreMutablePointCollection instance = new CoreMutablePointCollection();
			// Frees any handle the no-arg constructor might hold before taking over the given one.
			if (instance.mHandle != 0) {
				nativeDestroy(instance.mHandle);
			}
			instance.mHandle = handle;
			return instance;
		}
		return null;
	}

	/**
	 * Cleans up the resources associated with this CoreMutablePointCollection.
	 *
	 * @see dispose
	 */
	public void close() {
		dispose();
	}

	/**
	 * Manually clean up this CoreMutablePointCollection, invoking its native destructor
	 * function.
	 *
	 * This method should only be called when a class instance wants to be
	 * cleaned up immediately and independently of the finalizer.
	 *
	 * Note: may be called multiple times; however it must be the case that no
	 * method of the wrapped object is called after the first call to dispose()
	 *
	 * Note: no other thread may have access to the object at the time of the
	 * call, not even the garbage collector.
	 */
	public void dispose() {
		disposeInner();
	}

	/**
	 * Exposes the finalizer for this type.
	 */
	@Override
	public void finalize() throws Throwable {
		try {
			disposeInner();
        }
		catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreMutablePointCollection.\n" + ex.getMessage());
			ex.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	final private AtomicBoolean mDisposed = new AtomicBoolean(false);

	// Handle of native-side object for this CoreMutablePointCollection.
	protected long mHandle;

	// Used by the native-side binder to associate a global reference to this proxy object
	protected long mWeakGlobalReferenceHelper;

	private void disposeInner() {
		// compareAndSet guarantees a single nativeDestroy even when dispose() and the finalizer
		// both run.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) nativeDestroy(getHandle());
			mHandle = 0;
		};
	}

	public CoreMutablePointCollection() {
	}


	public long addPoint(final CorePoint point) {
		// A null point is sent as handle 0. The same applies to indexOf, insertPoint and setPoint.
		long point_one_handle = point != null ? point.getHandle() : 0;
		return nativeAddPoint(getHandle(), point_one_handle);
	}
	public long addPointXY(final double x, final double y) {
		return nativeAddPointXY(getHandle(), x, y);
	}
	public long addPointXYZ(final double x, final double y, final double z) {
		return nativeAddPointXYZ(getHandle(), x, y, z);
	}
	public void addPoints(final CoreMutablePointCollection points) {
		// Appends the points of another mutable collection. The source wrapper still owns its
		// handle, and a null source is sent as 0.
		long points_two_handle = points != null ? points.getHandle() : 0;
		nativeAddPoints(getHandle(), points_two_handle);
	}
	public void addPointsFromImmutable(final CoreImmutablePointCollection points) {
		// Same as addPoints but takes an immutable collection. A null source is sent as handle 0.
		long points_two_handle = points != null ? points.getHandle() : 0;
		nativeAddPointsFromImmutable(getHandle(), points_two_handle);
	}
	/**
	 * Returns the native handle of CoreMutablePointCollection.
	 */
	public long getHandle() {
		return mHandle;
	}
	public boolean getIsEmpty() {
		return nativeGetIsEmpty(getHandle());
	}
	public CorePoint getPoint(final long index) {
		// Each call wraps the returned handle in a new CorePoint.
		return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle(), index));
	}
	public long getSize() {
		return nativeGetSize(getHandle());
	}
	public CoreSpatialReference getSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
	}
	public long indexOf(final CorePoint element) {
		long element_one_handle = element != null ? element.getHandle() : 0;
		return nativeIndexOf(getHandle(), element_one_handle);
	}
	public void insertPoint(final long index, final CorePoint value) {
		long value_one_handle = value != null ? value.getHandle() : 0;
		nativeInsertPoint(getHandle(), index, value_one_handle);
	}
	public void insertPointXY(final long index, final double x, final double y) {
		nativeInsertPointXY(getHandle(), index, x, y);
	}
	public void insertPointXYZ(final long index, final double x, final double y, final double z) {
		nativeInsertPointXYZ(getHandle(), index, x, y, z);
	}
	public void removeAll() {
		nativeRemoveAll(getHandle());
	}
	public void removePoint(final long index) {
		nativeRemovePoint(getHandle(), index);
	}
	public void setPoint(final long index, final CorePoint value) {
		long value_one_handle = value != null ? value.getHandle() : 0;
		nativeSetPoint(getHandle(), index, value_one_handle);
	}
	private static native long nativeAddPoint(long handle, long point);
	private static native long nativeAddPointXY(long handle, double x, double y);
	private static native long nativeAddPointXYZ(long handle, double x, double y, double z);
	private static native void nativeAddPoints(long handle, long points);
	private static native void nativeAddPointsFromImmutable(long handle, long points);
	private static native long nativeCreateWithSpatialReference(long spatialReference);
	public static native void nativeDestroy(long handle);
	private static native boolean nativeGetIsEmpty(long handle);
	private static native long nativeGetPoint(long handle, long index);
	private static native long nativeGetSize(long handle);
	private static native long nativeGetSpatialReference(long handle);
	private static native long nativeIndexOf(long handle, long element);
	private static native void nativeInsertPoint(long handle, long index, long value);
	private static native void nativeInsertPointXY(long handle, long index, double x, double y);
	private static native void nativeInsertPointXYZ(long handle, long index, double x, double y, double z);
	private static native void nativeRemoveAll(long handle);
	private static native void nativeRemovePoint(long handle, long index);
	private static native void nativeSetPoint(long handle, long index, long value);

}
