/*
 * Wraps a native category object held by a long handle and exposes only its name. The static block
 * initializes the environment before any native method is used.
 * createCoreUtilityCategoryFromHandle adopts an existing handle, while close, dispose and finalize
 * all go through disposeInner, which destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
* <para>A category instance that can be used within utility network traces.</para>
*/
public class CoreUtilityCategory implements Closeable
{
  static
  {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  public static CoreUtilityCategory createCoreUtilityCategoryFromHandle(long handle)
  {
    CoreUtilityCategory returnValue = null;
    // A zero handle yields null instead of a wrapper around nothing.
    if (handle != 0)
    {
      returnValue = new CoreUtilityCategory();
    {
      long old_handle = returnValue.mHandle;
      if (old_handle != 0)
        nativeDestroy(old_handle);
    }

      returnValue.mHandle = handle;
    }
    return returnValue;
  }

  protected long mHandle;
  protected long mWeakGlobalReferenceHelper;

  private void disposeInner()
  {
    // compareAndSet lets only the first of close, dispose or finalize destroy the handle, even
    // across threads.
    if (mDisposed.compareAndSet(false, true))
    {
            if (getHandle() != 0) 
        nativeDestroy(getHandle());
      // After disposal, getName passes 0 to native code instead of the destroyed handle.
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
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      // Ensure all Exceptions are handled.
      System.err.println("Error - exception thrown in finalizer of CoreUtilityCategory.\n" + e.getMessage());
      e.printStackTrace();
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

  /**
  * <para>Returns the name of the category.</para>
  * @return String
  */
  public String getName()
  {
    // The name arrives as UTF-8 bytes, and a null array gives a null name rather than an empty
    // string.
    byte[] nativeValue = nativeGetName(getHandle());
    String returnValue = null;
    if (nativeValue != null)
    {
      returnValue = new String(nativeValue, StandardCharsets.UTF_8);
    }
    return returnValue;
  }

  public static native void nativeDestroy(long handle);
  private static native byte[] nativeGetName(long handle);
}
