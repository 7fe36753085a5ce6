package com.sytenix.mapping.floor

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreGeoModelFloorDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.JsonNullElementConverter

/**
 * The [GeoModelFloorDefinition] describes the floor-aware GeoModel through the definitions of its
 * facilities, levels and sites layers.
 *
 */
public class GeoModelFloorDefinition internal constructor(
    internal val coreGeoModelFloorDefinition: CoreGeoModelFloorDefinition
) : JsonSerializable by JsonSerializableImpl(coreGeoModelFloorDefinition) {

    public companion object {

        /**
         * Creates an instance of [GeoModelFloorDefinition] from its JSON string.
         *
         * @return [GeoModelFloorDefinition] if the input JSON string is valid (totally or partially),
         * otherwise [null].
         */
        public fun fromJsonOrNull(json: String): GeoModelFloorDefinition? = runCatching {
            // runCatching turns any exception from parsing or wrapping into null, so malformed
            // JSON never throws to the caller.
            Factory.convertToPublic(CoreGeoModelFloorDefinition.fromJSON(json))
        }.getOrNull()
    }

    internal object Factory : WrappingFactory<CoreGeoModelFloorDefinition, GeoModelFloorDefinition>(
        ::GeoModelFloorDefinition
    )

    /**
     * Creates an instance of [GeoModelFloorDefinition].
     *
     * @param facilityLayerDefinition the [FacilityLayerDefinition] object.
     * @param levelLayerDefinition the [LevelLayerDefinition] object.
     * @param siteLayerDefinition the [SiteLayerDefinition] object.
     */
    public constructor(
        facilityLayerDefinition: FacilityLayerDefinition,
        levelLayerDefinition: LevelLayerDefinition,
        siteLayerDefinition: SiteLayerDefinition?,
    ) : this(
        CoreGeoModelFloorDefinition(
            facilityLayerDefinition.coreFacilityLayerDefinition,
            levelLayerDefinition.coreLevelLayerDefinition,
            siteLayerDefinition?.coreSiteLayerDefinition
        )
    ) {
        /**
         * Keeping the caller's objects means the getters return those same instances instead of
         * new wrappers around the core definitions.
         */
        _facilityLayerDefinition = facilityLayerDefinition
        _levelLayerDefinition = levelLayerDefinition
        _siteLayerDefinition = siteLayerDefinition
    }

    /**
     * Stays null until first read when the object came from JSON or the core.
     */
    private var _facilityLayerDefinition: FacilityLayerDefinition? = null

    /**
     * Definition of the facilities layer.
     */
    public val facilityLayerDefinition: FacilityLayerDefinition
        get() = _facilityLayerDefinition ?: FacilityLayerDefinition.Factory.convertToPublic(
            coreGeoModelFloorDefinition.facilityLayerDefinition
        )!!.also {
            // The !! throws if the core has no facility definition; the public property is
            // non-null.
            _facilityLayerDefinition = it
        }

    private var _levelLayerDefinition: LevelLayerDefinition? = null

    /**
     * Definition of the levels layer.
     */
    public val levelLayerDefinition: LevelLayerDefinition
        get() = _levelLayerDefinition ?: LevelLayerDefinition.Factory.convertToPublic(
            coreGeoModelFloorDefinition.levelLayerDefinition
        )!!.also {
            // The !! above throws if the core has no level definition.
            _levelLayerDefinition = it
        }

    /**
     * A null here is indistinguishable from "not yet read", so an absent site definition is looked
     * up again on every access.
     */
    private var _siteLayerDefinition: SiteLayerDefinition? = null

    /**
     * Definition of the sites layer. This layer can be [null].
     */
    public val siteLayerDefinition: SiteLayerDefinition?
        get() = _siteLayerDefinition ?: SiteLayerDefinition.Factory.convertToPublic(
            coreGeoModelFloorDefinition.siteLayerDefinition
        ).also {
            _siteLayerDefinition = it
        }

    private var _unknownJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Path and value pairs from the JSON definition that are not recognized as part of this object.
     */
    internal val unknownJson: Map<String, Any>
        get() = _unknownJson ?: coreGeoModelFloorDefinition.unknownJSON.run {
            // Converts the core dictionary into a Kotlin map; the result is kept, so later reads
            // return that same map.
            this.convertToPublic<String, Any>(JsonNullElementConverter())
        }.also {
            _unknownJson = it
        }

    private var _unsupportedJson: MutableDictionaryImpl<String, Any>? = null

    /**
     * Path and value pairs from the JSON definition that are not supported by this version of the
     * API.
     */
    internal val unsupportedJson: Map<String, Any>
        get() = _unsupportedJson ?: coreGeoModelFloorDefinition.unsupportedJSON.run {
            // Converted once and then kept, like unknownJson.
            this.convertToPublic<String, Any>(JsonNullElementConverter())
        }.also {
            _unsupportedJson = it
        }
}
