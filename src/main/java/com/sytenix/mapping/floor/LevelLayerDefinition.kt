package com.sytenix.mapping.floor

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreLevelLayerDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * The [LevelLayerDefinition] describes the field names of the Levels layer of the GeoModel that
 * are used for floor awareness.
 *
 */
public class LevelLayerDefinition internal constructor(
    internal val coreLevelLayerDefinition: CoreLevelLayerDefinition
) : JsonSerializable by JsonSerializableImpl(coreLevelLayerDefinition) {

    public companion object {

        /**
         * Creates an instance of [LevelLayerDefinition] from its JSON string.
         *
         * @param json the JSON string that contains the floor definition.
         */
        public fun fromJsonOrNull(json: String): LevelLayerDefinition? = runCatching {
            // Returns null instead of throwing when parsing or wrapping fails, whether the JSON is
            // malformed or unsupported.
            Factory.convertToPublic(CoreLevelLayerDefinition.fromJSON(json))
        }.getOrNull()
    }

    /**
     * Wraps core level definitions; both fromJsonOrNull and the Factory create instances through
     * the primary constructor.
     */
    internal object Factory : WrappingFactory<CoreLevelLayerDefinition, LevelLayerDefinition>(
        ::LevelLayerDefinition
    )

    /**
     * Creates an instance of [LevelLayerDefinition].
     *
     * @param layerId the level layer ID.
     * @param levelIdField the name of the level ID field.
     * @param levelNumberField the name of the level number field.
     * @param shortNameField the name of the short name field.
     * @param longNameField the name of the long name field.
     * @param verticalOrderField the name of the vertical order field.
     * @param facilityIdField the name of the facility ID field.
     */
    public constructor(
        layerId: String,
        levelIdField: String,
        levelNumberField: String,
        shortNameField: String,
        longNameField: String,
        verticalOrderField: String,
        facilityIdField: String
    ) : this(
        CoreLevelLayerDefinition(layerId, levelIdField, levelNumberField, shortNameField, longNameField, verticalOrderField, facilityIdField)
    )

    /**
     * The name of the facility ID field.
     */
    public val facilityIdField: String get() = coreLevelLayerDefinition.facilityIdField

    /**
     * The layer ID of the level layer.
     */
    public val layerId: String get() = coreLevelLayerDefinition.layerId

    /**
     * The name of the level ID field.
     */
    public val levelIdField: String get() = coreLevelLayerDefinition.levelIdField

    /**
     * The name of the level number field
     */
    public val levelNumberField: String get() = coreLevelLayerDefinition.levelNumberField

    /**
     * The name of the long name field.
     */
    public val longNameField: String get() = coreLevelLayerDefinition.longNameField

    /**
     * The name of the short name field.
     */
    public val shortNameField: String get() = coreLevelLayerDefinition.shortNameField

    /**
     * Stays null until unknownJson is first read; the converted map is then reused for later
     * reads.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Path and value pairs from the JSON definition that are not recognized as part of this object.
     *
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreLevelLayerDefinition.unknownJSON.run {
            this.convertToPublic<String, Any>(JsonNullElementConverter())
        }.also {
            // Later reads return this map instead of converting the core dictionary again, so they
            // see the values from the first read.
            _unknownJson = it
        }

    /**
     * Stays null until unsupportedJson is first read, then holds the converted map.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Path and value pairs from the JSON definition that are not supported by this version of the
     * API.
     *
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreLevelLayerDefinition.unsupportedJSON.run {
            this.convertToPublic<String, Any>(JsonNullElementConverter())
        }.also {
            // Kept after the first read, so repeated reads share one map and do not convert again.
            _unsupportedJson = it
        }

    /**
     * The name of the vertical order field.
     */
    public val verticalOrderField: String get() = coreLevelLayerDefinition.verticalOrderField
}
