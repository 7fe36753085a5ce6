/*
 * Wraps one native description of a map service sublayer behind a long handle, and each getter
 * passes getHandle() to a matching static native method. Strings come back as UTF-8 byte arrays,
 * enum values as ints mapped through fromValue, and nested objects, lists and dictionaries as
 * handles passed to other wrappers' factories. getField is the only getter that also sends an
 * argument. Instances come only from the handle factory or from fromJSON. close, dispose and the
 * finalizer all reach disposeInner, which frees the native object once and sets mHandle to zero.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;
import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Owns one native handle of the description of one sublayer of an ArcGIS map service.
 */
public class CoreArcGISMapServiceSublayerInfo implements Closeable, CoreJSONSerializable {

  static {
    // Class initialization comes before any static native method of this class can run, so the
    // environment is always initialized before the first native call made here.
    ArcGISEnvironment.initialize();
  }

  /**
   * Guards disposeInner, so the native object is freed at most once, whichever of close, dispose
   * or finalize comes first and on whatever thread.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native pointer this wrapper owns; it is zero once disposeInner has run.
   */
  protected long mHandle;

  /**
   * Read only by disposeInner here; when nonzero it is released through JniHelper before the
   * native object.
   */
  protected long mWeakGlobalReferenceHelper;

  /**
   * Private, so instances exist only through the handle factory.
   */
  private CoreArcGISMapServiceSublayerInfo() {}

  /**
   * Wraps the handle without checking its native type and takes ownership of it. A zero handle
   * gives null.
   */
  public static CoreArcGISMapServiceSublayerInfo createCoreArcGISMapServiceSublayerInfoFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreArcGISMapServiceSublayerInfo object = new CoreArcGISMapServiceSublayerInfo();
    if (object.mHandle != 0) {
      nativeDestroy(object.mHandle);
    }
    // From here the wrapper owns the handle; handing the same handle to a second wrapper would
    // make two owners and a double nativeDestroy.
    object.mHandle = handle;
    return object;
  }

  public static CoreArcGISMapServiceSublayerInfo fromJSON(String json) {
    // A zero handle from the native parse goes through the factory and comes back as null, not as
    // an exception.
    return CoreArcGISMapServiceSublayerInfo.createCoreArcGISMapServiceSublayerInfoFromHandle(nativeFromJSON(json));
  }

  public CoreField getField(String fieldName) {
    // fieldName goes to native code as it is, with no null or empty check on this side; a zero
    // handle back gives whatever CoreField's factory makes of zero.
    return CoreField.createCoreFieldFromHandle(nativeGetField(getHandle(), fieldName));
  }

  public String getAttribution() {
    // The byte array is decoded as UTF-8 explicitly, not in the platform charset, and null stays
    // null; every string getter in this class follows the same pattern.
    byte[] bytes = nativeGetAttribution(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public boolean getCanModifyLayer() {
    return nativeGetCanModifyLayer(getHandle());
  }

  public boolean getCanScaleSymbols() {
    return nativeGetCanScaleSymbols(getHandle());
  }

  public CoreMapServiceCapabilities getCapabilities() {
    return CoreMapServiceCapabilities.createCoreMapServiceCapabilitiesFromHandle(nativeGetCapabilities(getHandle()));
  }

  public CoreElement getDefaultSubtypeCode() {
    // Every call goes back to native code for a new handle; nothing is cached in this wrapper.
    return CoreElement.createCoreElementFromHandle(nativeGetDefaultSubtypeCode(getHandle()));
  }

  public boolean getDefaultVisibility() {
    return nativeGetDefaultVisibility(getHandle());
  }

  public String getDefinitionExpression() {
    byte[] bytes = nativeGetDefinitionExpression(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getDescription() {
    byte[] bytes = nativeGetDescription(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreArcadeExpression getDisplayFieldExpression() {
    return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetDisplayFieldExpression(getHandle()));
  }

  public String getDisplayFieldName() {
    byte[] bytes = nativeGetDisplayFieldName(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreDrawingInfo getDrawingInfo() {
    return CoreDrawingInfo.createCoreDrawingInfoFromHandle(nativeGetDrawingInfo(getHandle()));
  }

  public double getEffectiveMaxScale() {
    return nativeGetEffectiveMaxScale(getHandle());
  }

  public double getEffectiveMinScale() {
    return nativeGetEffectiveMinScale(getHandle());
  }

  public CoreEnvelope getExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
  }

  public CoreArray getFeatureSubtypes() {
    return CoreArray.createFromHandle(nativeGetFeatureSubtypes(getHandle()));
  }

  public CoreArray getFeatureTypes() {
    return CoreArray.createFromHandle(nativeGetFeatureTypes(getHandle()));
  }

  public CoreArray getFields() {
    return CoreArray.createFromHandle(nativeGetFields(getHandle()));
  }

  public CoreGeometryType getGeometryType() {
    // CoreGeometryType.fromValue turns the native int into an enum constant.
    return CoreGeometryType.fromValue(nativeGetGeometryType(getHandle()));
  }

  public boolean getHasAttachments() {
    return nativeGetHasAttachments(getHandle());
  }

  public boolean getHasLabels() {
    return nativeGetHasLabels(getHandle());
  }

  public boolean getHasM() {
    return nativeGetHasM(getHandle());
  }

  public boolean getHasZ() {
    return nativeGetHasZ(getHandle());
  }

  public boolean getIsDataVersioned() {
    return nativeGetIsDataVersioned(getHandle());
  }

  /**
   * This getter is a long read from a native long, while the service-level wrapper's
   * getMaxRecordCount is an int; keep the two widths in mind when comparing them.
   */
  public long getMaxRecordCount() {
    return nativeGetMaxRecordCount(getHandle());
  }

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public CoreOwnershipBasedAccessControlInfo getOwnershipBasedAccessControl() {
    return CoreOwnershipBasedAccessControlInfo.createCoreOwnershipBasedAccessControlInfoFromHandle(nativeGetOwnershipBasedAccessControl(getHandle()));
  }

  public CoreIdInfo getParentLayerInfo() {
    // Uses CoreIdInfo.createFromHandle, not a type-named factory like the other object getters
    // here.
    return CoreIdInfo.createFromHandle(nativeGetParentLayerInfo(getHandle()));
  }

  public CoreArray getRelationshipInfos() {
    return CoreArray.createFromHandle(nativeGetRelationshipInfos(getHandle()));
  }

  public long getServiceLayerId() {
    // The id comes straight from native code as a long, with no conversion.
    return nativeGetServiceLayerId(getHandle());
  }

  public String getServiceLayerName() {
    byte[] bytes = nativeGetServiceLayerName(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreArray getSublayerInfos() {
    // Sublayers can nest; this returns the child list as a CoreArray built from the native handle.
    return CoreArray.createFromHandle(nativeGetSublayerInfos(getHandle()));
  }

  public CoreArcGISMapServiceSublayerType getSublayerType() {
    // fromValue scans the enum constants for a matching number. For example, native 3 gives
    // GROUPLAYER and -1 gives UNKNOWN, while 5 matches nothing, so ErrorReporter.throwUnsupported
    // is called with the message, and null comes back if that call returns.
    return CoreArcGISMapServiceSublayerType.fromValue(nativeGetSublayerType(getHandle()));
  }

  public String getSubtypeField() {
    byte[] bytes = nativeGetSubtypeField(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public boolean getSupportsAdvancedQueries() {
    return nativeGetSupportsAdvancedQueries(getHandle());
  }

  public boolean getSupportsStatistics() {
    return nativeGetSupportsStatistics(getHandle());
  }

  public CoreLayerTimeInfo getTimeInfo() {
    return CoreLayerTimeInfo.createCoreLayerTimeInfoFromHandle(nativeGetTimeInfo(getHandle()));
  }

  public String getTypeIdFieldName() {
    byte[] bytes = nativeGetTypeIdFieldName(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getUrl() {
    byte[] bytes = nativeGetUrl(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public boolean getUseStandardizedQueries() {
    return nativeGetUseStandardizedQueries(getHandle());
  }

  public String getVersion() {
    byte[] bytes = nativeGetVersion(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  @Override
  public CoreDictionary getUnknownJSON() {
    // The two dictionary getters meet the CoreJSONSerializable contract by wrapping whatever
    // handle native code returns.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  @Override
  public String toJSON() {
    // A null native result gives null rather than an empty string.
    byte[] bytes = nativeToJSON(getHandle());
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  /**
   * Returns the internal handle for a CoreArcGISMapServiceSublayerInfo JNI object.
   * @return the handle
   */
  public long getHandle() {
    // Zero once disposed; getters pass it on unchecked, so any call after dispose sends zero to
    // native code.
    return mHandle;
  }

  @Override
  public void close() {
    // Same effect as dispose, which lets try-with-resources free the native object.
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      // Does nothing if close or dispose already ran, because the flag is already set.
      disposeInner();
    } catch (Exception e) {
      // Errors are printed instead of rethrown, so the finalizer never throws; super.finalize
      // still runs in the finally block.
      System.err.println("Error - exception thrown in finalizer of CoreArcGISMapServiceSublayerInfo.\n" + e.getMessage());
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
    // Only the caller that flips the flag from false to true frees anything.
    if (mDisposed.compareAndSet(false, true)) {
      if (mWeakGlobalReferenceHelper != 0) {
        JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
        mWeakGlobalReferenceHelper = 0;
      }
      if (mHandle != 0) {
        nativeDestroy(mHandle);
      }
      // Set after the destroy call, so getHandle returns zero from then on.
      mHandle = 0;
    }
  }

  /**
   * Public, so a raw handle of this type can be destroyed without first wrapping it.
   */
  public static native void nativeDestroy(long handle);
  private static native long nativeFromJSON(String json);
  private static native byte[] nativeGetAttribution(long handle);
  private static native boolean nativeGetCanModifyLayer(long handle);
  private static native boolean nativeGetCanScaleSymbols(long handle);
  private static native long nativeGetCapabilities(long handle);
  private static native long nativeGetDefaultSubtypeCode(long handle);
  private static native boolean nativeGetDefaultVisibility(long handle);
  private static native byte[] nativeGetDefinitionExpression(long handle);
  private static native byte[] nativeGetDescription(long handle);
  private static native long nativeGetDisplayFieldExpression(long handle);
  private static native byte[] nativeGetDisplayFieldName(long handle);
  private static native long nativeGetDrawingInfo(long handle);
  private static native double nativeGetEffectiveMaxScale(long handle);
  private static native double nativeGetEffectiveMinScale(long handle);
  private static native long nativeGetExtent(long handle);
  private static native long nativeGetFeatureSubtypes(long handle);
  private static native long nativeGetFeatureTypes(long handle);
  /**
   * Takes the handle plus the Java String name; this is the only native method in this class with
   * a second parameter.
   */
  private static native long nativeGetField(long handle, String fieldName);
  private static native long nativeGetFields(long handle);
  private static native int nativeGetGeometryType(long handle);
  private static native boolean nativeGetHasAttachments(long handle);
  private static native boolean nativeGetHasLabels(long handle);
  private static native boolean nativeGetHasM(long handle);
  private static native boolean nativeGetHasZ(long handle);
  private static native boolean nativeGetIsDataVersioned(long handle);
  private static native long nativeGetMaxRecordCount(long handle);
  private static native double nativeGetMaxScale(long handle);
  private static native double nativeGetMinScale(long handle);
  private static native long nativeGetOwnershipBasedAccessControl(long handle);
  private static native long nativeGetParentLayerInfo(long handle);
  private static native long nativeGetRelationshipInfos(long handle);
  private static native long nativeGetServiceLayerId(long handle);
  private static native byte[] nativeGetServiceLayerName(long handle);
  private static native long nativeGetSublayerInfos(long handle);
  private static native int nativeGetSublayerType(long handle);
  private static native byte[] nativeGetSubtypeField(long handle);
  private static native boolean nativeGetSupportsAdvancedQueries(long handle);
  private static native boolean nativeGetSupportsStatistics(long handle);
  private static native long nativeGetTimeInfo(long handle);
  private static native byte[] nativeGetTypeIdFieldName(long handle);
  private static native long nativeGetUnknownJSON(long handle);
  private static native long nativeGetUnsupportedJSON(long handle);
  private static native byte[] nativeGetUrl(long handle);
  private static native boolean nativeGetUseStandardizedQueries(long handle);
  private static native byte[] nativeGetVersion(long handle);
  private static native byte[] nativeToJSON(long handle);
}
