package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A class that produces statistic values of other fields or an arcade expression.
 */
public class CoreAggregateField implements Closeable {

  // Referenced by native code
  protected long mHandle;

  // Referenced by native code
  protected long mWeakGlobalReferenceHelper;

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Wraps a native handle and returns null for zero. The no-arg constructor allocates nothing, so
   * mHandle starts at 0 and the nativeDestroy branch is not taken.
   */
  public static CoreAggregateField createCoreAggregateFieldFromHandle(long handleToWrap) {
    
    
    CoreAggregateField returnValue = null;

    if (handleToWrap != 0) {
      CoreAggregateField hc = new CoreAggregateField();
      if (hc.mHandle != 0) {
        CoreAggregateField.nativeDestroy(hc.mHandle);
      }
      hc.mHandle = handleToWrap;
      returnValue = hc;
    }

    return returnValue;
  }

  /**
   * Create AggregateField using a name, arcade expression and statistic type.
   *
   * @param aggregateFieldName The name of the field.
   *
   * @param statisticExpression CoreArcadeExpression used to calculate aggregate values.
   *
   * @param aggregateStatisticType The type of aggregate statistic which output field will represent.
   */
  public CoreAggregateField(String aggregateFieldName, CoreArcadeExpression statisticExpression, CoreAggregateStatisticType aggregateStatisticType) {
    // A null expression is sent as handle 0. aggregateStatisticType must not be null, because its
    // value is read here.
    mHandle = CoreAggregateField.nativeCreateWithArcadeExpression(aggregateFieldName, statisticExpression != null ? statisticExpression.getHandle() : 0, aggregateStatisticType.getValue());
  }

  private static native long nativeCreateWithArcadeExpression(String aggregateFieldName, long statisticExpressionHandle, int aggregateStatisticTypeValue);

  /**
   * Create AggregateField using a name, field name and statistic type.
   *
   * @param aggregateFieldName The name of the field.
   *
   * @param statisticFieldName The name of the field over which to aggregate values.
   *
   * @param aggregateStatisticType The type of aggregate statistic which output field will represent.
   */
  public CoreAggregateField(String aggregateFieldName, String statisticFieldName, CoreAggregateStatisticType aggregateStatisticType) {
    mHandle = CoreAggregateField.nativeCreateWithFieldName(aggregateFieldName, statisticFieldName, aggregateStatisticType.getValue());
  }

  private static native long nativeCreateWithFieldName(String aggregateFieldName, String statisticFieldName, int aggregateStatisticTypeValue);

  /**
   * Leaves mHandle at 0. The handle-wrapping factory assigns the handle afterwards. Any getter
   * called before that passes 0 to native code.
   */
  public CoreAggregateField() {
  }

  private void disposeInner()
  {
    // Only the first of dispose, close or finalize destroys the native object. After that mHandle
    // is 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  @Override
  public void close() {
    this.dispose();
  }

  public void dispose() {
    disposeInner();
  }

  /**
   * Fallback for unclosed instances. Exceptions are logged so super.finalize still runs.
   */
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreAggregateField.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public static native void nativeDestroy(long handle);

  /**
   * Output name of the representable field.
   */
  public String getAlias() {
    // UTF-8 bytes from native code. Null stays null instead of becoming an empty string.
    byte[] bytes = CoreAggregateField.nativeGetAlias(getHandle());
    String returnValue = null;
    if (bytes != null)  { 
      returnValue = new String( bytes, StandardCharsets.UTF_8);
    }
    return returnValue;
  }

  private static native byte[] nativeGetAlias(long handle);

  /**
   * The native handle associated with this instance.
   */
  public long getHandle() {
    return mHandle;
  }

  /**
   * Name of the representable field.
   */
  public String getName() {
    byte[] bytes = CoreAggregateField.nativeGetName(getHandle());
    String returnValue = null;
    if (bytes != null)  { 
      returnValue = new String( bytes, StandardCharsets.UTF_8);
    }
    return returnValue;
  }

  private static native byte[] nativeGetName(long handle);

  /**
   * Arcade expression used in aggregate statistic calculations.
   */
  public CoreArcadeExpression getStatisticExpression() {
    return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(CoreAggregateField.nativeGetStatisticExpression(getHandle()));
  }

  private static native long nativeGetStatisticExpression(long handle);

  /**
   * Name of the field over which aggregation values are calculated.
   */
  public String getStatisticFieldName() {
    byte[] bytes = CoreAggregateField.nativeGetStatisticFieldName(getHandle());
    String returnValue = null;
    if (bytes != null)  { 
      returnValue = new String( bytes, StandardCharsets.UTF_8);
    }
    return returnValue;
  }

  private static native byte[] nativeGetStatisticFieldName(long handle);

  /**
   * The types of aggregate statistic which output field will represent.
   */
  public CoreAggregateStatisticType getStatisticType() {
    // fromValue rejects any int that has no matching constant.
    return CoreAggregateStatisticType.fromValue(CoreAggregateField.nativeGetStatisticType(getHandle()));
  }

  private static native int nativeGetStatisticType(long handle);

  /**
   * Output name of the representable field.
   */
  public void setAlias(String value) {
    CoreAggregateField.nativeSetAlias(getHandle(), value);
  }

  private static native void nativeSetAlias(long handle, String value);

  /**
   * Name of the representable field.
   */
  public void setName(String value) {
    CoreAggregateField.nativeSetName(getHandle(), value);
  }

  private static native void nativeSetName(long handle, String value);

  /**
   * Arcade expression used in aggregate statistic calculations.
   */
  public void setStatisticExpression(CoreArcadeExpression value) {
    // Passing null clears the expression by sending handle 0.
    CoreAggregateField.nativeSetStatisticExpression(getHandle(), value != null ? value.getHandle() : 0);
  }

  private static native void nativeSetStatisticExpression(long handle, long valueHandle);

  /**
   * Name of the field over which aggregation values are calculated.
   */
  public void setStatisticFieldName(String value) {
    CoreAggregateField.nativeSetStatisticFieldName(getHandle(), value);
  }

  private static native void nativeSetStatisticFieldName(long handle, String value);

  /**
   * The types of aggregate statistic which output field will represent.
   */
  public void setStatisticType(CoreAggregateStatisticType value) {
    // value must not be null, because getValue is called on it.
    CoreAggregateField.nativeSetStatisticType(getHandle(), value.getValue());
  }

  private static native void nativeSetStatisticType(long handle, int valueValue);
}
