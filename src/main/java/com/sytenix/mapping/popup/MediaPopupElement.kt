package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMediaPopupElement
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A popup element that represents media.
 */
public class MediaPopupElement internal constructor(
    internal val coreMediaPopupElement: CoreMediaPopupElement
) : PopupElement(coreMediaPopupElement) {
    /**
     * Built from the core media on the first read of media and then reused. Every caller gets the
     * same list instance rather than a new conversion.
     */
    private var _media: MutableListImpl<PopupMedia>? = null

    /**
     * The list of media elements for the element.
     */
    public val media: List<PopupMedia>
        get() = _media ?: coreMediaPopupElement.media.convertToPublic<PopupMedia>().also { _media = it }

    /**
     * Constructs a media popup element.
     */
    public constructor(
        media: Iterable<PopupMedia> = listOf()
    ) : this(
        CoreMediaPopupElement(media.createCoreArray(CoreElementType.POPUPMEDIA))
    )

    /**
     * Provides a description for the media element.
     */
    public var description: String
        get() = coreMediaPopupElement.description
        set(value) {
            // Written straight to the core element. The getter reads it back from there.
            coreMediaPopupElement.description = value
        }

    /**
     * The title for the media element.
     */
    public var title: String
        get() = coreMediaPopupElement.title
        set(value) {
            coreMediaPopupElement.title = value
        }

    /**
     * Wrappers made here start with no cached media list.
     */
    internal object Factory :
        WrappingFactory<CoreMediaPopupElement, MediaPopupElement>(::MediaPopupElement)
}
