package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents the input parameters for downloading a preplanned offline map.
 */
public class CoreDownloadPreplannedOfflineMapParameters implements Closeable
{
    /**
     * Ensures the native object is destroyed at most once across dispose, close and finalize.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;
    protected long mHandle;

    public CoreDownloadPreplannedOfflineMapParameters(CorePreplannedMapArea preplannedMapArea)
    {
      // A null area is passed to native code as handle 0.
      mHandle = nativeCreateWithPreplannedMapArea(preplannedMapArea != null ? preplannedMapArea.getHandle() : 0L);
    }


    public CoreDownloadPreplannedOfflineMapParameters()
    {
      mHandle = nativeCreate();
    }

    //
    // This static method can be used to translate a raw pointer to an object of this type to the Java representation of
    // the object. Returns null for a zero handle.
    // The raw pointer can be obtained from the Java object by calling the getHandle() method.
    //
    public static CoreDownloadPreplannedOfflineMapParameters createCoreDownloadPreplannedOfflineMapParametersFromHandle(long handle)
    {
      if (handle == 0) { return null; }

      // The default constructor allocates a native object, so wrapping a handle costs one extra
      // native create and destroy.
      CoreDownloadPreplannedOfflineMapParameters value = new CoreDownloadPreplannedOfflineMapParameters();
      // Destroy the native object created by the default constructor, then adopt the handle that was passed in.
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
        // After disposal, getters and setters pass handle 0 to native code.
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
        // Exceptions are caught and printed so that super.finalize in the finally block still
        // runs.
        disposeInner();
      }
      catch(Exception e)
      {
        System.err.println("Error - exception thrown in finalizer of CoreDownloadPreplannedOfflineMapParameters.\n" + e.getMessage());
        e.printStackTrace();
      }
      finally
      {
        super.finalize();
      }
    }


  // Whether the job continues when errors occur.
    public boolean getContinueOnErrors()
    {
      return nativeGetContinueOnErrors(getHandle());
    }

    //
    // Gets the raw pointer (C++ object) to class.
    //
    public long getHandle() { return mHandle; }

  // Whether the basemap is included in the download.
    public boolean getIncludeBasemap()
    {
      return nativeGetIncludeBasemap(getHandle());
    }

  // Gets the preplanned map area that will be downloaded.
    public CorePreplannedMapArea getPreplannedMapArea()
    {
      return CorePreplannedMapArea.createCorePreplannedMapAreaFromHandle(nativeGetPreplannedMapArea(getHandle()));
    }

  // The directory of the reference basemap.
    public String getReferenceBasemapDirectory()
    {
      // A null byte array maps to a null directory; otherwise the bytes are decoded as UTF-8.
      byte[] rawNativeString = nativeGetReferenceBasemapDirectory(getHandle());
      if (rawNativeString != null) {
         return new String(rawNativeString, StandardCharsets.UTF_8);
      }
      return null;
    }

  // The file name of the reference basemap.
    public String getReferenceBasemapFilename()
    {
      // Same decoding as the directory getter; null passes through as null.
      byte[] rawNativeString = nativeGetReferenceBasemapFilename(getHandle());
      if (rawNativeString != null) {
         return new String(rawNativeString, StandardCharsets.UTF_8);
      }
      return null;
    }

  // The update mode for the job.
    public CorePreplannedUpdateMode getUpdateMode()
    {
      // The raw int goes through CorePreplannedUpdateMode.fromValue, so an int with no matching
      // constant is not returned as a normal mode.
      return CorePreplannedUpdateMode.fromValue(nativeGetUpdateMode(getHandle()));
    }

  // Whether the job continues when errors occur.
    public void setContinueOnErrors(boolean value)
    {
      nativeSetContinueOnErrors(getHandle(), value);
    }

  // Whether the basemap is included in the download.
    public void setIncludeBasemap(boolean value)
    {
      nativeSetIncludeBasemap(getHandle(), value);
    }

  // Sets the preplanned map area that will be downloaded.
    public void setPreplannedMapArea(CorePreplannedMapArea value)
    {
      // A null area is sent as handle 0.
      nativeSetPreplannedMapArea(getHandle(), value != null ? value.getHandle() : 0L);
    }

  // The directory of the reference basemap.
    public void setReferenceBasemapDirectory(String value)
    {
      // The directory goes to native code as a Java String, while the getter receives UTF-8 bytes.
      nativeSetReferenceBasemapDirectory(getHandle(), value);
    }

  // The file name of the reference basemap.
    public void setReferenceBasemapFilename(String value)
    {
      // The file name goes to native code as a Java String, while the getter receives UTF-8 bytes.
      nativeSetReferenceBasemapFilename(getHandle(), value);
    }

  // The update mode for the job.
    public void setUpdateMode(CorePreplannedUpdateMode value)
    {
      // A null mode throws NullPointerException in Java before native code is called.
      nativeSetUpdateMode(getHandle(), value.getValue());
    }


    //
    // Native methods
    //

    private static native long nativeCreate();
    private static native long nativeCreateWithPreplannedMapArea(long preplannedMapArea);
    public static native void nativeDestroy(long handle);
    private static native boolean nativeGetContinueOnErrors(long handle);
    private static native boolean nativeGetIncludeBasemap(long handle);
    private static native long nativeGetPreplannedMapArea(long handle);
    private static native byte[] nativeGetReferenceBasemapDirectory(long handle);
    private static native byte[] nativeGetReferenceBasemapFilename(long handle);
    private static native int nativeGetUpdateMode(long handle);
    private static native void nativeSetContinueOnErrors(long handle, boolean continueOnErrors);
    private static native void nativeSetIncludeBasemap(long handle, boolean includeBasemap);
    private static native void nativeSetPreplannedMapArea(long handle, long preplannedMapArea);
    private static native void nativeSetReferenceBasemapDirectory(long handle, String referenceBasemapDirectory);
    private static native void nativeSetReferenceBasemapFilename(long handle, String basemapFilename);
    private static native void nativeSetUpdateMode(long handle, int preplannedUpdateMode);

    //
    // Initialize the ArcGIS environment when this class is loaded.
    //
    static
    {
      // Runs once when the class loads, before any native method here can be called.
      ArcGISEnvironment.initialize();
    }
}
