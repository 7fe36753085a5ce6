/*
 * Wraps a native edit result behind a long handle and gives read access to its flag, operation,
 * error, ids and object type. createFromHandle asks native code for the object's type code and
 * picks the matching factory, so a handle of the feature kind comes back as the subtype
 * CoreFeatureEditResult instead of this class. Integer codes from native code become enums through
 * fromValue, and the error handle is wrapped by CoreError's factory. close, dispose and finalize
 * share one once-only release that destroys the native object and zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreEditResult implements Closeable {

  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Binds the handle to a plain CoreEditResult without consulting the native type, unlike
   * createFromHandle.
   */
  public static CoreEditResult createCoreEditResultFromHandle(long handle) {
    if (handle != 0) {
      CoreEditResult instance = new CoreEditResult();
      if (instance.mHandle != 0) {
        CoreEditResult.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    } else {
      return null;
    }
  }

  public static CoreEditResult createFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }
    // The native type code picks the wrapper class. Code 0 maps to FEATUREEDITRESULT and gives a
    // CoreFeatureEditResult, and code 1 maps to EDITRESULT and gives this class. Code -1 maps to
    // UNKNOWN, which falls to the default branch, is reported and gives null. Any other code goes
    // to ErrorReporter.throwUnsupported inside fromValue.
    CoreEditResultType objectType = CoreEditResultType.fromValue(CoreEditResult.nativeGetObjectType
        (handle));
    switch(objectType) {
    case EDITRESULT:
      return CoreEditResult.createCoreEditResultFromHandle(handle);
    case FEATUREEDITRESULT:
      return CoreFeatureEditResult.createCoreFeatureEditResultFromHandle(handle);
    default:
      ErrorReporter.report(objectType);
      return null;
    }
  }
  /** Releases the native instance owned by the object.
   * After the first call to this method, subsequent calls have no effect.
   */
  private void disposeInner()  {
    // Check if this object has already been disposed
    if (mDisposed.compareAndSet(false, true)) {
      // With a zero handle there is nothing native to destroy, and the flag is already set either
      // way.
      if (getHandle() != 0) {
        CoreEditResult.nativeDestroy(getHandle());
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
      // Disposal failures are printed, not rethrown, and super.finalize still runs.
      System.err.println("Error - exception thrown in finalizer of CoreEditResult.\n" +
          thrown.getMessage());
      thrown.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public boolean getCompletedWithErrors()  {
    return CoreEditResult.nativeGetCompletedWithErrors(getHandle());
  }

  /**
   * The native int becomes an enum through CoreEditOperation.fromValue, where -1 gives UNKNOWN.
   */
  public CoreEditOperation getEditOperation()  {
    return CoreEditOperation.fromValue(CoreEditResult.nativeGetEditOperation(getHandle()));
  }

  /**
   * Native code returns a handle rather than an object, and CoreError's factory wraps it.
   */
  public CoreError getError()  {
    return CoreError.createCoreErrorFromHandle(CoreEditResult.nativeGetError(getHandle()));
  }

  /**
   * A null array becomes null, and any other array is decoded as UTF-8.
   */
  public String getGlobalId()  {
    byte[] bytes = CoreEditResult.nativeGetGlobalId(getHandle());
    if (bytes != null) {
      return new String(bytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  public long getHandle()  {
    return mHandle;
  }

  public long getObjectId()  {
    return CoreEditResult.nativeGetObjectId(getHandle());
  }

  public CoreEditResultType getObjectType()  {
    return CoreEditResultType.fromValue(CoreEditResult.nativeGetObjectType(getHandle()));
  }

  public static native void nativeDestroy(long nativeHandle) ;

  private static native boolean nativeGetCompletedWithErrors(long nativeHandle) ;

  private static native int nativeGetEditOperation(long nativeHandle) ;

  private static native long nativeGetError(long nativeHandle) ;

  private static native byte[] nativeGetGlobalId(long nativeHandle) ;

  private static native long nativeGetObjectId(long nativeHandle) ;

  private static native int nativeGetObjectType(long nativeHandle) ;
}
