package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Defines a simple point barrier.
 **/
public class CorePointBarrier implements Closeable {
  /**
   * Guards disposeInner so the native barrier is destroyed at most once.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  static { ArcGISEnvironment.initialize(); }

  // @constructors

  /**
   * Creates a new empty point barrier.
   **/
  public CorePointBarrier() {
    // empty constructor
  }

  /**
   * Creates a new point barrier with the given geometry.
   * 
   * @param point
   *      the location for the barrier.
   **/
  public CorePointBarrier(CorePoint point) {
    // A null point is passed as handle 0.
    mHandle = nativeCreateWithPoint((point != null) ? point.getHandle() : 0);
  }

  // @instance_creators
  public static CorePointBarrier createCorePointBarrierFromHandle(long handle) {
    if(handle == 0) {
      return null;
    }
    // The empty constructor allocates nothing, so this destroy branch never runs here.
    CorePointBarrier result_ = new CorePointBarrier();
    if(result_.mHandle != 0) {
      nativeDestroy(result_.mHandle);
    }
    result_.mHandle = handle;

    return result_;
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      if(getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      // clear the reference after disposal
      mHandle = 0;
    }
  }

  // @methods
  @Override
  public CorePointBarrier clone() {
    // Produces a separate native barrier owned by the returned wrapper. Returns null if the native
    // clone yields 0.
    CorePointBarrier result_ = createCorePointBarrierFromHandle(nativeClone(getHandle()));

    return result_;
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
    } catch (Exception exception) {
      System.err.println("Error - exception thrown in finalizer of CorePointBarrier.\n" + exception.getMessage());
      exception.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * The cost associated with the specified cost category at this barrier point.
   * @param categoryName The cost category name.
   * @return The cost at this barrier point.
   **/
  public double getAddedCost(String categoryName) {
    double result = 0;
    // The category name is passed unchanged; the cost comes back as the native call returns it.
    result = nativeGetAddedCost(getHandle(), categoryName);

    return result;
  }

  /**
   * A custom feature ID associated with the barrier point.
   **/
  public int getBarrierId() {
    int result = 0;
    result = nativeGetBarrierId(getHandle());

    return result;
  }

  /**
   * Indicates how a vehicle must approach the barrier.
   **/
  public CoreCurbApproach getCurbApproach() {
    CoreCurbApproach result = null;
    // The native integer is mapped to the enum through fromValue.
    result = CoreCurbApproach.fromValue(nativeGetCurbApproach(getHandle()));

    return result;
  }

  /**
   * The geometry of the barrier point.
   **/
  public CorePoint getGeometry() {
    CorePoint result = null;
    // Each call wraps the returned handle in a new CorePoint, or returns null for handle 0.
    result = CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));

    return result;
  }

  public long getHandle() {
    return mHandle;
  }

  /**
   * The input status of the barrier point.
   **/
  public CoreLocationStatus getLocationStatus() {
    CoreLocationStatus result = null;
    result = CoreLocationStatus.fromValue(nativeGetLocationStatus(getHandle()));

    return result;
  }

  /**
   * The name of the barrier point.
   **/
  public String getName() {
    String result = null;
    // A null byte array yields a null name; otherwise the bytes are decoded as UTF-8.
    byte[] resultByteArray = nativeGetName(getHandle());
    if (resultByteArray != null)
    {
      result = new String(resultByteArray, StandardCharsets.UTF_8);
    }

    return result;
  }

  /**
   * Defines the type of barrier point.
   **/
  public CoreBarrierType getType() {
    CoreBarrierType result = null;
    result = CoreBarrierType.fromValue(nativeGetType(getHandle()));

    return result;
  }

  /**
   * Sets the added cost for the specified cost category at this barrier point.
   * @param categoryName The cost category name.
   * @param addedCost The cost to set at this barrier point.
   **/
  public void setAddedCost(String categoryName, double addedCost) {
    nativeSetAddedCost(getHandle(), categoryName, addedCost);
  }

  
  public void setBarrierId(int value) {
    nativeSetBarrierId(getHandle(), value);
  }

  
  public void setCurbApproach(CoreCurbApproach value) {
    // value must not be null, since getValue() is called on it. setGeometry, by contrast, maps
    // null to 0.
    nativeSetCurbApproach(getHandle(), value.getValue());
  }

  
  public void setGeometry(CorePoint value) {
    // A null point is passed as handle 0.
    nativeSetGeometry(getHandle(), (value != null) ? value.getHandle() : 0);
  }

  
  public void setName(String value) {
    nativeSetName(getHandle(), value);
  }

  
  public void setType(CoreBarrierType value) {
    // value must not be null, since getValue() is called on it.
    nativeSetType(getHandle(), value.getValue());
  }

  // @native_methods
  private static native void nativeSetAddedCost(long thisHandle, String categoryName, double addedCost);
  private static native double nativeGetAddedCost(long thisHandle, String categoryName);
  public static native void nativeDestroy(long handle);
  private static native int nativeGetBarrierId(long thisHandle);
  private static native void nativeSetBarrierId(long thisHandle, int value);
  private static native int nativeGetCurbApproach(long thisHandle);
  private static native void nativeSetCurbApproach(long thisHandle, int value);
  private static native long nativeGetGeometry(long thisHandle);
  private static native void nativeSetGeometry(long thisHandle, long value);
  private static native byte[] nativeGetName(long thisHandle);
  private static native void nativeSetName(long thisHandle, String value);
  private static native int nativeGetType(long thisHandle);
  private static native void nativeSetType(long thisHandle, int value);
  private static native long nativeCreateWithPoint(long point);
  private static native long nativeClone(long thisHandle);
  private static native int nativeGetLocationStatus(long thisHandle);
}
