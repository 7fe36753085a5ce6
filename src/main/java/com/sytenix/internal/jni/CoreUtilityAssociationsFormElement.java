package com.sytenix.internal.jni;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
* <para>Form element type representing the utility associations filters of a feature.</para>
*/
public class CoreUtilityAssociationsFormElement extends CoreFormElement
{
  private final AtomicBoolean mDisposed = new AtomicBoolean(false);

  /**
  * <para>Creates a new CoreUtilityAssociationsFormElement instance.</para>
  */
  private CoreUtilityAssociationsFormElement()
  {
  }

  /**
   * Returns null for a zero handle. Otherwise it wraps the handle in a new element.
   */
  public static CoreUtilityAssociationsFormElement createCoreUtilityAssociationsFormElementFromHandle(long handle)
  {
    CoreUtilityAssociationsFormElement returnValue = null;
    if (handle != 0)
    {
      returnValue = new CoreUtilityAssociationsFormElement();
    {
      long old_handle = returnValue.mHandle;
      if (old_handle != 0)
        CoreFormElement.nativeDestroy(old_handle);
    }

      returnValue.mHandle = handle;
    }
    return returnValue;
  }

  private void disposeCallbacks()
  {
    disposeIsEditableChangedCallback();
  }

  private void disposeInner()
  {
    // Only the first dispose or finalize removes the callbacks; later calls skip this.
    if (mDisposed.compareAndSet(false, true))
    {
      disposeCallbacks();
      	  }
  }

  private void disposeIsEditableChangedCallback()
  {
    {
      // Nothing happens when no callback is registered. Otherwise the native registration is
      // removed using mHandle, and both the callback handle and the listener are cleared.
      long old_isEditableChangedCallbackHandle = mIsEditableChangedCallbackHandle;
      if (old_isEditableChangedCallbackHandle != 0)
      {
        nativeDestroyUtilityAssociationsFormElementIsEditableChangedCallback(mHandle, old_isEditableChangedCallbackHandle);
        mIsEditableChangedCallbackHandle = 0;
        mIsEditableChangedCallbackListener = null;
      }
    }
  }

  @Override
  public void dispose()
  {
    // Callbacks are removed before super.dispose because the removal passes mHandle to the native
    // side. The finally block makes super.dispose run even if the removal throws.
    try
    {
      disposeInner();
    }
    finally
    {
      super.dispose();
    }
  }

  /**
  * <para>Asynchronously fetches the associations filter results of this element.</para>
  * @return Task of UtilityAssociationsFilterResult
  */
  public CoreTask fetchAssociationsFilterResultsAsync()
  {
    return CoreTask.createCoreTaskFromHandle(nativeFetchAssociationsFilterResultsAsync(getHandle()));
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
      System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociationsFormElement.\n" + e.getMessage());
      e.printStackTrace();
    }
    finally
    {
      super.finalize();
    }
  }

  /**
  * <para>Gets the associations filters for this element.</para>
  * @return CoreArray of AssociationsFilter
  */
  public CoreArray getAssociationFilters()
  {
    return CoreArray.createFromHandle(nativeGetAssociationFilters(getHandle()));
  }

  /**
  * <para>Gets the results of the associations filters of this element.</para>
  * @return CoreArray of UtilityAssociationsFilterResult
  */
  public CoreArray getAssociationsFilterResults()
  {
    return CoreArray.createFromHandle(nativeGetAssociationsFilterResults(getHandle()));
  }

  /**
  * <para>Gets whether the associations of this element are editable.</para>
  * @return bool
  */
  public boolean getIsEditable()
  {
    return nativeGetIsEditable(getHandle());
  }

  private static native void nativeDestroyUtilityAssociationsFormElementIsEditableChangedCallback(long handle, long callbackHandle);
  private static native long nativeFetchAssociationsFilterResultsAsync(long handle);
  private static native long nativeGetAssociationFilters(long handle);
  private static native long nativeGetAssociationsFilterResults(long handle);
  private static native boolean nativeGetIsEditable(long handle);
  private static native long nativeSetIsEditableChangedCallback(long handle, long javaWeakGlobalReferenceCallbackListener);

  private long mIsEditableChangedCallbackHandle;
  /**
   * The listener is held weakly, so the caller must keep its own reference to it. Otherwise
   * notifications stop once it is collected.
   */
  private WeakReference<CoreIsEditableChangedCallbackListener> mIsEditableChangedCallbackListener;
  public void onIsEditableChanged(boolean isEditable)
  {
    // The field is read once into a local, so a concurrent clear between the null check and get
    // cannot cause a NullPointerException.
    Reference<CoreIsEditableChangedCallbackListener> weakCallbackListener = mIsEditableChangedCallbackListener;
    CoreIsEditableChangedCallbackListener callbackListener = null;
    if (weakCallbackListener != null)
    {
      callbackListener = weakCallbackListener.get();
    }
    if (callbackListener != null)
    {
        callbackListener.isEditableChanged(isEditable);
    }
  }

  /**
  * <para>Sets the listener that is called when the IsEditable property value changes.</para>
  * @param isEditableChangedCallback CoreIsEditableChangedCallbackListener
  */
  public void setIsEditableChangedCallback(CoreIsEditableChangedCallbackListener isEditableChangedCallback)
  {
    // delete previously set callbacks
    disposeIsEditableChangedCallback();
    // check if the new callback is set
    if (isEditableChangedCallback != null)
    {
      // The listener is stored before the native registration, so a notification cannot arrive
      // while no listener is set. Passing null only removes the previous callback.
      mIsEditableChangedCallbackListener = new WeakReference<>(isEditableChangedCallback);
      long weakReferenceHelper  = mWeakGlobalReferenceHelper;
      // The weak global reference helper for this object is created once and reused by later
      // registrations.
      if (weakReferenceHelper == 0)
      {
        weakReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
        mWeakGlobalReferenceHelper = weakReferenceHelper;
      }
      mIsEditableChangedCallbackHandle = nativeSetIsEditableChangedCallback(mHandle, weakReferenceHelper);
    }
  }

}
