/*
 * Wraps a native annotation sublayer handle as a Java object. The static factory adopts a nonzero
 * handle, and each getter and setter passes that handle to a matching static native method; string
 * results arrive as UTF-8 byte arrays and are decoded here. One content-changed listener can be
 * registered: it is held weakly, the native side receives a weak global reference helper for this
 * object, and onSubLayerContentChanged forwards to the listener. dispose, close and finalize share
 * one guarded teardown that releases the callback registration, then the helper, then the handle,
 * after which getHandle returns 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreAnnotationSublayer implements Closeable, CoreInstanceId, CoreLayerContent {
	
    static {
        ArcGISEnvironment.initialize();
    }

	/**
	 * Native handle owned by this object; zero means none, either never adopted or already
	 * released.
	 */
	protected long mHandle;

	/**
	 * Set by the first teardown so the native release runs at most once, even if dispose, close
	 * and finalize all fire or race.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Instance id cached from the native side; null until getInstanceId first asks for it.
     */
    private volatile Long mInstanceId;

    /**
     * Native helper created lazily by setSubLayerContentChangedCallback and reused by later
     * registrations; zero when none exists.
     */
    protected long mWeakGlobalReferenceHelper;

	/**
	 * Returns null for a zero handle; otherwise the new wrapper takes ownership of the handle and
	 * releases it on dispose or finalization.
	 */
	public static CoreAnnotationSublayer createCoreAnnotationSublayerFromHandle(long handle) {
		if (handle == 0)
			return null;

		CoreAnnotationSublayer instance = new CoreAnnotationSublayer();

		// destroy current handle if there is one
		if (instance.mHandle != 0)
			nativeDestroy(instance.mHandle);

		instance.mHandle = handle;

		return instance;
	}

    // Disposal and finalization

	private void disposeCallbacks() {
        disposeSubLayerContentChangedCallback();
	}

	private void disposeInner() {
		// Only the first caller gets true here; later calls from dispose, close or the finalizer
		// fall through and do nothing.
		if (mDisposed.compareAndSet(false, true)) {
            // Callback removal runs first because it passes mHandle to the native side, so the
            // handle must still be live at this point.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			// Cleared so that later getters pass 0 instead of the released handle.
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
			// Shares teardown with dispose, so an already disposed object does nothing here;
			// exceptions are printed rather than rethrown so super.finalize still runs.
			disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreAnnotationSublayer.\n" + e.getMessage());
        	e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

	// Public method declarations

    @Override
	public boolean getCanChangeVisibility() {

		return nativeGetCanChangeVisibility(getHandle());
	}

	public String getDefinitionExpression() {
		byte[] serialized = nativeGetDefinitionExpression(getHandle());
		if(serialized != null) {
			return new String(serialized, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}

	public long getHandle() {
		return mHandle;
	}

    @Override
	public Long getInstanceId() {
		// Looked up on the first call and kept in the volatile field for later calls.
		if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}

		return mInstanceId;
	}

    @Override
	public boolean getIsVisible() {

		return nativeGetIsVisible(getHandle());
	}

	public double getMaxScale() {

		return nativeGetMaxScale(getHandle());
	}

	public double getMinScale() {

		return nativeGetMinScale(getHandle());
	}

    @Override
	public String getName() {
		byte[] serialized = nativeGetName(getHandle());
		if(serialized != null) {
			return new String(serialized, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}

	public float getOpacity() {

		return nativeGetOpacity(getHandle());
	}

	public boolean getScaleSymbols() {

		return nativeGetScaleSymbols(getHandle());
	}

    @Override
	public boolean getShowInLegend() {

		return nativeGetShowInLegend(getHandle());
	}

    @Override
	public CoreArrayObservable getSubLayerContents() {

		return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetSubLayerContents(getHandle()));
    }

	public long getSublayerId() {

		return nativeGetSublayerId(getHandle());
	}

    @Override
	public boolean isVisibleAtScale(double scale) {

		return nativeIsVisibleAtScale(getHandle(), scale);
	}

    @Override
	public CoreTask fetchLegendInfos() {

		return CoreTask.createCoreTaskFromHandle(nativeFetchLegendInfos(getHandle()));
	}

	/**
	 * Does nothing when no listener was registered or when the weakly held listener has been
	 * garbage-collected, since this object does not keep it alive.
	 */
	public void onSubLayerContentChanged(){
        CoreSubLayerContentChangedCallbackListener listener = null;
		if(mSubLayerContentChangedCallbackListener != null) {
			listener = mSubLayerContentChangedCallbackListener.get();
		}
       	if(listener != null) {
            listener.subLayerContentChanged();
        }
	}

    @Override
	public void setIsVisible(boolean isVisible) {

		nativeSetIsVisible(getHandle(), isVisible);
	}

    @Override
	public void setShowInLegend(boolean showInLegend) {

		nativeSetShowInLegend(getHandle(), showInLegend);
	}

    @Override
	public void setSubLayerContentChangedCallback(CoreSubLayerContentChangedCallbackListener callback) {
		// Any earlier registration is removed first, so each object holds at most one native
		// callback; passing null therefore only unregisters.
		disposeSubLayerContentChangedCallback();

		if(callback != null) {
            mSubLayerContentChangedCallbackListener = new WeakReference<CoreSubLayerContentChangedCallbackListener>(callback);
            if(mWeakGlobalReferenceHelper == 0) {
                // The helper refers to this object; it is created once and then reused until
                // teardown destroys it.
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
			// The returned handle is stored so disposeSubLayerContentChangedCallback can later
			// unregister exactly this callback.
			mSubLayerContentChangedCallbackHandle = nativeSetSubLayerContentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	private void disposeSubLayerContentChangedCallback() {
        // A zero handle means nothing is registered; the weak listener is cleared only together
        // with the native registration.
        if(mSubLayerContentChangedCallbackHandle != 0) {
            nativeDestroyAnnotationSublayerSubLayerContentChangedCallback(mHandle, mSubLayerContentChangedCallbackHandle);
            mSubLayerContentChangedCallbackHandle = 0;
            mSubLayerContentChangedCallbackListener = null;
        }
   }
    /**
     * Native registration handle returned by nativeSetSubLayerContentChangedCallback; zero when
     * none.
     */
    private long mSubLayerContentChangedCallbackHandle;
    private WeakReference<CoreSubLayerContentChangedCallbackListener> mSubLayerContentChangedCallbackListener;

    // Native method declarations

    public static native void nativeDestroy(long handle);

	private static native byte[] nativeGetDefinitionExpression(long handle);
	private static native boolean nativeGetCanChangeVisibility(long handle);
	private static native long nativeGetInstanceId(long handle);
	private static native boolean nativeGetIsVisible(long handle);
	private static native double nativeGetMaxScale(long handle);
	private static native double nativeGetMinScale(long handle);
	private static native byte[] nativeGetName(long handle);
	private static native float nativeGetOpacity(long handle);
	private static native long nativeGetSubLayerContents(long handle);
	private static native long nativeGetSublayerId(long handle);
	private static native boolean nativeGetShowInLegend(long handle);
	private static native boolean nativeGetScaleSymbols(long handle);
	private static native boolean nativeIsVisibleAtScale(long handle, double arg1);
	private static native long nativeFetchLegendInfos(long handle);
	private static native long nativeSetSubLayerContentChangedCallback(long handle, long arg1);
	// CallbackDispose method declarations
	private static native void nativeDestroyAnnotationSublayerSubLayerContentChangedCallback(long handle, long callbackHandle);
	private static native void nativeSetIsVisible(long handle, boolean arg1);
	private static native void nativeSetShowInLegend(long handle, boolean arg1);
}
