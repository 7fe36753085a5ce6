package com.sytenix.mapping.floor

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreFacilityLayerDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 *  Represents a facility layer definition that specifies information about the facility layer.
 *
 * @param layerId The ID of the target layer.
 * @param facilityIdField The facility ID field of the facility table.
 * @param nameField The name field of the facility table.
 * @param siteIdField The site ID field of the facility table.
 * @property coreFacilityLayerDefinition The underlying core object this instance wraps.
 */
public class FacilityLayerDefinition internal constructor(
    internal val coreFacilityLayerDefinition: CoreFacilityLayerDefinition
) : JsonSerializable by JsonSerializableImpl(coreFacilityLayerDefinition) {

    /**
     * Create a [FacilityLayerDefinition] from the given [layerId], [facilityIdField], [nameField], and [siteIdField].
     */
    public constructor(layerId: String, facilityIdField: String, nameField: String, siteIdField: String) :
            this(CoreFacilityLayerDefinition(layerId, facilityIdField, nameField, siteIdField))

    /**
     *  The facility ID field of the facility table.
     */
    public val facilityIdField: String
        get() = coreFacilityLayerDefinition.facilityIdField

    /**
     *  The ID of the targeted layer.
     */
    public val layerId: String
        get() = coreFacilityLayerDefinition.layerId

    /**
     *  The name field of the facility table.
     */
    public val nameField: String
        get() = coreFacilityLayerDefinition.nameField

    /**
     *  The site ID field of the facility table.
     */
    public val siteIdField: String
        get() = coreFacilityLayerDefinition.siteIdField

    /**
     * Cache for unknownJson; it stays null until the first read converts the core dictionary.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Properties from the [FacilityLayerDefinition.toJson] method with unknown value types,
     * and properties also found in [unsupportedJson].
     */
    internal val unknownJson: Map<String, Any?>
        get() {
            // Later reads return the same map instance without converting the core dictionary
            // again.
            _unknownJson?.let { return it }
            // The converted dictionary is stored, so later changes on the core side are not picked
            // up by this property.
            return coreFacilityLayerDefinition.unknownJSON
                .let { it.convertToPublic<String, Any?>(JsonNullElementConverter()) }.also {
                    _unknownJson = it
                }
        }

    /**
     * Cache for unsupportedJson; filled on first read and reused after that, the same way as
     * unknownJson.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Properties from the [FacilityLayerDefinition.toJson] method with known value types that this SDK
     * does not support, or does not understand.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // Return the cached map so a repeated read does not convert the core dictionary again.
            _unsupportedJson?.let { return it }
            return coreFacilityLayerDefinition.unsupportedJSON
                .let { it.convertToPublic<String, Any?>(JsonNullElementConverter()) }.also {
                    _unsupportedJson = it
                }
        }

    public companion object {
        /**
         * Create a [FacilityLayerDefinition] from the given JSON string.
         *
         * @param json JSON string to create the FacilityLayerDefinition from.
         * @return the created definition, or null if the JSON could not be converted.
         */
        public fun fromJsonOrNull(json: String): FacilityLayerDefinition? {
            // runCatching catches any Throwable, so a parse failure or a wrapping failure both
            // produce null instead of an exception.
            return kotlin.runCatching {
                Factory.convertToPublic(CoreFacilityLayerDefinition.fromJSON(json))
            }.getOrNull()
        }
    }

    /**
     * Wraps a core definition with the internal constructor; fromJsonOrNull uses it to turn the
     * parsed core object into a public one.
     */
    internal object Factory : WrappingFactory<CoreFacilityLayerDefinition, FacilityLayerDefinition>(
        ::FacilityLayerDefinition
    )
}
