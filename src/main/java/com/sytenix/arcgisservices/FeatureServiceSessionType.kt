package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFeatureServiceSessionType
import unnamed.ErrorReporter

/**
 * Specifies the session type for a feature service.
 *
 **/
public sealed class FeatureServiceSessionType(internal val coreFeatureServiceSessionType: CoreFeatureServiceSessionType) {

    /**
     * Specifies the persistent session type. A persistent session means that
     * the service session continues until the geodatabase is closed.
     *
     */
    public object Persistent : FeatureServiceSessionType(CoreFeatureServiceSessionType.PERSISTENT)

    /**
     * Specifies the transient session type. A transient session means that
     * the service session is created and destroyed in the scope of a single operation.
     *
     */
    public object Transient : FeatureServiceSessionType(CoreFeatureServiceSessionType.TRANSIENT)

    /**
     * A plain object, not a WrappingFactory, because both session types are singletons and
     * conversion only picks an existing object.
     */
    public object Factory {

        /**
         * Converts the CoreFeatureServiceSessionType enum value to public FeatureServiceSessionType type.
         */
        public fun convertToPublic(coreFeatureServiceSessionType: CoreFeatureServiceSessionType): FeatureServiceSessionType? {
            return when (coreFeatureServiceSessionType) {
                CoreFeatureServiceSessionType.TRANSIENT -> Transient
                CoreFeatureServiceSessionType.PERSISTENT -> Persistent
                else -> {
                    // An unrecognised core value is reported and gives null instead of throwing,
                    // so callers must handle a null session type.
                    ErrorReporter.report("Could not convert internal CoreFeatureServiceSessionType enum value to public type.")
                    return null
                }
            }
        }
    }
}
