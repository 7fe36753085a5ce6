/*
 * Wraps a native raster layer handle and adds popup, time-filtering and renderer access, plus a
 * full-time-extent-changed callback, on top of the adjustment-layer base. Each getter and setter
 * passes getHandle() to a static native method. Handles that come back are wrapped through the
 * matching class's factory, and Java objects passed in are reduced to their handles, with null
 * sent as 0. The only state kept here is the callback: a weak listener reference and the native
 * callback handle. setFullTimeExtentChangedCallback sets both, and
 * disposeFullTimeExtentChangedCallback clears both; dispose and finalize reach that cleanup once
 * through the mDisposed flag.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreRasterLayer extends CoreImageAdjustmentLayer implements CorePopupSource, CoreTimeAware {
	/**
	 * Guards only this class's callback cleanup; the superclass's own release is reached
	 * separately through super.dispose and super.finalize.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public CoreRasterLayer(CoreItem item) {
		// A null item is passed to native code as a 0 handle rather than being rejected here.
		mHandle = nativeCreateWithItem((item != null ? item.getHandle() : 0));
	}

	/**
	 * Wraps an existing native handle without creating a new layer, and a 0 handle yields null.
	 * Any handle the private no-arg constructor left in place is destroyed before the given one is
	 * adopted, so the new object holds exactly the handle passed in.
	 */
	public static CoreRasterLayer createCoreRasterLayerFromHandle(long handle) {
		if (handle != 0) {
			CoreRasterLayer obj = new CoreRasterLayer();
			long oldHandle = obj.mHandle;
			if (oldHandle != 0) {
				CoreLayer.nativeDestroy(oldHandle);
			}
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	private native static long nativeCreateWithItem(long item);

	@Override
	public void finalize() throws Throwable {
		try {
			// Errors are printed rather than rethrown, so super.finalize in the finally block
			// still runs.
			disposeInner();
		} catch (Exception e) {
			java.lang.System.err.println("Error - exception thrown in finalizer of CoreRasterLayer.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	@Override
	public void dispose() {
		try {
			// Callback teardown runs first, while mHandle still names the native layer, because
			// the native destroy call needs it; the superclass's dispose runs afterwards even if
			// this throws.
			disposeInner();
		}
		finally {
			super.dispose();
		}
	}

	private void disposeInner() {
		// compareAndSet lets only the first of dispose and finalize release the callback; later
		// calls do nothing.
		if (mDisposed.compareAndSet(false, true)) {
			disposeCallbacks();
		}
	}

	private void disposeCallbacks() {
		disposeFullTimeExtentChangedCallback();
	}

	private void disposeFullTimeExtentChangedCallback() {
		// A 0 handle means no callback is registered, so calling this repeatedly, or before any
		// registration, is harmless.
		if (mFullTimeExtentChangedCallbackHandle != 0) {
			nativeDestroyRasterLayerFullTimeExtentChangedCallback(mHandle, mFullTimeExtentChangedCallbackHandle);
			// Both fields are reset together, so onFullTimeExtentChanged stops forwarding and a
			// later registration starts clean.
			mFullTimeExtentChangedCallbackHandle = 0;
			mFullTimeExtentChangedCallbackListener = null;
		}
	}

	private native static void nativeDestroyRasterLayerFullTimeExtentChangedCallback(long handle, long callbackHandle);

	@Override
	public CoreTimeExtent getFullTimeExtent() {
		return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetFullTimeExtent(getHandle()));
	}

	private native static long nativeGetFullTimeExtent(long handle);

	@Override
	public boolean getIsPopupEnabled() {
		return nativeGetIsPopupEnabled(getHandle());
	}

	private native static boolean nativeGetIsPopupEnabled(long handle);

	@Override
	public boolean getIsTimeFilteringEnabled() {
		return nativeGetIsTimeFilteringEnabled(getHandle());
	}

	private native static boolean nativeGetIsTimeFilteringEnabled(long handle);

	@Override
	public CorePopupDefinition getPopupDefinition() {
		return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
	}

	private native static long nativeGetPopupDefinition(long handle);

	public CoreRaster getRaster() {
		return CoreRaster.createFromHandle(nativeGetRaster(getHandle()));
	}

	private native static long nativeGetRaster(long handle);

	public CoreRasterRenderer getRenderer() {
		return CoreRasterRenderer.createFromHandle(nativeGetRenderer(getHandle()));
	}

	private native static long nativeGetRenderer(long handle);

	@Override
	public boolean getSupportsTimeFiltering() {
		return nativeGetSupportsTimeFiltering(getHandle());
	}

	private native static boolean nativeGetSupportsTimeFiltering(long handle);

	@Override
	public CoreTimeValue getTimeInterval() {
		return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeInterval(getHandle()));
	}

	private native static long nativeGetTimeInterval(long handle);

	@Override
	public CoreTimeValue getTimeOffset() {
		return CoreTimeValue.createCoreTimeValueFromHandle(nativeGetTimeOffset(getHandle()));
	}

	private native static long nativeGetTimeOffset(long handle);

	public void onFullTimeExtentChanged() {
		// The listener is held weakly. Once it has been garbage collected, or after the callback
		// is cleared, the event is dropped silently.
		CoreFullTimeExtentChangedCallbackListener callbackListener = (mFullTimeExtentChangedCallbackListener != null ? mFullTimeExtentChangedCallbackListener.get() : null);
		if (callbackListener != null) {
			callbackListener.fullTimeExtentChanged();
		}
	}

	@Override
	public void setFullTimeExtentChangedCallback(CoreFullTimeExtentChangedCallbackListener callbackListener) {
		// Any previous registration is torn down first, so at most one callback exists per layer;
		// passing null just leaves it cleared.
		disposeFullTimeExtentChangedCallback();
		if (callbackListener != null) {
			// The weak reference keeps this layer from holding the listener alive, so the caller
			// must keep its own strong reference for events to arrive.
			mFullTimeExtentChangedCallbackListener = new WeakReference<>(callbackListener);
			// The helper is created once per object and reused by later registrations.
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// Uses mHandle directly. The returned handle is what
			// disposeFullTimeExtentChangedCallback later passes back to native code.
			mFullTimeExtentChangedCallbackHandle = nativeSetFullTimeExtentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	private native static long nativeSetFullTimeExtentChangedCallback(long handle, long fullTimeExtentChangedCallbackCPP);

	@Override
	public void setIsPopupEnabled(boolean value) {
		nativeSetIsPopupEnabled(getHandle(), value);
	}

	private native static void nativeSetIsPopupEnabled(long handle, boolean value);

	@Override
	public void setIsTimeFilteringEnabled(boolean value) {
		nativeSetIsTimeFilteringEnabled(getHandle(), value);
	}

	private native static void nativeSetIsTimeFilteringEnabled(long handle, boolean value);

	@Override
	public void setPopupDefinition(CorePopupDefinition value) {
		nativeSetPopupDefinition(getHandle(), value != null ? value.getHandle() : 0);
	}

	private native static void nativeSetPopupDefinition(long handle, long value);

	public void setRenderer(CoreRasterRenderer value) {
		nativeSetRenderer(getHandle(), value != null ? value.getHandle() : 0);
	}

	private native static void nativeSetRenderer(long handle, long value);

	@Override
	public void setTimeOffset(CoreTimeValue value) {
		nativeSetTimeOffset(getHandle(), value != null ? value.getHandle() : 0);
	}

	private native static void nativeSetTimeOffset(long handle, long value);

	/**
	 * Used only by createCoreRasterLayerFromHandle, which assigns the handle itself.
	 */
	private CoreRasterLayer() {
	}

	public CoreRasterLayer(CoreRaster raster) {
		// As with the item constructor, a null raster becomes a 0 handle.
		mHandle = nativeCreateWithRaster((raster != null ? raster.getHandle() : 0));
	}

	private native static long nativeCreateWithRaster(long raster);

	private WeakReference<CoreFullTimeExtentChangedCallbackListener> mFullTimeExtentChangedCallbackListener;
	private long mFullTimeExtentChangedCallbackHandle;
}
