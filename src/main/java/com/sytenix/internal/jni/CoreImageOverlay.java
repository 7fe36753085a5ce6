package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  An Image Overlay contains one image source on screen.
 */
public class CoreImageOverlay implements Closeable {
	/**
	 * Guards the one-time release of the native overlay across dispose, close and finalize.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	/**
	 * A null frame is passed as handle 0. The frame wrapper is not stored, so this overlay never
	 * disposes it.
	 */
	public CoreImageOverlay(CoreImageFrame initialImageFrame) {
		long initialImageFrameHandle = 0;

		if (initialImageFrame != null) {
			initialImageFrameHandle = initialImageFrame.getHandle();
		}

		this.mHandle = nativeCreateWithImageFrame(initialImageFrameHandle);
	}

	/**
	 * Unlike CoreImageFrame, this no-argument constructor allocates a native overlay.
	 */
	public CoreImageOverlay() {
		this.mHandle = nativeCreate();
	}

	/**
	 *  Internal use only.
	 *  Creates a CoreImageOverlay value using a handle to native memory which was allocated
	 *  externally. The CoreImageOverlay object takes responsibility for the native memory and
	 *  will release it when this object is disposed.
	 *
	 *  @param handle Handle to native memory
	 *  @internal
	 */
	public static CoreImageOverlay createCoreImageOverlayFromHandle(final long handle) {
		if (handle != 0) {
			final CoreImageOverlay r = new com.sytenix.internal.jni.CoreImageOverlay();
			// The overlay allocated by the no-argument constructor is destroyed here before the
			// given handle replaces it.
			if (r.mHandle != 0) {
				nativeDestroy(r.getHandle());
			}
			r.mHandle = handle;
			return r;
		}
		return null;
	}

	private void disposeInner() {
		// Only the first call releases the handle; later calls do nothing.
		if (this.mDisposed.compareAndSet(false, true)) {

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			this.mHandle = 0;
		}
	}

	/**
	 * Dispose the CoreImageOverlay.
	 */
	@Override
	public void close() {
		dispose();
	}

	/**
	 * Disposes the CoreImageOverlay.
	 */
	public void dispose() {
		this.disposeInner();
	}

	@Override
	public void finalize() throws Throwable {
		try {
			// Same one-time teardown as dispose. Exceptions are printed so that super.finalize
			// still runs.
			this.disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreImageOverlay.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 *  The extent of the image overlay.
	 *
	 *  @return map extent as CoreEnvelope.
	 */
	public CoreEnvelope getExtent() {
		CoreEnvelope returnValue = null;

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
	 *  The image frame currently shown in this image overlay.
	 *
	 *  @return an instance of CoreImageFrame.
	 */
	public CoreImageFrame getImageFrame() {
		CoreImageFrame returnValue = null;

		long retVal = nativeGetImageFrame(getHandle());
		// Returns a new wrapper that owns the returned handle, distinct from any frame object
		// passed in earlier. A handle of 0 gives null.
		returnValue = CoreImageFrame.createCoreImageFrameFromHandle(retVal);

		return returnValue;
	}

	/**
	 *  Whether this image overlay is shown.
	 *
	 *  @return whether to show this image overlay.
	 */
	public boolean getIsVisible() {
		boolean returnValue = false;

		boolean retVal = nativeGetIsVisible(getHandle());
		returnValue = retVal;

		return returnValue;
	}

	/**
	 *  The opacity of this image overlay.
	 *
	 *  @return opacity
	 */
	public float getOpacity() {
		float returnValue = 0.0f;

		float retVal = nativeGetOpacity(getHandle());
		returnValue = retVal;

		return returnValue;
	}

	/**
	 *  Sets the image frame currently shown in this image overlay.
	 *
	 *  @param imageFrame the image frame, may be null
	 */
	public void setImageFrame(CoreImageFrame imageFrame) {
		long imageFrameHandle = 0;

		if (imageFrame != null) {
			imageFrameHandle = imageFrame.getHandle();
		}

		// A null frame is sent to native code as handle 0.
		nativeSetImageFrame(getHandle(), imageFrameHandle);
	}

	/**
	 *  Sets if this image overlay should be shown.
	 *
	 *  @param isVisible whether to show this image overlay.
	 */
	public void setIsVisible(boolean isVisible) {
		nativeSetIsVisible(getHandle(), isVisible);
	}

	/**
	 *  Sets the opacity of this image overlay.
	 *
	 *  @param opacity the opacity
	 */
	public void setOpacity(float opacity) {
		nativeSetOpacity(getHandle(), opacity);
	}

	private static native long nativeCreate();

	private static native long nativeCreateWithImageFrame(long initialImageFrameHandle);

	public static native void nativeDestroy(long handle);

	private static native long nativeGetExtent(long handle);

	private static native long nativeGetImageFrame(long handle);

	private static native boolean nativeGetIsVisible(long handle);

	private static native float nativeGetOpacity(long handle);

	private static native void nativeSetImageFrame(long handle, long imageFrameHandle);

	private static native void nativeSetIsVisible(long handle, boolean isVisible);

	private static native void nativeSetOpacity(long handle, float opacity);

	static {
		ArcGISEnvironment.initialize();
	}
}
