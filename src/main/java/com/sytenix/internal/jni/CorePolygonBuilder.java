/*
 * Native-backed builder for polygons. It is created from an existing polygon, from a spatial
 * reference, or by adopting a handle, and it can turn its current shape into a polyline.
 */
package com.sytenix.internal.jni;

public class CorePolygonBuilder extends CoreMultipartBuilder {




	private CorePolygonBuilder() {
	}

	public CorePolygonBuilder(CorePolygon polygon) {

		// A null polygon is sent to native code as handle 0. The spatial reference constructor
		// treats null the same way.
		long polygonHandle = 0;
		if (polygon != null) {
			polygonHandle = polygon.getHandle();
		}
		mHandle = nativeCreateFromPolygon(polygonHandle);

	}

	public CorePolygonBuilder(CoreSpatialReference spatialReference) {

		long spatialReferenceHandle = 0;
		if (spatialReference != null) {
			spatialReferenceHandle = spatialReference.getHandle();
		}
		mHandle = nativeCreateFromSpatialReference(spatialReferenceHandle);

	}

	/**
	 * Adopts a native builder handle. A handle of 0 gives null rather than an empty builder.
	 */
	public static CorePolygonBuilder createCorePolygonBuilderFromHandle(long handle) {
		if (handle != 0) {
			CorePolygonBuilder corePolygonBuilder = new CorePolygonBuilder();
			if (corePolygonBuilder.mHandle != 0) {
				CoreGeometryBuilder.nativeDestroy(corePolygonBuilder.mHandle);
			}
			corePolygonBuilder.mHandle = handle;
			return corePolygonBuilder;
		} else {
			return null;
		}
	}

	public CorePolyline toPolyline() {
		// Native code makes a polyline from this builder's handle. CorePolyline's factory wraps it
		// and returns null when the handle is 0.
		long handle = nativeToPolyline(getHandle());
		return CorePolyline.createCorePolylineFromHandle(handle);
	}

	private static native long nativeCreateFromPolygon(
			long polygonHandle
	);

	private static native long nativeCreateFromSpatialReference(
			long spatialReferenceHandle
	);

	private static native long nativeToPolyline(
			long handle
	);


}
