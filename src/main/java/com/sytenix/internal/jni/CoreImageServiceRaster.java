package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 *  A raster from an image service.
 */
public class CoreImageServiceRaster extends CoreRaster {
	public CoreImageServiceRaster(String url) {
		this.mHandle = nativeCreateWithURL(url);
	}

	/**
	 * Private, so outside code gets instances only from a URL or from a native handle.
	 */
	private CoreImageServiceRaster() {
		// to support create from handle
	}

	/**
	 *  Internal use only.
	 *  Creates a CoreImageServiceRaster value using a handle to native memory which was allocated
	 *  externally. The CoreImageServiceRaster object takes responsibility for the native memory and
	 *  will release it when this object is disposed.
	 *
	 *  @param handle Handle to native memory
	 *  @internal
	 */
	public static CoreImageServiceRaster createCoreImageServiceRasterFromHandle(final long handle) {
		// Native handle 0 yields null rather than an empty wrapper.
		if (handle != 0) {
			final CoreImageServiceRaster r = new CoreImageServiceRaster();
			if (r.mHandle != 0) {
				// Releases anything the base constructor allocated before the given handle is
				// adopted. That handle is then destroyed along with the raster.
				CoreRaster.nativeDestroy(r.mHandle);
			}
			r.mHandle = handle;
			return r;
		}
		return null;
	}

	/**
	 *  The mosaic rule of image service raster.
	 *
	 *  @return an instance of CoreMosaicRule
	 */
	public CoreMosaicRule getMosaicRule() {
		CoreMosaicRule returnValue = null;

		// Each getter wraps the returned handle in a new object that owns it, and returns null for
		// handle 0.
		long retVal = nativeGetMosaicRule(getHandle());
		returnValue = CoreMosaicRule.createCoreMosaicRuleFromHandle(retVal);

		return returnValue;
	}

	/**
	 *  The rendering rule of image service raster.
	 *
	 *  @return an instance of CoreRenderingRule
	 */
	public CoreRenderingRule getRenderingRule() {
		CoreRenderingRule returnValue = null;

		long retVal = nativeGetRenderingRule(getHandle());
		returnValue = CoreRenderingRule.createCoreRenderingRuleFromHandle(retVal);

		return returnValue;
	}

	/**
	 *  Service info with metadata of the image service raster.
	 *
	 *  @return an instance of CoreArcGISImageServiceInfo
	 */
	public CoreArcGISImageServiceInfo getServiceInfo() {
		CoreArcGISImageServiceInfo returnValue = null;

		long retVal = nativeGetServiceInfo(getHandle());
		returnValue = CoreArcGISImageServiceInfo.createCoreArcGISImageServiceInfoFromHandle(retVal);

		return returnValue;
	}

	/**
	 *  The url of the image service raster.
	 *
	 *  @return the url, or null
	 */
	public String getURL() {
		String returnValue = null;

		// Native code returns UTF-8 bytes. Null bytes give a null URL.
		byte[] retVal = nativeGetURL(getHandle());
		if (retVal != null) {
			returnValue = new String(retVal, StandardCharsets.UTF_8);
		}

		return returnValue;
	}

	/**
	 *  Sets the mosaic rule.
	 *
	 *  @param mosaicRule an instance of CoreMosaicRule
	 */
	public void setMosaicRule(CoreMosaicRule mosaicRule) {
		// A null rule is sent to native code as handle 0.
		long mosaicRuleHandle = 0;

		if (mosaicRule != null) {
			mosaicRuleHandle = mosaicRule.getHandle();
		}

		nativeSetMosaicRule(getHandle(), mosaicRuleHandle);
	}

	/**
	 *  Sets the rendering rule.
	 *
	 *  @param renderingRule an instance of CoreRenderingRule
	 */
	public void setRenderingRule(CoreRenderingRule renderingRule) {
		// A null rule is sent to native code as handle 0.
		long renderingRuleHandle = 0;

		if (renderingRule != null) {
			renderingRuleHandle = renderingRule.getHandle();
		}

		nativeSetRenderingRule(getHandle(), renderingRuleHandle);
	}

	private static native long nativeCreateWithURL(String url);

	private static native long nativeGetMosaicRule(long handle);

	private static native long nativeGetRenderingRule(long handle);

	private static native long nativeGetServiceInfo(long handle);

	private static native byte[] nativeGetURL(long handle);

	private static native void nativeSetMosaicRule(long handle, long mosaicRuleHandle);

	private static native void nativeSetRenderingRule(long handle, long renderingRuleHandle);
}
