package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one native geometry editor style through mHandle. The native object is released once, by
 * whichever of close, dispose or the finalizer runs first.
 */
public class CoreGeometryEditorStyle implements Closeable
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
    
    public CoreGeometryEditorStyle()
    {
        mHandle = nativeCreate();
    }
    
    /**
   * Internal use only. Creates a new CoreGeometryEditorStyle from the specified native handle. */
  public static com.sytenix.internal.jni.CoreGeometryEditorStyle createCoreGeometryEditorStyleFromHandle(long handle)
{
    // check for invalid handle and return null if the handle is invalid
    if (handle != 0) {
      
      // generate a new style object using the provided handle, giving 
      // this object ownership of the underlying instance
      com.sytenix.internal.jni.CoreGeometryEditorStyle retVal = new CoreGeometryEditorStyle();

      // destroy native object referenced by previously generated
      // style object
      if (retVal.mHandle != 0) {
        // The no-argument constructor always allocates a native style through nativeCreate. That
        // object must be destroyed before its handle is replaced, or it would leak.
        nativeDestroy(retVal.mHandle);
      }
      
      // set occupying style object to use newly-provided native instance
      retVal.mHandle = handle;
      
      // The returned wrapper owns the handle and destroys it when disposed or finalized, so the
      // same handle must not be wrapped twice.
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
            
            // After disposal getHandle returns 0, so every getter and setter below passes handle 0
            // to native code.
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
        catch(Exception e) { System.err.println("Error - exception thrown in finalizer of CoreGeometryEditorStyle.\n" + e.getMessage()); e.printStackTrace(); }
        finally { super.finalize(); }
    }
    
    /**
   * Gets the bounding box handle symbol.
   * @return The boundingBoxHandleSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getBoundingBoxHandleSymbol()
  {
    // The symbol getters all follow this form. The native result goes straight to
    // CoreSymbol.createFromHandle, and each call builds a separate wrapper around whatever handle
    // native code returns.
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetBoundingBoxHandleSymbol(
      getHandle()));
  }

  /**
   * Gets the bounding box symbol.
   * @return The boundingBoxSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getBoundingBoxSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetBoundingBoxSymbol(
      getHandle()));
  }

  /**
   * Gets the feedback line symbol.
   * @return The feedbackLineSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getFeedbackLineSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetFeedbackLineSymbol(
      getHandle()));
  }

  /**
   * Gets the feedback vertex symbol.
   * @return The feedbackVertexSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getFeedbackVertexSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetFeedbackVertexSymbol(
      getHandle()));
  }

  /**
   * Gets the fill symbol.
   * @return The fillSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getFillSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetFillSymbol(
      getHandle()));
  }

  /**
   * Gets the grow effect.
   * @return The growEffect.*/
  public com.sytenix.internal.jni.CoreGeometryEditorGrowEffect getGrowEffect()
  {
    // Unlike the symbol getters, this one uses the grow effect's own factory instead of a
    // createFromHandle dispatcher.
    return com.sytenix.internal.jni.CoreGeometryEditorGrowEffect.createCoreGeometryEditorGrowEffectFromHandle(nativeGetGrowEffect(
      getHandle()));
  }

  /**
   * Internal use only. Returns the internal handle. */
  public long getHandle()
  {
    return mHandle;
  }

  /**
   * Gets the line symbol.
   * @return The lineSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getLineSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetLineSymbol(
      getHandle()));
  }

  /**
   * Gets the mid-vertex symbol.
   * @return The midVertexSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getMidVertexSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetMidVertexSymbol(
      getHandle()));
  }

  /**
   * Gets the multiple snap candidates symbol.
   * @return The multipleSnapCandidatesSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getMultipleSnapCandidatesSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetMultipleSnapCandidatesSymbol(
      getHandle()));
  }

  /**
   * Gets the opacity.
   * @return The opacity.*/
  public float getOpacity()
  {
    // Opacity is returned as native code stores it, with no clamping on the Java side.
    return nativeGetOpacity(
      getHandle());
  }

  /**
   * Gets the rotate handle symbol.
   * @return The rotateHandleSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getRotateHandleSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetRotateHandleSymbol(
      getHandle()));
  }

  /**
   * Gets the selected mid-vertex symbol.
   * @return The selectedMidVertexSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getSelectedMidVertexSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetSelectedMidVertexSymbol(
      getHandle()));
  }

  /**
   * Gets the selected vertex symbol.
   * @return The selectedVertexSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getSelectedVertexSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetSelectedVertexSymbol(
      getHandle()));
  }

  /**
   * Gets the snapped-to-line symbol.
   * @return The snappedToLineSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getSnappedToLineSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetSnappedToLineSymbol(
      getHandle()));
  }

  /**
   * Gets the snapped-to-vertex symbol.
   * @return The snappedToVertexSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getSnappedToVertexSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetSnappedToVertexSymbol(
      getHandle()));
  }

  /**
   * Gets the vertex symbol.
   * @return The vertexSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getVertexSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetVertexSymbol(
      getHandle()));
  }

  /**
   * Gets the vertex text symbol.
   * @return The vertexTextSymbol.*/
  public com.sytenix.internal.jni.CoreSymbol getVertexTextSymbol()
  {
    return com.sytenix.internal.jni.CoreSymbol.createFromHandle(nativeGetVertexTextSymbol(
      getHandle()));
  }

  /**
   * Sets the bounding box handle symbol.
   * @param value The boundingBoxHandleSymbol.*/
  public void setBoundingBoxHandleSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    // The symbol setters all follow this form. A null argument is sent as handle 0, and the Java
    // wrapper passed in keeps its own handle and ownership.
    nativeSetBoundingBoxHandleSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the bounding box symbol.
   * @param value The boundingBoxSymbol.*/
  public void setBoundingBoxSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetBoundingBoxSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the feedback line symbol.
   * @param value The feedbackLineSymbol.*/
  public void setFeedbackLineSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetFeedbackLineSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the feedback vertex symbol.
   * @param value The feedbackVertexSymbol.*/
  public void setFeedbackVertexSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetFeedbackVertexSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the fill symbol.
   * @param value The fillSymbol.*/
  public void setFillSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetFillSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the grow effect.
   * @param value The growEffect.*/
  public void setGrowEffect(com.sytenix.internal.jni.CoreGeometryEditorGrowEffect value)
  {
    // A null grow effect is sent as handle 0, the same as for the symbol setters.
    nativeSetGrowEffect(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the line symbol.
   * @param value The lineSymbol.*/
  public void setLineSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetLineSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the mid-vertex symbol.
   * @param value The midVertexSymbol.*/
  public void setMidVertexSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetMidVertexSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the multiple snap candidates symbol.
   * @param value The multipleSnapCandidatesSymbol.*/
  public void setMultipleSnapCandidatesSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetMultipleSnapCandidatesSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the opacity.
   * @param value The opacity.*/
  public void setOpacity(float value)
  {
    // The value is forwarded unchecked, so any range rule for opacity is left to native code.
    nativeSetOpacity(
      getHandle(),
      value);
  }

  /**
   * Sets the rotate handle symbol.
   * @param value The rotateHandleSymbol.*/
  public void setRotateHandleSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetRotateHandleSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the selected mid-vertex symbol.
   * @param value The selectedMidVertexSymbol.*/
  public void setSelectedMidVertexSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetSelectedMidVertexSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the selected vertex symbol.
   * @param value The selectedVertexSymbol.*/
  public void setSelectedVertexSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetSelectedVertexSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the snapped-to-line symbol.
   * @param value The snappedToLineSymbol.*/
  public void setSnappedToLineSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetSnappedToLineSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the snapped-to-vertex symbol.
   * @param value The snappedToVertexSymbol.*/
  public void setSnappedToVertexSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetSnappedToVertexSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the vertex symbol.
   * @param value The vertexSymbol.*/
  public void setVertexSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetVertexSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Sets the vertex text symbol.
   * @param value The vertexTextSymbol.*/
  public void setVertexTextSymbol(com.sytenix.internal.jni.CoreSymbol value)
  {
    nativeSetVertexTextSymbol(
      getHandle(),
      value != null ? value.getHandle() : 0);
  }

  /**
   * Private, so a new native style is allocated only through the public constructor.
   */
  private static native long nativeCreate();
  
  /**
   * Public, unlike the other native methods, so it can be called from outside this class.
   */
  public static native void nativeDestroy( long handle);
  
  private static native long nativeGetBoundingBoxHandleSymbol(long  handle);
  
  
  private static native long nativeGetBoundingBoxSymbol(long  handle);
  
  
  private static native long nativeGetFeedbackLineSymbol(long  handle);
  
  
  private static native long nativeGetFeedbackVertexSymbol(long  handle);
  
  
  private static native long nativeGetFillSymbol(long  handle);
  
  
  private static native long nativeGetGrowEffect(long  handle);
  
  
  private static native long nativeGetLineSymbol(long  handle);
  
  
  private static native long nativeGetMidVertexSymbol(long  handle);
  
  
  private static native long nativeGetMultipleSnapCandidatesSymbol(long  handle);
  
  
  private static native float nativeGetOpacity(long  handle);
  
  
  private static native long nativeGetRotateHandleSymbol(long  handle);
  
  
  private static native long nativeGetSelectedMidVertexSymbol(long  handle);
  
  
  private static native long nativeGetSelectedVertexSymbol(long  handle);
  
  
  private static native long nativeGetSnappedToLineSymbol(long  handle);
  
  
  private static native long nativeGetSnappedToVertexSymbol(long  handle);
  
  
  private static native long nativeGetVertexSymbol(long  handle);
  
  
  private static native long nativeGetVertexTextSymbol(long  handle);
  
  
  private static native void nativeSetBoundingBoxHandleSymbol(long  handle,long value);
  
  
  private static native void nativeSetBoundingBoxSymbol(long  handle,long value);
  
  
  private static native void nativeSetFeedbackLineSymbol(long  handle,long value);
  
  
  private static native void nativeSetFeedbackVertexSymbol(long  handle,long value);
  
  
  private static native void nativeSetFillSymbol(long  handle,long value);
  
  
  private static native void nativeSetGrowEffect(long  handle,long value);
  
  
  private static native void nativeSetLineSymbol(long  handle,long value);
  
  
  private static native void nativeSetMidVertexSymbol(long  handle,long value);
  
  
  private static native void nativeSetMultipleSnapCandidatesSymbol(long  handle,long value);
  
  
  private static native void nativeSetOpacity(long  handle,float value);
  
  
  private static native void nativeSetRotateHandleSymbol(long  handle,long value);
  
  
  private static native void nativeSetSelectedMidVertexSymbol(long  handle,long value);
  
  
  private static native void nativeSetSelectedVertexSymbol(long  handle,long value);
  
  
  private static native void nativeSetSnappedToLineSymbol(long  handle,long value);
  
  
  private static native void nativeSetSnappedToVertexSymbol(long  handle,long value);
  
  
  private static native void nativeSetVertexSymbol(long  handle,long value);
  
  
  private static native void nativeSetVertexTextSymbol(long  handle,long value);
  
  
}
