/*
 * Wraps a native orbit-location camera controller, held in the inherited mHandle. Every getter and
 * setter for distance, heading offset and pitch offset, including their min and max limits and
 * interactive flags, is forwarded to a static native method that takes the handle. The three
 * change notifications share one pattern. A set...Callback method keeps the listener weakly,
 * creates the shared weak global reference helper on first use, registers natively and stores the
 * returned callback handle. The public on...Changed methods forward to the listener while it is
 * still reachable. Teardown happens once, in disposeInner, and unregisters all callbacks before
 * the base class disposes.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOrbitLocationCameraController extends CoreCameraController {
    /**
     * Each listener is held through a WeakReference, so registering it does not keep it alive;
     * each is paired with a native callback handle below, where 0 means nothing is registered for
     * that kind.
     */
    private WeakReference<CoreCameraControllerHeadingChangedCallbackListener> mCameraHeadingOffsetChangedCallbackListener;
    private long mCameraHeadingOffsetChangedCallbackHandle;
    private WeakReference<CoreDistanceChangedCallbackListener> mCameraDistanceChangedCallbackListener;
    private long mCameraDistanceChangedCallbackHandle;
    private WeakReference<CorePitchChangedCallbackListener> mCameraPitchOffsetChangedCallbackListener;
    private long mCameraPitchOffsetChangedCallbackHandle;
    /**
     * Set to true by the first teardown, so the callbacks are unregistered once even when both
     * dispose and finalize run.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    public CoreOrbitLocationCameraController(CorePoint targetPosition, CorePoint cameraPosition) {
        // A null point is passed to native creation as handle 0.
        mHandle = nativeCreateWithTargetPositionAndCameraPosition(targetPosition != null ? targetPosition.getHandle() : 0, cameraPosition != null ? cameraPosition.getHandle() : 0);
    }

    public CoreOrbitLocationCameraController(CorePoint targetPosition, double cameraDistance) {
        // As above, a null target point becomes handle 0; the distance is passed unchanged.
        mHandle = nativeCreateWithTargetPositionAndCameraDistance(targetPosition != null ? targetPosition.getHandle() : 0, cameraDistance);
    }

    /**
     * Adopts an existing native controller handle instead of creating one; a handle of 0 yields
     * null rather than an object.
     */
    public static CoreOrbitLocationCameraController createCoreOrbitLocationCameraControllerFromHandle(long handle) {
        CoreOrbitLocationCameraController returnCore = null;
        if (0 != handle) {
            returnCore = new CoreOrbitLocationCameraController();
            // If the object already holds a handle after construction, it is destroyed through the
            // base class before the given handle replaces it, so that handle is not leaked.
            if (0 != returnCore.mHandle) {
                CoreCameraController.nativeDestroy(returnCore.mHandle);
            }
            returnCore.mHandle = handle;
        }
        return returnCore;
    }

    /**
     * Each step is a no-op when its callback handle is 0, so this can run whether or not any
     * callbacks were set.
     */
    private void disposeCallbacks() {
        disposeCameraDistanceChangedCallback();
        disposeCameraHeadingOffsetChangedCallback();
        disposeCameraPitchOffsetChangedCallback();
    }

    private void disposeCameraDistanceChangedCallback() {
        if (0 != mCameraDistanceChangedCallbackHandle) {
            // Needs the controller handle still valid, which is why dispose runs callback teardown
            // before super.dispose.
            CoreOrbitLocationCameraController.nativeDestroyOrbitLocationCameraControllerCameraDistanceChangedCallback(mHandle, mCameraDistanceChangedCallbackHandle);
            // Zeroing the handle makes a repeated call a no-op; clearing the listener drops the
            // weak reference as well.
            mCameraDistanceChangedCallbackHandle = 0;
            mCameraDistanceChangedCallbackListener = null;
        }
    }

    private void disposeCameraHeadingOffsetChangedCallback() {
        if (0 != mCameraHeadingOffsetChangedCallbackHandle) {
            CoreOrbitLocationCameraController.nativeDestroyOrbitLocationCameraControllerCameraHeadingOffsetChangedCallback(mHandle, mCameraHeadingOffsetChangedCallbackHandle);
            mCameraHeadingOffsetChangedCallbackHandle = 0;
            mCameraHeadingOffsetChangedCallbackListener = null;
        }
    }

    private void disposeCameraPitchOffsetChangedCallback() {
        if (0 != mCameraPitchOffsetChangedCallbackHandle) {
            CoreOrbitLocationCameraController.nativeDestroyOrbitLocationCameraControllerCameraPitchOffsetChangedCallback(mHandle, mCameraPitchOffsetChangedCallbackHandle);
            mCameraPitchOffsetChangedCallbackHandle = 0;
            mCameraPitchOffsetChangedCallbackListener = null;
        }
    }

    private void disposeInner() {
        // Only the first caller, from dispose or the finalizer, wins the compare-and-set and
        // unregisters callbacks.
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
        }
    }

    @Override
    public void dispose() {
        // The finally block makes the base class dispose run even if callback teardown throws.
        try {
            disposeInner();
        } finally {
            super.dispose();
        }
    }

    @Override
    public void finalize() throws Throwable {
        try {
            // Exceptions are printed rather than propagated, so the base finalizer in the finally
            // block still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreOrbitLocationCameraController.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public double getCameraDistance() {
        // Values are read from native state on every call; nothing is cached on the Java side.
        return CoreOrbitLocationCameraController.nativeGetCameraDistance(getHandle());
    }

    public double getCameraHeadingOffset() {
        return CoreOrbitLocationCameraController.nativeGetCameraHeadingOffset(getHandle());
    }

    public double getCameraPitchOffset() {
        return CoreOrbitLocationCameraController.nativeGetCameraPitchOffset(getHandle());
    }

    public boolean getIsCameraDistanceInteractive() {
        return CoreOrbitLocationCameraController.nativeGetIsCameraDistanceInteractive(getHandle());
    }

    public boolean getIsCameraHeadingOffsetInteractive() {
        return CoreOrbitLocationCameraController.nativeGetIsCameraHeadingOffsetInteractive(getHandle());
    }

    public boolean getIsCameraPitchOffsetInteractive() {
        return CoreOrbitLocationCameraController.nativeGetIsCameraPitchOffsetInteractive(getHandle());
    }

    public double getMaxCameraDistance() {
        return CoreOrbitLocationCameraController.nativeGetMaxCameraDistance(getHandle());
    }

    public double getMaxCameraHeadingOffset() {
        return CoreOrbitLocationCameraController.nativeGetMaxCameraHeadingOffset(getHandle());
    }

    public double getMaxCameraPitchOffset() {
        return CoreOrbitLocationCameraController.nativeGetMaxCameraPitchOffset(getHandle());
    }

    public double getMinCameraDistance() {
        return CoreOrbitLocationCameraController.nativeGetMinCameraDistance(getHandle());
    }

    public double getMinCameraHeadingOffset() {
        return CoreOrbitLocationCameraController.nativeGetMinCameraHeadingOffset(getHandle());
    }

    public double getMinCameraPitchOffset() {
        return CoreOrbitLocationCameraController.nativeGetMinCameraPitchOffset(getHandle());
    }

    public CorePoint getTargetLocation() {
        // Wraps the native point handle returned for the target in a CorePoint.
        return CorePoint.createCorePointFromHandle(nativeGetTargetLocation(getHandle()));
    }

    public CoreTask moveCameraAsync(double dLatitude, double dLongitude, double dAltitude, float duration) {
        // The coordinates and duration pass to native code unchanged, and the returned native task
        // handle is wrapped as a CoreTask.
        return CoreTask.createCoreTaskFromHandle(nativeMoveCameraAsync(getHandle(), dLatitude, dLongitude, dAltitude, duration));
    }

    public void onCameraDistanceChanged() {
        // The field is read once into a local, so a concurrent set or dispose that replaces it
        // cannot change the reference between the null check and the use.
        WeakReference<CoreDistanceChangedCallbackListener> weakCallback = mCameraDistanceChangedCallbackListener;
        CoreDistanceChangedCallbackListener listener = null;
        if (null != weakCallback) {
            // get returns null once the listener has been garbage collected; the notification is
            // then silently dropped.
            listener = weakCallback.get();
        }
        if (null != listener) {
            // Runs on whatever thread invokes this method.
            listener.distanceChanged();
        }
    }

    public void onCameraHeadingOffsetChanged() {
        WeakReference<CoreCameraControllerHeadingChangedCallbackListener> weakCallback = mCameraHeadingOffsetChangedCallbackListener;
        CoreCameraControllerHeadingChangedCallbackListener listener = null;
        if (null != weakCallback) {
            listener = weakCallback.get();
        }
        if (null != listener) {
            listener.headingChanged();
        }
    }

    public void onCameraPitchOffsetChanged() {
        WeakReference<CorePitchChangedCallbackListener> weakCallback = mCameraPitchOffsetChangedCallbackListener;
        CorePitchChangedCallbackListener listener = null;
        if (null != weakCallback) {
            listener = weakCallback.get();
        }
        if (null != listener) {
            listener.pitchChanged();
        }
    }

    public void setCameraDistance(double cameraDistance) {
        CoreOrbitLocationCameraController.nativeSetCameraDistance(getHandle(), cameraDistance);
    }

    public void setCameraDistanceChangedCallback(CoreDistanceChangedCallbackListener callback) {
        // Any previous registration is removed first, so at most one native distance callback
        // exists; passing null simply leaves none.
        disposeCameraDistanceChangedCallback();
        if (callback != null) {
            mCameraDistanceChangedCallbackListener = new WeakReference<CoreDistanceChangedCallbackListener>(callback);
            // The helper is created once and shared by all three callback kinds.
            if (0 == mWeakGlobalReferenceHelper) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            // The returned handle is what disposeCameraDistanceChangedCallback later passes back
            // to native code.
            mCameraDistanceChangedCallbackHandle = nativeSetCameraDistanceChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setCameraHeadingOffset(double cameraHeadingOffset) {
        CoreOrbitLocationCameraController.nativeSetCameraHeadingOffset(getHandle(), cameraHeadingOffset);
    }

    public void setCameraHeadingOffsetChangedCallback(CoreCameraControllerHeadingChangedCallbackListener callback) {
        // Same replace-then-register sequence as the distance callback: the old registration is
        // destroyed first and null leaves none.
        disposeCameraHeadingOffsetChangedCallback();
        if (callback != null) {
            mCameraHeadingOffsetChangedCallbackListener = new WeakReference<CoreCameraControllerHeadingChangedCallbackListener>(callback);
            if (0 == mWeakGlobalReferenceHelper) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mCameraHeadingOffsetChangedCallbackHandle = nativeSetCameraHeadingOffsetChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setCameraPitchOffset(double cameraPitchOffset) {
        CoreOrbitLocationCameraController.nativeSetCameraPitchOffset(getHandle(), cameraPitchOffset);
    }

    public void setCameraPitchOffsetChangedCallback(CorePitchChangedCallbackListener callback) {
        // Same replace-then-register sequence; the pitch callback handle is stored for later
        // teardown.
        disposeCameraPitchOffsetChangedCallback();
        if (callback != null) {
            mCameraPitchOffsetChangedCallbackListener = new WeakReference<CorePitchChangedCallbackListener>(callback);
            if (0 == mWeakGlobalReferenceHelper) {
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mCameraPitchOffsetChangedCallbackHandle = nativeSetCameraPitchOffsetChangedCallback(mHandle, mWeakGlobalReferenceHelper);
        }
    }

    public void setIsCameraDistanceInteractive(boolean isCameraDistanceInteractive) {
        CoreOrbitLocationCameraController.nativeSetIsCameraDistanceInteractive(getHandle(), isCameraDistanceInteractive);
    }

    public void setIsCameraHeadingOffsetInteractive(boolean isCameraHeadingOffsetInteractive) {
        CoreOrbitLocationCameraController.nativeSetIsCameraHeadingOffsetInteractive(getHandle(), isCameraHeadingOffsetInteractive);
    }

    public void setIsCameraPitchOffsetInteractive(boolean isCameraPitchOffsetInteractive) {
        CoreOrbitLocationCameraController.nativeSetIsCameraPitchOffsetInteractive(getHandle(), isCameraPitchOffsetInteractive);
    }

    public void setMaxCameraDistance(double maximum) {
        CoreOrbitLocationCameraController.nativeSetMaxCameraDistance(getHandle(), maximum);
    }

    public void setMaxCameraHeadingOffset(double maximum) {
        CoreOrbitLocationCameraController.nativeSetMaxCameraHeadingOffset(getHandle(), maximum);
    }

    public void setMaxCameraPitchOffset(double maximum) {
        CoreOrbitLocationCameraController.nativeSetMaxCameraPitchOffset(getHandle(), maximum);
    }

    public void setMinCameraDistance(double minimum) {
        CoreOrbitLocationCameraController.nativeSetMinCameraDistance(getHandle(), minimum);
    }

    public void setMinCameraHeadingOffset(double minimum) {
        CoreOrbitLocationCameraController.nativeSetMinCameraHeadingOffset(getHandle(), minimum);
    }

    public void setMinCameraPitchOffset(double minimum) {
        CoreOrbitLocationCameraController.nativeSetMinCameraPitchOffset(getHandle(), minimum);
    }

    /**
     * Every native accessor is static and receives the controller handle explicitly.
     */
    private static native double nativeGetCameraDistance(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native double nativeGetCameraHeadingOffset(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native double nativeGetCameraPitchOffset(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native boolean nativeGetIsCameraDistanceInteractive(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native boolean nativeGetIsCameraHeadingOffsetInteractive(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native boolean nativeGetIsCameraPitchOffsetInteractive(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native double nativeGetMaxCameraDistance(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native double nativeGetMaxCameraHeadingOffset(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native double nativeGetMaxCameraPitchOffset(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native double nativeGetMinCameraDistance(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native double nativeGetMinCameraHeadingOffset(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native double nativeGetMinCameraPitchOffset(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native long nativeGetTargetLocation(long arcGIS3DOrbitLocationCameraControllerHandle);
    private static native long nativeMoveCameraAsync(long arcGIS3DOrbitLocationCameraControllerHandle, double dLatitude, double dLongitude, double dAltitude, float duration);
    private static native void nativeSetCameraDistance(long arcGIS3DOrbitLocationCameraControllerHandle, double cameraDistance);
    private static native void nativeSetCameraHeadingOffset(long arcGIS3DOrbitLocationCameraControllerHandle, double cameraHeadingOffset);
    private static native void nativeSetCameraPitchOffset(long arcGIS3DOrbitLocationCameraControllerHandle, double cameraPitchOffset);
    private static native void nativeSetIsCameraDistanceInteractive(long arcGIS3DOrbitLocationCameraControllerHandle, boolean isCameraDistanceInteractive);
    private static native void nativeSetIsCameraHeadingOffsetInteractive(long arcGIS3DOrbitLocationCameraControllerHandle, boolean isCameraHeadingOffsetInteractive);
    private static native void nativeSetIsCameraPitchOffsetInteractive(long arcGIS3DOrbitLocationCameraControllerHandle, boolean isCameraPitchOffsetInteractive);
    private static native void nativeSetMaxCameraDistance(long arcGIS3DOrbitLocationCameraControllerHandle, double maximum);
    private static native void nativeSetMaxCameraHeadingOffset(long arcGIS3DOrbitLocationCameraControllerHandle, double maximum);
    private static native void nativeSetMaxCameraPitchOffset(long arcGIS3DOrbitLocationCameraControllerHandle, double maximum);
    private static native void nativeSetMinCameraDistance(long arcGIS3DOrbitLocationCameraControllerHandle, double minimum);
    private static native void nativeSetMinCameraHeadingOffset(long arcGIS3DOrbitLocationCameraControllerHandle, double minimum);
    private static native void nativeSetMinCameraPitchOffset(long arcGIS3DOrbitLocationCameraControllerHandle, double minimum);
    /**
     * Registration returns a callback handle; the matching destroy call needs both the controller
     * handle and that callback handle.
     */
    private static native long nativeSetCameraDistanceChangedCallback(long handle, long helperHandle);
    private static native void nativeDestroyOrbitLocationCameraControllerCameraDistanceChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetCameraHeadingOffsetChangedCallback(long handle, long helperHandle);
    private static native void nativeDestroyOrbitLocationCameraControllerCameraHeadingOffsetChangedCallback(long handle, long callbackHandle);
    private static native long nativeSetCameraPitchOffsetChangedCallback(long handle, long helperHandle);
    private static native void nativeDestroyOrbitLocationCameraControllerCameraPitchOffsetChangedCallback(long handle, long callbackHandle);
    private static native long nativeCreateWithTargetPositionAndCameraDistance(long targetPositionHandle, double cameraDistance);
    private static native long nativeCreateWithTargetPositionAndCameraPosition(long targetPositionHandle, long cameraPositionHandle);

    /**
     * Used only by the handle factory; it assigns no handle itself.
     */
    private CoreOrbitLocationCameraController() {
    }
}
