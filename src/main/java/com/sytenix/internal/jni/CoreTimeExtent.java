/*
 * Wraps a native time span built either from one instant or from a start and an end time. Each
 * time is a date-time wrapper whose handle is passed to native code. Getters return new date-time
 * wrappers around the handles that native code returns. Disposal destroys the native extent at
 * most once under an atomic flag and then sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTimeExtent implements Closeable {
	// <editor-fold desc="mHandle and mDisposed fields">
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	@SuppressWarnings({"unused"})
	protected long mHandle;

	@SuppressWarnings({"unused"})
	protected long mWeakGlobalReferenceHelper;
	// </editor-fold>


	static {
		ArcGISEnvironment.initialize();
	}

	public CoreTimeExtent(CoreDateTime timeInstant){
		// A null instant is passed as handle 0.
		mHandle = nativeCreateWithTimeInstant(timeInstant != null ? timeInstant.getHandle() : 0);
	}

	public CoreTimeExtent(CoreDateTime startTime, CoreDateTime endTime){
		// Either bound may be null, in which case it is sent as handle 0.
		mHandle = nativeCreateWithStartAndEndTime(startTime != null ? startTime.getHandle() : 0, endTime != null ? endTime.getHandle() : 0);
	}

	/**
	 * Adopts an existing handle, which the result destroys on disposal. A handle of 0 gives null.
	 */
	public static CoreTimeExtent createCoreTimeExtentFromHandle(long nativeHandle) {
		if( nativeHandle == 0)
			return null;
		CoreTimeExtent result = new CoreTimeExtent();
		if (result.mHandle != 0)
			nativeDestroy(result.mHandle);
		result.mHandle = nativeHandle;
		return result;
	}

	// <editor-fold desc="dispose/finalize methods">
	private void disposeInner() {
		// Only the first of dispose, close and finalize destroys the native extent. compareAndSet
		// keeps this true across threads.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			mHandle = 0;
		}
	}

	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	@Override
	public void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreTimeExtent.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}
	// </editor-fold>


	public CoreDateTime getEndTime() {
		// Each call builds a new date-time wrapper that owns its handle and should be disposed by
		// the caller. A handle of 0 gives null.
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEndTime(getHandle()));
	}

	public long getHandle() {
		return mHandle;
	}

	public CoreDateTime getStartTime() {
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
	}

	public CoreTimeExtent() { }

	private static native long nativeCreateWithStartAndEndTime(long startTime, long endTime);

	private static native long nativeCreateWithTimeInstant(long timeInstant);

	public static native void nativeDestroy(long handle);

	private static native long nativeGetEndTime(long handle);

	private static native long nativeGetStartTime(long handle);
}
