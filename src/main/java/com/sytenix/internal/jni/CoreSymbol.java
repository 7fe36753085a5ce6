/*
 * Wraps a native symbol handle and maps each operation to a static native call keyed by that
 * handle. createFromHandle reads the native object type and dispatches to the matching subclass
 * factory, so clone and fromJSON return the concrete subclass rather than a plain CoreSymbol.
 * Swatch methods start asynchronous native tasks and return their task wrappers, JSON text is
 * decoded from UTF-8 bytes, and the instance id is fetched once and cached. Disposal runs once
 * through close, dispose or finalization and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreSymbol implements Closeable, CoreInstanceId, CoreJSONSerializable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Wraps the handle as a plain CoreSymbol without checking its native type; createFromHandle is
   * the path that picks the matching subclass. The wrapper takes ownership and destroys the handle
   * when disposed.
   */
  public static CoreSymbol createCoreSymbolFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreSymbol instance = new CoreSymbol();
    if (instance.mHandle != 0) {
      nativeDestroy(instance.mHandle);
    }
    instance.mHandle = handle;
    return instance;
  }

  /**
   * Returns null for handle 0. Otherwise the native type code selects the factory: a handle that
   * reports TEXTSYMBOL, for example, is wrapped by CoreTextSymbol's factory.
   */
  public static CoreSymbol createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    CoreSymbolType objectType = CoreSymbolType.fromValue(CoreSymbol.nativeGetObjectType(handle));
    switch (objectType) {
      case SIMPLEMARKERSYMBOL:
        return CoreSimpleMarkerSymbol.createCoreSimpleMarkerSymbolFromHandle(handle);
      case SIMPLELINESYMBOL:
        return CoreSimpleLineSymbol.createCoreSimpleLineSymbolFromHandle(handle);
      case SIMPLEFILLSYMBOL:
        return CoreSimpleFillSymbol.createCoreSimpleFillSymbolFromHandle(handle);
      case TEXTSYMBOL:
        return CoreTextSymbol.createCoreTextSymbolFromHandle(handle);
      case PICTUREFILLSYMBOL:
        return CorePictureFillSymbol.createCorePictureFillSymbolFromHandle(handle);
      case PICTUREMARKERSYMBOL:
        return CorePictureMarkerSymbol.createCorePictureMarkerSymbolFromHandle(handle);
      case SIMPLEMARKERSCENESYMBOL:
        return CoreSimpleMarkerSceneSymbol.createCoreSimpleMarkerSceneSymbolFromHandle(handle);
      case MODELSCENESYMBOL:
        return CoreModelSceneSymbol.createCoreModelSceneSymbolFromHandle(handle);
      case COMPOSITESYMBOL:
        return CoreCompositeSymbol.createCoreCompositeSymbolFromHandle(handle);
      case MULTILAYERPOINTSYMBOL:
        return CoreMultilayerPointSymbol.createCoreMultilayerPointSymbolFromHandle(handle);
      case MULTILAYERPOLYLINESYMBOL:
        return CoreMultilayerPolylineSymbol.createCoreMultilayerPolylineSymbolFromHandle(handle);
      case MULTILAYERPOLYGONSYMBOL:
        return CoreMultilayerPolygonSymbol.createCoreMultilayerPolygonSymbolFromHandle(handle);
      case MULTILAYERMESHSYMBOL:
        return CoreMultilayerMeshSymbol.createCoreMultilayerMeshSymbolFromHandle(handle);
      case DISTANCECOMPOSITESCENESYMBOL:
        return CoreDistanceCompositeSceneSymbol.createCoreDistanceCompositeSceneSymbolFromHandle(handle);
      case UNSUPPORTEDSYMBOL:
        return CoreUnsupportedSymbol.createCoreUnsupportedSymbolFromHandle(handle);
      // Reached only for a type constant without a case above; the error is logged and null is
      // returned, so callers must handle null even for a nonzero handle.
      default:
        ErrorReporter.logError(objectType);
        return null;
    }
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Null means the id has not been fetched yet; volatile so a value cached by one thread is
   * visible to the others.
   */
  private volatile Long mInstanceId;

  /**
   * Native code makes the copy, and createFromHandle wraps it by its reported type, so the clone
   * comes back as the matching subclass.
   */
  @Override
  public CoreSymbol clone() {
    return CoreSymbol.createFromHandle(nativeClone(getHandle()));
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * A null color is sent as handle 0; the swatch itself is produced by the returned task.
   */
  public CoreTask createSwatchAsync(CoreColor color, float size) {
    return CoreTask.createCoreTaskFromHandle(nativeCreateSwatchAsync(getHandle(), color != null ? color.getHandle() : 0, size));
  }

  public CoreTask createSwatchWithGeometryAsync(float width, float height, float screenScaleFactor, CoreColor background, CoreGeometry swatchClippingGeometry) {
    return CoreTask.createCoreTaskFromHandle(nativeCreateSwatchWithGeometryAsync(getHandle(), width, height, screenScaleFactor, background != null ? background.getHandle() : 0, swatchClippingGeometry != null ? swatchClippingGeometry.getHandle() : 0));
  }

  public CoreTask createSwatchWithImageSizeAsync(float width, float height, float screenScaleFactor, CoreColor background) {
    return CoreTask.createCoreTaskFromHandle(nativeCreateSwatchWithImageSizeAsync(getHandle(), width, height, screenScaleFactor, background != null ? background.getHandle() : 0));
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * Equality is decided by native code from the two handles; a null argument is sent as handle 0.
   */
  public boolean equals(CoreSymbol correspondingSymbol) {
    return nativeEquals(getHandle(), correspondingSymbol != null ? correspondingSymbol.getHandle() : 0);
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch(Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreSymbol.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Returns the internal handle for a CoreSymbol JNI object.
   * @return the handle
   */
  public long getHandle() {
    return mHandle;
  }

  public long getHash() {
    return nativeGetHash(getHandle());
  }

  /**
   * The id is fetched on the first call and reused after that, so a wrapper that cached its id
   * keeps returning it even after disposal.
   */
  @Override
  public java.lang.Long getInstanceId() {
    if (mInstanceId == null) {
      mInstanceId = new Long(nativeGetInstanceId(getHandle()));
    }
    return mInstanceId;
  }

  public CoreSymbolType getObjectType() {
    return CoreSymbolType.fromValue(nativeGetObjectType(getHandle()));
  }

  @Override
  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }

  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }

  /**
   * Parsing happens in native code and the result is dispatched by type like any other handle; a 0
   * handle yields null.
   */
  public static CoreSymbol fromJSON(String jsonRepresentation) {
    return CoreSymbol.createFromHandle(nativeFromJSON(jsonRepresentation));
  }

  @Override
  public String toJSON() {
    // Native code returns UTF-8 bytes; null bytes give a null result rather than an empty string.
    byte[] nativeResult = nativeToJSON(getHandle());
    String result = null;
    if (nativeResult != null) {
      result = new String(nativeResult, StandardCharsets.UTF_8);
    }
    return result;  }

  /**
   * Only the native symbol is destroyed here; mWeakGlobalReferenceHelper is not assigned anywhere
   * in this class, so there is nothing else to release.
   */
  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // Only call destroy if handle was not set to 0
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  private static native long nativeCreateSwatchAsync(long handle, long colorHandle, float scale);

  private static native long nativeCreateSwatchWithGeometryAsync(long handle, float width, float height, float screenScaleFactor, long backgroundHandle, long swatchClippingGeometryHandle);

  private static native long nativeCreateSwatchWithImageSizeAsync(long handle, float width, float height, float screenScaleFactor, long encodingInfoHandle);

  private static native boolean nativeEquals(long handle, long correspondingSymbolHandle);

  private static native long nativeGetHash(long handle);

  private static native long nativeGetInstanceId(long handle);

  private static native int nativeGetObjectType(long handle);

  private static native long nativeGetUnknownJSON(long handle);

  private static native long nativeGetUnsupportedJSON(long handle);

  /**
   * Unlike the other natives, this takes no symbol handle and returns a new handle for the parsed
   * symbol.
   */
  private static native long nativeFromJSON(String string);

  private static native byte[] nativeToJSON(long handle);

  private static native long nativeClone(long handle);

  public static native void nativeDestroy(long handle);
}
