package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Adds a key-portal-created callback to CoreServiceImageTiledLayer. mHandle and the weak global
 * reference helper are inherited, and super.dispose frees the native layer.
 */
public class CoreBingMapsLayer extends CoreServiceImageTiledLayer {
  /**
   * Separate from any flag in the base class; it guards only this class's callback disposal.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  private long mKeyPortalCreatedCallbackHandle;

  private WeakReference<CorePortalCreatedCallbackListener> mKeyPortalCreatedCallbackListener;

  /**
   * Initializes a new instance of CoreBingMapsLayer
   *
   * @param portal Bing Maps Portal
   * @param style Bing Maps Layer style
   */
  public CoreBingMapsLayer(CorePortal portal, CoreBingMapsLayerStyle style) {
      // style must not be null because getValue is called on it. A null portal becomes handle 0.
      mHandle = nativeCreateWithPortal(portal != null ? portal.getHandle() : 0, style.getValue());
  }

  /**
   * Constructs an instance of CoreBingMapsLayer from native handle
   */
  public static CoreBingMapsLayer createCoreBingMapsLayerFromHandle(long handle) {
    if (handle != 0) {
      CoreBingMapsLayer self = new CoreBingMapsLayer();
      long oldHandle = self.mHandle;
      if (oldHandle != 0) {
        // The native object is released through CoreLayer.nativeDestroy; this class declares no
        // destroy of its own.
        CoreLayer.nativeDestroy(oldHandle);
      }
      self.mHandle = handle;
      return self;
    }

    return null;
  }

  /**
   * Disposes (deletes) the native callback referenced by mKeyPortalCreatedCallbackHandle.
   * The native peer of this object will no longer invoke the callback but the
   * object can still be used.
   */
  private void disposeKeyPortalCreatedCallback() {
    if (mKeyPortalCreatedCallbackHandle != 0) {
      nativeDestroyBingMapsLayerKeyPortalCreatedCallback(mHandle, mKeyPortalCreatedCallbackHandle);
      mKeyPortalCreatedCallbackHandle = 0;
      mKeyPortalCreatedCallbackListener = null;
    }
  }

  /**
   * Disposes (deletes) all the native callbacks.
   * The native peer of this object will no longer invoke any callbacks but the
   * object can still be used.
   */
  private void disposeCallbacks() {
    disposeKeyPortalCreatedCallback();
  }

  /**
   * Disposes the callbacks of this layer.
   */
  private void disposeInner() {
    // Only the callback is released here; the native layer is freed by super.dispose.
    if(mDisposed.compareAndSet(false, true)) {
      disposeCallbacks();
    }
  }

  /**
   * Disposes the underlying native object.
   */
  @Override
  public void dispose() {
    try {
      // The finally block makes the base class release its resources even if disposing the
      // callback throws.
      disposeInner();
    } finally {
      super.dispose();
    }
  }

  /**
   * Cleans up the underlying native resources.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreBingMapsLayer.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Gets the culture of the layer.
   */
  public String getCulture() {
    byte[] cultureBytes = nativeGetCulture(getHandle());
    // Native returns UTF-8 bytes; a null array stays null.
    return cultureBytes != null ? new String(cultureBytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Gets the Bing Maps Key needed for accessing online services.
   */
  public String getKey() {
    byte[] keyBytes = nativeGetKey(getHandle());
    return keyBytes != null ? new String(keyBytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Gets the Portal for this layer.
   */
  public CorePortal getPortal() {
    long resultHandle = nativeGetPortal(getHandle());
    return CorePortal.createCorePortalFromHandle(resultHandle);
  }

  /**
   * Gets the style of Bing Maps layer.
   */
  public CoreBingMapsLayerStyle getStyle() {
    return CoreBingMapsLayerStyle.fromValue(nativeGetStyle(getHandle()));
  }

  /**
   * This method is the callback method that gets called from native when it is time
   * to keyPortalCreated.
   */
  public void onKeyPortalCreated(long portalHandle) {
    // Wrapped before the listener lookup, so that when no listener is alive the portal is disposed
    // here instead of left unreleased.
    CorePortal bingKeyLookupPortal = CorePortal.createCorePortalFromHandle(portalHandle);
    CorePortalCreatedCallbackListener listener =
      mKeyPortalCreatedCallbackListener != null ? mKeyPortalCreatedCallbackListener.get() : null;

    if (listener != null) {
      listener.portalCreated(bingKeyLookupPortal);
    } else {
      if(bingKeyLookupPortal != null) {
        bingKeyLookupPortal.dispose();
      }
    }
  }

  /**
   * Sets the culture of the layer.
   */
  public void setCulture(String cultureNullable) {
    nativeSetCulture(getHandle(), cultureNullable);
  }

  /**
   * Sets the Bing Maps Key needed for accessing online services.
   */
  public void setKey(String bingKey) {
    nativeSetKey(getHandle(), bingKey);
  }

  public void setKeyPortalCreatedCallback(CorePortalCreatedCallbackListener listener) {
    disposeKeyPortalCreatedCallback();
    if (listener != null) {
      mKeyPortalCreatedCallbackListener = new WeakReference<>(listener);
      // The helper field is inherited. It is created on the first registration that finds it 0 and
      // reused after that.
      long weakReferenceHelper = mWeakGlobalReferenceHelper;
      if(weakReferenceHelper == 0) {
        weakReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakReferenceHelper;
      }

      mKeyPortalCreatedCallbackHandle = nativeSetKeyPortalCreatedCallback(mHandle, weakReferenceHelper);
    }
  }

  /**
   * Initializes a new instance of CoreBingMapsLayer
   *
   * @param key Bing Maps Key used to initialize the layer
   * @param style Bing Maps Layer style
   */
  public CoreBingMapsLayer(String key, CoreBingMapsLayerStyle style) {
      // style must not be null here either, since getValue is called on it.
      mHandle = nativeCreateWithBingMapsKey(key, style.getValue());
  }

  private CoreBingMapsLayer() { }

  private static native long nativeCreateWithBingMapsKey(String bingMapsKey, int style);

  private static native long nativeCreateWithPortal(long portal, int style);

  private static native void nativeDestroyBingMapsLayerKeyPortalCreatedCallback(long bingMapsLayer, long callback);

  private static native byte[] nativeGetCulture(long bingMapsLayer);

  private static native byte[] nativeGetKey(long bingMapsLayer);

  private static native long nativeGetPortal(long bingMapsLayer);

  private static native int nativeGetStyle(long bingMapsLayer);

  private static native void nativeSetCulture(long bingMapsLayer, String culture);

  private static native void nativeSetKey(long layer, String bingKey);

  private static native long nativeSetKeyPortalCreatedCallback(long bingMapsLayer, long weakReferenceHelper);

}
