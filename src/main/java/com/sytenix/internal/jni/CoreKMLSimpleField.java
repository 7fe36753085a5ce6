package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A field of a KMLSchema. The type of a KMLSimpleField specifies the type
 * of data contained by it.
 *
 */
public class CoreKMLSimpleField implements Closeable {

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
   * Constructs a KMLField.
   *
   * @param fieldType the CoreKMLSimpleField type
   * @param name a name
   * @param displayName a displayName
   * @param isArray whether the field holds an array
   *
   */
  public CoreKMLSimpleField(CoreKMLSimpleFieldType fieldType, String name, String displayName, boolean isArray) {

    // fieldType is dereferenced here, so a null type throws NullPointerException before any native
    // call. name and displayName are passed as given, null included.
    mHandle = nativeCreate(fieldType.getValue(), name, displayName, isArray);
  }

  /**
   * Creates an instance of CoreKMLSimpleField from the given native handle.
   *
   * @param handle the native pointer
   * @return the new CoreKMLSimpleField instance
   */
  public static CoreKMLSimpleField createCoreKMLSimpleFieldFromHandle(long handle) {
    // return null if native pointer is null
    if (handle == 0) {
      return null;
    }
    // use the default constructor to create the instance
    CoreKMLSimpleField instance = new CoreKMLSimpleField();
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
    // compareAndSet lets only the first of dispose, close or finalize destroy the native field.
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
   * Returns true if this KMLSimpleField is equal to the KMLSimpleField passed
   * in.
   *
   * @param field the other KMLSimpleField
   *
   */
  public boolean equals(CoreKMLSimpleField field) {

    // This overloads Object.equals rather than overriding it, so collections do not use it. A null
    // argument is compared as handle 0.
    return nativeEquals(getHandle(), field != null ? field.getHandle() : 0);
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
          .println("Error - exception thrown in finalizer of CoreKMLSimpleField.\n"
              + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * A name or description for the KMLSimpleField used by clients to know what
   * the KMLSimpleField represents.
   *
   */
  public String getDisplayName() {
    // Native strings arrive as UTF-8 bytes. A null buffer gives null, not an empty string.
    byte[] buffer = nativeGetDisplayName(getHandle());
    if (null != buffer) {
      return new String(buffer, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  public long getHandle() {
    return mHandle;
  }

  /**
   * Whether the KMLSimpleField holds an array.
   *
   */
  public boolean getIsArray() {
    return nativeGetIsArray(getHandle());
  }

  /**
   * The name of the KMLSimpleField.
   *
   */
  public String getName() {
    // Uses the same decoding as getDisplayName: UTF-8 bytes, and null stays null.
    byte[] buffer = nativeGetName(getHandle());
    if (null != buffer) {
      return new String(buffer, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  /**
   * Specifies the type of data contained by the field.
   *
   */
  public CoreKMLSimpleFieldType getType() {
    // An integer outside 0 to 11 from native code reaches throwUnsupported in fromValue.
    return CoreKMLSimpleFieldType.fromValue(nativeGetType(getHandle()));
  }

  /**
   * Gets a hash for this KMLField used for unique identification.
   *
   */
  public long hash() {
    // This is separate from hashCode, which is left as inherited from Object.
    return nativeHash(getHandle());
  }

  /**
   * Creates a new instance of our KMLSimpleField class.
   */
  public CoreKMLSimpleField() {
    // Leaves mHandle at 0. Native calls on such an instance receive handle 0.
    super();
  }

  private static native long nativeCreate(int fieldType, String name, String displayName, boolean isArray);

  public static native void nativeDestroy(long handle);

  private static native boolean nativeEquals(long handle, long fieldHandle);

  private static native byte[] nativeGetDisplayName(long handle);

  private static native boolean nativeGetIsArray(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native int nativeGetType(long handle);

  private static native long nativeHash(long handle);

}
