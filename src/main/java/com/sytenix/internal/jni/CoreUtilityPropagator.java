/*
 * Holds a native propagator built from a network attribute, a function type, a comparison
 * operator, a value and an optional substitution attribute, and reads those parts back. A handle
 * comes either from one of the two building constructors or from adopting an existing one through
 * the static factory. Each getter passes the current handle to native code and turns the result
 * into an enum or a new wrapper. Close, dispose or finalization destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreUtilityPropagator implements Closeable {
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Flips to true on the first dispose, so nativeDestroy runs at most once even when close and the
   * finalizer both run.
   */
  private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

  static {
    // Runs once at class initialization, so the environment is set up before any native method of
    // this class is reached.
    ArcGISEnvironment.initialize();
  }

  public CoreUtilityPropagator() {}
  /**
   * Returns null for a 0 handle; otherwise the new instance takes ownership of the handle and
   * destroys it when disposed.
   */
  public static CoreUtilityPropagator createCoreUtilityPropagatorFromHandle(long handle) {
    if (handle != 0) {
      CoreUtilityPropagator retVal = new CoreUtilityPropagator();
      if (retVal.mHandle != 0) {
        nativeDestroy(retVal.mHandle);
      }
      retVal.mHandle = handle;
      return retVal;
    } else {
      return null;
    }
  }
  private static native long nativeCreateWithAttribute(long attribute, int functionType, int operator, long value);
  private static native long nativeCreateWithAttributeAndSubstitutionAttribute(long attribute, int functionType, int operator, long value, long substitutionAttribute);
  public static native void nativeDestroy(long handle);
  private static native int nativeGetComparisonOperator(long handle);
  private static native long nativeGetNetworkAttribute(long handle);
  private static native int nativeGetPropagatorFunctionType(long handle);
  private static native long nativeGetSubstitutionNetworkAttribute(long handle);
  private static native long nativeGetValue(long handle);
  /**
   * Creates the instance.
   * @param attribute The attribute to be propagated.
   * @param function The propagator function.
   * @param operator The operator that compares the propagated attribute with the comparison value.
   * @param value The value to compare the propagated attribute to.
   */
  public CoreUtilityPropagator(CoreUtilityNetworkAttribute attribute, CoreUtilityPropagatorFunctionType function, CoreUtilityAttributeComparisonOperator operator, CoreElement value) {
    // A null attribute or value is sent as handle 0, while a null function or operator throws
    // NullPointerException before the native call.
    this.mHandle = nativeCreateWithAttribute((attribute != null ? attribute.getHandle() : 0), function.getValue(), operator.getValue(), (value != null ? value.getHandle() : 0));
  }
  
  public CoreUtilityAttributeComparisonOperator getComparisonOperator() {
    return CoreUtilityAttributeComparisonOperator.fromValue(nativeGetComparisonOperator(getHandle()));
  }
  public long getHandle() {
    return mHandle;
  }
  public CoreUtilityNetworkAttribute getNetworkAttribute() {
    return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetNetworkAttribute(getHandle()));
  }
  public CoreUtilityPropagatorFunctionType getPropagatorFunctionType() {
    // The code maps through fromValue, so 2 yields MAX, and a code outside 1 to 3 goes to
    // ErrorReporter.throwUnsupported.
    return CoreUtilityPropagatorFunctionType.fromValue(nativeGetPropagatorFunctionType(getHandle()));
  }
  public CoreUtilityNetworkAttribute getSubstitutionNetworkAttribute() {
    // Yields null when the native call returns handle 0; otherwise each call gives a new wrapper
    // that destroys its handle on dispose.
    return CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetSubstitutionNetworkAttribute(getHandle()));
  }
  public CoreElement getValue() {
    return CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
  }
  /**
   * Creates the instance.
   * @param attribute The attribute to be propagated.
   * @param function The propagator function.
   * @param operator The operator that compares the propagated attribute with the comparison value.
   * @param value The value to compare the propagated attribute to.
   * @param substitutionAttribute The substitution network attribute.
   */
  public CoreUtilityPropagator(CoreUtilityNetworkAttribute attribute, CoreUtilityPropagatorFunctionType function, CoreUtilityAttributeComparisonOperator operator, CoreElement value, CoreUtilityNetworkAttribute substitutionAttribute) {
    // Same as the four-argument form, with a null substitution attribute also passed as handle 0.
    this.mHandle = nativeCreateWithAttributeAndSubstitutionAttribute((attribute != null ? attribute.getHandle() : 0), function.getValue(), operator.getValue(), (value != null ? value.getHandle() : 0), (substitutionAttribute != null ? substitutionAttribute.getHandle() : 0));
  }
  
  private void disposeInner() {
    if (this.mDisposed.compareAndSet(false, true)) {
      if (this.getHandle() != 0) {
        nativeDestroy(this.getHandle());
      }
      // Clearing the handle means later getters pass 0 to native code instead of the destroyed
      // handle.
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
      System.err.println("Error - exception thrown in finalizer of CoreUtilityPropagator.\n" + e.getMessage());
      e.printStackTrace();
    }finally{
      // Runs in finally so the superclass finalizer is reached even if disposal throws.
      super.finalize();
    }
  }
}
