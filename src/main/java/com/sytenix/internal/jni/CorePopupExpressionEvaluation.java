package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains the evaluated popup expression element.
 */
public class CorePopupExpressionEvaluation implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * For internal use only.
   */
  public static CorePopupExpressionEvaluation createCorePopupExpressionEvaluationFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    // No constructor here allocates a native object, so the new instance starts at 0 and the given
    // handle becomes its only one.
    CorePopupExpressionEvaluation instance = new CorePopupExpressionEvaluation();
    if (instance.mHandle != 0) {
      CorePopupExpressionEvaluation.nativeDestroy(instance.mHandle);
    }
    instance.mHandle = handle;
    return instance;
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        CorePopupExpressionEvaluation.nativeDestroy(getHandle());
      }
      // After this, getters pass 0 to the native methods instead of a freed handle.
      mHandle = 0;
    }
  }

  private static native long nativeGetError(
      long handle
  );

  private static native long nativeGetPopupExpression(
      long handle
  );

  private static native long nativeGetResult(
      long handle
  );

  public static native void nativeDestroy(
      long handle
  );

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
          "CorePopupExpressionEvaluation.\n" + e.getMessage()
      );
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Error returned if the element evaluation fails.
   */
  public CoreError getError(
     
  ) {
    return CoreError.createCoreErrorFromHandle(
      CorePopupExpressionEvaluation.nativeGetError(
        getHandle()
      )
    );
  }

  /**
   * Returns the native handle for the CorePopupExpressionEvaluation object.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * The Arcade expression object to be evaluated.
   */
  public CorePopupExpression getPopupExpression(
     
  ) {
    // The factory builds a new wrapper on every call, so two calls never return the same object.
    // Compare results with equals(CorePopupExpression), not ==. Each returned wrapper destroys its
    // own handle when disposed.
    return CorePopupExpression.createCorePopupExpressionFromHandle(
      CorePopupExpressionEvaluation.nativeGetPopupExpression(
        getHandle()
      )
    );
  }

  /**
   * The returned expression after evaluation.
   */
  public CoreElement getResult(
     
  ) {
    return CoreElement.createCoreElementFromHandle(
      CorePopupExpressionEvaluation.nativeGetResult(
        getHandle()
      )
    );
  }
}
