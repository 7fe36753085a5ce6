package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
* <para>A popup element that represents a group of utility associations taking filters as an input.</para>
*/
public class CoreUtilityAssociationsPopupElement extends CorePopupElement
{
  /**
  * <para>Creates a new instance with the given associations filters.</para>
  * @param filters CoreArray of associations filters
  */
  public CoreUtilityAssociationsPopupElement(CoreArray filters)
  {
    // A null filters array is passed as handle 0.
    mHandle = nativeCreate((filters != null ? filters.getHandle() : 0));
  }

  /**
   * Returns null for a zero handle. Otherwise it wraps the handle in a new element built with the
   * private no-argument constructor.
   */
  public static CoreUtilityAssociationsPopupElement createCoreUtilityAssociationsPopupElementFromHandle(long handle)
  {
    CoreUtilityAssociationsPopupElement returnValue = null;
    if (handle != 0)
    {
      returnValue = new CoreUtilityAssociationsPopupElement();
    {
      long old_handle = returnValue.mHandle;
      if (old_handle != 0)
        CorePopupElement.nativeDestroy(old_handle);
    }

      returnValue.mHandle = handle;
    }
    return returnValue;
  }

  /**
  * <para>Asynchronously fetches the associations filter results of this element.</para>
  * @return Task of UtilityAssociationsFilterResult
  */
  public CoreTask fetchAssociationsFilterResultsAsync()
  {
    // Returns a task wrapper, and the results arrive through it rather than from this call.
    return CoreTask.createCoreTaskFromHandle(nativeFetchAssociationsFilterResultsAsync(getHandle()));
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
  * <para>Gets the custom descriptive text for this element.</para>
  * @return String
  */
  public String getDescription()
  {
    // Returns null when the native side gives no bytes. Otherwise the bytes are decoded as UTF-8.
    byte[] nativeValue = nativeGetDescription(getHandle());
    String returnValue = null;
    if (nativeValue != null)
    {
      returnValue = new String(nativeValue, StandardCharsets.UTF_8);
    }
    return returnValue;
  }

  /**
  * <para>Gets the number of utility associations to display per filter.</para>
  * @return int
  */
  public int getDisplayCount()
  {
    // The count applies to each filter separately, not to the element as a whole.
    return nativeGetDisplayCount(getHandle());
  }

  /**
  * <para>Gets the custom title for this element.</para>
  * @return String
  */
  public String getTitle()
  {
    // Uses the same null and UTF-8 handling as getDescription.
    byte[] nativeValue = nativeGetTitle(getHandle());
    String returnValue = null;
    if (nativeValue != null)
    {
      returnValue = new String(nativeValue, StandardCharsets.UTF_8);
    }
    return returnValue;
  }

  /**
  * <para>Sets the custom descriptive text for this element.</para>
  * @param description String
  */
  public void setDescription(String description)
  {
    nativeSetDescription(getHandle(), description);
  }

  /**
  * <para>Sets the number of utility associations to display per filter.</para>
  * @param displayCount int
  */
  public void setDisplayCount(int displayCount)
  {
    // This method does not check the range of displayCount; the value is passed on as given.
    nativeSetDisplayCount(getHandle(), displayCount);
  }

  /**
  * <para>Sets the custom title for this element.</para>
  * @param title String
  */
  public void setTitle(String title)
  {
    // A null title is handed to the native side as is.
    nativeSetTitle(getHandle(), title);
  }

  /**
  * <para>Creates a new CoreUtilityAssociationsPopupElement instance.</para>
  */
  private CoreUtilityAssociationsPopupElement()
  {
  }

  private native static long nativeCreate(long filters);
  private native static long nativeFetchAssociationsFilterResultsAsync(long handle);
  private native static long nativeGetAssociationFilters(long handle);
  private native static long nativeGetAssociationsFilterResults(long handle);
  private native static byte[] nativeGetDescription(long handle);
  private native static int nativeGetDisplayCount(long handle);
  private native static byte[] nativeGetTitle(long handle);
  private native static void nativeSetDescription(long handle, String description);
  private native static void nativeSetDisplayCount(long handle, int displayCount);
  private native static void nativeSetTitle(long handle, String title);

}
