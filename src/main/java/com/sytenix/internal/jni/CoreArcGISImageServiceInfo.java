/*
 * Wraps a native image service info object behind a long handle and exposes its properties as
 * read-only getters. Each getter passes the handle to a static native method: text comes back as
 * UTF-8 bytes and is decoded, with null passed through, and nested objects come back as handles
 * that their own factory methods wrap. close, dispose and the finalizer all go through
 * disposeInner, which uses an atomic flag so the native object is destroyed at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreArcGISImageServiceInfo implements Closeable {
  /**
   * Native handle owned by this wrapper; 0 means none or already disposed, and getters still pass
   * it as-is after disposal.
   */
  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;
  /**
   * Goes from false to true exactly once, so concurrent or repeated calls from close, dispose and
   * the finalizer cannot destroy the same handle twice.
   */
  private AtomicBoolean mDisposed = new AtomicBoolean(false);

  static {
    // Runs when the class is initialized, before any instance exists or any static method runs, so
    // the environment is set up before the first native call.
    ArcGISEnvironment.initialize();
  }

  /**
   * Adopts an existing native handle without copying it; a zero handle gives null. The default
   * constructor leaves mHandle at 0, so the destroy branch is skipped for this class.
   */
  public static CoreArcGISImageServiceInfo createCoreArcGISImageServiceInfoFromHandle(long handle) {
    if (handle != 0) {
      CoreArcGISImageServiceInfo ret = new CoreArcGISImageServiceInfo();
      if (ret.mHandle != 0) {
        nativeDestroy(ret.mHandle);
      }
      ret.mHandle = handle;
      return ret;
    } else {
      return null;
    }
  }

  private void disposeInner() {
    if (mDisposed.compareAndSet(false, true)) {
      // Perform the actual disposal
      if (getHandle() != 0) {
        nativeDestroy(getHandle());
      }

      // Cleared so later getter calls pass 0 rather than a handle that has already been freed.
      mHandle = 0;
    }
  }

  public void close() {
    dispose();
  }

  public void dispose() {
    disposeInner();
  }

   /**
    * Errors from disposal are printed, not rethrown, and the finally block still lets
    * super.finalize run.
    */
   @Override
  public void finalize() throws Throwable {
    try {
      disposeInner();
    } catch (Exception e) {
      System.err.println("Error - exception thrown in finalizer of CoreArcGISImageServiceInfo.\n" + e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * The same decode pattern is used by getCurrentVersion, getName and getURL: null bytes give a
   * null String, and anything else is decoded as UTF-8.
   */
  public String getAttribution() {
    byte[] retValue = nativeGetAttribution(getHandle());
    if (retValue != null) {
      return new String(retValue, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  public String getCurrentVersion() {
    byte[] retValue = nativeGetCurrentVersion(getHandle());
    if (retValue != null) {
      return new String(retValue, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  public CoreArray getFields() {
    return CoreArray.createFromHandle(nativeGetFields(getHandle()));
  }

  public CoreEnvelope getFullExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
  }

  public long getHandle() {
    return mHandle;
  }

  public double getMaxScale() {
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale() {
    return nativeGetMinScale(getHandle());
  }

  public String getName() {
    byte[] retValue = nativeGetName(getHandle());
    if (retValue != null) {
      return new String(retValue, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  /**
   * The native int code is turned into the enum by CorePixelType.fromValue.
   */
  public CorePixelType getPixelType() {
    return CorePixelType.fromValue(nativeGetPixelType(getHandle()));
  }

  public CoreArray getRenderingRuleInfos() {
    return CoreArray.createFromHandle(nativeGetRenderingRuleInfos(getHandle()));
  }

  public CoreSpatialReference getSpatialReference() {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
  }

  public CoreLayerTimeInfo getTimeInfo() {
    return CoreLayerTimeInfo.createCoreLayerTimeInfoFromHandle(nativeGetTimeInfo(getHandle()));
  }

  public String getURL() {
    byte[] retValue = nativeGetURL(getHandle());
    if (retValue != null) {
      return new String(retValue, StandardCharsets.UTF_8);
    } else {
      return null;
    }
  }

  private static native byte[] nativeGetAttribution(long handle);

  private static native byte[] nativeGetCurrentVersion(long handle);

  private static native long nativeGetFields(long handle);

  private static native long nativeGetFullExtent(long handle);

  private static native double nativeGetMaxScale(long handle);

  private static native double nativeGetMinScale(long handle);

  private static native byte[] nativeGetName(long handle);

  private static native int nativeGetPixelType(long handle);

  private static native long nativeGetRenderingRuleInfos(long handle);

  private static native long nativeGetSpatialReference(long handle);

  private static native long nativeGetTimeInfo(long handle);

  private static native byte[] nativeGetURL(long handle);

  /**
   * Used both by the factory and by disposeInner to release a handle.
   */
  public static native void nativeDestroy(long handle);
}
