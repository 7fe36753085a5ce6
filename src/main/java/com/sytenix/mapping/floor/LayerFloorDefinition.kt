package com.sytenix.mapping.floor

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreLayerFloorDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * The [LayerFloorDefinition] describes the field that associates the features of a floor-aware
 * layer with a floor level.
 *
 */
public class LayerFloorDefinition internal constructor(
    internal val coreLayerFloorDefinition: CoreLayerFloorDefinition
) : JsonSerializable by JsonSerializableImpl(coreLayerFloorDefinition) {

    public companion object {

        /**
         * Creates an instance of [LayerFloorDefinition] from its JSON string.
         *
         * @param json the JSON string that contains the floor definition.
         * @return [LayerFloorDefinition] created from the [json] if valid, otherwise [null].
         */
        public fun fromJsonOrNull(json: String): LayerFloorDefinition? = runCatching {
            // Any exception from parsing or wrapping becomes null, so invalid JSON returns null
            // rather than throwing.
            Factory.convertToPublic(CoreLayerFloorDefinition.fromJSON(json))
        }.getOrNull()
    }

    /**
     * Wraps core floor definitions; the primary constructor is the wrapping function.
     */
    internal object Factory : WrappingFactory<CoreLayerFloorDefinition, LayerFloorDefinition>(
        ::LayerFloorDefinition
    )

    /**
     * Creates an instance of [LayerFloorDefinition].
     *
     * @param floorField the field to use to associate the level with features of this layer.
     */
    public constructor(
        floorField: String
    ) : this(
        CoreLayerFloorDefinition(floorField)
    )

    /**
     * The field to use to associate the level with features of this layer.
     */
    public val floorField: String get() = coreLayerFloorDefinition.floorField

    /**
     * Stays null until unknownJson is first read.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Path and value pairs from the JSON definition that are not recognized as part of this object.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreLayerFloorDefinition.unknownJSON.run {
            this.convertToPublic<String, Any>(JsonNullElementConverter())
        }.also {
            // After the first read the same map is returned, so it reflects the core values as
            // they were at that time.
            _unknownJson = it
        }

    /**
     * Stays null until unsupportedJson is first read.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Path and value pairs from the JSON definition that are not supported by this version of the
     * API.
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreLayerFloorDefinition.unsupportedJSON.run {
            this.convertToPublic<String, Any>(JsonNullElementConverter())
        }.also {
            // Kept after the first read, like unknownJson, so repeated reads share one map.
            _unsupportedJson = it
        }
}
