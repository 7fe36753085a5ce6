package com.sytenix.tasks.geocode

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.internal.jni.CoreLocatorInfo

/**
 * Information about a locator.
 */
public class LocatorInfo internal constructor(internal val coreLocatorInfo: CoreLocatorInfo) {

    /**
     * The textual description of the locator.
     */
    public val description: String
        get() = coreLocatorInfo.description

    /**
     * The fields used during a geocode intersection operation.
     */
    public val intersectionResultAttributes: List<LocatorAttribute> get() =
        coreLocatorInfo.intersectionResultAttributes.convertToPublic()

    /**
     * The name of the locator.
     */
    public val name: String
        get() = coreLocatorInfo.name

    /**
     * A set of additional properties that provide extra information about the locator.
     */
    public val properties: Map<String, String> get() = _properties
        ?: coreLocatorInfo.properties.convertToPublic<String, String>().also { _properties = it }

    /**
     * Filled on the first read of properties and never reset. In contrast,
     * intersectionResultAttributes, resultAttributes and searchAttributes are not cached. Each of
     * their reads converts again, so two reads may return different list instances.
     */
    private var _properties: MutableDictionaryImpl<String, String>? = null

    /**
     * The fields returned in geocode results.
     */
    public val resultAttributes: List<LocatorAttribute> get() =
        coreLocatorInfo.resultAttributes.convertToPublic()

    /**
     * The search fields of the locator.
     */
    public val searchAttributes: List<LocatorAttribute> get() =
        coreLocatorInfo.searchAttributes.convertToPublic()

    /**
     * The spatial reference of the locator.
     */
    public val spatialReference: SpatialReference get() = _spatialReference
        ?: SpatialReference.Factory.convertToPublic(coreLocatorInfo.spatialReference)!!.also { _spatialReference = it }

    /**
     * If the conversion yields null, nothing is stored here. Because the property type is
     * non-null, the getter itself would then fail.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * True if the locator supports geocoding addresses.
     */
    public val supportsAddresses: Boolean
        get() = coreLocatorInfo.supportsAddresses

    /**
     * True if the locator supports geocoding intersections.
     */
    public val supportsIntersections: Boolean
        get() = coreLocatorInfo.supportsIntersections

    /**
     * True if the locator supports geocoding POI.
     */
    public val supportsPoi: Boolean
        get() = coreLocatorInfo.supportsPOI

    /**
     * True if the locator supports suggestions.
     */
    public val supportsSuggestions: Boolean
        get() = coreLocatorInfo.supportsSuggestions

    /**
     * The version of the locator.
     */
    public val version: String
        get() = coreLocatorInfo.version

    /**
     * Wraps an existing CoreLocatorInfo through the internal constructor. The scalar properties
     * read through to it on every access.
     */
    internal object Factory : WrappingFactory<CoreLocatorInfo, LocatorInfo>(::LocatorInfo)
}
