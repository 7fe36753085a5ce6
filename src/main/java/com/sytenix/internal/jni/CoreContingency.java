/*
 * Wraps a native contingency handle, adopted only through the factory, and reads its id, retired
 * flag, subtype and field values. Primitive results come straight from native calls, while subtype
 * and values are each wrapped in a new Java object per call. disposeInner, reached from dispose,
 * close or finalize, destroys the handle once and sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreContingency implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  public CoreContingency() {
    mHandle = 0;
  }

  public static CoreContingency createCoreContingencyFromHandle(long handle) {
    // Handle 0 gives null; otherwise the new object takes over the handle without copying it.
    if (handle != 0) {
      final CoreContingency instance = new CoreContingency();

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
      System.err.println("Error - exception thrown in finalizer of CoreContingency.\n" + finalizeEx.getMessage());
      finalizeEx.printStackTrace();
    }
    finally {
      super.finalize();
    }
  }

  /**
   * After dispose the handle is 0, and this and the other getters still pass it to native code.
   */
  public int getContingencyId() {
    return nativeGetContingencyId(getHandle());
  }

  public long getHandle() {
    return mHandle;
  }

  public boolean getIsRetired() {
    return nativeGetIsRetired(getHandle());
  }

  public CoreFeatureSubtype getSubtype() {
    return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetSubtype(getHandle()));
  }

  public CoreDictionary getValues() {
    // Returns the native values as a CoreDictionary built through its handle factory.
    return CoreDictionary.createCoreDictionaryFromHandle(nativeGetValues(getHandle()));
  }

  private static native int nativeGetContingencyId(long handle);

  private static native boolean nativeGetIsRetired(long handle);

  private static native long nativeGetSubtype(long handle);

  private static native long nativeGetValues(long handle);

  public static native void nativeDestroy(long handle);

  static {
    ArcGISEnvironment.initialize();
  }
}
