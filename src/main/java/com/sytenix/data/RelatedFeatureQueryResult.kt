package com.sytenix.data

import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.jni.CoreRelatedFeatureQueryResult
import com.sytenix.internal.wrapping.WrappingFactory

/** An object that represents the result of a related features query.
 * Contains the original feature and the related features.
 */
public class RelatedFeatureQueryResult
/**
 * The FeatureSet members are delegated to a FeatureSetImpl built on this same core result, so they
 * and the properties below read one underlying object.
 */
internal constructor(internal val coreRelatedFeatureQueryResult: CoreRelatedFeatureQueryResult) :
    FeatureSet by FeatureSetImpl(coreRelatedFeatureQueryResult) {

    // Each wrapper below is cached once a conversion gives a non-null value. A null from the core
    // is looked up again on the next read.
    private var _feature: ArcGISFeature? = null

    /**
     * The feature whose related features were queried.
     */
    public val feature: ArcGISFeature?
        get() {
            if (_feature != null) return _feature
            _feature = ArcGISFeature.Factory.convertToPublic(coreRelatedFeatureQueryResult.feature)
            return _feature
        }

    private var _relatedTable: ArcGISFeatureTable? = null

    /**
     * The related table.
     */
    public val relatedTable: ArcGISFeatureTable?
        get() {
            if (_relatedTable != null) return _relatedTable
            _relatedTable = ArcGISFeatureTable.Factory.convertToPublic(coreRelatedFeatureQueryResult.relatedTable)
            return _relatedTable
        }

    private var _relationshipInfo: RelationshipInfo? = null

    /**
     * The relationship info.
     */
    public val relationshipInfo: RelationshipInfo?
        get() {
            if (_relationshipInfo != null) return _relationshipInfo
            _relationshipInfo = RelationshipInfo.Factory.convertToPublic(coreRelatedFeatureQueryResult.relationshipInfo)
            return _relationshipInfo
        }

    /**
     * Specifies whether the server's data transfer limit has been reached and results have been truncated.
     * When true, this indicates that the data transfer limit was reached and the results were truncated.
     * This means the result set does not contain all rows that would normally be returned for the query.
     */
    public val isTransferLimitExceeded: Boolean
        get() = coreRelatedFeatureQueryResult.isTransferLimitExceeded

    // This builds a RelatedFeatureQueryResult around an existing core result through the internal
    // constructor.
    public object Factory :
        WrappingFactory<CoreRelatedFeatureQueryResult,
            RelatedFeatureQueryResult>(::RelatedFeatureQueryResult)
}
