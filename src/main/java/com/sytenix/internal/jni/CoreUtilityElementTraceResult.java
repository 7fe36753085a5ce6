/*
 * Specializes the trace result wrapper for element results. It adds one getter that wraps the
 * native pointer of the element array, and inherits the handle field and getHandle from the base
 * class.
 */
package com.sytenix.internal.jni;

/**
 * Represents elements contained in an Element Result.
 */
public class CoreUtilityElementTraceResult extends com.sytenix.internal.jni.CoreUtilityTraceResult
{
	public static CoreUtilityElementTraceResult createCoreUtilityElementTraceResultFromHandle(long handle)
	{
		CoreUtilityElementTraceResult result = null;
		if( handle != 0L)
		{
			result = new CoreUtilityElementTraceResult();
			// If the base constructor already holds a native pointer, that pointer is released
			// through the base class's nativeDestroy before the given handle is adopted.
			if( result.mHandle != 0L )
			{
				com.sytenix.internal.jni.CoreUtilityTraceResult.nativeDestroy(result.mHandle);
			}

			result.mHandle = handle;
			
		}

		return result;
	}

	public com.sytenix.internal.jni.CoreArray getElements()
	{
		long cPtr = CoreUtilityElementTraceResult.nativeGetElements(getHandle());
		com.sytenix.internal.jni.CoreArray jresult = com.sytenix.internal.jni.CoreArray.createFromHandle(cPtr);
		return jresult;
	}

	/**
	 * The constructor is private, so instances come only from the factory, each carrying an
	 * adopted non-zero handle.
	 */
	private CoreUtilityElementTraceResult()
	{
		super();
	}

	private static native long nativeGetElements(long cPtr);
}
