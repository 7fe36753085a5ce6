package com.sytenix.tasks.geocode

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreReverseGeocodeParameters
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains parameters for reverse geocoding with an [LocatorTask].
 *
 * @property featureTypes A reference to the list of types of features that can be found near the
 * search location.
 * @property forStorage Specifies if the result can be stored by the client.
 * @property maxDistance The maximum distance from the input location that will be searched for the
 * result. A value of `null` will be used when the `maxDistance` property is not set.
 * @property maxResults The maximum number of results that will be returned by the service.
 * @property outputLanguageCode You can set the language to use for the output by specifying an
 * output language code.
 * @property outputSpatialReference The spatial reference of the output geometry.
 * @property resultAttributeNames A reference to the list of attribute names to return in the
 * geocode result.
 */
public class ReverseGeocodeParameters internal constructor(
    internal val coreReverseGeocodeParameters: CoreReverseGeocodeParameters
) {

    /**
     * Creates an instance of [ReverseGeocodeParameters].
     */
    public constructor() : this(CoreReverseGeocodeParameters())

    /**
     * A list of types of features that can be found near the search location.
     */
    public val featureTypes: MutableList<String>
        get() {
            // The public list is built from the core list on first read and cached, so every read
            // returns the same instance and edits made through it persist.
            return _featureTypes
                ?: coreReverseGeocodeParameters.featureTypes.convertToPublic<String>().also {
                    _featureTypes = it
                }
        }

    /**
     * Null until featureTypes is first read.
     */
    private var _featureTypes: MutableListImpl<String>? = null

    /**
     * Specifies if the result can be stored by the client.
     */
    public var forStorage: Boolean
        get() = coreReverseGeocodeParameters.forStorage
        set(value) {
            coreReverseGeocodeParameters.forStorage = value
        }

    /**
     * The maximum distance from the input location that will be searched for the result. Setting
     * null, NaN or a negative value stores 0; a stored value that is zero or less, or NaN, is
     * returned as null.
     */
    public var maxDistance: Double?
        get() {
            // Zero or less, and NaN, read back as null, so a value the setter stored as 0.0
            // reports as unset.
            return coreReverseGeocodeParameters.maxDistance
                .takeIf { maxDistance -> !maxDistance.lte(0.0) && !maxDistance.isNaN() }
        }
        set(value) {
            // Null, NaN and negative values are stored as 0.0. For example, -5.0 stores 0.0 and
            // then reads as null, while 250.0 stores and reads as 250.0.
            coreReverseGeocodeParameters.maxDistance =
                value?.takeIf { maxDist -> !maxDist.isNaN() && !(maxDist < 0.0) } ?: 0.0
        }

    /**
     * The maximum number of results that will be returned by the service.
     */
    public var maxResults: Int
        get() = coreReverseGeocodeParameters.maxResults
        set(value) {
            coreReverseGeocodeParameters.maxResults = value
        }

    /**
     * You can set the language to use for the output by specifying an output language code.
     */
    public var outputLanguageCode: String
        get() = coreReverseGeocodeParameters.outputLanguageCode
        set(value) {
            coreReverseGeocodeParameters.outputLanguageCode = value
        }

    /**
     * The spatial reference of the output geometry.
     */
    public var outputSpatialReference: SpatialReference? = null
        get() {
            // The wrapper built from the core value is cached. After null is set, the next read
            // builds it again from the core value.
            return field
                ?: SpatialReference.Factory.convertToPublic(coreReverseGeocodeParameters.outputSpatialReference)
                    .also { field = it }
        }
        set(value) {
            // Keeping the given instance lets reads return it rather than a new wrapper.
            field = value
            // Null clears the core value as well.
            coreReverseGeocodeParameters.outputSpatialReference = value?.coreSpatialReference
        }

    /**
     * A list of attribute names to return in the geocode result. This can be used to limit the
     * number of attributes returned.
     */
    public val resultAttributeNames: MutableList<String>
        get() {
            return _resultAttributeNames
                ?: coreReverseGeocodeParameters.resultAttributeNames.convertToPublic<String>().also {
                    _resultAttributeNames = it
                }
        }

    private var _resultAttributeNames: MutableListImpl<String>? = null

    internal object Factory : WrappingFactory<CoreReverseGeocodeParameters, ReverseGeocodeParameters>(
        ::ReverseGeocodeParameters
    )
}
