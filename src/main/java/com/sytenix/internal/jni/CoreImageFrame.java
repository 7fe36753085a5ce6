package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  A class representing an image source and the extent on the map it should cover.
 */
public class CoreImageFrame implements CoreLoadable, Closeable {
	/**
	 * Native token for the done-loading callback. It is 0 when no callback is registered, and it
	 * is reset to 0 when that callback is destroyed.
	 */
	private long mDoneLoadingCallbackHandle;

	/**
	 * Held weakly so that registering a listener does not keep it alive. Once the listener is
	 * collected, its events are dropped.
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

	/**
	 * Flips to true exactly once, so the native frame is released only once even if dispose, close
	 * and the finalizer all run or race.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected long mHandle;

	private long mLoadStatusChangedCallbackHandle;

	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

	private long mRequestRequiredCallbackHandle;

	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	/**
	 * One helper per frame, created on the first callback registration and shared by all three
	 * callbacks. It stays 0 until then.
	 */
	protected long mWeakGlobalReferenceHelper;

	/**
	 * Constructs an image frame from an image and extent.
	 *
	 *  @param image The image.
	 *  @param extent The extent.
	 */
	public CoreImageFrame(CoreImage image, CoreEnvelope extent) {
		// A null image is passed to native code as handle 0. The same applies to every other
		// optional argument below.
		long imageHandle = 0;

		if (image != null) {
			imageHandle = image.getHandle();
		}

		long extentHandle = 0;

		if (extent != null) {
			extentHandle = extent.getHandle();
		}

		this.mHandle = nativeCreateWithImageEnvelope(imageHandle, extentHandle);
	}

	/**
	 *  Creates an image frame from an image and a quadrilateral.
	 *
	 *  @param image The image.
	 *  @param quadrilateral The quadrilateral.
	 */
	public CoreImageFrame(CoreImage image, CorePolygon quadrilateral) {
		long imageHandle = 0;

		if (image != null) {
			imageHandle = image.getHandle();
		}

		long quadrilateralHandle = 0;

		if (quadrilateral != null) {
			quadrilateralHandle = quadrilateral.getHandle();
		}

		this.mHandle = nativeCreateWithImagePolygon(imageHandle, quadrilateralHandle);
	}

	/**
	 * Constructs an image frame from a URI.
	 *
	 * @param uri The URI string of this image frame.
	 */
	public CoreImageFrame(String uri) {
		this.mHandle = nativeCreateWithURI(uri);
	}

	/**
	 * Constructs an image frame from a URI and an extent.
	 *
	 * @param uri The URI string of this image frame.
	 * @param extent The extent.
	 */
	public CoreImageFrame(String uri, CoreEnvelope extent) {
		long extentHandle = 0;

		if (extent != null) {
			extentHandle = extent.getHandle();
		}

		this.mHandle = nativeCreateWithURIEnvelope(uri, extentHandle);
	}

	/**
	 * Constructs an image frame from a URI and a quadrilateral.
	 *
	 * @param uri The URI string of this image frame.
	 * @param quadrilateral The quadrilateral.
	 */
	public CoreImageFrame(String uri, CorePolygon quadrilateral) {
		long quadrilateralHandle = 0;

		if (quadrilateral != null) {
			quadrilateralHandle = quadrilateral.getHandle();
		}

		this.mHandle = nativeCreateWithURIPolygon(uri, quadrilateralHandle);
	}

	/**
	 * Allocates nothing, so mHandle stays 0 until a handle is assigned.
	 */
	public CoreImageFrame() {
		// to support create from handle
	}

	/**
	 *  Internal use only.
	 *  Creates a CoreImageFrame value using a handle to native memory which was allocated
	 *  externally. The CoreImageFrame object takes responsibility for the native memory
	 *  and will release it when this object is disposed.
	 *
	 *  @param handle Handle to native memory
	 *  @internal
	 */
	public static CoreImageFrame createCoreImageFrameFromHandle(final long handle) {
		// Native handle 0 means there is no frame, so null is returned rather than an empty
		// wrapper.
		if (handle != 0) {
			final CoreImageFrame r = new com.sytenix.internal.jni.CoreImageFrame();
			// Releases whatever the no-argument constructor allocated before the given handle is
			// adopted. For this class that constructor allocates nothing.
			if (r.mHandle != 0) {
				nativeDestroy(r.getHandle());
			}
			// From here on the wrapper owns the handle and destroys it on dispose.
			r.mHandle = handle;
			return r;
		}
		return null;
	}

	/**
	 * Unregisters all core callback listeners and disposes all core callbacks
	 * registered on this object.
	 */
	private void disposeCallbacks() {
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	/**
	 * Internal use only.
	 */
	private void disposeDoneLoadingCallback() {
		if (this.mDoneLoadingCallbackHandle != 0) {
			// This call needs the frame handle, so callbacks must be torn down while mHandle is
			// still valid.
			nativeDestroyImageFrameDoneLoadingCallback(this.mHandle, this.mDoneLoadingCallbackHandle);
			this.mDoneLoadingCallbackListener = null;
			this.mDoneLoadingCallbackHandle = 0;
		}
	}

	private void disposeInner() {
		// Only the first caller runs the teardown. Later calls return without touching native
		// memory.
		if (this.mDisposed.compareAndSet(false, true)) {
			// Callbacks go first because their native destroy calls take mHandle, which is
			// destroyed and zeroed below.
			this.disposeCallbacks();

			// clean up the WeakReferenceHelper instance
			if (this.mWeakGlobalReferenceHelper != 0) {
				JniHelper.destroyWeakGlobalReferenceHelper(this.mWeakGlobalReferenceHelper);
				this.mWeakGlobalReferenceHelper = 0;
			}

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			// Zeroing the handle makes getHandle return 0 for a disposed frame.
			this.mHandle = 0;
		}
	}

	/**
	 * Internal use only.
	 */
	private void disposeLoadStatusChangedCallback() {
		if (this.mLoadStatusChangedCallbackHandle != 0) {
			nativeDestroyImageFrameLoadStatusChangedCallback(this.mHandle, this.mLoadStatusChangedCallbackHandle);
			this.mLoadStatusChangedCallbackListener = null;
			this.mLoadStatusChangedCallbackHandle = 0;
		}
	}

	/**
	 * Internal use only.
	 */
	private void disposeRequestRequiredCallback() {
		if (this.mRequestRequiredCallbackHandle != 0) {
			nativeDestroyImageFrameRequestRequiredCallback(this.mHandle, this.mRequestRequiredCallbackHandle);
			this.mRequestRequiredCallbackListener = null;
			this.mRequestRequiredCallbackHandle = 0;
		}
	}

	/**
	 * Cancels an ongoing load operation.
	 */
	@Override
	public void cancelLoad() {
		nativeCancelLoad(this.getHandle());
	}

	/**
	 * Dispose the CoreImageFrame.
	 */
	@Override
	public void close() {
		dispose();
	}

	/**
	 * Disposes the CoreImageFrame.
	 */
	public void dispose() {
		this.disposeInner();
	}

	@Override
	public void finalize() throws Throwable {
		try {
			// Runs the same one-time teardown if dispose was never called. Exceptions are printed
			// rather than rethrown, so super.finalize still runs.
			this.disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreImageFrame.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 *  The map extent of this image frame.
	 *
	 *  @return map extent as CoreEnvelope.
	 */
	public CoreEnvelope getExtent() {
		CoreEnvelope returnValue = null;

		// Each call wraps the returned handle in a new CoreEnvelope that owns it. A handle of 0
		// gives null.
		long retVal = nativeGetExtent(getHandle());
		returnValue = CoreEnvelope.createCoreEnvelopeFromHandle(retVal);

		return returnValue;
	}

	/**
	 * Gets the native handle.
	 *
	 * @return the native handle
	 */
	public long getHandle() {
		return this.mHandle;
	}

	/**
	 *  The image from which the image frame is constructed.
	 *
	 *  @return an instance of the image.
	 */
	public CoreImage getImage() {
		CoreImage returnValue = null;

		long retVal = nativeGetImage(getHandle());
		returnValue = CoreImage.createCoreImageFromHandle(retVal);

		return returnValue;
	}

	/**
	 * If load failed, details about that failure.
	 *
	 * @return the load error, or null
	 */
	@Override
	public CoreError getLoadError() {
		CoreError returnValue = null;

		long retVal = nativeGetLoadError(getHandle());
		returnValue = CoreError.createCoreErrorFromHandle(retVal);

		return returnValue;
	}

	/**
	 *  The status of the loadable.
	 *
	 *  @return the load status
	 */
	@Override
	public CoreLoadStatus getLoadStatus() {
		CoreLoadStatus returnValue;

		int retVal = nativeGetLoadStatus(getHandle());
		// Maps the native integer onto the CoreLoadStatus enum.
		returnValue = CoreLoadStatus.fromValue(retVal);

		return returnValue;
	}

	/**
	 *  The surface quadrilateral of the image frame on map coordinates.
	 *
	 *  @return the quadrilateral as CorePolygon.
	 */
	public CorePolygon getQuadrilateral() {
		CorePolygon returnValue = null;

		long retVal = nativeGetQuadrilateral(getHandle());
		returnValue = CorePolygon.createCorePolygonFromHandle(retVal);

		return returnValue;
	}

	/**
	 * The path where the image frame is located.
	 *
	 * @return the URI, or null
	 */
	public String getURI() {
		String returnValue = null;

		// Native code returns UTF-8 bytes, or null when there is no URI, in which case null is
		// returned.
		byte[] retVal = nativeGetURI(getHandle());
		if (retVal != null) {
			returnValue = new String(retVal, StandardCharsets.UTF_8);
		}

		return returnValue;
	}

	/**
	 * Starts loading.
	 */
	@Override
	public void load() {
		nativeLoad(this.getHandle());
	}

	/**
	 * Called by the JNI layer to invoke the callback.
	 *
	 * @param errorHandle handle to a CoreError
	 */
	public void onDoneLoading(long errorHandle) {
		// Get the native CoreError instance.
		CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
		CoreDoneLoadingCallbackListener listener = null;
		if(this.mDoneLoadingCallbackListener != null) {
			listener = this.mDoneLoadingCallbackListener.get();
		}
		// A live listener receives the error and takes over disposing it. Without one, the error
		// is disposed here so its native memory is released.
		if(listener != null) {
			listener.doneLoading(error);
		} else if(error != null) {
			// dispose the native error if there is no callback.
			error.dispose();
		}
	}

	/**
	 * Called by the JNI layer to invoke the callback.
	 *
	 * @param statusAsInt value of CoreLoadStatus enum
	 */
	public void onLoadStatusChanged(int statusAsInt) {
		CoreLoadStatusChangedCallbackListener listener = null;
		if(this.mLoadStatusChangedCallbackListener != null) {
			listener = this.mLoadStatusChangedCallbackListener.get();
		}
		// If no listener was set, or it has been collected, the status change is dropped.
		if(listener != null) {
			// Convert integer to enum.
			listener.loadStatusChanged(CoreLoadStatus.fromValue(statusAsInt));
		}
	}

	/**
	 * Called by the JNI layer to invoke the callback.
	 *
	 * @param requestHandle handle to a Request
	 */
	public void onRequestRequired(long requestHandle) {
		// The request is wrapped before the listener lookup so that it can be disposed below when
		// nobody receives it.
		CoreRequest request = CoreRequest.createFromHandle(requestHandle);
		CoreRequestRequiredCallbackListener listener = null;
		if(this.mRequestRequiredCallbackListener != null) {
			listener = this.mRequestRequiredCallbackListener.get();
		}
		// A live listener takes ownership of the request. With none, the request is disposed here.
		if(listener != null) {
			listener.requestRequired(request);
		} else if(request != null) {
			// dispose the native request if there is no callback.
			request.dispose();
		}
	}

	/**
	 * Retries loading.
	 */
	@Override
	public void retryLoad() {
		nativeRetryLoad(this.getHandle());
	}

	/**
	 * The callback is used to notify that a load operation completed.
	 *
	 * @param listener the listener, held weakly
	 */
	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
		// first, clean up the previous callback.
		disposeDoneLoadingCallback();
		// Passing null only clears the previous callback and registers nothing.
		if(listener != null) {
			this.mDoneLoadingCallbackListener = new WeakReference<>(listener);
			// This needs to be a weak global reference, to allow the underlying java object to
			// be dealloced.
			long weakGlobalReferenceHelperHandle = this.mWeakGlobalReferenceHelper;
			// The helper is created once, reused by the other two callbacks, and destroyed only in
			// disposeInner.
			if (weakGlobalReferenceHelperHandle == 0) {
				weakGlobalReferenceHelperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
				this.mWeakGlobalReferenceHelper = weakGlobalReferenceHelperHandle;
			}
			// The returned token is kept because it is needed later to unregister this callback.
			this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.getHandle(), weakGlobalReferenceHelperHandle);
		}
	}

	/**
	 * The callback is used to notify that the load status changed.
	 *
	 * @param listener the listener, held weakly
	 */
	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
		// first, clean up the previous callback.
		disposeLoadStatusChangedCallback();
		if(listener != null) {
			this.mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
			// This needs to be a weak global reference, to allow the underlying java object to
			// be dealloced.
			long weakGlobalReferenceHelperHandle = this.mWeakGlobalReferenceHelper;
			// Reuses the helper created by whichever callback was registered first.
			if (weakGlobalReferenceHelperHandle == 0) {
				weakGlobalReferenceHelperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
				this.mWeakGlobalReferenceHelper = weakGlobalReferenceHelperHandle;
			}
			this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.getHandle(), weakGlobalReferenceHelperHandle);
		}
	}

	/**
	 * The callback is used to notify that a request is required.
	 *
	 * @param listener the listener, held weakly
	 */
	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
		// first, clean up the previous callback.
		disposeRequestRequiredCallback();
		if(listener != null) {
			this.mRequestRequiredCallbackListener = new WeakReference<>(listener);
			// This needs to be a weak global reference, to allow the underlying java object to
			// be dealloced.
			long weakGlobalReferenceHelperHandle = this.mWeakGlobalReferenceHelper;
			// Reuses the helper created by whichever callback was registered first.
			if (weakGlobalReferenceHelperHandle == 0) {
				weakGlobalReferenceHelperHandle = JniHelper.createWeakGlobalReferenceHelper(this);
				this.mWeakGlobalReferenceHelper = weakGlobalReferenceHelperHandle;
			}
			this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.getHandle(), weakGlobalReferenceHelperHandle);
		}
	}

	private static native void nativeCancelLoad(long handle);

	private static native long nativeCreateWithImageEnvelope(long imageHandle, long extentHandle);

	private static native long nativeCreateWithImagePolygon(long imageHandle, long quadrilateralHandle);

	private static native long nativeCreateWithURI(String uri);

	private static native long nativeCreateWithURIEnvelope(String uri, long extentHandle);

	private static native long nativeCreateWithURIPolygon(String uri, long quadrilateralHandle);

	public static native void nativeDestroy(long handle);

	private static native void nativeDestroyImageFrameDoneLoadingCallback(long self, long handle);

	private static native void nativeDestroyImageFrameLoadStatusChangedCallback(long self, long handle);

	private static native void nativeDestroyImageFrameRequestRequiredCallback(long self, long handle);

	private static native long nativeGetExtent(long handle);

	private static native long nativeGetImage(long handle);

	private static native long nativeGetLoadError(long handle);

	private static native int nativeGetLoadStatus(long handle);

	private static native long nativeGetQuadrilateral(long handle);

	private static native byte[] nativeGetURI(long handle);

	private static native void nativeLoad(long handle);

	private static native void nativeRetryLoad(long handle);

	private static native long nativeSetDoneLoadingCallback(long handle, long onDoneLoadingWeakRef);

	private static native long nativeSetLoadStatusChangedCallback(long handle, long onLoadStatusChangedWeakRef);

	private static native long nativeSetRequestRequiredCallback(long handle, long onRequestRequiredWeakRef);

	static {
		// Class initialization runs this before any native method of this class is called.
		ArcGISEnvironment.initialize();
	}
}
