/*
 * Wraps a native distance, which pairs a numeric value with a linear unit, behind a long handle.
 * The static factory adopts a non-zero handle; getValue reads the number, and getUnit wraps the
 * returned unit handle in a CoreLinearUnit. close, dispose and the finalizer share a one-shot
 * teardown that destroys the native object and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDistance implements Closeable
{
	static
	{
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Returns null for a 0 handle; otherwise the new wrapper owns the handle and will destroy it
	 * on teardown.
	 */
	public static CoreDistance createCoreDistanceFromHandle(long handle)
	{
		if (handle == 0L)
		{
			return null;
		}

		CoreDistance o = new CoreDistance();

		if(o.mHandle != 0L)
		{
			CoreDistance.nativeDestroy(o.mHandle);
		}

		o.mHandle = handle;

		return o;
	}

	@SuppressWarnings("unused")
	protected long mWeakGlobalReferenceHelper;

	private void disposeInner()
	{
		// The atomic flag keeps destruction to a single call, even if close and the finalizer both
		// run.
		if(mDisposed.compareAndSet(false, true))
		{
			if(getHandle() != 0L)
			{
				CoreDistance.nativeDestroy(getHandle());
			}

			mHandle = 0L;
		}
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

	@Override
	public void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreDistance.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	public long getHandle()
	{
		return mHandle;
	}
	public CoreLinearUnit getUnit()
	{
		// Each call asks native code for the unit handle and passes it to the CoreLinearUnit
		// factory.
		return CoreLinearUnit.createCoreLinearUnitFromHandle(CoreDistance.nativeGetUnit(getHandle()));
	}

	public double getValue()
	{
		return CoreDistance.nativeGetValue(getHandle());
	}


	public static native void nativeDestroy(long handle);

	private static native long nativeGetUnit(long handle);
	private static native double nativeGetValue(long handle);
}
