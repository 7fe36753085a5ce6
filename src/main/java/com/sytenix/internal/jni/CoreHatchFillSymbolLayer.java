package com.sytenix.internal.jni;

/**
 * A CoreHatchFillSymbolLayer is a fill symbol layer that fills with hatch lines drawn by a multilayer polyline symbol.
 */
public class CoreHatchFillSymbolLayer extends CoreFillSymbolLayer {
	/**
	 * Takes over a nonzero native handle, and 0 gives null. The no-arg constructor here already
	 * creates a native layer, so that layer is destroyed first; otherwise it would leak.
	 */
	public static CoreHatchFillSymbolLayer createCoreHatchFillSymbolLayerFromHandle(long handle) {
		if (handle != 0l) {
		    CoreHatchFillSymbolLayer result = new CoreHatchFillSymbolLayer();
		    if (result.mHandle != 0l)
		        CoreSymbolLayer.nativeDestroy(result.mHandle);
		    result.mHandle = handle;
		    return result;
		}
		return null;
	}

	public CoreHatchFillSymbolLayer(
		CoreMultilayerPolylineSymbol polyline, 
		double angle) 
	{
		// A null polyline is passed as handle 0.
		mHandle = nativeCreateWithMultilayerPolylineSymbolAndAngle((polyline != null ? polyline.getHandle() : 0), angle);
	}

	/**
	 * The hatch line angle.
	 */
	public double getAngle() {
		return nativeGetAngle(getHandle());
	}

	/**
	 * The hatch line symbol.
	 */
	public CoreMultilayerPolylineSymbol getPolyline() {
		// Builds a new wrapper on every call; a 0 handle from native gives null.
		return CoreMultilayerPolylineSymbol.createCoreMultilayerPolylineSymbolFromHandle(nativeGetPolyline(getHandle()));
	}

	/**
	 * The hatch line separation.
	 */
	public double getSeparation() {
		return nativeGetSeparation(getHandle());
	}

	/**
	 * The hatch line angle.
	 */
	public void setAngle(double value) {
		nativeSetAngle(getHandle(), value);
	}

	/**
	 * The hatch line symbol.
	 */
	public void setPolyline(CoreMultilayerPolylineSymbol value) {
		// Passing null sends handle 0.
		nativeSetPolyline(getHandle(), (value != null ? value.getHandle() : 0));
	}

	/**
	 * The hatch line separation.
	 */
	public void setSeparation(double value) {
		// Separation has no constructor argument; only this setter changes it.
		nativeSetSeparation(getHandle(), value);
	}

	public CoreHatchFillSymbolLayer() {
		mHandle = nativeCreate();
	}

	private static native long nativeCreate();
	private static native long nativeCreateWithMultilayerPolylineSymbolAndAngle(long polyline, double angle);
	private static native double nativeGetAngle(long handle);
	private static native long nativeGetPolyline(long handle);
	private static native double nativeGetSeparation(long handle);
	private static native void nativeSetAngle(long handle, double angle);
	private static native void nativeSetPolyline(long handle, long polyline);
	private static native void nativeSetSeparation(long handle, double separation);

}
