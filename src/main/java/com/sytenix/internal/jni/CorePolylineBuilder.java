/*
 * Native-backed polyline builder. It is created from an existing polyline, from a spatial
 * reference, or by adopting a native handle.
 */
package com.sytenix.internal.jni;

public class CorePolylineBuilder extends CoreMultipartBuilder {




	private CorePolylineBuilder() {
	}

	public CorePolylineBuilder(CorePolyline polyline) {

		// A null polyline is passed as handle 0, and so is a null spatial reference in the other
		// constructor.
		long polylineHandle = 0;
		if (polyline != null) {
			polylineHandle = polyline.getHandle();
		}
		mHandle = nativeCreateFromPolyline(polylineHandle);

	}

	public CorePolylineBuilder(CoreSpatialReference spatialReference) {

		long spatialReferenceHandle = 0;
		if (spatialReference != null) {
			spatialReferenceHandle = spatialReference.getHandle();
		}
		mHandle = nativeCreateFromSpatialReference(spatialReferenceHandle);

	}

	/**
	 * Wraps a native builder handle and returns null for 0. The wrapper keeps the handle in the
	 * inherited mHandle field.
	 */
	public static CorePolylineBuilder createCorePolylineBuilderFromHandle(long handle) {
		if (handle != 0) {
			CorePolylineBuilder corePolylineBuilder = new CorePolylineBuilder();
			if (corePolylineBuilder.mHandle != 0) {
				CoreGeometryBuilder.nativeDestroy(corePolylineBuilder.mHandle);
			}
			corePolylineBuilder.mHandle = handle;
			return corePolylineBuilder;
		} else {
			return null;
		}
	}

	private static native long nativeCreateFromPolyline(
			long polylineHandle
	);

	private static native long nativeCreateFromSpatialReference(
			long spatialReferenceHandle
	);


}
