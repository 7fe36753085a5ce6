/*
 * Holds the settings of a geodesic ellipse in a native object referenced by mHandle: center, two
 * semi-axis lengths, axis direction, angular and linear units, point and segment limits, and
 * output geometry type. Constructors create that object with defaults, with every setting, or with
 * only a center and two axis lengths. Each getter and setter forwards to a static native method,
 * wrapping returned object handles in their wrapper types. Disposal frees the native object once,
 * through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Defines the origin, shape, and size of a geodesic ellipse geometry.
 *
 * Used to create geodesic ellipse geometries with geometry engine.
 *
 */
public class CoreGeodesicEllipseParameters implements Closeable
{
	/**
	 * Ensures that only the first teardown call destroys the native object.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	public static CoreGeodesicEllipseParameters createCoreGeodesicEllipseParametersFromHandle(long handle)
	{
		// A zero handle returns null instead of a wrapper.
		if (handle != 0) {
			CoreGeodesicEllipseParameters item = new CoreGeodesicEllipseParameters();
			// Unlike the sync task, the no-arg constructor here calls nativeCreate, so the new
			// wrapper can already own a native object; that object is destroyed before the given
			// handle is adopted.
			if (item.mHandle != 0)
				nativeDestroy(item.mHandle);
			
			item.mHandle = handle;
			return item;
		}
		return null;
	}

	private static native long nativeCreate();
	public CoreGeodesicEllipseParameters() {
		mHandle = nativeCreate();
	}

	private static native long nativeCreateWith(double semiAxis1Length, long angularUnitHandle, long centerHandle, long linearUnitHandle, long maxPointCount, double maxSegmentLength, int geometryType, double axisDirection, double semiAxis2Length);
	public CoreGeodesicEllipseParameters(double semiAxis1Length, CoreAngularUnit angularUnit, CorePoint center, CoreLinearUnit linearUnit, long maxPointCount, double maxSegmentLength, CoreGeometryType geometryType, double axisDirection, double semiAxis2Length) {
		// Null unit and point arguments are sent as handle 0, but geometryType must be non-null
		// because getValue is called on it.
		mHandle = nativeCreateWith(semiAxis1Length, angularUnit != null ? angularUnit.getHandle() : 0, center != null ? center.getHandle() : 0, linearUnit != null ? linearUnit.getHandle() : 0, maxPointCount, maxSegmentLength, geometryType.getValue(), axisDirection, semiAxis2Length);
	}

	private static native long nativeCreateWithCenterAndAxisLengths(long center_handle, double semiAxis1Length, double semiAxis2Length);
	public CoreGeodesicEllipseParameters(CorePoint center, double semiAxis1Length, double semiAxis2Length) {
		// Only the center and the two lengths are passed; a null center is sent as handle 0.
		mHandle = nativeCreateWithCenterAndAxisLengths(center != null ? center.getHandle() : 0, semiAxis1Length, semiAxis2Length);
	}

	private void disposeInner()
	{
		// Only the first call gets through; afterwards mHandle is 0, and getters and setters send
		// 0 to native code.
		if (mDisposed.compareAndSet(false, true)) {
						
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			
			mHandle = 0;
		}
	}

	@Override
	public void close()
	{
		dispose();
	}
	
	public void dispose()
	{
		disposeInner();
	}

	@Override	
	public void finalize() throws Throwable {

		// Teardown exceptions are printed rather than thrown, and super.finalize runs in finally
		// either way.
		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreGeodesicEllipseParameters.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}	

	private static native long nativeGetAngularUnit(long handle);
	public CoreAngularUnit getAngularUnit() {
		return CoreAngularUnit.createCoreAngularUnitFromHandle(nativeGetAngularUnit(getHandle()));
	}

	private static native double nativeGetAxisDirection(long handle);
	public double getAxisDirection() {
		return nativeGetAxisDirection(getHandle());
	}

	private static native long nativeGetCenter(long handle);
	public CorePoint getCenter() {
		return CorePoint.createCorePointFromHandle(nativeGetCenter(getHandle()));
	}

	private static native int nativeGetGeometryType(long handle);
	public CoreGeometryType getGeometryType() {
		// The stored int is mapped back to an enum through CoreGeometryType.fromValue.
		return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

	private static native long nativeGetLinearUnit(long handle);
	public CoreLinearUnit getLinearUnit() {
		return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetLinearUnit(getHandle()));
	}

	private static native long nativeGetMaxPointCount(long handle);
	public long getMaxPointCount() {
		// The point limit is exchanged as a long, matching the type setMaxPointCount takes.
		return nativeGetMaxPointCount(getHandle());
	}

	private static native double nativeGetMaxSegmentLength(long handle);
	public double getMaxSegmentLength() {
		return nativeGetMaxSegmentLength(getHandle());
	}

	private static native double nativeGetSemiAxis1Length(long handle);
	public double getSemiAxis1Length() {
		return nativeGetSemiAxis1Length(getHandle());
	}

	private static native double nativeGetSemiAxis2Length(long handle);
	public double getSemiAxis2Length() {
		return nativeGetSemiAxis2Length(getHandle());
	}

	private static native void nativeSetAngularUnit(long handle, long unit_handle);
	public void setAngularUnit(CoreAngularUnit unit) {
		nativeSetAngularUnit(getHandle(), unit != null ? unit.getHandle() : 0);
	}

	private static native void nativeSetAxisDirection(long handle, double value);
	public void setAxisDirection(double value) {
		nativeSetAxisDirection(getHandle(), value);
	}

	private static native void nativeSetCenter(long handle, long value_handle);
	public void setCenter(CorePoint value) {
		// A null point is sent as handle 0.
		nativeSetCenter(getHandle(), value != null ? value.getHandle() : 0);
	}

	private static native void nativeSetGeometryType(long handle, int value);
	public void setGeometryType(CoreGeometryType value) {
		// value must be non-null, since getValue is called on it directly.
		nativeSetGeometryType(getHandle(), value.getValue());
	}

	private static native void nativeSetLinearUnit(long handle, long value_handle);
	public void setLinearUnit(CoreLinearUnit value) {
		nativeSetLinearUnit(getHandle(), value != null ? value.getHandle() : 0);
	}

	private static native void nativeSetMaxPointCount(long handle, long value);
	public void setMaxPointCount(long value) {
		nativeSetMaxPointCount(getHandle(), value);
	}

	private static native void nativeSetMaxSegmentLength(long handle, double value);
	public void setMaxSegmentLength(double value) {
		nativeSetMaxSegmentLength(getHandle(), value);
	}

	private static native void nativeSetSemiAxis1Length(long handle, double value);
	public void setSemiAxis1Length(double value) {
		nativeSetSemiAxis1Length(getHandle(), value);
	}

	private static native void nativeSetSemiAxis2Length(long handle, double value);
	public void setSemiAxis2Length(double value) {
		nativeSetSemiAxis2Length(getHandle(), value);
	}

	/**
	 * Frees a native handle; disposeInner calls it, and so does the factory before it adopts a new
	 * handle.
	 */
	public static native void nativeDestroy(long handle);

	static {
		// Runs at class initialization, before any constructor or static native call of this
		// class.
		ArcGISEnvironment.initialize();
	}

}
