/*
 * Wraps a native level-layer definition that names a layer id and the fields holding the facility
 * id, level id, level number, long and short names, and vertical order, and converts to and from
 * JSON. Objects come from the seven-string constructor, from fromJSON, or from an adopted handle.
 * Every getter sends mHandle to its own native method and decodes the UTF-8 bytes, turning a null
 * array into null. Disposal runs at most once through disposeInner, reached from close, dispose or
 * the finalizer, and leaves mHandle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLevelLayerDefinition implements Closeable, CoreJSONSerializable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  
  /**
   * Arguments are passed by position in the order facility id, long name, layer id, level id,
   * level number, short name, vertical order, which is not the alphabetical order of the getters.
   * Because all seven are Strings, swapping two here compiles and silently stores values under the
   * wrong fields.
   */
  public CoreLevelLayerDefinition(String facilityIdField, String longNameField, String layerId, String levelIdField, String levelNumberField, String shortNameField, String verticalOrderField) {
    mHandle = nativeCreateWithProperties(facilityIdField, longNameField, layerId, levelIdField, levelNumberField, shortNameField, verticalOrderField);
  }
  
  /**
   * Adopts ownership of the handle; 0 returns null. The default constructor leaves mHandle at 0,
   * so nothing is destroyed before the swap.
   */
  public static CoreLevelLayerDefinition createCoreLevelLayerDefinitionFromHandle(long handle) {
    if (0 != handle) {
      CoreLevelLayerDefinition object = new CoreLevelLayerDefinition();
      long handleToBeReplaced = object.mHandle;
      if (0 != handleToBeReplaced) {
        nativeDestroy(handleToBeReplaced);
      }
      object.mHandle = handle;
      return object;
    } else {
      return null;
    }
  }
  
  private void disposeInner() {
    // Only the first caller to flip the flag destroys the handle, and later getters then pass 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
  
  /**
   * Parsing happens in native code, and a zero result gives null instead of a wrapper.
   */
  public static CoreLevelLayerDefinition fromJSON(String fromJSON) {
    return createCoreLevelLayerDefinitionFromHandle(nativeFromJSON(fromJSON));
  }
  
  @Override
  public void close() {
    dispose();
  }
  
  public void dispose() {
    disposeInner();
  }
  
  @Override
  public void finalize() throws Throwable {
    try {
      // A failure during disposal is printed and swallowed, and super.finalize still runs through
      // finally.
      disposeInner();
    } catch (final Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreLevelLayerDefinition.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  public String getFacilityIdField() {
    // The same null-to-null and UTF-8 pattern is repeated by every string getter below.
    byte[] byteArray = nativeGetFacilityIdField(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  public long getHandle() {
    return mHandle;
  }
  
  public String getLayerId() {
    byte[] byteArray = nativeGetLayerId(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  public String getLevelIdField() {
    byte[] byteArray = nativeGetLevelIdField(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  public String getLevelNumberField() {
    byte[] byteArray = nativeGetLevelNumberField(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  public String getLongNameField() {
    byte[] byteArray = nativeGetLongNameField(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  public String getShortNameField() {
    byte[] byteArray = nativeGetShortNameField(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  @Override
  public CoreDictionary getUnknownJSON() {
    // Each call wraps a fresh handle from native code through the CoreDictionary factory;
    // getUnsupportedJSON does the same with its own native call.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }
  
  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }
  
  public String getVerticalOrderField() {
    byte[] byteArray = nativeGetVerticalOrderField(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  @Override
  public String toJSON() {
    // Serialization happens natively; a null array yields null rather than an empty string.
    byte[] byteArray = nativeToJSON(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  /**
   * Leaves mHandle at 0, so the handle factory can install its handle without freeing anything.
   */
  public CoreLevelLayerDefinition() {
  }
  
  static {
    // Ensures the environment is initialized before any native method of this class runs.
    ArcGISEnvironment.initialize();
  }
  
  private static native long nativeCreateWithProperties(String facilityIdField, String longNameField, String layerId, String levelIdField, String levelNumberField, String shortNameField, String verticalOrderField);
  private static native long nativeFromJSON(String fromJSON);
  private static native long nativeGetUnknownJSON(long handle);
  private static native long nativeGetUnsupportedJSON(long handle);
  private static native byte[] nativeToJSON(long handle);
  private static native byte[] nativeGetFacilityIdField(long handle);
  private static native byte[] nativeGetLayerId(long handle);
  private static native byte[] nativeGetLevelIdField(long handle);
  private static native byte[] nativeGetLevelNumberField(long handle);
  private static native byte[] nativeGetLongNameField(long handle);
  private static native byte[] nativeGetShortNameField(long handle);
  private static native byte[] nativeGetVerticalOrderField(long handle);
  public static native void nativeDestroy(long handle);

}
