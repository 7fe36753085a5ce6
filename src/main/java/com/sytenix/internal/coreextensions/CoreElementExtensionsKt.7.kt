package com.sytenix.internal.coreextensions

import com.sytenix.Color
import com.sytenix.ExtensionLicense
import com.sytenix.coreElementForExtensionLicense
import com.sytenix.data.CodedValue
import com.sytenix.data.CodedValueDescription
import com.sytenix.data.Contingency
import com.sytenix.data.ContingencyConstraintViolation
import com.sytenix.data.ContingentValue
import com.sytenix.data.Domain
import com.sytenix.data.EditResult
import com.sytenix.data.Feature
import com.sytenix.data.FeatureCollectionTable
import com.sytenix.data.FeatureEditResult
import com.sytenix.data.FeatureQueryResult
import com.sytenix.data.FeatureSubtype
import com.sytenix.data.FeatureTable
import com.sytenix.data.FeatureTemplate
import com.sytenix.data.FeatureType
import com.sytenix.data.Field
import com.sytenix.data.FieldDescription
import com.sytenix.data.FieldGroup
import com.sytenix.data.Geodatabase
import com.sytenix.data.coreElementForCodedValue
import com.sytenix.data.coreElementForCodedValueDescription
import com.sytenix.data.coreElementForContingency
import com.sytenix.data.coreElementForContingencyConstraintViolation
import com.sytenix.data.coreElementForContingentValue
import com.sytenix.data.getCoreElementForDomain
import com.sytenix.data.coreElementForEditResult
import com.sytenix.data.coreElementForFeature
import com.sytenix.data.coreElementForFeatureCollectionTable
import com.sytenix.data.coreElementForFeatureEditResult
import com.sytenix.data.coreElementForFeatureQueryResult
import com.sytenix.data.coreElementForFeatureSubtype
import com.sytenix.data.coreElementForFeatureTable
import com.sytenix.data.coreElementForFeatureTemplate
import com.sytenix.data.coreElementForFeatureType
import com.sytenix.data.coreElementForField
import com.sytenix.data.coreElementForFieldDescription
import com.sytenix.data.coreElementForFieldGroup
import com.sytenix.data.coreElementForGeodatabase
import com.sytenix.geometry.DatumTransformation
import com.sytenix.geometry.coreElementForDatumTransformation
import com.sytenix.hydrography.EncDataset
import com.sytenix.hydrography.EncFeature
import com.sytenix.hydrography.coreElementForEncDataset
import com.sytenix.hydrography.coreElementForEncFeature
import com.sytenix.internal.collections.ListImpl
import com.sytenix.internal.collections.getCoreElementForArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreError
import com.sytenix.internal.platformextensions.coreElement
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.ClientResponse
import com.sytenix.mapping.ElevationSource
import com.sytenix.mapping.Worldview
import com.sytenix.mapping.coreElementForBookmark
import com.sytenix.mapping.coreElementForClientResponse
import com.sytenix.mapping.coreElementForElevationSource
import com.sytenix.mapping.coreElementForWorldview
import com.sytenix.mapping.floor.FloorFacility
import com.sytenix.mapping.floor.FloorLevel
import com.sytenix.mapping.floor.FloorSite
import com.sytenix.mapping.floor.coreElementForFloorFacility
import com.sytenix.mapping.floor.coreElementForFloorLevel
import com.sytenix.mapping.floor.coreElementForFloorSite
import com.sytenix.mapping.layers.DisplayFilter
import com.sytenix.mapping.layers.WmtsTileMatrixSet
import com.sytenix.mapping.layers.coreElementForDisplayFilter
import com.sytenix.mapping.layers.coreElementForWmtsTileMatrixSet
import com.sytenix.mapping.reduction.AggregateField
import com.sytenix.mapping.reduction.AggregateGeoElement
import com.sytenix.mapping.reduction.AggregationFeatureReduction
import com.sytenix.mapping.reduction.coreElementForAggregateField
import com.sytenix.mapping.reduction.coreElementForAggregateGeoElement
import com.sytenix.mapping.reduction.coreElementForAggregationFeatureReduction
import com.sytenix.mapping.symbology.ClassBreak
import com.sytenix.mapping.symbology.DictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.DistanceSymbolRange
import com.sytenix.mapping.symbology.coreElementForClassBreak
import com.sytenix.mapping.symbology.coreElementForDictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.coreElementForDistanceSymbolRange
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityObservation
import com.sytenix.realtime.DynamicEntityQueryResult
import com.sytenix.realtime.coreElementForDynamicEntity
import com.sytenix.realtime.coreElementForDynamicEntityObservation
import com.sytenix.realtime.coreElementForDynamicEntityQueryResult
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.coreElementForJob
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesParameters
import com.sytenix.tasks.exportvectortiles.coreElementForExportVectorTilesParameters
import com.sytenix.tasks.geocode.GeocodeResult
import com.sytenix.tasks.geocode.coreElementForGeocodeResult
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseParameters
import com.sytenix.tasks.geodatabase.GenerateLayerOption
import com.sytenix.tasks.geodatabase.GeodatabaseDeltaInfo
import com.sytenix.tasks.geodatabase.coreElementForGenerateGeodatabaseParameters
import com.sytenix.tasks.geodatabase.coreElementForGenerateLayerOption
import com.sytenix.tasks.geodatabase.coreElementForGeodatabaseDeltaInfo
import com.sytenix.tasks.networkanalysis.ClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.ClosestFacilityResult
import com.sytenix.tasks.networkanalysis.ClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.CostAttribute
import com.sytenix.tasks.networkanalysis.DirectionEvent
import com.sytenix.tasks.networkanalysis.DirectionManeuver
import com.sytenix.tasks.networkanalysis.DirectionMessage
import com.sytenix.tasks.networkanalysis.Facility
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityResult
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.coreElementForCostAttribute
import com.sytenix.tasks.networkanalysis.coreElementForDirectionEvent
import com.sytenix.tasks.networkanalysis.coreElementForDirectionManeuver
import com.sytenix.tasks.networkanalysis.coreElementForDirectionMessage
import com.sytenix.tasks.networkanalysis.coreElementForFacility
import com.sytenix.tasks.offlinemaptask.DownloadPreplannedOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameterOverrides
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.coreElementForDownloadPreplannedOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.coreElementForGenerateOfflineMapParameterOverrides
import com.sytenix.tasks.offlinemaptask.coreElementForGenerateOfflineMapParameters
import com.sytenix.tasks.tilecache.EstimateTileCacheSizeResult
import com.sytenix.tasks.tilecache.ExportTileCacheParameters
import com.sytenix.tasks.tilecache.coreElementForEstimateTileCacheSizeResult
import com.sytenix.tasks.tilecache.coreElementForExportTileCacheParameters

import java.time.Instant
import java.time.LocalDate

/* ktlint-disable filename */
/**
 * This file contains the conversions used by toElementLambda to turn values into CoreElements.
 */

/**
 * Converts the Short value to a CoreElement.
 */
private fun shortToElement(value: Any?): CoreElement {
    // The cast is exact and does no numeric conversion. A boxed Int such as 5 passed here throws
    // ClassCastException rather than becoming a Short. The caller must pick the converter that
    // matches the runtime type, not the numeric range.
    return (value as Short).coreElement
}

/**
 * Converts the Int value to a CoreElement.
 */
private fun intToElement(value: Any?): CoreElement {
    // The same exact-type rule applies. A Short or Long holding 7 fails here, and only a boxed Int
    // passes.
    return (value as Int).coreElement
}

/**
 * Converts the Long value to a CoreElement.
 */
private fun longToElement(value: Any?): CoreElement {
    // An Int such as 42 is not widened to Long. It throws ClassCastException, so the value must
    // already be boxed as a Long before it reaches this converter.
    return (value as Long).coreElement
}

/**
 * Converts the AggregateField value to a CoreElement.
 */
private fun aggregateFieldToElement(value: Any?): CoreElement {
    // Like every typed converter in this file, this cast is non-null. A null value or one of any
    // other type throws here. There is no fallback to an empty element; only anyToElement gives
    // one.
    return (value as AggregateField).coreElementForAggregateField
}

/**
 * Converts the AggregateGeoElement value to a CoreElement.
 */
private fun aggregateGeoElementToElement(value: Any?): CoreElement {
    return (value as AggregateGeoElement).coreElementForAggregateGeoElement
}

/**
 * Converts the AggregationFeatureReduction value to a CoreElement.
 */
private fun aggregationFeatureReductionToElement(value: Any?): CoreElement {
    return (value as AggregationFeatureReduction).coreElementForAggregationFeatureReduction
}

/**
 * Converts the Bookmark value to a CoreElement.
 */
private fun bookmarkToElement(value: Any?): CoreElement {
    return (value as Bookmark).coreElementForBookmark
}

/**
 * Converts the ClassBreak value to a CoreElement.
 */
private fun classBreakToElement(value: Any?): CoreElement {
    return (value as ClassBreak).coreElementForClassBreak
}

/**
 * Converts the ClientResponse value to a CoreElement.
 */
private fun clientResponseToElement(value: Any?): CoreElement {
    return (value as ClientResponse).coreElementForClientResponse
}

/**
 * Converts the ClosestFacilityParameters value to a CoreElement.
 */
private fun closestFacilityParametersToElement(value: Any?): CoreElement {
    return (value as ClosestFacilityParameters).coreElementForClosestFacilityParameters
}

/**
 * Converts the ClosestFacilityResult value to a CoreElement.
 */
private fun closestFacilityResultToElement(value: Any?): CoreElement {
    return (value as ClosestFacilityResult).coreElementForClosestFacilityResult
}

/**
 * Converts the ClosestFacilityRoute value to a CoreElement.
 */
private fun closestFacilityRouteToElement(value: Any?): CoreElement {
    return (value as ClosestFacilityRoute).coreElementForClosestFacilityRoute
}

/**
 * Converts the CodedValue value to a CoreElement.
 */
private fun codedValueToElement(value: Any?): CoreElement {
    return (value as CodedValue).coreElementForCodedValue
}

/**
 * Converts the CodedValueDescription value to a CoreElement.
 */
private fun codedValueDescriptionToElement(value: Any?): CoreElement {
    return (value as CodedValueDescription).coreElementForCodedValueDescription
}

/**
 * Converts the Color value to a CoreElement.
 */
private fun colorToElement(value: Any?): CoreElement {
    return (value as Color).coreElementForColor
}

/**
 * Converts the Contingency value to a CoreElement.
 */
private fun contingencyToElement(value: Any?): CoreElement {
    return (value as Contingency).coreElementForContingency
}

/**
 * Converts the ContingencyConstraintViolation value to a CoreElement.
 */
private fun contingencyConstraintViolationToElement(value: Any?): CoreElement {
    return (value as ContingencyConstraintViolation).coreElementForContingencyConstraintViolation
}

/**
 * Converts the ContingentValue value to a CoreElement.
 */
private fun contingentValueToElement(value: Any?): CoreElement {
    return (value as ContingentValue).coreElementForContingentValue
}

/**
 * Converts the CostAttribute value to a CoreElement.
 */
private fun costAttributeToElement(value: Any?): CoreElement {
    return (value as CostAttribute).coreElementForCostAttribute
}

/**
 * Converts the LocalDate value to a CoreElement.
 */
private fun localDateToElement(value: Any?): CoreElement {
    // Only a LocalDate passes. An Instant throws ClassCastException, so dates and instants do not
    // go through each other's converters.
    return (value as LocalDate).coreElementForLocalDate
}

/**
 * Converts the Instant value to a CoreElement.
 */
private fun instantToElement(value: Any?): CoreElement {
    // Only an Instant passes. A LocalDate is not a point on the timeline, so it fails the cast and
    // is not converted.
    return (value as Instant).coreElementForInstant
}

/**
 * Converts the DatumTransformation value to a CoreElement.
 */
private fun datumTransformationToElement(value: Any?): CoreElement {
    return (value as DatumTransformation).coreElementForDatumTransformation
}

/**
 * Converts the DictionarySymbolStyleConfiguration value to a CoreElement.
 */
private fun dictionarySymbolStyleConfigurationToElement(value: Any?): CoreElement {
    return (value as DictionarySymbolStyleConfiguration).coreElementForDictionarySymbolStyleConfiguration
}

/**
 * Converts the DirectionEvent value to a CoreElement.
 */
private fun directionEventToElement(value: Any?): CoreElement {
    return (value as DirectionEvent).coreElementForDirectionEvent
}

/**
 * Converts the DirectionManeuver value to a CoreElement.
 */
private fun directionManeuverToElement(value: Any?): CoreElement {
    return (value as DirectionManeuver).coreElementForDirectionManeuver
}

/**
 * Converts the DirectionMessage value to a CoreElement.
 */
private fun directionMessageToElement(value: Any?): CoreElement {
    return (value as DirectionMessage).coreElementForDirectionMessage
}

/**
 * Converts the DisplayFilter value to a CoreElement.
 */
private fun displayFilterToElement(value: Any?): CoreElement {
    return (value as DisplayFilter).coreElementForDisplayFilter
}

/**
 * Converts the DistanceSymbolRange value to a CoreElement.
 */
private fun distanceSymbolRangeToElement(value: Any?): CoreElement {
    return (value as DistanceSymbolRange).coreElementForDistanceSymbolRange
}

/**
 * Converts the Domain value to a CoreElement.
 */
private fun domainToElement(value: Any?): CoreElement {
    return (value as Domain).getCoreElementForDomain()
}

/**
 * Converts the DownloadPreplannedOfflineMapParameters value to a CoreElement.
 */
private fun downloadPreplannedOfflineMapParametersToElement(value: Any?): CoreElement {
    return (value as DownloadPreplannedOfflineMapParameters).coreElementForDownloadPreplannedOfflineMapParameters
}

/**
 * Converts the DynamicEntity value to a CoreElement.
 */
private fun dynamicEntityToElement(value: Any?): CoreElement {
    return (value as DynamicEntity).coreElementForDynamicEntity
}

/**
 * Converts the DynamicEntityObservation value to a CoreElement.
 */
private fun dynamicEntityObservationToElement(value: Any?): CoreElement {
    return (value as DynamicEntityObservation).coreElementForDynamicEntityObservation
}

/**
 * Converts the DynamicEntityQueryResult value to a CoreElement.
 */
private fun dynamicEntityQueryResultToElement(value: Any?): CoreElement {
    return (value as DynamicEntityQueryResult).coreElementForDynamicEntityQueryResult
}

/**
 * Converts the EditResult value to a CoreElement.
 */
private fun editResultToElement(value: Any?): CoreElement {
    return (value as EditResult).coreElementForEditResult
}

/**
 * Converts the ElevationSource value to a CoreElement.
 */
private fun elevationSourceToElement(value: Any?): CoreElement {
    return (value as ElevationSource).coreElementForElevationSource
}

/**
 * Converts the EncDataset value to a CoreElement.
 */
private fun encDatasetToElement(value: Any?): CoreElement {
    return (value as EncDataset).coreElementForEncDataset
}

/**
 * Converts the EncFeature value to a CoreElement.
 */
private fun encFeatureToElement(value: Any?): CoreElement {
    return (value as EncFeature).coreElementForEncFeature
}

/**
 * Converts the EstimateTileCacheSizeResult value to a CoreElement.
 */
private fun estimateTileCacheSizeResultToElement(value: Any?): CoreElement {
    return (value as EstimateTileCacheSizeResult).coreElementForEstimateTileCacheSizeResult
}

/**
 * Converts the ExportTileCacheParameters value to a CoreElement.
 */
private fun exportTileCacheParametersToElement(value: Any?): CoreElement {
    return (value as ExportTileCacheParameters).coreElementForExportTileCacheParameters
}

/**
 * Converts the ExportVectorTilesParameters value to a CoreElement.
 */
private fun exportVectorTilesParametersToElement(value: Any?): CoreElement {
    return (value as ExportVectorTilesParameters).coreElementForExportVectorTilesParameters
}

/**
 * Converts the ExtensionLicense value to a CoreElement.
 */
private fun extensionLicenseToElement(value: Any?): CoreElement {
    return (value as ExtensionLicense).coreElementForExtensionLicense
}

/**
 * Converts the Facility value to a CoreElement.
 */
private fun facilityToElement(value: Any?): CoreElement {
    return (value as Facility).coreElementForFacility
}

/**
 * Converts the Feature value to a CoreElement.
 */
private fun featureToElement(value: Any?): CoreElement {
    return (value as Feature).coreElementForFeature
}

/**
 * Converts the FeatureCollectionTable value to a CoreElement.
 */
private fun featureCollectionTableToElement(value: Any?): CoreElement {
    return (value as FeatureCollectionTable).coreElementForFeatureCollectionTable
}

/**
 * Converts the FeatureEditResult value to a CoreElement.
 */
private fun featureEditResultToElement(value: Any?): CoreElement {
    return (value as FeatureEditResult).coreElementForFeatureEditResult
}

/**
 * Converts the FeatureQueryResult value to a CoreElement.
 */
private fun featureQueryResultToElement(value: Any?): CoreElement {
    return (value as FeatureQueryResult).coreElementForFeatureQueryResult
}

/**
 * Converts the FeatureSubtype value to a CoreElement.
 */
private fun featureSubtypeToElement(value: Any?): CoreElement {
    return (value as FeatureSubtype).coreElementForFeatureSubtype
}

/**
 * Converts the FeatureTable value to a CoreElement.
 */
private fun featureTableToElement(value: Any?): CoreElement {
    return (value as FeatureTable).coreElementForFeatureTable
}

/**
 * Converts the FeatureTemplate value to a CoreElement.
 */
private fun featureTemplateToElement(value: Any?): CoreElement {
    return (value as FeatureTemplate).coreElementForFeatureTemplate
}

/**
 * Converts the FeatureType value to a CoreElement.
 */
private fun featureTypeToElement(value: Any?): CoreElement {
    return (value as FeatureType).coreElementForFeatureType
}

/**
 * Converts the Field value to a CoreElement.
 */
private fun fieldToElement(value: Any?): CoreElement {
    return (value as Field).coreElementForField
}

/**
 * Converts the FieldDescription value to a CoreElement.
 */
private fun fieldDescriptionToElement(value: Any?): CoreElement {
    return (value as FieldDescription).coreElementForFieldDescription
}

/**
 * Converts the FieldGroup value to a CoreElement.
 */
private fun fieldGroupToElement(value: Any?): CoreElement {
    return (value as FieldGroup).coreElementForFieldGroup
}

/**
 * Converts the FloorFacility value to a CoreElement.
 */
private fun floorFacilityToElement(value: Any?): CoreElement {
    return (value as FloorFacility).coreElementForFloorFacility
}

/**
 * Converts the FloorLevel value to a CoreElement.
 */
private fun floorLevelToElement(value: Any?): CoreElement {
    return (value as FloorLevel).coreElementForFloorLevel
}

/**
 * Converts the FloorSite value to a CoreElement.
 */
private fun floorSiteToElement(value: Any?): CoreElement {
    return (value as FloorSite).coreElementForFloorSite
}

/**
 * Converts the GenerateGeodatabaseParameters value to a CoreElement.
 */
private fun generateGeodatabaseParametersToElement(value: Any?): CoreElement {
    return (value as GenerateGeodatabaseParameters).coreElementForGenerateGeodatabaseParameters
}

/**
 * Converts the GenerateLayerOption value to a CoreElement.
 */
private fun generateLayerOptionToElement(value: Any?): CoreElement {
    return (value as GenerateLayerOption).coreElementForGenerateLayerOption
}

/**
 * Converts the GenerateOfflineMapParameterOverrides value to a CoreElement.
 */
private fun generateOfflineMapParameterOverridesToElement(value: Any?): CoreElement {
    return (value as GenerateOfflineMapParameterOverrides).coreElementForGenerateOfflineMapParameterOverrides
}

/**
 * Converts the GenerateOfflineMapParameters value to a CoreElement.
 */
private fun generateOfflineMapParametersToElement(value: Any?): CoreElement {
    return (value as GenerateOfflineMapParameters).coreElementForGenerateOfflineMapParameters
}

/**
 * Converts the GeocodeResult value to a CoreElement.
 */
private fun geocodeResultToElement(value: Any?): CoreElement {
    return (value as GeocodeResult).coreElementForGeocodeResult
}

/**
 * Converts the Geodatabase value to a CoreElement.
 */
private fun geodatabaseToElement(value: Any?): CoreElement {
    return (value as Geodatabase).coreElementForGeodatabase
}

/**
 * Converts the GeodatabaseDeltaInfo value to a CoreElement.
 */
private fun geodatabaseDeltaInfoToElement(value: Any?): CoreElement {
    return (value as GeodatabaseDeltaInfo).coreElementForGeodatabaseDeltaInfo
}

/**
 * Converts the WmtsTileMatrixSet value to a CoreElement.
 */
private fun wmtsTileMatrixSetToElement(value: Any?): CoreElement {
    return (value as WmtsTileMatrixSet).coreElementForWmtsTileMatrixSet
}

/**
 * Converts the Worldview value to a CoreElement.
 */
private fun worldviewToElement(value: Any?): CoreElement {
    return (value as Worldview).coreElementForWorldview
}

/**
 * Converts the ListImpl value to a CoreElement.
 */
private fun listToElement(value: Any?): CoreElement {
    // The cast needs a ListImpl, so an ordinary list such as listOf(1, 2) throws
    // ClassCastException here. The star projection is required because the element type is erased
    // at runtime, which also means the elements' types are not checked by this cast.
    return (value as ListImpl<*>).getCoreElementForArray()
}

/**
 * Converts the CoreError to a CoreElement.
 */
private fun errorToElement(value: Any?): CoreElement {
    // The element is built through the CoreElement.fromError factory rather than read from a
    // property of the value. A value that is not a CoreError, including null, fails the cast
    // before the factory is reached.
    return CoreElement.fromError(value as CoreError)
}

/**
 * Converts the Job to a CoreElement.
 */
private fun jobToElement(value: Any?): CoreElement {
    // The cast targets the concrete JobImpl class. Any other job object, even one of the same
    // public type, throws ClassCastException.
    return (value as JobImpl<*>).coreElementForJob
}

/**
 * Converts any value to a CoreElement, falling back to an empty CoreElement
 * when the value is null or has no CoreElement.
 */
private fun anyToElement(value: Any?): CoreElement {
    // This is the only converter here that tolerates null. A null value, or a value whose
    // coreElement is null, becomes a new empty CoreElement instead of an exception. The safe call
    // stops before coreElement is read, so coreElement is never called on null. Each call builds a
    // separate empty CoreElement rather than reusing one.
    return value?.coreElement ?: CoreElement()
}
