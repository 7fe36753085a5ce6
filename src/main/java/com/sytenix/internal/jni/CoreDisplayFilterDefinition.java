/*
 * Wraps a native display-filter definition by its long handle and exposes only its object type.
 * createFromHandle reads that type from native code and hands the handle to the manual or scale
 * definition factory, so a base wrapper is produced only through
 * createCoreDisplayFilterDefinitionFromHandle. close, dispose and the finalizer all lead to one
 * teardown guarded by an atomic flag, which destroys the native object at most once and zeroes the
 * handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreDisplayFilterDefinition implements Closeable
{
	static
	{
		ArcGISEnvironment.initialize();
	}


	protected long mHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Returns null for a 0 handle; otherwise the returned wrapper owns the handle. The implicit
	 * constructor leaves mHandle at 0, so the destroy branch below is skipped.
	 */
	public static CoreDisplayFilterDefinition createCoreDisplayFilterDefinitionFromHandle(long handle)
	{
		if (handle == 0L)
		{
			return null;
		}

		CoreDisplayFilterDefinition o = new CoreDisplayFilterDefinition();

		if(o.mHandle != 0L)
		{
			CoreDisplayFilterDefinition.nativeDestroy(o.mHandle);
		}

		o.mHandle = handle;

		return o;
	}

	// Wraps the handle in the subclass matching its native object type.
	public static CoreDisplayFilterDefinition createFromHandle(long handle)
	{
		if (handle == 0L)
		{
			return null;
		}

		// For example, a native code of 0 maps to MANUALDISPLAYFILTERDEFINITION and the manual
		// factory wraps the handle, while 1 goes to the scale factory.
		CoreDisplayFilterDefinitionType type = CoreDisplayFilterDefinitionType.fromValue(nativeGetObjectType(handle));

		CoreDisplayFilterDefinition o=null;
		switch(type)
		{
			case MANUALDISPLAYFILTERDEFINITION:
				return CoreManualDisplayFilterDefinition.createCoreManualDisplayFilterDefinitionFromHandle(handle);
			case SCALEDISPLAYFILTERDEFINITION:
				return CoreScaleDisplayFilterDefinition.createCoreScaleDisplayFilterDefinitionFromHandle(handle);
			default:
				// UNKNOWN (-1) reaches this branch, and null is returned if report returns. An
				// unlisted code has already been passed to ErrorReporter.fail inside fromValue.
				ErrorReporter.report(type);
		}

		return o;
	}

	@SuppressWarnings("unused")
	protected long mWeakGlobalReferenceHelper;

	private void disposeInner()
	{
		if(mDisposed.compareAndSet(false, true))
		{
			if(getHandle() != 0L)
			{
				CoreDisplayFilterDefinition.nativeDestroy(getHandle());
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
			// Failures in teardown are printed to standard error with a stack trace, and
			// super.finalize still runs.
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreDisplayFilterDefinition.\n" + e.getMessage());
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
	public CoreDisplayFilterDefinitionType getObjectType()
	{
		return CoreDisplayFilterDefinitionType.fromValue(CoreDisplayFilterDefinition.nativeGetObjectType(getHandle()));
	}


	public static native void nativeDestroy(long handle);

	private static native int nativeGetObjectType(long handle);
}
