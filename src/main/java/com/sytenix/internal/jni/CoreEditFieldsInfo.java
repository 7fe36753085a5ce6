/*
 * Wraps a native object, reached through a long handle, that yields five text values, each read
 * back as a UTF-8 byte array. Each string getter asks native code for the array and decodes it,
 * turning a null array into a null String. The factory binds a nonzero handle, and close, dispose
 * or finalize destroys it once and then zeroes it.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreEditFieldsInfo implements Closeable {

  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * A zero handle yields null. A nonzero handle is owned by the new wrapper and destroyed when
   * that wrapper is released.
   */
  public static CoreEditFieldsInfo createCoreEditFieldsInfoFromHandle(long handle) {
    if (handle != 0) {
      CoreEditFieldsInfo instance = new CoreEditFieldsInfo();
      if (instance.mHandle != 0) {
        CoreEditFieldsInfo.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    } else {
      return null;
    }
  }
  /** Releases the native instance owned by the object.
   * After the first call to this method, subsequent calls have no effect.
   */
  private void disposeInner()  {
    // Check if this object has already been disposed
    if (mDisposed.compareAndSet(false, true)) {
      // The flag is already set by this point, so a second dispose or the finalizer skips this
      // whole block.
      if (getHandle() != 0) {
        CoreEditFieldsInfo.nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  @Override
  public void close()  {
    dispose();
  }

  public void dispose()  {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception thrown) {
      // A failing disposal is reported to standard error rather than rethrown, and super.finalize
      // still runs.
      System.err.println("Error - exception thrown in finalizer of CoreEditFieldsInfo.\n" +
          thrown.getMessage());
      thrown.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * A null array from native code becomes null, not an empty String. Any other array is decoded as
   * UTF-8, so for example the two bytes 0xC3 0xA9 give the one-character string é.
   */
  public String getCreationDateField()  {
    byte[] bytes = CoreEditFieldsInfo.nativeGetCreationDateField(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public String getCreatorField()  {
    byte[] bytes = CoreEditFieldsInfo.nativeGetCreatorField(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public String getEditDateField()  {
    byte[] bytes = CoreEditFieldsInfo.nativeGetEditDateField(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public String getEditorField()  {
    byte[] bytes = CoreEditFieldsInfo.nativeGetEditorField(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public long getHandle()  {
    return mHandle;
  }

  public String getRealm()  {
    byte[] bytes = CoreEditFieldsInfo.nativeGetRealm(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  /**
   * Public. Within this class, only the factory and the release routine call it.
   */
  public static native void nativeDestroy(long nativeHandle) ;

  private static native byte[] nativeGetCreationDateField(long nativeHandle) ;

  private static native byte[] nativeGetCreatorField(long nativeHandle) ;

  private static native byte[] nativeGetEditDateField(long nativeHandle) ;

  private static native byte[] nativeGetEditorField(long nativeHandle) ;

  private static native byte[] nativeGetRealm(long nativeHandle) ;
}
