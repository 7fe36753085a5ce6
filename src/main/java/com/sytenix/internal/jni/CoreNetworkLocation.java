/*
 * Holds a native network location: a source name, a source object position and which side of the
 * source it lies on, each read and written through the native handle. The public constructor
 * creates an empty native object, while createCoreNetworkLocationFromHandle wraps an existing one.
 * close, dispose and finalize all reach disposeInner, which destroys the native object once and
 * zeroes the handle, so after disposal the getters and setters pass handle 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A network location represents a position along an arc in a network.
 */
public class CoreNetworkLocation implements Closeable {

  static {
    ArcGISEnvironment.initialize();
  }

  /**
   * Address of the native object; it is 0 after disposal.
   */
  protected long mHandle;

  protected long mWeakGlobalReferenceHelper;

  /**
   * Makes disposeInner destroy the native object at most once, however many of close, dispose and
   * finalize run.
   */
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Returns null for a 0 handle. The constructor called here does create a native object, so that
   * object is destroyed before the given handle replaces it.
   */
  public static CoreNetworkLocation createCoreNetworkLocationFromHandle(long handle) {
    if (0 != handle) {
      CoreNetworkLocation coreNetworkLocation = new CoreNetworkLocation();
      if (0 != coreNetworkLocation.mHandle) {
        nativeDestroy(coreNetworkLocation.mHandle);
      }
      coreNetworkLocation.mHandle = handle;
      return coreNetworkLocation;
    } else {
      return null;
    }
  }

  private native static long nativeCreate();

  public native static void nativeDestroy(long handle);

  private native static boolean nativeGetOnRightSideOfSource(long handle);

  private native static byte[] nativeGetSourceName(long handle);

  private native static long nativeGetSourceObjectPosition(long handle);

  private native static void nativeSetOnRightSideOfSource(long handle,
      boolean onRightSideOfSource);

  private native static void nativeSetSourceName(long handle, String sourceName);

  private native static void nativeSetSourceObjectPosition(long handle, long sourceObjectPosition);

  public CoreNetworkLocation() {
    long handle = nativeCreate();
    mHandle = handle;
  }

  private void disposeInner() {
    // compareAndSet lets only the first caller destroy the handle; zeroing it afterwards keeps
    // later calls from reusing it.
    if (mDisposed.compareAndSet(false, true)) {
      if (0 != getHandle()) {
        nativeDestroy(getHandle());
      }
      mHandle = 0L;
    }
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
    } catch (Exception e) {
      System.err
          .println("Error - exception thrown in finalizer of CoreNetworkLocation.\n" +
              e.getMessage());
      e.printStackTrace();
    } finally {
      super.finalize();
    }
  }

  /**
   * Gets the handle of the native object wrapped by this type.
   */
  public long getHandle() {
    return mHandle;
  }

  public boolean getOnRightSideOfSource() {
    return nativeGetOnRightSideOfSource(getHandle());
  }

  public String getSourceName() {
    // A null byte array from native code gives a null name; otherwise the bytes are decoded as
    // UTF-8.
    byte[] data = nativeGetSourceName(getHandle());
    String sourceName = null;
    if (null != data) {
      sourceName = new String(data, StandardCharsets.UTF_8);
    }
    return sourceName;
  }

  public CoreSourceObjectPosition getSourceObjectPosition() {
    long handle = nativeGetSourceObjectPosition(getHandle());
    return CoreSourceObjectPosition.createCoreSourceObjectPositionFromHandle(handle);
  }

  public void setOnRightSideOfSource(boolean onRightSideOfSource) {
    nativeSetOnRightSideOfSource(getHandle(), onRightSideOfSource);
  }

  public void setSourceName(String sourceName) {
    nativeSetSourceName(getHandle(), sourceName);
  }

  public void setSourceObjectPosition(CoreSourceObjectPosition sourceObjectPosition) {
    // A null position is sent to the native setter as handle 0.
    nativeSetSourceObjectPosition(getHandle(), null != sourceObjectPosition ?
        sourceObjectPosition.getHandle() : 0L);
  }
}
