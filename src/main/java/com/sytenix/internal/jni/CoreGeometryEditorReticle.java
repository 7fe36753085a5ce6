package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one native reticle through mHandle. The native object is released once, by whichever of
 * close, dispose or the finalizer runs first.
 */
public class CoreGeometryEditorReticle implements Closeable
{

    /**
   * Native reference. */
    protected long mHandle;
    
    /**
   * Native reference used by native code to associate a weak reference with this object. */
    protected long mWeakGlobalReferenceHelper;
    
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static
    {
        ArcGISEnvironment.initialize();
    }
    
    public CoreGeometryEditorReticle()
    {
        mHandle = nativeCreate();
    }
    
    /**
   * Internal use only. Creates a new CoreGeometryEditorReticle from the specified native handle. */
  public static com.sytenix.internal.jni.CoreGeometryEditorReticle createCoreGeometryEditorReticleFromHandle(long handle)
{
    // check for invalid handle and return null if the handle is invalid
    if (handle != 0) {
      
      // generate a new reticle object using the provided handle, giving 
      // this object ownership of the underlying instance
      com.sytenix.internal.jni.CoreGeometryEditorReticle retVal = new CoreGeometryEditorReticle();

      // destroy native object referenced by previously generated
      // reticle object
      if (retVal.mHandle != 0) {
        // The no-argument constructor always allocates a native reticle through nativeCreate. That
        // object must be destroyed before its handle is replaced, or it would leak.
        nativeDestroy(retVal.mHandle);
      }
      
      // set occupying reticle object to use newly-provided native instance
      retVal.mHandle = handle;
      
      return retVal;
    } else {
      
      // invalid handle, so return null
      return null;
    }
  }
  
    private void disposeInner()
    {
        // compareAndSet lets only the first caller among close, dispose and the finalizer reach
        // nativeDestroy. Any later call does nothing.
        if (mDisposed.compareAndSet(false, true))
        {
            if (getHandle() != 0)
                nativeDestroy( getHandle());
            
            // After disposal getHandle returns 0, so any getter or setter called later passes
            // handle 0 to native code.
            mHandle = 0;
        }        
    }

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
        // An exception here is printed rather than propagated, and super.finalize still runs
        // through the finally block.
        try { disposeInner(); }
        catch(Exception e) { System.err.println("Error - exception thrown in finalizer of CoreGeometryEditorReticle.\n" + e.getMessage()); e.printStackTrace(); }
        finally { super.finalize(); }
    }
    
    /**
   * Internal use only. Returns the internal handle. */
  public long getHandle()
  {
    return mHandle;
  }

  /**
   * Gets the height.
   * @return The height.*/
  public float getHeight()
  {
    return nativeGetHeight(
      getHandle());
  }

  /**
   * Gets the image.
   * @return The image.*/
  public com.sytenix.internal.jni.CoreImage getImage()
  {
    return com.sytenix.internal.jni.CoreImage.createCoreImageFromHandle(nativeGetImage(
      getHandle()));
  }

  /**
   * Gets the width.
   * @return The width.*/
  public float getWidth()
  {
    return nativeGetWidth(
      getHandle());
  }

  /**
   * Sets the image.
   * @param value The image.*/
  public void setImage(com.sytenix.internal.jni.CoreImage value)
  {
    // A null image is sent to native code as handle 0.
    nativeSetImage(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the image together with the size it is drawn at.
   * @param value The image.
   * @param width The width of the drawn image.
   * @param height The height of the drawn image.*/
  public void setImageWithSize(com.sytenix.internal.jni.CoreImage value, float width, float height)
  {
    // Width and height are forwarded without any range check on the Java side.
    nativeSetImageWithSize(
      getHandle(),
      value != null ? value.getHandle() : 0,
      width,
      height);
  }

  private static native long nativeCreate();
  
  public static native void nativeDestroy( long handle);
  
  private static native float nativeGetHeight(long  handle);
  
  
  private static native long nativeGetImage(long  handle);
  
  
  private static native float nativeGetWidth(long  handle);
  
  
  private static native void nativeSetImage(long  handle,long value);
  
  
  private static native void nativeSetImageWithSize(long  handle,long image,float width,float height);
  
  
}
