/*
 * Wraps a native floor-definition object, identified by a long handle, that holds a floor field
 * name and converts to and from JSON. Instances come from the string constructor, from fromJSON,
 * or from createCoreLayerFloorDefinitionFromHandle. Each getter passes mHandle to a static native
 * method and decodes the UTF-8 bytes it returns. The handle is released at most once: close,
 * dispose and the finalizer all go through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLayerFloorDefinition implements Closeable, CoreJSONSerializable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  
  public CoreLayerFloorDefinition(String floorField) {
    mHandle = nativeCreateWithProperties(floorField);
  }
  
  /**
   * Wraps a handle made elsewhere, and the new object then owns it, because disposal destroys it.
   * A zero handle yields null. The no-argument constructor leaves mHandle at 0 here, so the
   * destroy branch is skipped before the supplied handle is installed.
   */
  public static CoreLayerFloorDefinition createCoreLayerFloorDefinitionFromHandle(long handle) {
    if (0 != handle) {
      CoreLayerFloorDefinition object = new CoreLayerFloorDefinition();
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
    // compareAndSet lets only the first of close, dispose or finalize destroy the handle, even
    // when the finalizer races an explicit close. mHandle is then 0 for any later getter.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
  
  /**
   * A zero handle from parsing becomes null rather than an empty wrapper.
   */
  public static CoreLayerFloorDefinition fromJSON(String fromJSON) {
    return createCoreLayerFloorDefinitionFromHandle(nativeFromJSON(fromJSON));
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
    // Exceptions are logged and swallowed so finalization continues, and the finally block runs
    // super.finalize in every case.
    try {
      disposeInner();
    } catch (final Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreLayerFloorDefinition.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  public String getFloorField() {
    // A null byte array from native code becomes null, not an empty string.
    byte[] byteArray = nativeGetFloorField(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  public long getHandle() {
    return mHandle;
  }
  
  @Override
  public CoreDictionary getUnknownJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
  }
  
  @Override
  public CoreDictionary getUnsupportedJSON() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
  }
  
  @Override
  public String toJSON() {
    byte[] byteArray = nativeToJSON(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  /**
   * Leaves mHandle at 0; the handle factory uses it and then installs the real handle.
   */
  public CoreLayerFloorDefinition() {
  }
  
  static {
    // Runs when the class is initialized, so the environment is set up before any constructor or
    // native method of this class is reached.
    ArcGISEnvironment.initialize();
  }
  
  private static native long nativeCreateWithProperties(String floorField);
  private static native long nativeFromJSON(String fromJSON);
  private static native long nativeGetUnknownJSON(long handle);
  private static native long nativeGetUnsupportedJSON(long handle);
  private static native byte[] nativeToJSON(long handle);
  private static native byte[] nativeGetFloorField(long handle);
  public static native void nativeDestroy(long handle);

}
