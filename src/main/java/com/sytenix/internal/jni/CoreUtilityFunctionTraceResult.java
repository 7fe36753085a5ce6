/*
 * Specializes the trace result wrapper for function outputs. It adds one getter that wraps the
 * native pointer of the output array, and inherits the handle field and getHandle from the base
 * class.
 */
package com.sytenix.internal.jni;

/**
 * Represents the function outputs contained in a trace result.
 */
public class CoreUtilityFunctionTraceResult extends com.sytenix.internal.jni.CoreUtilityTraceResult
{
	public static CoreUtilityFunctionTraceResult createCoreUtilityFunctionTraceResultFromHandle(long handle)
	{
		CoreUtilityFunctionTraceResult result = null;
		if( handle != 0L)
		{
			result = new CoreUtilityFunctionTraceResult();
			// Any native pointer already held from the base constructor is released through the
			// base class's nativeDestroy before the given handle replaces it.
			if( result.mHandle != 0L )
			{
				com.sytenix.internal.jni.CoreUtilityTraceResult.nativeDestroy(result.mHandle);
			}

			result.mHandle = handle;
			
		}

		return result;
	}

	public com.sytenix.internal.jni.CoreArray getFunctionOutputs()
	{
		long cPtr = CoreUtilityFunctionTraceResult.nativeGetFunctionOutputs(getHandle());
		com.sytenix.internal.jni.CoreArray jresult = com.sytenix.internal.jni.CoreArray.createFromHandle(cPtr);
		return jresult;
	}

	/**
	 * The constructor is private, so every instance comes from the factory with a non-zero adopted
	 * handle.
	 */
	private CoreUtilityFunctionTraceResult()
	{
		super();
	}

	private static native long nativeGetFunctionOutputs(long cPtr);
}
