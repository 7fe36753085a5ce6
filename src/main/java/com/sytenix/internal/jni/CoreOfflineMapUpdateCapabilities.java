/*
 * Wraps a native object that reports two boolean update capabilities, and each getter forwards the
 * handle to native code. Instances come from createCoreOfflineMapUpdateCapabilitiesFromHandle.
 * Calling close, dispose or finalize releases the native object once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapUpdateCapabilities implements Closeable
{
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	static
	{
		ArcGISEnvironment.initialize();
	}

	public CoreOfflineMapUpdateCapabilities()
	{
	}

	private void disposeInner()
	{
		// Only the first dispose, close or finalize call destroys the native object, after which
		// the handle is zeroed.
		if (mDisposed.compareAndSet(false, true))
		{

			if (getHandle() != 0)
				nativeDestroy(getHandle());

			mHandle = 0;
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

	/**
	 * Exceptions during finalization are logged to stderr, and super.finalize runs in every case.
	 */
	@Override
	public void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch (Exception ex)
		{
			System.err.println("Error - exception thrown in finalizer of CoreOfflineMapUpdateCapabilities.\n" + ex.getMessage());
			ex.printStackTrace();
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

	public boolean getSupportsScheduledUpdatesForFeatures()
	{
		return nativeGetSupportsScheduledUpdatesForFeatures(getHandle());
	}

	public boolean getSupportsSyncWithFeatureServices()
	{
		return nativeGetSupportsSyncWithFeatureServices(getHandle());
	}

	/**
	 * Returns null for handle 0. Otherwise the wrapper takes over the handle and destroys it when
	 * disposed, so one handle must not be wrapped twice.
	 */
	public static CoreOfflineMapUpdateCapabilities createCoreOfflineMapUpdateCapabilitiesFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreOfflineMapUpdateCapabilities instance = new CoreOfflineMapUpdateCapabilities();
			if (instance.mHandle != 0)
				CoreOfflineMapUpdateCapabilities.nativeDestroy(instance.mHandle);
			instance.mHandle = handle;
			return instance;
		}
		else
			return null;
	}

	public static native void nativeDestroy(long instance);
	private static native boolean nativeGetSupportsScheduledUpdatesForFeatures(long instance);
	private static native boolean nativeGetSupportsSyncWithFeatureServices(long instance);
}
