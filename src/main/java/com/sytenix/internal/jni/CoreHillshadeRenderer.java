package com.sytenix.internal.jni;

/**
 * A raster renderer that renders a hillshade.
 */
public class CoreHillshadeRenderer extends CoreRasterRenderer {
	/**
	 * Adopts a nonzero handle as this wrapper's own, and 0 gives null.
	 */
	public static CoreHillshadeRenderer createCoreHillshadeRendererFromHandle(long handle) {
		if (handle != 0l) {
		    CoreHillshadeRenderer result = new CoreHillshadeRenderer();
		    if (result.mHandle != 0l)
		        CoreRasterRenderer.nativeDestroy(result.mHandle);
		    result.mHandle = handle;
		    return result;
		}
		return null;
	}

	/**
	 * All seven values are set only here; this class exposes getters but no setters for them.
	 */
	public CoreHillshadeRenderer(
		double altitude, 
		double azimuth, 
		double zFactor, 
		CoreSlopeType slopeType, 
		double pixelSizeFactor, 
		double pixelSizePower, 
		int outputBitDepth) 
	{
		// slopeType is dereferenced here, so a null one throws NullPointerException before any
		// native call.
		mHandle = nativeCreateWithParameters(altitude, azimuth, zFactor, slopeType.getValue(), pixelSizeFactor, pixelSizePower, outputBitDepth);
	}

	/**
	 * A value that indicates the sun location above the horizon.
	 */
	public double getAltitude() {
		return nativeGetAltitude(getHandle());
	}

	/**
	 * A value that indicates the sun location along the horizon.
	 */
	public double getAzimuth() {
		return nativeGetAzimuth(getHandle());
	}

	/**
	 * The output bit depth of the renderer.
	 */
	public int getOutputBitDepth() {
		return nativeGetOutputBitDepth(getHandle());
	}

	/**
	 * The pixel size factor.
	 */
	public double getPixelSizeFactor() {
		return nativeGetPixelSizeFactor(getHandle());
	}

	/**
	 * The pixel size power.
	 */
	public double getPixelSizePower() {
		return nativeGetPixelSizePower(getHandle());
	}

	/**
	 * A value that indicates how slopes are calculated.
	 */
	public CoreSlopeType getSlopeType() {
		// Decoded through CoreSlopeType.fromValue on every call, with no caching here.
		return CoreSlopeType.fromValue(nativeGetSlopeType(getHandle()));
	}

	/**
	 * The factor for exaggerating or diminishing elevation values.
	 */
	public double getZFactor() {
		return nativeGetZFactor(getHandle());
	}

	/**
	 * Unlike the parameter constructor, this one calls no native create, so this class has made
	 * nothing that fromHandle must free.
	 */
	public CoreHillshadeRenderer() {
		
	}

	private static native long nativeCreateWithParameters(double altitude, double azimuth, double zFactor, int slopeType, double pixelSizeFactor, double pixelSizePower, int outputBitDepth);
	private static native double nativeGetAltitude(long handle);
	private static native double nativeGetAzimuth(long handle);
	private static native int nativeGetOutputBitDepth(long handle);
	private static native double nativeGetPixelSizeFactor(long handle);
	private static native double nativeGetPixelSizePower(long handle);
	private static native int nativeGetSlopeType(long handle);
	private static native double nativeGetZFactor(long handle);

}
