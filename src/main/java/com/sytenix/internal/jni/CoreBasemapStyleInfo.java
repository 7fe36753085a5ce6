/*
 * Owns a native basemap style info object through mHandle and exposes read-only getters that pass
 * the handle to static native functions and wrap the results. The native object is destroyed once,
 * by whichever of close, dispose or finalize comes first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreBasemapStyleInfo implements Closeable
{
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);
  protected long mWeakGlobalReferenceHelper;
  protected long mHandle;

  public static CoreBasemapStyleInfo createCoreBasemapStyleInfoFromHandle(long handle)
  {
    CoreBasemapStyleInfo instance = null;
    // Handle 0 gives null; otherwise any handle set by the default constructor is destroyed before
    // the given one is adopted.
    if (handle != 0)
    {
      instance = new CoreBasemapStyleInfo();
      if (instance.mHandle != 0)
      {
        nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
    }
    return instance;
  }

  private void disposeInner()
  {
    // compareAndSet lets only the first caller destroy the handle; later calls do nothing and
    // getHandle then returns 0.
    if (mDisposed.compareAndSet(false, true))
    {
      if (getHandle() != 0)
      {
        nativeDestroy(getHandle());
      }
      mHandle = 0;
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
    // Disposal errors are printed to standard error, not rethrown, and super.finalize always runs.
    try
    {
      disposeInner();
    }
    catch (Exception ex)
    {
      System.err.println("Error - exception thrown in finalizer of CoreBasemapStyleInfo.\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  public long getHandle()
  {
    return mHandle;
  }

  public CoreArray getLanguageStrategies()
  {
    return CoreArray.createFromHandle(nativeGetLanguageStrategies(getHandle()));
  }

  public CoreArray getLanguages()
  {
    return CoreArray.createFromHandle(nativeGetLanguages(getHandle()));
  }

  public CoreBasemapStyle getStyle()
  {
    return CoreBasemapStyle.fromValue(nativeGetStyle(getHandle()));
  }

  public String getStyleName()
  {
    String retVal = null;
    {
      // The name arrives as UTF-8 bytes; a null array gives a null string.
      byte[] bytes = nativeGetStyleName(getHandle());
      if (bytes != null)
      {
        retVal = new String(bytes, StandardCharsets.UTF_8);
      }
    }
    return retVal;
  }

  public CoreLoadableImage getThumbnail()
  {
    return CoreLoadableImage.createCoreLoadableImageFromHandle(nativeGetThumbnail(getHandle()));
  }

  public CoreArray getWorldviews()
  {
    return CoreArray.createFromHandle(nativeGetWorldviews(getHandle()));
  }

  public static native void nativeDestroy(long handle);

  private static native long nativeGetLanguageStrategies(long handle);

  private static native long nativeGetLanguages(long handle);

  private static native int nativeGetStyle(long handle);

  private static native byte[] nativeGetStyleName(long handle);

  private static native long nativeGetThumbnail(long handle);

  private static native long nativeGetWorldviews(long handle);

  static
  {
    // Environment setup runs at class initialization, before any static native call in this class.
    ArcGISEnvironment.initialize();
  }
}
