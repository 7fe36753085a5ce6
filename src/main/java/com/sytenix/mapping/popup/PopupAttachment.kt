package com.sytenix.mapping.popup

import android.graphics.drawable.BitmapDrawable
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.Attachment
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CorePopupAttachment
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException

/**
 * A feature can contain attachments such as an image, document, or video which
 * have the ability to be viewed from a Popup. This class is used to represent
 * an attachment contained in a feature.
 */
public class PopupAttachment internal constructor(
  internal val corePopupAttachment: CorePopupAttachment,
  addToCache: Boolean
) : Loadable by LoadableImplWithCore(corePopupAttachment) {

  /**
   * Registration happens during construction, so a wrapper is cached only when addToCache is true.
   */
  init {
    // cache the object
    if (addToCache) {
      // Registers this wrapper with Factory under its core object.
      Factory.cache(corePopupAttachment, this)
    }
  }

  internal object Factory : WrapperCachingFactory<CorePopupAttachment, PopupAttachment>(::PopupAttachment)

  /**
   * The [Attachment] of this popup attachment, or null if there is none.
   */
  public val attachment: Attachment?
    get() = _attachment ?: run {
      /**
       * A null attachment is not cached, so every read asks the core again.
       */
      val attachment = Attachment.Factory.convertToPublic(corePopupAttachment.getAttachment())
      _attachment = attachment
      attachment
    }

  /**
   * The content type of the attachment.
   */
  public val contentType: String
    get() = corePopupAttachment.getContentType()

  /**
   * A full path to the local location of a downloaded attachment, or an empty
   * string if there is none.
   */
  public val filePath: String
    get() = corePopupAttachment.getFilePath() ?: ""

  /**
   * The file name of the attachment.
   */
  public val name: String
    get() = corePopupAttachment.getName()

  /**
   * The size of the attachment in bytes.
   */
  public val size: Long
    get() = corePopupAttachment.getSize()

  /**
   * The type of the attachment.
   */
  public val type: PopupAttachmentType
    get() = PopupAttachmentType.Factory.convertToPublic(corePopupAttachment.getType())

  /**
   * Whether or not the attachment exists at a local path.
   */
  public val isLocal: Boolean
    get() = corePopupAttachment.getIsLocal()

  // Cached public attachment
  private var _attachment: Attachment? = null

  /**
   * Creates a full-sized image for the attachment.
   *
   * A cancellation is rethrown instead of being returned as a failure.
   *
   * @return a [Result] with the image, or a failure if it could not be created
   */
  public suspend fun createFullImage(): Result<BitmapDrawable> {
    // Failures from the cast, the task or the image conversion are all returned as a failed
    // Result.
    val result = runCatching {
      val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(corePopupAttachment.createFullImageAsync()) as CoreTaskWrapper
      coreTaskWrapper.await { element -> element.valueAsImage.bitmapDrawable }
    }
    val exception = result.exceptionOrNull()
    // Cancellation is rethrown so the calling coroutine is cancelled instead of receiving a
    // failure.
    if (exception is CancellationException) {
      throw exception
    }
    return result
  }

  /**
   * Creates a thumbnail for the attachment.
   *
   * A cancellation is rethrown instead of being returned as a failure.
   *
   * @param width  the width of the thumbnail in pixels
   * @param height the height of the thumbnail in pixels
   *
   * @return a [Result] with the thumbnail, or a failure if it could not be created
   */
  public suspend fun createThumbnail(width: Int, height: Int): Result<BitmapDrawable> {
    // The width and height are passed to the core unchanged, and no range check is done here.
    val result = runCatching {
      val coreTaskWrapper =
        CoreTaskWrapper.Factory.convertToPublic(corePopupAttachment.createThumbnailAsync(width, height)) as CoreTaskWrapper
      coreTaskWrapper.await { element -> element.valueAsImage.bitmapDrawable }
    }
    val exception = result.exceptionOrNull()
    // Cancellation is rethrown, just as in createFullImage.
    if (exception is CancellationException) {
      throw exception
    }
    return result
  }
}
