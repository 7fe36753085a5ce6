package com.sytenix.data

import com.sytenix.internal.jni.CoreQueryFeatureFields

/**
 * A set of options related to loading features for a feature layer.
 */
public sealed class QueryFeatureFields(internal val coreQueryFeatureFields: CoreQueryFeatureFields) {
    /**
     * Requests the feature IDs only.
     */
    public object IdsOnly : QueryFeatureFields(CoreQueryFeatureFields.IDSONLY)

    /**
     * Requests features with only essential attributes.
     */
    public object Minimum : QueryFeatureFields(CoreQueryFeatureFields.MINIMUM)

    /**
     * Request features with all attributes.
     */
    public object LoadAll : QueryFeatureFields(CoreQueryFeatureFields.LOADALL)

    /**
     * The mapping is one-to-one with the three singletons, so a value that goes through the
     * conversion and back keeps its identity.
     */
    public object Factory {
        /**
         * Converts the [coreQueryFeatureFields] to a corresponding **QueryFeatureFields**.
         * Throws if the value has no public counterpart.
         */
        public fun convertToPublic(coreQueryFeatureFields: CoreQueryFeatureFields): QueryFeatureFields =
            when (coreQueryFeatureFields) {
                // Any core value other than these three falls to the else branch and throws
                // IllegalArgumentException instead of returning a default.
                CoreQueryFeatureFields.IDSONLY -> IdsOnly
                CoreQueryFeatureFields.MINIMUM -> Minimum
                CoreQueryFeatureFields.LOADALL -> LoadAll
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreQueryFeatureFields enum value to public type."
                )
            }
    }
}
