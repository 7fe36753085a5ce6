package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents the relation of a camera to a geo element. When using this camera controller, the camera position will be constructed relative to the geo element position. Distance, Heading and Pitch can all be influenced individually. Distance, Heading and Pitch can be set to auto-update to achieve behavior that appears to orbit around a moving target. A vertical screen factor allows you to set where the target should be displayed on the screen.
 */
public  class CoreOrbitGeoElementCameraController extends CoreCameraController {

	/**
	 * A separate flag from the base class's, so the callback teardown below runs once, while the
	 * handle itself is released by super.dispose.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Each event keeps a native registration handle (0 when not registered) and a weak reference
	 * to its listener. The controller therefore does not keep a listener alive, and a collected
	 * listener simply stops receiving events.
	 */
	private long mCameraDistanceChangedCallbackHandle;
	private WeakReference<CoreDistanceChangedCallbackListener> mCameraDistanceChangedCallbackListener;

	private long mCameraHeadingOffsetChangedCallbackHandle;
	private WeakReference<CoreCameraControllerHeadingChangedCallbackListener> mCameraHeadingOffsetChangedCallbackListener;

	private long mCameraPitchOffsetChangedCallbackHandle;
	private WeakReference<CorePitchChangedCallbackListener> mCameraPitchOffsetChangedCallbackListener;

	/**
	 * Adopts an existing native handle, and the returned object owns it. If the base constructor
	 * already allocated a native object, that object is destroyed first so it does not leak.
	 */
	public static CoreOrbitGeoElementCameraController createCoreOrbitGeoElementCameraControllerFromHandle(long handle)
	{
		//If handle is null, return null
		if (handle == 0)
		{
			return null;
		}
		CoreOrbitGeoElementCameraController instance = new CoreOrbitGeoElementCameraController();
		if (instance.mHandle != 0)
		{
			CoreCameraController.nativeDestroy(instance.mHandle);
		}

		instance.mHandle = handle;
		return instance;
	}

	/**
	 * Unregisters all three event callbacks. Each one is skipped if it was never set.
	 */
	private void disposeCallbacks() {
			
			disposeCameraDistanceChangedCallback();
			disposeCameraHeadingOffsetChangedCallback();
			disposeCameraPitchOffsetChangedCallback();
			
	}

	private void disposeCameraDistanceChangedCallback()
	{
		// The registration handle is passed together with mHandle, so this must run while the
		// controller's native object still exists.
		if (mCameraDistanceChangedCallbackHandle != 0)
		{

			nativeDestroyOrbitGeoElementCameraControllerCameraDistanceChangedCallback(mHandle, mCameraDistanceChangedCallbackHandle);
			// Clearing both fields makes a repeated call a no-op and ensures no further events
			// reach the old listener.
			mCameraDistanceChangedCallbackHandle = 0;
			mCameraDistanceChangedCallbackListener = null;
		}
	}

	private void disposeCameraHeadingOffsetChangedCallback()
	{
		if (mCameraHeadingOffsetChangedCallbackHandle != 0)
		{

			nativeDestroyOrbitGeoElementCameraControllerCameraHeadingOffsetChangedCallback(mHandle, mCameraHeadingOffsetChangedCallbackHandle);
			mCameraHeadingOffsetChangedCallbackHandle = 0;
			mCameraHeadingOffsetChangedCallbackListener = null;
		}
	}

	private void disposeCameraPitchOffsetChangedCallback()
	{
		if (mCameraPitchOffsetChangedCallbackHandle != 0)
		{

			nativeDestroyOrbitGeoElementCameraControllerCameraPitchOffsetChangedCallback(mHandle, mCameraPitchOffsetChangedCallbackHandle);
			mCameraPitchOffsetChangedCallbackHandle = 0;
			mCameraPitchOffsetChangedCallbackListener = null;
		}
	}

	private void disposeInner()
	{

		// Only the first caller tears down the callbacks.
		if (mDisposed.compareAndSet(false, true))
		{
			disposeCallbacks();

		}

	}
	/**
	 * The order matters: callbacks are unregistered first because that needs the live mHandle. The
	 * finally block ensures the base class still releases the handle even if the teardown throws.
	 */
	public void dispose()
	{

		try
		{
	    		disposeInner();
		}
		finally
		{
			super.dispose();
		}

	}

	/**
	 * Only the callback registrations are released here; base-class cleanup is left to
	 * super.finalize. Exceptions are logged so super.finalize still runs.
	 */
	public void finalize() throws Throwable
	{

		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreOrbitGeoElementCameraController.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}

	}

	/**
	 * Gets the camera's distance from its target entity.
	 */
	public double getCameraDistance() {
		return nativeGetCameraDistance(getHandle());
	}

	private static native double nativeGetCameraDistance(long handle);


	/**
	 * Gets the camera's current heading offset from its target entity.
	 */
	public double getCameraHeadingOffset() {
		return nativeGetCameraHeadingOffset(getHandle());
	}

	private static native double nativeGetCameraHeadingOffset(long handle);


	/**
	 * Gets the camera's pitch offset from its target entity. 0 is directly above the target, 90 is directly behind it.
	 */
	public double getCameraPitchOffset() {
		return nativeGetCameraPitchOffset(getHandle());
	}

	private static native double nativeGetCameraPitchOffset(long handle);


	/**
	 * Gets whether or not the heading automatically updates to match that of the target.
	 */
	public boolean getIsAutoHeadingEnabled() {
		return nativeGetIsAutoHeadingEnabled(getHandle());
	}

	private static native boolean nativeGetIsAutoHeadingEnabled(long handle);


	/**
	 * Gets whether or not the pitch automatically updates to match that of the target.
	 */
	public boolean getIsAutoPitchEnabled() {
		return nativeGetIsAutoPitchEnabled(getHandle());
	}

	private static native boolean nativeGetIsAutoPitchEnabled(long handle);


	/**
	 * Gets whether or not the roll automatically updates to match that of the target.
	 */
	public boolean getIsAutoRollEnabled() {
		return nativeGetIsAutoRollEnabled(getHandle());
	}

	private static native boolean nativeGetIsAutoRollEnabled(long handle);


	/**
	 * Gets whether the camera responds to UI interactions to change its distance from its target.
	 */
	public boolean getIsCameraDistanceInteractive() {
		return nativeGetIsCameraDistanceInteractive(getHandle());
	}

	private static native boolean nativeGetIsCameraDistanceInteractive(long handle);


	/**
	 * Gets whether the camera responds to UI interactions to change its heading relative to its target.
	 */
	public boolean getIsCameraHeadingOffsetInteractive() {
		return nativeGetIsCameraHeadingOffsetInteractive(getHandle());
	}

	private static native boolean nativeGetIsCameraHeadingOffsetInteractive(long handle);


	/**
	 * Gets whether the camera responds to UI interactions to change its pitch relative to its target.
	 */
	public boolean getIsCameraPitchOffsetInteractive() {
		return nativeGetIsCameraPitchOffsetInteractive(getHandle());
	}

	private static native boolean nativeGetIsCameraPitchOffsetInteractive(long handle);


	/**
	 * Gets the maximum distance the camera controller can be set to away from the target location, in meters.
	 */
	public double getMaxCameraDistance() {
		return nativeGetMaxCameraDistance(getHandle());
	}

	private static native double nativeGetMaxCameraDistance(long handle);


	/**
	 * Gets the maximum allowed camera heading offset for the camera controller. The heading range is slightly clamped and may not precisely return the same value that is passed in.
	 */
	public double getMaxCameraHeadingOffset() {
		return nativeGetMaxCameraHeadingOffset(getHandle());
	}

	private static native double nativeGetMaxCameraHeadingOffset(long handle);


	/**
	 * Gets the maximum allowed camera pitch offset for the camera controller. The pitch range is slightly clamped and may not precisely return the same value that is passed in.
	 */
	public double getMaxCameraPitchOffset() {
		return nativeGetMaxCameraPitchOffset(getHandle());
	}

	private static native double nativeGetMaxCameraPitchOffset(long handle);


	/**
	 * Gets the minimum distance the camera controller can be set to away from the target location, in meters.
	 */
	public double getMinCameraDistance() {
		return nativeGetMinCameraDistance(getHandle());
	}

	private static native double nativeGetMinCameraDistance(long handle);


	/**
	 * Gets the minimum allowed camera heading offset for the camera controller. The heading range is slightly clamped and may not precisely return the same value that is passed in.
	 */
	public double getMinCameraHeadingOffset() {
		return nativeGetMinCameraHeadingOffset(getHandle());
	}

	private static native double nativeGetMinCameraHeadingOffset(long handle);


	/**
	 * Gets the minimum allowed camera pitch offset for the camera controller. The pitch range is slightly clamped and may not precisely return the same value that is passed in.
	 */
	public double getMinCameraPitchOffset() {
		return nativeGetMinCameraPitchOffset(getHandle());
	}

	private static native double nativeGetMinCameraPitchOffset(long handle);


	/**
	 * Can be used to get the `GeoElement` the camera controller targets.
	 */
	public CoreElement getTargetGeoElement() {
		long handle = nativeGetTargetGeoElement(getHandle());
		return CoreElement.createCoreElementFromHandle(handle);
	}

	private static native long nativeGetTargetGeoElement(long handle);


	/**
	 * Gets the target offset X in device independent pixels.
	 */
	public double getTargetOffsetX() {
		return nativeGetTargetOffsetX(getHandle());
	}

	private static native double nativeGetTargetOffsetX(long handle);


	/**
	 * Gets the target offset Y in device independent pixels.
	 */
	public double getTargetOffsetY() {
		return nativeGetTargetOffsetY(getHandle());
	}

	private static native double nativeGetTargetOffsetY(long handle);


	/**
	 * Gets the target offset Z in device independent pixels.
	 */
	public double getTargetOffsetZ() {
		return nativeGetTargetOffsetZ(getHandle());
	}

	private static native double nativeGetTargetOffsetZ(long handle);


	/**
	 * Gets the horizontal plane which intersects the target entity, relative to the viewpoint. A target vertical screen factor of 1 corresponds to the top of the view, -1 corresponds to the bottom of the view, and 0 corresponds to the center of the view.
	 */
	public float getTargetVerticalScreenFactor() {
		return nativeGetTargetVerticalScreenFactor(getHandle());
	}

	private static native float nativeGetTargetVerticalScreenFactor(long handle);


	/**
	 * Attempts to move the camera to the given value, relative to the target.
	 */
	public CoreTask moveCameraAsync(double heading, double pitch, double distance, float duration) {
		// Returns a task for the animated move. Duration is passed through unchanged as a float.
		long handle = nativeMoveCameraAsync(getHandle(), heading, pitch, distance, duration);
		return CoreTask.createCoreTaskFromHandle(handle);
	}

	private static native long nativeMoveCameraAsync(long handle, double heading, double pitch, double distance, float duration);


	/**
	 * Forwards a distance change to the registered listener. It does nothing if no listener is set
	 * or the listener has already been garbage-collected.
	 */
	public void onCameraDistanceChanged() {
		
		CoreDistanceChangedCallbackListener listenerReference = null;
		if (mCameraDistanceChangedCallbackListener != null)
		{
			listenerReference = mCameraDistanceChangedCallbackListener.get();
		}
		if (listenerReference != null)
		{
			listenerReference.distanceChanged();
		}
	}

	/**
	 * Forwards a heading change to the registered listener. It does nothing if none is set or it
	 * has been collected.
	 */
	public void onCameraHeadingOffsetChanged() {
		
		CoreCameraControllerHeadingChangedCallbackListener listenerReference = null;
		if (mCameraHeadingOffsetChangedCallbackListener != null)
		{
			listenerReference = mCameraHeadingOffsetChangedCallbackListener.get();
		}
		if (listenerReference != null)
		{
			listenerReference.headingChanged();
		}
	}

	/**
	 * Forwards a pitch change to the registered listener. It does nothing if none is set or it has
	 * been collected.
	 */
	public void onCameraPitchOffsetChanged() {
		
		CorePitchChangedCallbackListener listenerReference = null;
		if (mCameraPitchOffsetChangedCallbackListener != null)
		{
			listenerReference = mCameraPitchOffsetChangedCallbackListener.get();
		}
		if (listenerReference != null)
		{
			listenerReference.pitchChanged();
		}
	}

	/**
	 * Sets the distance of the camera from a target.
	 */
	public void setCameraDistance(double distance) {
		nativeSetCameraDistance(getHandle(), distance);
	}

	private static native void nativeSetCameraDistance(long handle, double distance);


	/**
	 * Any previous registration is removed first, so at most one listener is active. Passing null
	 * only unregisters.
	 */
	public void setCameraDistanceChangedCallback(CoreDistanceChangedCallbackListener listener) {
		
		//Dispose callback
		disposeCameraDistanceChangedCallback();

		//Set callback if listener is not null
		if (listener != null)
		{
			mCameraDistanceChangedCallbackListener = new WeakReference<>(listener);

			//if the helper has not been created, create it
			if (mWeakGlobalReferenceHelper == 0)
			{
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// Stored so that disposal or a later replacement can unregister exactly this
			// registration.
			mCameraDistanceChangedCallbackHandle = nativeSetCameraDistanceChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	private static native long nativeSetCameraDistanceChangedCallback(long handle, long weakGlobalReferenceHelper);


	/**
	 * Sets the heading of the camera relative to the target. This method sets the horizontal rotation of the camera around a target in degrees. For instance, if the heading of the camera were to equal 90, the camera would be located East of the target, pointing towards the target, which is West from the camera's point of view.
	 */
	public void setCameraHeadingOffset(double heading) {
		nativeSetCameraHeadingOffset(getHandle(), heading);
	}

	private static native void nativeSetCameraHeadingOffset(long handle, double heading);


	/**
	 * Replaces any earlier heading listener. Null only unregisters.
	 */
	public void setCameraHeadingOffsetChangedCallback(CoreCameraControllerHeadingChangedCallbackListener listener) {
		
		//Dispose callback
		disposeCameraHeadingOffsetChangedCallback();

		//Set callback if listener is not null
		if (listener != null)
		{
			mCameraHeadingOffsetChangedCallbackListener = new WeakReference<>(listener);

			//if the helper has not been created, create it
			if (mWeakGlobalReferenceHelper == 0)
			{
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// Stored so that disposal or a later replacement can unregister exactly this
			// registration.
			mCameraHeadingOffsetChangedCallbackHandle = nativeSetCameraHeadingOffsetChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	private static native long nativeSetCameraHeadingOffsetChangedCallback(long handle, long weakGlobalReferenceHelper);


	/**
	 * Sets the pitch of the camera. This method sets the vertical orientation of the camera in degrees. For instance, if the pitch of the camera were to equal 90, the camera would be located behind the target, in the line of pitch aligned with the target, pointing horizontally at the target.
	 */
	public void setCameraPitchOffset(double pitch) {
		nativeSetCameraPitchOffset(getHandle(), pitch);
	}

	private static native void nativeSetCameraPitchOffset(long handle, double pitch);


	/**
	 * Replaces any earlier pitch listener. Null only unregisters.
	 */
	public void setCameraPitchOffsetChangedCallback(CorePitchChangedCallbackListener listener) {
		
		//Dispose callback
		disposeCameraPitchOffsetChangedCallback();

		//Set callback if listener is not null
		if (listener != null)
		{
			mCameraPitchOffsetChangedCallbackListener = new WeakReference<>(listener);

			//if the helper has not been created, create it
			if (mWeakGlobalReferenceHelper == 0)
			{
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// Stored so that disposal or a later replacement can unregister exactly this
			// registration.
			mCameraPitchOffsetChangedCallbackHandle = nativeSetCameraPitchOffsetChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	private static native long nativeSetCameraPitchOffsetChangedCallback(long handle, long weakGlobalReferenceHelper);


	/**
	 * Sets whether or not the heading automatically updates to match that of the target.
	 */
	public void setIsAutoHeadingEnabled(boolean auto) {
		nativeSetIsAutoHeadingEnabled(getHandle(), auto);
	}

	private static native void nativeSetIsAutoHeadingEnabled(long handle, boolean auto);


	/**
	 * Sets whether or not the pitch automatically updates to match that of the target.
	 */
	public void setIsAutoPitchEnabled(boolean auto) {
		nativeSetIsAutoPitchEnabled(getHandle(), auto);
	}

	private static native void nativeSetIsAutoPitchEnabled(long handle, boolean auto);


	/**
	 * Sets whether or not the roll automatically updates to match that of the target.
	 */
	public void setIsAutoRollEnabled(boolean auto) {
		nativeSetIsAutoRollEnabled(getHandle(), auto);
	}

	private static native void nativeSetIsAutoRollEnabled(long handle, boolean auto);


	/**
	 * Sets whether the camera should react to UI interactions by modifying its distance from its target.
	 */
	public void setIsCameraDistanceInteractive(boolean interactive) {
		nativeSetIsCameraDistanceInteractive(getHandle(), interactive);
	}

	private static native void nativeSetIsCameraDistanceInteractive(long handle, boolean interactive);


	/**
	 * Sets whether the camera should react to UI interactions by modifying its heading relative to its target.
	 */
	public void setIsCameraHeadingOffsetInteractive(boolean interactive) {
		nativeSetIsCameraHeadingOffsetInteractive(getHandle(), interactive);
	}

	private static native void nativeSetIsCameraHeadingOffsetInteractive(long handle, boolean interactive);


	/**
	 * Sets whether the camera should react to UI interactions by modifying its pitch relative to its target.
	 */
	public void setIsCameraPitchOffsetInteractive(boolean interactive) {
		nativeSetIsCameraPitchOffsetInteractive(getHandle(), interactive);
	}

	private static native void nativeSetIsCameraPitchOffsetInteractive(long handle, boolean interactive);


	/**
	 * Sets the maximum distance the camera controller can be set to away from the target location, in meters.
	 */
	public void setMaxCameraDistance(double newDistance) {
		nativeSetMaxCameraDistance(getHandle(), newDistance);
	}

	private static native void nativeSetMaxCameraDistance(long handle, double newDistance);


	/**
	 * Sets the maximum allowed camera heading offset for the camera controller. The heading range is slightly clamped and may not precisely return the same value that is passed in.
	 */
	public void setMaxCameraHeadingOffset(double newCameraHeadingOffset) {
		nativeSetMaxCameraHeadingOffset(getHandle(), newCameraHeadingOffset);
	}

	private static native void nativeSetMaxCameraHeadingOffset(long handle, double newCameraHeadingOffset);


	/**
	 * Sets the maximum allowed camera pitch offset for the camera controller. The pitch range is slightly clamped and may not precisely return the same value that is passed in.
	 */
	public void setMaxCameraPitchOffset(double newCameraPitchOffset) {
		nativeSetMaxCameraPitchOffset(getHandle(), newCameraPitchOffset);
	}

	private static native void nativeSetMaxCameraPitchOffset(long handle, double newCameraPitchOffset);


	/**
	 * Sets the minimum distance the camera controller can be set to away from the target location, in meters.
	 */
	public void setMinCameraDistance(double newDistance) {
		nativeSetMinCameraDistance(getHandle(), newDistance);
	}

	private static native void nativeSetMinCameraDistance(long handle, double newDistance);


	/**
	 * Sets the minimum allowed camera heading offset for the camera controller. The heading range is slightly clamped and may not precisely return the same value that is passed in.
	 */
	public void setMinCameraHeadingOffset(double newCameraHeadingOffset) {
		nativeSetMinCameraHeadingOffset(getHandle(), newCameraHeadingOffset);
	}

	private static native void nativeSetMinCameraHeadingOffset(long handle, double newCameraHeadingOffset);


	/**
	 * Sets the minimum allowed camera pitch offset for the camera controller. The pitch range is slightly clamped and may not precisely return the same value that is passed in.
	 */
	public void setMinCameraPitchOffset(double newCameraPitchOffset) {
		nativeSetMinCameraPitchOffset(getHandle(), newCameraPitchOffset);
	}

	private static native void nativeSetMinCameraPitchOffset(long handle, double newCameraPitchOffset);


	/**
	 * Sets the target offset X in device independent pixels.
	 */
	public void setTargetOffsetX(double targetOffsetX) {
		nativeSetTargetOffsetX(getHandle(), targetOffsetX);
	}

	private static native void nativeSetTargetOffsetX(long handle, double targetOffsetX);


	/**
	 * Sets the target offset Y in device independent pixels.
	 */
	public void setTargetOffsetY(double targetOffsetY) {
		nativeSetTargetOffsetY(getHandle(), targetOffsetY);
	}

	private static native void nativeSetTargetOffsetY(long handle, double targetOffsetY);


	/**
	 * Sets the target offset Z in device independent pixels.
	 */
	public void setTargetOffsetZ(double targetOffsetZ) {
		nativeSetTargetOffsetZ(getHandle(), targetOffsetZ);
	}

	private static native void nativeSetTargetOffsetZ(long handle, double targetOffsetZ);


	/**
	 * Attempts to set the target offsets to the given values.
	 */
	public CoreTask setTargetOffsetsAsync(double targetOffsetX, double targetOffsetY, double targetOffsetZ, float duration) {
		long handle = nativeSetTargetOffsetsAsync(getHandle(), targetOffsetX, targetOffsetY, targetOffsetZ, duration);
		return CoreTask.createCoreTaskFromHandle(handle);
	}

	private static native long nativeSetTargetOffsetsAsync(long handle, double targetOffsetX, double targetOffsetY, double targetOffsetZ, float duration);


	/**
	 * Sets the horizontal plane that intersects the target entity, relative to the viewpoint. A target vertical screen factor of 1 corresponds to the top of the view, -1 corresponds to the bottom of the view, and 0 corresponds to the center of the view.
	 */
	public void setTargetVerticalScreenFactor(float targetVerticalScreenFactor) {
		nativeSetTargetVerticalScreenFactor(getHandle(), targetVerticalScreenFactor);
	}

	private static native void nativeSetTargetVerticalScreenFactor(long handle, float targetVerticalScreenFactor);


	

	private static native void nativeDestroyOrbitGeoElementCameraControllerCameraDistanceChangedCallback(long handle, long listener);


	private static native void nativeDestroyOrbitGeoElementCameraControllerCameraHeadingOffsetChangedCallback(long handle, long listener);


	private static native void nativeDestroyOrbitGeoElementCameraControllerCameraPitchOffsetChangedCallback(long handle, long listener);




	// Constructors
	
	private CoreOrbitGeoElementCameraController() {
// Used only by the handle factory, which sets mHandle itself afterward.
super();
        }
	public CoreOrbitGeoElementCameraController(CoreElement targetGeoElement, double cameraDistance) {
// A null target is passed to native code as handle 0.
mHandle = nativeCreateWithTargetAndCameraDistance(targetGeoElement != null ? targetGeoElement.getHandle() : 0, cameraDistance);
        }

	private static native long nativeCreateWithTargetAndCameraDistance(long targetGeoElement, double cameraDistance);


}
