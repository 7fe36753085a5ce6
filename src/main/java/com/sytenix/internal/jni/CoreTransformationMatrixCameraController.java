/*
 * Java side of a native camera controller that places a camera using an origin camera, a
 * transformation matrix, a translation factor and a clipping distance. Property getters and
 * setters forward directly to native code through the handle inherited from CoreCameraController.
 * Two change notifications can be registered. Each registration stores the listener behind a
 * WeakReference, lazily creates one shared weak global reference helper for this object, and hands
 * that helper to native code, keeping the returned callback handle. Disposal unregisters both
 * callbacks before the superclass dispose runs.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A camera controller that positions a camera by applying a <code>TransformationMatrix</code>
 * to an <code>originCamera</code>.
 */
public class CoreTransformationMatrixCameraController extends CoreCameraController {
    /**
     * Listeners are held weakly, so this controller never keeps a listener alive. Once a listener
     * is collected, its notifications are silently dropped.
     */
    private WeakReference<CoreOriginCameraChangedCallbackListener> mOriginCameraChangedCallbackListener;
    private WeakReference<CoreTranslationFactorChangedCallbackListener> mTranslationFactorChangedCallbackListener;

    /**
     * Handles of the native callback registrations. A value of 0 means none is registered, and
     * each is reset to 0 after being destroyed.
     */
    private long mOriginCameraChangedCallbackHandle;
    private long mTranslationFactorChangedCallbackHandle;

    public CoreTransformationMatrixCameraController() {
        // Creates a fresh native controller immediately, so even an object built only to wrap
        // another handle owns one until it is replaced.
        mHandle = nativeCreate();
    }

    public CoreTransformationMatrixCameraController(CoreCamera originCamera) {
        // A null origin camera is passed as handle 0.
        mHandle = nativeCreateWithOriginCamera((originCamera != null ? originCamera.getHandle() : 0));
    }

    /**
     * The constructor has already created a native controller, so that controller is destroyed
     * through CoreCameraController.nativeDestroy before the given handle is adopted. Otherwise the
     * extra native object would be left behind. A handle of 0 returns null without constructing
     * anything.
     */
    public static CoreTransformationMatrixCameraController createCoreTransformationMatrixCameraControllerFromHandle(
            long nativeHandle) {
        if (nativeHandle != 0) {
            CoreTransformationMatrixCameraController object = new CoreTransformationMatrixCameraController();
            if (object.mHandle != 0) {
                CoreCameraController.nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
            return object;
        }
        return null;
    }

    @Override
    public void finalize() throws Throwable {
        // This class's finalizer only unregisters callbacks through disposeInner, then always
        // calls super.finalize.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println(
                    "Error - exception thrown in finalizer of CoreTransformationMatrixCameraController.\n"
                            + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    private void disposeInner() {
        // The atomic flag makes callback teardown run once across dispose and finalize, even when
        // both happen.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    private void disposeCallbacks() {
        disposeOriginCameraChangedCallback();
        disposeTranslationFactorChangedCallback();
    }

    private void disposeOriginCameraChangedCallback() {
        if (mOriginCameraChangedCallbackHandle != 0) {
            // Unregistration uses both the controller handle and the callback handle. It therefore
            // runs from dispose before super.dispose is called.
            nativeDestroyTransformationMatrixCameraControllerOriginCameraChangedCallback(
                    mHandle, mOriginCameraChangedCallbackHandle);
            mOriginCameraChangedCallbackHandle = 0;
            mOriginCameraChangedCallbackListener = null;
        }
    }

    private void disposeTranslationFactorChangedCallback() {
        if (mTranslationFactorChangedCallbackHandle != 0) {
            nativeDestroyTransformationMatrixCameraControllerTranslationFactorChangedCallback(
                    mHandle, mTranslationFactorChangedCallbackHandle);
            mTranslationFactorChangedCallbackHandle = 0;
            mTranslationFactorChangedCallbackListener = null;
        }
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Looks up the weakly held listener when the event arrives. If none was set, or the listener
     * has been collected, nothing happens.
     */
    public void onOriginCameraChanged() {
        CoreOriginCameraChangedCallbackListener listener = null;
        if (mOriginCameraChangedCallbackListener != null) {
            listener = mOriginCameraChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.originCameraChanged();
        }
    }

    public void onTranslationFactorChanged() {
        CoreTranslationFactorChangedCallbackListener listener = null;
        if (mTranslationFactorChangedCallbackListener != null) {
            listener = mTranslationFactorChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.translationFactorChanged();
        }
    }

    @Override
    public void dispose() {
        try {
            // The finally block makes super.dispose run even when callback teardown throws.
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    public double getClippingDistance() {
        return nativeGetClippingDistance(getHandle());
    }

    public CoreCamera getOriginCamera() {
        // Each call wraps whatever handle native code returns in a new CoreCamera object.
        return CoreCamera.createCoreCameraFromHandle(nativeGetOriginCamera(getHandle()));
    }

    public CoreTransformationMatrix getTransformationMatrix() {
        return CoreTransformationMatrix.createCoreTransformationMatrixFromHandle(nativeGetTransformationMatrix(getHandle()));
    }

    public double getTranslationFactor() {
        return nativeGetTranslationFactor(getHandle());
    }

    public void setClippingDistance(double clippingDistance) {
        nativeSetClippingDistance(getHandle(), clippingDistance);
    }

    public void setOriginCamera(CoreCamera originCamera) {
        nativeSetOriginCamera(getHandle(), (originCamera != null ? originCamera.getHandle() : 0));
    }

    public void setOriginCameraChangedCallback(CoreOriginCameraChangedCallbackListener callbackListener) {
        // Any existing registration is removed first, so at most one origin-camera callback is
        // active. Passing null just clears it.
        disposeOriginCameraChangedCallback();
        if (callbackListener != null) {
            mOriginCameraChangedCallbackListener = new WeakReference<>(callbackListener);
            // The helper is created on first registration and then shared by both callback kinds.
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // Native code receives the helper rather than the listener. It returns a callback
            // handle that is needed later to unregister.
            mOriginCameraChangedCallbackHandle = nativeSetOriginCameraChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setTransformationMatrix(CoreTransformationMatrix transformationMatrix) {
        nativeSetTransformationMatrix(getHandle(), (transformationMatrix != null ? transformationMatrix.getHandle() : 0));
    }

    public void setTranslationFactor(double translationFactor) {
        nativeSetTranslationFactor(getHandle(), translationFactor);
    }

    public void setTranslationFactorChangedCallback(CoreTranslationFactorChangedCallbackListener callbackListener) {
        // Same replace-then-register sequence as the origin-camera callback, reusing the shared
        // helper.
        disposeTranslationFactorChangedCallback();
        if (callbackListener != null) {
            mTranslationFactorChangedCallbackListener = new WeakReference<>(callbackListener);
            if (mWeakGlobalReferenceHelper == 0) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mTranslationFactorChangedCallbackHandle = nativeSetTranslationFactorChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeCreate();
    private static native long nativeCreateWithOriginCamera(long originCamera);
    private static native void nativeDestroyTransformationMatrixCameraControllerOriginCameraChangedCallback(long nativeHandle, long callbackHandle);
    private static native void nativeDestroyTransformationMatrixCameraControllerTranslationFactorChangedCallback(long nativeHandle, long callbackHandle);
    private static native double nativeGetClippingDistance(long handle);
    private static native long nativeGetOriginCamera(long handle);
    private static native long nativeGetTransformationMatrix(long handle);
    private static native double nativeGetTranslationFactor(long handle);
    private static native void nativeSetClippingDistance(long handle, double clippingDistance);
    private static native void nativeSetOriginCamera(long handle, long originCamera);
    private static native long nativeSetOriginCameraChangedCallback(long nativeHandle, long helperHandle);
    private static native void nativeSetTransformationMatrix(long handle, long transformationMatrix);
    private static native void nativeSetTranslationFactor(long handle, double translationFactor);
    private static native long nativeSetTranslationFactorChangedCallback(long nativeHandle, long helperHandle);
}
