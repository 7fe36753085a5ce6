/*
 * Wraps a native legend entry with a name, a symbol, a hash and native equality. Each accessor
 * passes mHandle to a static native method. Names arrive as UTF-8 bytes, and the symbol comes
 * through CoreSymbol.createFromHandle. The object owns the handle it adopts and releases it once
 * through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLegendInfo implements Closeable {
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  
  /**
   * mHandle starts at 0 under the implicit constructor, so the destroy branch is skipped; 0 input
   * yields null.
   */
  public static CoreLegendInfo createCoreLegendInfoFromHandle(long handle) {
    if (0 != handle) {
      CoreLegendInfo object = new CoreLegendInfo();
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
    // The flag keeps nativeDestroy to a single call across close, dispose and finalize.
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
  
  /**
   * Comparison happens in native code by handle, with 0 passed for null. This overloads rather
   * than overrides Object.equals, so it is chosen only when the argument's static type is
   * CoreLegendInfo.
   */
  public boolean equals(CoreLegendInfo obj) {
    return nativeEquals(getHandle(), obj == null ? 0 : obj.getHandle());
  }
  
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (final Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreLegendInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }
  
  public long getHandle() {
    return mHandle;
  }
  
  public long getHash() {
    return nativeGetHash(getHandle());
  }
  
  public String getName() {
    // A null array gives null; otherwise the bytes are decoded as UTF-8.
    byte[] byteArray = nativeGetName(getHandle());
    if (byteArray != null) {
      return new String(byteArray, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }
  
  public CoreSymbol getSymbol() {
    return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
  }
  
  static {
    // Ensures the environment is initialized before this class's native methods are reached.
    ArcGISEnvironment.initialize();
  }
  
  private static native boolean nativeEquals(long handle, long obj);
  private static native byte[] nativeGetName(long handle);
  private static native long nativeGetHash(long handle);
  private static native long nativeGetSymbol(long handle);
  public static native void nativeDestroy(long handle);

}
