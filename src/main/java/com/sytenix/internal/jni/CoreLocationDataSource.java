/*
 * Wraps a native location data source handle and relays its start, stop, location, heading, status
 * and error events to Java listeners. Each set method holds its listener only through a
 * WeakReference and registers this object natively through one weak global reference helper shared
 * by all callbacks. It stores the callback handle that comes back; native code then calls the
 * matching on method, which forwards to the listener while it is still reachable. createFromHandle
 * picks the subclass wrapper from the handle's native type. Disposal unregisters every callback,
 * frees the helper and destroys the data source handle, at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreLocationDataSource implements Closeable, CoreInstanceId
{
	/**
	 * Runs ArcGISEnvironment.initialize() at class load, before any native method here is called.
	 */
	static
	{
		ArcGISEnvironment.initialize();
	}

	/**
	 * Flipped once by disposeInner so repeated or concurrent close, dispose and finalize calls
	 * tear down only once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mHandle;
	/**
	 * Nonzero while an error callback is registered natively; each handle field below pairs with
	 * the listener reference after it in the same way.
	 */
	private long mErrorChangedCallbackHandle;
	/**
	 * Weak, so registering does not keep the listener alive: once it is collected, get() returns
	 * null and its events are dropped, so callers must keep their own strong reference.
	 */
	private WeakReference<CoreErrorChangedCallbackListener> mErrorChangedCallbackListener;
	private long mHeadingChangedCallbackHandle;
	private WeakReference<CoreLocationDataSourceHeadingChangedCallbackListener> mHeadingChangedCallbackListener;
	/**
	 * Filled on the first getInstanceId call; volatile so a value written by one thread is seen by
	 * others.
	 */
	private volatile Long mInstanceId;
	/**
	 * Created by the first set method given a non-null listener and then reused by every later
	 * registration; reset to 0 only in disposeInner.
	 */
	protected long mWeakGlobalReferenceHelper;
	private long mLocationChangedCallbackHandle;
	private WeakReference<CoreLocationDataSourceLocationChangedCallbackListener> mLocationChangedCallbackListener;
	private long mLocationDataSourceStartCallbackHandle;
	private WeakReference<CoreStartCallbackCallbackListener> mLocationDataSourceStartCallbackListener;
	private long mLocationDataSourceStopCallbackHandle;
	private WeakReference<CoreStopCallbackCallbackListener> mLocationDataSourceStopCallbackListener;
	private long mStatusChangedCallbackHandle;
	private WeakReference<CoreLocationDataSourceStatusChangedCallbackListener> mStatusChangedCallbackListener;


	/**
	 * Always calls nativeCreate, even when the wrapper is built only to adopt another handle.
	 */
	public CoreLocationDataSource()
	{
        super();
		long handle = nativeCreate();
		mHandle = handle;
	}

	public static CoreLocationDataSource createCoreLocationDataSourceFromHandle(long handle)
	{
		if (handle == 0)
		{
			return null;
		}

		CoreLocationDataSource result = new CoreLocationDataSource();
		long oldHandle = result.mHandle;

		// The constructor already created a native object of its own; it is destroyed here so the
		// wrapper owns only the adopted handle.
		if (oldHandle != 0)
		{
			CoreLocationDataSource.nativeDestroy(oldHandle);
		}

		result.mHandle = handle;

		return result;
	}

	/**
	 * Dispatches on the native type, so a handle reporting SIMULATEDLOCATIONDATASOURCE, for
	 * instance, becomes a CoreSimulatedLocationDataSource; returns null for handle 0.
	 */
	public static CoreLocationDataSource createFromHandle(long handle)
	{
		if (handle == 0)
		{
			return null;
		}

		CoreLocationDataSourceType objectType = CoreLocationDataSourceType.fromValue(nativeGetObjectType(handle));

		switch (objectType)
		{
		case LOCATIONDATASOURCE:
			return CoreLocationDataSource.createCoreLocationDataSourceFromHandle(handle);
		case INDOORSLOCATIONDATASOURCE:
			return CoreIndoorsLocationDataSource.createCoreIndoorsLocationDataSourceFromHandle(handle);
		case NMEALOCATIONDATASOURCE:
			return CoreNMEALocationDataSource.createCoreNMEALocationDataSourceFromHandle(handle);
		case ROUTETRACKERLOCATIONDATASOURCE:
			return CoreRouteTrackerLocationDataSource.createCoreRouteTrackerLocationDataSourceFromHandle(handle);
		case SIMULATEDLOCATIONDATASOURCE:
			return CoreSimulatedLocationDataSource.createCoreSimulatedLocationDataSourceFromHandle(handle);
		default:
			// We should never get here.
			ErrorReporter.reportUnexpectedValue(objectType);
			return null;
		}
	}

	/**
	 * Each dispose helper called here is a no-op when its callback handle is already 0.
	 */
	private void disposeCallbacks()
	{
		disposeErrorChangedCallback();
		disposeHeadingChangedCallback();
		disposeLocationChangedCallback();
		disposeLocationDataSourceStartCallback();
		disposeLocationDataSourceStopCallback();
		disposeStatusChangedCallback();
	}

	private void disposeErrorChangedCallback()
	{
		// Destroys the registration using both handles, then zeroes the handle and drops the
		// listener so a later set or dispose does not destroy it again.
		if (mErrorChangedCallbackHandle != 0)
		{
			nativeDestroyLocationDataSourceErrorChangedCallback(mHandle, mErrorChangedCallbackHandle);
			mErrorChangedCallbackHandle = 0;
			mErrorChangedCallbackListener = null;
		}
	}

	private void disposeHeadingChangedCallback()
	{
		if (mHeadingChangedCallbackHandle != 0)
		{
			nativeDestroyLocationDataSourceHeadingChangedCallback(mHandle, mHeadingChangedCallbackHandle);
			mHeadingChangedCallbackHandle = 0;
			mHeadingChangedCallbackListener = null;
		}
	}

	/**
	 * Order matters: callback destruction needs mHandle, so it runs before the handle is
	 * destroyed, and the helper is freed only after every callback registered with it has been
	 * destroyed.
	 */
	private void disposeInner()
	{
		if (mDisposed.compareAndSet(false, true))
		{
			disposeCallbacks();

			// Skipped when no listener was ever set, since the helper is then never created.
			if (mWeakGlobalReferenceHelper != 0)
			{
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}

			if (getHandle() != 0)
			{
				CoreLocationDataSource.nativeDestroy(getHandle());
			}

			// Zeroed even if it already was 0, so getters called after dispose pass 0 to native
			// code.
			mHandle = 0;
		}
	}

	private void disposeLocationChangedCallback()
	{
		if (mLocationChangedCallbackHandle != 0)
		{
			nativeDestroyLocationDataSourceLocationChangedCallback(mHandle, mLocationChangedCallbackHandle);
			mLocationChangedCallbackHandle = 0;
			mLocationChangedCallbackListener = null;
		}
	}

	private void disposeLocationDataSourceStartCallback()
	{
		if (mLocationDataSourceStartCallbackHandle != 0)
		{
			nativeDestroyLocationDataSourceLocationDataSourceStartCallback(mHandle, mLocationDataSourceStartCallbackHandle);
			mLocationDataSourceStartCallbackHandle = 0;
			mLocationDataSourceStartCallbackListener = null;
		}
	}

	private void disposeLocationDataSourceStopCallback()
	{
		if (mLocationDataSourceStopCallbackHandle != 0)
		{
			nativeDestroyLocationDataSourceLocationDataSourceStopCallback(mHandle, mLocationDataSourceStopCallbackHandle);
			mLocationDataSourceStopCallbackHandle = 0;
			mLocationDataSourceStopCallbackListener = null;
		}
	}

	private void disposeStatusChangedCallback()
	{
		if (mStatusChangedCallbackHandle != 0)
		{
			nativeDestroyLocationDataSourceStatusChangedCallback(mHandle, mStatusChangedCallbackHandle);
			mStatusChangedCallbackHandle = 0;
			mStatusChangedCallbackListener = null;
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
	 * Fallback when dispose was never called; an exception is printed rather than rethrown so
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
			System.err.println("Error - exception thrown in finalizer of CoreLocationDataSource.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}


	public CoreError getError()
	{
		return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
	}


	public long getHandle()
	{
		return mHandle;
	}

	@Override
	public Long getInstanceId()
	{
		// The first call queries native code and caches the id; later calls, even after dispose,
		// return the cached value without touching the handle.
		if (mInstanceId == null)
		{
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}

		return mInstanceId;
	}

	public CoreLocationDataSourceType getObjectType()
	{
		return CoreLocationDataSourceType.fromValue(nativeGetObjectType(getHandle()));
	}

	public boolean getStarted()
	{
		return nativeGetStarted(getHandle());
	}

	public CoreLocationDataSourceStatus getStatus()
	{
		return CoreLocationDataSourceStatus.fromValue(nativeGetStatus(getHandle()));
	}

	public Object getUserDefinedFailure()
	{
		return nativeGetUserDefinedFailure(getHandle());
	}

	public void handleStart(Object failure)
	{
		nativeHandleStart(getHandle(), failure);
	}

	public void handleStop()
	{
		nativeHandleStop(getHandle());
	}

	public void onErrorChanged(long error)
	{
		// Native code passes an error handle; the wrapper goes to the listener, which then owns
		// it, and with no live listener it is disposed here so the handle is released.
		CoreError handle_error = CoreError.createCoreErrorFromHandle(error);
		CoreErrorChangedCallbackListener localCallback_error = mErrorChangedCallbackListener != null ? mErrorChangedCallbackListener.get() : null;

		if (localCallback_error != null)
		{
			localCallback_error.errorChanged(handle_error);
		}
		else if (handle_error != null)
		{
			handle_error.dispose();
		}
	}

	public void onHeadingChanged(double heading)
	{
		// A heading is a plain double, so nothing needs releasing when no listener is alive.
		CoreLocationDataSourceHeadingChangedCallbackListener localCallback_heading = mHeadingChangedCallbackListener != null ? mHeadingChangedCallbackListener.get() : null;

		if (localCallback_heading != null)
		{
			localCallback_heading.headingChanged(heading);
		}
	}

	public void onLocationChanged(long location)
	{
		// createFromHandle returns the most specific subclass, such as CoreNMEALocation; ownership
		// follows the same rule as onErrorChanged.
		CoreLocation handle_location = CoreLocation.createFromHandle(location);
		CoreLocationDataSourceLocationChangedCallbackListener localCallback_location = mLocationChangedCallbackListener != null ? mLocationChangedCallbackListener.get() : null;

		if (localCallback_location != null)
		{
			localCallback_location.locationChanged(handle_location);
		}
		else if (handle_location != null)
		{
			handle_location.dispose();
		}
	}

	public void onLocationDataSourceStart()
	{
		// Start and stop events carry no payload, so only the listener lookup is needed.
		CoreStartCallbackCallbackListener localCallback_this = mLocationDataSourceStartCallbackListener != null ? mLocationDataSourceStartCallbackListener.get() : null;

		if (localCallback_this != null)
		{
			localCallback_this.startCallback();
		}
	}

	public void onLocationDataSourceStop()
	{
		CoreStopCallbackCallbackListener localCallback_this = mLocationDataSourceStopCallbackListener != null ? mLocationDataSourceStopCallbackListener.get() : null;

		if (localCallback_this != null)
		{
			localCallback_this.stopCallback();
		}
	}

	public void onStatusChanged(int status)
	{
		CoreLocationDataSourceStatusChangedCallbackListener localCallback_status = mStatusChangedCallbackListener != null ? mStatusChangedCallbackListener.get() : null;

		if (localCallback_status != null)
		{
			// The int status is converted to the enum only when a listener is alive to receive it.
			localCallback_status.statusChanged(CoreLocationDataSourceStatus.fromValue(status));
		}
	}

	public void setErrorChangedCallback(CoreErrorChangedCallbackListener listener)
	{
		// Clearing any earlier registration first means passing null simply unregisters, and a new
		// listener never leaves the old native callback behind.
		disposeErrorChangedCallback();

		if (listener != null)
		{
			mErrorChangedCallbackListener = new WeakReference<CoreErrorChangedCallbackListener>(listener);
			// Reuses the shared helper if another callback created it; otherwise creates one for
			// this object and stores it in the same expression.
			long weakReferenceHelper = mWeakGlobalReferenceHelper != 0 ? mWeakGlobalReferenceHelper : (mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this));
			mErrorChangedCallbackHandle = nativeSetErrorChangedCallback(mHandle, weakReferenceHelper);
		}
	}

	public void setHeadingChangedCallback(CoreLocationDataSourceHeadingChangedCallbackListener listener)
	{
		// Same replace-then-register steps as setErrorChangedCallback, sharing the one helper.
		disposeHeadingChangedCallback();

		if (listener != null)
		{
			mHeadingChangedCallbackListener = new WeakReference<CoreLocationDataSourceHeadingChangedCallbackListener>(listener);
			long weakReferenceHelper = mWeakGlobalReferenceHelper != 0 ? mWeakGlobalReferenceHelper : (mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this));
			mHeadingChangedCallbackHandle = nativeSetHeadingChangedCallback(mHandle, weakReferenceHelper);
		}
	}

	public void setLocationChangedCallback(CoreLocationDataSourceLocationChangedCallbackListener listener)
	{
		// Replaces any earlier location registration; only the most recent listener receives
		// onLocationChanged.
		disposeLocationChangedCallback();

		if (listener != null)
		{
			mLocationChangedCallbackListener = new WeakReference<CoreLocationDataSourceLocationChangedCallbackListener>(listener);
			long weakReferenceHelper = mWeakGlobalReferenceHelper != 0 ? mWeakGlobalReferenceHelper : (mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this));
			mLocationChangedCallbackHandle = nativeSetLocationChangedCallback(mHandle, weakReferenceHelper);
		}
	}

	public void setLocationDataSourceStartCallback(CoreStartCallbackCallbackListener listener)
	{
		// Unregisters any previous start listener before registering the new one with the shared
		// helper.
		disposeLocationDataSourceStartCallback();

		if (listener != null)
		{
			mLocationDataSourceStartCallbackListener = new WeakReference<CoreStartCallbackCallbackListener>(listener);
			long weakReferenceHelper = mWeakGlobalReferenceHelper != 0 ? mWeakGlobalReferenceHelper : (mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this));
			mLocationDataSourceStartCallbackHandle = nativeSetLocationDataSourceStartCallback(mHandle, weakReferenceHelper);
		}
	}

	public void setLocationDataSourceStopCallback(CoreStopCallbackCallbackListener listener)
	{
		// Same pattern for stop events: the old registration is removed first, and null leaves
		// none in place.
		disposeLocationDataSourceStopCallback();

		if (listener != null)
		{
			mLocationDataSourceStopCallbackListener = new WeakReference<CoreStopCallbackCallbackListener>(listener);
			long weakReferenceHelper = mWeakGlobalReferenceHelper != 0 ? mWeakGlobalReferenceHelper : (mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this));
			mLocationDataSourceStopCallbackHandle = nativeSetLocationDataSourceStopCallback(mHandle, weakReferenceHelper);
		}
	}

	public void setStatusChangedCallback(CoreLocationDataSourceStatusChangedCallbackListener listener)
	{
		// Status listener replacement; the returned handle is kept so disposeStatusChangedCallback
		// can unregister it.
		disposeStatusChangedCallback();

		if (listener != null)
		{
			mStatusChangedCallbackListener = new WeakReference<CoreLocationDataSourceStatusChangedCallbackListener>(listener);
			long weakReferenceHelper = mWeakGlobalReferenceHelper != 0 ? mWeakGlobalReferenceHelper : (mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this));
			mStatusChangedCallbackHandle = nativeSetStatusChangedCallback(mHandle, weakReferenceHelper);
		}
	}

	public void start()
	{
		nativeStart(getHandle());
	}

	public CoreTask startAsync()
	{
		// Unlike start, returns a CoreTask wrapper around the native task handle.
		return CoreTask.createCoreTaskFromHandle(nativeStartAsync(getHandle()));
	}

	public void stop()
	{
		nativeStop(getHandle());
	}

	public CoreTask stopAsync()
	{
		return CoreTask.createCoreTaskFromHandle(nativeStopAsync(getHandle()));
	}

	public void updateHeading(double heading)
	{
		nativeUpdateHeading(getHandle(), heading);
	}

	public void updateLocation(CoreLocation location)
	{
		// A null location is sent to native code as handle 0.
		nativeUpdateLocation(getHandle(), location != null ? location.getHandle() : 0);
	}




	private static native long nativeCreate();
	public static native void nativeDestroy(long handle);
	private static native void nativeDestroyLocationDataSourceErrorChangedCallback(long handle, long callback);
	private static native void nativeDestroyLocationDataSourceHeadingChangedCallback(long handle, long callback);
	private static native void nativeDestroyLocationDataSourceLocationChangedCallback(long handle, long callback);
	private static native void nativeDestroyLocationDataSourceLocationDataSourceStartCallback(long handle, long callback);
	private static native void nativeDestroyLocationDataSourceLocationDataSourceStopCallback(long handle, long callback);
	private static native void nativeDestroyLocationDataSourceStatusChangedCallback(long handle, long callback);
	private static native long nativeGetError(long handle);
	private static native long nativeGetInstanceId(long handle);
	private static native int nativeGetObjectType(long handle);
	private static native boolean nativeGetStarted(long handle);
	private static native int nativeGetStatus(long handle);
	private static native Object nativeGetUserDefinedFailure(long handle);
	private static native void nativeHandleStart(long handle, Object failure);
	private static native void nativeHandleStop(long handle);
	private static native long nativeSetErrorChangedCallback(long handle, long weakRefHelper);
	private static native long nativeSetHeadingChangedCallback(long handle, long weakRefHelper);
	private static native long nativeSetLocationChangedCallback(long handle, long weakRefHelper);
	private static native long nativeSetLocationDataSourceStartCallback(long handle, long weakRefHelper);
	private static native long nativeSetLocationDataSourceStopCallback(long handle, long weakRefHelper);
	private static native long nativeSetStatusChangedCallback(long handle, long weakRefHelper);
	private static native void nativeStart(long handle);
	private static native long nativeStartAsync(long handle);
	private static native void nativeStop(long handle);
	private static native long nativeStopAsync(long handle);
	private static native void nativeUpdateHeading(long handle, double heading);
	private static native void nativeUpdateLocation(long handle, long location);

}
