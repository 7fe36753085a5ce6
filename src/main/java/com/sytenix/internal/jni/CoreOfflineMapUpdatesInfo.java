/*
 * Wraps a native record of offline map update state. It holds upload and download availability as
 * enums, whether a mobile map package must be reopened, and the scheduled-update download size.
 * Each getter forwards the handle to a native call, and the wrapper releases the native object
 * once, through close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapUpdatesInfo implements Closeable
{
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	static
	{
		ArcGISEnvironment.initialize();
	}

	public CoreOfflineMapUpdatesInfo()
	{
	}

	private void disposeInner()
	{
		// The atomic flag makes teardown run once; afterwards getHandle returns 0.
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

	@Override
	public void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch (Exception ex)
		{
			System.err.println("Error - exception thrown in finalizer of CoreOfflineMapUpdatesInfo.\n" + ex.getMessage());
			ex.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	public CoreOfflineUpdateAvailability getDownloadAvailability()
	{
		// Native availability arrives as an int and is mapped with
		// CoreOfflineUpdateAvailability.fromValue; the upload value below is mapped the same way.
		return CoreOfflineUpdateAvailability.fromValue(nativeGetDownloadAvailability(getHandle()));
	}

	public long getHandle()
	{
		return mHandle;
	}

	public boolean getIsMobileMapPackageReopenRequired()
	{
		return nativeGetIsMobileMapPackageReopenRequired(getHandle());
	}

	/**
	 * Returned as the long that native code gives, with no unit conversion here.
	 */
	public long getScheduledUpdatesDownloadSize()
	{
		return nativeGetScheduledUpdatesDownloadSize(getHandle());
	}

	public CoreOfflineUpdateAvailability getUploadAvailability()
	{
		return CoreOfflineUpdateAvailability.fromValue(nativeGetUploadAvailability(getHandle()));
	}

	/**
	 * Returns null for handle 0. Otherwise the wrapper adopts the handle and destroys it on
	 * dispose, so one handle must not be wrapped twice.
	 */
	public static CoreOfflineMapUpdatesInfo createCoreOfflineMapUpdatesInfoFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreOfflineMapUpdatesInfo instance = new CoreOfflineMapUpdatesInfo();
			if (instance.mHandle != 0)
				CoreOfflineMapUpdatesInfo.nativeDestroy(instance.mHandle);
			instance.mHandle = handle;
			return instance;
		}
		else
			return null;
	}

	public static native void nativeDestroy(long instance);
	private static native int nativeGetDownloadAvailability(long instance);
	private static native boolean nativeGetIsMobileMapPackageReopenRequired(long instance);
	private static native long nativeGetScheduledUpdatesDownloadSize(long instance);
	private static native int nativeGetUploadAvailability(long instance);
}
