/*
 * Wraps a native vector tile source description held by the long handle mHandle and exposes its
 * read-only properties by passing that handle to static native getters. Text properties arrive as
 * UTF-8 byte arrays and are decoded here. Object-valued properties are wrapped through the
 * matching class's from-handle factory. Instances come from
 * createCoreVectorTileSourceInfoFromHandle, which adopts an existing handle, and the native object
 * is released by whichever of close, dispose or the finalizer runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreVectorTileSourceInfo implements Closeable
{
  public CoreVectorTileStyle getDefaultStyle()
  {
    return CoreVectorTileStyle.createCoreVectorTileStyleFromHandle(nativeGetDefaultStyle(getHandle()));
  }

  /**
   * The native bytes are decoded as UTF-8; a null array from native becomes a null string rather
   * than an empty one.
   */
  public String getDefaultStyleURI()
  {
    byte[] bytes = nativeGetDefaultStyleURI(getHandle());
    if (bytes != null)
      return new String(bytes, StandardCharsets.UTF_8);

    return null;
  }

  public boolean getExportTilesAllowed()
  {
    return nativeGetExportTilesAllowed(getHandle());
  }

  public CoreEnvelope getFullExtent()
  {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
  }

  public long getHandle()
  {
    return mHandle;
  }

  public CoreEnvelope getInitialExtent()
  {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetInitialExtent(getHandle()));
  }

  public CoreArray getLevelsOfDetail()
  {
    return CoreArray.createFromHandle(nativeGetLevelsOfDetail(getHandle()));
  }

  public int getMaxExportTilesCount()
  {
    return nativeGetMaxExportTilesCount(getHandle());
  }

  public double getMaxScale()
  {
    return nativeGetMaxScale(getHandle());
  }

  public double getMinScale()
  {
    return nativeGetMinScale(getHandle());
  }

  public String getName()
  {
    byte[] bytes = nativeGetName(getHandle());
    if (bytes != null)
      return new String(bytes, StandardCharsets.UTF_8);

    return null;
  }

  public CorePoint getOrigin()
  {
    return CorePoint.createCorePointFromHandle(nativeGetOrigin(getHandle()));
  }

  public CoreSpatialReference getSpatialReference()
  {
    return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetSpatialReference(getHandle()));
  }

  public String getURI()
  {
    byte[] bytes = nativeGetURI(getHandle());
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
  
  /**
   * Leaves mHandle at 0, so an instance built this way has no native object until the factory
   * assigns one.
   */
  public CoreVectorTileSourceInfo()
  {
    super();
  }
  
  /**
   * Calls ArcGISEnvironment.initialize() during class initialization, which the language runs
   * before any static native method here is called or any instance is created.
   */
  static
  {
    ArcGISEnvironment.initialize();
  }
  
  protected long mHandle;

  /**
   * Returns null for handle 0; otherwise the new object takes ownership of handle and destroys it
   * on dispose. The nonzero check releases any handle the constructor may have made before it is
   * overwritten.
   */
  public static CoreVectorTileSourceInfo createCoreVectorTileSourceInfoFromHandle(long handle)
  {
    if (handle != 0)
    {
      CoreVectorTileSourceInfo obj = new CoreVectorTileSourceInfo();
      if (obj.mHandle != 0)
        nativeDestroy(obj.mHandle);
      obj.mHandle = handle;
      return obj;
    }

    return null;
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * compareAndSet lets only the first caller through; for example, close() followed later by
   * finalize() destroys the handle once, and the second call does nothing. mHandle is then zeroed,
   * so getHandle reports 0.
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

  /**
   * Releases the native handle for objects that were never closed, prints any Exception to
   * standard error instead of propagating it, and always calls the superclass finalizer.
   */
  @Override
  public void finalize() throws Throwable
  {
    try
    {
      disposeInner();
    }
    catch (Exception ex)
    {
      System.err.println("Error - exception thrown in finalizer of CoreVectorTileSourceInfo.\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  private static native long nativeGetDefaultStyle(long nativeHandle);

  private static native byte[] nativeGetDefaultStyleURI(long nativeHandle);

  private static native boolean nativeGetExportTilesAllowed(long nativeHandle);

  private static native long nativeGetFullExtent(long nativeHandle);

  private static native long nativeGetInitialExtent(long nativeHandle);

  private static native long nativeGetLevelsOfDetail(long nativeHandle);

  private static native int nativeGetMaxExportTilesCount(long nativeHandle);

  private static native double nativeGetMaxScale(long nativeHandle);

  private static native double nativeGetMinScale(long nativeHandle);

  private static native byte[] nativeGetName(long nativeHandle);

  private static native long nativeGetOrigin(long nativeHandle);

  private static native long nativeGetSpatialReference(long nativeHandle);

  private static native byte[] nativeGetURI(long nativeHandle);

  private static native byte[] nativeGetVersion(long nativeHandle);

  public static native void nativeDestroy(long nativeHandle);
}
