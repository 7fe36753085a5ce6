/*
 * Wraps a native 2D map view behind the long handle kept by CoreGeoView: each getter or setter
 * passes that handle to a static native method, object results are wrapped through their types'
 * factories, and null object arguments go to native as 0. Viewpoint changes and geometry-editor
 * identify return a CoreTask around a native async handle instead of a result. Four native events
 * (scale, rotation, geometry editor changed, snap haptic) come back through the on* methods to
 * listeners held by weak reference, each registration tracked by its own callback handle.
 * Disposal, explicit or by finalizer, unregisters those callbacks once and then hands over to the
 * base class.
 */
package com.sytenix.internal.jni;

/**
 * The native 2D map view: a CoreGeoView that shows a map, with its own scale and rotation, location
 * display, geometry editor and magnifier.
 */
public class CoreMapView extends CoreGeoView {

  /**
   * Guards disposeInner so that unregistering runs at most once, even when both dispose and the
   * finalizer reach it or dispose is called from two threads; compareAndSet lets exactly one
   * caller through.
   */
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  /**
   * Each handle and listener pair below tracks one native event: the long is the registration
   * returned by the native set method, 0 meaning none, and the weak reference holds the Java
   * listener; the dispose helpers test the handle, not the reference, to decide whether to
   * unregister.
   */
  private long mScaleChangedCallbackHandle;
  private java.lang.ref.WeakReference<CoreScaleChangedCallbackListener> mScaleChangedCallbackListener;
  private long mRotationChangedCallbackHandle;
  private java.lang.ref.WeakReference<CoreRotationChangedCallbackListener> mRotationChangedCallbackListener;
  private long mGeometryEditorChangedCallbackHandle;
  private java.lang.ref.WeakReference<CoreGeometryEditorChangedCallbackListener> mGeometryEditorChangedCallbackListener;
  private long mGeometryEditorPerformSnapHapticCallbackHandle;
  private java.lang.ref.WeakReference<CoreGeometryEditorPerformSnapHapticCallbackListener> mGeometryEditorPerformSnapHapticCallbackListener;

  /**
   * Creates no native view itself; the factory below replaces whatever handle the base constructor
   * left, destroying it first if it is non-zero.
   */
  private CoreMapView() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreMapView createCoreMapViewFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreMapView object = new CoreMapView();
    // A native object made by the base constructor would otherwise be lost when the field is
    // overwritten, so it is destroyed before the given handle is adopted.
    if (object.mHandle != 0) {
      CoreGeoView.nativeDestroy(object.mHandle);
    }
    // From here the wrapper owns the handle, and dispose or the finalizer will unregister this
    // class's callbacks on it before the base class takes over.
    object.mHandle = handle;
    return object;
  }

  public CoreMapView(int width, int height, float devicePixelRatio, CorePulseThread renderPulseRate) {
    // renderPulseRate must not be null, since getValue is called on it without a check; the native
    // create returns the handle this wrapper then owns.
    mHandle = nativeCreate(width, height, devicePixelRatio, renderPulseRate.getValue());
  }

  public boolean areInsetsValidAfterResize() {
    return nativeAreInsetsValidAfterResize(getHandle());
  }

  public CoreBackgroundGrid getBackgroundGrid() {
    // The returned native handle is turned into a wrapper by that type's factory; the other
    // getters of object type follow the same pattern.
    return CoreBackgroundGrid.createCoreBackgroundGridFromHandle(nativeGetBackgroundGrid(getHandle()));
  }

  public void setBackgroundGrid(CoreBackgroundGrid backgroundGrid) {
    // Null goes to native as a zero handle; every wrapper-typed argument in this class is passed
    // this way, while enum arguments get no null check.
    nativeSetBackgroundGrid(getHandle(), backgroundGrid != null ? backgroundGrid.getHandle() : 0);
  }

  public CoreGeometryEditor getGeometryEditor() {
    return CoreGeometryEditor.createCoreGeometryEditorFromHandle(nativeGetGeometryEditor(getHandle()));
  }

  public void setGeometryEditor(CoreGeometryEditor geometryEditor) {
    nativeSetGeometryEditor(getHandle(), geometryEditor != null ? geometryEditor.getHandle() : 0);
  }

  public void hideMagnifier() {
    nativeHideMagnifier(getHandle());
  }

  public CoreTask identifyGeometryEditorAsync(double[] screenCoordinate, double tolerance) {
    // Returns at once with a task that delivers the identify result later; the coordinate array
    // and tolerance are passed through unchanged.
    return CoreTask.createCoreTaskFromHandle(nativeIdentifyGeometryEditorAsync(getHandle(), screenCoordinate, tolerance));
  }

  public void interactionDrag(double x, double y) {
    // The interaction methods forward gesture values straight to the native view, with no checks
    // and no state kept on the Java side.
    nativeInteractionDrag(getHandle(), x, y);
  }

  public void interactionFlingAnimated(double velocityX, double velocityY) {
    nativeInteractionFlingAnimated(getHandle(), velocityX, velocityY);
  }

  public void interactionRotate(double angle, double[] screenMidpoint) {
    // The midpoint array is handed to native code as is; Java neither copies nor checks its
    // length.
    nativeInteractionRotate(getHandle(), angle, screenMidpoint);
  }

  public boolean interactionUseLocationDisplayAnchor() {
    return nativeInteractionUseLocationDisplayAnchor(getHandle());
  }

  public void interactionZoomToScale(double scale, double[] focusPoint) {
    nativeInteractionZoomToScale(getHandle(), scale, focusPoint);
  }

  public CoreLocationDisplay getLocationDisplay() {
    return CoreLocationDisplay.createCoreLocationDisplayFromHandle(nativeGetLocationDisplay(getHandle()));
  }

  public void setLocationDisplay(CoreLocationDisplay locationDisplay) {
    nativeSetLocationDisplay(getHandle(), locationDisplay != null ? locationDisplay.getHandle() : 0);
  }

  public double[] locationToScreen(CorePoint location) {
    // The screen position comes back as a double array built by native code; a null location is
    // sent as 0.
    return nativeLocationToScreen(getHandle(), location != null ? location.getHandle() : 0);
  }

  public CoreMap getMap() {
    return CoreMap.createCoreMapFromHandle(nativeGetMap(getHandle()));
  }

  public void setMap(CoreMap map) {
    nativeSetMap(getHandle(), map != null ? map.getHandle() : 0);
  }

  public double getRotation() {
    return nativeGetRotation(getHandle());
  }

  public double getScale() {
    return nativeGetScale(getHandle());
  }

  public CorePoint screenToLocation(double[] screenCoordinate) {
    // The inverse of locationToScreen: a screen array goes in and a native point handle comes back
    // wrapped.
    return CorePoint.createCorePointFromHandle(nativeScreenToLocation(getHandle(), screenCoordinate));
  }

  public void setAllowMagnifierToPanMap(boolean allowMagnifierToPanMap) {
    nativeSetAllowMagnifierToPanMap(getHandle(), allowMagnifierToPanMap);
  }

  public void setMagnifierEnabled(boolean magnifierEnabled) {
    nativeSetMagnifierEnabled(getHandle(), magnifierEnabled);
  }

  public void setMagnifierImages(CoreImage mask, CoreImage image) {
    nativeSetMagnifierImages(getHandle(), mask != null ? mask.getHandle() : 0, image != null ? image.getHandle() : 0);
  }

  public CoreTask setViewpointCenterAsync(CorePoint center) {
    // Each viewpoint setter starts the change on the native side and returns immediately with a
    // CoreTask that tracks it, rather than blocking until the view has moved.
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointCenterAsync(getHandle(), center != null ? center.getHandle() : 0));
  }

  public CoreTask setViewpointCenterWithScaleAsync(CorePoint center, double scale) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointCenterWithScaleAsync(getHandle(), center != null ? center.getHandle() : 0, scale));
  }

  public CoreTask setViewpointGeometryAsync(CoreGeometry boundingGeometry) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointGeometryAsync(getHandle(), boundingGeometry != null ? boundingGeometry.getHandle() : 0));
  }

  public CoreTask setViewpointGeometryWithPaddingAsync(CoreGeometry boundingGeometry, double paddingInDips) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointGeometryWithPaddingAsync(getHandle(), boundingGeometry != null ? boundingGeometry.getHandle() : 0, paddingInDips));
  }

  public CoreTask setViewpointRotationAsync(double angleDegrees) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointRotationAsync(getHandle(), angleDegrees));
  }

  public CoreTask setViewpointScaleAsync(double scale) {
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointScaleAsync(getHandle(), scale));
  }

  public CoreTask setViewpointWithDurationAndCurveAsync(CoreViewpoint viewpoint, float durationSeconds, CoreAnimationCurve curve) {
    // curve must not be null because getValue is called on it directly, unlike viewpoint, which
    // falls back to 0.
    return CoreTask.createCoreTaskFromHandle(nativeSetViewpointWithDurationAndCurveAsync(getHandle(), viewpoint != null ? viewpoint.getHandle() : 0, durationSeconds, curve.getValue()));
  }

  public boolean showMagnifierWithOffsetAt(double[] screenCoordinate) {
    return nativeShowMagnifierWithOffsetAt(getHandle(), screenCoordinate);
  }

  public double getUnitsPerDIP() {
    return nativeGetUnitsPerDIP(getHandle());
  }

  public CoreInsets getViewInsets() {
    return CoreInsets.createCoreInsetsFromHandle(nativeGetViewInsets(getHandle()));
  }

  public void setViewInsets(CoreInsets viewInsets) {
    nativeSetViewInsets(getHandle(), viewInsets != null ? viewInsets.getHandle() : 0);
  }

  public CorePolygon getVisibleArea() {
    return CorePolygon.createCorePolygonFromHandle(nativeGetVisibleArea(getHandle()));
  }

  public CoreWrapAroundMode getWrapAroundMode() {
    // The native int is mapped back through fromValue, and the setter sends getValue, so both
    // sides must agree on the enum's numbers.
    return CoreWrapAroundMode.fromValue(nativeGetWrapAroundMode(getHandle()));
  }

  public void setWrapAroundMode(CoreWrapAroundMode wrapAroundMode) {
    nativeSetWrapAroundMode(getHandle(), wrapAroundMode.getValue());
  }

  /**
   * Any earlier registration is removed first, so there is at most one native registration. Passing
   * null only clears it. The listener is held weakly.
   */
  public void setScaleChangedCallback(CoreScaleChangedCallbackListener listener) {
    // Unregistering first keeps the previous native registration from being left behind when a
    // listener is replaced, and makes a null argument act as a plain removal.
    disposeScaleChangedCallback();
    if (listener != null) {
      mScaleChangedCallbackListener = new java.lang.ref.WeakReference<CoreScaleChangedCallbackListener>(listener);
      // The weak global reference helper is created on the first registration and reused by later
      // ones, including those made by the other three set methods, since they test the same field.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned registration handle is what disposeScaleChangedCallback later hands back to
      // native to remove this registration.
      mScaleChangedCallbackHandle = nativeSetScaleChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeScaleChangedCallback() {
    // Zero means nothing is registered, so calling this twice, or before any registration, does
    // nothing.
    if (mScaleChangedCallbackHandle != 0) {
      nativeDestroyMapViewScaleChangedCallback(mHandle, mScaleChangedCallbackHandle);
      mScaleChangedCallbackHandle = 0;
      // The listener is cleared along with the handle so that a late native event finds null and
      // is dropped.
      mScaleChangedCallbackListener = null;
    }
  }

  /**
   * Called from native. A live listener receives the event;
   * otherwise the event is dropped.
   */
  public void onScaleChanged() {
    // The field is copied to a local first, so a set or dispose on another thread that nulls it
    // between the check and the get cannot cause a NullPointerException.
    java.lang.ref.WeakReference<CoreScaleChangedCallbackListener> listenerWeakRef = mScaleChangedCallbackListener;
    // get returns null once the listener has been garbage-collected, since only a weak reference
    // is held; the event is then ignored, but the native registration stays until replaced or
    // disposed.
    final CoreScaleChangedCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
    if (listener != null) {
      listener.scaleChanged();
    }
  }

  /**
   * Any earlier registration is removed first, so there is at most one native registration. Passing
   * null only clears it. The listener is held weakly.
   */
  public void setRotationChangedCallback(CoreRotationChangedCallbackListener listener) {
    // Same replace-then-register sequence as the scale callback, with its own handle and listener
    // fields.
    disposeRotationChangedCallback();
    if (listener != null) {
      mRotationChangedCallbackListener = new java.lang.ref.WeakReference<CoreRotationChangedCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRotationChangedCallbackHandle = nativeSetRotationChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeRotationChangedCallback() {
    if (mRotationChangedCallbackHandle != 0) {
      nativeDestroyMapViewRotationChangedCallback(mHandle, mRotationChangedCallbackHandle);
      mRotationChangedCallbackHandle = 0;
      mRotationChangedCallbackListener = null;
    }
  }

  /**
   * Called from native. A live listener receives the event;
   * otherwise the event is dropped.
   */
  public void onRotationChanged() {
    java.lang.ref.WeakReference<CoreRotationChangedCallbackListener> listenerWeakRef = mRotationChangedCallbackListener;
    final CoreRotationChangedCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
    if (listener != null) {
      listener.rotationChanged();
    }
  }

  /**
   * Any earlier registration is removed first, so there is at most one native registration. Passing
   * null only clears it. The listener is held weakly.
   */
  public void setGeometryEditorChangedCallback(CoreGeometryEditorChangedCallbackListener listener) {
    // Same sequence again; this registration is independent of the other three.
    disposeGeometryEditorChangedCallback();
    if (listener != null) {
      mGeometryEditorChangedCallbackListener = new java.lang.ref.WeakReference<CoreGeometryEditorChangedCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mGeometryEditorChangedCallbackHandle = nativeSetGeometryEditorChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeGeometryEditorChangedCallback() {
    if (mGeometryEditorChangedCallbackHandle != 0) {
      nativeDestroyMapViewGeometryEditorChangedCallback(mHandle, mGeometryEditorChangedCallbackHandle);
      mGeometryEditorChangedCallbackHandle = 0;
      mGeometryEditorChangedCallbackListener = null;
    }
  }

  /**
   * Called from native. A live listener receives the event;
   * otherwise the event is dropped.
   */
  public void onGeometryEditorChanged() {
    java.lang.ref.WeakReference<CoreGeometryEditorChangedCallbackListener> listenerWeakRef = mGeometryEditorChangedCallbackListener;
    final CoreGeometryEditorChangedCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
    if (listener != null) {
      listener.geometryEditorChanged();
    }
  }

  /**
   * Any earlier registration is removed first, so there is at most one native registration. Passing
   * null only clears it. The listener is held weakly.
   */
  public void setGeometryEditorPerformSnapHapticCallback(CoreGeometryEditorPerformSnapHapticCallbackListener listener) {
    // Same sequence; the matching event below is the one that carries a value.
    disposeGeometryEditorPerformSnapHapticCallback();
    if (listener != null) {
      mGeometryEditorPerformSnapHapticCallbackListener = new java.lang.ref.WeakReference<CoreGeometryEditorPerformSnapHapticCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mGeometryEditorPerformSnapHapticCallbackHandle = nativeSetGeometryEditorPerformSnapHapticCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeGeometryEditorPerformSnapHapticCallback() {
    if (mGeometryEditorPerformSnapHapticCallbackHandle != 0) {
      nativeDestroyMapViewGeometryEditorPerformSnapHapticCallback(mHandle, mGeometryEditorPerformSnapHapticCallbackHandle);
      mGeometryEditorPerformSnapHapticCallbackHandle = 0;
      mGeometryEditorPerformSnapHapticCallbackListener = null;
    }
  }

  /**
   * Called from native. A live listener receives the event;
   * otherwise the event is dropped.
   */
  public void onGeometryEditorPerformSnapHaptic(int snapState) {
    java.lang.ref.WeakReference<CoreGeometryEditorPerformSnapHapticCallbackListener> listenerWeakRef = mGeometryEditorPerformSnapHapticCallbackListener;
    final CoreGeometryEditorPerformSnapHapticCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
    if (listener != null) {
      // The native int snap state is converted to CoreSnapState before the listener sees it; the
      // other three events carry no arguments.
      listener.geometryEditorPerformSnapHaptic(CoreSnapState.fromValue(snapState));
    }
  }

  /**
   * Only the first caller unregisters this class's callbacks, while the handle is still live; the
   * base class frees the handle.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // Each helper needs the native view still alive to unregister, so all four run before
      // super.dispose.
      disposeScaleChangedCallback();
      disposeRotationChangedCallback();
      disposeGeometryEditorChangedCallback();
      disposeGeometryEditorPerformSnapHapticCallback();
    }
  }

  @Override
  public void dispose() {
    try {
      // The finally block makes sure the base class still disposes even if unregistering a
      // callback throws.
      disposeInner();
    } finally {
      super.dispose();
    }
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreMapView.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * The native methods are static and take the view handle explicitly; those returning long give a
   * native handle that the Java methods above wrap.
   */
  private static native boolean nativeAreInsetsValidAfterResize(long handle);
  /**
   * renderPulseRate arrives here as the enum's int value.
   */
  private static native long nativeCreate(int width, int height, float devicePixelRatio, int renderPulseRate);
  /**
   * Each destroy method takes the view handle plus the registration handle from its set method,
   * which is why unregistering must happen while the view is still alive.
   */
  private static native void nativeDestroyMapViewGeometryEditorChangedCallback(long handle, long callbackHandle);
  private static native void nativeDestroyMapViewGeometryEditorPerformSnapHapticCallback(long handle, long callbackHandle);
  private static native void nativeDestroyMapViewRotationChangedCallback(long handle, long callbackHandle);
  private static native void nativeDestroyMapViewScaleChangedCallback(long handle, long callbackHandle);
  private static native long nativeGetBackgroundGrid(long handle);
  private static native long nativeGetGeometryEditor(long handle);
  private static native long nativeGetLocationDisplay(long handle);
  private static native long nativeGetMap(long handle);
  private static native double nativeGetRotation(long handle);
  private static native double nativeGetScale(long handle);
  private static native double nativeGetUnitsPerDIP(long handle);
  private static native long nativeGetViewInsets(long handle);
  private static native long nativeGetVisibleArea(long handle);
  private static native int nativeGetWrapAroundMode(long handle);
  private static native void nativeHideMagnifier(long handle);
  private static native long nativeIdentifyGeometryEditorAsync(long handle, double[] screenCoordinate, double tolerance);
  private static native void nativeInteractionDrag(long handle, double x, double y);
  private static native void nativeInteractionFlingAnimated(long handle, double velocityX, double velocityY);
  private static native void nativeInteractionRotate(long handle, double angle, double[] screenMidpoint);
  private static native boolean nativeInteractionUseLocationDisplayAnchor(long handle);
  private static native void nativeInteractionZoomToScale(long handle, double scale, double[] focusPoint);
  private static native double[] nativeLocationToScreen(long handle, long location);
  private static native long nativeScreenToLocation(long handle, double[] screenCoordinate);
  private static native void nativeSetAllowMagnifierToPanMap(long handle, boolean allowMagnifierToPanMap);
  private static native void nativeSetBackgroundGrid(long handle, long backgroundGrid);
  private static native void nativeSetGeometryEditor(long handle, long geometryEditor);
  private static native long nativeSetGeometryEditorChangedCallback(long handle, long weakReferenceHelper);
  private static native long nativeSetGeometryEditorPerformSnapHapticCallback(long handle, long weakReferenceHelper);
  private static native void nativeSetLocationDisplay(long handle, long locationDisplay);
  private static native void nativeSetMagnifierEnabled(long handle, boolean magnifierEnabled);
  private static native void nativeSetMagnifierImages(long handle, long mask, long image);
  private static native void nativeSetMap(long handle, long map);
  private static native long nativeSetRotationChangedCallback(long handle, long weakReferenceHelper);
  private static native long nativeSetScaleChangedCallback(long handle, long weakReferenceHelper);
  private static native void nativeSetViewInsets(long handle, long viewInsets);
  private static native long nativeSetViewpointCenterAsync(long handle, long center);
  private static native long nativeSetViewpointCenterWithScaleAsync(long handle, long center, double scale);
  private static native long nativeSetViewpointGeometryAsync(long handle, long boundingGeometry);
  private static native long nativeSetViewpointGeometryWithPaddingAsync(long handle, long boundingGeometry, double paddingInDips);
  private static native long nativeSetViewpointRotationAsync(long handle, double angleDegrees);
  private static native long nativeSetViewpointScaleAsync(long handle, double scale);
  private static native long nativeSetViewpointWithDurationAndCurveAsync(long handle, long viewpoint, float durationSeconds, int curve);
  private static native void nativeSetWrapAroundMode(long handle, int wrapAroundMode);
  private static native boolean nativeShowMagnifierWithOffsetAt(long handle, double[] screenCoordinate);
}
