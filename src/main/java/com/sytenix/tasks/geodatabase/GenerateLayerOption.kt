package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreGenerateLayerOption
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Specifies which features from a layer will be taken offline to generate
 * [com.sytenix.data.Geodatabase] based on given criteria.
 */
public class GenerateLayerOption internal constructor(
    internal val coreGenerateLayerOption: CoreGenerateLayerOption
) {

    /**
     * Creates a new GenerateLayerOption instance for the layer ID.
     *
     * @param layerId ID of the layer to download features from.
     * @param whereClause An SQL expression to filter rows returned for the features.
     */
    public constructor(
        layerId: Long,
        whereClause: String
    ) : this(CoreGenerateLayerOption(layerId, whereClause))

    /**
     * Creates a new GenerateLayerOption instance for the layer ID.
     *
     * @param layerId ID of the layer to download features from.
     */
    public constructor(layerId: Long = 0) : this(CoreGenerateLayerOption(layerId))

    /**
     * Create a new GenerateLayerOption instance for the layer ID and
     * whether to include related features.
     *
     * @param layerId ID of the layer to download features from.
     * @param includeRelated Whether to include features which are related to the filtered features.
     */
    public constructor(
        layerId: Long,
        includeRelated: Boolean
    ) : this(CoreGenerateLayerOption(layerId, includeRelated))

    /**
     * Indicates whether to include features which are related to the filtered features.
     */
    public var includeRelated: Boolean
        get() = coreGenerateLayerOption.includeRelated
        set(value) {
            // The setters keep no state in the wrapper. Each write goes straight to the core
            // option, so any wrapper over the same core sees it.
            coreGenerateLayerOption.includeRelated = value
        }

    /**
     * ID of the layer to download features from.
     */
    public var layerId: Long
        get() = coreGenerateLayerOption.layerId
        set(value) {
            coreGenerateLayerOption.layerId = value
        }

    /**
     * The query option.
     */
    public var queryOption: GenerateLayerQueryOption
        get() = GenerateLayerQueryOption.Factory.convertToPublic(coreGenerateLayerOption.queryOption)
        set(value) {
            // Stored as the core enum. Reading it back throws if the core holds a value that
            // GenerateLayerQueryOption cannot map.
            coreGenerateLayerOption.queryOption = value.coreGenerateLayerQueryOption
        }

    /**
     * Specifies whether filter geometry will be used when generating the geodatabase.
     */
    public var useGeometry: Boolean
        get() = coreGenerateLayerOption.useGeometry
        set(value) {
            coreGenerateLayerOption.useGeometry = value
        }

    /**
     * An SQL expression to filter rows returned for the features.
     */
    public var whereClause: String
        get() = coreGenerateLayerOption.whereClause
        set(value) {
            coreGenerateLayerOption.whereClause = value
        }

    /**
     * Returns a duplicate copy of this object.
     */
    public fun clone(): GenerateLayerOption {
        // Clones the core option and wraps the copy, so later edits to the clone leave this option
        // unchanged. !! assumes the factory never returns null for a fresh clone.
        return Factory.convertToPublic(coreGenerateLayerOption.clone())!!
    }

    /**
     * A WrappingFactory rather than a caching one. The constructor takes no addToCache flag,
     * unlike the parameters and job classes.
     */
    internal object Factory : WrappingFactory<CoreGenerateLayerOption, GenerateLayerOption>(
        ::GenerateLayerOption
    )
}
