/*
 * Wraps a native scene view handle. Each getter, setter and interaction call is forwarded to a
 * static native method along with that handle. Returned handles become wrapper objects through
 * each wrapper's factory method, and returned ints become enums through fromValue. Two memory
 * callbacks are registered with the native side through one shared weak global reference helper.
 * The listeners themselves are held only through weak references, so onTotalMemory and
 * onUsedMemory reach them only while the caller still keeps them. Disposal tears down any
 * registered callbacks once, then hands over to the superclass disposal.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;

public class CoreSceneView extends CoreGeoView {

  /**
   * Used only by createCoreSceneViewFromHandle, which then assigns an existing native handle
   * instead of creating a new one.
   */
  private CoreSceneView(){
  }

  /**
   * Guards the callback teardown in disposeInner so it runs at most once, even when dispose and
   * finalize both run. It is separate from any flag the superclass keeps.
   */
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
  /**
   * Held weakly so that registering a listener does not keep it alive. The caller must keep its
   * own reference, or the callback silently stops reaching it once it is collected.
   */
  private WeakReference<CoreTotalMemoryRequestCallbackCallbackListener> mTotalMemoryCallbackListener;
  /**
   * Held weakly for the same reason as the total-memory listener.
   */
  private WeakReference<CoreUsedMemoryRequestCallbackCallbackListener> mUsedMemoryCallbackListener;
  /**
   * Native registration token returned by nativeSetTotalMemoryCallback. A value of 0 means no
   * callback is registered, which is what disposeTotalMemoryCallback tests before unregistering.
   */
  private long mTotalMemoryCallbackHandle;
  /**
   * Token from nativeSetUsedMemoryCallback, with 0 meaning none is registered.
   */
  private long mUsedMemoryCallbackHandle;

  /**
   * Creates a new native scene view. renderPulseRate is passed as its integer value, so a null one
   * throws a NullPointerException before any native call.
   */
  public CoreSceneView(int width, int height, float devicePixelRatio, CorePulseThread renderPulseRate) {
    mHandle = nativeCreate(width,height,devicePixelRatio,renderPulseRate.getValue());
  }

  /**
   * Adopts an existing native handle. Handle 0 gives null rather than an empty wrapper.
   */
  public static CoreSceneView createCoreSceneViewFromHandle(long handle) {
    if (0 != handle) {
      CoreSceneView inst = new CoreSceneView();

      // The private constructor assigns no handle itself, so this frees one only if the superclass
      // constructor had already set one. That leaves the wrapper owning just the adopted handle.
      if (0 != inst.mHandle) {
        nativeDestroy(inst.mHandle);
      }
      inst.mHandle = handle;
      return inst;
    } else {
       return null;
    }
  }

  private void disposeCallbacks() {
    disposeTotalMemoryCallback();
    disposeUsedMemoryCallback();
  }

  /**
   * compareAndSet lets only the first caller run the teardown; later calls from dispose or
   * finalize do nothing.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }

  private void disposeTotalMemoryCallback() {
    // Unregisters with the native view using mHandle, so this must run before the superclass
    // releases that handle. Zeroing the token makes a repeat call a no-op.
    if (0 != mTotalMemoryCallbackHandle) {
      nativeDestroySceneViewTotalMemoryCallback(mHandle,mTotalMemoryCallbackHandle);
      mTotalMemoryCallbackHandle = 0;
      // Set the listener to null as well.  This may be garbage collected.
      mTotalMemoryCallbackListener = null;
    }
  }

  private void disposeUsedMemoryCallback() {
    // Same unregister-then-zero pattern as the total-memory callback, so calling it twice is
    // harmless.
    if (0 != mUsedMemoryCallbackHandle) {
      nativeDestroySceneViewUsedMemoryCallback(mHandle,mUsedMemoryCallbackHandle);
      mUsedMemoryCallbackHandle = 0;
      // Set the listener to null as well.  This may be garbage collected.
      mUsedMemoryCallbackListener = null;
    }
  }

  /**
   * Callbacks are torn down first, while the view handle is still set. The finally block makes the
   * superclass disposal run even if that teardown throws.
   */
  public void dispose() {
    try {
      disposeInner();
    } finally {
      super.dispose();
    }
  }

  /**
   * Exceptions from the callback teardown are printed rather than rethrown, and the superclass
   * finalizer runs either way.
   */
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSceneView.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }

  }

  public CoreColor getAmbientLightColor() {
    return CoreColor.createFromHandle(nativeGetAmbientLightColor(getHandle()));
  }

  public CoreVector getAnalysisOverlays() {
    return CoreVector.createCoreVectorFromHandle(nativeGetAnalysisOverlays(getHandle()));
  }

  public CoreAtmosphereEffect getAtmosphereEffect() {
    // Enum getters map the native int back through fromValue, which goes to ErrorReporter for any
    // value the enum does not list.
    return CoreAtmosphereEffect.fromValue(nativeGetAtmosphereEffect(getHandle()));
  }

  public CoreCameraController getCameraController() {
    return CoreCameraController.createFromHandle(nativeGetCameraController(getHandle()));
  }

  public CoreCamera getCurrentViewpointCamera() {
    return CoreCamera.createCoreCameraFromHandle(nativeGetCurrentViewpointCamera(getHandle()));
  }

  public boolean getEnableCaching() {
    return nativeGetEnableCaching(getHandle());
  }

  public double getFieldOfView() {
    return nativeGetFieldOfView(getHandle());
  }

  public double getFieldOfViewDistortionRatio() {
    return nativeGetFieldOfViewDistortionRatio(getHandle());
  }

  public CoreScene getScene() {
    return CoreScene.createCoreSceneFromHandle(nativeGetScene(getHandle()));
  }

  public CoreSpaceEffect getSpaceEffect() {
    return CoreSpaceEffect.fromValue(nativeGetSpaceEffect(getHandle()));
  }

  public CoreLightingMode getSunLighting() {
    return CoreLightingMode.fromValue(nativeGetSunLighting(getHandle()));
  }

  public CoreDateTime getSunTime() {
    return CoreDateTime.createCoreDateTimeFromHandle(nativeGetSunTime(getHandle()));
  }

  public void interactionActivateFlick() {
    nativeInteractionActivateFlick(getHandle());
  }

  public void interactionCancelFlick() {
    nativeInteractionCancelFlick(getHandle());
  }

  /**
   * The array is handed to native code as is, with no length or null check here.
   */
  public void interactionSetOrigin(double[] origin) {
    nativeInteractionSetOrigin(getHandle(),origin);
  }

  public void interactionUpdateHeadingAndPitch(double headingDeltaDegrees, double pitchDeltaDegrees) {
    nativeInteractionUpdateHeadingAndPitch(getHandle(),headingDeltaDegrees,pitchDeltaDegrees);
  }

  public void interactionUpdatePanOrigin(double x, double y) {
    nativeInteractionUpdatePanOrigin(getHandle(),x,y);
  }

  public void interactionUpdateRotateAroundOrigin(double headingDeltaDegrees, double pitchDeltaDegrees) {
    nativeInteractionUpdateRotateAroundOrigin(getHandle(),headingDeltaDegrees,pitchDeltaDegrees);
  }

  public void interactionUpdateZoomToOrigin(double zoomRatio) {
    nativeInteractionUpdateZoomToOrigin(getHandle(),zoomRatio);
  }

  public CoreLocationToScreenResult locationToScreen(CorePoint location) {
    // A null location is sent as handle 0, the same convention every setter here uses for optional
    // wrapper arguments.
    return CoreLocationToScreenResult.createCoreLocationToScreenResultFromHandle(nativeLocationToScreen(getHandle(),((null != location) ? location.getHandle() : 0)));
  }

  /**
   * Copies the weak reference into a local first, so the listener cannot be collected between the
   * null check and the call. If no callback was set, or the listener is gone, nothing happens.
   */
  public void onTotalMemory() {
    // Hold a strong reference to the internal listener object.
    CoreTotalMemoryRequestCallbackCallbackListener internalListener = null;
    if (null != mTotalMemoryCallbackListener) {
      internalListener = mTotalMemoryCallbackListener.get();
    }
    if (internalListener != null) {
      internalListener.totalMemoryRequestCallback();
    }
  }

  /**
   * Same pattern as onTotalMemory, for the used-memory listener.
   */
  public void onUsedMemory() {
    // Hold a strong reference to the internal listener object.
    CoreUsedMemoryRequestCallbackCallbackListener internalListener = null;
    if (null != mUsedMemoryCallbackListener) {
      internalListener = mUsedMemoryCallbackListener.get();
    }
    if (internalListener != null) {
      internalListener.usedMemoryRequestCallback();
    }
  }

  public CorePoint screenToBaseSurface(double[] screenPoint) {
    return CorePoint.createCorePointFromHandle(nativeScreenToBaseSurface(getHandle(),screenPoint));
  }

  /**
   * Unlike the synchronous screenToBaseSurface, this returns a CoreTask wrapping the native task
   * handle rather than a point.
   */
  public CoreTask screenToLocationAsync(double[] screen) {
    return CoreTask.createCoreTaskFromHandle(nativeScreenToLocationAsync(getHandle(),screen));
  }

  public void setAmbientLightColor(CoreColor color) {
    nativeSetAmbientLightColor(getHandle(),((null != color) ? color.getHandle() : 0));
  }

  public void setAnalysisOverlays(CoreVector analysisOverlays) {
    nativeSetAnalysisOverlays(getHandle(),((null != analysisOverlays) ? analysisOverlays.getHandle() : 0));
  }

  public void setAtmosphereEffect(CoreAtmosphereEffect atmosphereEffect) {
    // Enum setters call getValue, so a null enum throws a NullPointerException here, unlike
    // wrapper setters, where null becomes handle 0.
    nativeSetAtmosphereEffect(getHandle(),atmosphereEffect.getValue());
  }

  public void setCameraController(CoreCameraController cameraController) {
    nativeSetCameraController(getHandle(),((null != cameraController) ? cameraController.getHandle() : 0));
  }

  public void setEnableCaching(boolean enableCaching) {
    nativeSetEnableCaching(getHandle(),enableCaching);
  }

  public void setFieldOfView(double fov) {
    nativeSetFieldOfView(getHandle(),fov);
  }

  public void setFieldOfViewAndDistortionRatio(double fov, double distortionRatio) {
    nativeSetFieldOfViewAndDistortionRatio(getHandle(),fov,distortionRatio);
  }

  public void setFieldOfViewFromLensIntrinsics(float horizontalFocalLengthPixels, float verticalFocalLengthPixels, float coordinateXPrincipalPoint, float coordinateYPrincipalPoint, float horizontalSkew, float radialDistortion, CoreDeviceOrientation deviceOrientation) {
    // All seven lens values go through in one native call. deviceOrientation is sent as its int
    // value, so it must not be null.
    nativeSetFieldOfViewFromLensIntrinsics(getHandle(),horizontalFocalLengthPixels,verticalFocalLengthPixels,coordinateXPrincipalPoint,coordinateYPrincipalPoint,horizontalSkew,radialDistortion,deviceOrientation.getValue());
  }

  public void setScene(CoreScene scene) {
    nativeSetScene(getHandle(),((null != scene) ? scene.getHandle() : 0));
  }

  public void setSpaceEffect(CoreSpaceEffect spaceEffect) {
    nativeSetSpaceEffect(getHandle(),spaceEffect.getValue());
  }

  public void setSunLighting(CoreLightingMode sunLighting) {
    nativeSetSunLighting(getHandle(),sunLighting.getValue());
  }

  public void setSunTime(CoreDateTime sunTime) {
    nativeSetSunTime(getHandle(),((null != sunTime) ? sunTime.getHandle() : 0));
  }

  public void setTotalMemory(long total) {
    nativeSetTotalMemory(getHandle(),total);
  }

  /**
   * Replaces any earlier registration: the old one is unregistered first, and a null callback then
   * leaves none registered. The weak global reference helper is created on first use and shared
   * with setUsedMemoryCallback, so the native side receives the same helper value for both
   * callbacks.
   */
  public void setTotalMemoryCallback(CoreTotalMemoryRequestCallbackCallbackListener callback) {
    disposeTotalMemoryCallback();

    if (null != callback) {
      mTotalMemoryCallbackListener = new WeakReference<>(callback);

      if (0 == mWeakGlobalReferenceHelper) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned token is what disposeTotalMemoryCallback later passes back to unregister. The
      // call uses mHandle directly rather than getHandle().
      mTotalMemoryCallbackHandle = nativeSetTotalMemoryCallback(mHandle,mWeakGlobalReferenceHelper);
    }
  }

  public void setUsedMemory(long used) {
    nativeSetUsedMemory(getHandle(),used);
  }

  /**
   * Mirrors setTotalMemoryCallback for the used-memory listener, reusing the shared helper if it
   * already exists.
   */
  public void setUsedMemoryCallback(CoreUsedMemoryRequestCallbackCallbackListener callback) {
    disposeUsedMemoryCallback();

    if (null != callback) {
      mUsedMemoryCallbackListener = new WeakReference<>(callback);

      if (0 == mWeakGlobalReferenceHelper) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mUsedMemoryCallbackHandle = nativeSetUsedMemoryCallback(mHandle,mWeakGlobalReferenceHelper);
    }
  }

  public void setViewpointCamera(CoreCamera camera) {
    nativeSetViewpointCamera(getHandle(),((null != camera) ? camera.getHandle() : 0));
  }

  public CoreTask setViewpointCameraAsync(CoreCamera camera) {
    // A null camera is sent as handle 0, as in setViewpointCamera, and the native task handle is
    // wrapped in a CoreTask.
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointCameraAsync(getHandle(),((null != camera) ? camera.getHandle() : 0)));
  }

  public CoreTask setViewpointCameraWithDurationAsync(CoreCamera camera, float duration) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointCameraWithDurationAsync(getHandle(),((null != camera) ? camera.getHandle() : 0),duration));
  }

  /**
   * Each native is static and takes the view handle explicitly instead of reading it from the Java
   * object.
   */
  private static native void nativeDestroySceneViewTotalMemoryCallback(long handle, long callbackHandle);
  private static native void nativeDestroySceneViewUsedMemoryCallback(long handle, long callbackHandle);
  private static native long nativeScreenToLocationAsync(long handle, double[] screen);
  private static native long nativeCreate(int width, int height, float devicePixelRatio, int renderPulseRate);
  private static native long nativeGetAmbientLightColor(long handle);
  private static native long nativeGetAnalysisOverlays(long handle);
  private static native int nativeGetAtmosphereEffect(long handle);
  private static native long nativeGetCameraController(long handle);
  private static native long nativeGetCurrentViewpointCamera(long handle);
  private static native boolean nativeGetEnableCaching(long handle);
  private static native double nativeGetFieldOfView(long handle);
  private static native double nativeGetFieldOfViewDistortionRatio(long handle);
  private static native long nativeGetScene(long handle);
  private static native int nativeGetSpaceEffect(long handle);
  private static native int nativeGetSunLighting(long handle);
  private static native long nativeGetSunTime(long handle);
  private static native void nativeInteractionActivateFlick(long handle);
  private static native void nativeInteractionCancelFlick(long handle);
  private static native void nativeInteractionSetOrigin(long handle, double[] screenOrigin);
  private static native void nativeInteractionUpdateHeadingAndPitch(long handle, double headingDeltaDegrees, double pitchDeltaDegrees);
  private static native void nativeInteractionUpdatePanOrigin(long handle, double xDeltaPixels, double yDeltaPixels);
  private static native void nativeInteractionUpdateRotateAroundOrigin(long handle, double headingDeltaDegrees, double pitchDeltaDegrees);
  private static native void nativeInteractionUpdateZoomToOrigin(long handle, double zoomRatio);
  private static native long nativeLocationToScreen(long handle, long coreNativeHandle);
  private static native long nativeScreenToBaseSurface(long handle, double[] screen);
  private static native void nativeSetAmbientLightColor(long handle, long color);
  private static native void nativeSetAnalysisOverlays(long handle, long analysisOverlays);
  private static native void nativeSetAtmosphereEffect(long handle, int atmosphereEffect);
  private static native void nativeSetCameraController(long handle, long cameraController);
  private static native void nativeSetEnableCaching(long handle, boolean enableCaching);
  private static native void nativeSetFieldOfView(long handle, double horizontalFov);
  private static native void nativeSetFieldOfViewAndDistortionRatio(long handle, double horizontalFov, double distortionFactor);
  private static native void nativeSetFieldOfViewFromLensIntrinsics(long handle, float horizontalFocalLengthPixels, float verticalFocalLengthPixels, float coordinateXPrincipalPoint, float coordinateYPrincipalPoint, float horizontalSkew, float radialDistortion, int deviceOrientation);
  private static native void nativeSetScene(long handle, long scene);
  private static native void nativeSetSpaceEffect(long handle, int spaceEffect);
  private static native void nativeSetSunLighting(long handle, int mode);
  private static native void nativeSetSunTime(long handle, long time);
  private static native void nativeSetTotalMemory(long handle, long total);
  private static native long nativeSetTotalMemoryCallback(long handle, long internalListener);
  private static native void nativeSetUsedMemory(long handle, long used);
  private static native long nativeSetUsedMemoryCallback(long handle, long internalListener);
  private static native void nativeSetViewpointCamera(long handle, long viewpointCamera);
  private static native long nativeSetViewpointCameraAsync(long handle, long viewpointCamera);
  private static native long nativeSetViewpointCameraWithDurationAsync(long handle, long camera, float setViewpointDuration);

}
