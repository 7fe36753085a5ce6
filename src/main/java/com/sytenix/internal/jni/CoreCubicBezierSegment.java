/*
 * Wraps a native cubic Bezier segment built from a start point, an end point and two control
 * points in a given spatial reference. It adds the two control point getters to the segment base
 * class, and its factory adopts existing native handles.
 */
package com.sytenix.internal.jni;

public class CoreCubicBezierSegment extends CoreSegment {

	public static CoreCubicBezierSegment createCoreCubicBezierSegmentFromHandle(long handle) {

		if (handle != 0) {
			CoreCubicBezierSegment obj = new CoreCubicBezierSegment();
			if (obj.mHandle != 0) {
				CoreSegment.nativeDestroy(obj.mHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	/**
	 * A null argument is passed to native code as handle 0. The new native segment handle becomes
	 * this wrapper's mHandle.
	 */
	public CoreCubicBezierSegment(CorePoint startPoint, CorePoint controlPoint1, CorePoint controlPoint2, CorePoint endPoint, CoreSpatialReference spatialReference) {

		mHandle = nativeCreate(
				(startPoint != null ? startPoint.getHandle() : 0),
				(controlPoint1 != null ? controlPoint1.getHandle() : 0),
				(controlPoint2 != null ? controlPoint2.getHandle() : 0),
				(endPoint != null ? endPoint.getHandle() : 0),
				(spatialReference != null ? spatialReference.getHandle() : 0));
	}

	/**
	 * Returns a new point wrapper around the handle native code gives for the first control point.
	 */
	public CorePoint getControlPoint1() {
		return CorePoint.createCorePointFromHandle(nativeGetControlPoint1(getHandle()));
	}

	public CorePoint getControlPoint2() {
		return CorePoint.createCorePointFromHandle(nativeGetControlPoint2(getHandle()));
	}

	// Private constructor to prevent instances of this type being created
	// outside of createFromHandle.
	private CoreCubicBezierSegment() {
	}

	private static native long nativeCreate(long startPointHandle,long controlPoint1Handle,long controlPoint2Handle,long endPointHandle,long spatialReferenceHandle);
	private static native long nativeGetControlPoint1(long handle);
	private static native long nativeGetControlPoint2(long handle);
}
