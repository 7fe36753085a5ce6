/*
 * Wraps a native vector tile cache opened from a path and held as the long handle in mHandle,
 * exposing its loading life cycle, instance id, thumbnail, source info and path. Load, retry and
 * cancel only forward to native; results reach Java through done-loading, status-changed and
 * request-required callbacks, each registered natively through one lazily created weak global
 * reference helper shared by all three, with each listener held through a weak reference. dispose,
 * close and finalize reach disposeInner, which unregisters callbacks, destroys the helper and then
 * the native cache, at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVectorTileCache implements Closeable, CoreInstanceId, CoreLoadable
{
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	public long getHandle()
	{
		return mHandle;
	}

	public CoreVectorTileCache(String path)
	{
		mHandle = nativeCreateWithPath(
			path);
	}

	public void dispose()
	{
		disposeInner();
	}

	public void close()
	{
		dispose();
	}

	/**
	 * Releases native resources during garbage collection when dispose was never called;
	 * exceptions are printed to standard error and swallowed so super.finalize still runs.
	 */
	@Override
	public void finalize()
		throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreVectorTileCache.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	// CoreLoadable members

	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener)
	{
		// Replaces any earlier done-loading registration, so at most one is active, and null
		// leaves none; the shared helper is created on first use by whichever of the three setters
		// runs first.
		disposeDoneLoadingCallback();
		if (listener != null)
		{
			mDoneLoadingCallbackListener = new WeakReference<>(listener);
			if (mWeakGlobalReferenceHelper == 0)
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener)
	{
		disposeLoadStatusChangedCallback();
		if (listener != null)
		{
			mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
			if (mWeakGlobalReferenceHelper == 0)
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener)
	{
		disposeRequestRequiredCallback();
		if (listener != null)
		{
			mRequestRequiredCallbackListener = new WeakReference<>(listener);
			if (mWeakGlobalReferenceHelper == 0)
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	public void load()
	{
		// Forwards to native and returns; results reach Java only through getLoadStatus,
		// getLoadError and the registered callbacks.
		nativeLoad(getHandle());
	}

	@Override
	public void retryLoad()
	{
		nativeRetryLoad(getHandle());
	}

	@Override
	public void cancelLoad()
	{
		nativeCancelLoad(getHandle());
	}

	@Override
	public CoreLoadStatus getLoadStatus()
	{
		// The native status arrives as an int and is mapped with CoreLoadStatus.fromValue, as
		// onLoadStatusChanged also does.
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	@Override
	public CoreError getLoadError()
	{
		return CoreError.createCoreErrorFromHandle(
			nativeGetLoadError(getHandle()));
	}

	// CoreInstanceId members

	private volatile Long mInstanceId;

	@Override
	public Long getInstanceId()
	{
		// Native is queried only while the cached value is null; after that the stored Long is
		// returned, even after dispose has set the handle to 0.
		if (mInstanceId == null)
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		return mInstanceId;
	}

	// CoreVectorTileCache

	private void disposeCallbacks()
	{
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	/**
	 * Callbacks are destroyed first because their native destroy calls take mHandle, and the
	 * helper only after every callback is gone; the compareAndSet guard makes repeat calls return
	 * immediately.
	 */
	private void disposeInner()
	{
		if(!mDisposed.compareAndSet(false, true)) return;

		disposeCallbacks();
		if(mWeakGlobalReferenceHelper != 0)
		{
			JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
			mWeakGlobalReferenceHelper = 0;
		}
		if(getHandle() != 0)
		{
			nativeDestroy(getHandle());
		}
		mHandle = 0;
	}

	public CoreImage getThumbnail()
	{
		return CoreImage.createCoreImageFromHandle(
			nativeGetThumbnail(getHandle()));
	}

	public CoreVectorTileSourceInfo getSourceInfo()
	{
		return CoreVectorTileSourceInfo.createCoreVectorTileSourceInfoFromHandle(
			nativeGetSourceInfo(getHandle()));
	}

	public String getPath()
	{
		// Native returns the path as bytes decoded as UTF-8; a null array gives a null string
		// rather than an empty one.
		byte[] data = nativeGetPath(getHandle());
		if (data != null)
			return new String(data, StandardCharsets.UTF_8);
		else
			return null;
	}

	// DoneLoading
	private long mDoneLoadingCallbackHandle;
	/**
	 * Weak, so a registered listener can still be collected; onDoneLoading then gets null from
	 * get().
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

	private void disposeDoneLoadingCallback()
	{
		if (mDoneLoadingCallbackHandle != 0)
		{
			nativeDestroyVectorTileCacheDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}

	/** Forwards the load result to the listener, or disposes the error when there is none. */
	public void onDoneLoading(long error)
	{
		// The error is wrapped before the listener is checked so that it can be disposed when no
		// live listener exists; when passed to a listener it is not disposed here.
		CoreError error0 = CoreError.createCoreErrorFromHandle(error);
		CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
		if (listener != null)
		{
			listener.doneLoading(error0);
		}
		else
		{
			if (error0 != null) error0.dispose();
		}
	}

	// LoadStatusChanged
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

	private void disposeLoadStatusChangedCallback()
	{
		if (mLoadStatusChangedCallbackHandle != 0)
		{
			nativeDestroyVectorTileCacheLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	/** Forwards a load status change to the listener. */
	public void onLoadStatusChanged(int status)
	{
		// Unlike the other two handlers nothing native is wrapped, so with a missing or collected
		// listener the status change is simply dropped.
		CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
		if (listener != null)
		{
			listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
		}
	}

	// RequestRequired
	private long mRequestRequiredCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

	private void disposeRequestRequiredCallback()
	{
		if (mRequestRequiredCallbackHandle != 0)
		{
			nativeDestroyVectorTileCacheRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}

	/** Forwards a request to the listener, or disposes it when there is none. */
	public void onRequestRequired(long request)
	{
		// Same pattern as onDoneLoading: the request is wrapped, then handed to a live listener or
		// disposed when the weak reference is unset or cleared.
		CoreRequest request0 = CoreRequest.createFromHandle(request);
		CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
		if (listener != null)
		{
			listener.requestRequired(request0);
		}
		else
		{
			if (request0 != null) request0.dispose();
		}
	}

	/**
	 * 0 gives null; otherwise a no-argument instance, whose mHandle is 0, adopts the handle and
	 * destroys that native cache when disposed.
	 */
	public static CoreVectorTileCache createCoreVectorTileCacheFromHandle(long handle)
	{
		if (handle == 0)
			return null;

		CoreVectorTileCache ptr = new CoreVectorTileCache();
		if (ptr.mHandle != 0)
			nativeDestroy(ptr.mHandle);

		ptr.mHandle = handle;
		return ptr;
	}

	public CoreVectorTileCache()
	{}

	static { ArcGISEnvironment.initialize(); }
	/**
	 * Every instance method passes its mHandle as self, so calls made after dispose send 0.
	 */
	private static native void nativeCancelLoad(long self);
	private static native long nativeCreateWithPath(String path);
	public static native void nativeDestroy(long self);
	private static native long nativeGetInstanceId(long self);
	private static native void nativeLoad(long self);
	private static native long nativeSetDoneLoadingCallback(long self, long helper);
	private static native void nativeDestroyVectorTileCacheDoneLoadingCallback(long self, long callback);
	private static native long nativeSetLoadStatusChangedCallback(long self, long helper);
	private static native void nativeDestroyVectorTileCacheLoadStatusChangedCallback(long self, long callback);
	private static native long nativeSetRequestRequiredCallback(long self, long helper);
	private static native void nativeDestroyVectorTileCacheRequestRequiredCallback(long self, long callback);
	private static native int nativeGetLoadStatus(long self);
	private static native long nativeGetLoadError(long self);
	private static native void nativeRetryLoad(long self);
	private static native long nativeGetThumbnail(long self);
	private static native long nativeGetSourceInfo(long self);
	private static native byte[] nativeGetPath(long self);
}
