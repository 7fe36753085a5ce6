/*
 * Wraps a native popup Arcade expression reached through a long handle. The public constructor
 * asks native code for a new object, while the static factory adopts a handle that already exists.
 * Each getter and setter passes the handle to a native call, with strings returned as UTF-8 byte
 * arrays and the return type carried as an integer code. close, dispose and the finalizer all lead
 * to disposeInner, which frees the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains an Arcade expression, used in a popup Arcade expression element.
 */
public class CorePopupExpression implements Closeable, CoreInstanceId {

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Lets only the first of close, dispose or the finalizer destroy the native object, even if they
   * run on different threads.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Native pointer for this object, set to 0 once it has been disposed.
   */
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Instance id cached on first use; volatile so a value written by one thread is seen by others,
   * though two threads may each fetch it once.
   */
  private volatile Long mInstanceId;

  /**
   * For internal use only.
   */
  public static CorePopupExpression createCorePopupExpressionFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // The no-arg constructor has already created a native object, so it is destroyed here before
    // the adopted handle replaces it; skipping this would leak it.
    CorePopupExpression instance = new CorePopupExpression();
    if (instance.mHandle != 0) {
      CorePopupExpression.nativeDestroy(instance.mHandle);
    }
    instance.mHandle = handle;
    return instance;
  }

  private void disposeInner() {
    // compareAndSet succeeds for one caller only, so repeated calls do nothing.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CorePopupExpression.nativeDestroy(getHandle());
      }
      // After this, getHandle returns 0 rather than the freed pointer.
      mHandle = 0;
    }
  }

  private static native long nativeCreate();

  public static native void nativeDestroy(
      long handle
  );

  private static native boolean nativeEquals(
      long handle,
      long expressionHandle
  );

  private static native byte[] nativeGetExpression(
      long handle
  );

  private static native long nativeGetInstanceId(
      long handle
  );

  private static native byte[] nativeGetName(
      long handle
  );

  private static native int nativeGetReturnType(
      long handle
  );

  private static native byte[] nativeGetTitle(
      long handle
  );

  private static native long nativeHash(
      long handle
  );

  private static native void nativeSetExpression(
      long handle,
      String expression
  );

  private static native void nativeSetName(
      long handle,
      String name
  );

  private static native void nativeSetReturnType(
      long handle,
      int returnType
  );

  private static native void nativeSetTitle(
      long handle,
      String title
  );

  public CorePopupExpression() {
    mHandle = CorePopupExpression.nativeCreate();
  }

  @Override
  public void close() {
    dispose();
  }

  /**
   * Releases the native resources held by this object.
   */
  public void dispose() {
    disposeInner();
  }

  /**
   * Compares the current to object to another CorePopupExpression object.
   */
  public boolean equals(
      CorePopupExpression other
  ) {
    // A null other is sent as handle 0, leaving the native side to decide the result.
    return CorePopupExpression.nativeEquals(
      getHandle(),
      (other != null) ? other.getHandle() : 0
    );
  }

  /**
   * Releases the native resources held by this object when it is garbage
   * collected.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println(
          "Error - exception thrown in finalizer of " +
          "CorePopupExpression.\n" + e.getMessage()
      );
      e.printStackTrace();
    } finally {
      // Runs in finally so the superclass finalizer is reached even when disposal throws.
      super.finalize();
    }
  }

  /**
   * The Arcade expression.
   */
  public String getExpression(
     
  ) {
    final byte[] nativeObjectRetVal = CorePopupExpression.nativeGetExpression(
      getHandle()
    );
    // A null array from native code becomes null, which callers can tell apart from an empty
    // string.
    if (nativeObjectRetVal == null) {
      return null;
    }

    return new String(
      nativeObjectRetVal,
      StandardCharsets.UTF_8
    );
  }

  /**
   * Returns the native handle for the CorePopupExpression object.
   */
  public long getHandle() {
    return mHandle;
  }

  @Override
  public Long getInstanceId() {
    // Only the first call crosses to native code; later calls, including calls made after
    // disposal, return the cached value.
    if (mInstanceId == null) {
      mInstanceId = new Long(CorePopupExpression.nativeGetInstanceId(
          getHandle()
      ));
    }

    return mInstanceId;
  }

  /**
   * The name of the Arcade expression.
   */
  public String getName(
     
  ) {
    final byte[] nativeObjectRetVal = CorePopupExpression.nativeGetName(
      getHandle()
    );
    if (nativeObjectRetVal == null) {
      return null;
    }

    return new String(
      nativeObjectRetVal,
      StandardCharsets.UTF_8
    );
  }

  /**
   * The return type for the expression.
   */
  public CorePopupExpressionReturnType getReturnType(
     
  ) {
    // The native code is mapped through the return-type enum, where for example 1 becomes NUMBER
    // and 2 becomes DICTIONARY.
    return CorePopupExpressionReturnType.fromValue(
      CorePopupExpression.nativeGetReturnType(
        getHandle()
      )
    );
  }

  /**
   * The Arcade expression title.
   */
  public String getTitle(
     
  ) {
    final byte[] nativeObjectRetVal = CorePopupExpression.nativeGetTitle(
      getHandle()
    );
    if (nativeObjectRetVal == null) {
      return null;
    }

    return new String(
      nativeObjectRetVal,
      StandardCharsets.UTF_8
    );
  }

  /**
   * Gets a hash code for the CorePopupExpression object.
   */
  public long hash(
     
  ) {
    return CorePopupExpression.nativeHash(
      getHandle()
    );
  }

  /**
   * The Arcade expression.
   */
  public void setExpression(
     String expression
  ) {
    CorePopupExpression.nativeSetExpression(
      getHandle(),
      expression
    );
  }

  /**
   * The name of the Arcade expression.
   */
  public void setName(
     String name
  ) {
    CorePopupExpression.nativeSetName(
      getHandle(),
      name
    );
  }

  /**
   * The return type for the expression.
   */
  public void setReturnType(
     CorePopupExpressionReturnType returnType
  ) {
    // returnType must not be null, because getValue is called on it before the native call is
    // made.
    CorePopupExpression.nativeSetReturnType(
      getHandle(),
      returnType.getValue()
    );
  }

  /**
   * The Arcade expression title.
   */
  public void setTitle(
     String title
  ) {
    CorePopupExpression.nativeSetTitle(
      getHandle(),
      title
    );
  }
}
