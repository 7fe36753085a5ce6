package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native distance symbol range: a CoreSymbol together with a minimum and a
 * maximum distance.
 */
public class CoreDistanceSymbolRange implements Closeable
{
    /**
     * Guards disposeInner so the native object is destroyed at most once, even when dispose, close
     * and the finalizer run on different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mWeakGlobalReferenceHelper;
    /**
     * Zero means no native object is held: either none was adopted or it has been released.
     */
    protected long mHandle;

    public CoreDistanceSymbolRange(CoreSymbol symbol)
    {
      // A null symbol is passed to native code as handle 0.
      mHandle = nativeCreateWithSymbol(symbol != null ? symbol.getHandle() : 0L);
    }


    public CoreDistanceSymbolRange()
    {
      mHandle = nativeCreate();
    }


    public CoreDistanceSymbolRange(CoreSymbol symbol, double minDistance, double maxDistance)
    {
      // Minimum and maximum are passed through unchecked; nothing here requires minDistance to be
      // at or below maxDistance.
      mHandle = nativeCreateWithSymbolAndRange(symbol != null ? symbol.getHandle() : 0L, minDistance, maxDistance);
    }

    //
    // This static method can be used to translate a raw pointer to an object of this type to the Java representation of
    // the object. Returns null for a zero handle.
    // The raw pointer can be obtained from the Java object by calling the getHandle() method.
    //
    public static CoreDistanceSymbolRange createCoreDistanceSymbolRangeFromHandle(long handle)
    {
      if (handle == 0) { return null; }

      // The default constructor allocates a native object, so each wrap costs one native create
      // and one destroy before the handle is adopted.
      CoreDistanceSymbolRange value = new CoreDistanceSymbolRange();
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
      // Only the first caller to flip the flag reaches nativeDestroy; later calls do nothing.
      if (mDisposed.compareAndSet(false, true))
      {
        if (getHandle() != 0)
        {
           nativeDestroy(getHandle());
        }
        // After disposal every getter and setter passes handle 0 to native code.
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
        System.err.println("Error - exception thrown in finalizer of CoreDistanceSymbolRange.\n" + e.getMessage());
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


  // Get the maximum distance of this range.
    public double getMaxDistance()
    {
      return nativeGetMaxDistance(getHandle());
    }

  // Get the minimum distance of this range.
    public double getMinDistance()
    {
      return nativeGetMinDistance(getHandle());
    }

  // Get the Symbol used in this distance symbol range.
    public CoreSymbol getSymbol()
    {
      return CoreSymbol.createFromHandle(nativeGetSymbol(getHandle()));
    }

  // Sets the maximum distance of this range.
    public void setMaxDistance(double maxDistance)
    {
      nativeSetMaxDistance(getHandle(), maxDistance);
    }

  // Sets the minimum distance of this range.
    public void setMinDistance(double minDistance)
    {
      // Passed through unchecked, like setMaxDistance; ordering against the maximum is not
      // enforced here.
      nativeSetMinDistance(getHandle(), minDistance);
    }

  // Set the Symbol to be used in this distance symbol range.
    public void setSymbol(CoreSymbol symbol)
    {
      nativeSetSymbol(getHandle(), symbol != null ? symbol.getHandle() : 0L);
    }


    //
    // Native methods
    //

    private static native long nativeCreate();
    private static native long nativeCreateWithSymbol(long symbol);
    private static native long nativeCreateWithSymbolAndRange(long symbol, double minDistance, double maxDistance);
    public static native void nativeDestroy(long handle);
    private static native double nativeGetMaxDistance(long handle);
    private static native double nativeGetMinDistance(long handle);
    private static native long nativeGetSymbol(long handle);
    private static native void nativeSetMaxDistance(long handle, double maxDistance);
    private static native void nativeSetMinDistance(long handle, double minDistance);
    private static native void nativeSetSymbol(long handle, long symbol);

    //
    // Initialize the ArcGIS environment when this class is loaded.
    //
    static
    {
      // Runs once when the class loads, before any native method of this class can be called.
      ArcGISEnvironment.initialize();
    }
}
