/*
 * Wraps a native layer view state that exposes a status code and an error, each fetched by a
 * static native call on mHandle. The implicit constructor leaves the handle at 0, so usable
 * instances come from createCoreLayerViewStateFromHandle. Disposal goes through disposeInner,
 * which destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLayerViewState implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  
  /**
   * Adopts the handle as its owner; 0 returns null. No handle exists to destroy beforehand,
   * because mHandle starts at 0.
   */
  public static CoreLayerViewState createCoreLayerViewStateFromHandle(long handle) {
    if (0 != handle) {
      CoreLayerViewState object = new CoreLayerViewState();
      long handleToBeReplaced = object.mHandle;
      if (0 != handleToBeReplaced) {
        nativeDestroy(handleToBeReplaced);
      }
      object.mHandle = handle;
      return object;
    } else {
      return null;
    }
  }
  
  private void disposeInner() {
    // Whichever disposal path wins the flag destroys the handle and zeroes mHandle.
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
    } catch (final Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreLayerViewState.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  public CoreError getError() {
    // Each call wraps the returned handle through CoreError.createCoreErrorFromHandle.
    return CoreError.createCoreErrorFromHandle(nativeGetError(getHandle()));
  }
  
  public long getHandle() {
    return mHandle;
  }
  
  public int getStatus() {
    // Returns the raw native status int without mapping it to an enum.
    return nativeGetStatus(getHandle());
  }
  
  static {
    ArcGISEnvironment.initialize();
  }
  
  private static native long nativeGetError(long handle);
  private static native int nativeGetStatus(long handle);
  public static native void nativeDestroy(long handle);

}
