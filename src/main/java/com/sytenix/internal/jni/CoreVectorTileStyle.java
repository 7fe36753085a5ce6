/*
 * Wraps a native vector tile style by its handle and exposes its source URI and version as UTF-8
 * decoded strings; each is null when native returns null. Instances are made by
 * createCoreVectorTileStyleFromHandle, which adopts the handle, and the native object is freed
 * once through close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVectorTileStyle implements Closeable
{
  public long getHandle()
  {
    return mHandle;
  }

  public String getSourceURI()
  {
    byte[] bytes = nativeGetSourceURI(getHandle());
    if (bytes != null)
      return new String(bytes, StandardCharsets.UTF_8);

    return null;
  }

  public String getVersion()
  {
    byte[] bytes = nativeGetVersion(getHandle());
    if (bytes != null)
      return new String(bytes, StandardCharsets.UTF_8);

    return null;
  }

  protected long mWeakGlobalReferenceHelper;
  
  public CoreVectorTileStyle()
  {
    super();
  }
  
  static
  {
    ArcGISEnvironment.initialize();
  }
  
  protected long mHandle;

  /**
   * Handle 0 gives null, so CoreVectorTileSourceInfo.getDefaultStyle returns null when native
   * reports no style handle.
   */
  public static CoreVectorTileStyle createCoreVectorTileStyleFromHandle(long handle)
  {
    if (handle != 0)
    {
      CoreVectorTileStyle obj = new CoreVectorTileStyle();
      if (obj.mHandle != 0)
        nativeDestroy(obj.mHandle);
      obj.mHandle = handle;
      return obj;
    }

    return null;
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * The atomic flag makes release one-shot; after it, mHandle is 0 and the getters pass 0 to
   * native.
   */
  private void disposeInner()
  {
    if (mDisposed.compareAndSet(false, true))
    {
      if (getHandle() != 0L)
      {
        nativeDestroy(getHandle());
      }
      mHandle = 0L;
    }
  }

  @Override
  public void close()
  {
    dispose();
  }

  public void dispose()
  {
    disposeInner();
  }

  @Override
  public void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception ex)
    {
      System.err.println("Error - exception thrown in finalizer of CoreVectorTileStyle.\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  private static native byte[] nativeGetSourceURI(long nativeHandle);

  private static native byte[] nativeGetVersion(long nativeHandle);

  public static native void nativeDestroy(long nativeHandle);
}
