package com.sytenix.internal.jni;

/**
 * Displays common info and attributes of related records as child or parent popup elements.
 */
public class CoreRelationshipPopupElement extends CorePopupElement {

  public CoreRelationshipPopupElement(long relationshipId) {
    // Allocates a native element for the given relationship id. This object holds that handle.
    mHandle = nativeCreateWithRelationshipId(relationshipId);
  }

  /**
   * Creates CoreRelationshipPopupElement from an existing handle.
   * The returned object will take ownership of the handle
   * and ensure it is disposed of properly.<br><br>
   * <b>Note:</b> the returned object is <code>null</code> for a zero handle.<br>
   */
  public static CoreRelationshipPopupElement createCoreRelationshipPopupElementFromHandle
    (long handle)
  {
    CoreRelationshipPopupElement obj = null;
    if (handle != 0)
    {
      // The private constructor leaves mHandle at 0, so the destroy below does not run for objects
      // built here.
      obj = new CoreRelationshipPopupElement();
      if (obj.mHandle != 0)
      {
        // Goes through CorePopupElement.nativeDestroy because this class declares no destroy of
        // its own.
        CorePopupElement.nativeDestroy(obj.mHandle);
      }

      obj.mHandle = handle;
    }

    return obj;
  }

  private CoreRelationshipPopupElement() {
  }

  /*
   * Get methods
   */

  /**
   * Provides a more detailed description of the related record.<br>
   * <b>Note:</b> this method may return <code>null</code>.<br>
   */
  public String getDescription()
  {
    byte[] value = nativeGetDescription(getHandle());
    // Native strings arrive as UTF-8 bytes. A null result stays null and does not become an empty
    // string.
    if (value != null) {
    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
    } else {
        return null;
    }
  }

  /**
   * Provides the maximum number of related records for which information will be displayed.
   */
  public int getDisplayCount()
  {
    return nativeGetDisplayCount(getHandle());
  }

  /**
   * Specifies the ordering of related features by one or more fields.
   */
  public CoreVector getOrderByFields()
  {
    // Each call wraps the handle returned by nativeGetOrderByFields in a new CoreVector.
    return CoreVector.createCoreVectorFromHandle(nativeGetOrderByFields(getHandle()));
  }

  /**
   * Gets the relationship id.
   */
  public long getRelationshipId()
  {
    return nativeGetRelationshipId(getHandle());
  }

  /**
   * Provides the title of the related record as displayed in the pop-up.<br>
   * <b>Note:</b> this method may return <code>null</code>.<br>
   */
  public String getTitle()
  {
    byte[] value = nativeGetTitle(getHandle());
    if (value != null) {
    return new String(value, java.nio.charset.StandardCharsets.UTF_8);
    } else {
        return null;
    }
  }

  /*
   * Set methods
   */

  /**
   * Provides a more detailed description of the related record.
   */
  public void setDescription
    (String value)
  {
    // The Java String is passed straight to native. Only the getters go through UTF-8 bytes.
    nativeSetDescription(getHandle(), value);
  }

  /**
   * Provides the maximum number of related records for which information will be displayed.
   */
  public void setDisplayCount
    (int value)
  {
    // No range check happens here. Any int, including zero or a negative value, reaches native.
    nativeSetDisplayCount(getHandle(), value);
  }

  /**
   * Provides the title of the related record as displayed in the pop-up.
   */
  public void setTitle
    (String value)
  {
    nativeSetTitle(getHandle(), value);
  }

  /*
   * Native Dispose and Get methods
   */

  private static native long nativeCreateWithRelationshipId
    (long pRelationshipId);

  private static native byte[] nativeGetDescription
    (long handle);

  private static native int nativeGetDisplayCount
    (long elementHandle);

  private static native long nativeGetOrderByFields
    (long handle);

  private static native long nativeGetRelationshipId
    (long handle);

  private static native byte[] nativeGetTitle
    (long handle);

  private static native void nativeSetDescription
    (long handle,
    String value);

  private static native void nativeSetDisplayCount
    (long elementHandle,
    int value);

  private static native void nativeSetTitle
    (long handle,
    String value);

}
