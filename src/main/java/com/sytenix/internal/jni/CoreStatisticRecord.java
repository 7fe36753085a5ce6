/*
 * Wraps a native record handle with two parts, a group and a set of statistics, each read back as
 * a CoreDictionary built from a handle the native side returns. Records are made only by the
 * factory, which adopts a nonzero handle and returns null for zero. The object then owns that
 * handle until dispose, close or the finalizer destroys it, and the atomic flag keeps this to at
 * most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticRecord implements Closeable {
  protected long mWeakGlobalReferenceHelper;

  public static CoreStatisticRecord createCoreStatisticRecordFromHandle(long handle) {
    if (handle != 0) {
      CoreStatisticRecord result = new CoreStatisticRecord();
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
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreStatisticRecord.\n" +
          e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  static {
    // Runs during class initialization, which comes before any constructor or static method here,
    // so the environment is set up before the first native call.
    ArcGISEnvironment.initialize();
  }

  public CoreDictionary getGroup() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetGroup(getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreDictionary getStatistics() {
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetStatistics(getHandle()));
  }

  public static native void nativeDestroy(long handle);

  private static native long nativeGetGroup(long self);

  private static native long nativeGetStatistics(long self);

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
}
