/*
 * Wraps a native composite symbol whose member symbols are read and replaced as a CoreVector
 * handle.
 */
package com.sytenix.internal.jni;

public class CoreCompositeSymbol extends CoreSymbol {
  public CoreCompositeSymbol() {
    super();
    mHandle = nativeCreate();
  }

  public static CoreCompositeSymbol createCoreCompositeSymbolFromHandle(long handle) {
    if (handle != 0) {
      // The public no-argument constructor stores the nativeCreate result, so prevHandle can be
      // nonzero; it is passed to nativeDestroy before the adopted handle replaces it.
      final CoreCompositeSymbol instance = new CoreCompositeSymbol();

      long prevHandle = instance.mHandle;
      if (prevHandle != 0) {
        nativeDestroy(prevHandle);
      }

      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  public CoreCompositeSymbol(CoreVector symbols) {
    mHandle = nativeCreateWithSymbols(symbols != null ? symbols.getHandle() : 0);
  }

  public CoreVector getSymbols() {
    // A new CoreVector wrapper is built on each call.
    return CoreVector.createCoreVectorFromHandle(nativeGetSymbols(getHandle()));
  }

  public void setSymbols(CoreVector value) {
    // A null vector is sent as handle 0.
    nativeSetSymbols(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native long nativeCreate();

  private static native long nativeCreateWithSymbols(long symbolsHandle);

  private static native long nativeGetSymbols(long handle);

  private static native void nativeSetSymbols(long handle, long value);
}
