/*
 * Wraps a native direction-maneuver object behind a long handle and exposes its properties through
 * read-only getters. Instances come from the static factory, which adopts a non-zero handle. Each
 * getter passes the current handle to a private static native method and converts the result: byte
 * arrays become UTF-8 strings, int codes become CoreDirectionManeuverType constants, and returned
 * handles become CoreArray, CoreDateTime or CoreGeometry wrappers. close, dispose and the
 * finalizer all lead to one guarded teardown that destroys the native object once and zeroes the
 * handle, so getters called afterwards pass 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreDirectionManeuver implements Closeable
{
	/**
	 * Runs once when the class is initialized, which happens before any native method or
	 * constructor of this class can run.
	 */
	static
	{
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Returns null for a 0 handle; otherwise the new wrapper takes ownership of the handle, so
	 * disposing the wrapper destroys that native object.
	 */
	public static CoreDirectionManeuver createCoreDirectionManeuverFromHandle(long handle)
	{
		if (handle == 0L)
		{
			return null;
		}

		CoreDirectionManeuver o = new CoreDirectionManeuver();

		// The implicit constructor leaves mHandle at 0, so this branch is skipped here; it would
		// release a handle that a constructor had allocated before that handle is overwritten.
		if(o.mHandle != 0L)
		{
			CoreDirectionManeuver.nativeDestroy(o.mHandle);
		}

		o.mHandle = handle;

		return o;
	}

	@SuppressWarnings("unused")
	protected long mWeakGlobalReferenceHelper;

	private void disposeInner()
	{
		// compareAndSet lets exactly one of close, dispose or the finalizer run the teardown, so
		// this method never destroys the native object twice, even when those calls race.
		if(mDisposed.compareAndSet(false, true))
		{
			if(getHandle() != 0L)
			{
				CoreDirectionManeuver.nativeDestroy(getHandle());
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
		// Exceptions from teardown are printed to standard error rather than thrown, and
		// super.finalize runs in every case.
		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreDirectionManeuver.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	public CoreArray getDirectionEvents()
	{
		return CoreArray.createFromHandle(CoreDirectionManeuver.nativeGetDirectionEvents(getHandle()));
	}

	public String getDirectionText()
	{
		// A null buffer from native code is returned as null instead of being decoded.
		byte[] buffer = CoreDirectionManeuver.nativeGetDirectionText(getHandle());
		if(buffer != null)
		{
        	return new String(buffer, StandardCharsets.UTF_8);
		}
		else
		{
			return null;
		}

	}

	public double getDuration()
	{
		return CoreDirectionManeuver.nativeGetDuration(getHandle());
	}

	public CoreDateTime getEstimatedArrivalTime()
	{
		return CoreDateTime.createCoreDateTimeFromHandle(CoreDirectionManeuver.nativeGetEstimatedArrivalTime(getHandle()));
	}

	public double getEstimatedArrivalTimeShift()
	{
		return CoreDirectionManeuver.nativeGetEstimatedArrivalTimeShift(getHandle());
	}

	public int getFromLevel()
	{
		return CoreDirectionManeuver.nativeGetFromLevel(getHandle());
	}

	public CoreGeometry getGeometry()
	{
		return CoreGeometry.createFromHandle(CoreDirectionManeuver.nativeGetGeometry(getHandle()));
	}

	public long getHandle()
	{
		return mHandle;
	}
	public double getLength()
	{
		return CoreDirectionManeuver.nativeGetLength(getHandle());
	}

	public CoreArray getManeuverMessages()
	{
		return CoreArray.createFromHandle(CoreDirectionManeuver.nativeGetManeuverMessages(getHandle()));
	}

	public CoreDirectionManeuverType getManeuverType()
	{
		return CoreDirectionManeuverType.fromValue(CoreDirectionManeuver.nativeGetManeuverType(getHandle()));
	}

	public int getToLevel()
	{
		return CoreDirectionManeuver.nativeGetToLevel(getHandle());
	}


	public static native void nativeDestroy(long handle);

	private static native long nativeGetDirectionEvents(long handle);
	private static native byte[] nativeGetDirectionText(long handle);
	private static native double nativeGetDuration(long handle);
	private static native long nativeGetEstimatedArrivalTime(long handle);
	private static native double nativeGetEstimatedArrivalTimeShift(long handle);
	private static native int nativeGetFromLevel(long handle);
	private static native long nativeGetGeometry(long handle);
	private static native double nativeGetLength(long handle);
	private static native long nativeGetManeuverMessages(long handle);
	private static native int nativeGetManeuverType(long handle);
	private static native int nativeGetToLevel(long handle);
}
