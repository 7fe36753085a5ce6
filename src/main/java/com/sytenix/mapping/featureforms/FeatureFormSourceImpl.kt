/*
 * Exposes a core form source's definition as a public FeatureFormDefinition, wrapping it on first
 * read and caching the wrapper for later reads.
 */
package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFeatureFormSource

/**
 * A default implementation of [FeatureFormSource].
 *
 */
internal class FeatureFormSourceImpl internal constructor(
    internal val coreFeatureFormSource: CoreFeatureFormSource
) : FeatureFormSource {

    override val featureFormDefinition: FeatureFormDefinition?
        get() = (featureFormDefinitionOrNull ?: run {
            val coreFeatureFormDefinition = coreFeatureFormSource.featureFormDefinition
            // A null result leaves the cache empty, so the next read asks the core source again.
            FeatureFormDefinition.Factory.convertToPublic(coreFeatureFormDefinition).also {
                featureFormDefinitionOrNull = it
            }
        })

    // cached feature form definition
    private var featureFormDefinitionOrNull: FeatureFormDefinition? = null

}
