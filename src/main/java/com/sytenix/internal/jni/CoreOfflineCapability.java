/*
 * Holds a native offline-capability result by handle and reports three things: whether offline use
 * is supported, whether the item remains online, and an associated error. Each getter calls a
 * static native with mHandle. Disposal through close, dispose or the finalizer destroys the native
 * object once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineCapability implements Closeable{
        /**
         * Returns null for handle 0. Otherwise the new object owns nativeHandle.
         */
        public static CoreOfflineCapability createCoreOfflineCapabilityFromHandle(long nativeHandle) {
      if (nativeHandle != 0) {
        CoreOfflineCapability result = new CoreOfflineCapability();
        long oldHandle = result.mHandle;
        if (oldHandle != 0) {
          nativeDestroy(oldHandle);
        }
        result.mHandle = nativeHandle;
        return result;
      }
      return null;
    }
      private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private void disposeInner()  {
    // Only the first caller passes compareAndSet, so the native destroy happens at most once.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }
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
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreOfflineCapability.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
    public CoreError getError() {
	// Returns a new error wrapper around the native error handle on each call.
	return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
}

    public long getHandle() {
    return mHandle;
  }
    public boolean getRemainsOnline() {
	// Booleans come straight from native code with no wrapping.
	return nativeGetRemainsOnline(getHandle());
}

    public boolean getSupportsOffline() {
	return nativeGetSupportsOffline(getHandle());
}

   
							private static native long nativeGetError(long handle);
    		private static native boolean nativeGetRemainsOnline(long handle);
    		private static native boolean nativeGetSupportsOffline(long handle);
			
			public static native void nativeDestroy(long handle);

    static {
    // Runs at class initialization, before any native method of this class is used.
    ArcGISEnvironment.initialize();
  }
}
