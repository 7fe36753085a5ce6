/*
 * Holds the native settings for a statistics query: the statistic definitions, the field names to
 * group and order by, a where clause, a geometry with a spatial relationship, and a time extent.
 * The object owns its native handle, which is either created by the vector constructor or adopted
 * by the factory, and frees it once through dispose, close or the finalizer. Each accessor passes
 * the handle to one native call. Object values cross as handles, strings come back as UTF-8 bytes,
 * and the relationship crosses as its enum code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticsQueryParameters implements Closeable {
  protected long mWeakGlobalReferenceHelper;

  /**
   * Leaves mHandle at 0. The factory uses this constructor and then sets the adopted handle; any
   * accessor called before that passes 0 to native code.
   */
  public CoreStatisticsQueryParameters() {
  }

  public CoreStatisticsQueryParameters(CoreVector statisticsDefinitions) {
    // A null vector is sent as handle 0 rather than dereferenced, so null is accepted here.
    mHandle = nativeCreateWith(statisticsDefinitions != null ? statisticsDefinitions.getHandle() : 0);
  }

  public static CoreStatisticsQueryParameters createCoreStatisticsQueryParametersFromHandle(long handle) {
    if (handle != 0) {
      CoreStatisticsQueryParameters result = new CoreStatisticsQueryParameters();
      if (result.mHandle != 0) {
        nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
      return result;
    } else {
      return null;
    }
  }

  @Override
  public void close() {
    dispose();
  }

  private void disposeInner() {
    // Only the first call among dispose, close and the finalizer passes compareAndSet, so
    // nativeDestroy runs at most once and mHandle ends at 0.
    if (mDisposed.compareAndSet(false, true)) {
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
    }
  }

  public void dispose() {
    disposeInner();
  }
  @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreStatisticsQueryParameters.\n" +
          e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public CoreGeometry getGeometry() {
    return CoreGeometry.createFromHandle(nativeGetGeometry(getHandle()));
  }

  public CoreVector getGroupByFieldNames() {
    return CoreVector.createCoreVectorFromHandle(nativeGetGroupByFieldNames(getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  public CoreVector getOrderByFields() {
    return CoreVector.createCoreVectorFromHandle(nativeGetOrderByFields(getHandle()));
  }

  public CoreSpatialRelationship getSpatialRelationship() {
    // The native integer goes back through CoreSpatialRelationship.fromValue, so -1 comes back as
    // UNKNOWN and any code outside -1 to 10 goes to ErrorReporter.
    return CoreSpatialRelationship.fromValue(nativeGetSpatialRelationship(getHandle()));
  }

  public CoreVector getStatisticDefinitions() {
    return CoreVector.createCoreVectorFromHandle(nativeGetStatisticDefinitions(getHandle()));
  }

  public CoreTimeExtent getTimeExtent() {
    return CoreTimeExtent.createCoreTimeExtentFromHandle(nativeGetTimeExtent(getHandle()));
  }

  public String getWhereClause() {
    byte[] bytes = nativeGetWhereClause(getHandle());
    return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public void setGeometry(CoreGeometry value) {
    // Null is sent as handle 0, the same mapping used by the constructor and the other object
    // setters.
    nativeSetGeometry(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setGroupByFieldNames(CoreVector value) {
    nativeSetGroupByFieldNames(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setOrderByFields(CoreVector value) {
    nativeSetOrderByFields(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setSpatialRelationship(CoreSpatialRelationship value) {
    // Unlike the object setters, a null relationship is not mapped; value.getValue() throws
    // NullPointerException.
    nativeSetSpatialRelationship(getHandle(), value.getValue());
  }

  public void setStatisticDefinitions(CoreVector value) {
    nativeSetStatisticDefinitions(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setTimeExtent(CoreTimeExtent value) {
    nativeSetTimeExtent(getHandle(), value != null ? value.getHandle() : 0);
  }

  public void setWhereClause(String value) {
    // The value goes to native code as a Java String, while getWhereClause reads it back as UTF-8
    // bytes and returns null when those bytes are null.
    nativeSetWhereClause(getHandle(), value);
  }

  public static native void nativeDestroy(long handle);

  static {
    ArcGISEnvironment.initialize();
  }

  private static native long nativeCreateWith(long statisticsDefinitions);

  private static native long nativeGetGeometry(long self);

  private static native long nativeGetGroupByFieldNames(long self);

  private static native long nativeGetOrderByFields(long self);

  private static native int nativeGetSpatialRelationship(long self);

  private static native long nativeGetStatisticDefinitions(long self);

  private static native long nativeGetTimeExtent(long self);

  private static native byte[] nativeGetWhereClause(long self);

  private static native void nativeSetGeometry(long self, long value);

  private static native void nativeSetGroupByFieldNames(long self, long value);

  private static native void nativeSetOrderByFields(long self, long value);

  private static native void nativeSetSpatialRelationship(long self, int value);

  private static native void nativeSetStatisticDefinitions(long self, long value);

  private static native void nativeSetTimeExtent(long self, long value);

  private static native void nativeSetWhereClause(long self, String value);

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
}
