/*
 * Holds a native statistic definition behind a long handle: the field to summarize, the statistic
 * type and the output alias. An instance gets its handle either from the three-argument
 * constructor, which creates the native object, or from the factory, which adopts an existing
 * handle. In both cases the wrapper owns the handle and destroys it once, through dispose, close
 * or the finalizer. Each getter and setter passes the handle to one native call. Strings come back
 * as UTF-8 bytes, and the type crosses as its integer code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreStatisticDefinition implements Closeable {
  protected long mWeakGlobalReferenceHelper;

  public CoreStatisticDefinition() {
  }

  public CoreStatisticDefinition(String onFieldName, CoreStatisticType statisticType, String outputAlias) {
    mHandle = nativeCreateWith(onFieldName, statisticType.getValue(), outputAlias);
  }

  public static CoreStatisticDefinition createCoreStatisticDefinitionFromHandle(long handle) {
    // A zero handle gives null. Otherwise the no-argument constructor leaves mHandle at 0, so
    // nothing is destroyed before the given handle is adopted.
    if (handle != 0) {
      CoreStatisticDefinition result = new CoreStatisticDefinition();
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
    // compareAndSet lets only the first of close, dispose or the finalizer call nativeDestroy.
    // Later calls find the flag already set and do nothing, and mHandle stays at 0.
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
      System.err.println("Error - exception thrown in finalizer of CoreStatisticDefinition.\n" +
          e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  public long getHandle() {
    return mHandle;
  }

  public String getOnFieldName() {
    byte[] bytes = nativeGetOnFieldName(getHandle());
    // Null bytes from the native side give a null string rather than an empty one.
    return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public String getOutputAlias() {
    byte[] bytes = nativeGetOutputAlias(getHandle());
    return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
  }

  public CoreStatisticType getStatisticType() {
    return CoreStatisticType.fromValue(nativeGetStatisticType(getHandle()));
  }

  public void setOnFieldName(String value) {
    nativeSetOnFieldName(getHandle(), value);
  }

  public void setOutputAlias(String value) {
    nativeSetOutputAlias(getHandle(), value);
  }

  public void setStatisticType(CoreStatisticType value) {
    // A null type is not mapped to a code; value.getValue() throws NullPointerException.
    nativeSetStatisticType(getHandle(), value.getValue());
  }

  public static native void nativeDestroy(long handle);

  static {
    ArcGISEnvironment.initialize();
  }

  private static native long nativeCreateWith(String onFieldName,
      int statisticType, String outputAlias);

  private static native byte[] nativeGetOnFieldName(long self);

  private static native byte[] nativeGetOutputAlias(long self);

  private static native int nativeGetStatisticType(long self);

  private static native void nativeSetOnFieldName(long self, String value);

  private static native void nativeSetOutputAlias(long self, String value);

  private static native void nativeSetStatisticType(long self, int value);

  protected long mHandle;
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
}
