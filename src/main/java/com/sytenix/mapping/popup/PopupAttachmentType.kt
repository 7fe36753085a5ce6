package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupAttachmentType

/**
 * Enumeration that describes the attachment type.
 */
public sealed class PopupAttachmentType(internal val corePopupAttachmentType: CorePopupAttachmentType) {

  /** Specifies an image attachment type. */
  public object Image : PopupAttachmentType(Image@ CorePopupAttachmentType.IMAGE)

  /** Specifies a video attachment type. */
  public object Video : PopupAttachmentType(Video@ CorePopupAttachmentType.VIDEO)

  /** Specifies a document attachment type. */
  public object Document : PopupAttachmentType(Document@ CorePopupAttachmentType.DOCUMENT)

  /** Specifies any other attachment type. */
  public object Other : PopupAttachmentType(Other@ CorePopupAttachmentType.OTHER)

  /**
   * Converts the internal popup attachment type to the public equivalent. Throws if the
   * internal value does not have a matching public type.
   */
  public object Factory {
    public fun convertToPublic(corePopupAttachmentType: CorePopupAttachmentType) : PopupAttachmentType {
      // Each core value maps to one singleton, so callers can compare types with ==.
      return when (corePopupAttachmentType) {
        CorePopupAttachmentType.IMAGE -> Image
        CorePopupAttachmentType.VIDEO -> Video
        CorePopupAttachmentType.DOCUMENT -> Document
        CorePopupAttachmentType.OTHER -> Other
        else -> throw IllegalArgumentException("Could not convert internal CorePopupAttachmentType enum value to public type.")
      }
    }
  }
}
