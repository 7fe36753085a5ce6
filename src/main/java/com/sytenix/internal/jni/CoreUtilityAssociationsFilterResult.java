package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
* <para>Result of evaluating a Utility Associations Filter.</para>
*/
public class CoreUtilityAssociationsFilterResult implements Closeable
{
  static
  {
    ArcGISEnvironment.initialize();
  }

  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
   * Returns null for a zero handle. Otherwise the new object owns the handle and destroys it when
   * disposed or finalized.
   */
  public static CoreUtilityAssociationsFilterResult createCoreUtilityAssociationsFilterResultFromHandle(long handle)
  {
    CoreUtilityAssociationsFilterResult returnValue = null;
    if (handle != 0)
    {
      returnValue = new CoreUtilityAssociationsFilterResult();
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
    // Only the first of close, dispose or finalize destroys the handle, after which mHandle is 0.
    if (mDisposed.compareAndSet(false, true))
    {
            if (getHandle() != 0) 
        nativeDestroy(getHandle());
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
    // Exceptions from disposal are printed rather than rethrown, and super.finalize always runs.
    try
    {
      disposeInner();
    }
    catch (Exception e)
    {
      // Ensure all Exceptions are handled.
      System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociationsFilterResult.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
            super.finalize();
    }
  }

  /**
  * <para>Gets the filter for this result.</para>
  * @return Filter
  */
  public CoreUtilityAssociationsFilter getFilter()
  {
    // Each call returns a new filter wrapper that owns the returned handle, so close it when done.
    // The result is null if the native side returns 0.
    return CoreUtilityAssociationsFilter.createCoreUtilityAssociationsFilterFromHandle(nativeGetFilter(getHandle()));
  }

  /**
  * <para>Gets the group results for this filter result.</para>
  * @return CoreArray of GroupResult
  */
  public CoreArray getGroupResults()
  {
    return CoreArray.createFromHandle(nativeGetGroupResults(getHandle()));
  }

  /**
  * <para>Gets the handle address of the instance which is required for JNI.</para>
  * @return long
  */
  public long getHandle()
  {
    return mHandle;
  }

  /**
  * <para>Gets the number of results for this filter result.</para>
  * @return int
  */
  public int getResultCount()
  {
    return nativeGetResultCount(getHandle());
  }

  public static native void nativeDestroy(long handle);
  private static native long nativeGetFilter(long handle);
  private static native long nativeGetGroupResults(long handle);
  private static native int nativeGetResultCount(long handle);
}
