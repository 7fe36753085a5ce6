/*
 * Wraps a native geo view object, addressed by a long handle, in a Java object whose methods
 * forward each call to a static native function with that handle as the first argument. Factories
 * turn a handle into a map view or scene view wrapper according to the native object type. Getters
 * wrap the handles they get back in their own wrapper types, and enums cross the boundary as
 * integer values. Each event callback pairs a native registration handle with a weakly held
 * listener, and all of them share one weak global reference helper created from this object.
 * Disposal runs at most once: it unregisters every callback, frees the helper and then destroys
 * the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

/**
 * Instances are built by the factories below, which set mHandle directly. A handle of 0 means
 * there is no native object. Both close and dispose release the native resources.
 */
public class CoreGeoView implements Closeable {
  static {
    // Runs environment initialization when the class is first loaded, so it happens before any
    // native method of this class can be called.
    ArcGISEnvironment.initialize();
  }

  /**
   * Wraps a handle as a plain CoreGeoView without asking native code for its type;
   * createFromHandle is the type-aware entry point. A zero handle gives null rather than an empty
   * wrapper.
   */
  public static CoreGeoView createCoreGeoViewFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreGeoView geoView = new CoreGeoView();
    // destroy the previous object's native counterpart
    if (geoView.mHandle != 0) nativeDestroy(geoView.mHandle);
    // point to the new object's native counterpart
    geoView.mHandle = handle;
    return geoView;
  }

  /**
   * Asks native code for the object type of the handle and hands off to the matching subclass
   * factory, so a map view handle becomes a CoreMapView and a scene view handle a CoreSceneView. A
   * zero handle returns null before any native call is made.
   */
  public static CoreGeoView createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreGeoViewType geoViewType = CoreGeoViewType.fromValue(nativeGetObjectType(handle));
    switch (geoViewType) {
      case MAPVIEW:
        return CoreMapView.createCoreMapViewFromHandle(handle);
      case SCENEVIEW:
        return CoreSceneView.createCoreSceneViewFromHandle(handle);
      default:
        // Any other type value is reported and null is returned, so callers must handle null in
        // this case as well as for a zero handle.
        ErrorReporter.reportUnexpected(geoViewType);
        return null;
    }
  }

  /**
   * Lets the wrapper be used in try-with-resources; it releases the same resources as dispose.
   */
  @Override
  public void close() {
    dispose();
  }

  /**
   * After the first call, further calls do nothing, because disposeInner checks and sets the
   * mDisposed flag.
   */
  public void dispose() {
    disposeInner();
  }

  /**
   * A null device is sent as handle 0, as with every nullable wrapper argument in this class.
   */
  public void draw(CoreDevice device) {
    nativeDraw(getHandle(), device != null ? device.getHandle() : 0);
  }

  /**
   * The native call returns a task handle, which is wrapped here; the export outcome is obtained
   * through that task, not from this call.
   */
  public CoreTask exportImageAsync() {
    return CoreTask.createCoreTaskFromHandle(nativeExportImageAsync(getHandle()));
  }

  public void geometryEditorInteractionCancel() {
    nativeGeometryEditorInteractionCancel(getHandle());
  }

  public void geometryEditorInteractionDragEnd(double[] point) {
    nativeGeometryEditorInteractionDragEnd(getHandle(), point);
  }

  public void geometryEditorInteractionDragMove(double[] point) {
    nativeGeometryEditorInteractionDragMove(getHandle(), point);
  }

  /**
   * type is dereferenced for its integer value, so it must not be null. The point array and the
   * boolean result pass through unchanged.
   */
  public boolean geometryEditorInteractionDragStart(double[] point, CoreInteractionDeviceType type) {
    return nativeGeometryEditorInteractionDragStart(getHandle(), point, type.getValue());
  }

  public boolean geometryEditorInteractionLongPress(double[] point, CoreInteractionDeviceType type) {
    return nativeGeometryEditorInteractionLongPress(getHandle(), point, type.getValue());
  }

  public void geometryEditorInteractionMouseExit() {
    nativeGeometryEditorInteractionMouseExit(getHandle());
  }

  public void geometryEditorInteractionMouseMove(double[] point, CoreInteractionDeviceType type) {
    nativeGeometryEditorInteractionMouseMove(getHandle(), point, type.getValue());
  }

  public boolean geometryEditorInteractionTap(double[] point, CoreInteractionDeviceType type) {
    return nativeGeometryEditorInteractionTap(getHandle(), point, type.getValue());
  }

  /**
   * Native code returns the text as UTF-8 bytes, which are decoded here; for example, the bytes
   * 0x4D 0x61 0x70 become "Map". A null array gives a null string, so absent text stays distinct
   * from empty text.
   */
  public String getAttributionText() {
    byte[] bytes = nativeGetAttributionText(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * type must not be null, since its integer value is read. The viewpoint handle that native code
   * returns is wrapped in a new CoreViewpoint.
   */
  public CoreViewpoint getCurrentViewpoint(CoreViewpointType type) {
    return CoreViewpoint.createCoreViewpointFromHandle(nativeGetCurrentViewpoint(getHandle(), type.getValue()));
  }

  public CoreDrawStatus getDrawStatus() {
    return CoreDrawStatus.fromValue(nativeGetDrawStatus(getHandle()));
  }

  /**
   * The overlays come back as a CoreVector wrapped around a native collection handle;
   * setGraphicsOverlays takes such a vector back.
   */
  public CoreVector getGraphicsOverlays() {
    return CoreVector.createCoreVectorFromHandle(nativeGetGraphicsOverlays(getHandle()));
  }

  public CoreGrid getGrid() {
    return CoreGrid.createFromHandle(nativeGetGrid(getHandle()));
  }

  /**
   * Returns the raw native pointer value, which is 0 if it was never set or the wrapper has been
   * disposed. Every forwarding method reads the handle through this getter.
   */
  public long getHandle() {
    return mHandle;
  }

  public int getHeight() {
    return nativeGetHeight(getHandle());
  }

  public CoreVector getImageOverlays() {
    return CoreVector.createCoreVectorFromHandle(nativeGetImageOverlays(getHandle()));
  }

  public boolean getIsAttributionTextVisible() {
    return nativeGetIsAttributionTextVisible(getHandle());
  }

  public boolean getIsInteracting() {
    return nativeGetIsInteracting(getHandle());
  }

  public boolean getIsNavigating() {
    return nativeGetIsNavigating(getHandle());
  }

  public boolean getIsWrapAroundEnabled() {
    return nativeGetIsWrapAroundEnabled(getHandle());
  }

  public CoreViewLabelProperties getLabeling() {
    return CoreViewLabelProperties.createCoreViewLabelPropertiesFromHandle(nativeGetLabeling(getHandle()));
  }

  /**
   * A null layer is sent as 0. The native result is wrapped in a new CoreLayerViewState.
   */
  public CoreLayerViewState getLayerViewState(CoreLayer layer) {
    return CoreLayerViewState.createCoreLayerViewStateFromHandle(nativeGetLayerViewState(getHandle(), layer != null ? layer.getHandle() : 0));
  }

  /**
   * Makes the same native type query that createFromHandle uses for dispatch, and converts the
   * integer to the enum.
   */
  public CoreGeoViewType getObjectType() {
    return CoreGeoViewType.fromValue(nativeGetObjectType(getHandle()));
  }

  public CoreSelectionProperties getSelectionProperties() {
    return CoreSelectionProperties.createCoreSelectionPropertiesFromHandle(nativeGetSelectionProperties(getHandle()));
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
  }

  public CoreTimeExtent getTimeExtent() {
    return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
  }

  public int getWidth() {
    return nativeGetWidth(getHandle());
  }

  public void hasValidSize() {
    nativeHasValidSize(getHandle());
  }

  /**
   * tolerance is passed as the native radius parameter, and a null overlay is sent as 0. The
   * identify result comes through the returned task.
   */
  public CoreTask identifyGraphicsOverlay(CoreGraphicsOverlay graphicsOverlay, double[] screenCoordinate, double tolerance, boolean returnPopupsOnly) {
    return CoreTask.createCoreTaskFromHandle(nativeIdentifyGraphicsOverlay(getHandle(), graphicsOverlay != null ? graphicsOverlay.getHandle() : 0, screenCoordinate, tolerance, returnPopupsOnly));
  }

  /**
   * Works like identifyGraphicsOverlay, and also caps the number of results for the single
   * overlay.
   */
  public CoreTask identifyGraphicsOverlayWithMaxResults(CoreGraphicsOverlay graphicsOverlay, double[] screenCoordinate, double tolerance, boolean returnPopupsOnly, int maximumResults) {
    return CoreTask.createCoreTaskFromHandle(nativeIdentifyGraphicsOverlayWithMaxResults(getHandle(), graphicsOverlay != null ? graphicsOverlay.getHandle() : 0, screenCoordinate, tolerance, returnPopupsOnly, maximumResults));
  }

  public CoreTask identifyGraphicsOverlays(double[] screenCoordinate, double tolerance, boolean returnPopupsOnly) {
    return CoreTask.createCoreTaskFromHandle(nativeIdentifyGraphicsOverlays(getHandle(), screenCoordinate, tolerance, returnPopupsOnly));
  }

  /**
   * The cap applies to each overlay separately, not to the combined result.
   */
  public CoreTask identifyGraphicsOverlaysWithMaxResults(double[] screenCoordinate, double tolerance, boolean returnPopupsOnly, int maximumResultsPerOverlay) {
    return CoreTask.createCoreTaskFromHandle(nativeIdentifyGraphicsOverlaysWithMaxResults(getHandle(), screenCoordinate, tolerance, returnPopupsOnly, maximumResultsPerOverlay));
  }

  public CoreTask identifyLayer(CoreLayer layer, double[] screenCoordinate, double tolerance, boolean returnPopupsOnly) {
    return CoreTask.createCoreTaskFromHandle(nativeIdentifyLayer(getHandle(), layer != null ? layer.getHandle() : 0, screenCoordinate, tolerance, returnPopupsOnly));
  }

  /**
   * Works like identifyLayer, with maximumResults capping the results for that one layer.
   */
  public CoreTask identifyLayerWithMaxResults(CoreLayer layer, double[] screenCoordinate, double tolerance, boolean returnPopupsOnly, int maximumResults) {
    return CoreTask.createCoreTaskFromHandle(nativeIdentifyLayerWithMaxResults(getHandle(), layer != null ? layer.getHandle() : 0, screenCoordinate, tolerance, returnPopupsOnly, maximumResults));
  }

  public CoreTask identifyLayers(double[] screenCoordinate, double tolerance, boolean returnPopupsOnly) {
    return CoreTask.createCoreTaskFromHandle(nativeIdentifyLayers(getHandle(), screenCoordinate, tolerance, returnPopupsOnly));
  }

  /**
   * The cap applies to each layer separately.
   */
  public CoreTask identifyLayersWithMaxResults(double[] screenCoordinate, double tolerance, boolean returnPopupsOnly, int maximumResultsPerLayer) {
    return CoreTask.createCoreTaskFromHandle(nativeIdentifyLayersWithMaxResults(getHandle(), screenCoordinate, tolerance, returnPopupsOnly, maximumResultsPerLayer));
  }

  /**
   * zoomFactor is passed as the native adjustForce value, at the screen point given by
   * screenCoordinate.
   */
  public void interactionZoomInAnimated(double[] screenCoordinate, double zoomFactor) {
    nativeInteractionZoomInAnimated(getHandle(), screenCoordinate, zoomFactor);
  }

  public void interactionZoomOutAnimated(double[] screenCoordinate, double zoomFactor) {
    nativeInteractionZoomOutAnimated(getHandle(), screenCoordinate, zoomFactor);
  }

  public boolean isPaused() {
    return nativeIsPaused(getHandle());
  }

  /**
   * Resolves the weak reference when the event arrives. If no listener was set, or the listener
   * has been garbage collected, the event is dropped. The other on... methods follow the same
   * pattern.
   */
  public void onAttributionChanged() {
    CoreAttributionChangedCallbackListener listener = mAttributionChangedCallbackListener != null ? mAttributionChangedCallbackListener.get() : null;
    if(listener != null) listener.attributionChanged();
  }

  public void onDrawRequested() {
    CoreDrawRequestedCallbackListener listener = mDrawRequestedCallbackListener != null ? mDrawRequestedCallbackListener.get() : null;
    if(listener != null) listener.drawRequested();
  }

  /**
   * The status arrives as an integer and is converted with CoreDrawStatus.fromValue before it
   * reaches the listener.
   */
  public void onDrawStatusChanged(int status) {
    CoreDrawStatusChangedCallbackListener listener = mDrawStatusChangedCallbackListener != null ? mDrawStatusChangedCallbackListener.get() : null;
    if(listener != null) listener.drawStatusChanged(CoreDrawStatus.fromValue(status));
  }

  /**
   * Both handles are wrapped before the listener is looked up. When a listener exists, the two new
   * wrappers are handed to it and it becomes responsible for them. When none exists, they are
   * disposed here so their native handles are released at once.
   */
  public void onLayerViewStateChanged(long layerHandle, long layerViewStateHandle) {
    CoreLayer layer = CoreLayer.createFromHandle(layerHandle);
    CoreLayerViewState layerViewState = CoreLayerViewState.createCoreLayerViewStateFromHandle(layerViewStateHandle);
    CoreLayerViewStateChangedCallbackListener listener = mLayerViewStateChangedCallbackListener != null ? mLayerViewStateChangedCallbackListener.get() : null;
    if(listener != null) listener.layerViewStateChanged(layer, layerViewState);
    else {
      if(layer != null) layer.dispose();
      if(layerViewState != null) layerViewState.dispose();
    }
  }

  /**
   * The navigation flag from the event is passed straight to the listener.
   */
  public void onNavigationChanged(boolean isNavigating) {
    CoreNavigationChangedCallbackListener listener = mNavigationChangedCallbackListener != null ? mNavigationChangedCallbackListener.get() : null;
    if(listener != null) listener.navigationChanged(isNavigating);
  }

  public void onSpatialReferenceChanged() {
    CoreSpatialReferenceChangedCallbackListener listener = mSpatialReferenceChangedCallbackListener != null ? mSpatialReferenceChangedCallbackListener.get() : null;
    if(listener != null) listener.spatialReferenceChanged();
  }

  public void onTimeExtentChanged() {
    CoreTimeExtentChangedCallbackListener listener = mTimeExtentChangedCallbackListener != null ? mTimeExtentChangedCallbackListener.get() : null;
    if(listener != null) listener.timeExtentChanged();
  }

  public void onViewpointChanged() {
    CoreViewpointChangedCallbackListener listener = mViewpointChangedCallbackListener != null ? mViewpointChangedCallbackListener.get() : null;
    if(listener != null) listener.viewpointChanged();
  }

  /**
   * device may be null and is then sent as 0, but hardwareResources is dereferenced for its
   * integer value and must not be null.
   */
  public void pause(CoreDevice device, CoreGraphicsHardwareResources hardwareResources) {
    nativePause(getHandle(), device != null ? device.getHandle() : 0, hardwareResources.getValue());
  }

  public void pulse() {
    nativePulse(getHandle());
  }

  /**
   * The width and height go to native code without checks; getWidth and getHeight read them back
   * from the native object rather than from a Java field.
   */
  public void resize(int width, int height) {
    nativeResize(getHandle(), width, height);
  }

  /**
   * Counterpart to pause. Only the device is passed, with null sent as 0.
   */
  public void resume(CoreDevice device) {
    nativeResume(getHandle(), device != null ? device.getHandle() : 0);
  }

  /**
   * Replaces any earlier registration: the old native callback is destroyed first, so at most one
   * attribution listener is registered at a time, and passing null only clears it. The listener is
   * held weakly, so the caller must keep a strong reference, or events stop once the listener is
   * collected. All eight set...Callback methods share this shape.
   */
  public void setAttributionChangedCallback(CoreAttributionChangedCallbackListener listener) {
    disposeAttributionChangedCallback();
    if(listener != null) {
      mAttributionChangedCallbackListener = new WeakReference<>(listener);
      // The helper is created on the first registration of any callback kind and reused by every
      // later one; only disposeInner destroys it.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // A non-zero registration handle marks the callback as active; the matching
      // dispose...Callback method checks it before unregistering.
      mAttributionChangedCallbackHandle = nativeSetAttributionChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * A null bookmark is sent as 0, and the outcome comes through the returned task.
   */
  public CoreTask setBookmarkAsync(CoreBookmark bookmark) {
    return CoreTask.createCoreTaskFromHandle(nativeSetBookmarkAsync(getHandle(), bookmark != null ? bookmark.getHandle() : 0));
  }

  /**
   * Follows the same replace-then-register steps as setAttributionChangedCallback.
   */
  public void setDrawRequestedCallback(CoreDrawRequestedCallbackListener listener) {
    disposeDrawRequestedCallback();
    if(listener != null) {
      mDrawRequestedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mDrawRequestedCallbackHandle = nativeSetDrawRequestedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setDrawStatusChangedCallback(CoreDrawStatusChangedCallbackListener listener) {
    disposeDrawStatusChangedCallback();
    if(listener != null) {
      mDrawStatusChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mDrawStatusChangedCallbackHandle = nativeSetDrawStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * A null vector is sent as handle 0.
   */
  public void setGraphicsOverlays(CoreVector graphicsOverlays) {
    nativeSetGraphicsOverlays(getHandle(), graphicsOverlays != null ? graphicsOverlays.getHandle() : 0);
  }

  public void setGrid(CoreGrid coreGrid) {
    nativeSetGrid(getHandle(), coreGrid != null ? coreGrid.getHandle() : 0);
  }

  public void setImageOverlays(CoreVector imageOverlays) {
    nativeSetImageOverlays(getHandle(), imageOverlays != null ? imageOverlays.getHandle() : 0);
  }

  public void setIsAttributionTextVisible(boolean isAttributionTextVisible) {
    nativeSetIsAttributionTextVisible(getHandle(), isAttributionTextVisible);
  }

  public void setIsInteracting(boolean isInteracting) {
    nativeSetIsInteracting(getHandle(), isInteracting);
  }

  public void setLabeling(CoreViewLabelProperties viewLabelProperties) {
    nativeSetLabeling(getHandle(), viewLabelProperties != null ? viewLabelProperties.getHandle() : 0);
  }

  /**
   * A listener set here receives the layer and view state wrappers built in
   * onLayerViewStateChanged and takes ownership of them.
   */
  public void setLayerViewStateChangedCallback(CoreLayerViewStateChangedCallbackListener listener) {
    disposeLayerViewStateChangedCallback();
    if(listener != null) {
      mLayerViewStateChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLayerViewStateChangedCallbackHandle = nativeSetLayerViewStateChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setNavigationChangedCallback(CoreNavigationChangedCallbackListener listener) {
    disposeNavigationChangedCallback();
    if(listener != null) {
      mNavigationChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mNavigationChangedCallbackHandle = nativeSetNavigationChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * The rate is passed as milliseconds in a long, with no range check in Java.
   */
  public void setPulseRate(long pulseRateInMilliseconds) {
    nativeSetPulseRate(getHandle(), pulseRateInMilliseconds);
  }

  public void setScreenScale(float screenScale) {
    nativeSetScreenScale(getHandle(), screenScale);
  }

  public void setSelectionProperties(CoreSelectionProperties selectionProperties) {
    nativeSetSelectionProperties(getHandle(), selectionProperties != null ? selectionProperties.getHandle() : 0);
  }

  public void setSpatialReferenceChangedCallback(CoreSpatialReferenceChangedCallbackListener listener) {
    disposeSpatialReferenceChangedCallback();
    if(listener != null) {
      mSpatialReferenceChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mSpatialReferenceChangedCallbackHandle = nativeSetSpatialReferenceChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  public void setTimeExtent(CoreTimeExtent timeExtent) {
    nativeSetTimeExtent(getHandle(), timeExtent != null ? timeExtent.getHandle() : 0);
  }

  public void setTimeExtentChangedCallback(CoreTimeExtentChangedCallbackListener listener) {
    disposeTimeExtentChangedCallback();
    if(listener != null) {
      mTimeExtentChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mTimeExtentChangedCallbackHandle = nativeSetTimeExtentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * Returns nothing, while setViewpointAsync and setViewpointWithDurationAsync return a task for
   * the outcome.
   */
  public void setViewpoint(CoreViewpoint viewpoint) {
    nativeSetViewpoint(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0);
  }

  public CoreTask setViewpointAsync(CoreViewpoint viewpoint) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointAsync(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0));
  }

  public void setViewpointChangedCallback(CoreViewpointChangedCallbackListener listener) {
    disposeViewpointChangedCallback();
    if(listener != null) {
      mViewpointChangedCallbackListener = new WeakReference<>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mViewpointChangedCallbackHandle = nativeSetViewpointChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  /**
   * duration is passed unchanged to native code, and a null viewpoint is sent as 0.
   */
  public CoreTask setViewpointWithDurationAsync(CoreViewpoint viewpoint, float duration) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointWithDurationAsync(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0, duration));
  }

  /**
   * The native object pointer, where 0 means none. It is protected so the subclass factories can
   * share it.
   */
  protected long mHandle;

  /**
   * The handle of a JniHelper weak global reference to this object. It is 0 until the first
   * callback is registered, and it is passed to every native registration call.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Used both before a wrapper exists, by createFromHandle, and afterwards by getObjectType.
   */
  private static native int nativeGetObjectType(long handle);

  /**
   * Static, so it can be called with a bare handle, as disposeInner does.
   */
  public static native void nativeDestroy(long handle);

  /**
   * Unregistering passes both the view handle and the registration handle, so it must run while
   * mHandle is still valid. The zero check makes a second call do nothing, and clearing the
   * listener means a later event finds none.
   */
  private void disposeAttributionChangedCallback() {
    if(mAttributionChangedCallbackHandle != 0) {
      nativeDestroyGeoViewAttributionChangedCallback(mHandle, mAttributionChangedCallbackHandle);
      mAttributionChangedCallbackHandle = 0;
      mAttributionChangedCallbackListener = null;
    }
  }

  /**
   * Unregisters all eight callback kinds; each step does nothing when its kind was never
   * registered.
   */
  private void disposeCallbacks() {
    disposeAttributionChangedCallback();
    disposeDrawRequestedCallback();
    disposeDrawStatusChangedCallback();
    disposeLayerViewStateChangedCallback();
    disposeNavigationChangedCallback();
    disposeSpatialReferenceChangedCallback();
    disposeTimeExtentChangedCallback();
    disposeViewpointChangedCallback();
  }

  private void disposeDrawRequestedCallback() {
    if(mDrawRequestedCallbackHandle != 0) {
      nativeDestroyGeoViewDrawRequestedCallback(mHandle, mDrawRequestedCallbackHandle);
      mDrawRequestedCallbackHandle = 0;
      mDrawRequestedCallbackListener = null;
    }
  }

  private void disposeDrawStatusChangedCallback() {
    if(mDrawStatusChangedCallbackHandle != 0) {
      nativeDestroyGeoViewDrawStatusChangedCallback(mHandle, mDrawStatusChangedCallbackHandle);
      mDrawStatusChangedCallbackHandle = 0;
      mDrawStatusChangedCallbackListener = null;
    }
  }

  /**
   * compareAndSet lets only the first caller do the cleanup, even across threads. The order
   * matters: callbacks are unregistered while mHandle still names the native view, the helper is
   * destroyed after the registrations that used it are gone, and only then is the view destroyed
   * and the handle set to zero.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
      if(mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (getHandle() != 0) nativeDestroy(getHandle());
      mHandle = 0;
    }
  }

  private void disposeLayerViewStateChangedCallback() {
    if(mLayerViewStateChangedCallbackHandle != 0) {
      nativeDestroyGeoViewLayerViewStateChangedCallback(mHandle, mLayerViewStateChangedCallbackHandle);
      mLayerViewStateChangedCallbackHandle = 0;
      mLayerViewStateChangedCallbackListener = null;
    }
  }

  private void disposeNavigationChangedCallback() {
    if(mNavigationChangedCallbackHandle != 0) {
      nativeDestroyGeoViewNavigationChangedCallback(mHandle, mNavigationChangedCallbackHandle);
      mNavigationChangedCallbackHandle = 0;
      mNavigationChangedCallbackListener = null;
    }
  }

  private void disposeSpatialReferenceChangedCallback() {
    if(mSpatialReferenceChangedCallbackHandle != 0) {
      nativeDestroyGeoViewSpatialReferenceChangedCallback(mHandle, mSpatialReferenceChangedCallbackHandle);
      mSpatialReferenceChangedCallbackHandle = 0;
      mSpatialReferenceChangedCallbackListener = null;
    }
  }

  private void disposeTimeExtentChangedCallback() {
    if(mTimeExtentChangedCallbackHandle != 0) {
      nativeDestroyGeoViewTimeExtentChangedCallback(mHandle, mTimeExtentChangedCallbackHandle);
      mTimeExtentChangedCallbackHandle = 0;
      mTimeExtentChangedCallbackListener = null;
    }
  }

  private void disposeViewpointChangedCallback() {
    if(mViewpointChangedCallbackHandle != 0) {
      nativeDestroyGeoViewViewpointChangedCallback(mHandle, mViewpointChangedCallbackHandle);
      mViewpointChangedCallbackHandle = 0;
      mViewpointChangedCallbackListener = null;
    }
  }

  /**
   * Returns raw UTF-8 bytes, which getAttributionText decodes.
   */
  private static native byte[] nativeGetAttributionText(long handle);

  private static native long nativeGetCurrentViewpoint(long handle, int viewpointType);

  private static native int nativeGetDrawStatus(long handle);

  private static native long nativeGetGraphicsOverlays(long handle);

  private static native long nativeGetGrid(long handle);

  private static native int nativeGetHeight(long handle);

  private static native long nativeGetImageOverlays(long handle);

  private static native boolean nativeGetIsAttributionTextVisible(long handle);

  private static native boolean nativeGetIsInteracting(long handle);

  private static native boolean nativeGetIsNavigating(long handle);

  private static native boolean nativeGetIsWrapAroundEnabled(long handle);

  private static native long nativeGetLabeling(long handle);

  private static native long nativeGetLayerViewState(long handle, long layerHandle);

  private static native long nativeGetSelectionProperties(long handle);

  private static native long nativeGetSpatialReference(long handle);

  private static native long nativeGetTimeExtent(long handle);

  private static native int nativeGetWidth(long handle);

  private static native void nativeHasValidSize(long handle);

  private static native boolean nativeIsPaused(long handle);

  /**
   * hardwareResources is the enum's integer value.
   */
  private static native void nativePause(long handle, long deviceHandle, int hardwareResources);

  private static native void nativePulse(long handle);

  private static native void nativeResize(long handle, int width, int height);

  private static native void nativeResume(long handle, long deviceHandle);

  private static native void nativeSetIsInteracting(long handle, boolean isInteracting);

  private static native void nativeSetPulseRate(long handle, long pulseRateInMilliseconds);

  private static native void nativeSetScreenScale(long handle, float screenScale);

  private static native void nativeSetLabeling(long handle, long viewLabelProperties);

  private static native void nativeSetGraphicsOverlays(long handle, long graphicsOverlays);

  private static native void nativeSetGrid(long handle, long grid);

  private static native void nativeSetImageOverlays(long handle, long imageOverlays);

  private static native void nativeSetIsAttributionTextVisible(long handle, boolean isAttributionTextVisible);

  private static native void nativeSetSelectionProperties(long handle, long selectionProperties);

  private static native void nativeSetTimeExtent(long handle, long timeExtent);

  private static native long nativeExportImageAsync(long handle);

  private static native long nativeSetBookmarkAsync(long handle, long bookmark);

  private static native long nativeSetViewpointAsync(long handle, long viewpoint);

  private static native long nativeSetViewpointWithDurationAsync(long handle, long viewpoint, float duration);

  private static native void nativeSetViewpoint(long handle, long viewpoint);

  private static native void nativeDraw(long handle, long device);

  private static native void nativeGeometryEditorInteractionCancel(long handle);

  /**
   * Editor interaction points are passed as double arrays; the Java wrappers do not check their
   * length.
   */
  private static native void nativeGeometryEditorInteractionDragEnd(long handle, double[] incomingScreenPoint);

  private static native void nativeGeometryEditorInteractionDragMove(long handle, double[] incomingScreenPoint);

  private static native boolean nativeGeometryEditorInteractionDragStart(long handle, double[] incomingScreenPoint, int deviceType);

  private static native boolean nativeGeometryEditorInteractionLongPress(long handle, double[] incomingScreenPoint, int deviceType);

  private static native void nativeGeometryEditorInteractionMouseExit(long handle);

  private static native void nativeGeometryEditorInteractionMouseMove(long handle, double[] incomingScreenPoint, int deviceType);

  private static native boolean nativeGeometryEditorInteractionTap(long handle, double[] incomingScreenPoint, int deviceType);

  private static native void nativeInteractionZoomInAnimated(long handle, double[] screenPoint, double adjustForce);

  private static native void nativeInteractionZoomOutAnimated(long handle, double[] screenPoint, double adjustForce);

  /**
   * Each identify function returns a native task handle, which CoreTask.createCoreTaskFromHandle
   * wraps.
   */
  private static native long nativeIdentifyGraphicsOverlay(long handle, long graphicsOverlay, double[] screenCoordinate, double radius, boolean returnPopupsOnly);

  private static native long nativeIdentifyGraphicsOverlays(long handle, double[] screenCoordinate, double radius, boolean returnPopupsOnly);

  private static native long nativeIdentifyGraphicsOverlaysWithMaxResults(long handle, double[] screenCoordinate, double radius, boolean returnPopupsOnly, int maximumResultsPerOverlay);

  private static native long nativeIdentifyGraphicsOverlayWithMaxResults(long handle, long graphicsOverlay, double[] screenCoordinate, double radius, boolean returnPopupsOnly, int maximumResults);

  private static native long nativeIdentifyLayer(long handle, long layer, double[] screenCoordinate, double radius, boolean returnPopupsOnly);

  private static native long nativeIdentifyLayers(long handle, double[] screenCoordinate, double radius, boolean returnPopupsOnly);

  private static native long nativeIdentifyLayersWithMaxResults(long handle, double[] screenCoordinate, double tolerance, boolean returnPopupsOnly, int maximumResultsPerLayer);

  private static native long nativeIdentifyLayerWithMaxResults(long handle, long layer, double[] screenCoordinate, double radius, boolean returnPopupsOnly, int maximumResults);

  /**
   * Registers one callback kind with the helper handle and returns a registration handle, which
   * the matching destroy function needs later.
   */
  private static native long nativeSetAttributionChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyGeoViewAttributionChangedCallback(long handle, long attributionChangedCallbackHandle);

  /**
   * Non-zero only while an attribution callback is registered.
   */
  private long mAttributionChangedCallbackHandle;

  /**
   * Held weakly, so the registration does not keep the listener alive.
   */
  private WeakReference<CoreAttributionChangedCallbackListener> mAttributionChangedCallbackListener;

  private static native long nativeSetDrawRequestedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyGeoViewDrawRequestedCallback(long handle, long drawRequestedCallbackHandle);

  private long mDrawRequestedCallbackHandle;

  private WeakReference<CoreDrawRequestedCallbackListener> mDrawRequestedCallbackListener;

  private static native long nativeSetDrawStatusChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyGeoViewDrawStatusChangedCallback(long handle, long drawStatusChangedCallbackHandle);

  private long mDrawStatusChangedCallbackHandle;

  private WeakReference<CoreDrawStatusChangedCallbackListener> mDrawStatusChangedCallbackListener;

  private static native long nativeSetLayerViewStateChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyGeoViewLayerViewStateChangedCallback(long handle, long layerViewStateChangedCallbackHandle);

  /**
   * Non-zero only while a layer view state callback is registered.
   */
  private long mLayerViewStateChangedCallbackHandle;

  private WeakReference<CoreLayerViewStateChangedCallbackListener> mLayerViewStateChangedCallbackListener;

  private static native long nativeSetNavigationChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyGeoViewNavigationChangedCallback(long handle, long navigationChangedCallbackHandle);

  private long mNavigationChangedCallbackHandle;

  private WeakReference<CoreNavigationChangedCallbackListener> mNavigationChangedCallbackListener;

  private static native long nativeSetSpatialReferenceChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyGeoViewSpatialReferenceChangedCallback(long handle, long spatialReferenceChangedCallbackHandle);

  private long mSpatialReferenceChangedCallbackHandle;

  private WeakReference<CoreSpatialReferenceChangedCallbackListener> mSpatialReferenceChangedCallbackListener;

  private static native long nativeSetTimeExtentChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyGeoViewTimeExtentChangedCallback(long handle, long timeExtentChangedCallbackHandle);

  /**
   * Non-zero only while a time extent callback is registered.
   */
  private long mTimeExtentChangedCallbackHandle;

  private WeakReference<CoreTimeExtentChangedCallbackListener> mTimeExtentChangedCallbackListener;

  private static native long nativeSetViewpointChangedCallback(long handle, long weakGlobalReferenceHelper);

  private static native void nativeDestroyGeoViewViewpointChangedCallback(long handle, long viewpointChangedCallbackHandle);

  private long mViewpointChangedCallbackHandle;

  private WeakReference<CoreViewpointChangedCallbackListener> mViewpointChangedCallbackListener;

  /**
   * Starts false and is set once by disposeInner. It is never reset, so a disposed wrapper is not
   * cleaned up a second time.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
}
