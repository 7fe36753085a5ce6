/*
 * Wraps a native heatmap renderer handle; instances come only through
 * createCoreHeatmapRendererFromHandle, because the constructor is private.
 */
package com.sytenix.internal.jni;

/**
 * A CoreHeatmapRenderer is a CoreRenderer that renders a heatmap.
 */
public class CoreHeatmapRenderer extends CoreRenderer {
	public static CoreHeatmapRenderer createCoreHeatmapRendererFromHandle(long handle) {
		// A zero handle yields null rather than an empty wrapper.
		if (handle != 0l) {
		    CoreHeatmapRenderer result = new CoreHeatmapRenderer();
		    if (result.mHandle != 0l)
		        CoreRenderer.nativeDestroy(result.mHandle);
		    result.mHandle = handle;
		    return result;
		}
		return null;
	}

	private CoreHeatmapRenderer() {
		
	}


}
