/*
 * Specializes the trace result wrapper for geometry results, exposing a multipoint, a polygon and
 * a polyline. Each getter makes its own native call and wraps the returned pointer with that
 * geometry type's factory. Nothing is cached, so repeated calls produce separate wrapper objects.
 * The handle field and getHandle are inherited from the base class.
 */
package com.sytenix.internal.jni;

/**
 * Represents geometries contained in a trace result.
 */
public class CoreUtilityGeometryTraceResult extends com.sytenix.internal.jni.CoreUtilityTraceResult
{
	public static CoreUtilityGeometryTraceResult createCoreUtilityGeometryTraceResultFromHandle(long handle)
	{
		CoreUtilityGeometryTraceResult result = null;
		if( handle != 0L)
		{
			result = new CoreUtilityGeometryTraceResult();
			// A pointer already set by the base constructor is released through the base class's
			// nativeDestroy, so only the adopted handle remains.
			if( result.mHandle != 0L )
			{
				com.sytenix.internal.jni.CoreUtilityTraceResult.nativeDestroy(result.mHandle);
			}

			result.mHandle = handle;
			
		}

		return result;
	}

	public com.sytenix.internal.jni.CoreMultipoint getMultipoint()
	{
		// The pointer is passed straight to the multipoint factory, so whatever that factory does
		// with zero decides the result when the trace holds no multipoint.
		long cPtr = CoreUtilityGeometryTraceResult.nativeGetMultipoint(getHandle());
		com.sytenix.internal.jni.CoreMultipoint jresult = com.sytenix.internal.jni.CoreMultipoint.createCoreMultipointFromHandle(cPtr);
		return jresult;
	}

	public com.sytenix.internal.jni.CorePolygon getPolygon()
	{
		long cPtr = CoreUtilityGeometryTraceResult.nativeGetPolygon(getHandle());
		com.sytenix.internal.jni.CorePolygon jresult = com.sytenix.internal.jni.CorePolygon.createCorePolygonFromHandle(cPtr);
		return jresult;
	}

	public com.sytenix.internal.jni.CorePolyline getPolyline()
	{
		long cPtr = CoreUtilityGeometryTraceResult.nativeGetPolyline(getHandle());
		com.sytenix.internal.jni.CorePolyline jresult = com.sytenix.internal.jni.CorePolyline.createCorePolylineFromHandle(cPtr);
		return jresult;
	}

	/**
	 * The constructor is private, so instances come only from the factory and always hold a
	 * non-zero handle when created.
	 */
	private CoreUtilityGeometryTraceResult()
	{
		super();
	}

	private static native long nativeGetMultipoint(long cPtr);

	private static native long nativeGetPolygon(long cPtr);

	private static native long nativeGetPolyline(long cPtr);
}
