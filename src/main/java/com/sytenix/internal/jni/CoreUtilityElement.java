/*
 * Wraps a native utility element pointer and forwards each getter and setter to a static native
 * method that takes the pointer. The asset group, asset type, global id, network source and
 * terminal come back as pointers, each wrapped by its type's factory. The fraction along edge,
 * object id and validity flag come back as primitives. Setters pass a double or another wrapper's
 * pointer, with zero standing for null, and the owned pointer is released at most once by close,
 * dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import java.io.Closeable;

/**
 * Wraps a native utility element, which references a network source, asset group, asset type and optionally a terminal.
 */
public class CoreUtilityElement implements Closeable
{
	/**
	 * Ensures disposeInner destroys the native element only once, whichever of close, dispose or
	 * the finalizer gets there first.
	 */
	private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

	/**
	 * A zero handle returns null. Otherwise the new wrapper takes ownership of the pointer and
	 * destroys it on disposal.
	 */
	public static CoreUtilityElement createCoreUtilityElementFromHandle(long handle)
	{
		CoreUtilityElement result = null;
		if( handle != 0L)
		{
			result = new CoreUtilityElement();
			// The no-argument constructor allocates nothing, so mHandle is still zero here and
			// this release is skipped.
			if( result.mHandle != 0L )
			{
				CoreUtilityElement.nativeDestroy(result.mHandle);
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
	 * Releases the pointer of an element that was never closed when it is collected, and prints
	 * any Exception so super.finalize still runs.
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
			System.err.println("Error - exception thrown in finalizer of CoreUtilityElement.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}
	public CoreUtilityAssetGroup getAssetGroup()
	{
		long cPtr = CoreUtilityElement.nativeGetAssetGroup(getHandle());
		CoreUtilityAssetGroup jresult = CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(cPtr);
		return jresult;
	}

	public com.sytenix.internal.jni.CoreUtilityAssetType getAssetType()
	{
		long cPtr = CoreUtilityElement.nativeGetAssetType(getHandle());
		com.sytenix.internal.jni.CoreUtilityAssetType jresult = com.sytenix.internal.jni.CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(cPtr);
		return jresult;
	}

	public double getFractionAlongEdge()
	{
		double jresult = CoreUtilityElement.nativeGetFractionAlongEdge(getHandle());
		return jresult;
	}

	public com.sytenix.internal.jni.CoreGUID getGlobalId()
	{
		long cPtr = CoreUtilityElement.nativeGetGlobalId(getHandle());
		com.sytenix.internal.jni.CoreGUID jresult = com.sytenix.internal.jni.CoreGUID.createCoreGUIDFromHandle(cPtr);
		return jresult;
	}

	public long getHandle()
	{
		return mHandle;
	}

	public boolean getIsValid()
	{
		boolean jresult = CoreUtilityElement.nativeGetIsValid(getHandle());
		return jresult;
	}

	public com.sytenix.internal.jni.CoreUtilityNetworkSource getNetworkSource()
	{
		long cPtr = CoreUtilityElement.nativeGetNetworkSource(getHandle());
		com.sytenix.internal.jni.CoreUtilityNetworkSource jresult = com.sytenix.internal.jni.CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(cPtr);
		return jresult;
	}

	public long getObjectId()
	{
		long jresult = CoreUtilityElement.nativeGetObjectId(getHandle());
		return jresult;
	}

	public com.sytenix.internal.jni.CoreUtilityTerminal getTerminal()
	{
		long cPtr = CoreUtilityElement.nativeGetTerminal(getHandle());
		com.sytenix.internal.jni.CoreUtilityTerminal jresult = com.sytenix.internal.jni.CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(cPtr);
		return jresult;
	}

	/**
	 * The double goes to native code unchanged, with no range check on the Java side.
	 */
	public void setFractionAlongEdge(double coreUtilityElementFractionAlongEdgeValue)
	{
		CoreUtilityElement.nativeSetFractionAlongEdge(getHandle(), coreUtilityElementFractionAlongEdgeValue);
	}

	public void setTerminal(com.sytenix.internal.jni.CoreUtilityTerminal coreUtilityElementTerminalValue)
	{
		// A null terminal is sent as pointer zero. Otherwise only the terminal's handle crosses,
		// so the element keeps no reference to the Java wrapper and the caller still controls when
		// it is closed.
		CoreUtilityElement.nativeSetTerminal(getHandle(), coreUtilityElementTerminalValue != null ? coreUtilityElementTerminalValue.getHandle() : 0L);
	}

	private void disposeInner()
	{
		// Only the first caller destroys a non-zero pointer and zeroes mHandle. Repeated calls do
		// nothing.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0L)
			{
				CoreUtilityElement.nativeDestroy(getHandle());
			}
			
			mHandle = 0L;
		}
	}

	/**
	 * Holds the native element pointer, or zero before adoption and after release.
	 */
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Runs the environment initializer when the class is initialized, before any of its methods
	 * can be used.
	 */
	static
	{
		com.sytenix.ArcGISEnvironment.initialize();
	}

	/**
	 * Creates an empty wrapper with mHandle at zero. Instances backed by native data come from
	 * createCoreUtilityElementFromHandle.
	 */
	public CoreUtilityElement()
	{
	}

	private static native long nativeGetAssetGroup(long cPtr);

	private static native long nativeGetAssetType(long cPtr);

	private static native double nativeGetFractionAlongEdge(long cPtr);

	private static native long nativeGetGlobalId(long cPtr);

	private static native boolean nativeGetIsValid(long cPtr);

	private static native long nativeGetNetworkSource(long cPtr);

	private static native long nativeGetObjectId(long cPtr);

	private static native long nativeGetTerminal(long cPtr);

	private static native void nativeSetFractionAlongEdge(long cPtr, double input);

	private static native void nativeSetTerminal(long cPtr, long input);

	public static native void nativeDestroy(long cPtr);
}
