/*
 * Wraps a native contingency constraint violation handle, giving the field group it concerns and
 * whether it is a warning or an error. The object is adopted from a handle by the factory, and
 * dispose, close and finalize all go through disposeInner, which destroys the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreContingencyConstraintViolation implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreContingencyConstraintViolation() {
    mHandle = 0;
  }

  public static CoreContingencyConstraintViolation createCoreContingencyConstraintViolationFromHandle(long handle) {
    if (handle != 0) {
      final CoreContingencyConstraintViolation instance = new CoreContingencyConstraintViolation();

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
      System.err.println("Error - exception thrown in finalizer of CoreContingencyConstraintViolation.\n" + finalizeEx.getMessage());
      finalizeEx.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  public CoreFieldGroup getFieldGroup() {
    // A new CoreFieldGroup wrapper is built around the returned handle on each call.
    return CoreFieldGroup.createCoreFieldGroupFromHandle(nativeGetFieldGroup(getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreContingencyConstraintViolationType getType() {
    // fromValue maps the int code: 0 gives WARNING and 1 gives ERROR, and other codes go to
    // ErrorReporter.throwUnsupported.
    return CoreContingencyConstraintViolationType.fromValue(nativeGetType(getHandle()));
  }

  private static native long nativeGetFieldGroup(long handle);

  private static native int nativeGetType(long handle);

  public static native void nativeDestroy(long handle);

  static {
    // Static initialization runs this before any native method of the class is called.
    ArcGISEnvironment.initialize();
  }
}
