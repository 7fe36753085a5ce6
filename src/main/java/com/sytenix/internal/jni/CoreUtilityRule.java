/*
 * Wraps a native rule handle and reads its identifier, type and from, to and via elements through
 * native getters. The static factory gives an instance its handle by adoption, while the public
 * no-arg constructor leaves the handle at 0. Disposal destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreUtilityRule implements Closeable {
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed;

  static {
    ArcGISEnvironment.initialize();
  }

  public CoreUtilityRule() {
    mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);
  }
  /**
   * A 0 handle yields null; a nonzero one becomes owned by the returned wrapper.
   */
  public static CoreUtilityRule createCoreUtilityRuleFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityRule retVal = new CoreUtilityRule();
      if (retVal.mHandle != 0) {
        nativeDestroy(retVal.mHandle);
      }
      retVal.mHandle = handle;
      return retVal;
    } else {
      return null;
    }
  }
  public static native void nativeDestroy(long handle);
  private static native long nativeGetFromElement(long handle);
  private static native long nativeGetRuleId(long handle);
  private static native int nativeGetRuleType(long handle);
  private static native long nativeGetToElement(long handle);
  private static native long nativeGetViaElement(long handle);
  public long getHandle() {
    return mHandle;
  }
  /**
   * The element representing the "From Element" of the rule.
   */
  public CoreUtilityRuleElement getFromElement() {
    // Each call wraps the returned handle in a new element wrapper, which the caller should close
    // to release it.
    return CoreUtilityRuleElement.createCoreUtilityRuleElementFromHandle(nativeGetFromElement(getHandle()));
  }
  /**
   * The rule's numeric identifier.
   */
  public long getRuleId() {
    return nativeGetRuleId(getHandle());
  }
  /**
   * The type of rule.
   */
  public CoreUtilityRuleType getRuleType() {
    // Code 3, for example, maps to ATTACHMENT; codes outside 1 to 5 go to
    // ErrorReporter.throwUnsupported.
    return CoreUtilityRuleType.fromValue(nativeGetRuleType(getHandle()));
  }
  /**
   * The element representing the "To Element" of the rule.
   */
  public CoreUtilityRuleElement getToElement() {
    return CoreUtilityRuleElement.createCoreUtilityRuleElementFromHandle(nativeGetToElement(getHandle()));
  }
  /**
   * The optional element representing the "Via Element" of the rule.
   */
  public CoreUtilityRuleElement getViaElement() {
    // Returns null when the native call yields handle 0, so callers must check before use.
    return CoreUtilityRuleElement.createCoreUtilityRuleElementFromHandle(nativeGetViaElement(getHandle()));
  }
  
  private void disposeInner() {
    // compareAndSet lets only the first of close, dispose or the finalizer destroy the handle.
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        nativeDestroy(this.getHandle());
      }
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
      System.err.println("Error - exception thrown in finalizer of CoreUtilityRule.\n" + e.getMessage());
      e.printStackTrace();
    }finally{
      // Called in finally so the superclass finalizer runs even when disposal throws.
      super.finalize();
    }
  }
}
