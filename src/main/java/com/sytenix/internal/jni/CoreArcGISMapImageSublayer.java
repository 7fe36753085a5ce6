/*
 * Wraps a native map image sublayer, created from an id, from an id plus a sublayer source, or by
 * adopting an existing handle. Each property getter and setter passes the inherited mHandle to a
 * matching static native method. Strings come back as UTF-8 bytes that are decoded, with null kept
 * as null, while setters pass Java Strings directly. Object results are wrapped by the factory of
 * their type, and null object arguments are sent as handle 0.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreArcGISMapImageSublayer extends CoreArcGISSublayer {
  private CoreArcGISMapImageSublayer() {
  }

  /**
   * The native call returns the handle that this wrapper then owns.
   */
  public CoreArcGISMapImageSublayer(long id) {
    mHandle = nativeCreateWithId(id);
  }

  public CoreArcGISMapImageSublayer(long id, CoreSublayerSource source) {
    // A null source is passed as 0, so native code gets only the id.
    mHandle = nativeCreateWithIdAndSublayerSource(id, source != null ? source.getHandle() : 0);
  }

  /**
   * A zero handle gives null. Any handle the superclass constructor may have set is freed with
   * CoreArcGISSublayer.nativeDestroy before the given one is adopted.
   */
  public static CoreArcGISMapImageSublayer createCoreArcGISMapImageSublayerFromHandle(long handle) {
    if (handle != 0) {
      CoreArcGISMapImageSublayer ret = new CoreArcGISMapImageSublayer();
      if (ret.mHandle != 0) {
        CoreArcGISSublayer.nativeDestroy(ret.mHandle);
      }
      ret.mHandle = handle;
      return ret;
    } else {
      return null;
    }
  }

  /**
   * Read-only here; this class has no setter for it.
   */
  public boolean getDefaultVisibility() {
    return nativeGetDefaultVisibility(getHandle());
  }

  /**
   * Null bytes give a null String; otherwise the bytes are decoded as UTF-8, the same as in
   * getName.
   */
  public String getDefinitionExpression() {
    byte[] retValue = nativeGetDefinitionExpression(getHandle());
    if (retValue != null) {
      return new String(retValue, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  public CoreVector getLabelDefinitions() {
    return CoreVector.createCoreVectorFromHandle(nativeGetLabelDefinitions(getHandle()));
  }

  public boolean getLabelsEnabled() {
    return nativeGetLabelsEnabled(getHandle());
  }

  /**
   * Returned straight from native code; setMaxScale and setMinScale send values through without
   * any range check in this class.
   */
  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public String getName() {
    byte[] retValue = nativeGetName(getHandle());
    if (retValue != null) {
      return new String(retValue, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  /**
   * setOpacity forwards the float without clamping, so any range rule is enforced only on the
   * native side, if anywhere.
   */
  public float getOpacity() {
    return nativeGetOpacity(getHandle());
  }

  public CoreRenderer getRenderer() {
    // Wrapped by CoreRenderer.createFromHandle, which chooses how the returned handle is
    // represented.
    return CoreRenderer.createFromHandle(nativeGetRenderer(getHandle()));
  }

  public boolean getScaleSymbols() {
    return nativeGetScaleSymbols(getHandle());
  }

  public CoreSublayerSource getSource() {
    return CoreSublayerSource.createFromHandle(nativeGetSource(getHandle()));
  }

  public CoreServiceFeatureTable getTable() {
    return CoreServiceFeatureTable.createCoreServiceFeatureTableFromHandle(nativeGetTable(getHandle()));
  }

  public void setDefinitionExpression(String definitionExpression) {
    nativeSetDefinitionExpression(getHandle(), definitionExpression);
  }

  /**
   * A null vector is sent as handle 0.
   */
  public void setLabelDefinitions(CoreVector labelDefinitions) {
    nativeSetLabelDefinitions(getHandle(), labelDefinitions != null ? labelDefinitions.getHandle() : 0);
  }

  public void setLabelsEnabled(boolean labelsEnabled) {
    nativeSetLabelsEnabled(getHandle(), labelsEnabled);
  }

  public void setMaxScale(double maxScale) {
    nativeSetMaxScale(getHandle(), maxScale);
  }

  public void setMinScale(double minScale) {
    nativeSetMinScale(getHandle(), minScale);
  }

  public void setName(String name) {
    nativeSetName(getHandle(), name);
  }

  public void setOpacity(float opacity) {
    nativeSetOpacity(getHandle(), opacity);
  }

  /**
   * A null renderer is sent as handle 0.
   */
  public void setRenderer(CoreRenderer renderer) {
    nativeSetRenderer(getHandle(), renderer != null ? renderer.getHandle() : 0);
  }

  public void setScaleSymbols(boolean scaleSymbols) {
    nativeSetScaleSymbols(getHandle(), scaleSymbols);
  }

  private static native boolean nativeGetDefaultVisibility(long handle);

  private static native byte[] nativeGetDefinitionExpression(long handle);

  private static native long nativeCreateWithId(long id);

  private static native long nativeCreateWithIdAndSublayerSource(long id, long sublayerSource);

  private static native long nativeGetLabelDefinitions(long handle);

  private static native boolean nativeGetLabelsEnabled(long handle);

  private static native double nativeGetMaxScale(long handle);

  private static native double nativeGetMinScale(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native float nativeGetOpacity(long handle);

  private static native long nativeGetRenderer(long handle);

  private static native boolean nativeGetScaleSymbols(long handle);

  private static native long nativeGetSource(long handle);

  private static native long nativeGetTable(long handle);

  private static native void nativeSetDefinitionExpression(long handle, String definitionExpression);

  private static native void nativeSetLabelDefinitions(long handle, long labelDefinitions);

  private static native void nativeSetLabelsEnabled(long handle, boolean labelsEnabled);

  private static native void nativeSetMaxScale(long handle, double maxScale);

  private static native void nativeSetMinScale(long handle, double minScale);

  private static native void nativeSetName(long handle, String name);

  private static native void nativeSetOpacity(long handle, float opacity);

  private static native void nativeSetRenderer(long handle, long renderer);

  private static native void nativeSetScaleSymbols(long handle, boolean scaleSymbols);
}
