/*
 * Wraps a native marker symbol layer built from a CoreVector of vector marker elements, reusing
 * the handle and disposal inherited from CoreMarkerSymbolLayer and exchanging the element vector
 * with native code by handle.
 */
package com.sytenix.internal.jni;

public class CoreVectorMarkerSymbolLayer extends CoreMarkerSymbolLayer
{
	public CoreVectorMarkerSymbolLayer(CoreVector vectorMarkerSymbolElements)
	{
		mHandle = nativeCreateWithVectorMarkerSymbolElements(
			vectorMarkerSymbolElements != null ? vectorMarkerSymbolElements.getHandle() : 0);
	}

	public CoreVector getVectorMarkerSymbolElements()
	{
		// The returned handle is adopted by a new CoreVector, which destroys that native vector
		// when it is disposed.
		return CoreVector.createCoreVectorFromHandle(
			nativeGetVectorMarkerSymbolElements(getHandle()));
	}

	public void setVectorMarkerSymbolElements(CoreVector value)
	{
		nativeSetVectorMarkerSymbolElements(getHandle(), value != null ? value.getHandle() : 0);
	}

	public static CoreVectorMarkerSymbolLayer createCoreVectorMarkerSymbolLayerFromHandle(long handle)
	{
		if (handle == 0)
			return null;

		CoreVectorMarkerSymbolLayer ptr = new CoreVectorMarkerSymbolLayer();
		// Destruction goes through CoreSymbolLayer.nativeDestroy, since this class declares no
		// destroy method of its own.
		if (ptr.mHandle != 0)
			CoreSymbolLayer.nativeDestroy(ptr.mHandle);

		ptr.mHandle = handle;
		return ptr;
	}

	private CoreVectorMarkerSymbolLayer()
	{}

	private static native long nativeCreateWithVectorMarkerSymbolElements(long vectorMarkerSymbolElements);
	private static native long nativeGetVectorMarkerSymbolElements(long self);
	private static native void nativeSetVectorMarkerSymbolElements(long self, long value);
}
