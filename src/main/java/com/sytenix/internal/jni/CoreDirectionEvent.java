package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents an event that occurs along a directions route.
 */
public class CoreDirectionEvent implements Closeable
{
	/**
	 * The static block guarantees ArcGISEnvironment.initialize() runs before any native method of
	 * this class.
	 */
	static
	{
		ArcGISEnvironment.initialize();
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean();

	protected long mHandle;
	
	/**
	 * This public constructor leaves mHandle at 0. Getters on such an instance pass 0 to native
	 * code.
	 */
	public CoreDirectionEvent()
	{
	}

	/**
	 * This wraps a native event handle and takes ownership of it. A 0 handle yields null.
	 */
	public static CoreDirectionEvent createCoreDirectionEventFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreDirectionEvent ret = new CoreDirectionEvent();
			if (ret.mHandle != 0) {
				nativeDestroy(ret.mHandle);
			}
			ret.mHandle = handle;
			return ret;
		}
		return null;
	}

	/**
	 * Closes this object and releases the allocated memory.
	 *
	 */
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
	 * Gets the estimated arrival time of this event.
	 * @return The estimated arrival time.
	 */
	public CoreDateTime getEstimatedArrivalTime()
	{
		// A 0 handle from native code gives null rather than a CoreDateTime.
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEstimatedArrivalTime(getHandle()));
	}

	/**
	 * Gets the estimated arrival time shift of this event.
	 * @return The estimated arrival time shift.
	 */
	public double getEstimatedArrivalTimeShift()
	{
		return nativeGetEstimatedArrivalTimeShift(getHandle());
	}

	/**
	 * Gets the messages of this event.
	 * @return Array of event messages.
	 */
	public CoreArray getEventMessages()
	{
		return CoreArray.createFromHandle(nativeGetEventMessages(getHandle()));
	}

	/**
	 * Gets the text of this event.
	 * @return The event text.
	 */
	public String getEventText()
	{
		// Native code returns UTF-8 bytes. A null array gives a null String.
		byte[] ret = nativeGetEventText(getHandle());
		if (ret != null)
			return new String(ret, StandardCharsets.UTF_8);

		return null;
	}

	/**
	 * Gets the location of this event.
	 * @return The event point.
	 */
	public CorePoint getGeometry()
	{
		return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
	}

	public long getHandle()
	{
		return mHandle;
	}

	/**
	 * Exceptions from disposal are printed, not rethrown, so super.finalize() still runs.
	 */
	@Override
	public void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
            System.err.println(
                    "Error - exception thrown in finalizer of CoreDirectionEvent.\n" +
                    e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}
	
	private void disposeInner()
	{
		// Only the first caller destroys the handle. Later calls from close, dispose or the
		// finalizer do nothing.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}


	public static native void nativeDestroy(long handle);

	protected long mWeakGlobalReferenceHelper;

	private static native long nativeGetEstimatedArrivalTime(long handle);

	private static native double nativeGetEstimatedArrivalTimeShift(long handle);

	private static native long nativeGetEventMessages(long handle);

	private static native byte[] nativeGetEventText(long handle);

	private static native long nativeGetGeometry(long handle);
}
