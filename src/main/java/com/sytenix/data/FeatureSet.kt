package com.sytenix.data

import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingFeatureSet
import unnamed.ErrorReporter

/**
 * A FeatureSet represents a set of [Feature]s that share common [fields],
 * [geometryType], and [spatialReference].
 */
public interface FeatureSet : Iterable<Feature> {
  /**
   * The fields of this feature set.
   */
  public val fields: List<Field>

  /**
   * The geometry type of this feature set.
   */
  public val geometryType: GeometryType

  /**
   * The spatial reference of this feature set.
   */
  public val spatialReference: SpatialReference?
}

/**
 * Returns the CoreElementType for this FeatureSet.
 */
internal fun FeatureSet.coreElementType() =
  when (this) {
    is FeatureQueryResult -> CoreElementType.FEATUREQUERYRESULT
    is FeatureCollectionTable -> CoreElementType.FEATURECOLLECTIONTABLE
    is GeoprocessingFeatureSet -> CoreElementType.GEOPROCESSINGFEATURESET
    is RelatedFeatureQueryResult -> CoreElementType.RELATEDFEATUREQUERYRESULT
    else -> ErrorReporter.throwUnsupported("Cannot convert FeatureSet to CoreElementType.")
  }

/**
 * Creates a new CoreVector for the list of [FeatureSet].
 */
internal fun Iterable<FeatureSet>.createCoreVector(): CoreVector {
  // The element type comes from the first item alone, and every item is then treated as that
  // item's class. The iterable is walked three times: twice by coreElementType() and once by map.
  // It must yield the same items, in the same order, on each pass.
  return when (coreElementType()) {
    // Each branch narrows the list to the first item's public class before it is passed to
    // createCoreVector.
    CoreElementType.FEATUREQUERYRESULT -> map { it.toPublicClass<FeatureQueryResult>() }
    CoreElementType.FEATURECOLLECTIONTABLE -> map { it.toPublicClass<FeatureCollectionTable>() }
    CoreElementType.GEOPROCESSINGFEATURESET -> map { it.toPublicClass<GeoprocessingFeatureSet>() }
    CoreElementType.RELATEDFEATUREQUERYRESULT -> map { it.toPublicClass<RelatedFeatureQueryResult>() }
    // VARIANT arises only when the iterable is empty, so map here produces an empty list.
    CoreElementType.VARIANT -> map { it }
    else -> ErrorReporter.throwUnsupported("Cannot convert Iterable<FeatureSet> to a CoreVector.")
  }.createCoreVector(coreElementType())
}

/**
 * Creates a new CoreArray for the list of [FeatureSet].
 */
internal fun Iterable<FeatureSet>.createCoreArray(): CoreArray {
  // This follows the same rules as createCoreVector: the first item sets the type for all items,
  // and the iterable is read three times.
  return when (coreElementType()) {
    CoreElementType.FEATUREQUERYRESULT -> map { it.toPublicClass<FeatureQueryResult>() }
    CoreElementType.FEATURECOLLECTIONTABLE -> map { it.toPublicClass<FeatureCollectionTable>() }
    CoreElementType.GEOPROCESSINGFEATURESET -> map { it.toPublicClass<GeoprocessingFeatureSet>() }
    CoreElementType.RELATEDFEATUREQUERYRESULT -> map { it.toPublicClass<RelatedFeatureQueryResult>() }
    CoreElementType.VARIANT -> map { it }
    else -> ErrorReporter.throwUnsupported("Cannot convert Iterable<FeatureSet> to a CoreArray.")
  }.createCoreArray(coreElementType())
}

/**
 * Returns the CoreElement for this FeatureSet.
 */
internal val FeatureSet.coreElement: CoreElement
  get() = when (this) {
    is FeatureQueryResult -> coreElementForFeatureQueryResult
    is FeatureCollectionTable -> coreElementForFeatureCollectionTable
    is GeoprocessingFeatureSet -> coreElementForGeoprocessingFeatureSet
    is RelatedFeatureQueryResult -> coreElementForRelatedFeatureQueryResult
    else -> ErrorReporter.throwUnsupported("Cannot convert FeatureSet to CoreElement")
  }

/**
 * Casts the current instance to the specified type [PublicClass].
 * If the current instance is not of type [PublicClass], a [ClassCastException] is thrown.
 */
internal fun <PublicClass> FeatureSet.toPublicClass(): PublicClass =
  when (this) {
    is FeatureQueryResult -> this as PublicClass
    is FeatureCollectionTable -> this as PublicClass
    is GeoprocessingFeatureSet -> this as PublicClass
    is RelatedFeatureQueryResult -> this as PublicClass
    else -> ErrorReporter.throwUnsupported("Cannot convert FeatureSet to a public class")
  }

/**
 * Returns the CoreElementType for a list of [FeatureSet].
 */
internal fun Iterable<FeatureSet>.coreElementType() =
  firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
