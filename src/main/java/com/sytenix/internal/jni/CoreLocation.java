/*
 * Wraps a native location record held by a long handle. The record is either created natively from
 * a point plus course, velocity, horizontal accuracy and a last-known flag (optionally with a
 * timestamp, vertical accuracy and a property dictionary), or adopted from an existing handle.
 * Each getter passes the handle to a native accessor and wraps any returned handle in its own
 * wrapper type. close, dispose and the finalizer all go through disposeInner, which destroys the
 * handle at most once; afterwards the handle is 0 and getters pass 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreLocation implements Closeable
{

	/**
	 * Runs ArcGISEnvironment.initialize() when the class loads, before any of the native methods
	 * below can be called.
	 */
	static
	{
		ArcGISEnvironment.initialize();
	}

	/**
	 * Flipped once by disposeInner; the compare-and-set lets repeated or concurrent close, dispose
	 * and finalize calls destroy the handle only once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * Owned native handle; 0 means none was created or it has already been destroyed.
	 */
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;


	/**
	 * Leaves the handle at 0 so createCoreLocationFromHandle can adopt one.
	 */
	public CoreLocation()
	{
	}

	public CoreLocation(CorePoint position, double course, double velocity, double horizontalAccuracy, boolean lastKnown)
	{
        super();

		// A null position is sent to native code as handle 0.
		long handle = nativeCreate(position != null ? position.getHandle() : 0, course, velocity, horizontalAccuracy, lastKnown);
		mHandle = handle;
	}

	public CoreLocation(CoreDateTime timestamp, CorePoint position, double course, double velocity, double horizontalAccuracy, double verticalAccuracy, boolean lastKnown)
	{
        super();

		long handle = nativeCreateWithTimestamp(timestamp != null ? timestamp.getHandle() : 0, position != null ? position.getHandle() : 0, course, velocity, horizontalAccuracy, verticalAccuracy, lastKnown);
		mHandle = handle;
	}

	public CoreLocation(CoreDateTime timestamp, CorePoint position, double course, double velocity, double horizontalAccuracy, double verticalAccuracy, boolean lastKnown, CoreDictionary additionalSourceProperties)
	{
        super();

		long handle = nativeCreateWithAdditionalSourceProperties(timestamp != null ? timestamp.getHandle() : 0, position != null ? position.getHandle() : 0, course, velocity, horizontalAccuracy, verticalAccuracy, lastKnown, additionalSourceProperties != null ? additionalSourceProperties.getHandle() : 0);
		mHandle = handle;
	}

	/**
	 * Adopts handle as a plain CoreLocation without checking its native type, returning null for
	 * 0; the wrapper then owns the handle and destroys it on dispose.
	 */
	public static CoreLocation createCoreLocationFromHandle(long handle)
	{
		if (handle == 0)
		{
			return null;
		}

		CoreLocation result = new CoreLocation();
		long oldHandle = result.mHandle;

		if (oldHandle != 0)
		{
			CoreLocation.nativeDestroy(oldHandle);
		}

		result.mHandle = handle;

		return result;
	}

	/**
	 * Picks the wrapper by the native object type, so a handle reporting NMEALOCATION, for
	 * example, comes back as a CoreNMEALocation; returns null for handle 0.
	 */
	public static CoreLocation createFromHandle(long handle)
	{
		if (handle == 0)
		{
			return null;
		}

		CoreLocationType objectType = CoreLocationType.fromValue(nativeGetObjectType(handle));

		switch (objectType)
		{
		case LOCATION:
			return CoreLocation.createCoreLocationFromHandle(handle);
		case NMEALOCATION:
			return CoreNMEALocation.createCoreNMEALocationFromHandle(handle);
		default:
			// We should never get here.
			ErrorReporter.reportUnexpectedValue(objectType);
			return null;
		}
	}

	private void disposeInner()
	{
		// Only the first caller passes this check, so the finalizer does nothing after an explicit
		// close.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0)
			{
				CoreLocation.nativeDestroy(getHandle());
			}

			mHandle = 0;
		}
	}

	@Override
	public void close()
	{
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/**
	 * Fallback for wrappers never closed; an exception is printed rather than rethrown so
	 * super.finalize still runs.
	 */
	@Override
	public void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreLocation.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}


	public CoreDictionary getAdditionalSourceProperties()
	{
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAdditionalSourceProperties(getHandle()));
	}

	public double getCourse()
	{
		return nativeGetCourse(getHandle());
	}



	public long getHandle()
	{
		return mHandle;
	}

	public double getHorizontalAccuracy()
	{
		return nativeGetHorizontalAccuracy(getHandle());
	}

	public boolean getLastKnown()
	{
		return nativeGetLastKnown(getHandle());
	}

	public CoreLocationType getObjectType()
	{
		return CoreLocationType.fromValue(nativeGetObjectType(getHandle()));
	}

	public CorePoint getPosition()
	{
		return CorePoint.createCorePointFromHandle(nativeGetPosition(getHandle()));
	}

	public CoreDateTime getTimestamp()
	{
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetTimestamp(getHandle()));
	}

	public double getVelocity()
	{
		return nativeGetVelocity(getHandle());
	}

	public double getVerticalAccuracy()
	{
		return nativeGetVerticalAccuracy(getHandle());
	}



	private static native long nativeCreate(long position, double course, double velocity, double horizontalAccuracy, boolean lastKnown);
	private static native long nativeCreateWithAdditionalSourceProperties(long timestamp, long position, double course, double velocity, double horizontalAccuracy, double verticalAccuracy, boolean lastKnown, long additionalSourceProperties);
	private static native long nativeCreateWithTimestamp(long timestamp, long position, double course, double velocity, double horizontalAccuracy, double verticalAccuracy, boolean lastKnown);
	public static native void nativeDestroy(long handle);
	private static native long nativeGetAdditionalSourceProperties(long handle);
	private static native double nativeGetCourse(long handle);
	private static native double nativeGetHorizontalAccuracy(long handle);
	private static native boolean nativeGetLastKnown(long handle);
	private static native int nativeGetObjectType(long handle);
	private static native long nativeGetPosition(long handle);
	private static native long nativeGetTimestamp(long handle);
	private static native double nativeGetVelocity(long handle);
	private static native double nativeGetVerticalAccuracy(long handle);

}
