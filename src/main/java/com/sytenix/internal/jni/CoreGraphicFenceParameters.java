/*
 * Fence-parameters subclass whose native object is built from graphics, a buffer distance or both.
 * The private no-argument constructor leaves the handle unset, so the factory can adopt an
 * existing native handle.
 */
package com.sytenix.internal.jni;

public class CoreGraphicFenceParameters extends CoreFenceParameters
{
	private CoreGraphicFenceParameters()
	{
	}

	public CoreGraphicFenceParameters(double outBufferDistance)
	{
		mHandle = nativeCreateWithBufferDistance(outBufferDistance);
	}

	/**
	 * A null array is passed as handle zero.
	 */
	public CoreGraphicFenceParameters(CoreArray graphics)
	{
		mHandle = nativeCreateWithGraphics(graphics != null ? graphics.getHandle() : 0);
	}

	public CoreGraphicFenceParameters(CoreArray graphics, double outBufferDistance)
	{
		mHandle = nativeCreateWithGraphicsAndBufferDistance(graphics != null ? graphics.getHandle() : 0, outBufferDistance);
	}

	/**
	 * A zero handle yields null. Otherwise the wrapper takes ownership of the given handle, and
	 * any handle it already held is released through the base class first.
	 */
	public static CoreGraphicFenceParameters createCoreGraphicFenceParametersFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreGraphicFenceParameters item = new CoreGraphicFenceParameters();
			if(item.mHandle != 0)
			{
				CoreFenceParameters.nativeDestroy(item.mHandle);
			}
			item.mHandle = handle;
			return item;
		}

		return null;
	}

	private native static long nativeCreateWithBufferDistance(double outBufferDistance);

	private native static long nativeCreateWithGraphics(long graphics);

	private native static long nativeCreateWithGraphicsAndBufferDistance(long graphics, double outBufferDistance);

	public CoreVector getGraphics()
	{
		// Reads the graphics back from the native object as a CoreVector.
		return CoreVector.createCoreVectorFromHandle(nativeGetGraphics(getHandle()));
	}

	private native static long nativeGetGraphics(long handle);
}
