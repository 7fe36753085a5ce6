package com.sytenix.internal.coreextensions

import com.sytenix.Color
import com.sytenix.ExtensionLicense
import com.sytenix.Guid
import com.sytenix.LicenseInfo
import com.sytenix.LicenseStatus
import com.sytenix.analysis.Analysis
import com.sytenix.arcade.ArcadeEvaluationResult
import com.sytenix.arcgisservices.IdInfo
import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.arcgisservices.RenderingRuleInfo
import com.sytenix.arcgisservices.ServiceVersionInfo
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
import com.sytenix.data.GeoPackageFeatureTable
import com.sytenix.data.Geodatabase
import com.sytenix.data.GeodatabaseFeatureTable
import com.sytenix.data.LocalFeatureEdit
import com.sytenix.data.LocalFeatureEditsResult
import com.sytenix.data.OgcFeatureCollectionTable
import com.sytenix.data.OrderBy
import com.sytenix.data.QueryParameters
import com.sytenix.data.RelatedFeatureQueryResult
import com.sytenix.data.RelationshipConstraintViolation
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.data.StatisticDefinition
import com.sytenix.data.StatisticRecord
import com.sytenix.data.StatisticsQueryParameters
import com.sytenix.data.StatisticsQueryResult
import com.sytenix.data.SubtypeSubtable
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.data.WfsFeatureTable
import com.sytenix.geometry.DatumTransformation
import com.sytenix.geometry.GeographicTransformationStep
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.HorizontalVerticalTransformationStep
import com.sytenix.geometry.SpatialReference
import com.sytenix.geotriggers.Geotrigger
import com.sytenix.httpcore.authentication.ArcGISCredential
import com.sytenix.httpcore.authentication.ArcGISTokenInfo
import com.sytenix.httpcore.authentication.IapConfiguration
import com.sytenix.httpcore.authentication.IapCredential
import com.sytenix.httpcore.authentication.IapTokenInfo
import com.sytenix.httpcore.authentication.OAuthApplicationCredential
import com.sytenix.httpcore.authentication.OAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.OAuthUserCredential
import com.sytenix.httpcore.authentication.OAuthUserTokenInfo
import com.sytenix.httpcore.authentication.TokenCredential
import com.sytenix.httpcore.authentication.TokenInfo
import com.sytenix.hydrography.EncDataset
import com.sytenix.hydrography.EncFeature
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.location.BeaconInfo
import com.sytenix.location.Location
import com.sytenix.location.NmeaSatelliteInfo
import com.sytenix.location.WifiReading
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.BasemapStyleInfo
import com.sytenix.mapping.BasemapStyleLanguageInfo
import com.sytenix.mapping.BasemapStyleLanguageStrategy
import com.sytenix.mapping.Bookmark
import com.sytenix.mapping.ChartImage
import com.sytenix.mapping.ClientResponse
import com.sytenix.mapping.ElevationSource
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.RequestAttachment
import com.sytenix.mapping.Worldview
import com.sytenix.mapping.featureforms.FormAttachment
import com.sytenix.mapping.featureforms.FormElement
import com.sytenix.mapping.featureforms.FormExpressionEvaluationError
import com.sytenix.mapping.floor.FloorFacility
import com.sytenix.mapping.floor.FloorLevel
import com.sytenix.mapping.floor.FloorSite
import com.sytenix.mapping.kml.KmlGeometry
import com.sytenix.mapping.kml.KmlNode
import com.sytenix.mapping.kml.KmlSchema
import com.sytenix.mapping.kml.KmlSchemaData
import com.sytenix.mapping.kml.KmlSimpleField
import com.sytenix.mapping.kml.KmlTrack
import com.sytenix.mapping.kml.KmlTrackElement
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.labeling.LabelStackSeparator
import com.sytenix.mapping.labeling.LabelingInfo
import com.sytenix.mapping.layers.AnnotationSublayer
import com.sytenix.mapping.layers.ArcGISSublayer
import com.sytenix.mapping.layers.DisplayFilter
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.LegendInfo
import com.sytenix.mapping.layers.MapServiceImageFormat
import com.sytenix.mapping.layers.OgcFeatureCollectionInfo
import com.sytenix.mapping.layers.RasterCell
import com.sytenix.mapping.layers.ScaleRangeDisplayFilter
import com.sytenix.mapping.layers.SubtypeSublayer
import com.sytenix.mapping.layers.TileCache
import com.sytenix.mapping.layers.TileImageFormat
import com.sytenix.mapping.layers.WfsLayerInfo
import com.sytenix.mapping.layers.WmsFeature
import com.sytenix.mapping.layers.WmsLayerInfo
import com.sytenix.mapping.layers.WmsSublayer
import com.sytenix.mapping.layers.WmtsLayerInfo
import com.sytenix.mapping.layers.WmtsTileMatrix
import com.sytenix.mapping.layers.WmtsTileMatrixSet
import com.sytenix.mapping.layers.vectortiles.VectorTileCache
import com.sytenix.mapping.popup.Popup
import com.sytenix.mapping.popup.PopupAttachment
import com.sytenix.mapping.popup.PopupElement
import com.sytenix.mapping.popup.PopupExpression
import com.sytenix.mapping.popup.PopupExpressionEvaluation
import com.sytenix.mapping.popup.PopupField
import com.sytenix.mapping.popup.PopupMedia
import com.sytenix.mapping.popup.PopupRelatedFeaturesSortOrder
import com.sytenix.mapping.reduction.AggregateField
import com.sytenix.mapping.reduction.AggregateGeoElement
import com.sytenix.mapping.reduction.AggregationFeatureReduction
import com.sytenix.mapping.symbology.ClassBreak
import com.sytenix.mapping.symbology.DictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.DistanceSymbolRange
import com.sytenix.mapping.symbology.GeometricEffect
import com.sytenix.mapping.symbology.Symbol
import com.sytenix.mapping.symbology.SymbolLayer
import com.sytenix.mapping.symbology.SymbolStyle
import com.sytenix.mapping.symbology.SymbolStyleSearchParameters
import com.sytenix.mapping.symbology.SymbolStyleSearchResult
import com.sytenix.mapping.symbology.UniqueValue
import com.sytenix.mapping.symbology.VectorMarkerSymbolElement
import com.sytenix.mapping.view.AnalysisOverlay
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.IdentifyGeometryEditorResult
import com.sytenix.mapping.view.IdentifyGraphicsOverlayResult
import com.sytenix.mapping.view.IdentifyLayerResult
import com.sytenix.mapping.view.ImageFrame
import com.sytenix.mapping.view.ImageOverlay
import com.sytenix.mapping.view.geometryeditor.GeometryEditorElement
import com.sytenix.mapping.view.geometryeditor.SnapRules
import com.sytenix.mapping.view.geometryeditor.SnapSourceSettings
import com.sytenix.navigation.TrackingStatus
import com.sytenix.portal.Portal
import com.sytenix.raster.GeoPackageRaster
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityObservation
import com.sytenix.realtime.DynamicEntityQueryResult
import com.sytenix.tasks.JobImpl
import com.sytenix.tasks.JobMessage
import com.sytenix.tasks.exportvectortiles.ExportVectorTilesParameters
import com.sytenix.tasks.exportvectortiles.ItemResourceCache
import com.sytenix.tasks.geocode.GeocodeResult
import com.sytenix.tasks.geocode.LocatorAttribute
import com.sytenix.tasks.geocode.SuggestResult
import com.sytenix.tasks.geodatabase.GenerateGeodatabaseParameters
import com.sytenix.tasks.geodatabase.GenerateLayerOption
import com.sytenix.tasks.geodatabase.GeodatabaseDeltaInfo
import com.sytenix.tasks.geodatabase.SyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.SyncLayerOption
import com.sytenix.tasks.geodatabase.SyncLayerResult
import com.sytenix.tasks.geoprocessing.GeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.GeoprocessingParameters
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingParameter
import com.sytenix.tasks.networkanalysis.AttributeParameterValue
import com.sytenix.tasks.networkanalysis.ClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.ClosestFacilityResult
import com.sytenix.tasks.networkanalysis.ClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.CostAttribute
import com.sytenix.tasks.networkanalysis.DirectionEvent
import com.sytenix.tasks.networkanalysis.DirectionManeuver
import com.sytenix.tasks.networkanalysis.DirectionMessage
import com.sytenix.tasks.networkanalysis.Facility
import com.sytenix.tasks.networkanalysis.Incident
import com.sytenix.tasks.networkanalysis.PointBarrier
import com.sytenix.tasks.networkanalysis.PolygonBarrier
import com.sytenix.tasks.networkanalysis.PolylineBarrier
import com.sytenix.tasks.networkanalysis.RestrictionAttribute
import com.sytenix.tasks.networkanalysis.Route
import com.sytenix.tasks.networkanalysis.RouteParameters
import com.sytenix.tasks.networkanalysis.RouteResult
import com.sytenix.tasks.networkanalysis.ServiceAreaFacility
import com.sytenix.tasks.networkanalysis.ServiceAreaParameters
import com.sytenix.tasks.networkanalysis.ServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.ServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.ServiceAreaResult
import com.sytenix.tasks.networkanalysis.Stop
import com.sytenix.tasks.networkanalysis.TravelMode
import com.sytenix.tasks.offlinemaptask.DownloadPreplannedOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameterOverrides
import com.sytenix.tasks.offlinemaptask.GenerateOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.OfflineCapability
import com.sytenix.tasks.offlinemaptask.OfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.OfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.OfflineMapUpdatesInfo
import com.sytenix.tasks.offlinemaptask.PreplannedMapArea
import com.sytenix.tasks.tilecache.EstimateTileCacheSizeResult
import com.sytenix.tasks.tilecache.ExportTileCacheParameters
import com.sytenix.utilitynetworks.UtilityAssetGroup
import com.sytenix.utilitynetworks.UtilityAssetType
import com.sytenix.utilitynetworks.UtilityAssociation
import com.sytenix.utilitynetworks.UtilityAssociationGroupResult
import com.sytenix.utilitynetworks.UtilityAssociationResult
import com.sytenix.utilitynetworks.UtilityAssociationsFilter
import com.sytenix.utilitynetworks.UtilityAssociationsFilterResult
import com.sytenix.utilitynetworks.UtilityCategory
import com.sytenix.utilitynetworks.UtilityDomainNetwork
import com.sytenix.utilitynetworks.UtilityElement
import com.sytenix.utilitynetworks.UtilityFunctionTraceResult
import com.sytenix.utilitynetworks.UtilityGeometryTraceResult
import com.sytenix.utilitynetworks.UtilityNamedTraceConfiguration
import com.sytenix.utilitynetworks.UtilityNetwork
import com.sytenix.utilitynetworks.UtilityNetworkAttribute
import com.sytenix.utilitynetworks.UtilityNetworkSource
import com.sytenix.utilitynetworks.UtilityNetworkState
import com.sytenix.utilitynetworks.UtilityPropagator
import com.sytenix.utilitynetworks.UtilityRule
import com.sytenix.utilitynetworks.UtilityTerminal
import com.sytenix.utilitynetworks.UtilityTerminalConfiguration
import com.sytenix.utilitynetworks.UtilityTerminalConfigurationPath
import com.sytenix.utilitynetworks.UtilityTerminalPath
import com.sytenix.utilitynetworks.UtilityTier
import com.sytenix.utilitynetworks.UtilityTierGroup
import com.sytenix.utilitynetworks.UtilityTraceFunction
import com.sytenix.utilitynetworks.UtilityTraceFunctionBarrier
import com.sytenix.utilitynetworks.UtilityTraceFunctionOutput
import com.sytenix.utilitynetworks.UtilityTraceResult
import com.sytenix.utilitynetworks.UtilityTraceResultType
import unnamed.ErrorHandler

/**
 * Converts an element's value to the public representation. The returned value is one of:
 *   - Primitive types: Boolean, Byte, Short, Int, Long, Float, Double, String.
 *     Unsigned values are widened to the next larger signed type.
 *   - Java time classes: LocalDate, LocalTime, Instant, OffsetDateTime
 *   - An Android BitmapDrawable for images
 *   - A List for arrays and a dictionary for dictionaries
 *   - The public object created by the matching Factory
 * Unsupported object types are passed to [ErrorHandler.reportUnsupported].
 * */
@Suppress("CyclomaticComplexMethod")
internal fun <E> CoreElement.convertToPublic(): E? = when(objectType) {
    // The branches return unrelated types, so the when's value is Any? and the trailing let casts
    // it to E?. E is erased at run time, so that cast is unchecked: asking for the wrong E does
    // not fail here but with a ClassCastException where the caller first uses the value as E.
    // Primitive branches come back boxed, e.g. an INT32 element arrives as an Integer, so reading
    // it with E = Long compiles but throws at the caller.
    CoreElementType.BOOL -> valueAsBool
    CoreElementType.FLOAT32 -> valueAsFloat32
    CoreElementType.FLOAT64 -> valueAsFloat64
    CoreElementType.INT16 -> valueAsInt16
    CoreElementType.INT32 -> valueAsInt32
    CoreElementType.INT64 -> valueAsInt64
    // Every object branch follows one pattern: read the core value through the valueAs accessor
    // for that tag, then pass it to the matching public type's Factory.convertToPublic. This
    // function only picks the factory. What each public object holds is decided by that Factory.
    CoreElementType.AGGREGATE_FIELD -> AggregateField.Factory.convertToPublic(
        valueAsAggregateField
    )
    CoreElementType.AGGREGATE_GEO_ELEMENT -> AggregateGeoElement.Factory.convertToPublic(
        valueAsAggregateGeoElement
    )
    CoreElementType.AGGREGATION_FEATURE_REDUCTION -> AggregationFeatureReduction.Factory.convertToPublic(
        valueAsAggregationFeatureReduction
    )
    CoreElementType.ANALYSIS -> Analysis.Factory.convertToPublic(valueAsAnalysis)
    CoreElementType.ANALYSIS_OVERLAY -> AnalysisOverlay.Factory.convertToPublic(valueAsAnalysisOverlay)
    CoreElementType.ANNOTATION_SUBLAYER -> AnnotationSublayer.Factory.convertToPublic(valueAsAnnotationSublayer)
    CoreElementType.ARCADE_EVALUATION_RESULT -> ArcadeEvaluationResult.Factory.convertToPublic(
        valueAsArcadeEvaluationResult
    )
    // The Factory is chosen by the element's tag, never by the run-time class of the core object.
    // Narrower tags such as TOKEN_CREDENTIAL, IAP_CREDENTIAL and the OAuth credential tags have
    // their own branches. An element tagged with this broader tag always goes through
    // ArcGISCredential.Factory.
    CoreElementType.ARCGIS_CREDENTIAL -> ArcGISCredential.Factory.convertToPublic(valueAsArcGISCredential)
    CoreElementType.ARCGIS_FEATURE_TABLE -> ArcGISFeatureTable.Factory.convertToPublic(valueAsArcGISFeatureTable)
    CoreElementType.ARCGIS_SUBLAYER -> ArcGISSublayer.Factory.convertToPublic(valueAsArcGISSublayer)
    CoreElementType.ARCGIS_TOKEN_INFO -> ArcGISTokenInfo.Factory.convertToPublic(valueAsArcGISTokenInfo)
    CoreElementType.ATTACHMENT -> Attachment.Factory.convertToPublic(valueAsAttachment)
    CoreElementType.ATTRIBUTE_PARAMETER_VALUE -> AttributeParameterValue.Factory.convertToPublic(
        valueAsAttributeParameterValue
    )
    CoreElementType.BASEMAP_STYLE_INFO -> BasemapStyleInfo.Factory.convertToPublic(valueAsBasemapStyleInfo)
    CoreElementType.BASEMAP_STYLE_LANGUAGE_INFO -> BasemapStyleLanguageInfo.Factory.convertToPublic(
        valueAsBasemapStyleLanguageInfo
    )
    CoreElementType.BASEMAP_STYLE_LANGUAGE_STRATEGY -> BasemapStyleLanguageStrategy.Factory.convertToPublic(
        valueAsBasemapStyleLanguageStrategy
    )
    CoreElementType.BEACON_INFO -> BeaconInfo.Factory.convertToPublic(valueAsBeaconInfo)
    CoreElementType.BOOKMARK -> Bookmark.Factory.convertToPublic(valueAsBookmark)
    CoreElementType.CLASS_BREAK -> ClassBreak.Factory.convertToPublic(valueAsClassBreak)
    CoreElementType.CLIENT_RESPONSE -> ClientResponse.Factory.convertToPublic(valueAsClientResponse)
    CoreElementType.CLOSEST_FACILITY_PARAMETERS -> ClosestFacilityParameters.Factory.convertToPublic(valueAsClosestFacilityParameters)
    CoreElementType.CLOSEST_FACILITY_RESULT -> ClosestFacilityResult.Factory.convertToPublic(valueAsClosestFacilityResult)
    CoreElementType.CLOSEST_FACILITY_ROUTE -> ClosestFacilityRoute.Factory.convertToPublic(valueAsClosestFacilityRoute)
    CoreElementType.CODED_VALUE -> CodedValue.Factory.convertToPublic(valueAsCodedValue)
    CoreElementType.CODED_VALUE_DESCRIPTION -> CodedValueDescription.Factory.convertToPublic(
        valueAsCodedValueDescription
    )
    CoreElementType.COLOR -> Color.Factory.convertToPublic(valueAsColor)
    CoreElementType.CONTINGENCY -> Contingency.Factory.convertToPublic(valueAsContingency)
    CoreElementType.CONTINGENCY_CONSTRAINT_VIOLATION -> ContingencyConstraintViolation.Factory.convertToPublic(
        valueAsContingencyConstraintViolation
    )
    CoreElementType.CONTINGENT_VALUE -> ContingentValue.Factory.convertToPublic(valueAsContingentValue)
    CoreElementType.COST_ATTRIBUTE -> CostAttribute.Factory.convertToPublic(valueAsCostAttribute)
    // Date and time values are read from a property on the core value instead of going through a
    // Factory, so no public wrapper object is created. DATE_TIME gives the instant property, which
    // carries no offset. TIMESTAMP_OFFSET further down is the branch that keeps the offset.
    CoreElementType.DATE_ONLY -> valueAsDateOnly.localDate
    CoreElementType.DATE_TIME -> valueAsDateTime.instant
    CoreElementType.DATUM_TRANSFORMATION -> DatumTransformation.Factory.convertToPublic(
        valueAsDatumTransformation
    )
    CoreElementType.DICTIONARY_SYMBOL_STYLE_CONFIGURATION -> DictionarySymbolStyleConfiguration.Factory.convertToPublic(
        valueAsDictionarySymbolStyleConfiguration
    )
    CoreElementType.DIRECTION_EVENT -> DirectionEvent.Factory.convertToPublic(valueAsDirectionEvent)
    CoreElementType.DIRECTION_MANEUVER -> DirectionManeuver.Factory.convertToPublic(valueAsDirectionManeuver)
    CoreElementType.DIRECTION_MESSAGE -> DirectionMessage.Factory.convertToPublic(valueAsDirectionMessage)
    CoreElementType.DISPLAY_FILTER -> DisplayFilter.Factory.convertToPublic(valueAsDisplayFilter)
    CoreElementType.DISTANCE_SYMBOL_RANGE -> DistanceSymbolRange.Factory.convertToPublic(valueAsDistanceSymbolRange)
    CoreElementType.DOMAIN -> Domain.Factory.convertToPublic(valueAsDomain)
    CoreElementType.DOWNLOAD_PREPLANNED_OFFLINE_MAP_PARAMETERS -> DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(
        valueAsDownloadPreplannedOfflineMapParameters
    )
    CoreElementType.DYNAMIC_ENTITY -> DynamicEntity.Factory.convertToPublic(valueAsDynamicEntity)
    CoreElementType.DYNAMIC_ENTITY_OBSERVATION -> DynamicEntityObservation.Factory.convertToPublic(
        valueAsDynamicEntityObservation
    )
    CoreElementType.DYNAMIC_ENTITY_QUERY_RESULT -> DynamicEntityQueryResult.Factory.convertToPublic(
        valueAsDynamicEntityQueryResult
    )
    CoreElementType.EDIT_RESULT -> EditResult.Factory.convertToPublic(valueAsEditResult)
    CoreElementType.ELEVATION_SOURCE -> ElevationSource.Factory.convertToPublic(valueAsElevationSource)
    // The accessor names keep the core spelling of acronyms, such as valueAsENCDataset,
    // valueAsKMLNode, valueAsWMSSublayer and valueAsIAPCredential. The public types use Enc, Kml,
    // Wms and Iap, so a new branch has to pair the two spellings by hand.
    CoreElementType.ENC_DATASET -> EncDataset.Factory.convertToPublic(valueAsENCDataset)
    CoreElementType.ENC_FEATURE -> EncFeature.Factory.convertToPublic(valueAsENCFeature)
    CoreElementType.ESTIMATE_TILE_CACHE_SIZE_RESULT -> EstimateTileCacheSizeResult.Factory.convertToPublic(
        valueAsEstimateTileCacheSizeResult
    )
    CoreElementType.EXPORT_TILE_CACHE_PARAMETERS -> ExportTileCacheParameters.Factory.convertToPublic(
        valueAsExportTileCacheParameters
    )
    CoreElementType.EXPORT_VECTOR_TILES_PARAMETERS -> ExportVectorTilesParameters.Factory.convertToPublic(
        valueAsExportVectorTilesParameters
    )
    CoreElementType.EXTENSION_LICENSE -> ExtensionLicense.Factory.convertToPublic(valueAsExtensionLicense)
    CoreElementType.FACILITY -> Facility.Factory.convertToPublic(valueAsFacility)
    // FEATURE and ARCGIS_FEATURE are separate tags with separate factories. Which public type the
    // caller gets depends only on the tag, so E must match the tag, not the kind of feature
    // expected.
    CoreElementType.FEATURE -> Feature.Factory.convertToPublic(valueAsFeature)
    CoreElementType.FEATURE_COLLECTION_TABLE -> FeatureCollectionTable.Factory.convertToPublic(
        valueAsFeatureCollectionTable
    )
    CoreElementType.FEATURE_EDIT_RESULT -> FeatureEditResult.Factory.convertToPublic(valueAsFeatureEditResult)
    CoreElementType.FEATURE_QUERY_RESULT -> FeatureQueryResult.Factory.convertToPublic(valueAsFeatureQueryResult)
    CoreElementType.FEATURE_SUBTYPE -> FeatureSubtype.Factory.convertToPublic(valueAsFeatureSubtype)
    // FEATURE_TABLE routes through the base FeatureTable.Factory. Tags such as
    // ARCGIS_FEATURE_TABLE, SERVICE_FEATURE_TABLE, GEODATABASE_FEATURE_TABLE and WFS_FEATURE_TABLE
    // each have their own branch and factory.
    CoreElementType.FEATURE_TABLE -> FeatureTable.Factory.convertToPublic(valueAsFeatureTable)
    CoreElementType.FEATURE_TEMPLATE -> FeatureTemplate.Factory.convertToPublic(valueAsFeatureTemplate)
    CoreElementType.FEATURE_TYPE -> FeatureType.Factory.convertToPublic(valueAsFeatureType)
    CoreElementType.FIELD -> Field.Factory.convertToPublic(valueAsField)
    CoreElementType.FIELD_DESCRIPTION -> FieldDescription.Factory.convertToPublic(valueAsFieldDescription)
    CoreElementType.FIELD_GROUP -> FieldGroup.Factory.convertToPublic(valueAsFieldGroup)
    CoreElementType.FLOOR_FACILITY -> FloorFacility.Factory.convertToPublic(valueAsFloorFacility)
    CoreElementType.FLOOR_LEVEL -> FloorLevel.Factory.convertToPublic(valueAsFloorLevel)
    CoreElementType.FLOOR_SITE -> FloorSite.Factory.convertToPublic(valueAsFloorSite)
    CoreElementType.GENERATE_GEODATABASE_PARAMETERS -> GenerateGeodatabaseParameters.Factory.convertToPublic(
        valueAsGenerateGeodatabaseParameters
    )
    CoreElementType.GENERATE_LAYER_OPTION -> GenerateLayerOption.Factory.convertToPublic(
        valueAsGenerateLayerOption
    )
    CoreElementType.GENERATE_OFFLINE_MAP_PARAMETER_OVERRIDES -> GenerateOfflineMapParameterOverrides.Factory.convertToPublic(
        valueAsGenerateOfflineMapParameterOverrides
    )
    CoreElementType.GENERATE_OFFLINE_MAP_PARAMETERS -> GenerateOfflineMapParameters.Factory.convertToPublic(
        valueAsGenerateOfflineMapParameters
    )
    CoreElementType.GEOCODE_RESULT -> GeocodeResult.Factory.convertToPublic(valueAsGeocodeResult)
    CoreElementType.GEODATABASE -> Geodatabase.Factory.convertToPublic(valueAsGeodatabase)
    CoreElementType.GEODATABASE_DELTA_INFO -> GeodatabaseDeltaInfo.Factory.convertToPublic(
        valueAsGeodatabaseDeltaInfo
    )
    CoreElementType.GEODATABASE_FEATURE_TABLE -> GeodatabaseFeatureTable.Factory.convertToPublic(
        valueAsGeodatabaseFeatureTable
    )
    CoreElementType.GEOGRAPHIC_TRANSFORMATION_STEP -> GeographicTransformationStep.Factory.convertToPublic(
        valueAsGeographicTransformationStep
    )
    CoreElementType.GEOMETRIC_EFFECT -> GeometricEffect.Factory.convertToPublic(valueAsGeometricEffect)
    CoreElementType.GEOMETRY -> Geometry.Factory.convertToPublic(valueAsGeometry)
    CoreElementType.GEOMETRY_EDITOR_ELEMENT -> GeometryEditorElement.Factory.convertToPublic(
        valueAsGeometryEditorElement
    )
    CoreElementType.GEOPACKAGE_FEATURE_TABLE -> GeoPackageFeatureTable.Factory.convertToPublic(
        valueAsGeoPackageFeatureTable
    )
    CoreElementType.GEOPACKAGE_RASTER -> GeoPackageRaster.Factory.convertToPublic(valueAsGeoPackageRaster)
    CoreElementType.GEOPROCESSING_FEATURE_SET -> GeoprocessingFeatureSet.Factory.convertToPublic(
        valueAsGeoprocessingFeatureSet
    )
    CoreElementType.GEOPROCESSING_PARAMETER -> GeoprocessingParameter.Factory.convertToPublic(
        valueAsGeoprocessingParameter
    )
    CoreElementType.GEOPROCESSING_PARAMETER_INFO -> GeoprocessingParameterInfo.Factory.convertToPublic(
        valueAsGeoprocessingParameterInfo
    )
    CoreElementType.GEOPROCESSING_PARAMETERS -> GeoprocessingParameters.Factory.convertToPublic(
        valueAsGeoprocessingParameters
    )
    CoreElementType.GEOTRIGGER -> Geotrigger.Factory.convertToPublic(valueAsGeotrigger)
    CoreElementType.GRAPHIC -> Graphic.Factory.convertToPublic(valueAsGraphic)
    CoreElementType.GRAPHICS_OVERLAY -> GraphicsOverlay.Factory.convertToPublic(valueAsGraphicsOverlay)
    // The accessor is valueAsGUID while the public type is Guid, the same acronym mismatch as the
    // other branches.
    CoreElementType.GUID -> Guid.Factory.convertToPublic(valueAsGUID)
    CoreElementType.HORIZONTAL_VERTICAL_TRANSFORMATION_STEP -> HorizontalVerticalTransformationStep.Factory.convertToPublic(
        valueAsHorizontalVerticalTransformationStep
    )
    CoreElementType.IAP_CONFIGURATION -> IapConfiguration.Factory.convertToPublic(valueAsIAPConfiguration)
    CoreElementType.IAP_CREDENTIAL -> IapCredential.Factory.convertToPublic(valueAsIAPCredential)
    CoreElementType.IAP_TOKEN_INFO -> IapTokenInfo.Factory.convertToPublic(valueAsIAPTokenInfo)
    CoreElementType.IDENTIFY_GEOMETRY_EDITOR_RESULT -> IdentifyGeometryEditorResult.Factory.convertToPublic(
        valueAsIdentifyGeometryEditorResult
    )
    CoreElementType.IDENTIFY_GRAPHICS_OVERLAY_RESULT -> IdentifyGraphicsOverlayResult.Factory.convertToPublic(
        valueAsIdentifyGraphicsOverlayResult
    )
    CoreElementType.IDENTIFY_LAYER_RESULT -> IdentifyLayerResult.Factory.convertToPublic(valueAsIdentifyLayerResult)
    CoreElementType.ID_INFO -> IdInfo.Factory.convertToPublic(valueAsIdInfo)
    // Images are not wrapped by a Factory. The drawable read from the core image is returned
    // directly.
    CoreElementType.IMAGE -> valueAsImage.bitmapDrawable
    CoreElementType.IMAGE_FRAME -> ImageFrame.Factory.convertToPublic(valueAsImageFrame)
    CoreElementType.IMAGE_OVERLAY -> ImageOverlay.Factory.convertToPublic(valueAsImageOverlay)
    CoreElementType.INCIDENT -> Incident.Factory.convertToPublic(valueAsIncident)
    CoreElementType.ITEM_RESOURCE_CACHE -> ItemResourceCache.Factory.convertToPublic(valueAsItemResourceCache)
    CoreElementType.JOB_MESSAGE -> JobMessage.Factory.convertToPublic(valueAsJobMessage)
    CoreElementType.KML_GEOMETRY -> KmlGeometry.Factory.convertToPublic(valueAsKMLGeometry)
    CoreElementType.KML_NODE -> KmlNode.Factory.convertToPublic(valueAsKMLNode)
    CoreElementType.KML_SCHEMA -> KmlSchema.Factory.convertToPublic(valueAsKMLSchema)
    CoreElementType.KML_SCHEMA_DATA -> KmlSchemaData.Factory.convertToPublic(valueAsKMLSchemaData)
    CoreElementType.KML_SIMPLE_FIELD -> KmlSimpleField.Factory.convertToPublic(valueAsKMLSimpleField)
    CoreElementType.KML_TRACK -> KmlTrack.Factory.convertToPublic(valueAsKMLTrack)
    CoreElementType.KML_TRACK_ELEMENT -> KmlTrackElement.Factory.convertToPublic(valueAsKMLTrackElement)
    CoreElementType.LABEL_DEFINITION -> LabelDefinition.Factory.convertToPublic(valueAsLabelDefinition)
    CoreElementType.LABELING_INFO -> LabelingInfo.Factory.convertToPublic(valueAsLabelingInfo)
    CoreElementType.LABEL_STACK_SEPARATOR -> LabelStackSeparator.Factory.convertToPublic(valueAsLabelStackSeparator)
    CoreElementType.LAYER -> Layer.Factory.convertToPublic(valueAsLayer)
    CoreElementType.LEGEND_INFO -> LegendInfo.Factory.convertToPublic(valueAsLegendInfo)
    CoreElementType.LEVEL_OF_DETAIL -> LevelOfDetail.Factory.convertToPublic(valueAsLevelOfDetail)
    CoreElementType.LICENSE_INFO -> LicenseInfo.Factory.convertToPublic(valueAsLicenseInfo)
    CoreElementType.LOCAL_FEATURE_EDIT -> LocalFeatureEdit.Factory.convertToPublic(valueAsLocalFeatureEdit)
    CoreElementType.LOCATION -> Location.Factory.convertToPublic(valueAsLocation)
    CoreElementType.LOCATOR_ATTRIBUTE -> LocatorAttribute.Factory.convertToPublic(valueAsLocatorAttribute)
    // The tag and accessor say MAP, but the public type is ArcGISMap. SCENE and ArcGISScene below
    // follow the same pattern.
    CoreElementType.MAP -> ArcGISMap.Factory.convertToPublic(valueAsMap)
    CoreElementType.MAP_SERVICE_IMAGE_FORMAT -> MapServiceImageFormat.Factory.convertToPublic(
        valueAsMapServiceImageFormat
    )
    CoreElementType.NMEA_SATELLITE_INFO -> NmeaSatelliteInfo.Factory.convertToPublic(valueAsNMEASatelliteInfo)
    CoreElementType.OAUTH_APPLICATION_CREDENTIAL -> OAuthApplicationCredential.Factory.convertToPublic(
        valueAsOAuthApplicationCredential
    )
    CoreElementType.OAUTH_APPLICATION_TOKEN_INFO -> OAuthApplicationTokenInfo.Factory.convertToPublic(
        valueAsOAuthApplicationTokenInfo
    )
    CoreElementType.OAUTH_USER_CREDENTIAL -> OAuthUserCredential.Factory.convertToPublic(valueAsOAuthUserCredential)
    CoreElementType.OAUTH_USER_TOKEN_INFO -> OAuthUserTokenInfo.Factory.convertToPublic(valueAsOAuthUserTokenInfo)
    CoreElementType.OFFLINE_CAPABILITY -> OfflineCapability.Factory.convertToPublic(valueAsOfflineCapability)
    CoreElementType.OFFLINE_MAP_CAPABILITIES -> OfflineMapCapabilities.Factory.convertToPublic(
        valueAsOfflineMapCapabilities
    )
    CoreElementType.OFFLINE_MAP_PARAMETERS_KEY -> OfflineMapParametersKey.Factory.convertToPublic(
        valueAsOfflineMapParametersKey
    )
    CoreElementType.OFFLINE_MAP_SYNC_LAYER_RESULT -> OfflineMapSyncLayerResult.Factory.convertToPublic(
        valueAsOfflineMapSyncLayerResult
    )
    CoreElementType.OFFLINE_MAP_SYNC_PARAMETERS -> OfflineMapSyncParameters.Factory.convertToPublic(
        valueAsOfflineMapSyncParameters
    )
    CoreElementType.OFFLINE_MAP_UPDATES_INFO -> OfflineMapUpdatesInfo.Factory.convertToPublic(
        valueAsOfflineMapUpdatesInfo
    )
    CoreElementType.OGC_FEATURE_COLLECTION_INFO -> OgcFeatureCollectionInfo.Factory.convertToPublic(
        valueAsOGCFeatureCollectionInfo
    )
    CoreElementType.OGC_FEATURE_COLLECTION_TABLE -> OgcFeatureCollectionTable.Factory.convertToPublic(
        valueAsOGCFeatureCollectionTable
    )
    CoreElementType.ORDER_BY -> OrderBy.Factory.convertToPublic(valueAsOrderBy)
    CoreElementType.POINT_BARRIER -> PointBarrier.Factory.convertToPublic(valueAsPointBarrier)
    CoreElementType.POLYGON_BARRIER -> PolygonBarrier.Factory.convertToPublic(valueAsPolygonBarrier)
    CoreElementType.POLYLINE_BARRIER -> PolylineBarrier.Factory.convertToPublic(valueAsPolylineBarrier)
    CoreElementType.POPUP -> Popup.Factory.convertToPublic(valueAsPopup)
    CoreElementType.POPUP_ATTACHMENT -> PopupAttachment.Factory.convertToPublic(valueAsPopupAttachment)
    CoreElementType.POPUP_ELEMENT -> PopupElement.Factory.convertToPublic(valueAsPopupElement)
    CoreElementType.POPUP_EXPRESSION -> PopupExpression.Factory.convertToPublic(valueAsPopupExpression)
    CoreElementType.POPUP_EXPRESSION_EVALUATION -> PopupExpressionEvaluation.Factory.convertToPublic(
        valueAsPopupExpressionEvaluation
    )
    CoreElementType.POPUP_FIELD -> PopupField.Factory.convertToPublic(valueAsPopupField)
    CoreElementType.POPUP_MEDIA -> PopupMedia.Factory.convertToPublic(valueAsPopupMedia)
    CoreElementType.POPUP_RELATED_FEATURES_SORT_ORDER -> PopupRelatedFeaturesSortOrder.Factory.convertToPublic(
        valueAsPopupRelatedFeaturesSortOrder
    )
    CoreElementType.PORTAL -> Portal.Factory.convertToPublic(valueAsPortal)
    CoreElementType.PORTAL_ITEM -> PortalItem.Factory.convertToPublic(valueAsPortalItem)
    CoreElementType.PREPLANNED_MAP_AREA -> PreplannedMapArea.Factory.convertToPublic(valueAsPreplannedMapArea)
    CoreElementType.QUERY_PARAMETERS -> QueryParameters.Factory.convertToPublic(valueAsQueryParameters)
    CoreElementType.RASTER_CELL -> RasterCell.Factory.convertToPublic(valueAsRasterCell)
    CoreElementType.RELATED_FEATURE_QUERY_RESULT -> RelatedFeatureQueryResult.Factory.convertToPublic(
        valueAsRelatedFeatureQueryResult
    )
    CoreElementType.RELATIONSHIP_CONSTRAINT_VIOLATION -> RelationshipConstraintViolation.Factory.convertToPublic(
        valueAsRelationshipConstraintViolation
    )
    CoreElementType.RELATIONSHIP_INFO -> RelationshipInfo.Factory.convertToPublic(valueAsRelationshipInfo)
    CoreElementType.RENDERING_RULE_INFO -> RenderingRuleInfo.Factory.convertToPublic(valueAsRenderingRuleInfo)
    CoreElementType.REQUEST_ATTACHMENT -> RequestAttachment.Factory.convertToPublic(valueAsRequestAttachment)
    CoreElementType.RESTRICTION_ATTRIBUTE -> RestrictionAttribute.Factory.convertToPublic(valueAsRestrictionAttribute)
    CoreElementType.ROUTE -> Route.Factory.convertToPublic(valueAsRoute)
    CoreElementType.ROUTE_PARAMETERS -> RouteParameters.Factory.convertToPublic(valueAsRouteParameters)
    CoreElementType.ROUTE_RESULT -> RouteResult.Factory.convertToPublic(valueAsRouteResult)
    CoreElementType.SCALE_RANGE_DISPLAY_FILTER -> ScaleRangeDisplayFilter.Factory.convertToPublic(
        valueAsScaleRangeDisplayFilter
    )
    CoreElementType.SCENE -> ArcGISScene.Factory.convertToPublic(valueAsScene)
    CoreElementType.SERVICE_AREA_FACILITY -> ServiceAreaFacility.Factory.convertToPublic(valueAsServiceAreaFacility)
    CoreElementType.SERVICE_AREA_PARAMETERS -> ServiceAreaParameters.Factory.convertToPublic(
        valueAsServiceAreaParameters
    )
    CoreElementType.SERVICE_AREA_POLYGON -> ServiceAreaPolygon.Factory.convertToPublic(valueAsServiceAreaPolygon)
    CoreElementType.SERVICE_AREA_POLYLINE -> ServiceAreaPolyline.Factory.convertToPublic(valueAsServiceAreaPolyline)
    CoreElementType.SERVICE_AREA_RESULT -> ServiceAreaResult.Factory.convertToPublic(valueAsServiceAreaResult)
    CoreElementType.SERVICE_FEATURE_TABLE -> ServiceFeatureTable.Factory.convertToPublic(valueAsServiceFeatureTable)
    CoreElementType.SNAP_RULES -> SnapRules.Factory.convertToPublic(valueAsSnapRules)
    CoreElementType.SNAP_SOURCE_SETTINGS -> SnapSourceSettings.Factory.convertToPublic(valueAsSnapSourceSettings)
    CoreElementType.SPATIAL_REFERENCE -> SpatialReference.Factory.convertToPublic(valueAsSpatialReference)
    CoreElementType.STATISTIC_DEFINITION -> StatisticDefinition.Factory.convertToPublic(
        valueAsStatisticDefinition
    )
    CoreElementType.STATISTIC_RECORD -> StatisticRecord.Factory.convertToPublic(valueAsStatisticRecord)
    CoreElementType.STATISTICS_QUERY_PARAMETERS -> StatisticsQueryParameters.Factory.convertToPublic(
        valueAsStatisticsQueryParameters
    )
    CoreElementType.STATISTICS_QUERY_RESULT -> StatisticsQueryResult.Factory.convertToPublic(
        valueAsStatisticsQueryResult
    )
    CoreElementType.STOP -> Stop.Factory.convertToPublic(valueAsStop)
    // Strings are returned as read, with no copying or conversion in this function.
    CoreElementType.STRING -> valueAsString
    CoreElementType.SUBTYPE_SUBLAYER -> SubtypeSublayer.Factory.convertToPublic(valueAsSubtypeSublayer)
    CoreElementType.SUBTYPE_SUBTABLE -> SubtypeSubtable.Factory.convertToPublic(valueAsSubtypeSubtable)
    CoreElementType.SUGGEST_RESULT -> SuggestResult.Factory.convertToPublic(valueAsSuggestResult)
    CoreElementType.SYMBOL -> Symbol.Factory.convertToPublic(valueAsSymbol)
    CoreElementType.SYMBOL_LAYER -> SymbolLayer.Factory.convertToPublic(valueAsSymbolLayer)
    CoreElementType.SYMBOL_STYLE -> SymbolStyle.Factory.convertToPublic(valueAsSymbolStyle)
    CoreElementType.SYMBOL_STYLE_SEARCH_PARAMETERS -> SymbolStyleSearchParameters.Factory.convertToPublic(
        valueAsSymbolStyleSearchParameters
    )
    CoreElementType.SYMBOL_STYLE_SEARCH_RESULT -> SymbolStyleSearchResult.Factory.convertToPublic(
        valueAsSymbolStyleSearchResult
    )
    CoreElementType.SYNC_GEODATABASE_PARAMETERS -> SyncGeodatabaseParameters.Factory.convertToPublic(
        valueAsSyncGeodatabaseParameters
    )
    CoreElementType.SYNC_LAYER_OPTION -> SyncLayerOption.Factory.convertToPublic(valueAsSyncLayerOption)
    CoreElementType.SYNC_LAYER_RESULT -> SyncLayerResult.Factory.convertToPublic(valueAsSyncLayerResult)
    CoreElementType.TILE_CACHE -> TileCache.Factory.convertToPublic(valueAsTileCache)
    CoreElementType.TILE_IMAGE_FORMAT -> TileImageFormat.Factory.convertToPublic(valueAsTileImageFormat)
    CoreElementType.TIME_ONLY -> valueAsTimeOnly.localTime
    // Unlike DATE_TIME, this keeps the offset, so the same moment can come back as an
    // OffsetDateTime or an Instant depending only on the element's tag.
    CoreElementType.TIMESTAMP_OFFSET -> valueAsTimestampOffset.offsetDateTime
    CoreElementType.TOKEN_CREDENTIAL -> TokenCredential.Factory.convertToPublic(valueAsTokenCredential)
    CoreElementType.TOKEN_INFO -> TokenInfo.Factory.convertToPublic(valueAsTokenInfo)
    CoreElementType.TRACKING_STATUS -> TrackingStatus.Factory.convertToPublic(valueAsTrackingStatus)
    CoreElementType.TRANSPORTATION_NETWORK_DATASET -> TransportationNetworkDataset.Factory.convertToPublic(
        valueAsTransportationNetworkDataset
    )
    CoreElementType.TRAVEL_MODE -> TravelMode.Factory.convertToPublic(valueAsTravelMode)
    CoreElementType.UNIQUE_VALUE -> UniqueValue.Factory.convertToPublic(valueAsUniqueValue)
    CoreElementType.UTILITY_ASSET_TYPE -> UtilityAssetType.Factory.convertToPublic(valueAsUtilityAssetType)
    CoreElementType.UTILITY_ASSOCIATION -> UtilityAssociation.Factory.convertToPublic(valueAsUtilityAssociation)
    CoreElementType.UTILITY_ASSOCIATIONS_FILTER -> UtilityAssociationsFilter.Factory.convertToPublic(
        valueAsUtilityAssociationsFilter
    )
    CoreElementType.UTILITY_CATEGORY -> UtilityCategory.Factory.convertToPublic(valueAsUtilityCategory)
    CoreElementType.UTILITY_ELEMENT -> UtilityElement.Factory.convertToPublic(valueAsUtilityElement)
    CoreElementType.UTILITY_NETWORK -> UtilityNetwork.Factory.convertToPublic(valueAsUtilityNetwork)
    CoreElementType.UTILITY_PROPAGATOR -> UtilityPropagator.Factory.convertToPublic(valueAsUtilityPropagator)
    CoreElementType.UTILITY_TRACE_FUNCTION -> UtilityTraceFunction.Factory.convertToPublic(
        valueAsUtilityTraceFunction
    )
    CoreElementType.UTILITY_TRACE_FUNCTION_BARRIER -> UtilityTraceFunctionBarrier.Factory.convertToPublic(
        valueAsUtilityTraceFunctionBarrier
    )
    CoreElementType.UTILITY_TRACE_RESULT_TYPE -> UtilityTraceResultType.Factory.convertToPublic(
        valueAsUtilityTraceResultType
    )
    CoreElementType.VECTOR_MARKER_SYMBOL_ELEMENT -> VectorMarkerSymbolElement.Factory.convertToPublic(
        valueAsVectorMarkerSymbolElement
    )
    CoreElementType.VECTOR_TILE_CACHE -> VectorTileCache.Factory.convertToPublic(valueAsVectorTileCache)
    CoreElementType.WFS_FEATURE_TABLE -> WfsFeatureTable.Factory.convertToPublic(valueAsWFSFeatureTable)
    CoreElementType.WFS_LAYER_INFO -> WfsLayerInfo.Factory.convertToPublic(valueAsWFSLayerInfo)
    CoreElementType.WIFI_READING -> WifiReading.Factory.convertToPublic(valueAsWifiReading)
    CoreElementType.WMS_FEATURE -> WmsFeature.Factory.convertToPublic(valueAsWMSFeature)
    CoreElementType.WMS_LAYER_INFO -> WmsLayerInfo.Factory.convertToPublic(valueAsWMSLayerInfo)
    CoreElementType.WMS_SUBLAYER -> WmsSublayer.Factory.convertToPublic(valueAsWMSSublayer)
    CoreElementType.WMTS_LAYER_INFO -> WmtsLayerInfo.Factory.convertToPublic(valueAsWMTSLayerInfo)
    CoreElementType.WMTS_TILE_MATRIX -> WmtsTileMatrix.Factory.convertToPublic(valueAsWMTSTileMatrix)
    CoreElementType.WMTS_TILE_MATRIX_SET -> WmtsTileMatrixSet.Factory.convertToPublic(valueAsWMTSTileMatrixSet)
    CoreElementType.WORLDVIEW -> Worldview.Factory.convertToPublic(valueAsWorldview)
    // Arrays and dictionaries are handed to other convertToPublic extensions on the collection
    // values rather than to a Factory. The type argument fixes only the static result type,
    // List<*> here, and says nothing about the element types inside.
    CoreElementType.ARRAY -> valueAsArray.convertToPublic<List<*>>()
    // No other Error is imported, so this is kotlin.Error, which is java.lang.Error. The converted
    // error is returned as an ordinary value, not thrown, so callers must check for it like any
    // other result.
    CoreElementType.ERROR -> valueAsError.convertToPublic<Error>()
    // Jobs go through the Factory on JobImpl rather than on a public interface type, unlike the
    // other object tags.
    CoreElementType.JOB -> JobImpl.Factory.convertToPublic(valueAsJob)
    CoreElementType.ARCGIS_FEATURE -> ArcGISFeature.Factory.convertToPublic(valueAsArcGISFeature)
    CoreElementType.CHART_IMAGE -> ChartImage.Factory.convertToPublic(valueAsChartImage)
    CoreElementType.FEATURE_TABLE_EDIT_RESULT -> FeatureTableEditResult.Factory.convertToPublic(
        valueAsFeatureTableEditResult
    )
    CoreElementType.FORM_ATTACHMENT -> FormAttachment.Factory.convertToPublic(valueAsFormAttachment)
    CoreElementType.FORM_ELEMENT -> FormElement.Factory.convertToPublic(valueAsFormElement)
    CoreElementType.FORM_EXPRESSION_EVALUATION_ERROR -> FormExpressionEvaluationError.Factory.convertToPublic(
        valueAsFormExpressionEvaluationError
    )
    // INT8 sits among later entries rather than beside the other integers. Branch order has no
    // effect here, because each enum constant can match only its own branch.
    CoreElementType.INT8 -> valueAsInt8
    CoreElementType.LICENSE_STATUS -> LicenseStatus.Factory.convertToPublic(valueAsLicenseStatus)
    CoreElementType.LOCAL_FEATURE_EDITS_RESULT -> LocalFeatureEditsResult.Factory.convertToPublic(
        valueAsLocalFeatureEditsResult
    )
    CoreElementType.SERVICE_VERSION_INFO -> ServiceVersionInfo.Factory.convertToPublic(valueAsServiceVersionInfo)
    // The unsigned branches do no widening or conversion themselves. The caller receives exactly
    // the type that valueAsUInt16, valueAsUInt32, valueAsUInt64 or valueAsUInt8 returns. E must
    // match that type, not the type used for the signed tag of the same width.
    CoreElementType.UINT16 -> valueAsUInt16
    CoreElementType.UINT32 -> valueAsUInt32
    CoreElementType.UINT64 -> valueAsUInt64
    CoreElementType.UINT8 -> valueAsUInt8
    CoreElementType.UTILITY_ASSET_GROUP -> UtilityAssetGroup.Factory.convertToPublic(valueAsUtilityAssetGroup)
    CoreElementType.UTILITY_ASSOCIATION_GROUP_RESULT -> UtilityAssociationGroupResult.Factory.convertToPublic(
        valueAsUtilityAssociationGroupResult
    )
    CoreElementType.UTILITY_ASSOCIATION_RESULT -> UtilityAssociationResult.Factory.convertToPublic(
        valueAsUtilityAssociationResult
    )
    CoreElementType.UTILITY_ASSOCIATIONS_FILTER_RESULT -> UtilityAssociationsFilterResult.Factory.convertToPublic(
        valueAsUtilityAssociationsFilterResult
    )
    CoreElementType.UTILITY_DOMAIN_NETWORK -> UtilityDomainNetwork.Factory.convertToPublic(
        valueAsUtilityDomainNetwork
    )
    CoreElementType.UTILITY_FUNCTION_TRACE_RESULT -> UtilityFunctionTraceResult.Factory.convertToPublic(
        valueAsUtilityFunctionTraceResult
    )
    CoreElementType.UTILITY_GEOMETRY_TRACE_RESULT -> UtilityGeometryTraceResult.Factory.convertToPublic(
        valueAsUtilityGeometryTraceResult
    )
    CoreElementType.UTILITY_NAMED_TRACE_CONFIGURATION -> UtilityNamedTraceConfiguration.Factory.convertToPublic(
        valueAsUtilityNamedTraceConfiguration
    )
    CoreElementType.UTILITY_NETWORK_ATTRIBUTE -> UtilityNetworkAttribute.Factory.convertToPublic(
        valueAsUtilityNetworkAttribute
    )
    CoreElementType.UTILITY_NETWORK_SOURCE -> UtilityNetworkSource.Factory.convertToPublic(
        valueAsUtilityNetworkSource
    )
    CoreElementType.UTILITY_NETWORK_STATE -> UtilityNetworkState.Factory.convertToPublic(
        valueAsUtilityNetworkState
    )
    CoreElementType.UTILITY_RULE -> UtilityRule.Factory.convertToPublic(valueAsUtilityRule)
    CoreElementType.UTILITY_TERMINAL -> UtilityTerminal.Factory.convertToPublic(valueAsUtilityTerminal)
    CoreElementType.UTILITY_TERMINAL_CONFIGURATION -> UtilityTerminalConfiguration.Factory.convertToPublic(
        valueAsUtilityTerminalConfiguration
    )
    CoreElementType.UTILITY_TERMINAL_CONFIGURATION_PATH -> UtilityTerminalConfigurationPath.Factory.convertToPublic(
        valueAsUtilityTerminalConfigurationPath
    )
    CoreElementType.UTILITY_TERMINAL_PATH -> UtilityTerminalPath.Factory.convertToPublic(valueAsUtilityTerminalPath)
    CoreElementType.UTILITY_TIER -> UtilityTier.Factory.convertToPublic(valueAsUtilityTier)
    CoreElementType.UTILITY_TIER_GROUP -> UtilityTierGroup.Factory.convertToPublic(valueAsUtilityTierGroup)
    CoreElementType.UTILITY_TRACE_FUNCTION_OUTPUT -> UtilityTraceFunctionOutput.Factory.convertToPublic(
        valueAsUtilityTraceFunctionOutput
    )
    CoreElementType.UTILITY_TRACE_RESULT -> UtilityTraceResult.Factory.convertToPublic(valueAsUtilityTraceResult)
    // Keys and values are both typed Any?, so nothing here constrains them. A caller that needs
    // specific key or value types has to cast the entries itself, and with erasure a wrong cast
    // only fails when an entry is used.
    CoreElementType.DICTIONARY -> valueAsDictionary.convertToPublic<Any?, Any?>()
    // UNKNOWN is an expected tag and quietly yields null with no report, unlike the else branch
    // below.
    CoreElementType.UNKNOWN -> null
    else -> {
        // Any objectType without its own branch lands here, so a tag missing from this when is
        // reported at run time rather than failing to build. The two message fragments go to
        // reportUnsupported in the order shown, and the final wording is built there. If
        // reportUnsupported returns instead of throwing, the caller gets null, the same result as
        // UNKNOWN. A null result alone therefore cannot tell an unsupported tag from an unknown
        // element.
        ErrorHandler.reportUnsupported(objectType, " from CoreElement is not supported", "conversion to ")
        null
    }
}.let { it as E? }
