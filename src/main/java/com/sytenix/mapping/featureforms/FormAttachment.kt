package com.sytenix.mapping.featureforms

import android.graphics.drawable.BitmapDrawable
import android.media.ThumbnailUtils
import android.os.Build
import android.util.Size
import com.sytenix.ArcGISEnvironment
import com.sytenix.LoadStatus
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.data.Attachment
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreFormAttachment
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a single attachment in a form.
 */
public class FormAttachment internal constructor(internal val coreFormAttachment: CoreFormAttachment, addToCache:Boolean) : Loadable {
    private val delegate = LoadableImplWithCore(coreFormAttachment)
    private var _attachment: Attachment? = null

    init {
        if (addToCache) {
            // Registers this wrapper with Factory's cache under its core object, but only when
            // addToCache is true.
            Factory.cache(coreFormAttachment, this)
        }
    }

    /**
     * The content type of the attachment (eg image/jpeg for photo).
     */
    public val contentType: String
        get() = coreFormAttachment.contentType

    /**
     * The local file path of the attachment, or null if there is none.
     */
    public val filePath: String?
        get() = coreFormAttachment.filePath

    /**
     * The human readable name of the attachment.
     */
    public var name: String
        get() = coreFormAttachment.name
        set(value) {
            coreFormAttachment.name = value
        }

    /**
     * The size of the attachment.
     */
    public val size: Long
        get() = coreFormAttachment.size

    override suspend fun load(): Result<Unit> {
        return delegate.load()
    }

    override fun cancelLoad() {
        delegate.cancelLoad()
    }

    override suspend fun retryLoad(): Result<Unit> {
        return delegate.retryLoad()
    }

    override val loadStatus: StateFlow<LoadStatus>
        get() = delegate.loadStatus

    /**
     * Returns true if the attachment file is local.
     */
    public fun isLocal(): Boolean = coreFormAttachment.isLocal

    /**
     * The underlying Attachment that this FormAttachment wraps.
     */
    public val attachment: Attachment
        get() = _attachment ?: Attachment.Factory.convertToPublic(coreFormAttachment.attachment)!!.also {
            // The converted Attachment is stored, so later reads return the same object without
            // converting again. The !! throws if the conversion yields null.
            _attachment = it
        }

    /**
     * Creates a thumbnail drawable for the attachment based on the specified size. Width and height parameters
     * define the size of the target thumbnail.
     *
     * @param width the width of the thumbnail
     * @param height the height of the thumbnail
     * @return the thumbnail as a [BitmapDrawable]
     */
    public suspend fun createThumbnail(width: Int, height: Int): Result<BitmapDrawable> {
        // ThumbnailUtils.createImageThumbnail(File, Size, CancellationSignal) exists only from API
        // 29 (Q). Older devices use the core task instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                if (type is FormAttachmentType.Image) {
                    // A null filePath ends here with a failure Result, not a thumbnail.
                    val file = filePath?.let { File(it) } ?: throw IllegalStateException("FormAttachment must be loaded to create a thumbnail")
                    val thumbnailBitmap = ThumbnailUtils.createImageThumbnail(file, Size(width, height), null)
                    // Application resources give the drawable the display density. Without a
                    // context, it falls back to the constructor that has no resources.
                    val bitmapDrawable = ArcGISEnvironment.applicationContext?.resources?.let { resources -> BitmapDrawable(resources, thumbnailBitmap) } ?: BitmapDrawable(thumbnailBitmap)
                    Result.success(bitmapDrawable)
                } else {
                    // Thrown so that the catch below returns it as a failure Result.
                    throw IllegalArgumentException("FormAttachment cannot create a thumbnail unless it is of type Image")
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so that coroutine cancellation is not swallowed into a
                // failure Result.
                if (e is CancellationException) throw e
                Result.failure(e)
            }
        } else {
            // Before Q, every attachment type goes through the core task, with no Image check made
            // here.
            createThumbnailUsingCore(width, height)
        }
    }

    /**
     * Creates a thumbnail of the given size using the core API.
     */
    private suspend fun createThumbnailUsingCore(width: Int, height: Int): Result<BitmapDrawable> {
        val result = runCatching {
            // The !! throws if the task wrapper is null, and runCatching turns that into a failure
            // Result.
            CoreTaskWrapper.Factory.convertToPublic(coreFormAttachment.createThumbnailAsync(width, height))!!.await { element ->
                element.valueAsImage.bitmapDrawable
            }
        }
        // Cancellation is propagated rather than wrapped in the result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    /**
     * The type of the attachment.
     */
    public val type: FormAttachmentType
        get() = FormAttachmentType.Factory.convertToPublic(coreFormAttachment.type)

    /**
     * Creates a full image drawable for the attachment.
     *
     * @return the full image as a [BitmapDrawable]
     */
    public suspend fun createFullImage(): Result<BitmapDrawable> {
        val result = runCatching {
            // The !! throws if the task wrapper is null, and runCatching turns that into a failure
            // Result.
            CoreTaskWrapper.Factory.convertToPublic(coreFormAttachment.createFullImageAsync())!!.await { element ->
                element.valueAsImage.bitmapDrawable
            }
        }
        // Cancellation is propagated rather than wrapped in the result.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    public object Factory :
        WrapperCachingFactory<CoreFormAttachment, FormAttachment>(::FormAttachment)
}
