/*
 * Wraps a native coded-value description, a name paired with a CoreElement value, behind a long
 * handle that the Java object owns. The handle comes from the two-argument constructor or from
 * createCoreCodedValueDescriptionFromHandle, and every getter and setter passes it to a static
 * native method. dispose, close and finalize all go through disposeInner, which releases the
 * handle once and then leaves it at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreCodedValueDescription implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreCodedValueDescription() {
    mHandle = 0;
  }

  public CoreCodedValueDescription(String name, CoreElement value) {
    // A null value is sent as handle 0 rather than throwing, and the name string is passed to
    // native code as it is.
    mHandle = nativeCreateWithNameAndValue(name, value != null ? value.getHandle() : 0);
  }

  /**
   * Adopts an existing handle without copying it, so this object becomes responsible for
   * destroying it; handle 0 yields null. The prevHandle check finds 0 here, because the
   * no-argument constructor sets it to 0.
   */
  public static CoreCodedValueDescription createCoreCodedValueDescriptionFromHandle(long handle) {
    if (handle != 0) {
      final CoreCodedValueDescription instance = new CoreCodedValueDescription();

      long prevHandle = instance.mHandle;
      if (prevHandle != 0) {
        nativeDestroy(prevHandle);
      }

      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  private void disposeInner() {
    // Only the first caller flips the flag, so close, dispose and the finalizer together destroy
    // the handle once, even when called concurrently.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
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
      disposeInner();
    }
    catch(Exception finalizeEx) {
      System.err.println("Error - exception thrown in finalizer of CoreCodedValueDescription.\n" + finalizeEx.getMessage());
      finalizeEx.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public String getName() {
    // Native code returns UTF-8 bytes; a null array becomes a null name rather than an empty
    // string.
    byte[] data = nativeGetName(getHandle());
    if (data != null) {
      return new String(data, StandardCharsets.UTF_8);
    }
    else {
      return null;
    }
  }

  public CoreElement getValue() {
    return CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
  }

  public void setName(String name) {
    nativeSetName(getHandle(), name);
  }

  public void setValue(CoreElement value) {
    nativeSetValue(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native long nativeCreateWithNameAndValue(String name, long value);

  private static native byte[] nativeGetName(long handle);

  private static native long nativeGetValue(long handle);

  public static native void nativeDestroy(long handle);

  private static native void nativeSetName(long handle, String name);

  private static native void nativeSetValue(long handle, long value);

  static {
    ArcGISEnvironment.initialize();
  }
}
