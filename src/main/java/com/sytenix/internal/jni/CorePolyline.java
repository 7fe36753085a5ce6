/*
 * Polyline geometry wrapper that can only be obtained from a native handle through its static
 * factory, because the constructor is private.
 */
package com.sytenix.internal.jni;

public class CorePolyline extends CoreMultipart {




	private CorePolyline() {
	}

	/**
	 * Returns null for handle 0; otherwise the new wrapper carries the handle.
	 */
	public static CorePolyline createCorePolylineFromHandle(long handle) {
		if (handle != 0) {
			CorePolyline corePolyline = new CorePolyline();
			if (corePolyline.mHandle != 0) {
				CoreGeometry.nativeDestroy(corePolyline.mHandle);
			}
			corePolyline.mHandle = handle;
			return corePolyline;
		} else {
			return null;
		}
	}


}
