/*
 * Wraps a native rule element handle and exposes its asset group, asset type, network source and
 * terminal, each as a new wrapper around a handle from native code. The static factory adopts an
 * existing handle, and disposal destroys it at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreUtilityRuleElement implements Closeable {
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed;

  static {
    ArcGISEnvironment.initialize();
  }

  public CoreUtilityRuleElement() {
    mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
  }
  /**
   * Returns null for handle 0; otherwise the wrapper owns the handle and destroys it when disposed
   * or finalized.
   */
  public static CoreUtilityRuleElement createCoreUtilityRuleElementFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityRuleElement retVal = new CoreUtilityRuleElement();
      if (retVal.mHandle != 0) {
        nativeDestroy(retVal.mHandle);
      }
      retVal.mHandle = handle;
      return retVal;
    } else {
      return null;
    }
  }
  private static native long nativeGetAssetGroup(long handle);
  private static native long nativeGetAssetType(long handle);
  private static native long nativeGetNetworkSource(long handle);
  private static native long nativeGetTerminal(long handle);
  public static native void nativeDestroy(long handle);
  public long getHandle() {
    return mHandle;
  }
  /**
   * The optional asset group of the rule element.
   */
  public CoreUtilityAssetGroup getAssetGroup() {
    // These getters return null whenever native code yields handle 0, so any part of an element
    // may come back absent.
    return CoreUtilityAssetGroup.createCoreUtilityAssetGroupFromHandle(nativeGetAssetGroup(getHandle()));
  }
  /**
   * The optional asset type of the rule element.
   */
  public CoreUtilityAssetType getAssetType() {
    return CoreUtilityAssetType.createCoreUtilityAssetTypeFromHandle(nativeGetAssetType(getHandle()));
  }
  /**
   * The optional network source of the rule element.
   */
  public CoreUtilityNetworkSource getNetworkSource() {
    return CoreUtilityNetworkSource.createCoreUtilityNetworkSourceFromHandle(nativeGetNetworkSource(getHandle()));
  }
  /**
   * The optional terminal of the rule element.
   */
  public CoreUtilityTerminal getTerminal() {
    // The terminal wrapper caches its instance id per object, so the fresh wrapper from each call
    // fetches the id again.
    return CoreUtilityTerminal.createCoreUtilityTerminalFromHandle(nativeGetTerminal(getHandle()));
  }
  
  private void disposeInner() {
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        nativeDestroy(this.getHandle());
      }
      // Zeroing the handle after destruction keeps later getter calls from passing the destroyed
      // handle to native code.
      this.mHandle = 0;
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
      System.err.println("Error - exception thrown in finalizer of CoreUtilityRuleElement.\n" + e.getMessage());
      e.printStackTrace();
    }finally{
      // In finally so the superclass finalizer runs even after a failed disposal.
      super.finalize();
    }
  }
}
