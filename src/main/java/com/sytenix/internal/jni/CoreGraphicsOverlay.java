/*
 * Wraps a native graphics overlay behind a long handle, and every getter and setter forwards to a
 * static native method that takes that handle first. Object arguments cross as their own handles,
 * with null sent as 0. Object results come back as handles that the target class's factory wraps
 * again, so each getter call returns a fresh wrapper. Enums travel as int codes through getValue
 * and fromValue, and strings come back as UTF-8 bytes. Dispose, close and finalization share one
 * flag, so the native object is destroyed at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGraphicsOverlay implements Closeable, CoreInstanceId, CorePopupSource, CoreSnapSource {
  public long getHandle() { return mHandle; }
  /**
   * Address of the native overlay that every native call receives; dispose_internal resets it to
   * 0, and after that calls pass 0 to native code.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  @Override
  public Long getInstanceId() {
    // The id is fetched from native code on the first call and cached in the volatile field, so
    // later calls return the same Long without crossing into native code.
    if ( mInstanceId == null ) mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    return mInstanceId;
  }
  private volatile Long mInstanceId;

  /**
   * This overloads Object.equals rather than overriding it, so collections and equals(Object)
   * calls keep identity comparison; here the decision is left to native code, with a null argument
   * sent as handle 0.
   */
  public boolean equals(CoreGraphicsOverlay other) {
    return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
  }

  public boolean getIsVisible() {
    return nativeGetIsVisible(getHandle());
  }

  public void setIsVisible(boolean isVisible) {
    nativeSetIsVisible(getHandle(), isVisible);
  }

  public CoreArray getSelectedGraphics() {
    return CoreArray.createFromHandle(nativeGetSelectedGraphics(getHandle()));
  }

  public CoreEnvelope getExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
  }

  /**
   * Selection changes take the whole vector as one handle, as selectGraphics does; a null vector
   * is sent as 0.
   */
  public void unselectGraphics(CoreVector gr) {
    nativeUnselectGraphics(getHandle(), gr != null ? gr.getHandle() : 0);
  }

  public void setOpacity(float opacity) {
    nativeSetOpacity(getHandle(), opacity);
  }

  public void clearSelection() {
    nativeClearSelection(getHandle());
  }

  public void setScaleSymbols(boolean scaleSymbols) {
    nativeSetScaleSymbols(getHandle(), scaleSymbols);
  }

  public boolean getScaleSymbols() {
    return nativeGetScaleSymbols(getHandle());
  }

  /**
   * Sends the enum's int code (DYNAMIC 0, STATIC 1). Unlike the object setters there is no null
   * mapping, so a null mode throws NullPointerException before reaching native code.
   */
  public void setRenderingMode(CoreGraphicsRenderingMode renderingMode) {
    nativeSetRenderingMode(getHandle(), renderingMode.getValue());
  }

  public CoreGraphicsRenderingMode getRenderingMode() {
    // Native code returns an integer code. A code with no matching constant goes to
    // ErrorReporter.throwUnsupported inside fromValue.
    return CoreGraphicsRenderingMode.fromValue(nativeGetRenderingMode(getHandle()));
  }

  public void setRenderer(CoreRenderer renderer) {
    nativeSetRenderer(getHandle(), renderer != null ? renderer.getHandle() : 0);
  }

  public CoreRenderer getRenderer() {
    return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
  }

  public void setLabelDefinitions(CoreVector labelDefs) {
    nativeSetLabelDefinitions(getHandle(), labelDefs != null ? labelDefs.getHandle() : 0);
  }

  public void setMaxScale(double maxScale) {
    nativeSetMaxScale(getHandle(), maxScale);
  }

  public void setMinScale(double minScale) {
    nativeSetMinScale(getHandle(), minScale);
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public void setSceneProperties(CoreLayerSceneProperties sceneProperties) {
    nativeSetSceneProperties(getHandle(), sceneProperties != null ? sceneProperties.getHandle() : 0);
  }

  /**
   * Hands the vector's handle to native code, with null sent as 0. getGraphics does not return
   * this same Java object; it wraps whatever handle native code gives back.
   */
  public void setGraphics(CoreVector gr) {
    nativeSetGraphics(getHandle(), gr != null ? gr.getHandle() : 0);
  }

  public boolean getLabelsEnabled() {
    return nativeGetLabelsEnabled(getHandle());
  }

  public void setFeatureReduction(CoreFeatureReduction featureReduction) {
    nativeSetFeatureReduction(getHandle(), featureReduction != null ? featureReduction.getHandle() : 0);
  }

  public CoreLayerSceneProperties getSceneProperties() {
    return CoreLayerSceneProperties.createCoreLayerScenePropertiesFromHandle(nativeGetSceneProperties(getHandle()));
  }

  public void setIsPopupEnabled(boolean isPopupEnabled) {
    nativeSetIsPopupEnabled(getHandle(), isPopupEnabled);
  }

  @Override
  public CorePopupDefinition getPopupDefinition() {
    return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
  }

  @Override
  public void setPopupDefinition(CorePopupDefinition popupDefinition) {
    nativeSetPopupDefinition(getHandle(), popupDefinition != null ? popupDefinition.getHandle() : 0);
  }

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  public CoreFeatureReduction getFeatureReduction() {
    return CoreFeatureReduction.createFromHandle(nativeGetFeatureReduction(getHandle()));
  }

  public void setId(String id) {
    nativeSetId(getHandle(), id);
  }

  public String getId() {
    // Native code returns the id as UTF-8 bytes rather than a String, and a null array yields
    // null; setId passes the Java String straight through.
    byte[] bytes = nativeGetId(getHandle());
    if ( bytes != null ) return new String(bytes, StandardCharsets.UTF_8);
    return null;
  }

  public float getOpacity() {
    return nativeGetOpacity(getHandle());
  }

  public CoreColor getSelectionColor() {
    return CoreColor.createFromHandle(nativeGetSelectionColor(getHandle()));
  }

  public void setSelectionColor(CoreColor selectionColor) {
    nativeSetSelectionColor(getHandle(), selectionColor != null ? selectionColor.getHandle() : 0);
  }

  /**
   * Static, so it needs no overlay: the JSON text goes directly to native code, and the returned
   * handle is wrapped by CoreTask's factory.
   */
  public static CoreTask graphicQueryResult(String queryResultJSON) {
    return CoreTask.createCoreTaskFromHandle(nativeGraphicQueryResult(queryResultJSON));
  }

  public void setLabelsEnabled(boolean labelsEnabled) {
    nativeSetLabelsEnabled(getHandle(), labelsEnabled);
  }

  public CoreVector getGraphics() {
    return CoreVector.createCoreVectorFromHandle(nativeGetGraphics(getHandle()));
  }

  public boolean getIsPopupEnabled() {
    return nativeGetIsPopupEnabled(getHandle());
  }

  public void selectGraphics(CoreVector gr) {
    nativeSelectGraphics(getHandle(), gr != null ? gr.getHandle() : 0);
  }

  public CoreVector getLabelDefinitions() {
    return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(getHandle()));
  }

  /**
   * Handle 0 yields null. Otherwise the returned wrapper owns the handle and destroys it when
   * disposed, closed or finalized, so adopting one handle in two wrappers would destroy it twice.
   */
  public static CoreGraphicsOverlay createCoreGraphicsOverlayFromHandle(long handle) {
    if ( handle == 0 ) return null;
    CoreGraphicsOverlay result = new CoreGraphicsOverlay();
    // the constructor creates its own native object; release it before adopting the given handle
    if ( result.mHandle != 0 ) nativeDestroy(result.mHandle);
    result.mHandle = handle;
    return result;
  }

  /**
   * dispose and close both end in dispose_internal, so calling either one, both, or either
   * repeatedly destroys the native object only once.
   */
  public void dispose() {
    dispose_internal();
  }

  public void close() {
    dispose();
  }

  /**
   * Releases the native object if dispose or close never ran. Any Exception is printed to standard
   * error instead of escaping the finalizer, and the finally block runs super.finalize in every
   * case.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      dispose_internal();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreGraphicsOverlay.\n"+e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreGraphicsOverlay() {
    mHandle = nativeCreate();
  }

  private void dispose_internal() {
    // compareAndSet flips the flag atomically, so when dispose, close and the finalizer race,
    // exactly one caller proceeds and the rest return at once.
    if ( !mDisposed.compareAndSet(false, true) ) return;
    if ( getHandle() != 0) nativeDestroy(getHandle());
    // Clearing the handle makes later calls send 0 to native code instead of the destroyed
    // address.
    mHandle = 0;
  }

  /**
   * Starts false and is set true once, by the first dispose_internal call; it is never reset, so a
   * disposed wrapper stays disposed.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs when the class is initialized, which the JVM does before the first constructor or
    // static method call, so the environment's initialize call precedes every native method here.
    ArcGISEnvironment.initialize();
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(long nativeHandle);

  private static native void nativeSetLabelDefinitions(long nativeHandle, long labelDefs);

  private static native void nativeSetFeatureReduction(long nativeHandle, long featureReduction);

  private static native void nativeSelectGraphics(long nativeHandle, long gr);

  private static native long nativeGetSelectedGraphics(long nativeHandle);

  private static native void nativeSetRenderer(long nativeHandle, long renderer);

  private static native void nativeSetScaleSymbols(long nativeHandle, boolean scaleSymbols);

  private static native void nativeUnselectGraphics(long nativeHandle, long gr);

  private static native long nativeGetExtent(long nativeHandle);

  private static native void nativeSetLabelsEnabled(long nativeHandle, boolean labelsEnabled);

  private static native long nativeGetSelectionColor(long nativeHandle);

  private static native long nativeGetSceneProperties(long nativeHandle);

  private static native boolean nativeEquals(long nativeHandle, long other);

  private static native long nativeGetPopupDefinition(long nativeHandle);

  private static native void nativeSetPopupDefinition(long nativeHandle, long popupDefinition);

  private static native long nativeGetGraphics(long nativeHandle);

  private static native void nativeSetSelectionColor(long nativeHandle, long selectionColor);

  private static native long nativeGetInstanceId(long nativeHandle);

  private static native void nativeSetRenderingMode(long nativeHandle, int renderingMode);

  private static native boolean nativeGetIsVisible(long nativeHandle);

  private static native void nativeSetGraphics(long nativeHandle, long gr);

  private static native double nativeGetMinScale(long nativeHandle);

  private static native long nativeGetLabelDefinitions(long nativeHandle);

  private static native void nativeClearSelection(long nativeHandle);

  private static native void nativeSetIsVisible(long nativeHandle, boolean isVisible);

  private static native byte[] nativeGetId(long nativeHandle);

  private static native double nativeGetMaxScale(long nativeHandle);

  private static native float nativeGetOpacity(long nativeHandle);

  private static native long nativeGraphicQueryResult(String queryResultJSON);

  private static native void nativeSetSceneProperties(long nativeHandle, long sceneProperties);

  private static native boolean nativeGetIsPopupEnabled(long nativeHandle);

  private static native void nativeSetId(long nativeHandle, String id);

  private static native void nativeSetMinScale(long nativeHandle, double minScale);

  private static native void nativeSetOpacity(long nativeHandle, float opacity);

  private static native void nativeSetMaxScale(long nativeHandle, double maxScale);

  private static native int nativeGetRenderingMode(long nativeHandle);

  private static native long nativeGetRenderer(long nativeHandle);

  private static native boolean nativeGetLabelsEnabled(long nativeHandle);

  private static native long nativeGetFeatureReduction(long nativeHandle);

  private static native void nativeSetIsPopupEnabled(long nativeHandle, boolean isPopupEnabled);

  private static native boolean nativeGetScaleSymbols(long nativeHandle);
}
