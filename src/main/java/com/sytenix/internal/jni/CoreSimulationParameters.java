package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Parameters used to simulate a GPS path: accuracy, start time and velocity
 * of the simulated GPS.
 */
public class CoreSimulationParameters implements Closeable
{
	/**
	 Creates simulation parameters with the given values.
	 @param startTime Start time of the simulated GNSS.
	 @param horizontalAccuracy Horizontal accuracy of the simulated GNSS.
	 @param verticalAccuracy Vertical accuracy of the simulated GNSS.
	 @param velocity Velocity of the simulated GNSS.
	 */
	public CoreSimulationParameters(com.sytenix.internal.jni.CoreDateTime startTime, double horizontalAccuracy, double verticalAccuracy, double velocity)
	{
		// A null startTime is sent as a zero handle, so the native side gets no start time instead
		// of this constructor throwing.
		mHandle = com.sytenix.internal.jni.CoreSimulationParameters.nativeCreateWithArguments (startTime != null ? startTime.getHandle() : 0, horizontalAccuracy, verticalAccuracy, velocity);
	}

	/**
     @title Set horizontal accuracy
     @param horizontalAccuracy Horizontal accuracy value to set.
	 */
	public void setHorizontalAccuracy(final double horizontalAccuracy)
	{
		com.sytenix.internal.jni.CoreSimulationParameters.nativeSetHorizontalAccuracy(getHandle(), horizontalAccuracy);
	}
	
	/**
     @title Get horizontal accuracy
     @return Returns Horizontal accuracy value.
	 */
	public double getHorizontalAccuracy()
	{
		return com.sytenix.internal.jni.CoreSimulationParameters.nativeGetHorizontalAccuracy(getHandle());
	}
	
	/**
     Set vertical accuracy
     @title Set vertical accuracy
     @param verticalAccuracy Vertical accuracy value to set.
	 */
	public void setVerticalAccuracy(final double verticalAccuracy)
	{
		com.sytenix.internal.jni.CoreSimulationParameters.nativeSetVerticalAccuracy(getHandle(), verticalAccuracy);
	}
	
	/**
     Get vertical accuracy
     @return Vertical accuracy value.
     @title Get vertical accuracy
	 */
	public double getVerticalAccuracy()
	{
		return com.sytenix.internal.jni.CoreSimulationParameters.nativeGetVerticalAccuracy(getHandle());
	}
	
	/**
     Sets the path speed of the simulated GNSS.
     @param velocity Path speed of the simulated GNSS to set.
	 */
	public void setVelocity(final double velocity)
	{
		com.sytenix.internal.jni.CoreSimulationParameters.nativeSetVelocity(getHandle(), velocity);
	}
	
	/**
     Returns the path speed of the simulated GNSS.
     @return Path speed of the simulated GNSS.
	 */
	public double getVelocity()
	{
		return com.sytenix.internal.jni.CoreSimulationParameters.nativeGetVelocity(getHandle());
	}
	
	/**
     Sets the start time of the simulated GNSS. A null value is passed to the native side as a zero handle.
     @param startTime StartTime value to set.
	 */
	public void setStartTime(final com.sytenix.internal.jni.CoreDateTime startTime)
	{
		com.sytenix.internal.jni.CoreSimulationParameters.nativeSetStartTime(getHandle(), startTime != null ? startTime.getHandle() : 0);
	}
	
	/**
     Returns the start time of the simulated GNSS.
     @return The start time of the simulated GNSS. Can be null.
	 */
	public com.sytenix.internal.jni.CoreDateTime getStartTime()
	{
		return com.sytenix.internal.jni.CoreDateTime.createCoreDateTimeFromHandle(com.sytenix.internal.jni.CoreSimulationParameters.nativeGetStartTime(getHandle()));
	}
	
	/**
	 * Allocates a fresh native object, so createCoreSimulationParametersFromHandle must destroy
	 * that object before adopting its own handle.
	 */
	public CoreSimulationParameters()
	{
		mHandle = com.sytenix.internal.jni.CoreSimulationParameters.nativeCreate();
	}
	
	public static native void nativeDestroy(long handle);
	
	/**
     Wraps an existing native handle; returns null for a zero handle.
	 */
	public static com.sytenix.internal.jni.CoreSimulationParameters createCoreSimulationParametersFromHandle(long handle)
	{
    	if (0 == handle) {
      		return null;
    	}
    	// The default constructor has already allocated a native object here. It is destroyed and
    	// replaced, so the wrapper owns only the given handle and destroys it on dispose.
    	com.sytenix.internal.jni.CoreSimulationParameters ret = new com.sytenix.internal.jni.CoreSimulationParameters();
    	if (ret.mHandle != 0) {
      		nativeDestroy(ret.mHandle);
    	}
    	ret.mHandle = handle;
    	return ret;
	}
	
	public long getHandle()
	{
		return mHandle;
	}
	
	@Override
	public void close()
	{
		dispose();
	}
	
	@Override
	public void finalize() throws Throwable
	{
		try
		{
			// Exceptions from disposal are printed, not propagated, and super.finalize still runs
			// in the finally block.
			disposeInner();
		}catch(Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreSimulationParameters.\n" + e.getMessage());
			e.printStackTrace();
		}finally
		{
			super.finalize();
		}
	}
	
	public void dispose()
	{
		disposeInner();
	}
	
	private void disposeInner()
	{
		// compareAndSet lets only the first of close, dispose or finalize destroy the native
		// object, even across threads; later calls do nothing.
		if(mDisposed.compareAndSet(false, true))
		{
			if(getHandle() != 0)
			{
				nativeDestroy(getHandle());
			}
			// With the handle zeroed, later getters and setters pass 0 to native code rather than
			// the freed handle.
			mHandle = 0;
		}
	}
	
	private static native long nativeCreate();
	private static native long nativeCreateWithArguments (long startTimeHandle, double horizontalAccuracy, double verticalAccuracy, double velocity);
	private static native double nativeGetHorizontalAccuracy(long handle);
	private static native void nativeSetHorizontalAccuracy(long this$, double horizontalAccuracy);
	private static native double nativeGetVerticalAccuracy(long handle);
	private static native void nativeSetVerticalAccuracy (long this$, double verticalAccuracy);
	private static native double nativeGetVelocity(long handle);
	private static native void nativeSetVelocity (long this$, double velocity);
	private static native long nativeGetStartTime(long handle);
	private static native void nativeSetStartTime (long this$, long startTime);
	
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
	static
	{
		// Runs once when the class loads, before any native method of this class is called.
		ArcGISEnvironment.initialize();
	}
}
