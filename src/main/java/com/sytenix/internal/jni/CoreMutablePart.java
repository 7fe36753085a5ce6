/*
 * Wraps a native mutable part object that is known on the Java side only by the long handle in
 * mHandle. Every accessor and mutator passes that handle, along with any arguments, to a static
 * native function. Argument objects are reduced to their own handles, with null sent as 0, and
 * returned handles are wrapped through the matching class's factory. A native object comes either
 * from the spatial-reference constructor or from createCoreMutablePartFromHandle, which adopts an
 * existing handle. close, dispose and the finalizer all end in disposeInner, which destroys the
 * native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreMutablePart implements Closeable {

	static { ArcGISEnvironment.initialize(); }

	/**
	 * A null spatial reference is sent to native creation as handle 0, and whatever handle
	 * creation returns becomes this wrapper's mHandle.
	 */
	public CoreMutablePart(final CoreSpatialReference spatialReference) {
		long spatialReference_one_handle = spatialReference != null ? spatialReference.getHandle() : 0;
		this.mHandle = nativeCreateWithSpatialReference(spatialReference_one_handle);
	}
	/**
	 * Creates {@code CoreMutablePart} from a native handle, taking ownership of {@code handle}.
	 */
	public static CoreMutablePart createCoreMutablePartFromHandle(long handle) {
		// A zero handle yields null instead of a wrapper, so callers must check the result before
		// using it.
		if (handle != 0) {
			// The no-arg constructor is used so that no second native object is created, and any
			// handle it did hold is destroyed before being overwritten.
			CoreMutablePart instance = new CoreMutablePart();
			if (instance.mHandle != 0) {
				nativeDestroy(instance.mHandle);
			}
			// From here the wrapper owns the handle, and disposal will destroy it, so the caller
			// must not destroy it separately.
			instance.mHandle = handle;
			return instance;
		}
		return null;
	}

	/**
	 * Cleans up the resources associated with this CoreMutablePart.
	 *
	 * @see dispose
	 */
	public void close() {
		// Routing close through dispose lets try-with-resources share the same once-only
		// destruction path.
		dispose();
	}

	/**
	 * Manually clean up this CoreMutablePart, invoking its native destructor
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
		// Exceptions from disposal are printed and swallowed here, and super.finalize still runs
		// in the finally block.
		try {
			disposeInner();
        }
		catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreMutablePart.\n" + ex.getMessage());
			ex.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	/**
	 * Flips from false to true exactly once, so nativeDestroy runs at most once across close,
	 * dispose and finalize.
	 */
	final private AtomicBoolean mDisposed = new AtomicBoolean(false);

	// Handle of native-side object for this CoreMutablePart.
	protected long mHandle;

	// Used by the native-side binder to associate a global reference to this proxy object
	protected long mWeakGlobalReferenceHelper;

	private void disposeInner() {
		// Only the first caller wins the compareAndSet; for example, after dispose() has destroyed
		// the handle, a later finalize sees true and skips both destruction and zeroing.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) nativeDestroy(getHandle());
			// After disposal mHandle is 0, so any later method call passes 0 to native code.
			mHandle = 0;
		};
	}

	/**
	 * Leaves mHandle at its default of 0; the factory relies on this before installing an adopted
	 * handle.
	 */
	public CoreMutablePart() {
	}


	/**
	 * A null point is sent as handle 0, and the native long result is returned unchanged.
	 */
	public long addPoint(final CorePoint point) {
		long point_one_handle = point != null ? point.getHandle() : 0;
		return nativeAddPoint(getHandle(), point_one_handle);
	}
	public long addPointXY(final double x, final double y) {
		return nativeAddPointXY(getHandle(), x, y);
	}
	public long addPointXYZ(final double x, final double y, final double z) {
		return nativeAddPointXYZ(getHandle(), x, y, z);
	}
	public long addSegment(final CoreSegment segment) {
		long segment_one_handle = segment != null ? segment.getHandle() : 0;
		return nativeAddSegment(getHandle(), segment_one_handle);
	}
	/**
	 * The native result is handed to CorePoint.createCorePointFromHandle, so each call produces a
	 * new wrapper around the returned handle.
	 */
	public CorePoint getEndPoint() {
		return CorePoint.createCorePointFromHandle(nativeGetEndPoint(getHandle()));
	}
	/**
	 * This and the other index-mapping methods forward the index with no range check on the Java
	 * side, so bounds are left to native code.
	 */
	public long getEndPointIndexFromSegmentIndex(final long index) {
		return nativeGetEndPointIndexFromSegmentIndex(getHandle(), index);
	}
	/**
	 * Returns the native handle of CoreMutablePart.
	 */
	public long getHandle() {
		// Returns 0 for an instance built with the no-arg constructor or one that has been
		// disposed.
		return mHandle;
	}
	public boolean getHasCurves() {
		return nativeGetHasCurves(getHandle());
	}
	public boolean getIsEmpty() {
		return nativeGetIsEmpty(getHandle());
	}
	public CorePoint getPoint(final long index) {
		return CorePoint.createCorePointFromHandle(nativeGetPoint(getHandle(), index));
	}
	public long getPointCount() {
		return nativeGetPointCount(getHandle());
	}
	public CoreImmutablePointCollection getPoints() {
		return CoreImmutablePointCollection.createCoreImmutablePointCollectionFromHandle(nativeGetPoints(getHandle()));
	}
	public CoreSegment getSegment(final long index) {
		return CoreSegment.createFromHandle(nativeGetSegment(getHandle(), index));
	}
	public long getSegmentCount() {
		return nativeGetSegmentCount(getHandle());
	}
	public long getSegmentIndexFromEndPointIndex(final long index) {
		return nativeGetSegmentIndexFromEndPointIndex(getHandle(), index);
	}
	public long getSegmentIndexFromStartPointIndex(final long index) {
		return nativeGetSegmentIndexFromStartPointIndex(getHandle(), index);
	}
	public CoreSpatialReference getSpatialReference() {
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
	}
	public CorePoint getStartPoint() {
		return CorePoint.createCorePointFromHandle(nativeGetStartPoint(getHandle()));
	}
	public long getStartPointIndexFromSegmentIndex(final long index) {
		return nativeGetStartPointIndexFromSegmentIndex(getHandle(), index);
	}
	/**
	 * Insert and set methods send a null value as handle 0, with the index passed through
	 * unchanged.
	 */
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
	public void insertSegment(final long index, final CoreSegment value) {
		long value_one_handle = value != null ? value.getHandle() : 0;
		nativeInsertSegment(getHandle(), index, value_one_handle);
	}
	public void removeAll() {
		nativeRemoveAll(getHandle());
	}
	public void removePoint(final long index) {
		nativeRemovePoint(getHandle(), index);
	}
	public void removeSegment(final long index) {
		nativeRemoveSegment(getHandle(), index);
	}
	public void setPoint(final long index, final CorePoint value) {
		long value_one_handle = value != null ? value.getHandle() : 0;
		nativeSetPoint(getHandle(), index, value_one_handle);
	}
	public void setSegment(final long index, final CoreSegment value) {
		long value_one_handle = value != null ? value.getHandle() : 0;
		nativeSetSegment(getHandle(), index, value_one_handle);
	}
	/**
	 * Each native function takes the owning handle first; only nativeDestroy is public, and the
	 * factory and disposeInner call it to release handles.
	 */
	private static native long nativeAddPoint(long handle, long point);
	private static native long nativeAddPointXY(long handle, double x, double y);
	private static native long nativeAddPointXYZ(long handle, double x, double y, double z);
	private static native long nativeAddSegment(long handle, long segment);
	private static native long nativeCreateWithSpatialReference(long spatialReference);
	public static native void nativeDestroy(long handle);
	private static native long nativeGetEndPoint(long handle);
	private static native long nativeGetEndPointIndexFromSegmentIndex(long handle, long index);
	private static native boolean nativeGetHasCurves(long handle);
	private static native boolean nativeGetIsEmpty(long handle);
	private static native long nativeGetPoint(long handle, long index);
	private static native long nativeGetPointCount(long handle);
	private static native long nativeGetPoints(long handle);
	private static native long nativeGetSegment(long handle, long index);
	private static native long nativeGetSegmentCount(long handle);
	private static native long nativeGetSegmentIndexFromEndPointIndex(long handle, long index);
	private static native long nativeGetSegmentIndexFromStartPointIndex(long handle, long index);
	private static native long nativeGetSpatialReference(long handle);
	private static native long nativeGetStartPoint(long handle);
	private static native long nativeGetStartPointIndexFromSegmentIndex(long handle, long index);
	private static native void nativeInsertPoint(long handle, long index, long value);
	private static native void nativeInsertPointXY(long handle, long index, double x, double y);
	private static native void nativeInsertPointXYZ(long handle, long index, double x, double y, double z);
	private static native void nativeInsertSegment(long handle, long index, long value);
	private static native void nativeRemoveAll(long handle);
	private static native void nativeRemovePoint(long handle, long index);
	private static native void nativeRemoveSegment(long handle, long index);
	private static native void nativeSetPoint(long handle, long index, long value);
	private static native void nativeSetSegment(long handle, long index, long value);

}
