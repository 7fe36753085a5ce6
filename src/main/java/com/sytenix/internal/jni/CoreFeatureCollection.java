/*
 * Wraps a native feature collection behind a long handle and forwards each getter, setter, load
 * and JSON call to a static native method keyed by that handle. Instances come from the
 * constructors, from fromJSON, or from adopting an existing handle. Closing, disposing or
 * finalizing destroys the native object once and resets the handle to zero. Three callback kinds
 * are registered natively with one shared weak global reference helper. The matching on* methods
 * turn native arguments into wrappers and pass them to listeners held only through weak
 * references.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the native handle plus, for each callback kind, a registration handle and a weakly held
 * listener. mWeakGlobalReferenceHelper, declared on this line, stays zero until the first callback
 * is set and is then shared by all three registrations.
 */
public class CoreFeatureCollection implements Closeable, CoreJSONSerializable, CoreLoadable {	protected long mWeakGlobalReferenceHelper;

	static {
		// Runs once when the class is first loaded, so the environment is initialized before any
		// static native method of this class is reached.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Only the first disposal flips this to true; compareAndSet makes every later close, dispose
	 * or finalize return early, even when they race on different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * Reset to zero by disposal; native calls pass it unchanged, so calls after disposal send
	 * handle zero.
	 */
	protected long mHandle;
	/**
	 * Nonzero only while a done-loading callback is registered natively; it is handed back when
	 * that registration is destroyed.
	 */
	private long mDoneLoadingCallbackHandle;
	/**
	 * Weak, so this wrapper never keeps the listener alive: the caller must hold its own
	 * reference, or the callback silently stops reaching it once the listener is collected.
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mRequestRequiredCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

	public CoreFeatureCollection() {
		// Creates a fresh native object; the handle factory also runs this constructor and then
		// destroys that object.
		mHandle = nativeCreate();
	}

	public CoreFeatureCollection(CoreItem item) {
		// A null item is sent to native code as handle zero, as are null tables below.
		mHandle = nativeCreateWithItem((item != null) ? item.getHandle() : 0);
	}

	public CoreFeatureCollection(CoreVector tables) {
		mHandle = nativeCreateWithTables((tables != null) ? tables.getHandle() : 0);
	}

	// Wraps an existing native handle; returns null for a zero handle.
	public static CoreFeatureCollection createCoreFeatureCollectionFromHandle(long handle) {
		// Handle 0 returns null and creates nothing. Any other value becomes mHandle, after the
		// object made by the public constructor is destroyed so it is not leaked.
		CoreFeatureCollection result = null;
		if (handle != 0) {
			// Creates the wrapper instance.  This will now own the native object.
			long handlePrev;
			result = new CoreFeatureCollection();
			// If the newly constructed instance also has a handle, destroy it.
			if (0 != (handlePrev = result.mHandle)) {
				result.mHandle = 0;
				nativeDestroy(handlePrev);
			}

			result.mHandle = handle;
		}
		return result;
	}


	private static native long nativeCreate();

	private static native long nativeCreateWithItem(long itemHandle);

	private static native long nativeCreateWithTables(long tablesHandle);


	private static native long nativeGetItem(long handle);

	private static native long nativeGetLoadError(long handle);

	private static native int nativeGetLoadStatus(long handle);

	private static native long nativeGetTables(long handle);

	private static native long nativeGetUnknownJSON(long handle);

	private static native long nativeGetUnsupportedJSON(long handle);


	private static native void nativeCancelLoad(long handle);


	private static native long nativeFromJSON(String inExtJson);


	private static native void nativeLoad(long handle);

	private static native void nativeRetryLoad(long handle);


	private static native void nativeSetItem(long handle, long itemHandle);


	private static native byte[] nativeToJSON(long handle);

	public static native void nativeDestroy(long handle);


	private static native long nativeSetDoneLoadingCallback(long handle, long weakHandle);

	private static native void nativeDestroyFeatureCollectionDoneLoadingCallback(long instanceHandle,
																																							 long doneLoadingCallbackHandle);

	private static native long nativeSetLoadStatusChangedCallback(long handle, long weakHandle);

	private static native void nativeDestroyFeatureCollectionLoadStatusChangedCallback(long instanceHandle,
																																										long loadStatusChangedCallbackHandle);

	private static native long nativeSetRequestRequiredCallback(long handle, long weakHandle);

	private static native void nativeDestroyFeatureCollectionRequestRequiredCallback(long instanceHandle,
																																									 long requestRequiredCallbackHandle);

	public static CoreFeatureCollection fromJSON(String extJson) {
		// A zero handle from parsing yields null rather than an empty wrapper.
		return createCoreFeatureCollectionFromHandle(nativeFromJSON(extJson));
	}

	private void disposeCallbacks() {
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	private void disposeDoneLoadingCallback() {
		// Zero means nothing is registered, so repeated calls, and disposal after a null set, do
		// nothing.
		if (mDoneLoadingCallbackHandle != 0) {
			// Needs mHandle still valid, which is why disposeInner tears down callbacks before
			// destroying the native object.
			nativeDestroyFeatureCollectionDoneLoadingCallback(mHandle,
                mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}

	private void disposeInner() {
		// Only dispose once.  Guard against possible case when ever multiple threads
		// enter this block.
		if (!mDisposed.compareAndSet(false, true)) {
			return;
		}

		// Dispose the manually managed native callbacks.
		disposeCallbacks();

		// Free the weak global reference helper.
		if (mWeakGlobalReferenceHelper != 0) {
			JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
			mWeakGlobalReferenceHelper = 0;
		}

		if (getHandle() != 0) {
			nativeDestroy(getHandle());
		}
		// Zeroing it makes later getters send handle zero instead of the destroyed one.
		mHandle = 0;
	}

	private void disposeLoadStatusChangedCallback() {
		if (mLoadStatusChangedCallbackHandle != 0) {
			nativeDestroyFeatureCollectionLoadStatusChangedCallback(mHandle,
                mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private void disposeRequestRequiredCallback() {
		if (mRequestRequiredCallbackHandle != 0) {
			nativeDestroyFeatureCollectionRequestRequiredCallback(mHandle,
                mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}

	@Override
	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/**
	 * Covers instances that are never closed. Exceptions are printed rather than rethrown so
	 * super.finalize in the finally block still runs; after an explicit close the disposed flag
	 * makes this a no-op.
	 */
	@Override
	public void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of " +
							"CoreFeatureCollection.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public long getHandle() {
		return mHandle;
	}

	public CoreItem getItem() {
		return CoreItem.createFromHandle(nativeGetItem(getHandle()));
	}

	@Override
	public CoreError getLoadError() {
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	@Override
	public CoreLoadStatus getLoadStatus() {
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	public CoreVector getTables() {
		return CoreVector.createCoreVectorFromHandle(nativeGetTables(getHandle()));
	}

	@Override
	public CoreDictionary getUnknownJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
	}

	@Override
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
	}

	@Override
	public void load() {
		nativeLoad(getHandle());
	}

	public void onDoneLoading(long errorHandle) {
		// Create strong references to method argument object(s).  Note, do not
		// use these variables outside of the scope of the method.
		CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
		CoreDoneLoadingCallbackListener listener =
				(mDoneLoadingCallbackListener != null) ? mDoneLoadingCallbackListener.get() : null;

		// A live listener receives the error. If there is none, or it has been collected, the
		// error is disposed here so its native object is released now rather than at finalization.
		if (listener != null) {
			listener.doneLoading(error);
		} else {
			if (error != null) {
				error.dispose();
			}
		}
	}

	public void onLoadStatusChanged(int newLoadStatusValue) {
		CoreLoadStatusChangedCallbackListener listener =
				(mLoadStatusChangedCallbackListener != null) ? mLoadStatusChangedCallbackListener.get() : null;

		// Nothing is wrapped before this check, so a missing listener needs no cleanup.
		if (listener != null) {
			listener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatusValue));
		}
	}

	public void onRequestRequired(long requestHandle) {
		// Create strong references to method argument object(s).  Note, do not
		// use these variables outside of the scope of the method.
		CoreRequest request = CoreRequest.createFromHandle(requestHandle);
		CoreRequestRequiredCallbackListener listener =
				(mRequestRequiredCallbackListener != null) ? mRequestRequiredCallbackListener.get() : null;

		// Same hand-over rule as onDoneLoading: the request is disposed only when no listener
		// remains to receive it.
		if (listener != null) {
			listener.requestRequired(request);
		} else {
			if (request != null) {
				request.dispose();
			}
		}
	}

	@Override
	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}

	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
		// Drops any earlier registration first, so at most one native done-loading callback
		// exists; passing null therefore only unregisters.
		disposeDoneLoadingCallback();
		if (listener != null) {
			mDoneLoadingCallbackListener = new WeakReference<>(listener);

			// Created lazily and reused by the other two setters; only disposeInner frees it.
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			// Kept so disposeDoneLoadingCallback can later tear down exactly this registration.
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle,
              mWeakGlobalReferenceHelper);
		}
	}

	public void setItem(CoreItem item) {
		nativeSetItem(getHandle(),
			((item != null) ? item.getHandle() : 0));
	}

	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
		// Same replace-then-register steps as setDoneLoadingCallback, for load status changes.
		disposeLoadStatusChangedCallback();
		if (listener != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<>(listener);

			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle,
              mWeakGlobalReferenceHelper);
		}
	}

	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
		// Same replace-then-register steps, for request-required callbacks.
		disposeRequestRequiredCallback();
		if (listener != null) {
			mRequestRequiredCallbackListener = new WeakReference<>(listener);

			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle,
              mWeakGlobalReferenceHelper);
		}
	}

	@Override
	public String toJSON() {
		String result = null;

		// The native side returns UTF-8 bytes; a null array is returned as a null string.
		byte[] byteArray = nativeToJSON(getHandle());
		if (byteArray != null) {
			result = new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
		}
		return result;
	}
}
