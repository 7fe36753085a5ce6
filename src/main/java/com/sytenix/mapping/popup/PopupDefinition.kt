package com.sytenix.mapping.popup

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CorePopupDefinition
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/**
 * A definition object that prescribes how the contents of the [Popup] should be arranged. It
 * allows specifying collating grouping or other arrangements of the elements.
 */
public class PopupDefinition internal constructor (
    internal val corePopupDefinition: CorePopupDefinition,
    addToCache: Boolean
) {

    /**
     * Shared factory that maps each CorePopupDefinition to its public wrapper, building new ones
     * through the internal constructor.
     */
    public object Factory : WrapperCachingFactory<CorePopupDefinition, PopupDefinition>(
        ::PopupDefinition
    )

    /**
     * Only wrappers built around a new core object register themselves. The geoElement and
     * popupSource constructors pass false because their core object was obtained through
     * Factory.convertToPublic.
     */
    init {
        if (addToCache) {
            Factory.cache(corePopupDefinition, this)
        }
    }

    /**
     * Instantiates a new empty popup definition.
     */
    public constructor() : this(CorePopupDefinition(), true)

    /**
     * Instantiates a popup definition from the associated GeoElement object.
     *
     * @param geoElement A GeoElement for which the popup definition is created.
     */
    public constructor(geoElement: GeoElement) : this(fromGeoElement(geoElement).corePopupDefinition, false)

    /**
     * Instantiates a popup definition from the associated popup source.
     *
     * @param popupSource The source of the popup to create a popup definition from.
     */
    public constructor(popupSource: PopupSource) : this(fromPopupSource(popupSource).corePopupDefinition, false)

    /** Whether deleting a popup is allowed. */
    public var allowDelete: Boolean
        get() = corePopupDefinition.allowDelete
        set(value) {
            // Scalar properties read and write straight through to the core object, and nothing is
            // cached on this side.
            corePopupDefinition.allowDelete = value
        }

    /** Whether editing a popup is allowed. */
    public var allowEdit: Boolean
        get() = corePopupDefinition.allowEdit
        set(value) {
            corePopupDefinition.allowEdit = value
        }

    /** Whether editing a popup's geometry is allowed. */
    public var allowEditGeometry: Boolean
        get() = corePopupDefinition.allowEditGeometry
        set(value) {
            corePopupDefinition.allowEditGeometry = value
        }

    /**
     * A general description for the popup definition.
     * Describes the nature of the features contained in the popup source.
     */
    public var description: String
        get() = corePopupDefinition.description
        set(value) {
            corePopupDefinition.description = value
        }

    /**
     * Built on the first read of elements and then reused, so every later read returns the same
     * list instance.
     */
    private var _elements: MutableListImpl<PopupElement>? = null

    /** A list of popup source information elements to display e.g. text or field information. */
    public val elements: List<PopupElement>
        get() = _elements ?: run {
            corePopupDefinition.elements.convertToPublic<PopupElement>().also { _elements = it }
        }

    private var _expressions: MutableListImpl<PopupExpression>? = null

    /**
     * A list of arcade expressions that are used in the popup definition. */
    public val expressions: List<PopupExpression>
        get() = _expressions ?: run {
            corePopupDefinition.expressions.convertToPublic<PopupExpression>().also { _expressions = it }
        }

    private var _fields: MutableListImpl<PopupField>? = null

    /** A list of popup source field information. */
    public val fields: List<PopupField>
        get() = _fields ?: run {
            corePopupDefinition.fields.convertToPublic<PopupField>().also { _fields = it }
        }

    private var _media: MutableListImpl<PopupMedia>? = null

    /** A list of media definitions to display within the popup element. */
    public val media: List<PopupMedia>
        get() = _media ?: run {
            corePopupDefinition.media.convertToPublic<PopupMedia>().also { _media = it }
        }

    private var _relatedFeaturesDefinition: PopupRelatedFeaturesDefinition? = null

    /** The related features definition for a [PopupSource]. */
    public var relatedFeaturesDefinition: PopupRelatedFeaturesDefinition?
        get() = _relatedFeaturesDefinition ?: run {
            // A null result is not remembered, so while the core has no definition every read asks
            // the core again.
            PopupRelatedFeaturesDefinition.Factory.convertToPublic(corePopupDefinition.relatedFeaturesDefinition)
                .also { _relatedFeaturesDefinition = it }
        }
        set(value) {
            // Keeps the cached wrapper and the core in step. Assigning null clears both, so the
            // next read goes back to the core.
            _relatedFeaturesDefinition = value
            corePopupDefinition.relatedFeaturesDefinition = value?.corePopupRelatedFeaturesDefinition
        }

    /** Whether attachments are shown. */
    public var showAttachments: Boolean
        get() = corePopupDefinition.showAttachments
        set(value) {
            corePopupDefinition.showAttachments = value
        }

    /** Whether tracking who edits a feature and when is shown. */
    public var showEditSummary: Boolean
        get() = corePopupDefinition.showEditSummary
        set(value) {
            corePopupDefinition.showEditSummary = value
        }

    /**
     * The title of the popup definition.
     * The title is a text that displays in the header of the popup and is displayed if and when
     * the popup is collapsed.
     */
    public var title: String
        get() = corePopupDefinition.title
        set(value) {
            corePopupDefinition.title = value
        }

    internal companion object {
        /**
         * The !! turns a null from the factory into a NullPointerException rather than returning a
         * nullable definition.
         */
        internal fun fromGeoElement(geoElement: GeoElement): PopupDefinition {
            return Factory.convertToPublic(CorePopupDefinition.fromGeoElement(geoElement.coreElement))!!
        }
        internal fun fromPopupSource(popupSource: PopupSource): PopupDefinition {
            return Factory.convertToPublic(CorePopupDefinition.fromPopupSource(popupSource.coreElement))!!
        }
    }
}
