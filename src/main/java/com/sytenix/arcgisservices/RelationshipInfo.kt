package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRelationshipInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Relationship metadata information of a table in a service.
 * This information is useful for creating a ArcGISFeatureTable that has a RelatedQueryParameters,
 * but also to query and edit relational information.
 */
public class RelationshipInfo internal constructor(
    internal val coreRelationshipInfo: CoreRelationshipInfo
) {

    /**
     * Relationship cardinality.
     */
    public val cardinality: RelationshipCardinality?
        get() = RelationshipCardinality.Factory.convertToPublic(coreRelationshipInfo.cardinality)

    /**
     * Unique ID used internally to identify a relationship.
     */
    public val id: Long
        get() = coreRelationshipInfo.id

    /**
     * Name of the unique field that joins to [ keyFieldInRelationshipTable()][keyFieldInRelationshipTable]
     */
    public val keyField: String
        get() = coreRelationshipInfo.keyField

    /**
     * Name of the field that joins to [ keyField()][keyField]
     */
    public val keyFieldInRelationshipTable: String
        get() = coreRelationshipInfo.keyFieldInRelationshipTable

    /**
     * Display name of the relationship.
     */
    public val name: String
        get() = coreRelationshipInfo.name

    /**
     * Unique ID used internally to identify a related table utilized by the relationship.
     */
    public val relatedTableId: Long
        get() = coreRelationshipInfo.relatedTableId

    /**
     * Unique ID used internally to identify the intermediate table utilized by the relationship.
     * Null if no relationship table exists.
     */
    public val relationshipTableId: Long?
        get() = if (coreRelationshipInfo.relationshipTableId == -1L) null else
            coreRelationshipInfo.relationshipTableId

    /**
     * Role of a Table's relationship.
     */
    public val role: RelationshipRole?
        get() = RelationshipRole.Factory.convertToPublic(coreRelationshipInfo.role)

    /**
     * Whether or not the relationship between the two tables is part of a composite
     * (contained parent/child model). When true, the relationship is part of a
     * composite and when false, the relationship is not part of a composite.
     */
    public val isComposite: Boolean
        get() = coreRelationshipInfo.isComposite

    /**
     * The constructor is internal, so instances come from this Factory. Each property reads the
     * wrapped core object when accessed. cardinality and role become null when the core value is
     * UNKNOWN or has no mapping. relationshipTableId turns the -1 marker into null. Other IDs,
     * including 0, are returned unchanged. coreElementForRelationshipInfo builds its element from
     * the same wrapped core object.
     */
    public object Factory : WrappingFactory<CoreRelationshipInfo, RelationshipInfo>(::RelationshipInfo)
}

/**
 * Creates a [CoreElement] from this [RelationshipInfo].
 */
internal val RelationshipInfo.coreElementForRelationshipInfo: CoreElement
    get() = CoreElement.fromRelationshipInfo(coreRelationshipInfo)
