package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * CoreKMLSchema is a wrapper to the native KMLSchema class.
 *
 * A KMLSchema holds the KMLSimpleFields of extended data.
 */
public class CoreKMLSchema implements Closeable {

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
   * Constructs a KMLSchema containing KMLSimpleFields.
   *
   * @param fields initialize the schema with KMLSimpleFields
   * @param tag the kml tag the schema is associated to
   * @param schemaId - An optional unique identifier to reference the KMLSchema
   *
   */
  public CoreKMLSchema(CoreArray fields, String tag, String schemaId) {

    // Null fields are sent as handle 0. tag and schemaId are passed as Java strings, null
    // included.
    mHandle = nativeCreate(fields != null? fields.getHandle() : 0, tag, schemaId);
  }

  /**
   * Creates an instance of CoreKMLSchema from the given native handle.
   *
   * @param handle the native pointer
   * @return the new CoreKMLSchema instance
   */
  public static CoreKMLSchema createCoreKMLSchemaFromHandle(long handle) {
    // return null if native pointer is null
    if (handle == 0) {
      return null;
    }
    // use the default constructor to create the instance
    CoreKMLSchema instance = new CoreKMLSchema();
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
    // compareAndSet lets only the first of dispose, close or finalize destroy the native schema.
    // Every later call does nothing.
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
          .println("Error - exception thrown in finalizer of CoreKMLSchema.\n"
              + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Get a KMLSimpleField given its name.
   *
   * @param fieldname the unique name for the field
   */
  public CoreKMLSimpleField getField(String fieldname) {
    // fieldname is passed unchanged. A 0 handle from native code becomes null through
    // createCoreKMLSimpleFieldFromHandle.
    return CoreKMLSimpleField.createCoreKMLSimpleFieldFromHandle(nativeGetField(getHandle(), fieldname));
  }

  /**
   * All KMLSimpleFields for this schema.
   *
   */
  public CoreArray getFields() {
    return CoreArray.createFromHandle(nativeGetFields(getHandle()));
  }

  /**
   * Gets the handle of the native object.
   *
   * @return Native pointer of this object.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * A name for the KMLSchema.
   *
   */
  public String getName() {
    // Native strings arrive as UTF-8 bytes. A null buffer gives null, not an empty string.
    byte[] buffer = nativeGetName(getHandle());
    if (null != buffer) {
      return new String(buffer, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  /**
   * schemaId - An optional unique identifier to reference the KMLSchema.
   *
   */
  public String getSchemaId() {
    // Uses the same decoding as getName: UTF-8 bytes, and null stays null.
    byte[] buffer = nativeGetSchemaId(getHandle());
    if (null != buffer) {
      return new String(buffer, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  /**
   * Creates a new instance of our KMLSchema class.
   */
  public CoreKMLSchema()  {
    // Leaves mHandle at 0. Native calls on such an instance receive handle 0.
    super();
  }

  private static native long nativeCreate(long fieldsHandle, String tag, String schemaId);

  public static native void nativeDestroy(long handle);

  private static native long nativeGetField(long handle, String fieldname);

  private static native long nativeGetFields(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native byte[] nativeGetSchemaId(long handle);

}
