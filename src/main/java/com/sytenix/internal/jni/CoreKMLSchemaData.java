package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * CoreKMLSchemaData contains instance data for a KMLSchema.
 */
public class CoreKMLSchemaData implements Closeable {

  /**
   * Guards against destroying the native object more than once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Smart pointer to the corresponding C++ object.
   */
  protected long mHandle;
  /**
   * Reserved for use by native code.
   */
  protected long mWeakGlobalReferenceHelper;

  static {
    // Runs once, when the class is first initialized, before any constructor or static native
    // method here is used.
    ArcGISEnvironment.initialize();
  }

  /**
   * Constructor
   */
  public CoreKMLSchemaData(CoreDictionary fields, CoreKMLSchema kmlSchema) {

    // Either argument may be null. A null argument is sent to native code as handle 0.
    mHandle = nativeCreate(fields != null ? fields.getHandle() : 0,
        kmlSchema != null? kmlSchema.getHandle() : 0);
  }

  /**
   * Creates an instance of CoreKMLSchemaData from the given native handle.
   *
   * @param handle the native pointer
   * @return the new CoreKMLSchemaData instance
   */
  public static CoreKMLSchemaData createCoreKMLSchemaDataFromHandle(long handle) {
    // return null if native pointer is null
    if (handle == 0) {
      return null;
    }
    // use the default constructor to create the instance
    CoreKMLSchemaData instance = new CoreKMLSchemaData();
    // dispose of the default native pointer before replacing it
    if (instance.mHandle != 0) {
      // The no-argument constructor makes no native call, so mHandle is 0 here and nothing is
      // destroyed.
      nativeDestroy(instance.mHandle);
    }
    // set the new native pointer
    instance.mHandle = handle;

    return instance;
  }

  private void disposeInner() {
    // compareAndSet lets only the first of dispose, close or finalize destroy the native object.
    // Later calls do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // Zeroing the handle makes later calls pass 0 to native code instead of the destroyed
      // handle.
      mHandle = 0;
    }
  }

  /**
   * Calls dispose, required by the implentation for Closeable
   */
  @Override
  public void close() {
    dispose();
  }

  /**
   * Explicitly clears the resources of this class from memory.
   */
  public void dispose() {
    disposeInner();
  }

  /**
   * Finalize new/delete references.
   *
   */
  @Override
  public void finalize() throws Throwable {
    try {
      // Exceptions are logged rather than rethrown, and super.finalize runs in every case.
      disposeInner();
    } catch (Exception e) {
      System.err
          .println("Error - exception thrown in finalizer of CoreKMLSchemaData.\n"
              + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Metadata associated with this element.
   *
   * For example, KML data, feature attributes.
   *
   */
  public CoreDictionary getAttributes() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetAttributes(getHandle()));
  }

  /**
   * The handle for C++ KMLSchemaData.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * The KMLSchema associated to this KMLSchemaData.
   *
   */
  public CoreKMLSchema getSchema() {
    // Each call builds a separate CoreKMLSchema wrapper, or returns null when native code returns
    // handle 0.
    return CoreKMLSchema.createCoreKMLSchemaFromHandle(nativeGetSchema(getHandle()));
  }

  /**
   * Set the value of an attribute of this KMLSchemaData.
   *
   * @param name the case-sensitive SimpleField name
   * @param value the corresponding element associated with the SimpleField name
   */
  public void setAttributeValue(String name, CoreElement value) {

    // name is passed unchanged, so its case must match the field name. A null value is sent as
    // handle 0.
    nativeSetAttributeValue(getHandle(), name, value != null? value.getHandle() : 0);
  }

  /**
   * Constructor
   */
  public CoreKMLSchemaData() {
    // Leaves mHandle at 0. Native calls on such an instance receive handle 0.
    super();
  }

  private static native long nativeCreate(long dictionaryHandle, long kmlSchemaHandle);

  public static native void nativeDestroy(long handle);

  private static native long nativeGetAttributes(long handle);

  private static native long nativeGetSchema(long handle);

  private static native void nativeSetAttributeValue(long handle, String name, long valueHandle);
}
