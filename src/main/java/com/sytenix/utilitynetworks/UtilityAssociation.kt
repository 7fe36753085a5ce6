package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreUtilityAssociation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents an association between two elements in the utility network.
 */
public class UtilityAssociation internal constructor(internal val coreUtilityAssociation: CoreUtilityAssociation) {

    /**
     * Creates an association of the given [associationType] at the given [fractionAlongEdge]
     * from [fromElement] to [toElement].
     */
    public constructor(
        associationType: UtilityAssociationType,
        fromElement: UtilityElement,
        toElement: UtilityElement,
        fractionAlongEdge: Double
    ) : this(
        CoreUtilityAssociation(
            associationType.coreUtilityAssociationType,
            fromElement.coreUtilityElement,
            toElement.coreUtilityElement,
            fractionAlongEdge
        )
    ) {
        // Keeps the caller's element instances, so fromElement and toElement return these same
        // objects instead of new wrappers converted from the core association.
        this._fromElement = fromElement
        this._toElement = toElement
    }

    /**
     * Creates an association of the given [associationType] from [fromElement] to [toElement].
     */
    public constructor(
        associationType: UtilityAssociationType,
        fromElement: UtilityElement,
        toElement: UtilityElement
    ) : this(
        CoreUtilityAssociation(
            associationType.coreUtilityAssociationType,
            fromElement.coreUtilityElement,
            toElement.coreUtilityElement
        )
    ) {
        // Same as the other constructors: keeps the passed elements so reads return the caller's
        // instances.
        this._fromElement = fromElement
        this._toElement = toElement
    }

    /**
     * Creates an association of the given [associationType] from [fromElement] to [toElement]
     * with the given [isContainmentVisible] value.
     */
    public constructor(
        associationType: UtilityAssociationType,
        fromElement: UtilityElement,
        toElement: UtilityElement,
        isContainmentVisible: Boolean
    ) : this(
        CoreUtilityAssociation(
            associationType.coreUtilityAssociationType,
            fromElement.coreUtilityElement,
            toElement.coreUtilityElement,
            isContainmentVisible
        )
    ) {
        // Same as the other constructors: keeps the passed elements so reads return the caller's
        // instances.
        this._fromElement = fromElement
        this._toElement = toElement
    }

    /**
     * Read-only property that returns the [UtilityAssociationType] of the association.
     */
    public val associationType: UtilityAssociationType
        get() = UtilityAssociationType.Factory.convertToPublic(coreUtilityAssociation.associationType)!!

    /**
     * Read-only property that returns the fractional distance along the edge of the association.
     */
    public val fractionAlongEdge: Double
        get() = coreUtilityAssociation.fractionAlongEdge

    /**
     * Stays null when the association came from Factory, so the first read converts the core
     * element and keeps it; a null conversion makes the !! throw NullPointerException.
     */
    private var _fromElement: UtilityElement? = null
    /**
     * Read-only property that returns the from element of the association.
     */
    public val fromElement: UtilityElement
        get() = this._fromElement ?: UtilityElement.Factory.convertToPublic(
            coreUtilityAssociation.fromElement
        )!!.also { _fromElement = it }

    /**
     * Only a non-null geometry is kept; when the conversion gives null, each read asks the core
     * association again.
     */
    private var _geometry: Geometry? = null

    /**
     * Read-only property that returns the geometry of the association, or null if there is none.
     */
    public val geometry: Geometry?
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreUtilityAssociation.geometry)
            .also { _geometry = it }

    /**
     * Read-only property that returns the global id of the association.
     */
    public val globalId: Guid
        get() = Guid.Factory.convertToPublic(coreUtilityAssociation.globalId)!!

    /**
     * Same rule as the from element: set by the public constructors, otherwise filled on first
     * read, and a null conversion throws at the !!.
     */
    private var _toElement: UtilityElement? = null

    /**
     * Read-only property that returns the to element of the association.
     */
    public val toElement: UtilityElement
        get() = _toElement ?: UtilityElement.Factory.convertToPublic(
            coreUtilityAssociation.toElement
        )!!.also { _toElement = it }

    /**
     * Read-only property that returns a boolean value that indicates whether a containment association is
     * visible.
     */
    public val isContainmentVisible: Boolean
        get() = coreUtilityAssociation.isContainmentVisible

    /**
     * Uses the one-argument constructor, so wrappers made here start with empty element and
     * geometry caches and convert on first access.
     */
    internal object Factory : WrappingFactory<
        CoreUtilityAssociation,
        UtilityAssociation
        >(::UtilityAssociation)
}
