package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

/**
 * The common properties of Renderer objects. A Renderer visualizes GeoElements with a Symbol.
 */
public class CoreRenderer implements java.io.Closeable, com.sytenix.internal.jni.CoreInstanceId, com.sytenix.internal.jni.CoreJSONSerializable {
  static {
    // Runs before any native method of this class can be called, so the environment is initialized
    // first.
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  /**
   * Returns Objects of the derived type from an existing handle.
   */
  public static  CoreRenderer createFromHandle(long handle) {

    // Builds the wrapper of the concrete subclass that matches the native type, so callers can
    // downcast the result. A zero handle returns null without querying native.
    if (handle != 0)
    {
      // fromValue rejects codes outside CoreRendererType before the switch is reached.
      com.sytenix.internal.jni.CoreRendererType nativeType = com.sytenix.internal.jni.CoreRendererType.fromValue(nativeGetObjectType(handle));
      // UNKNOWN, or any type without a case, goes to ErrorReporter.reportUnexpected. If that call
      // returns, control falls out to the null return.
      switch (nativeType)
      {
        case CLASSBREAKSRENDERER:
          return com.sytenix.internal.jni.CoreClassBreaksRenderer.createCoreClassBreaksRendererFromHandle(handle);
        case DICTIONARYRENDERER:
          return com.sytenix.internal.jni.CoreDictionaryRenderer.createCoreDictionaryRendererFromHandle(handle);
        case HEATMAPRENDERER:
          return com.sytenix.internal.jni.CoreHeatmapRenderer.createCoreHeatmapRendererFromHandle(handle);
        case SIMPLERENDERER:
          return com.sytenix.internal.jni.CoreSimpleRenderer.createCoreSimpleRendererFromHandle(handle);
        case UNIQUEVALUERENDERER:
          return com.sytenix.internal.jni.CoreUniqueValueRenderer.createCoreUniqueValueRendererFromHandle(handle);
        case UNSUPPORTEDRENDERER:
          return com.sytenix.internal.jni.CoreUnsupportedRenderer.createCoreUnsupportedRendererFromHandle(handle);
        default:
          unnamed.ErrorReporter.reportUnexpected(nativeType);
      }
    }

    return null;
  }

  public CoreRenderer() {
  }

  /**
   * Creates CoreRenderer from an existing handle.
   * The returned object will take ownership of the handle
   * and ensure it is disposed of properly.<br><br>
   * <b>Note:</b> the returned object is <code>null</code> for a zero handle.<br>
   */
  public static CoreRenderer createCoreRendererFromHandle
    (long handle)
  {
    // Unlike createFromHandle, this always builds a base CoreRenderer, whatever the native type
    // is.
    CoreRenderer obj = null;
    if (handle != 0)
    {
      obj = new CoreRenderer();
      // Releases any handle the constructor allocated before the given one replaces it. The
      // no-argument constructor here allocates none.
      if (obj.mHandle != 0)
      {
        nativeDestroy(obj.mHandle);
      }

      obj.mHandle = handle;
    }

    return obj;
  }

  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  private void disposeInner() {
    // compareAndSet lets only the first of dispose, close or the finalizer release the handle, so
    // it is never destroyed twice.
    if (mDisposed.compareAndSet(false, true))
    {
      if (getHandle() != 0)
      {
        nativeDestroy(getHandle());
      }

      mHandle = 0;
    }
  }

  /**
   * Create a Renderer from a JSON representation.
   */
  public static CoreRenderer fromJSON(String json) {
    // Routed through createFromHandle, so the parsed renderer comes back as its concrete subclass.
    // The result is null when native returns a zero handle.
    return createFromHandle(nativeFromJSON(json));
  }
  /**
   * Create a clone from the renderer.
   */
  @Override
  public CoreRenderer clone() {
    // The returned wrapper holds the handle from nativeClone and must be disposed separately from
    // this one.
    return createFromHandle(nativeClone(getHandle()));
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * Disposes of the resources used by an instance of this object.
   */
  public void dispose() {
  disposeInner();
  }

  /**
   * Determines whether this Renderer equals another Renderer.
   */
  public boolean equals(CoreRenderer rhs) {
    // This overloads rather than overrides Object.equals, so collections and equals(Object) still
    // compare by identity. A null rhs is passed as handle 0.
    return nativeEquals(getHandle(), rhs == null ? 0 : rhs.getHandle());
  }

  @Override
  public void finalize() throws Throwable {
      try {
      // Exceptions are logged rather than thrown, so super.finalize still runs.
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreRenderer.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  /*
   * Get methods
   */

  /**
   * Gets the hash code for this renderer.
   */
  public long getHash()
  {
    // hashCode() is not overridden, so hash-based collections do not use this value.
    return nativeGetHash(getHandle());
  }

  /**
   * Gets the Handle.
   */
  public long getHandle()
  {
    return mHandle;
  }

  /**
   * InstanceId of the native Renderer object.
   */
  @Override
  public Long getInstanceId()
  {
    // Cached after the first native call. The volatile field makes the cached Long visible across
    // threads, though two threads may both query native on first use. The cache survives dispose.
    if (mInstanceId == null)
    {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }
  private volatile Long mInstanceId;

  /**
   * The type of Renderer.
   */
  public CoreRendererType getObjectType()
  {
    return CoreRendererType.fromValue(nativeGetObjectType(getHandle()));
  }

  /**
   * A Symbol rotation expression, written in Arcade.<br>
   * <b>Note:</b> this method may return <code>null</code>.<br>
   */
  public String getRotationExpression()
  {
    byte[] value = nativeGetRotationExpression(getHandle());
    if (value != null) {
    // Native strings arrive as UTF-8 bytes. A null result stays null.
    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
    } else {
        return null;
    }
  }

  /**
   * The rotation type.
   */
  public CoreRotationType getRotationType()
  {
    return CoreRotationType.fromValue(nativeGetRotationType(getHandle()));
  }

  /**
   * The RendererSceneProperties of the renderer.
   */
  public CoreRendererSceneProperties getSceneProperties()
  {
    return CoreRendererSceneProperties.createCoreRendererScenePropertiesFromHandle(nativeGetSceneProperties(getHandle()));
  }

  /**
   * Gets the Symbol for a DynamicEntity.
   */
  public CoreSymbol getSymbolForDynamicEntity
    (CoreDynamicEntity dynamicEntity)
  {
    // A null argument is passed as handle 0. The returned handle is wrapped through
    // CoreSymbol.createFromHandle.
    return CoreSymbol.createFromHandle(nativeGetSymbolForDynamicEntity
    (getHandle(),
    dynamicEntity == null ? 0 : dynamicEntity.getHandle()));
  }

  /**
   * Gets the Symbol for a DynamicEntityObservation.
   */
  public CoreSymbol getSymbolForDynamicEntityObservation
    (CoreDynamicEntityObservation dynamicEntityObservation)
  {
    return CoreSymbol.createFromHandle(nativeGetSymbolForDynamicEntityObservation
    (getHandle(),
    dynamicEntityObservation == null ? 0 : dynamicEntityObservation.getHandle()));
  }

  /**
   * Gets the Symbol for a DynamicEntityObservation.
   * If applyAttributeOverrides is true, the Symbol will have the attribute overrides applied.
   */
  public CoreSymbol getSymbolForDynamicEntityObservationWithAttributeOverrides
    (CoreDynamicEntityObservation dynamicEntityObservation,
    boolean applyAttributeOverrides)
  {
    return CoreSymbol.createFromHandle(nativeGetSymbolForDynamicEntityObservationWithAttributeOverrides
    (getHandle(),
    dynamicEntityObservation == null ? 0 : dynamicEntityObservation.getHandle(),
    applyAttributeOverrides));
  }

  /**
   * Gets the Symbol for a DynamicEntity. If applyAttributeOverrides is true, the Symbol will have
   * the attribute overrides applied.
   */
  public CoreSymbol getSymbolForDynamicEntityWithAttributeOverrides
    (CoreDynamicEntity dynamicEntity,
    boolean applyAttributeOverrides)
  {
    return CoreSymbol.createFromHandle(nativeGetSymbolForDynamicEntityWithAttributeOverrides
    (getHandle(),
    dynamicEntity == null ? 0 : dynamicEntity.getHandle(),
    applyAttributeOverrides));
  }

  /**
   * Gets the Symbol for a Feature.
   */
  public CoreSymbol getSymbolForFeature
    (CoreFeature feature)
  {
    return CoreSymbol.createFromHandle(nativeGetSymbolForFeature
    (getHandle(),
    feature == null ? 0 : feature.getHandle()));
  }

  /**
   * Gets the Symbol for a Feature. If applyAttributeOverrides is true, the Symbol will have
   * the attribute overrides applied.
   */
  public CoreSymbol getSymbolForFeatureWithAttributeOverrides
    (CoreFeature feature,
    boolean applyAttributeOverrides)
  {
    return CoreSymbol.createFromHandle(nativeGetSymbolForFeatureWithAttributeOverrides
    (getHandle(),
    feature == null ? 0 : feature.getHandle(),
    applyAttributeOverrides));
  }

  /**
   * Returns a Symbol that should be used to draw the given graphic.
   */
  public CoreSymbol getSymbolForGraphic
    (CoreGraphic graphic)
  {
    return CoreSymbol.createFromHandle(nativeGetSymbolForGraphic
    (getHandle(),
    graphic == null ? 0 : graphic.getHandle()));
  }

  /**
   * Returns a Symbol that should be used to draw the given graphic. If applyAttributeOverrides is
   * true, the Symbol will have the attribute overrides applied.
   */
  public CoreSymbol getSymbolForGraphicWithAttributeOverrides
    (CoreGraphic graphic,
    boolean applyAttributeOverrides)
  {
    return CoreSymbol.createFromHandle(nativeGetSymbolForGraphicWithAttributeOverrides
    (getHandle(),
    graphic == null ? 0 : graphic.getHandle(),
    applyAttributeOverrides));
  }

  /**
   * Gets the Unknown JSON.
   */
  @Override
  public CoreDictionary getUnknownJSON()
  {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  /**
   * Gets the Unsupported JSON.
   */
  @Override
  public CoreDictionary getUnsupportedJSON()
  {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  /*
   * Set methods
   */

  /**
   * A Symbol rotation expression, written in Arcade.
   */
  public void setRotationExpression
    (String value)
  {
    nativeSetRotationExpression(getHandle(), value);
  }

  /**
   * The rotation type.
   */
  public void setRotationType
    (CoreRotationType value)
  {
    // A null value throws NullPointerException here, before native is called.
    nativeSetRotationType(getHandle(), value.getValue());
  }

  /**
   * The RendererSceneProperties of the renderer.
   */
  public void setSceneProperties
    (CoreRendererSceneProperties value)
  {
    // A null value is passed as handle 0.
    nativeSetSceneProperties(getHandle(), value == null ? 0 : value.getHandle());
  }

  /**
   * Serializes a Renderer to JSON.
   */
  @Override
  public String toJSON()
  {
    // Native JSON arrives as UTF-8 bytes. A null result stays null.
    byte[] value = nativeToJSON(getHandle());
    if (value != null) {
    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
    } else {
        return null;
    }
  }

  /*
   * Native Dispose and Get methods
   */

  private static native long nativeClone
    (long pHandle);

  public static native void nativeDestroy
    (long pHandle);

  private static native boolean nativeEquals
    (long pHandle,
    long pRhsHandle);

  private static native long nativeFromJSON
    (String json);

  private static native long nativeGetHash
    (long pHandle);

  private static native long nativeGetInstanceId
    (long pHandle);

  private static native int nativeGetObjectType
    (long pHandle);

  private static native byte[] nativeGetRotationExpression
    (long rendererHandle);

  private static native int nativeGetRotationType
    (long rendererHandle);

  private static native long nativeGetSceneProperties
    (long rendererHandle);

  private static native long nativeGetSymbolForDynamicEntity
    (long handle,
    long pDynamicEntityHandle);

  private static native long nativeGetSymbolForDynamicEntityObservation
    (long handle,
    long pDynamicEntityObservationHandle);

  private static native long nativeGetSymbolForDynamicEntityObservationWithAttributeOverrides
    (long handle,
    long pDynamicEntityObservationHandle,
    boolean applyAttributeOverrides);

  private static native long nativeGetSymbolForDynamicEntityWithAttributeOverrides
    (long pHandle,
    long pDynamicEntityHandle,
    boolean applyAttributeOverrides);

  private static native long nativeGetSymbolForFeature
    (long handle,
    long pFeatureHandle);

  private static native long nativeGetSymbolForFeatureWithAttributeOverrides
    (long rendererHandle,
    long featureHandle,
    boolean ApplyAttributeOverrides);

  private static native long nativeGetSymbolForGraphic
    (long handle,
    long pGraphicHandle);

  private static native long nativeGetSymbolForGraphicWithAttributeOverrides
    (long rendererHandle,
    long graphicHandle,
    boolean applyAttributeOverrides);

  private static native long nativeGetUnknownJSON
    (long pHandle);

  private static native long nativeGetUnsupportedJSON
    (long nativeHandle);

  private static native void nativeSetRotationExpression
    (long rendererHandle,
    String expression);

  private static native void nativeSetRotationType
    (long rendererHandle,
    int type);

  private static native void nativeSetSceneProperties
    (long rendererHandle,
    long propertiesHandle);

  private static native byte[] nativeToJSON
    (long rendererHandle);

}
