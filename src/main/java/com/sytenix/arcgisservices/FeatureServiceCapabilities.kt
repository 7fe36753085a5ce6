package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreFeatureServiceCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines whether a feature service supports various operations.
 */
public class FeatureServiceCapabilities internal constructor(
    internal val coreFeatureServiceCapabilities: CoreFeatureServiceCapabilities
) {

    /**
     * Gets whether the feature service supports Create operations on features.
     */
    public val supportsCreate: Boolean get() = coreFeatureServiceCapabilities.supportsCreate

    /**
     * Gets whether the feature service supports Delete operations on features.
     */
    public val supportsDelete: Boolean get() = coreFeatureServiceCapabilities.supportsDelete

    /**
     * Gets whether the feature service supports editing.
     */
    public val supportsEditing: Boolean get() = coreFeatureServiceCapabilities.supportsEditing

    /**
     * Gets whether the feature service supports Query operations on features.
     */
    public val supportsQuery: Boolean get() = coreFeatureServiceCapabilities.supportsQuery

    /**
     * Gets whether SynchronizeReplica operations are supported on the feature service.
     */
    public val supportsSync: Boolean get() = coreFeatureServiceCapabilities.supportsSync

    /**
     * Gets whether the feature service supports Update operations on features.
     */
    public val supportsUpdate: Boolean get() = coreFeatureServiceCapabilities.supportsUpdate

    /**
     * Wraps a CoreFeatureServiceCapabilities through the internal constructor. Each supports flag
     * is read from the core object on every access and nothing is stored in this wrapper, so the
     * flags reflect whatever the core object reports at read time.
     */
    public object Factory : WrappingFactory<CoreFeatureServiceCapabilities, FeatureServiceCapabilities>(::FeatureServiceCapabilities)
}
