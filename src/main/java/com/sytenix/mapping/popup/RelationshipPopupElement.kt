package com.sytenix.mapping.popup

import com.sytenix.data.OrderBy
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRelationshipPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines a relationship for which the related attachments should be added to the attachments section of the popup display.
 */
public class RelationshipPopupElement(
    internal val coreRelationshipPopupElement: CoreRelationshipPopupElement
) : PopupElement(coreRelationshipPopupElement) {

    /**
     * Initializes a [RelationshipPopupElement] with the specified relationship id.
     */
    public constructor(
        relationshipId: Long,
    ) : this(CoreRelationshipPopupElement(relationshipId))

    /**
     * The description of the relationship.
     */
    public var description: String
        get() = coreRelationshipPopupElement.getDescription()
        set(value) {
            coreRelationshipPopupElement.setDescription(value)
        }

    /**
     * The display count.
     */
    public var displayCount: Int
        get() = coreRelationshipPopupElement.getDisplayCount()
        set(value) {
            // The value is passed to the core element unchanged. No range is checked here.
            coreRelationshipPopupElement.setDisplayCount(value)
        }

    /**
     * The converted list is cached on first access, so repeated reads return the same list
     * instance instead of converting again.
     */
    private var _orderByFields: MutableListImpl<OrderBy>? = null

    /**
     * An ordered list of ordering fields that defines how related records should be returned and displayed.
     */
    public val orderByFields: List<OrderBy>
        get() = this._orderByFields ?: coreRelationshipPopupElement.orderByFields.convertToPublic<OrderBy>()
            .also { _orderByFields = it }

    /**
     * The relationship id of this element.
     */
    public val relationshipId: Long
        get() = coreRelationshipPopupElement.getRelationshipId()

    /**
     * The title of the relationship.
     */
    public var title: String
        get() = coreRelationshipPopupElement.getTitle()
        set(value) {
            coreRelationshipPopupElement.setTitle(value)
        }

    /**
     * Wraps an existing core element through the primary constructor, so a wrapper can be produced
     * from any CoreRelationshipPopupElement.
     */
    internal object Factory :
        WrappingFactory<CoreRelationshipPopupElement, RelationshipPopupElement>(::RelationshipPopupElement)

}
