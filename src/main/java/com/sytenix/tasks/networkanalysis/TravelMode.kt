package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTravelMode
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a mode of travel.
 *
 */
public class TravelMode internal constructor(internal val coreTravelMode: CoreTravelMode) {

    /** Construct a TravelMode */
    public constructor() : this(CoreTravelMode())

    /**
     * Null means the list has not been read yet. The first read of attributeParameterValues
     * converts the core list once and keeps the result, so later reads return that same list
     * object.
     */
    private var _attributeParameterValues: MutableListImpl<AttributeParameterValue>? = null

    /**
     * The attribute parameter values for the travel mode.
     *
     */
    public val attributeParameterValues: List<AttributeParameterValue>
        get() = _attributeParameterValues
            ?: coreTravelMode.attributeParameterValues.convertToPublic<AttributeParameterValue>().also {
                // Caching here means the core list is converted at most once per TravelMode
                // instance.
                _attributeParameterValues = it
            }

    /**
     * The description for the travel mode.
     *
     */
    public var description: String
        get() = coreTravelMode.description
        set(value) { coreTravelMode.description = value }

    /**
     * The distance attribute name for the travel mode.
     *
     */
    public var distanceAttributeName: String
        get() = coreTravelMode.distanceAttributeName
        set(value) { coreTravelMode.distanceAttributeName = value }

    /**
     * The impedance attribute name for the travel mode.
     *
     */
    public var impedanceAttributeName: String
        get() = coreTravelMode.impedanceAttributeName
        set(value) { coreTravelMode.impedanceAttributeName = value }

    /**
     * The name of the travel mode.
     *
     */
    public var name: String
        get() = coreTravelMode.name
        set(value) { coreTravelMode.name = value }

    /**
     * The output geometry precision for the travel mode.
     *
     */
    public var outputGeometryPrecision: Double
        get() = coreTravelMode.outputGeometryPrecision
        set(value) { coreTravelMode.outputGeometryPrecision = value }

    /**
     * Same lazy cache as the attribute parameter values. It stays null until
     * restrictionAttributeNames is first read, then holds the converted list for all later reads.
     */
    private var _restrictionAttributeNames: MutableListImpl<String>? = null

    /**
     * The restriction attribute names for the travel mode.
     *
     */
    public val restrictionAttributeNames: List<String>
        get() = _restrictionAttributeNames
            ?: coreTravelMode.restrictionAttributeNames.convertToPublic<String>().also {
                _restrictionAttributeNames = it
            }

    /**
     * The time attribute name for the travel mode.
     *
     */
    public var timeAttributeName: String
        get() = coreTravelMode.timeAttributeName
        set(value) { coreTravelMode.timeAttributeName = value }

    /**
     * The type of the travel mode.
     *
     */
    public var type: String
        get() = coreTravelMode.type
        set(value) { coreTravelMode.type = value }

    /**
     * The UTurnPolicy for the travel mode.
     *
     */
    public var uTurnPolicy: UTurnPolicy
        get() = UTurnPolicy.Factory.convertToPublic(coreTravelMode.uTurnPolicy)!!
        set(value) { coreTravelMode.uTurnPolicy = value.coreUTurnPolicy }

    /**
     * Indicates whether to use hierarchy.
     *
     */
    public var useHierarchy: Boolean
        get() = coreTravelMode.useHierarchy
        set(value) { coreTravelMode.useHierarchy = value }

    /**
     * Wraps an existing CoreTravelMode through the internal constructor, whereas the public
     * constructor always creates a fresh core object.
     */
    internal object Factory : WrappingFactory<CoreTravelMode, TravelMode>(::TravelMode)
}
