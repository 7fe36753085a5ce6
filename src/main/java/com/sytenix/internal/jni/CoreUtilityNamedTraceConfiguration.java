/*
 * Wraps a native named trace configuration pointer and exposes read-only getters. Text fields
 * arrive as UTF-8 byte arrays and are decoded, with null staying null. Object fields arrive as
 * pointers wrapped by their type's factory. The minimum starting locations and the trace type
 * arrive as integer codes converted with fromValue. The owned pointer is released at most once by
 * close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;

/**
 * Wraps a native named trace configuration: its name, creator, description, tags and default trace configuration.
 */
public class CoreUtilityNamedTraceConfiguration implements Closeable
{
	/**
	 * Lets disposeInner release the native configuration exactly once across close, dispose and
	 * the finalizer.
	 */
	private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

	/**
	 * Returns null for a zero handle. Otherwise the new wrapper owns the given pointer and
	 * destroys it on disposal.
	 */
	public static CoreUtilityNamedTraceConfiguration createCoreUtilityNamedTraceConfigurationFromHandle(long handle)
	{
		CoreUtilityNamedTraceConfiguration result = null;
		if( handle != 0L)
		{
			result = new CoreUtilityNamedTraceConfiguration();
			// The public constructor allocates nothing, so mHandle is zero here and no release
			// happens.
			if( result.mHandle != 0L )
			{
				CoreUtilityNamedTraceConfiguration.nativeDestroy(result.mHandle);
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
	 * Releases the pointer when an unclosed wrapper is collected, and prints any Exception so
	 * super.finalize is still reached.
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
			System.err.println("Error - exception thrown in finalizer of CoreUtilityNamedTraceConfiguration.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}
	public String getCreator()
	{
		String jresult = null;
		// A null array from native code means no creator and gives null rather than an empty
		// string.
		byte[] bbCreator = CoreUtilityNamedTraceConfiguration.nativeGetCreator(getHandle());
		if (bbCreator != null)
		{
			jresult = new String(bbCreator, StandardCharsets.UTF_8);
		}
		return jresult;
	}

	public com.sytenix.internal.jni.CoreUtilityTraceConfiguration getDefaultTraceConfiguration()
	{
		// The default trace configuration is wrapped by its own type's factory, and that wrapper
		// owns the returned pointer independently of this one.
		long cPtr = CoreUtilityNamedTraceConfiguration.nativeGetDefaultTraceConfiguration(getHandle());
		com.sytenix.internal.jni.CoreUtilityTraceConfiguration jresult = com.sytenix.internal.jni.CoreUtilityTraceConfiguration.createCoreUtilityTraceConfigurationFromHandle(cPtr);
		return jresult;
	}

	public String getDescription()
	{
		String jresult = null;
		byte[] bbDescription = CoreUtilityNamedTraceConfiguration.nativeGetDescription(getHandle());
		if (bbDescription != null)
		{
			jresult = new String(bbDescription, StandardCharsets.UTF_8);
		}
		return jresult;
	}

	public com.sytenix.internal.jni.CoreGUID getGlobalId()
	{
		long cPtr = CoreUtilityNamedTraceConfiguration.nativeGetGlobalId(getHandle());
		com.sytenix.internal.jni.CoreGUID jresult = com.sytenix.internal.jni.CoreGUID.createCoreGUIDFromHandle(cPtr);
		return jresult;
	}

	public long getHandle()
	{
		return mHandle;
	}

	public com.sytenix.internal.jni.CoreUtilityMinimumStartingLocations getMinimumStartingLocations()
	{
		// The native code is mapped through fromValue. For example, a code of 2 gives MANY, while
		// an unmapped code takes the error path.
		com.sytenix.internal.jni.CoreUtilityMinimumStartingLocations jresult = com.sytenix.internal.jni.CoreUtilityMinimumStartingLocations.fromValue(CoreUtilityNamedTraceConfiguration.nativeGetMinimumStartingLocations(getHandle()));
		return jresult;
	}

	public String getName()
	{
		String jresult = null;
		byte[] bbName = CoreUtilityNamedTraceConfiguration.nativeGetName(getHandle());
		if (bbName != null)
		{
			jresult = new String(bbName, StandardCharsets.UTF_8);
		}
		return jresult;
	}

	public com.sytenix.internal.jni.CoreArray getResultTypes()
	{
		// Each call wraps a new array pointer from native code. Nothing is cached, and the tags
		// getter works the same way.
		long cPtr = CoreUtilityNamedTraceConfiguration.nativeGetResultTypes(getHandle());
		com.sytenix.internal.jni.CoreArray jresult = com.sytenix.internal.jni.CoreArray.createFromHandle(cPtr);
		return jresult;
	}

	public com.sytenix.internal.jni.CoreArray getTags()
	{
		long cPtr = CoreUtilityNamedTraceConfiguration.nativeGetTags(getHandle());
		com.sytenix.internal.jni.CoreArray jresult = com.sytenix.internal.jni.CoreArray.createFromHandle(cPtr);
		return jresult;
	}

	public com.sytenix.internal.jni.CoreUtilityTraceType getTraceType()
	{
		// The integer code is converted by the trace type enum's fromValue, so unknown codes
		// follow that enum's error handling.
		com.sytenix.internal.jni.CoreUtilityTraceType jresult = com.sytenix.internal.jni.CoreUtilityTraceType.fromValue(CoreUtilityNamedTraceConfiguration.nativeGetTraceType(getHandle()));
		return jresult;
	}

	private void disposeInner()
	{
		// Only the first caller passes the compareAndSet; it destroys a non-zero pointer and
		// zeroes mHandle, so getHandle returns zero afterwards.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0L)
			{
				CoreUtilityNamedTraceConfiguration.nativeDestroy(getHandle());
			}
			
			mHandle = 0L;
		}
	}

	/**
	 * Holds the native configuration pointer, or zero when none was adopted or it has been
	 * released.
	 */
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Runs the environment initializer once, when the class is initialized.
	 */
	static
	{
		com.sytenix.ArcGISEnvironment.initialize();
	}

	public CoreUtilityNamedTraceConfiguration()
	{
	}

	private static native byte[] nativeGetCreator(long cPtr);

	private static native long nativeGetDefaultTraceConfiguration(long cPtr);

	private static native byte[] nativeGetDescription(long cPtr);

	private static native long nativeGetGlobalId(long cPtr);

	private static native int nativeGetMinimumStartingLocations(long cPtr);

	private static native byte[] nativeGetName(long cPtr);

	private static native long nativeGetResultTypes(long cPtr);

	private static native long nativeGetTags(long cPtr);

	private static native int nativeGetTraceType(long cPtr);

	public static native void nativeDestroy(long cPtr);
}
