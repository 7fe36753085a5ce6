package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides results for the DownloadPreplannedOfflineMap job.
 */
public class CoreDownloadPreplannedOfflineMapResult implements Closeable
{
    /**
     * Ensures the native result is destroyed at most once across dispose, close and finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;
    protected long mHandle;

    /**
     * Creates no native object; mHandle stays 0 until the factory adopts a handle.
     */
    public CoreDownloadPreplannedOfflineMapResult()
    {
    }

    public static CoreDownloadPreplannedOfflineMapResult createCoreDownloadPreplannedOfflineMapResultFromHandle(long handle)
    {
      if (handle == 0) { return null; }

      // The default constructor leaves mHandle at 0, so the destroy branch below does not run
      // here.
      CoreDownloadPreplannedOfflineMapResult value = new CoreDownloadPreplannedOfflineMapResult();
      // Destroy any native object held by the new instance, then adopt the handle that was passed in.
      if (value.mHandle != 0)
      {
        nativeDestroy(value.mHandle);
      }
      value.mHandle = handle;
      return value;
    }


    private void disposeInner()
    {
      // Only the first caller to flip the flag reaches nativeDestroy.
      if (mDisposed.compareAndSet(false, true))
      {
        if (getHandle() != 0)
        {
           nativeDestroy(getHandle());
        }
        // After disposal, the getters pass handle 0 to native code.
        mHandle = 0;
      }
    }

    //
    // Provides a close method that simply calls dispose for compatibility with the Closeable interface.
    //
    @Override
    public void close()
    {
      dispose();
    }

    //
    // Releases the underlying native object.
    //
    public void dispose()
    {
      disposeInner();
    }

    //
    // Overrides the Object finalize method to ensure the native object is released.
    //
    @Override
    public void finalize() throws Throwable
    {
      try
      {
        // Exceptions are caught and printed so super.finalize in the finally block still runs.
        disposeInner();
      }
      catch(Exception e)
      {
        System.err.println("Error - exception thrown in finalizer of CoreDownloadPreplannedOfflineMapResult.\n" + e.getMessage());
        e.printStackTrace();
      }
      finally
      {
        super.finalize();
      }
    }


    //
    // Gets the raw pointer (C++ object) to class.
    //
    public long getHandle() { return mHandle; }

  // Indicates if there were errors or not.
    public boolean getHasErrors()
    {
      // Read from native code on each call; nothing is cached on the Java side.
      return nativeGetHasErrors(getHandle());
    }

  // A dictionary of layer errors.
    public CoreDictionary getLayerErrors()
    {
      return CoreDictionary.createCoreDictionaryFromHandle(nativeGetLayerErrors(getHandle()));
    }

  // The downloaded mobile map package.
    public CoreMobileMapPackage getMobileMapPackage()
    {
      // Each call wraps the returned native handle in a new Java object.
      return CoreMobileMapPackage.createCoreMobileMapPackageFromHandle(nativeGetMobileMapPackage(getHandle()));
    }

  // The offline map.
    public CoreMap getOfflineMap()
    {
      return CoreMap.createCoreMapFromHandle(nativeGetOfflineMap(getHandle()));
    }

  // A dictionary of table errors.
    public CoreDictionary getTableErrors()
    {
      return CoreDictionary.createCoreDictionaryFromHandle(nativeGetTableErrors(getHandle()));
    }


    //
    // Native methods
    //

    private static native boolean nativeGetHasErrors(long handle);
    private static native long nativeGetLayerErrors(long handle);
    private static native long nativeGetMobileMapPackage(long handle);
    private static native long nativeGetOfflineMap(long handle);
    private static native long nativeGetTableErrors(long handle);
    public static native void nativeDestroy(long handle);

    //
    // Initialize the ArcGIS environment when this class is loaded.
    //
    static
    {
      // Runs once at class load, before any native method here can be called.
      ArcGISEnvironment.initialize();
    }
}
