/*
 * Read-only wrapper around a native OGC feature service info object identified by mHandle. It
 * exposes a title, a description and an array of feature collection infos. Values come from static
 * natives, and strings arrive as UTF-8 bytes. The native object is destroyed exactly once, through
 * dispose, close or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOGCFeatureServiceInfo
implements Closeable{
        /**
         * Returns null for handle 0. Otherwise the wrapper takes ownership of nativeHandle and
         * destroys it when disposed.
         */
        public static CoreOGCFeatureServiceInfo createCoreOGCFeatureServiceInfoFromHandle(long nativeHandle) {
      if (nativeHandle != 0) {
        CoreOGCFeatureServiceInfo result = new CoreOGCFeatureServiceInfo();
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
    // The atomic flag keeps the native destroy from running twice when dispose and the finalizer
    // both reach this point.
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
      System.err.println("Error - exception thrown in finalizer of CoreOGCFeatureServiceInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
    
	       public String getDescription() {
            			byte[] result = nativeGetDescription(getHandle());
						// Null bytes from native code map to null, and anything else is decoded as
						// UTF-8.
						return result != null ? new String(result, StandardCharsets.UTF_8) : null;
					}
			public CoreArray getFeatureCollectionInfos() {
		// The returned array wraps the native array handle. Its element type is not checked here.
		return CoreArray.createFromHandle(nativeGetFeatureCollectionInfos(getHandle()));
	}
	public long getHandle() {
    return mHandle;
  }
		public String getTitle() {
            			byte[] result = nativeGetTitle(getHandle());
						return result != null ? new String(result, StandardCharsets.UTF_8) : null;
					}

   
							private static native byte[] nativeGetDescription(long handle);
				private static native long nativeGetFeatureCollectionInfos(long handle);
		private static native byte[] nativeGetTitle(long handle);
				
			public static native void nativeDestroy(long handle);

    static {
    // Ensures the environment is initialized before any native call of this class.
    ArcGISEnvironment.initialize();
  }
}
