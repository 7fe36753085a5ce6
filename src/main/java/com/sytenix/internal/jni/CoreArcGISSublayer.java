/*
 * Wraps one native sublayer handle so Java code can use it: each getter and setter passes mHandle
 * to a static native method, wraps any returned handle in its own Java type, and decodes returned
 * byte arrays as UTF-8 text. createFromHandle reads the native object type first and hands the
 * handle to the factory of the matching subclass. Four native events (done loading, load status
 * changed, request required, sub-layer content changed) are registered through one shared
 * weak-global-reference helper. They come back through the matching on... methods, which pass them
 * to a weakly held listener. disposeInner, reached from close, dispose or finalize, unregisters
 * those events, frees the helper and then the native object, and runs its body only once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import unnamed.ErrorReporter;

/**
 * Owns one native handle of a sublayer of a map image, tiled or subtype layer, released once by
 * close, dispose or the finalizer. createFromHandle builds the subclass that matches the native type.
 */
public class CoreArcGISSublayer implements Closeable, CoreInstanceId, CoreLayerContent, CoreLoadable, CorePopupSource {

  static {
    // A static initializer runs before any static native method of the class can be invoked, so
    // ArcGISEnvironment.initialize has always run before the first native call made here.
    ArcGISEnvironment.initialize();
  }

  /**
   * Changes from false to true only once, inside disposeInner. The compareAndSet there lets close
   * and the finalizer race without freeing anything twice.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native object pointer read through getHandle. Zero means there is no object, and it is zero
   * again once disposeInner has run.
   */
  protected long mHandle;

  /**
   * Stays zero until the first callback registration creates it. All four registrations then share
   * it, and only disposeInner frees it and resets it to zero.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Cache for getInstanceId. It is volatile so that a value stored by one thread is visible to
   * readers on other threads.
   */
  private volatile Long mInstanceId;
  /**
   * Each of the four events keeps a pair of fields: the native registration handle, which is zero
   * when nothing is registered, and a weak reference to the listener, so registering does not keep
   * the listener alive.
   */
  private long mDoneLoadingCallbackHandle;
  private java.lang.ref.WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
  private long mLoadStatusChangedCallbackHandle;
  private java.lang.ref.WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
  private long mRequestRequiredCallbackHandle;
  private java.lang.ref.WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
  private long mSubLayerContentChangedCallbackHandle;
  private java.lang.ref.WeakReference<CoreSubLayerContentChangedCallbackListener> mSubLayerContentChangedCallbackListener;

  /**
   * Leaves mHandle and every callback handle at zero. Instances are expected to come from the
   * factory methods, which attach the handle.
   */
  protected CoreArcGISSublayer() {}

  /**
   * Reads the native object type and builds the matching subclass wrapper, so callers get the
   * concrete type. A zero handle gives null; a type with no case below is reported and gives null.
   */
  public static CoreArcGISSublayer createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    // The type is read before any wrapper exists, so the handle goes to exactly one factory. For
    // example, a native type that maps to ARCGISTILEDSUBLAYER sends the handle to
    // CoreArcGISTiledSublayer, and the caller receives that subclass typed as CoreArcGISSublayer.
    CoreArcGISSublayerType objectType = CoreArcGISSublayerType.fromValue(nativeGetObjectType(handle));
    switch (objectType) {
      case ARCGISMAPIMAGESUBLAYER:
        return CoreArcGISMapImageSublayer.createCoreArcGISMapImageSublayerFromHandle(handle);
      case ARCGISTILEDSUBLAYER:
        return CoreArcGISTiledSublayer.createCoreArcGISTiledSublayerFromHandle(handle);
      case SUBTYPESUBLAYER:
        return CoreSubtypeSublayer.createCoreSubtypeSublayerFromHandle(handle);
      default:
        ErrorReporter.report(objectType);
        return null;
    }
  }

  /**
   * A new native copy of this sublayer, wrapped as the subclass that matches its type.
   */
  @Override
  public CoreArcGISSublayer clone() {
    // Going through createFromHandle means a clone of a map image sublayer comes back as a
    // CoreArcGISMapImageSublayer rather than as the base type. A zero from nativeClone makes clone
    // return null.
    return CoreArcGISSublayer.createFromHandle(nativeClone(getHandle()));
  }

  public String getDefinitionExpression() {
    // Native text arrives as a byte array and is decoded as UTF-8. A null array gives a null
    // String, not an empty one.
    byte[] bytes = nativeGetDefinitionExpression(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public long getId() {
    return nativeGetId(getHandle());
  }

  public boolean getLabelsEnabled() {
    return nativeGetLabelsEnabled(getHandle());
  }

  public CoreArcGISMapServiceSublayerInfo getMapServiceSublayerInfo() {
    return CoreArcGISMapServiceSublayerInfo.createCoreArcGISMapServiceSublayerInfoFromHandle(nativeGetMapServiceSublayerInfo(getHandle()));
  }

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public float getOpacity() {
    return nativeGetOpacity(getHandle());
  }

  public CoreRenderer getRenderer() {
    return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
  }

  public boolean getScaleSymbols() {
    return nativeGetScaleSymbols(getHandle());
  }

  public CoreVector getSublayers() {
    return CoreVector.createCoreVectorFromHandle(nativeGetSublayers(getHandle()));
  }

  @Override
  public CoreTask fetchLegendInfos() {
    return CoreTask.createCoreTaskFromHandle(nativeFetchLegendInfos(getHandle()));
  }

  @Override
  public boolean getCanChangeVisibility() {
    return nativeGetCanChangeVisibility(getHandle());
  }

  @Override
  public boolean getIsVisible() {
    return nativeGetIsVisible(getHandle());
  }

  @Override
  public void setIsVisible(boolean isVisible) {
    nativeSetIsVisible(getHandle(), isVisible);
  }

  @Override
  public String getName() {
    // Decoded the same way as the definition expression: UTF-8 bytes, and null stays null.
    byte[] bytes = nativeGetName(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  @Override
  public boolean getShowInLegend() {
    return nativeGetShowInLegend(getHandle());
  }

  @Override
  public void setShowInLegend(boolean showInLegend) {
    nativeSetShowInLegend(getHandle(), showInLegend);
  }

  @Override
  public CoreArrayObservable getSubLayerContents() {
    return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetSubLayerContents(getHandle()));
  }

  @Override
  public boolean isVisibleAtScale(double scale) {
    return nativeIsVisibleAtScale(getHandle(), scale);
  }

  @Override
  public CorePopupDefinition getPopupDefinition() {
    return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
  }

  @Override
  public void setPopupDefinition(CorePopupDefinition popupDefinition) {
    // A null definition is sent as handle 0. Only the handle crosses to native, and the Java
    // wrapper passed in is not stored in this object.
    nativeSetPopupDefinition(getHandle(), popupDefinition != null ? popupDefinition.getHandle() : 0);
  }

  @Override
  public boolean getIsPopupEnabled() {
    return nativeGetIsPopupEnabled(getHandle());
  }

  @Override
  public void setIsPopupEnabled(boolean isPopupEnabled) {
    nativeSetIsPopupEnabled(getHandle(), isPopupEnabled);
  }

  /**
   * Queries the native side only while the cache is empty.
   */
  @Override
  public Long getInstanceId() {
    // This is a null check followed by an assignment, with no lock. Two threads that both see null
    // each make the native call and each store the result they got.
    if (mInstanceId == null) {
      mInstanceId = Long.valueOf(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  @Override
  public void cancelLoad() {
    nativeCancelLoad(getHandle());
  }

  @Override
  public void load() {
    nativeLoad(getHandle());
  }

  @Override
  public void retryLoad() {
    nativeRetryLoad(getHandle());
  }

  @Override
  public CoreError getLoadError() {
    return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
  }

  @Override
  public CoreLoadStatus getLoadStatus() {
    // The native int becomes an enum through CoreLoadStatus.fromValue, the same conversion
    // onLoadStatusChanged applies to event values.
    return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
  }

  public CoreArcGISSublayerType getObjectType() {
    // Asked from native on every call, unlike the instance id, which is cached.
    return CoreArcGISSublayerType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * Any earlier registration is removed first, so there is at most one native registration. Passing
   * null only clears it. The listener is held weakly.
   */
  @Override
  public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
    // Setting the same listener again still unregisters the old native registration and then
    // registers it anew.
    disposeDoneLoadingCallback();
    if (listener != null) {
      mDoneLoadingCallbackListener = new java.lang.ref.WeakReference<CoreDoneLoadingCallbackListener>(listener);
      // The helper is created here only if no earlier registration of any of the four events made
      // it. After that, every registration reuses it.
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // The returned registration handle is the value disposeDoneLoadingCallback later hands back
      // to native to unregister.
      mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeDoneLoadingCallback() {
    // A zero handle means nothing is registered, so calling this twice, or before any
    // registration, does nothing.
    if (mDoneLoadingCallbackHandle != 0) {
      nativeDestroyArcGISSublayerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
      mDoneLoadingCallbackHandle = 0;
      // Clearing the weak reference as well means an event that arrives after this finds no
      // listener, and its argument is freed.
      mDoneLoadingCallbackListener = null;
    }
  }

  /**
   * Called from native. A live listener receives the event and owns the wrapped arguments;
   * otherwise the event is dropped and the arguments are freed.
   */
  public void onDoneLoading(long errorHandle) {
    // The argument is wrapped before the listener is looked up so the no-listener path can still
    // free it.
    final CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
    // The field is read once into a local, so a concurrent set or dispose that replaces it cannot
    // change the reference between the null check and the get.
    java.lang.ref.WeakReference<CoreDoneLoadingCallbackListener> listenerWeakRef = mDoneLoadingCallbackListener;
    final CoreDoneLoadingCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
    if (listener != null) {
      listener.doneLoading(error);
    } else if (error != null) {
      error.dispose();
    }
  }

  /**
   * Any earlier registration is removed first, so there is at most one native registration. Passing
   * null only clears it. The listener is held weakly.
   */
  @Override
  public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
    disposeLoadStatusChangedCallback();
    if (listener != null) {
      mLoadStatusChangedCallbackListener = new java.lang.ref.WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeLoadStatusChangedCallback() {
    if (mLoadStatusChangedCallbackHandle != 0) {
      nativeDestroyArcGISSublayerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
      mLoadStatusChangedCallbackHandle = 0;
      mLoadStatusChangedCallbackListener = null;
    }
  }

  /**
   * Called from native. A live listener receives the event;
   * otherwise the event is dropped.
   */
  public void onLoadStatusChanged(int loadStatus) {
    // Only an int and an enum are involved here, so nothing needs freeing when the listener is
    // gone or has been collected.
    java.lang.ref.WeakReference<CoreLoadStatusChangedCallbackListener> listenerWeakRef = mLoadStatusChangedCallbackListener;
    final CoreLoadStatusChangedCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
    if (listener != null) {
      listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
    }
  }

  /**
   * Any earlier registration is removed first, so there is at most one native registration. Passing
   * null only clears it. The listener is held weakly.
   */
  @Override
  public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
    disposeRequestRequiredCallback();
    if (listener != null) {
      mRequestRequiredCallbackListener = new java.lang.ref.WeakReference<CoreRequestRequiredCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeRequestRequiredCallback() {
    if (mRequestRequiredCallbackHandle != 0) {
      nativeDestroyArcGISSublayerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
      mRequestRequiredCallbackHandle = 0;
      mRequestRequiredCallbackListener = null;
    }
  }

  /**
   * Called from native. A live listener receives the event and owns the wrapped arguments;
   * otherwise the event is dropped and the arguments are freed.
   */
  public void onRequestRequired(long requestHandle) {
    // The argument is wrapped first for the same reason as in onDoneLoading. The null check before
    // dispose covers a factory result of null.
    final CoreRequest request = CoreRequest.createFromHandle(requestHandle);
    java.lang.ref.WeakReference<CoreRequestRequiredCallbackListener> listenerWeakRef = mRequestRequiredCallbackListener;
    final CoreRequestRequiredCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
    if (listener != null) {
      listener.requestRequired(request);
    } else if (request != null) {
      request.dispose();
    }
  }

  /**
   * Any earlier registration is removed first, so there is at most one native registration. Passing
   * null only clears it. The listener is held weakly.
   */
  @Override
  public void setSubLayerContentChangedCallback(CoreSubLayerContentChangedCallbackListener listener) {
    disposeSubLayerContentChangedCallback();
    if (listener != null) {
      mSubLayerContentChangedCallbackListener = new java.lang.ref.WeakReference<CoreSubLayerContentChangedCallbackListener>(listener);
      if (mWeakGlobalReferenceHelper == 0) {
        mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
      }
      // As with the other registrations, the native side receives only the shared helper, not this
      // object.
      mSubLayerContentChangedCallbackHandle = nativeSetSubLayerContentChangedCallback(mHandle, mWeakGlobalReferenceHelper);
    }
  }

  private void disposeSubLayerContentChangedCallback() {
    if (mSubLayerContentChangedCallbackHandle != 0) {
      nativeDestroyArcGISSublayerSubLayerContentChangedCallback(mHandle, mSubLayerContentChangedCallbackHandle);
      mSubLayerContentChangedCallbackHandle = 0;
      mSubLayerContentChangedCallbackListener = null;
    }
  }

  /**
   * Called from native. A live listener receives the event;
   * otherwise the event is dropped.
   */
  public void onSubLayerContentChanged() {
    // The event carries no argument, so a dropped event leaves nothing to free.
    java.lang.ref.WeakReference<CoreSubLayerContentChangedCallbackListener> listenerWeakRef = mSubLayerContentChangedCallbackListener;
    final CoreSubLayerContentChangedCallbackListener listener = (listenerWeakRef != null ? listenerWeakRef.get() : null);
    if (listener != null) {
      listener.subLayerContentChanged();
    }
  }

  /**
   * Returns the internal handle for a CoreArcGISSublayer JNI object.
   * @return the handle
   */
  public long getHandle() {
    // Returns zero after dispose, so any native call made through a disposed wrapper receives 0.
    return mHandle;
  }

  @Override
  public void close() {
    // close and dispose do the same thing, so try-with-resources frees the native object when the
    // block ends.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // After an explicit close, mDisposed is already true, so this frees nothing.
      disposeInner();
    } catch (Exception e) {
      // The exception is printed rather than rethrown. Either way, the finally block still calls
      // super.finalize.
      System.err.println("Error - exception thrown in finalizer of CoreArcGISSublayer.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Only the first caller frees anything. Callbacks are unregistered while mHandle is still live,
   * then the weak-reference helper, then the native object.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // Each of these four calls does nothing when its registration handle is zero, so sublayers
      // with no listeners pass straight through.
      disposeDoneLoadingCallback();
      disposeLoadStatusChangedCallback();
      disposeRequestRequiredCallback();
      disposeSubLayerContentChangedCallback();
      if (mWeakGlobalReferenceHelper != 0) {
        // Freed only after every registration that used it has been removed.
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (mHandle != 0) {
        nativeDestroy(mHandle);
      }
      // Assigned outside the if, so getHandle reads zero from here on in every case.
      mHandle = 0;
    }
  }

  /**
   * Every native method is static and takes the raw handle, so this Java object reaches native
   * code only through the weak-reference helper.
   */
  private static native void nativeCancelLoad(long handle);
  private static native long nativeClone(long handle);
  /**
   * nativeDestroy is the only public native method here, so code outside this class can free a
   * handle of this type without wrapping it.
   */
  public static native void nativeDestroy(long handle);
  private static native void nativeDestroyArcGISSublayerDoneLoadingCallback(long handle, long callbackHandle);
  private static native void nativeDestroyArcGISSublayerLoadStatusChangedCallback(long handle, long callbackHandle);
  private static native void nativeDestroyArcGISSublayerRequestRequiredCallback(long handle, long callbackHandle);
  private static native void nativeDestroyArcGISSublayerSubLayerContentChangedCallback(long handle, long callbackHandle);
  private static native long nativeFetchLegendInfos(long handle);
  private static native boolean nativeGetCanChangeVisibility(long handle);
  private static native byte[] nativeGetDefinitionExpression(long handle);
  private static native long nativeGetId(long handle);
  private static native long nativeGetInstanceId(long handle);
  private static native boolean nativeGetIsPopupEnabled(long handle);
  private static native boolean nativeGetIsVisible(long handle);
  private static native boolean nativeGetLabelsEnabled(long handle);
  private static native long nativeGetLoadError(long handle);
  private static native int nativeGetLoadStatus(long handle);
  private static native long nativeGetMapServiceSublayerInfo(long handle);
  private static native double nativeGetMaxScale(long handle);
  private static native double nativeGetMinScale(long handle);
  private static native byte[] nativeGetName(long handle);
  private static native int nativeGetObjectType(long handle);
  private static native float nativeGetOpacity(long handle);
  private static native long nativeGetPopupDefinition(long handle);
  private static native long nativeGetRenderer(long handle);
  private static native boolean nativeGetScaleSymbols(long handle);
  private static native boolean nativeGetShowInLegend(long handle);
  private static native long nativeGetSubLayerContents(long handle);
  private static native long nativeGetSublayers(long handle);
  private static native boolean nativeIsVisibleAtScale(long handle, double scale);
  private static native void nativeLoad(long handle);
  private static native void nativeRetryLoad(long handle);
  private static native long nativeSetDoneLoadingCallback(long handle, long weakReferenceHelper);
  private static native void nativeSetIsPopupEnabled(long handle, boolean isPopupEnabled);
  private static native void nativeSetIsVisible(long handle, boolean isVisible);
  private static native long nativeSetLoadStatusChangedCallback(long handle, long weakReferenceHelper);
  private static native void nativeSetPopupDefinition(long handle, long popupDefinition);
  private static native long nativeSetRequestRequiredCallback(long handle, long weakReferenceHelper);
  private static native void nativeSetShowInLegend(long handle, boolean showInLegend);
  private static native long nativeSetSubLayerContentChangedCallback(long handle, long weakReferenceHelper);
}
