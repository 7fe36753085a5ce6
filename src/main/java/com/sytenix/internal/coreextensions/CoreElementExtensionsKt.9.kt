package com.sytenix.internal.coreextensions

import com.sytenix.Color
import com.sytenix.ExtensionLicense
import com.sytenix.analysis.Analysis
import com.sytenix.arcade.ArcadeEvaluationResult
import com.sytenix.data.ArcGISFeature
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.Attachment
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
import com.sytenix.data.FeatureTableEditResult
import com.sytenix.data.FeatureTemplate
import com.sytenix.data.FeatureType
import com.sytenix.data.Field
import com.sytenix.data.FieldDescription
import com.sytenix.data.FieldGroup
import com.sytenix.geometry.DatumTransformation
import com.sytenix.httpcore.authentication.ArcGISCredential
import com.sytenix.httpcore.authentication.ArcGISTokenInfo
import com.sytenix.hydrography.EncDataset
import com.sytenix.hydrography.EncFeature
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.location.BeaconInfo
import com.sytenix.mapping.BasemapStyleInfo
import com.sytenix.mapping.BasemapStyleLanguageInfo
import com.sytenix.mapping.BasemapStyleLanguageStrategy
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.ChartImage
import com.sytenix.mapping.ClientResponse
import com.sytenix.mapping.ElevationSource
import com.sytenix.mapping.featureforms.FormAttachment
import com.sytenix.mapping.featureforms.FormElement
import com.sytenix.mapping.featureforms.FormExpressionEvaluationError
import com.sytenix.mapping.floor.FloorFacility
import com.sytenix.mapping.floor.FloorLevel
import com.sytenix.mapping.floor.FloorSite
import com.sytenix.mapping.layers.AnnotationSublayer
import com.sytenix.mapping.layers.ArcGISSublayer
import com.sytenix.mapping.layers.DisplayFilter
import com.sytenix.mapping.reduction.AggregateGeoElement
import com.sytenix.mapping.reduction.AggregationFeatureReduction
import com.sytenix.mapping.symbology.ClassBreak
import com.sytenix.mapping.symbology.DictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.DistanceSymbolRange
import com.sytenix.mapping.view.AnalysisOverlay
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityObservation
import com.sytenix.realtime.DynamicEntityQueryResult
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesParameters
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseParameters
import com.sytenix.tasks.geodatabase.GenerateLayerOption
import com.sytenix.tasks.networkanalysis.AttributeParameterValue
import com.sytenix.tasks.networkanalysis.ClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.ClosestFacilityResult
import com.sytenix.tasks.networkanalysis.ClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.CostAttribute
import com.sytenix.tasks.networkanalysis.DirectionEvent
import com.sytenix.tasks.networkanalysis.DirectionManeuver
import com.sytenix.tasks.networkanalysis.DirectionMessage
import com.sytenix.tasks.networkanalysis.Facility
import com.sytenix.tasks.offlinemaptask.DownloadPreplannedOfflineMapParameters
import com.sytenix.tasks.tilecache.EstimateTileCacheSizeResult
import com.sytenix.tasks.tilecache.ExportTileCacheParameters

// Private lambda helpers that convert individual CoreElement values to their public types.

private fun toPublicLambda234(
    v: CoreElement,
): Any? = v.let {
    // Each helper in this file reads the element with exactly one typed getter and wraps the
    // result through that type's Factory. The result is returned as Any?, so a caller that needs
    // the concrete type has to cast it.
    AggregateGeoElement.Factory.convertToPublic(
        it.getValueAsAggregateGeoElement()
    )
}

private fun toPublicLambda235(
    v: CoreElement,
): Any? = v.let {
    AggregationFeatureReduction.Factory.convertToPublic(
        it.getValueAsAggregationFeatureReduction()
    )
}

private fun toPublicLambda236(
    v: CoreElement,
): Any? = v.let {
    // Analysis and AnalysisOverlay have different getters. The overlay helper does not accept a
    // plain analysis element.
    Analysis.Factory.convertToPublic(
        it.getValueAsAnalysis()
    )
}

private fun toPublicLambda237(
    v: CoreElement,
): Any? = v.let {
    AnalysisOverlay.Factory.convertToPublic(
        it.getValueAsAnalysisOverlay()
    )
}

private fun toPublicLambda238(
    v: CoreElement,
): Any? = v.let {
    AnnotationSublayer.Factory.convertToPublic(
        it.getValueAsAnnotationSublayer()
    )
}

private fun toPublicLambda239(
    v: CoreElement,
): Any? = v.let {
    ArcadeEvaluationResult.Factory.convertToPublic(
        it.getValueAsArcadeEvaluationResult()
    )
}

private fun toPublicLambda240(
    v: CoreElement,
): Any? = v.let {
    // The credential is wrapped by ArcGISCredential's own Factory, and token info is converted by
    // its separate helper below.
    ArcGISCredential.Factory.convertToPublic(
        it.getValueAsArcGISCredential()
    )
}

private fun toPublicLambda241(
    v: CoreElement,
): Any? = v.let {
    // This reads the ArcGISFeature getter, not the general Feature one used further down. Pair an
    // element with the helper whose getter matches its core type.
    ArcGISFeature.Factory.convertToPublic(
        it.getValueAsArcGISFeature()
    )
}

private fun toPublicLambda242(
    v: CoreElement,
): Any? = v.let {
    // ArcGISFeatureTable, FeatureCollectionTable and FeatureTable each have their own getter and
    // helper here, and one cannot stand in for another.
    ArcGISFeatureTable.Factory.convertToPublic(
        it.getValueAsArcGISFeatureTable()
    )
}

private fun toPublicLambda243(
    v: CoreElement,
): Any? = v.let {
    // ArcGISSublayer and AnnotationSublayer are read by different getters. The helper must match
    // the element's exact sublayer type.
    ArcGISSublayer.Factory.convertToPublic(
        it.getValueAsArcGISSublayer()
    )
}

private fun toPublicLambda244(
    v: CoreElement,
): Any? = v.let {
    ArcGISTokenInfo.Factory.convertToPublic(
        it.getValueAsArcGISTokenInfo()
    )
}

private fun toPublicLambda245(
    v: CoreElement,
): Any? = v.let {
    Attachment.Factory.convertToPublic(
        it.getValueAsAttachment()
    )
}

private fun toPublicLambda246(
    v: CoreElement,
): Any? = v.let {
    AttributeParameterValue.Factory.convertToPublic(
        it.getValueAsAttributeParameterValue()
    )
}

private fun toPublicLambda247(
    v: CoreElement,
): Any? = v.let {
    BasemapStyleInfo.Factory.convertToPublic(
        it.getValueAsBasemapStyleInfo()
    )
}

private fun toPublicLambda248(
    v: CoreElement,
): Any? = v.let {
    // The language info and the language strategy of a basemap style are separate core types with
    // separate helpers.
    BasemapStyleLanguageInfo.Factory.convertToPublic(
        it.getValueAsBasemapStyleLanguageInfo()
    )
}

private fun toPublicLambda249(
    v: CoreElement,
): Any? = v.let {
    BasemapStyleLanguageStrategy.Factory.convertToPublic(
        it.getValueAsBasemapStyleLanguageStrategy()
    )
}

private fun toPublicLambda250(
    v: CoreElement,
): Any? = v.let {
    BeaconInfo.Factory.convertToPublic(
        it.getValueAsBeaconInfo()
    )
}

private fun toPublicLambda251(
    v: CoreElement,
): Any? = v.let {
    Bookmark.Factory.convertToPublic(
        it.getValueAsBookmark()
    )
}

// The value is read from the first element; the second is only the lambda argument.
private fun toPublicLambda252(
    a: CoreElement,
    b: CoreElement,
): Any? =
    a.getValueAsBool()

private fun toPublicLambda253(
    v: CoreElement,
): Any? = v.let {
    ChartImage.Factory.convertToPublic(
        it.getValueAsChartImage()
    )
}

private fun toPublicLambda254(
    v: CoreElement,
): Any? = v.let {
    ClassBreak.Factory.convertToPublic(
        it.getValueAsClassBreak()
    )
}

private fun toPublicLambda255(
    v: CoreElement,
): Any? = v.let {
    ClientResponse.Factory.convertToPublic(
        it.getValueAsClientResponse()
    )
}

private fun toPublicLambda256(
    v: CoreElement,
): Any? = v.let {
    // Closest-facility parameters, results and routes are three separate core types. Each one is
    // converted only by its own helper.
    ClosestFacilityParameters.Factory.convertToPublic(
        it.getValueAsClosestFacilityParameters()
    )
}

private fun toPublicLambda257(
    v: CoreElement,
): Any? = v.let {
    ClosestFacilityResult.Factory.convertToPublic(
        it.getValueAsClosestFacilityResult()
    )
}

private fun toPublicLambda258(
    v: CoreElement,
): Any? = v.let {
    ClosestFacilityRoute.Factory.convertToPublic(
        it.getValueAsClosestFacilityRoute()
    )
}

private fun toPublicLambda259(
    v: CoreElement,
): Any? = v.let {
    // CodedValue and CodedValueDescription use separate getters and Factories even though the
    // names overlap.
    CodedValue.Factory.convertToPublic(
        it.getValueAsCodedValue()
    )
}

private fun toPublicLambda260(
    v: CoreElement,
): Any? = v.let {
    CodedValueDescription.Factory.convertToPublic(
        it.getValueAsCodedValueDescription()
    )
}

private fun toPublicLambda261(
    v: CoreElement,
): Any? = v.let {
    // The Color is wrapped through its Factory like the other object types, not read as a raw
    // number.
    Color.Factory.convertToPublic(
        it.getValueAsColor()
    )
}

private fun toPublicLambda262(
    v: CoreElement,
): Any? = v.let {
    Contingency.Factory.convertToPublic(
        it.getValueAsContingency()
    )
}

private fun toPublicLambda263(
    v: CoreElement,
): Any? = v.let {
    ContingencyConstraintViolation.Factory.convertToPublic(
        it.getValueAsContingencyConstraintViolation()
    )
}

private fun toPublicLambda264(
    v: CoreElement,
): Any? = v.let {
    ContingentValue.Factory.convertToPublic(
        it.getValueAsContingentValue()
    )
}

private fun toPublicLambda265(
    v: CoreElement,
): Any? = v.let {
    CostAttribute.Factory.convertToPublic(
        it.getValueAsCostAttribute()
    )
}

/**
 * The date-only value is returned as its localDate, a plain calendar date with no time of day or
 * zone, not as the core wrapper.
 */
private fun toPublicLambda266(
    v: CoreElement,
): Any? =
    v.getValueAsDateOnly().localDate

/**
 * The date-time value is returned as its instant, a point on the timeline; any zone or local-time
 * view has to be built by the caller.
 */
private fun toPublicLambda267(
    v: CoreElement,
): Any? =
    v.getValueAsDateTime().instant

private fun toPublicLambda268(
    v: CoreElement,
): Any? = v.let {
    DatumTransformation.Factory.convertToPublic(
        it.getValueAsDatumTransformation()
    )
}

private fun toPublicLambda269(
    v: CoreElement,
): Any? = v.let {
    DictionarySymbolStyleConfiguration.Factory.convertToPublic(
        it.getValueAsDictionarySymbolStyleConfiguration()
    )
}

private fun toPublicLambda270(
    v: CoreElement,
): Any? = v.let {
    DirectionEvent.Factory.convertToPublic(
        it.getValueAsDirectionEvent()
    )
}

/**
 * Direction events, maneuvers and messages come from three distinct getters, and the helper must
 * match the element's type.
 */
private fun toPublicLambda271(
    v: CoreElement,
): Any? = v.let {
    DirectionManeuver.Factory.convertToPublic(
        it.getValueAsDirectionManeuver()
    )
}

private fun toPublicLambda272(
    v: CoreElement,
): Any? = v.let {
    DirectionMessage.Factory.convertToPublic(
        it.getValueAsDirectionMessage()
    )
}

private fun toPublicLambda273(
    v: CoreElement,
): Any? = v.let {
    DisplayFilter.Factory.convertToPublic(
        it.getValueAsDisplayFilter()
    )
}

private fun toPublicLambda274(
    v: CoreElement,
): Any? = v.let {
    DistanceSymbolRange.Factory.convertToPublic(
        it.getValueAsDistanceSymbolRange()
    )
}

private fun toPublicLambda275(
    v: CoreElement,
): Any? = v.let {
    Domain.Factory.convertToPublic(
        it.getValueAsDomain()
    )
}

private fun toPublicLambda276(
    v: CoreElement,
): Any? = v.let {
    DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(
        it.getValueAsDownloadPreplannedOfflineMapParameters()
    )
}

private fun toPublicLambda277(
    v: CoreElement,
): Any? = v.let {
    // DynamicEntity, DynamicEntityObservation and DynamicEntityQueryResult each have a dedicated
    // getter. An observation element is not read through the entity helper.
    DynamicEntity.Factory.convertToPublic(
        it.getValueAsDynamicEntity()
    )
}

private fun toPublicLambda278(
    v: CoreElement,
): Any? = v.let {
    DynamicEntityObservation.Factory.convertToPublic(
        it.getValueAsDynamicEntityObservation()
    )
}

private fun toPublicLambda279(
    v: CoreElement,
): Any? = v.let {
    DynamicEntityQueryResult.Factory.convertToPublic(
        it.getValueAsDynamicEntityQueryResult()
    )
}

private fun toPublicLambda280(
    v: CoreElement,
): Any? = v.let {
    // EditResult, FeatureEditResult and FeatureTableEditResult are three distinct getters, so
    // choose by the element's type and not by a shared name.
    EditResult.Factory.convertToPublic(
        it.getValueAsEditResult()
    )
}

private fun toPublicLambda281(
    v: CoreElement,
): Any? = v.let {
    ElevationSource.Factory.convertToPublic(
        it.getValueAsElevationSource()
    )
}

private fun toPublicLambda282(
    v: CoreElement,
): Any? = v.let {
    // The core getter spells ENC in capitals while the public type is EncDataset, so a search by
    // one spelling will not find the other.
    EncDataset.Factory.convertToPublic(
        it.getValueAsENCDataset()
    )
}

private fun toPublicLambda283(
    v: CoreElement,
): Any? = v.let {
    // Same capitalisation split as the dataset helper: getValueAsENCFeature on the core side,
    // EncFeature on the public side.
    EncFeature.Factory.convertToPublic(
        it.getValueAsENCFeature()
    )
}

private fun toPublicLambda284(
    v: CoreElement,
): Any? = v.let {
    // Unlike the other helpers, the core error goes through the package-level convertToPublic
    // rather than a Factory on a public type.
    it.getValueAsError().convertToPublic()
}

private fun toPublicLambda285(
    v: CoreElement,
): Any? = v.let {
    EstimateTileCacheSizeResult.Factory.convertToPublic(
        it.getValueAsEstimateTileCacheSizeResult()
    )
}

private fun toPublicLambda286(
    v: CoreElement,
): Any? = v.let {
    ExportTileCacheParameters.Factory.convertToPublic(
        it.getValueAsExportTileCacheParameters()
    )
}

private fun toPublicLambda287(
    v: CoreElement,
): Any? = v.let {
    ExportVectorTilesParameters.Factory.convertToPublic(
        it.getValueAsExportVectorTilesParameters()
    )
}

private fun toPublicLambda288(
    v: CoreElement,
): Any? = v.let {
    ExtensionLicense.Factory.convertToPublic(
        it.getValueAsExtensionLicense()
    )
}

private fun toPublicLambda289(
    v: CoreElement,
): Any? = v.let {
    Facility.Factory.convertToPublic(
        it.getValueAsFacility()
    )
}

private fun toPublicLambda290(
    v: CoreElement,
): Any? = v.let {
    // This is the general Feature getter. ArcGISFeature and EncFeature elements have their own
    // helpers.
    Feature.Factory.convertToPublic(
        it.getValueAsFeature()
    )
}

private fun toPublicLambda291(
    v: CoreElement,
): Any? = v.let {
    FeatureCollectionTable.Factory.convertToPublic(
        it.getValueAsFeatureCollectionTable()
    )
}

private fun toPublicLambda292(
    v: CoreElement,
): Any? = v.let {
    // Per-feature edit result, distinct from the general EditResult and the per-table
    // FeatureTableEditResult helpers.
    FeatureEditResult.Factory.convertToPublic(
        it.getValueAsFeatureEditResult()
    )
}

private fun toPublicLambda293(
    v: CoreElement,
): Any? = v.let {
    FeatureQueryResult.Factory.convertToPublic(
        it.getValueAsFeatureQueryResult()
    )
}

private fun toPublicLambda294(
    v: CoreElement,
): Any? = v.let {
    FeatureSubtype.Factory.convertToPublic(
        it.getValueAsFeatureSubtype()
    )
}

private fun toPublicLambda295(
    v: CoreElement,
): Any? = v.let {
    // This is the general FeatureTable getter, separate from the ArcGISFeatureTable and
    // FeatureCollectionTable helpers.
    FeatureTable.Factory.convertToPublic(
        it.getValueAsFeatureTable()
    )
}

private fun toPublicLambda296(
    v: CoreElement,
): Any? = v.let {
    FeatureTableEditResult.Factory.convertToPublic(
        it.getValueAsFeatureTableEditResult()
    )
}

private fun toPublicLambda297(
    v: CoreElement,
): Any? = v.let {
    FeatureTemplate.Factory.convertToPublic(
        it.getValueAsFeatureTemplate()
    )
}

private fun toPublicLambda298(
    v: CoreElement,
): Any? = v.let {
    FeatureType.Factory.convertToPublic(
        it.getValueAsFeatureType()
    )
}

private fun toPublicLambda299(
    v: CoreElement,
): Any? = v.let {
    // Field and FieldDescription are read by separate getters, and FieldGroup has its own helper
    // as well.
    Field.Factory.convertToPublic(
        it.getValueAsField()
    )
}

private fun toPublicLambda300(
    v: CoreElement,
): Any? = v.let {
    FieldDescription.Factory.convertToPublic(
        it.getValueAsFieldDescription()
    )
}

private fun toPublicLambda301(
    v: CoreElement,
): Any? = v.let {
    FieldGroup.Factory.convertToPublic(
        it.getValueAsFieldGroup()
    )
}

// The value is read from the first element; the second is only the lambda argument.
private fun toPublicLambda302(
    a: CoreElement,
    b: CoreElement,
): Any? = a.getValueAsFloat32()

// The value is read from the first element; the second is only the lambda argument.
private fun toPublicLambda303(
    a: CoreElement,
    b: CoreElement,
): Any? = a.getValueAsFloat64()

private fun toPublicLambda304(
    v: CoreElement,
): Any? = v.let {
    // Facility, level and site each have their own getter and Factory here.
    FloorFacility.Factory.convertToPublic(
        it.getValueAsFloorFacility()
    )
}

private fun toPublicLambda305(
    v: CoreElement,
): Any? = v.let {
    FloorLevel.Factory.convertToPublic(
        it.getValueAsFloorLevel()
    )
}

private fun toPublicLambda306(
    v: CoreElement,
): Any? = v.let {
    FloorSite.Factory.convertToPublic(
        it.getValueAsFloorSite()
    )
}

private fun toPublicLambda307(
    v: CoreElement,
): Any? = v.let {
    // Form attachments, form elements and form expression errors are three separate core types,
    // each with its own helper.
    FormAttachment.Factory.convertToPublic(
        it.getValueAsFormAttachment()
    )
}

private fun toPublicLambda308(
    v: CoreElement,
): Any? = v.let {
    FormElement.Factory.convertToPublic(
        it.getValueAsFormElement()
    )
}

private fun toPublicLambda309(
    v: CoreElement,
): Any? = v.let {
    FormExpressionEvaluationError.Factory.convertToPublic(
        it.getValueAsFormExpressionEvaluationError()
    )
}

private fun toPublicLambda310(
    v: CoreElement,
): Any? = v.let {
    GenerateGeodatabaseParameters.Factory.convertToPublic(
        it.getValueAsGenerateGeodatabaseParameters()
    )
}

private fun toPublicLambda311(
    v: CoreElement,
): Any? = v.let {
    GenerateLayerOption.Factory.convertToPublic(
        it.getValueAsGenerateLayerOption()
    )
}
