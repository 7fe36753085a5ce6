/*
 * Holds four filters for querying named trace configurations: creators, global ids, names and
 * tags. Unlike the other wrappers here, the public constructor allocates its own native object.
 * Each getter wraps the native vector pointer for one filter, and each setter hands over another
 * vector's pointer, or zero for null. The native object is released at most once by close, dispose
 * or the finalizer.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;

/**
 * Parameters (creators, global ids, names and tags) for querying named trace configurations.
 */
public class CoreUtilityNamedTraceConfigurationQueryParameters implements Closeable
{
	/**
	 * Ensures the native parameters object is destroyed only once, whichever disposal path runs
	 * first.
	 */
	private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

	/**
	 * A zero handle returns null. Otherwise the given pointer is adopted and destroyed on
	 * disposal.
	 */
	public static CoreUtilityNamedTraceConfigurationQueryParameters createCoreUtilityNamedTraceConfigurationQueryParametersFromHandle(long handle)
	{
		CoreUtilityNamedTraceConfigurationQueryParameters result = null;
		if( handle != 0L)
		{
			result = new CoreUtilityNamedTraceConfigurationQueryParameters();
			// Because the constructor calls nativeCreate, mHandle is normally non-zero here. That
			// new native object is destroyed before the adopted handle replaces it, so it is not
			// leaked.
			if( result.mHandle != 0L )
			{
				CoreUtilityNamedTraceConfigurationQueryParameters.nativeDestroy(result.mHandle);
			}

			result.mHandle = handle;
			
		}

		return result;
	}

	@Override
	public void close()
	{
		dispose();
	}

	public void dispose()
	{
		disposeInner();
	}

	/**
	 * Destroys the native object of parameters that were never closed, printing any Exception so
	 * super.finalize still runs.
	 */
	@Override
	public void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch(Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreUtilityNamedTraceConfigurationQueryParameters.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}
	public com.sytenix.internal.jni.CoreVector getCreators()
	{
		// Each getter wraps the pointer that native code returns with the vector factory. No
		// Java-side copy of the filter is kept.
		long cPtr = CoreUtilityNamedTraceConfigurationQueryParameters.nativeGetCreators(getHandle());
		com.sytenix.internal.jni.CoreVector jresult = com.sytenix.internal.jni.CoreVector.createCoreVectorFromHandle(cPtr);
		return jresult;
	}

	public com.sytenix.internal.jni.CoreVector getGlobalIds()
	{
		long cPtr = CoreUtilityNamedTraceConfigurationQueryParameters.nativeGetGlobalIds(getHandle());
		com.sytenix.internal.jni.CoreVector jresult = com.sytenix.internal.jni.CoreVector.createCoreVectorFromHandle(cPtr);
		return jresult;
	}

	public long getHandle()
	{
		return mHandle;
	}

	public com.sytenix.internal.jni.CoreVector getNames()
	{
		long cPtr = CoreUtilityNamedTraceConfigurationQueryParameters.nativeGetNames(getHandle());
		com.sytenix.internal.jni.CoreVector jresult = com.sytenix.internal.jni.CoreVector.createCoreVectorFromHandle(cPtr);
		return jresult;
	}

	public com.sytenix.internal.jni.CoreVector getTags()
	{
		long cPtr = CoreUtilityNamedTraceConfigurationQueryParameters.nativeGetTags(getHandle());
		com.sytenix.internal.jni.CoreVector jresult = com.sytenix.internal.jni.CoreVector.createCoreVectorFromHandle(cPtr);
		return jresult;
	}

	public void setCreators(com.sytenix.internal.jni.CoreVector value)
	{
		// Only the vector's handle crosses to native code, with zero for null, so this object
		// keeps no reference to the Java vector. The other three setters follow the same rule.
		CoreUtilityNamedTraceConfigurationQueryParameters.nativeSetCreators(getHandle(), value != null ? value.getHandle() : 0L);
	}

	public void setGlobalIds(com.sytenix.internal.jni.CoreVector value)
	{
		CoreUtilityNamedTraceConfigurationQueryParameters.nativeSetGlobalIds(getHandle(), value != null ? value.getHandle() : 0L);
	}

	public void setNames(com.sytenix.internal.jni.CoreVector value)
	{
		CoreUtilityNamedTraceConfigurationQueryParameters.nativeSetNames(getHandle(), value != null ? value.getHandle() : 0L);
	}

	public void setTags(com.sytenix.internal.jni.CoreVector value)
	{
		CoreUtilityNamedTraceConfigurationQueryParameters.nativeSetTags(getHandle(), value != null ? value.getHandle() : 0L);
	}

	private void disposeInner()
	{
		// Only the first caller destroys a non-zero pointer and zeroes mHandle. Later calls do
		// nothing.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0L)
			{
				CoreUtilityNamedTraceConfigurationQueryParameters.nativeDestroy(getHandle());
			}
			
			mHandle = 0L;
		}
	}

	/**
	 * Holds the native parameters pointer from nativeCreate or the factory, and is zero after
	 * release.
	 */
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Runs the environment initializer when the class is initialized, before the constructor can
	 * call nativeCreate.
	 */
	static
	{
		com.sytenix.ArcGISEnvironment.initialize();
	}

	/**
	 * Allocates a native parameters object right away, so a new instance can be filled through the
	 * setters without a factory.
	 */
	public CoreUtilityNamedTraceConfigurationQueryParameters()
	{
		mHandle = CoreUtilityNamedTraceConfigurationQueryParameters.nativeCreate();
	}

	private static native long nativeCreate();

	private static native long nativeGetCreators(long cPtr);

	private static native long nativeGetGlobalIds(long cPtr);

	private static native long nativeGetNames(long cPtr);

	private static native long nativeGetTags(long cPtr);

	private static native void nativeSetCreators(long cPtr, long pCreators);

	private static native void nativeSetGlobalIds(long cPtr, long pGlobalIds);

	private static native void nativeSetNames(long cPtr, long pNames);

	private static native void nativeSetTags(long cPtr, long pTags);

	public static native void nativeDestroy(long cPtr);
}
