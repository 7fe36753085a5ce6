package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFeatureFormDefinition
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * The definition of a form, which stores its title and description.
 *
 */
public class FeatureFormDefinition internal constructor(
    internal val coreFeatureFormDefinition: CoreFeatureFormDefinition,
    addToCache: Boolean
): JsonSerializable by JsonSerializableImpl(
    coreJsonSerializable = coreFeatureFormDefinition
) {

    /**
     * Only instances built with addToCache register themselves, so the caching factory hands back
     * this wrapper for the same core definition afterwards.
     */
    init {
        if (addToCache)
            Factory.cache(coreFeatureFormDefinition, this)
    }

    /**
     * The description of this form.
     */
    public val description: String
        get() = coreFeatureFormDefinition.description

    /**
     * The title of this form.
     */
    public val title: String
        get() = coreFeatureFormDefinition.title

    public companion object {
        /**
         * Creates a feature form definition from a json string, or returns null if that fails.
         */
        public fun fromJsonOrNull(json: String): FeatureFormDefinition? {
            // Any exception from parsing or wrapping becomes null, so callers cannot see why the
            // JSON was rejected.
            return runCatching {
                Factory.convertToPublic(CoreFeatureFormDefinition.fromJSON(json))
            }.getOrNull()
        }
    }

    internal object Factory : WrapperCachingFactory<CoreFeatureFormDefinition, FeatureFormDefinition>(
        ::FeatureFormDefinition
    )
}
