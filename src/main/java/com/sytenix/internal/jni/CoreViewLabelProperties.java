/*
 * Wraps a native pair of label flags, animation enabled and labeling enabled, each read and
 * written by direct native calls on the handle. Both public constructors allocate a native object,
 * one with native defaults and one with the two given flags. The factory instead adopts an
 * existing handle. The native object is released once, by close, dispose or finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreViewLabelProperties implements Closeable
{
  public long getHandle()
  {
    return mHandle;
  }

  public boolean getIsAnimationEnabled()
  {
    return nativeGetIsAnimationEnabled(getHandle());
  }

  public boolean getIsLabelingEnabled()
  {
    return nativeGetIsLabelingEnabled(getHandle());
  }

  /**
   * The value goes straight to native code and nothing is cached in Java, so getIsAnimationEnabled
   * reads the native state.
   */
  public void setIsAnimationEnabled(boolean isAnimationEnabled)
  {
    nativeSetIsAnimationEnabled(getHandle(), isAnimationEnabled);
  }

  public void setIsLabelingEnabled(boolean isLabelingEnabled)
  {
    nativeSetIsLabelingEnabled(getHandle(), isLabelingEnabled);
  }

  protected long mWeakGlobalReferenceHelper;
  
  /**
   * The factory also calls this constructor, so each createCoreViewLabelPropertiesFromHandle call
   * allocates a native object here and then destroys it before adopting the given handle.
   */
  public CoreViewLabelProperties()
  {
    super();
    mHandle = nativeCreate();
  }

  public CoreViewLabelProperties(boolean isAnimationEnabled, boolean isLabelingEnabled)
  {
    super();
    mHandle = nativeCreateWithParameters(isAnimationEnabled, isLabelingEnabled);
  }
  
  static
  {
    ArcGISEnvironment.initialize();
  }
  
  protected long mHandle;

  /**
   * Returns null for handle 0; otherwise the result owns handle.
   */
  public static CoreViewLabelProperties createCoreViewLabelPropertiesFromHandle(long handle)
  {
    if (handle != 0)
    {
      CoreViewLabelProperties obj = new CoreViewLabelProperties();
      if (obj.mHandle != 0)
        nativeDestroy(obj.mHandle);
      obj.mHandle = handle;
      return obj;
    }

    return null;
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Only the first of close, dispose or finalize destroys the handle; mHandle is zeroed
   * afterwards.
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
      System.err.println("Error - exception thrown in finalizer of CoreViewLabelProperties.\n" + ex.getMessage());
      ex.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  private static native boolean nativeGetIsAnimationEnabled(long nativeHandle);

  private static native boolean nativeGetIsLabelingEnabled(long nativeHandle);

  private static native void nativeSetIsAnimationEnabled(long nativeHandle,boolean isAnimationEnabledNativeHandle);

  private static native void nativeSetIsLabelingEnabled(long nativeHandle,boolean isLabelingEnabledNativeHandle);

  public static native void nativeDestroy(long nativeHandle);

  private static native long nativeCreate();

  private static native long nativeCreateWithParameters(boolean isAnimationEnabledNativeHandle,boolean isLabelingEnabledNativeHandle);
}
