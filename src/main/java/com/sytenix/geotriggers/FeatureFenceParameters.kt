package com.sytenix.geotriggers

import com.sytenix.data.FeatureTable
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreFeatureFenceParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains a reference to a table of features that defines where to create fences. The features
 * used can be filtered by a WHERE clause and by an optional area of interest.
 */
class FeatureFenceParameters(
    internal val coreFeatureFenceParameters: CoreFeatureFenceParameters
) : FenceParameters(coreFeatureFenceParameters) {
    /**
     * Creates a parameter to generate fences around features in [featureTable], using
     * `bufferDistance`. Modify other parameters of the returned [FeatureFenceParameters] as needed,
     * such as [whereClause] or [areaOfInterest], then pass the [FeatureFenceParameters] to
     * [FenceGeotrigger].
     */
    public constructor(featureTable: FeatureTable, bufferDistance: Double = 0.0) : this(
        CoreFeatureFenceParameters(
            featureTable.coreFeatureTable,
            bufferDistance
        )
    ) {
        _featureTable = featureTable
    }

    /**
     * Set when built from a FeatureTable, so the getter returns the caller's own instance.
     * Otherwise the first read wraps the core table and keeps that wrapper.
     */
    private var _featureTable: FeatureTable? = null

    /**
     * The [FeatureTable] for which geotrigger fences are generated.
     */
    public val featureTable: FeatureTable
        get() = _featureTable ?: FeatureTable.Factory.convertToPublic(coreFeatureFenceParameters.featureTable)!!
            .also { _featureTable = it }

    private var _areaOfInterest: Geometry? = null

    /**
     * An optional region from which features are included, combined with [whereClause].
     */
    public var areaOfInterest: Geometry?
        get() = _areaOfInterest
            ?: Geometry.Factory.convertToPublic(coreFeatureFenceParameters.areaOfInterest).also {
                _areaOfInterest = it
            }
        set(value) {
            // Written to both the cache and the core object, so the getter hands back the same
            // Geometry that was assigned.
            _areaOfInterest = value
            coreFeatureFenceParameters.areaOfInterest = value?.coreGeometry
        }

    /**
     * Optional SQL expression used to filter features from the feature table.
     */
    public var whereClause: String
        get() = coreFeatureFenceParameters.whereClause
        set(value) {
            // No local cache here, so every read comes from the core object.
            coreFeatureFenceParameters.whereClause = value
        }

    public object Factory : WrappingFactory<CoreFeatureFenceParameters, FeatureFenceParameters>(
        ::FeatureFenceParameters
    )
}
