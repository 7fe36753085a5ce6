/*
 * Wraps a native table-relationship record held by a long handle, and every getter passes that
 * handle to a static native method and converts the result: byte arrays become UTF-8 strings, and
 * int codes become enums through fromValue. An instance owns its handle. close, dispose and the
 * finalizer all go through disposeInner, so the native object is destroyed once. After that the
 * handle is 0, and getters pass 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

/**
 * Contains basic information about a table relationship.<br>
 */
public class CoreRelationshipInfo implements java.io.Closeable {
  static {
    // This runs when the class is first initialized, so the environment is set up before any
    // native method here is called.
    ArcGISEnvironment.initialize();
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreRelationshipInfo() {
  }

  /**
   * Creates CoreRelationshipInfo from an existing handle.
   * The returned object will take ownership of the handle
   * and ensure it is disposed of properly.
   */
  public static CoreRelationshipInfo createCoreRelationshipInfoFromHandle
    (long handle)
  {
    CoreRelationshipInfo obj = null;
    // A zero handle yields null rather than an empty wrapper.
    if (handle != 0)
    {
      obj = new CoreRelationshipInfo();
      // The public constructor leaves mHandle at 0, so this branch is skipped; it would matter
      // only if construction allocated a handle that the next line overwrites.
      if (obj.mHandle != 0)
      {
        nativeDestroy(obj.mHandle);
      }

      obj.mHandle = handle;
    }

    return obj;
  }

  /**
   * Guards disposal so that repeated dispose calls, or dispose followed by the finalizer, destroy
   * the native object only once.
   */
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  private void disposeInner() {
    // Only the first caller wins the flip from false to true; any later call does nothing.
    if (mDisposed.compareAndSet(false, true))
    {
      if (getHandle() != 0)
      {
        nativeDestroy(getHandle());
      }

      // Clearing the handle makes later getters pass 0 to native code instead of a freed pointer.
      mHandle = 0;
    }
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

  @Override
  public void finalize() throws Throwable {
      try {
      disposeInner();
    } catch (Exception ex) {
      System.err.println("Error - exception thrown in finalizer of CoreRelationshipInfo.\n" + ex.getMessage());
      ex.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  /*
   * Get methods
   */

  public CoreRelationshipCardinality getCardinality()
  {
    // The native int code is mapped to an enum constant by its stored value, not by its ordinal.
    return CoreRelationshipCardinality.fromValue(nativeGetCardinality(getHandle()));
  }

  public long getHandle()
  {
    return mHandle;
  }

  public long getId()
  {
    return nativeGetId(getHandle());
  }

  public boolean getIsComposite()
  {
    return nativeGetIsComposite(getHandle());
  }

  public String getKeyField()
  {
    // A null array from native becomes a null String, not an empty one.
    byte[] value = nativeGetKeyField(getHandle());
    if (value != null) {
    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
    } else {
        return null;
    }
  }

  public String getKeyFieldInRelationshipTable()
  {
    byte[] value = nativeGetKeyFieldInRelationshipTable(getHandle());
    if (value != null) {
    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
    } else {
        return null;
    }
  }

  public String getName()
  {
    byte[] value = nativeGetName(getHandle());
    if (value != null) {
    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
    } else {
        return null;
    }
  }

  public long getRelatedTableId()
  {
    return nativeGetRelatedTableId(getHandle());
  }

  public long getRelationshipTableId()
  {
    return nativeGetRelationshipTableId(getHandle());
  }

  public CoreRelationshipRole getRole()
  {
    // Codes -1, 0 and 1 map to UNKNOWN, DESTINATION and ORIGIN, and any other code goes to
    // ErrorReporter.throwUnsupported.
    return CoreRelationshipRole.fromValue(nativeGetRole(getHandle()));
  }

  /*
   * Native Dispose and Get methods
   */

  public static native void nativeDestroy
    (long pHandle);

  private static native int nativeGetCardinality
    (long pHandle);

  private static native long nativeGetId
    (long pHandle);

  private static native boolean nativeGetIsComposite
    (long pHandle);

  private static native byte[] nativeGetKeyField
    (long pHandle);

  private static native byte[] nativeGetKeyFieldInRelationshipTable
    (long pHandle);

  private static native byte[] nativeGetName
    (long pHandle);

  private static native long nativeGetRelatedTableId
    (long pHandle);

  private static native long nativeGetRelationshipTableId
    (long pHandle);

  private static native int nativeGetRole
    (long pHandle);

}
