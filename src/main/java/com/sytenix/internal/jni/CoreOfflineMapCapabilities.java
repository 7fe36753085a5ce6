/*
 * Wraps a native summary of offline capabilities for a map. It reports whether any errors occurred
 * and returns dictionaries of per-layer and per-table capabilities. Every getter goes through
 * mHandle to a static native and wraps returned handles as CoreDictionary objects. The native
 * object is freed once, through dispose, close or the finalizer, after which the handle is 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapCapabilities implements Closeable{
        /**
         * Returns null for handle 0. Otherwise the wrapper owns nativeHandle.
         */
        public static CoreOfflineMapCapabilities createCoreOfflineMapCapabilitiesFromHandle(long nativeHandle) {
      if (nativeHandle != 0) {
        CoreOfflineMapCapabilities result = new CoreOfflineMapCapabilities();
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
    // Guards against double destruction when dispose and finalization both run.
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
      System.err.println("Error - exception thrown in finalizer of CoreOfflineMapCapabilities.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
    public long getHandle() {
    return mHandle;
  }
    public boolean getHasErrors() {
	// Reads the flag directly from native code on every call.
	return nativeGetHasErrors(getHandle());
}

    public CoreDictionary getLayerCapabilities() {
	// Each call wraps the native dictionary handle in a new CoreDictionary. The key and value
	// types are not checked here.
	return CoreDictionary.createCoreDictionaryFromHandle(nativeGetLayerCapabilities(getHandle()));
}

    public CoreDictionary getTableCapabilities() {
	// Works the same way as getLayerCapabilities, but for tables.
	return CoreDictionary.createCoreDictionaryFromHandle(nativeGetTableCapabilities(getHandle()));
}

   
    		private static native boolean nativeGetHasErrors(long handle);
    		private static native long nativeGetLayerCapabilities(long handle);
    		private static native long nativeGetTableCapabilities(long handle);
			
			public static native void nativeDestroy(long handle);

    static {
    // Initializes the environment when the class loads, before its natives are called.
    ArcGISEnvironment.initialize();
  }
}
