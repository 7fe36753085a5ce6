package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Defines field names for a facility layer.
 */
public class CoreFacilityLayerDefinition implements Closeable, CoreJSONSerializable {

  static {
    ArcGISEnvironment.initialize();
  }
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Creates a new FacilityLayerDefinition with the related constructor parameters.
   */
  public CoreFacilityLayerDefinition(String facilityIdField, String layerId, String nameField, String siteIdField) {
    // The four strings go to native code as Java strings; the getters read them back as UTF-8 byte
    // arrays.
    mHandle = nativeCreateWithProperties(facilityIdField, layerId, nameField, siteIdField);
  }

  public CoreFacilityLayerDefinition() {
  }

  /**
   * Access to the handle to the underlying native implementation class.
   * <p>
   *   This is intended to be used internally and will generally not be directly called by the SDK consumer.
   *
   * @return a long representing a native handle to the underlying implementation instance.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Wraps an existing native handle. Returns null if the handle is 0.
   */
  public static CoreFacilityLayerDefinition createCoreFacilityLayerDefinitionFromHandle(long handle) {
    // Handle 0 yields null instead of a wrapper, so callers of fromJSON must check for null.
    if (handle == 0) {
      return null;
    }
    CoreFacilityLayerDefinition definition = new CoreFacilityLayerDefinition();
    // Any handle the fresh wrapper holds is destroyed before being replaced, so the wrapper owns
    // exactly the handle passed in.
    if (definition.mHandle != 0) {
      nativeDestroy(definition.mHandle);
    }
    definition.mHandle = handle;
    return definition;
  }

  /**
   * Converts the specified JSON string into a CoreFacilityLayerDefinition object.
   *
   * @param json The JSON of the CoreFacilityLayerDefinition.
   */
  public static CoreFacilityLayerDefinition fromJSON(String json)
  {
    // Returns null when nativeFromJSON returns 0.
    long handle = nativeFromJSON(json);
    return createCoreFacilityLayerDefinitionFromHandle(handle);
  }

  /**
   * Gets the facility id field of the facility layer.
   */
  public String getFacilityIdField() {
    byte[] facilityIdFieldBytes = nativeGetFacilityIdField(mHandle);
    // A null byte array maps to null, not to an empty string; the other field getters follow the
    // same rule.
    if (facilityIdFieldBytes != null) {
      return new String(facilityIdFieldBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Gets the JSON representation of unknown members not mapped to CoreFacilityLayerDefinition's properties.
   */
  @Override
  public CoreDictionary getUnknownJSON() { return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(mHandle)); }

  /**
   * Gets the JSON representation of members that cannot be mapped to CoreFacilityLayerDefinition's properties as they are known to be unsupported.
   */
  @Override
  public CoreDictionary getUnsupportedJSON() {
    // Each call wraps the handle returned by native code in a new CoreDictionary.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(mHandle));
  }

  /**
   * Gets the layer id of the facility layer.
   */
  public String getLayerId() {
    byte[] layerIdBytes = nativeGetLayerId(mHandle);
    if (layerIdBytes != null) {
      return new String(layerIdBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Gets the name field of the facility layer.
   */
  public String getNameField() {
    byte[] nameFieldBytes = nativeGetNameField(mHandle);
    if (nameFieldBytes != null) {
      return new String(nameFieldBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Gets the site id field of the facility layer.
   */
  public String getSiteIdField() {
    byte[] siteIdFieldBytes = nativeGetSiteIdField(mHandle);
    if (siteIdFieldBytes != null) {
      return new String(siteIdFieldBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Creates and returns a JSON representation of the CoreJSONSerializable instance.
   *
   * @return A String containing the JSON for the CoreJSONSerializable instance.
   */
  @Override
  public String toJSON()
  {
    // Null when native code returns no bytes.
    byte[] jsonBytes = nativeToJSON(mHandle);
    if(jsonBytes != null)
      return new String(jsonBytes, StandardCharsets.UTF_8);
    return null;
  }

  /**
   * Destroys the native instance and sets the handle to 0 so that it is not freed twice.
   */
  public void dispose() {
    disposeInner();
  }

  private void disposeInner() {
    // Only the first of dispose, close or the finalizer reaches nativeDestroy, even across
    // threads.
    if (mDisposed.compareAndSet(false, true)) {
      disposeInnerInner();
    }
  }

  private void disposeInnerInner() {
    if (mHandle != 0) {
      nativeDestroy(mHandle);
    }
    // Cleared so later accessors pass handle 0 rather than a destroyed handle.
    mHandle = 0;
  }

  /**
   * This function can be called from a try-with-resources statement. It simply calls dispose.
   */
  @SuppressWarnings("Java6Specific")
  @Override
  public void close()
  {
    dispose();
  }

  /**
   * Destroys the native instance if it has not be previously disposed.
   */
  @SuppressWarnings("Java6Specific")
  @Override
  public void finalize() throws Throwable {
    try
    {
      // Exceptions are printed and swallowed so super.finalize always runs.
      disposeInner();
    } catch (java.lang.Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreFacilityLayerDefinition.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  // #region Native Methods

  private static native long nativeCreateWithProperties(String facilityIdFieldUtf8,
                                                        String layerIdUtf8,
                                                        String nameFieldUtf8,
                                                        String siteIdFieldUtf8);
  private static native byte[] nativeGetFacilityIdField(long facilityLayerDefinition_pointer);
  private static native byte[] nativeGetLayerId(long facilityLayerDefinition_pointer);
  private static native byte[] nativeGetNameField(long facilityLayerDefinition_pointer);
  private static native byte[] nativeGetSiteIdField(long facilityLayerDefinition_pointer);
  public static native void nativeDestroy(long facilityLayerDefinition_pointer);
  private static native long nativeFromJSON(String json);
  private static native long nativeGetUnsupportedJSON(long facilityLayerDefinition_pointer);
  private static native long nativeGetUnknownJSON(long facilityLayerDefinition_pointer);
  private static native byte[] nativeToJSON(long facilityLayerDefinition_pointer);
}
