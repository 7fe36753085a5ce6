package com.sytenix.data

import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRelatedQueryParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The query parameters to select [Feature]s related to other [Feature]s.
 */
public class RelatedQueryParameters internal constructor(
  internal val coreRelatedQueryParameters: CoreRelatedQueryParameters
) {

  /**
   * Creates query parameters that use the given relationship.
   *
   * @param relationshipInfo The relationship to use
   */
  public constructor(relationshipInfo: RelationshipInfo) :
    this(CoreRelatedQueryParameters(relationshipInfo.coreRelationshipInfo)) {
    // Keep the caller's instance so the relationshipInfo getter returns this same object without
    // converting it back from the core object.
    _relationshipInfo = relationshipInfo
  }

  /**
   * Gets or sets the maximum number of [Feature]s in the result set.
   */
  public var maxFeatures: Int
    get() = coreRelatedQueryParameters.maxFeatures
    set(value) {
      coreRelatedQueryParameters.maxFeatures = value
    }

  /**
   * Gets or sets the SQL where clause to apply to the related table.
   */
  public var whereClause: String
    get() = coreRelatedQueryParameters.whereClause
    set(value) {
      coreRelatedQueryParameters.whereClause = value
    }

  /**
   * Null until orderByFields is first read. After that, every read returns the same public list.
   */
  private var _orderByFields: MutableListImpl<OrderBy>? = null

  /**
   * The list of fields in the related table to order the results by.
   */
  public val orderByFields: List<OrderBy>
    get() =
      _orderByFields ?: coreRelatedQueryParameters.orderByFields.convertToPublic<OrderBy>().also {
        // The list is cached on first read, so later changes made through it are seen by later
        // reads.
        _orderByFields = it
      }

  /**
   * Set by the public constructor or the setter, or filled on the first read. Null only when the
   * object was wrapped from an existing core object and not yet read.
   */
  private var _relationshipInfo: RelationshipInfo? = null

  /**
   * Gets or sets the relationship to be used.
   */
  public var relationshipInfo: RelationshipInfo
    get() =
      _relationshipInfo
        ?: RelationshipInfo.Factory.convertToPublic(coreRelatedQueryParameters.relationshipInfo)!!
          .also { _relationshipInfo = it }
    set(value) {
      // Update the cache and the core object together, or the getter would return a relationship
      // the core query no longer uses.
      _relationshipInfo = value
      coreRelatedQueryParameters.relationshipInfo = value.coreRelationshipInfo
    }

  /**
   * Gets or sets the offset of the first related feature to return, used when paginating the
   * results.
   */
  public var resultOffset: Int
    get() = coreRelatedQueryParameters.resultOffset
    set(value) {
      coreRelatedQueryParameters.resultOffset = value
    }

  /**
   * Gets or sets the flag to include the geometry of the queried related features.
   */
  public var returnGeometry: Boolean
    get() = coreRelatedQueryParameters.returnGeometry
    set(value) {
      coreRelatedQueryParameters.returnGeometry = value
    }

  internal object Factory : WrappingFactory<CoreRelatedQueryParameters, RelatedQueryParameters>(
    ::RelatedQueryParameters
  )
}
