/*
 * Wraps the native handle of a statistics query result. Its only read path is iterator, which
 * wraps the native iterator handle in a CoreIterator. The wrapper owns the result handle: the
 * factory adopts a nonzero handle and returns null for zero, and dispose, close or the finalizer
 * destroys it once through the atomic flag.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticsQueryResult implements Closeable {
  protected long mWeakGlobalReferenceHelper;

  public static CoreStatisticsQueryResult createCoreStatisticsQueryResultFromHandle(long handle) {
    if (handle != 0) {
      CoreStatisticsQueryResult result = new CoreStatisticsQueryResult();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
      return result;
    } else {
      return null;
    }
  }

  @Override
  public void close() {
    dispose();
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  public void dispose() {
    disposeInner();
  }
  @Override
  public void finalize() throws Throwable {
    // An exception from disposal is printed to standard error instead of propagating, and the
    // finally block makes super.finalize run in every case.
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreStatisticsQueryResult.\n" +
          e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  static {
    ArcGISEnvironment.initialize();
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreIterator iterator() {
    return CoreIterator.createCoreIteratorFromHandle(nativeIterator(getHandle()));
  }

  public static native void nativeDestroy(long handle);

  private static native long nativeIterator(long self);

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
}
