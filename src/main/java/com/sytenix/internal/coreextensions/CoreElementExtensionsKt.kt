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
import android.graphics.drawable.BitmapDrawable
import com.sytenix.coreElementForExtensionLicense
import com.sytenix.coreElementForLicenseInfo
import com.sytenix.analysis.coreElementForAnalysis
import com.sytenix.arcade.coreElementForArcadeEvaluationResult
import com.sytenix.arcgisservices.coreElementForIdInfo
import com.sytenix.arcgisservices.coreElementForLevelOfDetail
import com.sytenix.arcgisservices.coreElementForRelationshipInfo
import com.sytenix.arcgisservices.coreElementForRenderingRuleInfo
import com.sytenix.data.ServiceGeodatabase
import com.sytenix.data.coreElementForArcGISFeatureTable
import com.sytenix.data.coreElementForAttachment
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
import com.sytenix.data.coreElementForGeoPackageFeatureTable
import com.sytenix.data.coreElementForGeodatabase
import com.sytenix.data.coreElementForGeodatabaseFeatureTable
import com.sytenix.data.coreElementForLocalFeatureEdit
import com.sytenix.data.coreElementForOgcFeatureCollectionTable
import com.sytenix.data.coreElementForOrderBy
import com.sytenix.data.coreElementForQueryParameters
import com.sytenix.data.coreElementForRelatedFeatureQueryResult
import com.sytenix.data.coreElementForServiceFeatureTable
import com.sytenix.data.coreElementForServiceGeodatabase
import com.sytenix.data.coreElementForStatisticDefinition
import com.sytenix.data.coreElementForStatisticRecord
import com.sytenix.data.coreElementForStatisticsQueryParameters
import com.sytenix.data.coreElementForStatisticsQueryResult
import com.sytenix.data.coreElementForSubtypeSubtable
import com.sytenix.data.coreElementForTransportationNetworkDataset
import com.sytenix.data.coreElementForWfsFeatureTable
import com.sytenix.geometry.coreElementForDatumTransformation
import com.sytenix.geometry.coreElementForGeographicTransformationStep
import com.sytenix.geometry.coreElementForGeometry
import com.sytenix.geometry.coreElementForHorizontalVerticalTransformationStep
import com.sytenix.geometry.coreElementForSpatialReference
import com.sytenix.geotriggers.coreElementForGeotrigger
import com.sytenix.httpcore.authentication.coreElementForArcGISCredential
import com.sytenix.httpcore.authentication.coreElementForArcGISTokenInfo
import com.sytenix.httpcore.authentication.coreElementForIapConfiguration
import com.sytenix.httpcore.authentication.coreElementForIapCredential
import com.sytenix.httpcore.authentication.coreElementForIapTokenInfo
import com.sytenix.httpcore.authentication.coreElementForOAuthApplicationCredential
import com.sytenix.httpcore.authentication.coreElementForOAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.coreElementForOAuthUserCredential
import com.sytenix.httpcore.authentication.coreElementForOAuthUserTokenInfo
import com.sytenix.httpcore.authentication.coreElementForTokenCredential
import com.sytenix.httpcore.authentication.getCoreElementForTokenInfo
import com.sytenix.hydrography.coreElementForEncDataset
import com.sytenix.hydrography.coreElementForEncFeature
import com.sytenix.internal.platformextensions.coreElement
import com.sytenix.location.coreElementForBeaconInfo
import com.sytenix.location.coreElementForLocation
import com.sytenix.location.coreElementForNmeaSatelliteInfo
import com.sytenix.location.coreElementForWifiReading
import com.sytenix.mapping.coreElementForArcGISMap
import com.sytenix.mapping.coreElementForArcGISScene
import com.sytenix.mapping.coreElementForBasemapStyleInfo
import com.sytenix.mapping.coreElementForBasemapStyleLanguageInfo
import com.sytenix.mapping.coreElementForBookmark
import com.sytenix.mapping.coreElementForClientResponse
import com.sytenix.mapping.coreElementForElevationSource
import com.sytenix.mapping.coreElementForPortalItem
import com.sytenix.mapping.coreElementForRequestAttachment
import com.sytenix.mapping.coreElementForWorldview
import com.sytenix.mapping.floor.coreElementForFloorFacility
import com.sytenix.mapping.floor.coreElementForFloorLevel
import com.sytenix.mapping.floor.coreElementForFloorSite
import com.sytenix.mapping.kml.coreElementForKmlGeometry
import com.sytenix.mapping.kml.coreElementForKmlNode
import com.sytenix.mapping.kml.coreElementForKmlSchema
import com.sytenix.mapping.kml.coreElementForKmlSchemaData
import com.sytenix.mapping.kml.coreElementForKmlSimpleField
import com.sytenix.mapping.kml.coreElementForKmlTrack
import com.sytenix.mapping.kml.coreElementForKmlTrackElement
import com.sytenix.mapping.labeling.coreElementForLabelDefinition
import com.sytenix.mapping.labeling.coreElementForLabelStackSeparator
import com.sytenix.mapping.labeling.coreElementForLabelingInfo
import com.sytenix.mapping.layers.coreElementForAnnotationSublayer
import com.sytenix.mapping.layers.coreElementForArcGISSublayer
import com.sytenix.mapping.layers.coreElementForDisplayFilter
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.mapping.layers.coreElementForLegendInfo
import com.sytenix.mapping.layers.coreElementForOgcFeatureCollectionInfo
import com.sytenix.mapping.layers.coreElementForRasterCell
import com.sytenix.mapping.layers.coreElementForScaleRangeDisplayFilter
import com.sytenix.mapping.layers.coreElementForSubtypeSublayer
import com.sytenix.mapping.layers.getCoreElementForTileCache
import com.sytenix.mapping.layers.coreElementForWfsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmsFeature
import com.sytenix.mapping.layers.coreElementForWmsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmsSublayer
import com.sytenix.mapping.layers.coreElementForWmtsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmtsTileMatrix
import com.sytenix.mapping.layers.coreElementForWmtsTileMatrixSet
import com.sytenix.mapping.layers.vectortiles.coreElementForVectorTileCache
import com.sytenix.mapping.popup.coreElementForPopup
import com.sytenix.mapping.popup.coreElementForPopupAttachment
import com.sytenix.mapping.popup.getCoreElementForPopupElement
import com.sytenix.mapping.popup.coreElementForPopupExpression
import com.sytenix.mapping.popup.coreElementForPopupExpressionEvaluation
import com.sytenix.mapping.popup.coreElementForPopupField
import com.sytenix.mapping.popup.coreElementForPopupMedia
import com.sytenix.mapping.popup.coreElementForPopupRelatedFeaturesSortOrder
import com.sytenix.mapping.reduction.coreElementForAggregateField
import com.sytenix.mapping.reduction.coreElementForAggregateGeoElement
import com.sytenix.mapping.reduction.coreElementForAggregationFeatureReduction
import com.sytenix.mapping.symbology.coreElementForClassBreak
import com.sytenix.mapping.symbology.coreElementForDictionarySymbolStyleConfiguration
import com.sytenix.mapping.symbology.coreElementForDistanceSymbolRange
import com.sytenix.mapping.symbology.coreElementForGeometricEffect
import com.sytenix.mapping.symbology.coreElementForSymbol
import com.sytenix.mapping.symbology.coreElementForSymbolLayer
import com.sytenix.mapping.symbology.coreElementForSymbolStyle
import com.sytenix.mapping.symbology.coreElementForSymbolStyleSearchParameters
import com.sytenix.mapping.symbology.coreElementForSymbolStyleSearchResult
import com.sytenix.mapping.symbology.coreElementForUniqueValue
import com.sytenix.mapping.symbology.coreElementForVectorMarkerSymbolElement
import com.sytenix.mapping.view.coreElementForAnalysisOverlay
import com.sytenix.mapping.view.coreElementForGraphic
import com.sytenix.mapping.view.coreElementForGraphicsOverlay
import com.sytenix.mapping.view.coreElementForIdentifyGeometryEditorResult
import com.sytenix.mapping.view.coreElementForIdentifyGraphicsOverlayResult
import com.sytenix.mapping.view.coreElementForIdentifyLayerResult
import com.sytenix.mapping.view.coreElementForImageFrame
import com.sytenix.mapping.view.coreElementForImageOverlay
import com.sytenix.mapping.view.geometryeditor.coreElementForGeometryEditorElement
import com.sytenix.mapping.view.geometryeditor.coreElementForSnapRules
import com.sytenix.mapping.view.geometryeditor.coreElementForSnapSourceSettings
import com.sytenix.navigation.coreElementForTrackingStatus
import com.sytenix.portal.coreElementForPortal
import com.sytenix.raster.coreElementForGeoPackageRaster
import com.sytenix.realtime.coreElementForDynamicEntity
import com.sytenix.realtime.coreElementForDynamicEntityObservation
import com.sytenix.realtime.coreElementForDynamicEntityQueryResult
import com.sytenix.tasks.Job
import com.sytenix.tasks.coreElementForJob
import com.sytenix.tasks.coreElementForJobMessage
import com.sytenix.tasks.exportvectortiles.coreElementForExportVectorTilesParameters
import com.sytenix.tasks.exportvectortiles.coreElementForItemResourceCache
import com.sytenix.tasks.geocode.coreElementForGeocodeResult
import com.sytenix.tasks.geocode.coreElementForLocatorAttribute
import com.sytenix.tasks.geocode.coreElementForSuggestResult
import com.sytenix.tasks.geodatabase.coreElementForGenerateGeodatabaseParameters
import com.sytenix.tasks.geodatabase.coreElementForGenerateLayerOption
import com.sytenix.tasks.geodatabase.coreElementForGeodatabaseDeltaInfo
import com.sytenix.tasks.geodatabase.coreElementForSyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.coreElementForSyncLayerOption
import com.sytenix.tasks.geodatabase.coreElementForSyncLayerResult
import com.sytenix.tasks.geoprocessing.coreElementForGeoprocessingParameterInfo
import com.sytenix.tasks.geoprocessing.coreElementForGeoprocessingParameters
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingFeatureSet
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.coreElementForGeoprocessingParameter
import com.sytenix.tasks.networkanalysis.coreElementForAttributeParameterValue
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityParameters
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityResult
import com.sytenix.tasks.networkanalysis.coreElementForClosestFacilityRoute
import com.sytenix.tasks.networkanalysis.coreElementForCostAttribute
import com.sytenix.tasks.networkanalysis.coreElementForDirectionEvent
import com.sytenix.tasks.networkanalysis.coreElementForDirectionManeuver
import com.sytenix.tasks.networkanalysis.coreElementForDirectionMessage
import com.sytenix.tasks.networkanalysis.coreElementForFacility
import com.sytenix.tasks.networkanalysis.coreElementForIncident
import com.sytenix.tasks.networkanalysis.coreElementForPointBarrier
import com.sytenix.tasks.networkanalysis.coreElementForPolygonBarrier
import com.sytenix.tasks.networkanalysis.coreElementForPolylineBarrier
import com.sytenix.tasks.networkanalysis.coreElementForRestrictionAttribute
import com.sytenix.tasks.networkanalysis.coreElementForRoute
import com.sytenix.tasks.networkanalysis.coreElementForRouteParameters
import com.sytenix.tasks.networkanalysis.coreElementForRouteResult
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaFacility
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaParameters
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaResult
import com.sytenix.tasks.networkanalysis.coreElementForStop
import com.sytenix.tasks.networkanalysis.coreElementForTravelMode
import com.sytenix.tasks.offlinemaptask.coreElementForDownloadPreplannedOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.coreElementForGenerateOfflineMapParameterOverrides
import com.sytenix.tasks.offlinemaptask.coreElementForGenerateOfflineMapParameters
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineCapability
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapUpdatesInfo
import com.sytenix.tasks.offlinemaptask.coreElementForPreplannedMapArea
import com.sytenix.tasks.tilecache.coreElementForEstimateTileCacheSizeResult
import com.sytenix.tasks.tilecache.coreElementForExportTileCacheParameters
import com.sytenix.utilitynetworks.coreElementForUtilityAssetType
import com.sytenix.utilitynetworks.coreElementForUtilityAssociation
import com.sytenix.utilitynetworks.coreElementForUtilityAssociationsFilter
import com.sytenix.utilitynetworks.coreElementForUtilityCategory
import com.sytenix.utilitynetworks.coreElementForUtilityElement
import com.sytenix.utilitynetworks.coreElementForUtilityNetwork
import com.sytenix.utilitynetworks.coreElementForUtilityPropagator
import com.sytenix.utilitynetworks.coreElementForUtilityTraceFunction
import com.sytenix.utilitynetworks.coreElementForUtilityTraceFunctionBarrier
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import unnamed.ErrorReporter
import com.sytenix.data.coreElementForRelationshipConstraintViolation
import com.sytenix.mapping.layers.coreElementForMapServiceImageFormat
import com.sytenix.mapping.coreElementForBasemapStyleLanguageStrategy
import com.sytenix.mapping.layers.getCoreElementForTileImageFormat
import com.sytenix.utilitynetworks.coreElementForUtilityTraceResultType
import com.sytenix.internal.collections.ListImpl
import com.sytenix.internal.collections.getCoreElementForArray
import com.sytenix.internal.jni.CoreError

/**
 * Converts an element's value to the public representation. The returned value is one of:
 *   - Primitive types: Boolean, Byte, Short, Int, Long, Float, Double, String.
 *     Unsigned values are widened to the next larger signed type.
 *   - Java time classes: LocalDate, LocalTime, Instant, OffsetDateTime
 *   - An Android BitmapDrawable for images
 *   - A List for arrays and a dictionary for dictionaries
 *   - The public object created by the matching Factory
 * Unsupported object types are reported through [ErrorReporter.throwUnsupported].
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
    CoreElementType.AGGREGATEFIELD -> AggregateField.Factory.convertToPublic(
        valueAsAggregateField
    )
    CoreElementType.AGGREGATEGEOELEMENT -> AggregateGeoElement.Factory.convertToPublic(
        valueAsAggregateGeoElement
    )
    CoreElementType.AGGREGATIONFEATUREREDUCTION -> AggregationFeatureReduction.Factory.convertToPublic(
        valueAsAggregationFeatureReduction
    )
    CoreElementType.ANALYSIS -> Analysis.Factory.convertToPublic(valueAsAnalysis)
    CoreElementType.ANALYSISOVERLAY -> AnalysisOverlay.Factory.convertToPublic(valueAsAnalysisOverlay)
    CoreElementType.ANNOTATIONSUBLAYER -> AnnotationSublayer.Factory.convertToPublic(valueAsAnnotationSublayer)
    CoreElementType.ARCADEEVALUATIONRESULT -> ArcadeEvaluationResult.Factory.convertToPublic(
        valueAsArcadeEvaluationResult
    )
    // The Factory is chosen by the element's tag, never by the run-time class of the core object.
    // Narrower tags such as TOKEN_CREDENTIAL, IAP_CREDENTIAL and the OAuth credential tags have
    // their own branches. An element tagged with this broader tag always goes through
    // ArcGISCredential.Factory.
    CoreElementType.ARCGISCREDENTIAL -> ArcGISCredential.Factory.convertToPublic(valueAsArcGISCredential)
    CoreElementType.ARCGISFEATURETABLE -> ArcGISFeatureTable.Factory.convertToPublic(valueAsArcGISFeatureTable)
    CoreElementType.ARCGISSUBLAYER -> ArcGISSublayer.Factory.convertToPublic(valueAsArcGISSublayer)
    CoreElementType.ARCGISTOKENINFO -> ArcGISTokenInfo.Factory.convertToPublic(valueAsArcGISTokenInfo)
    CoreElementType.ATTACHMENT -> Attachment.Factory.convertToPublic(valueAsAttachment)
    CoreElementType.ATTRIBUTEPARAMETERVALUE -> AttributeParameterValue.Factory.convertToPublic(
        valueAsAttributeParameterValue
    )
    CoreElementType.BASEMAPSTYLEINFO -> BasemapStyleInfo.Factory.convertToPublic(valueAsBasemapStyleInfo)
    CoreElementType.BASEMAPSTYLELANGUAGEINFO -> BasemapStyleLanguageInfo.Factory.convertToPublic(
        valueAsBasemapStyleLanguageInfo
    )
    CoreElementType.BASEMAPSTYLELANGUAGESTRATEGY -> BasemapStyleLanguageStrategy.Factory.convertToPublic(
        valueAsBasemapStyleLanguageStrategy
    )
    CoreElementType.BEACONINFO -> BeaconInfo.Factory.convertToPublic(valueAsBeaconInfo)
    CoreElementType.BOOKMARK -> Bookmark.Factory.convertToPublic(valueAsBookmark)
    CoreElementType.CLASSBREAK -> ClassBreak.Factory.convertToPublic(valueAsClassBreak)
    CoreElementType.CLIENTRESPONSE -> ClientResponse.Factory.convertToPublic(valueAsClientResponse)
    CoreElementType.CLOSESTFACILITYPARAMETERS -> ClosestFacilityParameters.Factory.convertToPublic(valueAsClosestFacilityParameters)
    CoreElementType.CLOSESTFACILITYRESULT -> ClosestFacilityResult.Factory.convertToPublic(valueAsClosestFacilityResult)
    CoreElementType.CLOSESTFACILITYROUTE -> ClosestFacilityRoute.Factory.convertToPublic(valueAsClosestFacilityRoute)
    CoreElementType.CODEDVALUE -> CodedValue.Factory.convertToPublic(valueAsCodedValue)
    CoreElementType.CODEDVALUEDESCRIPTION -> CodedValueDescription.Factory.convertToPublic(
        valueAsCodedValueDescription
    )
    CoreElementType.COLOR -> Color.Factory.convertToPublic(valueAsColor)
    CoreElementType.CONTINGENCY -> Contingency.Factory.convertToPublic(valueAsContingency)
    CoreElementType.CONTINGENCYCONSTRAINTVIOLATION -> ContingencyConstraintViolation.Factory.convertToPublic(
        valueAsContingencyConstraintViolation
    )
    CoreElementType.CONTINGENTVALUE -> ContingentValue.Factory.convertToPublic(valueAsContingentValue)
    CoreElementType.COSTATTRIBUTE -> CostAttribute.Factory.convertToPublic(valueAsCostAttribute)
    // Date and time values are read from a property on the core value instead of going through a
    // Factory, so no public wrapper object is created. DATE_TIME gives the instant property, which
    // carries no offset. TIMESTAMP_OFFSET further down is the branch that keeps the offset.
    CoreElementType.DATEONLY -> valueAsDateOnly.localDate
    CoreElementType.DATETIME -> valueAsDateTime.instant
    CoreElementType.DATUMTRANSFORMATION -> DatumTransformation.Factory.convertToPublic(
        valueAsDatumTransformation
    )
    CoreElementType.DICTIONARYSYMBOLSTYLECONFIGURATION -> DictionarySymbolStyleConfiguration.Factory.convertToPublic(
        valueAsDictionarySymbolStyleConfiguration
    )
    CoreElementType.DIRECTIONEVENT -> DirectionEvent.Factory.convertToPublic(valueAsDirectionEvent)
    CoreElementType.DIRECTIONMANEUVER -> DirectionManeuver.Factory.convertToPublic(valueAsDirectionManeuver)
    CoreElementType.DIRECTIONMESSAGE -> DirectionMessage.Factory.convertToPublic(valueAsDirectionMessage)
    CoreElementType.DISPLAYFILTER -> DisplayFilter.Factory.convertToPublic(valueAsDisplayFilter)
    CoreElementType.DISTANCESYMBOLRANGE -> DistanceSymbolRange.Factory.convertToPublic(valueAsDistanceSymbolRange)
    CoreElementType.DOMAIN -> Domain.Factory.convertToPublic(valueAsDomain)
    CoreElementType.DOWNLOADPREPLANNEDOFFLINEMAPPARAMETERS -> DownloadPreplannedOfflineMapParameters.Factory.convertToPublic(
        valueAsDownloadPreplannedOfflineMapParameters
    )
    CoreElementType.DYNAMICENTITY -> DynamicEntity.Factory.convertToPublic(valueAsDynamicEntity)
    CoreElementType.DYNAMICENTITYOBSERVATION -> DynamicEntityObservation.Factory.convertToPublic(
        valueAsDynamicEntityObservation
    )
    CoreElementType.DYNAMICENTITYQUERYRESULT -> DynamicEntityQueryResult.Factory.convertToPublic(
        valueAsDynamicEntityQueryResult
    )
    CoreElementType.EDITRESULT -> EditResult.Factory.convertToPublic(valueAsEditResult)
    CoreElementType.ELEVATIONSOURCE -> ElevationSource.Factory.convertToPublic(valueAsElevationSource)
    // The accessor names keep the core spelling of acronyms, such as valueAsENCDataset,
    // valueAsKMLNode, valueAsWMSSublayer and valueAsIAPCredential. The public types use Enc, Kml,
    // Wms and Iap, so a new branch has to pair the two spellings by hand.
    CoreElementType.ENCDATASET -> EncDataset.Factory.convertToPublic(valueAsENCDataset)
    CoreElementType.ENCFEATURE -> EncFeature.Factory.convertToPublic(valueAsENCFeature)
    CoreElementType.ESTIMATETILECACHESIZERESULT -> EstimateTileCacheSizeResult.Factory.convertToPublic(
        valueAsEstimateTileCacheSizeResult
    )
    CoreElementType.EXPORTTILECACHEPARAMETERS -> ExportTileCacheParameters.Factory.convertToPublic(
        valueAsExportTileCacheParameters
    )
    CoreElementType.EXPORTVECTORTILESPARAMETERS -> ExportVectorTilesParameters.Factory.convertToPublic(
        valueAsExportVectorTilesParameters
    )
    CoreElementType.EXTENSIONLICENSE -> ExtensionLicense.Factory.convertToPublic(valueAsExtensionLicense)
    CoreElementType.FACILITY -> Facility.Factory.convertToPublic(valueAsFacility)
    // FEATURE and ARCGIS_FEATURE are separate tags with separate factories. Which public type the
    // caller gets depends only on the tag, so E must match the tag, not the kind of feature
    // expected.
    CoreElementType.FEATURE -> Feature.Factory.convertToPublic(valueAsFeature)
    CoreElementType.FEATURECOLLECTIONTABLE -> FeatureCollectionTable.Factory.convertToPublic(
        valueAsFeatureCollectionTable
    )
    CoreElementType.FEATUREEDITRESULT -> FeatureEditResult.Factory.convertToPublic(valueAsFeatureEditResult)
    CoreElementType.FEATUREQUERYRESULT -> FeatureQueryResult.Factory.convertToPublic(valueAsFeatureQueryResult)
    CoreElementType.FEATURESUBTYPE -> FeatureSubtype.Factory.convertToPublic(valueAsFeatureSubtype)
    // FEATURE_TABLE routes through the base FeatureTable.Factory. Tags such as
    // ARCGIS_FEATURE_TABLE, SERVICE_FEATURE_TABLE, GEODATABASE_FEATURE_TABLE and WFS_FEATURE_TABLE
    // each have their own branch and factory.
    CoreElementType.FEATURETABLE -> FeatureTable.Factory.convertToPublic(valueAsFeatureTable)
    CoreElementType.FEATURETEMPLATE -> FeatureTemplate.Factory.convertToPublic(valueAsFeatureTemplate)
    CoreElementType.FEATURETYPE -> FeatureType.Factory.convertToPublic(valueAsFeatureType)
    CoreElementType.FIELD -> Field.Factory.convertToPublic(valueAsField)
    CoreElementType.FIELDDESCRIPTION -> FieldDescription.Factory.convertToPublic(valueAsFieldDescription)
    CoreElementType.FIELDGROUP -> FieldGroup.Factory.convertToPublic(valueAsFieldGroup)
    CoreElementType.FLOORFACILITY -> FloorFacility.Factory.convertToPublic(valueAsFloorFacility)
    CoreElementType.FLOORLEVEL -> FloorLevel.Factory.convertToPublic(valueAsFloorLevel)
    CoreElementType.FLOORSITE -> FloorSite.Factory.convertToPublic(valueAsFloorSite)
    CoreElementType.GENERATEGEODATABASEPARAMETERS -> GenerateGeodatabaseParameters.Factory.convertToPublic(
        valueAsGenerateGeodatabaseParameters
    )
    CoreElementType.GENERATELAYEROPTION -> GenerateLayerOption.Factory.convertToPublic(
        valueAsGenerateLayerOption
    )
    CoreElementType.GENERATEOFFLINEMAPPARAMETEROVERRIDES -> GenerateOfflineMapParameterOverrides.Factory.convertToPublic(
        valueAsGenerateOfflineMapParameterOverrides
    )
    CoreElementType.GENERATEOFFLINEMAPPARAMETERS -> GenerateOfflineMapParameters.Factory.convertToPublic(
        valueAsGenerateOfflineMapParameters
    )
    CoreElementType.GEOCODERESULT -> GeocodeResult.Factory.convertToPublic(valueAsGeocodeResult)
    CoreElementType.GEODATABASE -> Geodatabase.Factory.convertToPublic(valueAsGeodatabase)
    CoreElementType.GEODATABASEDELTAINFO -> GeodatabaseDeltaInfo.Factory.convertToPublic(
        valueAsGeodatabaseDeltaInfo
    )
    CoreElementType.GEODATABASEFEATURETABLE -> GeodatabaseFeatureTable.Factory.convertToPublic(
        valueAsGeodatabaseFeatureTable
    )
    CoreElementType.GEOGRAPHICTRANSFORMATIONSTEP -> GeographicTransformationStep.Factory.convertToPublic(
        valueAsGeographicTransformationStep
    )
    CoreElementType.GEOMETRICEFFECT -> GeometricEffect.Factory.convertToPublic(valueAsGeometricEffect)
    CoreElementType.GEOMETRY -> Geometry.Factory.convertToPublic(valueAsGeometry)
    CoreElementType.GEOMETRYEDITORELEMENT -> GeometryEditorElement.Factory.convertToPublic(
        valueAsGeometryEditorElement
    )
    CoreElementType.GEOPACKAGEFEATURETABLE -> GeoPackageFeatureTable.Factory.convertToPublic(
        valueAsGeoPackageFeatureTable
    )
    CoreElementType.GEOPACKAGERASTER -> GeoPackageRaster.Factory.convertToPublic(valueAsGeoPackageRaster)
    CoreElementType.GEOPROCESSINGFEATURESET -> GeoprocessingFeatureSet.Factory.convertToPublic(
        valueAsGeoprocessingFeatureSet
    )
    CoreElementType.GEOPROCESSINGPARAMETER -> GeoprocessingParameter.Factory.convertToPublic(
        valueAsGeoprocessingParameter
    )
    CoreElementType.GEOPROCESSINGPARAMETERINFO -> GeoprocessingParameterInfo.Factory.convertToPublic(
        valueAsGeoprocessingParameterInfo
    )
    CoreElementType.GEOPROCESSINGPARAMETERS -> GeoprocessingParameters.Factory.convertToPublic(
        valueAsGeoprocessingParameters
    )
    CoreElementType.GEOTRIGGER -> Geotrigger.Factory.convertToPublic(valueAsGeotrigger)
    CoreElementType.GRAPHIC -> Graphic.Factory.convertToPublic(valueAsGraphic)
    CoreElementType.GRAPHICSOVERLAY -> GraphicsOverlay.Factory.convertToPublic(valueAsGraphicsOverlay)
    // The accessor is valueAsGUID while the public type is Guid, the same acronym mismatch as the
    // other branches.
    CoreElementType.GUID -> Guid.Factory.convertToPublic(valueAsGUID)
    CoreElementType.HORIZONTALVERTICALTRANSFORMATIONSTEP -> HorizontalVerticalTransformationStep.Factory.convertToPublic(
        valueAsHorizontalVerticalTransformationStep
    )
    CoreElementType.IAPCONFIGURATION -> IapConfiguration.Factory.convertToPublic(valueAsIAPConfiguration)
    CoreElementType.IAPCREDENTIAL -> IapCredential.Factory.convertToPublic(valueAsIAPCredential)
    CoreElementType.IAPTOKENINFO -> IapTokenInfo.Factory.convertToPublic(valueAsIAPTokenInfo)
    CoreElementType.IDENTIFYGEOMETRYEDITORRESULT -> IdentifyGeometryEditorResult.Factory.convertToPublic(
        valueAsIdentifyGeometryEditorResult
    )
    CoreElementType.IDENTIFYGRAPHICSOVERLAYRESULT -> IdentifyGraphicsOverlayResult.Factory.convertToPublic(
        valueAsIdentifyGraphicsOverlayResult
    )
    CoreElementType.IDENTIFYLAYERRESULT -> IdentifyLayerResult.Factory.convertToPublic(valueAsIdentifyLayerResult)
    CoreElementType.IDINFO -> IdInfo.Factory.convertToPublic(valueAsIdInfo)
    // Images are not wrapped by a Factory. The drawable read from the core image is returned
    // directly.
    CoreElementType.IMAGE -> valueAsImage.bitmapDrawable
    CoreElementType.IMAGEFRAME -> ImageFrame.Factory.convertToPublic(valueAsImageFrame)
    CoreElementType.IMAGEOVERLAY -> ImageOverlay.Factory.convertToPublic(valueAsImageOverlay)
    CoreElementType.INCIDENT -> Incident.Factory.convertToPublic(valueAsIncident)
    CoreElementType.ITEMRESOURCECACHE -> ItemResourceCache.Factory.convertToPublic(valueAsItemResourceCache)
    CoreElementType.JOBMESSAGE -> JobMessage.Factory.convertToPublic(valueAsJobMessage)
    CoreElementType.KMLGEOMETRY -> KmlGeometry.Factory.convertToPublic(valueAsKMLGeometry)
    CoreElementType.KMLNODE -> KmlNode.Factory.convertToPublic(valueAsKMLNode)
    CoreElementType.KMLSCHEMA -> KmlSchema.Factory.convertToPublic(valueAsKMLSchema)
    CoreElementType.KMLSCHEMADATA -> KmlSchemaData.Factory.convertToPublic(valueAsKMLSchemaData)
    CoreElementType.KMLSIMPLEFIELD -> KmlSimpleField.Factory.convertToPublic(valueAsKMLSimpleField)
    CoreElementType.KMLTRACK -> KmlTrack.Factory.convertToPublic(valueAsKMLTrack)
    CoreElementType.KMLTRACKELEMENT -> KmlTrackElement.Factory.convertToPublic(valueAsKMLTrackElement)
    CoreElementType.LABELDEFINITION -> LabelDefinition.Factory.convertToPublic(valueAsLabelDefinition)
    CoreElementType.LABELINGINFO -> LabelingInfo.Factory.convertToPublic(valueAsLabelingInfo)
    CoreElementType.LABELSTACKSEPARATOR -> LabelStackSeparator.Factory.convertToPublic(valueAsLabelStackSeparator)
    CoreElementType.LAYER -> Layer.Factory.convertToPublic(valueAsLayer)
    CoreElementType.LEGENDINFO -> LegendInfo.Factory.convertToPublic(valueAsLegendInfo)
    CoreElementType.LEVELOFDETAIL -> LevelOfDetail.Factory.convertToPublic(valueAsLevelOfDetail)
    CoreElementType.LICENSEINFO -> LicenseInfo.Factory.convertToPublic(valueAsLicenseInfo)
    CoreElementType.LOCALFEATUREEDIT -> LocalFeatureEdit.Factory.convertToPublic(valueAsLocalFeatureEdit)
    CoreElementType.LOCATION -> Location.Factory.convertToPublic(valueAsLocation)
    CoreElementType.LOCATORATTRIBUTE -> LocatorAttribute.Factory.convertToPublic(valueAsLocatorAttribute)
    // The tag and accessor say MAP, but the public type is ArcGISMap. SCENE and ArcGISScene below
    // follow the same pattern.
    CoreElementType.MAP -> ArcGISMap.Factory.convertToPublic(valueAsMap)
    CoreElementType.MAPSERVICEIMAGEFORMAT -> MapServiceImageFormat.Factory.convertToPublic(
        valueAsMapServiceImageFormat
    )
    CoreElementType.NMEASATELLITEINFO -> NmeaSatelliteInfo.Factory.convertToPublic(valueAsNMEASatelliteInfo)
    CoreElementType.OAUTHAPPLICATIONCREDENTIAL -> OAuthApplicationCredential.Factory.convertToPublic(
        valueAsOAuthApplicationCredential
    )
    CoreElementType.OAUTHAPPLICATIONTOKENINFO -> OAuthApplicationTokenInfo.Factory.convertToPublic(
        valueAsOAuthApplicationTokenInfo
    )
    CoreElementType.OAUTHUSERCREDENTIAL -> OAuthUserCredential.Factory.convertToPublic(valueAsOAuthUserCredential)
    CoreElementType.OAUTHUSERTOKENINFO -> OAuthUserTokenInfo.Factory.convertToPublic(valueAsOAuthUserTokenInfo)
    CoreElementType.OFFLINECAPABILITY -> OfflineCapability.Factory.convertToPublic(valueAsOfflineCapability)
    CoreElementType.OFFLINEMAPCAPABILITIES -> OfflineMapCapabilities.Factory.convertToPublic(
        valueAsOfflineMapCapabilities
    )
    CoreElementType.OFFLINEMAPPARAMETERSKEY -> OfflineMapParametersKey.Factory.convertToPublic(
        valueAsOfflineMapParametersKey
    )
    CoreElementType.OFFLINEMAPSYNCLAYERRESULT -> OfflineMapSyncLayerResult.Factory.convertToPublic(
        valueAsOfflineMapSyncLayerResult
    )
    CoreElementType.OFFLINEMAPSYNCPARAMETERS -> OfflineMapSyncParameters.Factory.convertToPublic(
        valueAsOfflineMapSyncParameters
    )
    CoreElementType.OFFLINEMAPUPDATESINFO -> OfflineMapUpdatesInfo.Factory.convertToPublic(
        valueAsOfflineMapUpdatesInfo
    )
    CoreElementType.OGCFEATURECOLLECTIONINFO -> OgcFeatureCollectionInfo.Factory.convertToPublic(
        valueAsOGCFeatureCollectionInfo
    )
    CoreElementType.OGCFEATURECOLLECTIONTABLE -> OgcFeatureCollectionTable.Factory.convertToPublic(
        valueAsOGCFeatureCollectionTable
    )
    CoreElementType.ORDERBY -> OrderBy.Factory.convertToPublic(valueAsOrderBy)
    CoreElementType.POINTBARRIER -> PointBarrier.Factory.convertToPublic(valueAsPointBarrier)
    CoreElementType.POLYGONBARRIER -> PolygonBarrier.Factory.convertToPublic(valueAsPolygonBarrier)
    CoreElementType.POLYLINEBARRIER -> PolylineBarrier.Factory.convertToPublic(valueAsPolylineBarrier)
    CoreElementType.POPUP -> Popup.Factory.convertToPublic(valueAsPopup)
    CoreElementType.POPUPATTACHMENT -> PopupAttachment.Factory.convertToPublic(valueAsPopupAttachment)
    CoreElementType.POPUPELEMENT -> PopupElement.Factory.convertToPublic(valueAsPopupElement)
    CoreElementType.POPUPEXPRESSION -> PopupExpression.Factory.convertToPublic(valueAsPopupExpression)
    CoreElementType.POPUPEXPRESSIONEVALUATION -> PopupExpressionEvaluation.Factory.convertToPublic(
        valueAsPopupExpressionEvaluation
    )
    CoreElementType.POPUPFIELD -> PopupField.Factory.convertToPublic(valueAsPopupField)
    CoreElementType.POPUPMEDIA -> PopupMedia.Factory.convertToPublic(valueAsPopupMedia)
    CoreElementType.POPUPRELATEDFEATURESSORTORDER -> PopupRelatedFeaturesSortOrder.Factory.convertToPublic(
        valueAsPopupRelatedFeaturesSortOrder
    )
    CoreElementType.PORTAL -> Portal.Factory.convertToPublic(valueAsPortal)
    CoreElementType.PORTALITEM -> PortalItem.Factory.convertToPublic(valueAsPortalItem)
    CoreElementType.PREPLANNEDMAPAREA -> PreplannedMapArea.Factory.convertToPublic(valueAsPreplannedMapArea)
    CoreElementType.QUERYPARAMETERS -> QueryParameters.Factory.convertToPublic(valueAsQueryParameters)
    CoreElementType.RASTERCELL -> RasterCell.Factory.convertToPublic(valueAsRasterCell)
    CoreElementType.RELATEDFEATUREQUERYRESULT -> RelatedFeatureQueryResult.Factory.convertToPublic(
        valueAsRelatedFeatureQueryResult
    )
    CoreElementType.RELATIONSHIPCONSTRAINTVIOLATION -> RelationshipConstraintViolation.Factory.convertToPublic(
        valueAsRelationshipConstraintViolation
    )
    CoreElementType.RELATIONSHIPINFO -> RelationshipInfo.Factory.convertToPublic(valueAsRelationshipInfo)
    CoreElementType.RENDERINGRULEINFO -> RenderingRuleInfo.Factory.convertToPublic(valueAsRenderingRuleInfo)
    CoreElementType.REQUESTATTACHMENT -> RequestAttachment.Factory.convertToPublic(valueAsRequestAttachment)
    CoreElementType.RESTRICTIONATTRIBUTE -> RestrictionAttribute.Factory.convertToPublic(valueAsRestrictionAttribute)
    CoreElementType.ROUTE -> Route.Factory.convertToPublic(valueAsRoute)
    CoreElementType.ROUTEPARAMETERS -> RouteParameters.Factory.convertToPublic(valueAsRouteParameters)
    CoreElementType.ROUTERESULT -> RouteResult.Factory.convertToPublic(valueAsRouteResult)
    CoreElementType.SCALERANGEDISPLAYFILTER -> ScaleRangeDisplayFilter.Factory.convertToPublic(
        valueAsScaleRangeDisplayFilter
    )
    CoreElementType.SCENE -> ArcGISScene.Factory.convertToPublic(valueAsScene)
    CoreElementType.SERVICEAREAFACILITY -> ServiceAreaFacility.Factory.convertToPublic(valueAsServiceAreaFacility)
    CoreElementType.SERVICEAREAPARAMETERS -> ServiceAreaParameters.Factory.convertToPublic(
        valueAsServiceAreaParameters
    )
    CoreElementType.SERVICEAREAPOLYGON -> ServiceAreaPolygon.Factory.convertToPublic(valueAsServiceAreaPolygon)
    CoreElementType.SERVICEAREAPOLYLINE -> ServiceAreaPolyline.Factory.convertToPublic(valueAsServiceAreaPolyline)
    CoreElementType.SERVICEAREARESULT -> ServiceAreaResult.Factory.convertToPublic(valueAsServiceAreaResult)
    CoreElementType.SERVICEFEATURETABLE -> ServiceFeatureTable.Factory.convertToPublic(valueAsServiceFeatureTable)
    CoreElementType.SNAPRULES -> SnapRules.Factory.convertToPublic(valueAsSnapRules)
    CoreElementType.SNAPSOURCESETTINGS -> SnapSourceSettings.Factory.convertToPublic(valueAsSnapSourceSettings)
    CoreElementType.SPATIALREFERENCE -> SpatialReference.Factory.convertToPublic(valueAsSpatialReference)
    CoreElementType.STATISTICDEFINITION -> StatisticDefinition.Factory.convertToPublic(
        valueAsStatisticDefinition
    )
    CoreElementType.STATISTICRECORD -> StatisticRecord.Factory.convertToPublic(valueAsStatisticRecord)
    CoreElementType.STATISTICSQUERYPARAMETERS -> StatisticsQueryParameters.Factory.convertToPublic(
        valueAsStatisticsQueryParameters
    )
    CoreElementType.STATISTICSQUERYRESULT -> StatisticsQueryResult.Factory.convertToPublic(
        valueAsStatisticsQueryResult
    )
    CoreElementType.STOP -> Stop.Factory.convertToPublic(valueAsStop)
    // Strings are returned as read, with no copying or conversion in this function.
    CoreElementType.STRING -> valueAsString
    CoreElementType.SUBTYPESUBLAYER -> SubtypeSublayer.Factory.convertToPublic(valueAsSubtypeSublayer)
    CoreElementType.SUBTYPESUBTABLE -> SubtypeSubtable.Factory.convertToPublic(valueAsSubtypeSubtable)
    CoreElementType.SUGGESTRESULT -> SuggestResult.Factory.convertToPublic(valueAsSuggestResult)
    CoreElementType.SYMBOL -> Symbol.Factory.convertToPublic(valueAsSymbol)
    CoreElementType.SYMBOLLAYER -> SymbolLayer.Factory.convertToPublic(valueAsSymbolLayer)
    CoreElementType.SYMBOLSTYLE -> SymbolStyle.Factory.convertToPublic(valueAsSymbolStyle)
    CoreElementType.SYMBOLSTYLESEARCHPARAMETERS -> SymbolStyleSearchParameters.Factory.convertToPublic(
        valueAsSymbolStyleSearchParameters
    )
    CoreElementType.SYMBOLSTYLESEARCHRESULT -> SymbolStyleSearchResult.Factory.convertToPublic(
        valueAsSymbolStyleSearchResult
    )
    CoreElementType.SYNCGEODATABASEPARAMETERS -> SyncGeodatabaseParameters.Factory.convertToPublic(
        valueAsSyncGeodatabaseParameters
    )
    CoreElementType.SYNCLAYEROPTION -> SyncLayerOption.Factory.convertToPublic(valueAsSyncLayerOption)
    CoreElementType.SYNCLAYERRESULT -> SyncLayerResult.Factory.convertToPublic(valueAsSyncLayerResult)
    CoreElementType.TILECACHE -> TileCache.Factory.convertToPublic(valueAsTileCache)
    CoreElementType.TILEIMAGEFORMAT -> TileImageFormat.Factory.convertToPublic(valueAsTileImageFormat)
    CoreElementType.TIMEONLY -> valueAsTimeOnly.localTime
    // Unlike DATE_TIME, this keeps the offset, so the same moment can come back as an
    // OffsetDateTime or an Instant depending only on the element's tag.
    CoreElementType.TIMESTAMPOFFSET -> valueAsTimestampOffset.offsetDateTime
    CoreElementType.TOKENCREDENTIAL -> TokenCredential.Factory.convertToPublic(valueAsTokenCredential)
    CoreElementType.TOKENINFO -> TokenInfo.Factory.convertToPublic(valueAsTokenInfo)
    CoreElementType.TRACKINGSTATUS -> TrackingStatus.Factory.convertToPublic(valueAsTrackingStatus)
    CoreElementType.TRANSPORTATIONNETWORKDATASET -> TransportationNetworkDataset.Factory.convertToPublic(
        valueAsTransportationNetworkDataset
    )
    CoreElementType.TRAVELMODE -> TravelMode.Factory.convertToPublic(valueAsTravelMode)
    CoreElementType.UNIQUEVALUE -> UniqueValue.Factory.convertToPublic(valueAsUniqueValue)
    CoreElementType.UTILITYASSETTYPE -> UtilityAssetType.Factory.convertToPublic(valueAsUtilityAssetType)
    CoreElementType.UTILITYASSOCIATION -> UtilityAssociation.Factory.convertToPublic(valueAsUtilityAssociation)
    CoreElementType.UTILITYASSOCIATIONSFILTER -> UtilityAssociationsFilter.Factory.convertToPublic(
        valueAsUtilityAssociationsFilter
    )
    CoreElementType.UTILITYCATEGORY -> UtilityCategory.Factory.convertToPublic(valueAsUtilityCategory)
    CoreElementType.UTILITYELEMENT -> UtilityElement.Factory.convertToPublic(valueAsUtilityElement)
    CoreElementType.UTILITYNETWORK -> UtilityNetwork.Factory.convertToPublic(valueAsUtilityNetwork)
    CoreElementType.UTILITYPROPAGATOR -> UtilityPropagator.Factory.convertToPublic(valueAsUtilityPropagator)
    CoreElementType.UTILITYTRACEFUNCTION -> UtilityTraceFunction.Factory.convertToPublic(
        valueAsUtilityTraceFunction
    )
    CoreElementType.UTILITYTRACEFUNCTIONBARRIER -> UtilityTraceFunctionBarrier.Factory.convertToPublic(
        valueAsUtilityTraceFunctionBarrier
    )
    CoreElementType.UTILITYTRACERESULTTYPE -> UtilityTraceResultType.Factory.convertToPublic(
        valueAsUtilityTraceResultType
    )
    CoreElementType.VECTORMARKERSYMBOLELEMENT -> VectorMarkerSymbolElement.Factory.convertToPublic(
        valueAsVectorMarkerSymbolElement
    )
    CoreElementType.VECTORTILECACHE -> VectorTileCache.Factory.convertToPublic(valueAsVectorTileCache)
    CoreElementType.WFSFEATURETABLE -> WfsFeatureTable.Factory.convertToPublic(valueAsWFSFeatureTable)
    CoreElementType.WFSLAYERINFO -> WfsLayerInfo.Factory.convertToPublic(valueAsWFSLayerInfo)
    CoreElementType.WIFIREADING -> WifiReading.Factory.convertToPublic(valueAsWifiReading)
    CoreElementType.WMSFEATURE -> WmsFeature.Factory.convertToPublic(valueAsWMSFeature)
    CoreElementType.WMSLAYERINFO -> WmsLayerInfo.Factory.convertToPublic(valueAsWMSLayerInfo)
    CoreElementType.WMSSUBLAYER -> WmsSublayer.Factory.convertToPublic(valueAsWMSSublayer)
    CoreElementType.WMTSLAYERINFO -> WmtsLayerInfo.Factory.convertToPublic(valueAsWMTSLayerInfo)
    CoreElementType.WMTSTILEMATRIX -> WmtsTileMatrix.Factory.convertToPublic(valueAsWMTSTileMatrix)
    CoreElementType.WMTSTILEMATRIXSET -> WmtsTileMatrixSet.Factory.convertToPublic(valueAsWMTSTileMatrixSet)
    CoreElementType.WORLDVIEW -> Worldview.Factory.convertToPublic(valueAsWorldview)
    // Arrays and dictionaries are handed to other convertToPublic extensions on the collection
    // values rather than to a Factory. The type argument fixes only the static result type,
    // List<*> here, and says nothing about the element types inside.
    CoreElementType.ARRAY -> valueAsArray.convertToPublic<Any?>()
    // No other Error is imported, so this is kotlin.Error, which is java.lang.Error. The converted
    // error is returned as an ordinary value, not thrown, so callers must check for it like any
    // other result.
    CoreElementType.ERROR -> valueAsError.convertToPublic()
    // Jobs go through the Factory on JobImpl rather than on a public interface type, unlike the
    // other object tags.
    CoreElementType.JOB -> JobImpl.Factory.convertToPublic(valueAsJob)
    CoreElementType.ARCGISFEATURE -> ArcGISFeature.Factory.convertToPublic(valueAsArcGISFeature)
    CoreElementType.CHARTIMAGE -> ChartImage.Factory.convertToPublic(valueAsChartImage)
    CoreElementType.FEATURETABLEEDITRESULT -> FeatureTableEditResult.Factory.convertToPublic(
        valueAsFeatureTableEditResult
    )
    CoreElementType.FORMATTACHMENT -> FormAttachment.Factory.convertToPublic(valueAsFormAttachment)
    CoreElementType.FORMELEMENT -> FormElement.Factory.convertToPublic(valueAsFormElement)
    CoreElementType.FORMEXPRESSIONEVALUATIONERROR -> FormExpressionEvaluationError.Factory.convertToPublic(
        valueAsFormExpressionEvaluationError
    )
    // INT8 sits among later entries rather than beside the other integers. Branch order has no
    // effect here, because each enum constant can match only its own branch.
    CoreElementType.INT8 -> valueAsInt8
    CoreElementType.LICENSESTATUS -> LicenseStatus.Factory.convertToPublic(valueAsLicenseStatus)
    CoreElementType.LOCALFEATUREEDITSRESULT -> LocalFeatureEditsResult.Factory.convertToPublic(
        valueAsLocalFeatureEditsResult
    )
    CoreElementType.SERVICEVERSIONINFO -> ServiceVersionInfo.Factory.convertToPublic(valueAsServiceVersionInfo)
    // The unsigned branches do no widening or conversion themselves. The caller receives exactly
    // the type that valueAsUInt16, valueAsUInt32, valueAsUInt64 or valueAsUInt8 returns. E must
    // match that type, not the type used for the signed tag of the same width.
    CoreElementType.UINT16 -> valueAsUInt16
    CoreElementType.UINT32 -> valueAsUInt32
    CoreElementType.UINT64 -> valueAsUInt64
    CoreElementType.UINT8 -> valueAsUInt8
    CoreElementType.UTILITYASSETGROUP -> UtilityAssetGroup.Factory.convertToPublic(valueAsUtilityAssetGroup)
    CoreElementType.UTILITYASSOCIATIONGROUPRESULT -> UtilityAssociationGroupResult.Factory.convertToPublic(
        valueAsUtilityAssociationGroupResult
    )
    CoreElementType.UTILITYASSOCIATIONRESULT -> UtilityAssociationResult.Factory.convertToPublic(
        valueAsUtilityAssociationResult
    )
    CoreElementType.UTILITYASSOCIATIONSFILTERRESULT -> UtilityAssociationsFilterResult.Factory.convertToPublic(
        valueAsUtilityAssociationsFilterResult
    )
    CoreElementType.UTILITYDOMAINNETWORK -> UtilityDomainNetwork.Factory.convertToPublic(
        valueAsUtilityDomainNetwork
    )
    CoreElementType.UTILITYFUNCTIONTRACERESULT -> UtilityFunctionTraceResult.Factory.convertToPublic(
        valueAsUtilityFunctionTraceResult
    )
    CoreElementType.UTILITYGEOMETRYTRACERESULT -> UtilityGeometryTraceResult.Factory.convertToPublic(
        valueAsUtilityGeometryTraceResult
    )
    CoreElementType.UTILITYNAMEDTRACECONFIGURATION -> UtilityNamedTraceConfiguration.Factory.convertToPublic(
        valueAsUtilityNamedTraceConfiguration
    )
    CoreElementType.UTILITYNETWORKATTRIBUTE -> UtilityNetworkAttribute.Factory.convertToPublic(
        valueAsUtilityNetworkAttribute
    )
    CoreElementType.UTILITYNETWORKSOURCE -> UtilityNetworkSource.Factory.convertToPublic(
        valueAsUtilityNetworkSource
    )
    CoreElementType.UTILITYNETWORKSTATE -> UtilityNetworkState.Factory.convertToPublic(
        valueAsUtilityNetworkState
    )
    CoreElementType.UTILITYRULE -> UtilityRule.Factory.convertToPublic(valueAsUtilityRule)
    CoreElementType.UTILITYTERMINAL -> UtilityTerminal.Factory.convertToPublic(valueAsUtilityTerminal)
    CoreElementType.UTILITYTERMINALCONFIGURATION -> UtilityTerminalConfiguration.Factory.convertToPublic(
        valueAsUtilityTerminalConfiguration
    )
    CoreElementType.UTILITYTERMINALCONFIGURATIONPATH -> UtilityTerminalConfigurationPath.Factory.convertToPublic(
        valueAsUtilityTerminalConfigurationPath
    )
    CoreElementType.UTILITYTERMINALPATH -> UtilityTerminalPath.Factory.convertToPublic(valueAsUtilityTerminalPath)
    CoreElementType.UTILITYTIER -> UtilityTier.Factory.convertToPublic(valueAsUtilityTier)
    CoreElementType.UTILITYTIERGROUP -> UtilityTierGroup.Factory.convertToPublic(valueAsUtilityTierGroup)
    CoreElementType.UTILITYTRACEFUNCTIONOUTPUT -> UtilityTraceFunctionOutput.Factory.convertToPublic(
        valueAsUtilityTraceFunctionOutput
    )
    CoreElementType.UTILITYTRACERESULT -> UtilityTraceResult.Factory.convertToPublic(valueAsUtilityTraceResult)
    // Keys and values are both typed Any?, so nothing here constrains them. A caller that needs
    // specific key or value types has to cast the entries itself, and with erasure a wrong cast
    // only fails when an entry is used.
    CoreElementType.DICTIONARY -> valueAsDictionary.convertToPublic<Any?, Any?>()
    // UNKNOWN is an expected tag and quietly yields null with no report, unlike the else branch
    // below.
    CoreElementType.UNKNOWN -> null
    else -> {
        // Any objectType without its own branch lands here, so a tag missing from this when is
        // reported at run time rather than failing to build.
        ErrorReporter.throwUnsupported("conversion to $objectType from CoreElement is not supported")
    }
}.let { it as E? }

/**
 * Converts a supported value to a [CoreElement]. A null value becomes an empty [CoreElement];
 * more specific types are checked before their supertypes.
 */
val Any?.coreElement: CoreElement
    get() = when (this) {
        // In every branch `this` is smart-cast to the type just tested, so the identical-looking
        // `coreElement` call binds to a different overload for Boolean, Float, Double, Short,
        // Int, Long, Iterable and Map. The `coreElementForX` properties are likewise resolved
        // against the cast type. Merging two branches, as in `is Int, is Long ->`, drops the smart
        // cast, so the call would bind to a different overload or fail to compile.
        null -> CoreElement()
        is Boolean -> coreElement
        is Float -> coreElement
        is Double -> coreElement
        is Short -> coreElement
        is Int -> coreElement
        is Long -> coreElement
        is Iterable<*> -> coreElement
        is Map<*, *> -> coreElement
        is AggregateField -> coreElementForAggregateField
        is AggregateGeoElement -> coreElementForAggregateGeoElement
        is Analysis -> coreElementForAnalysis
        is AnalysisOverlay -> coreElementForAnalysisOverlay
        is AnnotationSublayer -> coreElementForAnnotationSublayer
        is IapCredential -> coreElementForIapCredential
        is OAuthApplicationCredential -> coreElementForOAuthApplicationCredential
        is OAuthUserCredential -> coreElementForOAuthUserCredential
        is TokenCredential -> coreElementForTokenCredential
        is ArcGISCredential -> coreElementForArcGISCredential
        is SubtypeSublayer -> coreElementForSubtypeSublayer
        is ArcGISSublayer -> coreElementForArcGISSublayer
        is ArcGISTokenInfo -> coreElementForArcGISTokenInfo
        is ArcadeEvaluationResult -> coreElementForArcadeEvaluationResult
        is Attachment -> coreElementForAttachment
        is AttributeParameterValue -> coreElementForAttributeParameterValue
        is BasemapStyleInfo -> coreElementForBasemapStyleInfo
        is BasemapStyleLanguageInfo -> coreElementForBasemapStyleLanguageInfo
        is BeaconInfo -> coreElementForBeaconInfo
        is BitmapDrawable -> coreElementForBitmapDrawable
        is Bookmark -> coreElementForBookmark
        is ClassBreak -> coreElementForClassBreak
        is ClientResponse -> coreElementForClientResponse
        is ClosestFacilityParameters -> coreElementForClosestFacilityParameters
        is ClosestFacilityResult -> coreElementForClosestFacilityResult
        is ClosestFacilityRoute -> coreElementForClosestFacilityRoute
        is CodedValue -> coreElementForCodedValue
        is CodedValueDescription -> coreElementForCodedValueDescription
        is Color -> coreElementForColor
        is Contingency -> coreElementForContingency
        is ContingencyConstraintViolation -> coreElementForContingencyConstraintViolation
        is ContingentValue -> coreElementForContingentValue
        is CostAttribute -> coreElementForCostAttribute
        is DatumTransformation -> coreElementForDatumTransformation
        is DictionarySymbolStyleConfiguration -> coreElementForDictionarySymbolStyleConfiguration
        is DirectionEvent -> coreElementForDirectionEvent
        is DirectionManeuver -> coreElementForDirectionManeuver
        is DirectionMessage -> coreElementForDirectionMessage
        is ScaleRangeDisplayFilter -> coreElementForScaleRangeDisplayFilter
        is DisplayFilter -> coreElementForDisplayFilter
        is DistanceSymbolRange -> coreElementForDistanceSymbolRange
        is Domain -> getCoreElementForDomain()
        is DownloadPreplannedOfflineMapParameters -> coreElementForDownloadPreplannedOfflineMapParameters
        is DynamicEntity -> coreElementForDynamicEntity
        is DynamicEntityObservation -> coreElementForDynamicEntityObservation
        is DynamicEntityQueryResult -> coreElementForDynamicEntityQueryResult
        is FeatureEditResult -> coreElementForFeatureEditResult
        is EditResult -> coreElementForEditResult
        is ElevationSource -> coreElementForElevationSource
        is EncDataset -> coreElementForEncDataset
        is EncFeature -> coreElementForEncFeature
        is EstimateTileCacheSizeResult -> coreElementForEstimateTileCacheSizeResult
        is ExportTileCacheParameters -> coreElementForExportTileCacheParameters
        is ExportVectorTilesParameters -> coreElementForExportVectorTilesParameters
        is ExtensionLicense -> coreElementForExtensionLicense
        is Facility -> coreElementForFacility
        is Feature -> coreElementForFeature
        is FeatureQueryResult -> coreElementForFeatureQueryResult
        is AggregationFeatureReduction -> coreElementForAggregationFeatureReduction
        is FeatureSubtype -> coreElementForFeatureSubtype
        is GeodatabaseFeatureTable -> coreElementForGeodatabaseFeatureTable
        is ServiceFeatureTable -> coreElementForServiceFeatureTable
        is ArcGISFeatureTable -> coreElementForArcGISFeatureTable
        is FeatureCollectionTable -> coreElementForFeatureCollectionTable
        is GeoPackageFeatureTable -> coreElementForGeoPackageFeatureTable
        is OgcFeatureCollectionTable -> coreElementForOgcFeatureCollectionTable
        is WfsFeatureTable -> coreElementForWfsFeatureTable
        is FeatureTable -> coreElementForFeatureTable
        is FeatureTemplate -> coreElementForFeatureTemplate
        is FeatureType -> coreElementForFeatureType
        is Field -> coreElementForField
        is FieldDescription -> coreElementForFieldDescription
        is FieldGroup -> coreElementForFieldGroup
        is FloorFacility -> coreElementForFloorFacility
        is FloorLevel -> coreElementForFloorLevel
        is FloorSite -> coreElementForFloorSite
        is GenerateGeodatabaseParameters -> coreElementForGenerateGeodatabaseParameters
        is GenerateLayerOption -> coreElementForGenerateLayerOption
        is GenerateOfflineMapParameterOverrides -> coreElementForGenerateOfflineMapParameterOverrides
        is GenerateOfflineMapParameters -> coreElementForGenerateOfflineMapParameters
        is ArcGISMap -> coreElementForArcGISMap
        is ArcGISScene -> coreElementForArcGISScene
        is GeocodeResult -> coreElementForGeocodeResult
        is Geodatabase -> coreElementForGeodatabase
        is GeodatabaseDeltaInfo -> coreElementForGeodatabaseDeltaInfo
        is GeographicTransformationStep -> coreElementForGeographicTransformationStep
        is GeometricEffect -> coreElementForGeometricEffect
        is Geometry -> coreElementForGeometry
        is GeometryEditorElement -> coreElementForGeometryEditorElement
        is GeoprocessingFeatureSet -> coreElementForGeoprocessingFeatureSet
        is GeoprocessingParameter -> coreElementForGeoprocessingParameter
        is GeoprocessingParameterInfo -> coreElementForGeoprocessingParameterInfo
        is GeoprocessingParameters -> coreElementForGeoprocessingParameters
        is Geotrigger -> coreElementForGeotrigger
        is Graphic -> coreElementForGraphic
        is GraphicsOverlay -> coreElementForGraphicsOverlay
        is Guid -> coreElementForGuid
        is HorizontalVerticalTransformationStep -> coreElementForHorizontalVerticalTransformationStep
        is IapConfiguration -> coreElementForIapConfiguration
        is IapTokenInfo -> coreElementForIapTokenInfo
        is IdInfo -> coreElementForIdInfo
        is IdentifyGeometryEditorResult -> coreElementForIdentifyGeometryEditorResult
        is IdentifyGraphicsOverlayResult -> coreElementForIdentifyGraphicsOverlayResult
        is IdentifyLayerResult -> coreElementForIdentifyLayerResult
        is ImageFrame -> coreElementForImageFrame
        is ImageOverlay -> coreElementForImageOverlay
        is Incident -> coreElementForIncident
        is Instant -> coreElementForInstant
        is PortalItem -> coreElementForPortalItem
        is ItemResourceCache -> coreElementForItemResourceCache
        is JobMessage -> coreElementForJobMessage
        is KmlTrack -> coreElementForKmlTrack
        is KmlGeometry -> coreElementForKmlGeometry
        is KmlNode -> coreElementForKmlNode
        is KmlSchema -> coreElementForKmlSchema
        is KmlSchemaData -> coreElementForKmlSchemaData
        is KmlSimpleField -> coreElementForKmlSimpleField
        is KmlTrackElement -> coreElementForKmlTrackElement
        is LabelDefinition -> coreElementForLabelDefinition
        is LabelStackSeparator -> coreElementForLabelStackSeparator
        is LabelingInfo -> coreElementForLabelingInfo
        is Layer -> coreElementForLayer
        is LegendInfo -> coreElementForLegendInfo
        is LevelOfDetail -> coreElementForLevelOfDetail
        is LicenseInfo -> coreElementForLicenseInfo
        is LocalDate -> coreElementForLocalDate
        is LocalFeatureEdit -> coreElementForLocalFeatureEdit
        is LocalTime -> coreElementForLocalTime
        is Location -> coreElementForLocation
        is LocatorAttribute -> coreElementForLocatorAttribute
        is NmeaSatelliteInfo -> coreElementForNmeaSatelliteInfo
        is OAuthApplicationTokenInfo -> coreElementForOAuthApplicationTokenInfo
        is OAuthUserTokenInfo -> coreElementForOAuthUserTokenInfo
        is OfflineCapability -> coreElementForOfflineCapability
        is OfflineMapCapabilities -> coreElementForOfflineMapCapabilities
        is OfflineMapParametersKey -> coreElementForOfflineMapParametersKey
        is OfflineMapSyncLayerResult -> coreElementForOfflineMapSyncLayerResult
        is OfflineMapSyncParameters -> coreElementForOfflineMapSyncParameters
        is OfflineMapUpdatesInfo -> coreElementForOfflineMapUpdatesInfo
        is OffsetDateTime -> coreElementForOffsetDateTime
        is OgcFeatureCollectionInfo -> coreElementForOgcFeatureCollectionInfo
        is OrderBy -> coreElementForOrderBy
        is PointBarrier -> coreElementForPointBarrier
        is PolygonBarrier -> coreElementForPolygonBarrier
        is PolylineBarrier -> coreElementForPolylineBarrier
        is Popup -> coreElementForPopup
        is PopupAttachment -> coreElementForPopupAttachment
        is PopupElement -> getCoreElementForPopupElement()
        is PopupExpression -> coreElementForPopupExpression
        is PopupExpressionEvaluation -> coreElementForPopupExpressionEvaluation
        is PopupField -> coreElementForPopupField
        is PopupMedia -> coreElementForPopupMedia
        is PopupRelatedFeaturesSortOrder -> coreElementForPopupRelatedFeaturesSortOrder
        is Portal -> coreElementForPortal
        is PreplannedMapArea -> coreElementForPreplannedMapArea
        is QueryParameters -> coreElementForQueryParameters
        is GeoPackageRaster -> coreElementForGeoPackageRaster
        is RasterCell -> coreElementForRasterCell
        is RelatedFeatureQueryResult -> coreElementForRelatedFeatureQueryResult
        is RelationshipInfo -> coreElementForRelationshipInfo
        is RenderingRuleInfo -> coreElementForRenderingRuleInfo
        is RequestAttachment -> coreElementForRequestAttachment
        is RestrictionAttribute -> coreElementForRestrictionAttribute
        is Route -> coreElementForRoute
        is RouteParameters -> coreElementForRouteParameters
        is RouteResult -> coreElementForRouteResult
        is ServiceAreaFacility -> coreElementForServiceAreaFacility
        is ServiceAreaParameters -> coreElementForServiceAreaParameters
        is ServiceAreaPolygon -> coreElementForServiceAreaPolygon
        is ServiceAreaPolyline -> coreElementForServiceAreaPolyline
        is ServiceAreaResult -> coreElementForServiceAreaResult
        is ServiceGeodatabase -> coreElementForServiceGeodatabase
        is SnapRules -> coreElementForSnapRules
        is SnapSourceSettings -> coreElementForSnapSourceSettings
        is SpatialReference -> coreElementForSpatialReference
        is StatisticDefinition -> coreElementForStatisticDefinition
        is StatisticRecord -> coreElementForStatisticRecord
        is StatisticsQueryParameters -> coreElementForStatisticsQueryParameters
        is StatisticsQueryResult -> coreElementForStatisticsQueryResult
        is Stop -> coreElementForStop
        is String -> coreElementForString
        is SubtypeSubtable -> coreElementForSubtypeSubtable
        is SuggestResult -> coreElementForSuggestResult
        is Symbol -> coreElementForSymbol
        is SymbolLayer -> coreElementForSymbolLayer
        is SymbolStyle -> coreElementForSymbolStyle
        is SymbolStyleSearchParameters -> coreElementForSymbolStyleSearchParameters
        is SymbolStyleSearchResult -> coreElementForSymbolStyleSearchResult
        is SyncGeodatabaseParameters -> coreElementForSyncGeodatabaseParameters
        is SyncLayerOption -> coreElementForSyncLayerOption
        is SyncLayerResult -> coreElementForSyncLayerResult
        is TileCache -> getCoreElementForTileCache()
        is TokenInfo -> getCoreElementForTokenInfo()
        is TrackingStatus -> coreElementForTrackingStatus
        is TransportationNetworkDataset -> coreElementForTransportationNetworkDataset
        is TravelMode -> coreElementForTravelMode
        is UniqueValue -> coreElementForUniqueValue
        is UtilityAssetType -> coreElementForUtilityAssetType
        is UtilityAssociation -> coreElementForUtilityAssociation
        is UtilityAssociationsFilter -> coreElementForUtilityAssociationsFilter
        is UtilityCategory -> coreElementForUtilityCategory
        is UtilityElement -> coreElementForUtilityElement
        is UtilityNetwork -> coreElementForUtilityNetwork
        is UtilityPropagator -> coreElementForUtilityPropagator
        is UtilityTraceFunction -> coreElementForUtilityTraceFunction
        is UtilityTraceFunctionBarrier -> coreElementForUtilityTraceFunctionBarrier
        is VectorMarkerSymbolElement -> coreElementForVectorMarkerSymbolElement
        is VectorTileCache -> coreElementForVectorTileCache
        is WfsLayerInfo -> coreElementForWfsLayerInfo
        is WifiReading -> coreElementForWifiReading
        is WmsFeature -> coreElementForWmsFeature
        is WmsLayerInfo -> coreElementForWmsLayerInfo
        is WmsSublayer -> coreElementForWmsSublayer
        is WmtsLayerInfo -> coreElementForWmtsLayerInfo
        is WmtsTileMatrix -> coreElementForWmtsTileMatrix
        is WmtsTileMatrixSet -> coreElementForWmtsTileMatrixSet
        is Worldview -> coreElementForWorldview
        is Job<*> -> (this as JobImpl<*>).coreElementForJob
        else -> ErrorReporter.fail("Cannot convert to core element")
    }

/**
 * Returns the function that converts a public value to a [CoreElement] for a collection whose
 * elements are of this type; the value's own type picks the conversion (see [coreElement]).
 */
internal fun CoreElementType.toElementLambda(): (Any?) -> CoreElement = { value -> value.coreElement }

// Wrappers that map between public objects and their core element forms.
fun toPublicItem(element: CoreElement): Any = element.convertToPublic<Any>()!!

/**
 * The parameter is Any, so nothing is type-checked at compile time; a wrong public object still
 * compiles, and the result depends entirely on convertToElement76.
 */
fun toElementItem(o: Any): CoreElement = o.coreElement

/**
 * Parameters are non-null Any, so Kotlin callers cannot pass null here; any other failure comes
 * from the delegated converter, since these wrappers add no logic.
 */
fun toElementEntry(o: Any): CoreElement = o.coreElement

fun toElementNode(o: Any): CoreElement = o.coreElement

fun toElementRecord(o: Any): CoreElement = o.coreElement

fun toElementValue(o: Any): CoreElement = o.coreElement

/**
 * Each toPublic and toElement function sharing a suffix calls a separate converter, so changing
 * one direction leaves the other untouched; update both together when a mapping changes.
 */
fun toPublicEntry(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicNode(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicRecord(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicValue(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicTarget(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicSource(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementTarget(o: Any): CoreElement = o.coreElement

fun toPublicHandle(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementSource(o: Any): CoreElement = o.coreElement

fun toPublicBuffer(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementHandle(o: Any): CoreElement = o.coreElement

fun toElementBuffer(o: Any): CoreElement = o.coreElement

fun toPublicWrapper(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicOption(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicResult(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementWrapper(o: Any): CoreElement = o.coreElement

fun toPublicState(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementOption(o: Any): CoreElement = o.coreElement

fun toPublicSlot(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicCell(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementResult(o: Any): CoreElement = o.coreElement

fun toPublicUnit(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementState(o: Any): CoreElement = o.coreElement

fun toElementSlot(o: Any): CoreElement = o.coreElement

fun toPublicRef(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicKey(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementUnit(o: Any): CoreElement = o.coreElement

fun toElementCell(o: Any): CoreElement = o.coreElement

fun toPublicTag(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicLabel(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toPublicMark(element: CoreElement): Any = element.convertToPublic<Any>()!!

fun toElementRef(o: Any): CoreElement = o.coreElement

fun toElementKey(o: Any): CoreElement = o.coreElement

fun toPublicLink(element: CoreElement): Any = element.convertToPublic<Any>()!!

/*
 * Lambda helpers that convert each supported object type into its
 * CoreElement, one function per type.
 */

private fun toElementLambda12(obj: Any): CoreElement {
    // Every helper has the same shape. It accepts non-null Any so that all of them fit one
    // function type, (Any) -> CoreElement. It then narrows the value with an unchecked `as` cast
    // before calling that type's extension. A value of any other type throws ClassCastException
    // rather than yielding null, so each helper must only receive instances of the type it casts
    // to, or a subtype of it. Nothing here catches exceptions, so anything thrown by the extension
    // reaches the caller unchanged.
    return (obj as ArcadeEvaluationResult).coreElementForArcadeEvaluationResult
}

private fun toElementLambda13(obj: Any): CoreElement {
    // Kotlin chooses extension functions by the static type after the cast, not by the runtime
    // class. Any object that passes this cast therefore gets the ArcGISCredential conversion, even
    // if its runtime class has a more specific getCoreElementFor… extension of its own.
    return (obj as ArcGISCredential).coreElementForArcGISCredential
}

private fun toElementLambda14(obj: Any): CoreElement {
    // Static resolution applies here too: every object that passes the ArcGISFeatureTable cast is
    // converted by getCoreElementForArcGISFeatureTable, whatever its runtime class.
    return (obj as ArcGISFeatureTable).coreElementForArcGISFeatureTable
}

private fun toElementLambda15(obj: Any): CoreElement {
    return (obj as ArcGISSublayer).coreElementForArcGISSublayer
}

private fun toElementLambda16(obj: Any): CoreElement {
    return (obj as ArcGISTokenInfo).coreElementForArcGISTokenInfo
}

private fun toElementLambda110(obj: Any): CoreElement {
    return (obj as KmlNode).coreElementForKmlNode
}

private fun toElementLambda111(obj: Any): CoreElement {
    return (obj as KmlSchema).coreElementForKmlSchema
}

private fun toElementLambda112(obj: Any): CoreElement {
    return (obj as KmlSchemaData).coreElementForKmlSchemaData
}

private fun toElementLambda113(obj: Any): CoreElement {
    return (obj as KmlSimpleField).coreElementForKmlSimpleField
}

private fun toElementLambda114(obj: Any): CoreElement {
    return (obj as KmlTrack).coreElementForKmlTrack
}

private fun toElementLambda115(obj: Any): CoreElement {
    return (obj as KmlTrackElement).coreElementForKmlTrackElement
}

private fun toElementLambda116(obj: Any): CoreElement {
    return (obj as LabelDefinition).coreElementForLabelDefinition
}

private fun toElementLambda117(obj: Any): CoreElement {
    return (obj as LabelingInfo).coreElementForLabelingInfo
}

private fun toElementLambda118(obj: Any): CoreElement {
    return (obj as LabelStackSeparator).coreElementForLabelStackSeparator
}

/**
 * Any value whose runtime class is Layer or extends it passes this cast, and
 * getCoreElementForLayer is always the extension that runs for it, because the call is bound to
 * the cast type.
 */
private fun toElementLambda119(obj: Any): CoreElement {
    return (obj as Layer).coreElementForLayer
}

private fun toElementLambda120(obj: Any): CoreElement {
    return (obj as LegendInfo).coreElementForLegendInfo
}

private fun toElementLambda121(obj: Any): CoreElement {
    return (obj as LevelOfDetail).coreElementForLevelOfDetail
}

private fun toElementLambda122(obj: Any): CoreElement {
    return (obj as LicenseInfo).coreElementForLicenseInfo
}

private fun toElementLambda123(obj: Any): CoreElement {
    return (obj as LocalFeatureEdit).coreElementForLocalFeatureEdit
}

private fun toElementLambda124(obj: Any): CoreElement {
    return (obj as Location).coreElementForLocation
}

private fun toElementLambda125(obj: Any): CoreElement {
    return (obj as LocatorAttribute).coreElementForLocatorAttribute
}

/**
 * The helper's name and the cast type differ only in wording; the cast to ArcGISMap is what
 * decides which objects this helper accepts.
 */
private fun toElementLambda126(obj: Any): CoreElement {
    return (obj as ArcGISMap).coreElementForArcGISMap
}

private fun toElementLambda127(obj: Any): CoreElement {
    return (obj as MapServiceImageFormat).coreElementForMapServiceImageFormat
}

private fun toElementLambda128(obj: Any): CoreElement {
    return (obj as NmeaSatelliteInfo).coreElementForNmeaSatelliteInfo
}

private fun toElementLambda129(obj: Any): CoreElement {
    return (obj as OAuthApplicationCredential).coreElementForOAuthApplicationCredential
}

private fun toElementLambda130(obj: Any): CoreElement {
    return (obj as OAuthApplicationTokenInfo).coreElementForOAuthApplicationTokenInfo
}

private fun toElementLambda131(obj: Any): CoreElement {
    return (obj as OAuthUserCredential).coreElementForOAuthUserCredential
}

private fun toElementLambda132(obj: Any): CoreElement {
    return (obj as OAuthUserTokenInfo).coreElementForOAuthUserTokenInfo
}

private fun toElementLambda133(obj: Any): CoreElement {
    return (obj as OfflineCapability).coreElementForOfflineCapability
}

private fun toElementLambda134(obj: Any): CoreElement {
    return (obj as OfflineMapCapabilities).coreElementForOfflineMapCapabilities
}

private fun toElementLambda135(obj: Any): CoreElement {
    return (obj as OfflineMapParametersKey).coreElementForOfflineMapParametersKey
}

private fun toElementLambda136(obj: Any): CoreElement {
    return (obj as OfflineMapSyncLayerResult).coreElementForOfflineMapSyncLayerResult
}

private fun toElementLambda137(obj: Any): CoreElement {
    return (obj as OfflineMapSyncParameters).coreElementForOfflineMapSyncParameters
}

private fun toElementLambda138(obj: Any): CoreElement {
    return (obj as OfflineMapUpdatesInfo).coreElementForOfflineMapUpdatesInfo
}

private fun toElementLambda139(obj: Any): CoreElement {
    return (obj as OgcFeatureCollectionInfo).coreElementForOgcFeatureCollectionInfo
}

private fun toElementLambda140(obj: Any): CoreElement {
    return (obj as OgcFeatureCollectionTable).coreElementForOgcFeatureCollectionTable
}

private fun toElementLambda141(obj: Any): CoreElement {
    return (obj as OrderBy).coreElementForOrderBy
}

private fun toElementLambda142(obj: Any): CoreElement {
    return (obj as PointBarrier).coreElementForPointBarrier
}

private fun toElementLambda143(obj: Any): CoreElement {
    return (obj as PolygonBarrier).coreElementForPolygonBarrier
}

private fun toElementLambda144(obj: Any): CoreElement {
    return (obj as PolylineBarrier).coreElementForPolylineBarrier
}

/**
 * Popup, PopupAttachment, PopupElement, PopupExpression, PopupExpressionEvaluation, PopupField,
 * PopupMedia and PopupRelatedFeaturesSortOrder each have their own helper. A value must reach the
 * helper whose cast matches it; passing it to a neighbouring one throws at the cast.
 */
private fun toElementLambda145(obj: Any): CoreElement {
    return (obj as Popup).coreElementForPopup
}

private fun toElementLambda146(obj: Any): CoreElement {
    return (obj as PopupAttachment).coreElementForPopupAttachment
}

private fun toElementLambda147(obj: Any): CoreElement {
    return (obj as PopupElement).getCoreElementForPopupElement()
}

private fun toElementLambda148(obj: Any): CoreElement {
    return (obj as PopupExpression).coreElementForPopupExpression
}

private fun toElementLambda149(obj: Any): CoreElement {
    return (obj as PopupExpressionEvaluation).coreElementForPopupExpressionEvaluation
}

private fun toElementLambda150(obj: Any): CoreElement {
    return (obj as PopupField).coreElementForPopupField
}

private fun toElementLambda151(obj: Any): CoreElement {
    return (obj as PopupMedia).coreElementForPopupMedia
}

private fun toElementLambda152(obj: Any): CoreElement {
    return (obj as PopupRelatedFeaturesSortOrder).coreElementForPopupRelatedFeaturesSortOrder
}

/**
 * Portal and PortalItem come from different packages and are converted by separate extensions.
 * Each one has to go through its own helper.
 */
private fun toElementLambda153(obj: Any): CoreElement {
    return (obj as Portal).coreElementForPortal
}

private fun toElementLambda154(obj: Any): CoreElement {
    return (obj as PortalItem).coreElementForPortalItem
}

private fun toElementLambda155(obj: Any): CoreElement {
    return (obj as PreplannedMapArea).coreElementForPreplannedMapArea
}

private fun toElementLambda156(obj: Any): CoreElement {
    return (obj as QueryParameters).coreElementForQueryParameters
}

private fun toElementLambda157(obj: Any): CoreElement {
    return (obj as RasterCell).coreElementForRasterCell
}

private fun toElementLambda158(obj: Any): CoreElement {
    return (obj as RelatedFeatureQueryResult).coreElementForRelatedFeatureQueryResult
}

private fun toElementLambda159(obj: Any): CoreElement {
    return (obj as RelationshipConstraintViolation).coreElementForRelationshipConstraintViolation
}

private fun toElementLambda160(obj: Any): CoreElement {
    return (obj as RelationshipInfo).coreElementForRelationshipInfo
}

private fun toElementLambda161(obj: Any): CoreElement {
    return (obj as RenderingRuleInfo).coreElementForRenderingRuleInfo
}

private fun toElementLambda162(obj: Any): CoreElement {
    return (obj as RequestAttachment).coreElementForRequestAttachment
}

private fun toElementLambda163(obj: Any): CoreElement {
    return (obj as RestrictionAttribute).coreElementForRestrictionAttribute
}

private fun toElementLambda164(obj: Any): CoreElement {
    return (obj as Route).coreElementForRoute
}

private fun toElementLambda165(obj: Any): CoreElement {
    return (obj as RouteParameters).coreElementForRouteParameters
}

private fun toElementLambda166(obj: Any): CoreElement {
    return (obj as RouteResult).coreElementForRouteResult
}

private fun toElementLambda167(obj: Any): CoreElement {
    return (obj as ScaleRangeDisplayFilter).coreElementForScaleRangeDisplayFilter
}

/**
 * Returns the lambda that maps an object of this object's class to a [CoreElement].
 */
internal fun Any.toElementLambda(): (Any) -> CoreElement {
    // The branch is chosen by comparing the receiver's runtime class for exact equality, not with
    // an `is` check. An instance of a subclass therefore never matches its parent's branch and
    // reaches `else`. To support a subclass, add its own class literal here.
    val lambda: (Any) -> CoreElement = when (this.javaClass) {
        // `String::class.java` is `java.lang.String`, which has no primitive form, so no
        // `javaObjectType` is needed here, unlike the Double branch.
        String::class.java -> { element ->
            (element as String).coreElementForString
        }

        // `javaClass` on an `Any` holding a Double returns the boxed class `java.lang.Double`.
        // `Double::class.java` is the primitive `double` class and would never be equal, which is
        // why `javaObjectType` is used. Any other boxed number or Boolean, such as Int, Long or
        // Float, matches no branch and throws.
        Double::class.javaObjectType -> { element ->
            (element as Double).coreElement
        }

        // LocalTime and OffsetDateTime are final classes, so the exact class check matches every
        // instance. Values of other date types, such as LocalDate, Instant or ZonedDateTime, reach
        // `else`. They are not converted to one of these two types.
        LocalTime::class.java -> { element ->
            (element as LocalTime).coreElementForLocalTime
        }

        // Each branch casts the lambda argument to the class it matched, because the lambda is
        // typed `(Any) -> CoreElement`. The cast is the only place an element of the wrong class
        // is detected.
        OffsetDateTime::class.java -> { element ->
            (element as OffsetDateTime).coreElementForOffsetDateTime
        }

        // Most of the remaining branches are in alphabetical order, but order has no effect. At
        // most one branch can equal a given class, so a new entry can go anywhere before `else`.
        ArcGISScene::class.java -> { element ->
            (element as ArcGISScene).coreElementForArcGISScene
        }

        Attachment::class.java -> { element ->
            (element as Attachment).coreElementForAttachment
        }

        AttributeParameterValue::class.java -> { element ->
            (element as AttributeParameterValue).coreElementForAttributeParameterValue
        }

        BasemapStyleInfo::class.java -> { element ->
            (element as BasemapStyleInfo).coreElementForBasemapStyleInfo
        }

        BasemapStyleLanguageInfo::class.java -> { element ->
            (element as BasemapStyleLanguageInfo).coreElementForBasemapStyleLanguageInfo
        }

        BasemapStyleLanguageStrategy::class.java -> { element ->
            (element as BasemapStyleLanguageStrategy).coreElementForBasemapStyleLanguageStrategy
        }

        BeaconInfo::class.java -> { element ->
            (element as BeaconInfo).coreElementForBeaconInfo
        }

        ServiceAreaFacility::class.java -> { element ->
            (element as ServiceAreaFacility).coreElementForServiceAreaFacility
        }

        ServiceAreaParameters::class.java -> { element ->
            (element as ServiceAreaParameters).coreElementForServiceAreaParameters
        }

        ServiceAreaPolygon::class.java -> { element ->
            (element as ServiceAreaPolygon).coreElementForServiceAreaPolygon
        }

        ServiceAreaPolyline::class.java -> { element ->
            (element as ServiceAreaPolyline).coreElementForServiceAreaPolyline
        }

        ServiceAreaResult::class.java -> { element ->
            (element as ServiceAreaResult).coreElementForServiceAreaResult
        }

        // This matches only the exact ServiceFeatureTable class. Other feature table classes need
        // their own entries, as WfsFeatureTable has below.
        ServiceFeatureTable::class.java -> { element ->
            (element as ServiceFeatureTable).coreElementForServiceFeatureTable
        }

        ServiceGeodatabase::class.java -> { element ->
            (element as ServiceGeodatabase).coreElementForServiceGeodatabase
        }

        SnapRules::class.java -> { element ->
            (element as SnapRules).coreElementForSnapRules
        }

        SnapSourceSettings::class.java -> { element ->
            (element as SnapSourceSettings).coreElementForSnapSourceSettings
        }

        // Only an object whose runtime class is exactly SpatialReference matches. An instance of a
        // subclass of SpatialReference would reach `else` instead.
        SpatialReference::class.java -> { element ->
            (element as SpatialReference).coreElementForSpatialReference
        }

        StatisticDefinition::class.java -> { element ->
            (element as StatisticDefinition).coreElementForStatisticDefinition
        }

        StatisticRecord::class.java -> { element ->
            (element as StatisticRecord).coreElementForStatisticRecord
        }

        StatisticsQueryParameters::class.java -> { element ->
            (element as StatisticsQueryParameters).coreElementForStatisticsQueryParameters
        }

        StatisticsQueryResult::class.java -> { element ->
            (element as StatisticsQueryResult).coreElementForStatisticsQueryResult
        }

        Stop::class.java -> { element ->
            (element as Stop).coreElementForStop
        }

        SubtypeSublayer::class.java -> { element ->
            (element as SubtypeSublayer).coreElementForSubtypeSublayer
        }

        SubtypeSubtable::class.java -> { element ->
            (element as SubtypeSubtable).coreElementForSubtypeSubtable
        }

        SuggestResult::class.java -> { element ->
            (element as SuggestResult).coreElementForSuggestResult
        }

        // Only an object whose runtime class is exactly Symbol matches. An instance of a subclass
        // of Symbol fails the equality check and throws, even though it could be cast to Symbol.
        Symbol::class.java -> { element ->
            (element as Symbol).coreElementForSymbol
        }

        // As with Symbol, this matches only the exact SymbolLayer class. Instances of its
        // subclasses are not handled by this branch.
        SymbolLayer::class.java -> { element ->
            (element as SymbolLayer).coreElementForSymbolLayer
        }

        SymbolStyle::class.java -> { element ->
            (element as SymbolStyle).coreElementForSymbolStyle
        }

        SymbolStyleSearchParameters::class.java -> { element ->
            (element as SymbolStyleSearchParameters).coreElementForSymbolStyleSearchParameters
        }

        SymbolStyleSearchResult::class.java -> { element ->
            (element as SymbolStyleSearchResult).coreElementForSymbolStyleSearchResult
        }

        SyncGeodatabaseParameters::class.java -> { element ->
            (element as SyncGeodatabaseParameters).coreElementForSyncGeodatabaseParameters
        }

        SyncLayerOption::class.java -> { element ->
            (element as SyncLayerOption).coreElementForSyncLayerOption
        }

        SyncLayerResult::class.java -> { element ->
            (element as SyncLayerResult).coreElementForSyncLayerResult
        }

        TileCache::class.java -> { element ->
            (element as TileCache).getCoreElementForTileCache()
        }

        TileImageFormat::class.java -> { element ->
            (element as TileImageFormat).getCoreElementForTileImageFormat()
        }

        TokenCredential::class.java -> { element ->
            (element as TokenCredential).coreElementForTokenCredential
        }

        TokenInfo::class.java -> { element ->
            (element as TokenInfo).getCoreElementForTokenInfo()
        }

        TrackingStatus::class.java -> { element ->
            (element as TrackingStatus).coreElementForTrackingStatus
        }

        TransportationNetworkDataset::class.java -> { element ->
            (element as TransportationNetworkDataset).coreElementForTransportationNetworkDataset
        }

        TravelMode::class.java -> { element ->
            (element as TravelMode).coreElementForTravelMode
        }

        UniqueValue::class.java -> { element ->
            (element as UniqueValue).coreElementForUniqueValue
        }

        UtilityAssetType::class.java -> { element ->
            (element as UtilityAssetType).coreElementForUtilityAssetType
        }

        UtilityAssociation::class.java -> { element ->
            (element as UtilityAssociation).coreElementForUtilityAssociation
        }

        UtilityAssociationsFilter::class.java -> { element ->
            (element as UtilityAssociationsFilter).coreElementForUtilityAssociationsFilter
        }

        UtilityCategory::class.java -> { element ->
            (element as UtilityCategory).coreElementForUtilityCategory
        }

        UtilityElement::class.java -> { element ->
            (element as UtilityElement).coreElementForUtilityElement
        }

        UtilityNetwork::class.java -> { element ->
            (element as UtilityNetwork).coreElementForUtilityNetwork
        }

        UtilityPropagator::class.java -> { element ->
            (element as UtilityPropagator).coreElementForUtilityPropagator
        }

        UtilityTraceFunction::class.java -> { element ->
            (element as UtilityTraceFunction).coreElementForUtilityTraceFunction
        }

        UtilityTraceFunctionBarrier::class.java -> { element ->
            (element as UtilityTraceFunctionBarrier).coreElementForUtilityTraceFunctionBarrier
        }

        UtilityTraceResultType::class.java -> { element ->
            (element as UtilityTraceResultType).coreElementForUtilityTraceResultType
        }

        VectorMarkerSymbolElement::class.java -> { element ->
            (element as VectorMarkerSymbolElement).coreElementForVectorMarkerSymbolElement
        }

        VectorTileCache::class.java -> { element ->
            (element as VectorTileCache).coreElementForVectorTileCache
        }

        WfsFeatureTable::class.java -> { element ->
            (element as WfsFeatureTable).coreElementForWfsFeatureTable
        }

        WfsLayerInfo::class.java -> { element ->
            (element as WfsLayerInfo).coreElementForWfsLayerInfo
        }

        WifiReading::class.java -> { element ->
            (element as WifiReading).coreElementForWifiReading
        }

        WmsFeature::class.java -> { element ->
            (element as WmsFeature).coreElementForWmsFeature
        }

        WmsLayerInfo::class.java -> { element ->
            (element as WmsLayerInfo).coreElementForWmsLayerInfo
        }

        WmsSublayer::class.java -> { element ->
            (element as WmsSublayer).coreElementForWmsSublayer
        }

        WmtsLayerInfo::class.java -> { element ->
            (element as WmtsLayerInfo).coreElementForWmtsLayerInfo
        }

        WmtsTileMatrix::class.java -> { element ->
            (element as WmtsTileMatrix).coreElementForWmtsTileMatrix
        }

        else -> throw NotImplementedError("CoreElement for ${this.javaClass.kotlin} is not implemented!")
    }
    // No CoreElement has been created yet. One is built each time the lambda is invoked, so the
    // returned function can be kept and applied to every element of a collection.
    return lambda
}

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

// Conversions of public objects to their core elements, used by the element lambdas.
private fun geodatabaseFeatureTableToElement(o: Any): CoreElement =
    (o as GeodatabaseFeatureTable).coreElementForGeodatabaseFeatureTable

/**
 * Like every converter in this group, the unchecked cast throws ClassCastException when o is not
 * the named type. The caller must pick the converter that matches the object it holds.
 */
private fun geographicTransformationStepToElement(o: Any): CoreElement =
    (o as GeographicTransformationStep).coreElementForGeographicTransformationStep

private fun geometricEffectToElement(o: Any): CoreElement =
    (o as GeometricEffect).coreElementForGeometricEffect

/**
 * Geometry is handled through this single converter, so any object cast to Geometry here converts
 * through coreElementForGeometry.
 */
private fun geometryToElement(o: Any): CoreElement =
    (o as Geometry).coreElementForGeometry

private fun geometryEditorElementToElement(o: Any): CoreElement =
    (o as GeometryEditorElement).coreElementForGeometryEditorElement

private fun geoPackageFeatureTableToElement(o: Any): CoreElement =
    (o as GeoPackageFeatureTable).coreElementForGeoPackageFeatureTable

private fun geoPackageRasterToElement(o: Any): CoreElement =
    (o as GeoPackageRaster).coreElementForGeoPackageRaster

private fun geoprocessingFeatureSetToElement(o: Any): CoreElement =
    (o as GeoprocessingFeatureSet).coreElementForGeoprocessingFeatureSet

private fun geoprocessingParameterToElement(o: Any): CoreElement =
    (o as GeoprocessingParameter).coreElementForGeoprocessingParameter

private fun geoprocessingParameterInfoToElement(o: Any): CoreElement =
    (o as GeoprocessingParameterInfo).coreElementForGeoprocessingParameterInfo

private fun analysisToElement(o: Any): CoreElement =
    (o as Analysis).coreElementForAnalysis

private fun geoprocessingParametersToElement(o: Any): CoreElement =
    (o as GeoprocessingParameters).coreElementForGeoprocessingParameters

private fun geotriggerToElement(o: Any): CoreElement =
    (o as Geotrigger).coreElementForGeotrigger

private fun graphicToElement(o: Any): CoreElement =
    (o as Graphic).coreElementForGraphic

private fun graphicsOverlayToElement(o: Any): CoreElement =
    (o as GraphicsOverlay).coreElementForGraphicsOverlay

/**
 * Same cast rule as the others: o must be a Guid, or the cast throws before coreElementForGuid is
 * read.
 */
private fun guidToElement(o: Any): CoreElement =
    (o as Guid).coreElementForGuid

private fun horizontalVerticalTransformationStepToElement(o: Any): CoreElement =
    (o as HorizontalVerticalTransformationStep).coreElementForHorizontalVerticalTransformationStep

/**
 * The three Iap converters differ only in the type cast to. Passing a credential to the
 * configuration converter fails at the cast rather than at the core call.
 */
private fun iapConfigurationToElement(o: Any): CoreElement =
    (o as IapConfiguration).coreElementForIapConfiguration

private fun iapCredentialToElement(o: Any): CoreElement =
    (o as IapCredential).coreElementForIapCredential

private fun iapTokenInfoToElement(o: Any): CoreElement =
    (o as IapTokenInfo).coreElementForIapTokenInfo

/**
 * A null o fails the cast with NullPointerException-free semantics only if o is non-null; since
 * the parameter is Any and not Any?, null cannot be passed here at all.
 */
private fun identifyGeometryEditorResultToElement(o: Any): CoreElement =
    (o as IdentifyGeometryEditorResult).coreElementForIdentifyGeometryEditorResult

/**
 * Returns the lambda that converts an element of this element's object type to its public object.
 */
fun <E> CoreElement.toPublicLambda(): ((CoreElement) -> E?)? {
    // Copying objectType into a local lets the null check below read one value.
    val objectType = this.objectType
    return when (objectType) {
        null -> {
            // An element without an object type has no converter: the type is reported as
            // unsupported and null is returned, so callers must handle the absence of a lambda.
            ErrorReporter.reportUnsupported("conversion to $objectType from CoreElement is not supported")
            null
        }
        // Every object type goes through the one converter, which switches on the element's type.
        else -> { element -> element.convertToPublic<E>() }
    }
}

/**
 * Reads the element's value as an aggregate field and hands it to
 * AggregateField.Factory.convertToPublic. The result is typed Any? because this sits beside the
 * generic element-to-public conversions.
 */
private fun aggregateFieldToPublic(element: CoreElement): Any? =
    AggregateField.Factory.convertToPublic(element.valueAsAggregateField)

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

// Converters from the value held by a [CoreElement] to its public counterpart, one per value type.
private fun generateOfflineMapParameterOverridesToPublic(element: CoreElement): Any? = GenerateOfflineMapParameterOverrides.Factory.convertToPublic(element.valueAsGenerateOfflineMapParameterOverrides)
/**
 * Every converter reads the one typed getter that matches its own value type and hands it to that
 * type's Factory. Swapping a getter between two lines would still compile, because each result is
 * widened to Any?, so the pairing must be kept by hand.
 */
private fun generateOfflineMapParametersToPublic(element: CoreElement): Any? = GenerateOfflineMapParameters.Factory.convertToPublic(element.valueAsGenerateOfflineMapParameters)
private fun geocodeResultToPublic(element: CoreElement): Any? = GeocodeResult.Factory.convertToPublic(element.valueAsGeocodeResult)
private fun geodatabaseToPublic(element: CoreElement): Any? = Geodatabase.Factory.convertToPublic(element.valueAsGeodatabase)
private fun geodatabaseDeltaInfoToPublic(element: CoreElement): Any? = GeodatabaseDeltaInfo.Factory.convertToPublic(element.valueAsGeodatabaseDeltaInfo)
private fun geodatabaseFeatureTableToPublic(element: CoreElement): Any? = GeodatabaseFeatureTable.Factory.convertToPublic(element.valueAsGeodatabaseFeatureTable)
private fun geographicTransformationStepToPublic(element: CoreElement): Any? = GeographicTransformationStep.Factory.convertToPublic(element.valueAsGeographicTransformationStep)
private fun geometricEffectToPublic(element: CoreElement): Any? = GeometricEffect.Factory.convertToPublic(element.valueAsGeometricEffect)
private fun geometryToPublic(element: CoreElement): Any? = Geometry.Factory.convertToPublic(element.valueAsGeometry)
private fun geometryEditorElementToPublic(element: CoreElement): Any? = GeometryEditorElement.Factory.convertToPublic(element.valueAsGeometryEditorElement)
private fun geoPackageFeatureTableToPublic(element: CoreElement): Any? = GeoPackageFeatureTable.Factory.convertToPublic(element.valueAsGeoPackageFeatureTable)
private fun geoPackageRasterToPublic(element: CoreElement): Any? = GeoPackageRaster.Factory.convertToPublic(element.valueAsGeoPackageRaster)
private fun geoprocessingFeatureSetToPublic(element: CoreElement): Any? = GeoprocessingFeatureSet.Factory.convertToPublic(element.valueAsGeoprocessingFeatureSet)
private fun geoprocessingParameterToPublic(element: CoreElement): Any? = GeoprocessingParameter.Factory.convertToPublic(element.valueAsGeoprocessingParameter)
private fun geoprocessingParameterInfoToPublic(element: CoreElement): Any? = GeoprocessingParameterInfo.Factory.convertToPublic(element.valueAsGeoprocessingParameterInfo)
private fun geoprocessingParametersToPublic(element: CoreElement): Any? = GeoprocessingParameters.Factory.convertToPublic(element.valueAsGeoprocessingParameters)
private fun geotriggerToPublic(element: CoreElement): Any? = Geotrigger.Factory.convertToPublic(element.valueAsGeotrigger)
private fun graphicToPublic(element: CoreElement): Any? = Graphic.Factory.convertToPublic(element.valueAsGraphic)
private fun graphicsOverlayToPublic(element: CoreElement): Any? = GraphicsOverlay.Factory.convertToPublic(element.valueAsGraphicsOverlay)
/**
 * The core getter spells the type as GUID while the public class is Guid. The pairing here is by
 * type, not by matching spelling.
 */
private fun guidToPublic(element: CoreElement): Any? = Guid.Factory.convertToPublic(element.valueAsGUID)
private fun horizontalVerticalTransformationStepToPublic(element: CoreElement): Any? = HorizontalVerticalTransformationStep.Factory.convertToPublic(element.valueAsHorizontalVerticalTransformationStep)
/**
 * The three IAP converters differ only in the getter and Factory used. Configuration, credential
 * and token info are separate value types, each with its own getter.
 */
private fun iapConfigurationToPublic(element: CoreElement): Any? = IapConfiguration.Factory.convertToPublic(element.valueAsIAPConfiguration)
private fun iapCredentialToPublic(element: CoreElement): Any? = IapCredential.Factory.convertToPublic(element.valueAsIAPCredential)
private fun iapTokenInfoToPublic(element: CoreElement): Any? = IapTokenInfo.Factory.convertToPublic(element.valueAsIAPTokenInfo)
private fun identifyGeometryEditorResultToPublic(element: CoreElement): Any? = IdentifyGeometryEditorResult.Factory.convertToPublic(element.valueAsIdentifyGeometryEditorResult)
private fun identifyGraphicsOverlayResultToPublic(element: CoreElement): Any? = IdentifyGraphicsOverlayResult.Factory.convertToPublic(element.valueAsIdentifyGraphicsOverlayResult)
private fun identifyLayerResultToPublic(element: CoreElement): Any? = IdentifyLayerResult.Factory.convertToPublic(element.valueAsIdentifyLayerResult)
private fun idInfoToPublic(element: CoreElement): Any? = IdInfo.Factory.convertToPublic(element.valueAsIdInfo)
/**
 * Images are the one value type here with no Factory. The core image goes through
 * bitmapDrawable, so the result is whatever that helper returns rather than a type from this
 * SDK's public model.
 */
private fun imageToPublic(element: CoreElement): Any? = element.valueAsImage.bitmapDrawable
private fun imageFrameToPublic(element: CoreElement): Any? = ImageFrame.Factory.convertToPublic(element.valueAsImageFrame)
private fun imageOverlayToPublic(element: CoreElement): Any? = ImageOverlay.Factory.convertToPublic(element.valueAsImageOverlay)
private fun incidentToPublic(element: CoreElement): Any? = Incident.Factory.convertToPublic(element.valueAsIncident)

// The integer converters read the captured element, not the one passed in.
private fun int16ToPublic(element: CoreElement, item: CoreElement): Any? = element.valueAsInt16
/**
 * The integer converters take two CoreElement parameters, unlike the one-parameter shape used by
 * every other converter in this file, so they cannot be used where a single-argument converter is
 * expected. No public wrapper is built for integers: the value from the typed getter is returned
 * directly, boxed as Any?.
 */
private fun int32ToPublic(element: CoreElement, item: CoreElement): Any? = element.valueAsInt32
private fun int64ToPublic(element: CoreElement, item: CoreElement): Any? = element.valueAsInt64
private fun int8ToPublic(element: CoreElement, item: CoreElement): Any? = element.valueAsInt8

/**
 * From here on, converters return to the one-parameter form that pairs a typed getter with the
 * Factory of the same public type.
 */
private fun itemResourceCacheToPublic(element: CoreElement): Any? = ItemResourceCache.Factory.convertToPublic(element.valueAsItemResourceCache)
private fun jobMessageToPublic(element: CoreElement): Any? = JobMessage.Factory.convertToPublic(element.valueAsJobMessage)
private fun kmlGeometryToPublic(element: CoreElement): Any? = KmlGeometry.Factory.convertToPublic(element.valueAsKMLGeometry)
private fun kmlNodeToPublic(element: CoreElement): Any? = KmlNode.Factory.convertToPublic(element.valueAsKMLNode)
private fun kmlSchemaToPublic(element: CoreElement): Any? = KmlSchema.Factory.convertToPublic(element.valueAsKMLSchema)
private fun kmlSchemaDataToPublic(element: CoreElement): Any? = KmlSchemaData.Factory.convertToPublic(element.valueAsKMLSchemaData)
private fun kmlSimpleFieldToPublic(element: CoreElement): Any? = KmlSimpleField.Factory.convertToPublic(element.valueAsKMLSimpleField)
private fun kmlTrackToPublic(element: CoreElement): Any? = KmlTrack.Factory.convertToPublic(element.valueAsKMLTrack)
private fun kmlTrackElementToPublic(element: CoreElement): Any? = KmlTrackElement.Factory.convertToPublic(element.valueAsKMLTrackElement)
private fun labelDefinitionToPublic(element: CoreElement): Any? = LabelDefinition.Factory.convertToPublic(element.valueAsLabelDefinition)
private fun labelingInfoToPublic(element: CoreElement): Any? = LabelingInfo.Factory.convertToPublic(element.valueAsLabelingInfo)
private fun labelStackSeparatorToPublic(element: CoreElement): Any? = LabelStackSeparator.Factory.convertToPublic(element.valueAsLabelStackSeparator)
private fun layerToPublic(element: CoreElement): Any? = Layer.Factory.convertToPublic(element.valueAsLayer)
private fun legendInfoToPublic(element: CoreElement): Any? = LegendInfo.Factory.convertToPublic(element.valueAsLegendInfo)
private fun levelOfDetailToPublic(element: CoreElement): Any? = LevelOfDetail.Factory.convertToPublic(element.valueAsLevelOfDetail)
private fun licenseInfoToPublic(element: CoreElement): Any? = LicenseInfo.Factory.convertToPublic(element.valueAsLicenseInfo)
private fun licenseStatusToPublic(element: CoreElement): Any? = LicenseStatus.Factory.convertToPublic(element.valueAsLicenseStatus)
private fun localFeatureEditToPublic(element: CoreElement): Any? = LocalFeatureEdit.Factory.convertToPublic(element.valueAsLocalFeatureEdit)
private fun localFeatureEditsResultToPublic(element: CoreElement): Any? = LocalFeatureEditsResult.Factory.convertToPublic(element.valueAsLocalFeatureEditsResult)
private fun locationToPublic(element: CoreElement): Any? = Location.Factory.convertToPublic(element.valueAsLocation)
private fun locatorAttributeToPublic(element: CoreElement): Any? = LocatorAttribute.Factory.convertToPublic(element.valueAsLocatorAttribute)
/**
 * The core getter is named for a map, but the public type is ArcGISMap. The result is that class,
 * not a Kotlin Map collection.
 */
private fun mapToPublic(element: CoreElement): Any? = ArcGISMap.Factory.convertToPublic(element.valueAsMap)
private fun mapServiceImageFormatToPublic(element: CoreElement): Any? = MapServiceImageFormat.Factory.convertToPublic(element.valueAsMapServiceImageFormat)
private fun nmeaSatelliteInfoToPublic(element: CoreElement): Any? = NmeaSatelliteInfo.Factory.convertToPublic(element.valueAsNMEASatelliteInfo)
/**
 * The OAuth converters come in credential and token-info pairs for application and user. Each of
 * the four uses its own getter, so a mismatch between them would not be caught by the compiler.
 */
private fun oAuthApplicationCredentialToPublic(element: CoreElement): Any? = OAuthApplicationCredential.Factory.convertToPublic(element.valueAsOAuthApplicationCredential)
private fun oAuthApplicationTokenInfoToPublic(element: CoreElement): Any? = OAuthApplicationTokenInfo.Factory.convertToPublic(element.valueAsOAuthApplicationTokenInfo)
private fun oAuthUserCredentialToPublic(element: CoreElement): Any? = OAuthUserCredential.Factory.convertToPublic(element.valueAsOAuthUserCredential)
private fun oAuthUserTokenInfoToPublic(element: CoreElement): Any? = OAuthUserTokenInfo.Factory.convertToPublic(element.valueAsOAuthUserTokenInfo)
private fun offlineCapabilityToPublic(element: CoreElement): Any? = OfflineCapability.Factory.convertToPublic(element.valueAsOfflineCapability)
private fun offlineMapCapabilitiesToPublic(element: CoreElement): Any? = OfflineMapCapabilities.Factory.convertToPublic(element.valueAsOfflineMapCapabilities)
private fun offlineMapParametersKeyToPublic(element: CoreElement): Any? = OfflineMapParametersKey.Factory.convertToPublic(element.valueAsOfflineMapParametersKey)
private fun offlineMapSyncLayerResultToPublic(element: CoreElement): Any? = OfflineMapSyncLayerResult.Factory.convertToPublic(element.valueAsOfflineMapSyncLayerResult)
private fun offlineMapSyncParametersToPublic(element: CoreElement): Any? = OfflineMapSyncParameters.Factory.convertToPublic(element.valueAsOfflineMapSyncParameters)
private fun offlineMapUpdatesInfoToPublic(element: CoreElement): Any? = OfflineMapUpdatesInfo.Factory.convertToPublic(element.valueAsOfflineMapUpdatesInfo)
private fun ogcFeatureCollectionInfoToPublic(element: CoreElement): Any? = OgcFeatureCollectionInfo.Factory.convertToPublic(element.valueAsOGCFeatureCollectionInfo)
private fun ogcFeatureCollectionTableToPublic(element: CoreElement): Any? = OgcFeatureCollectionTable.Factory.convertToPublic(element.valueAsOGCFeatureCollectionTable)
private fun orderByToPublic(element: CoreElement): Any? = OrderBy.Factory.convertToPublic(element.valueAsOrderBy)
private fun pointBarrierToPublic(element: CoreElement): Any? = PointBarrier.Factory.convertToPublic(element.valueAsPointBarrier)
private fun polygonBarrierToPublic(element: CoreElement): Any? = PolygonBarrier.Factory.convertToPublic(element.valueAsPolygonBarrier)
private fun polylineBarrierToPublic(element: CoreElement): Any? = PolylineBarrier.Factory.convertToPublic(element.valueAsPolylineBarrier)

// Private helpers that each read one kind of value from a core element and
// convert it to its public type.
private fun CoreElement.toPublicPopup(): Popup? = 
    Popup.Factory.convertToPublic(valueAsPopup)

/**
 * Each helper from here on takes the core value of one type and hands it to that type's Factory.
 * Where the declared result is nullable, a null from the factory passes straight to the caller, so
 * call sites must handle it.
 */
private fun CoreElement.toPublicPopupAttachment(): PopupAttachment? = 
    PopupAttachment.Factory.convertToPublic(valueAsPopupAttachment)

private fun CoreElement.toPublicPopupElement(): PopupElement? = 
    PopupElement.Factory.convertToPublic(valueAsPopupElement)

private fun CoreElement.toPublicPopupExpression(): PopupExpression? = 
    PopupExpression.Factory.convertToPublic(valueAsPopupExpression)

private fun CoreElement.toPublicPopupExpressionEvaluation(): PopupExpressionEvaluation? = 
    PopupExpressionEvaluation.Factory.convertToPublic(valueAsPopupExpressionEvaluation)

private fun CoreElement.toPublicPopupField(): PopupField? = 
    PopupField.Factory.convertToPublic(valueAsPopupField)

private fun CoreElement.toPublicPopupMedia(): PopupMedia? = 
    PopupMedia.Factory.convertToPublic(valueAsPopupMedia)

private fun CoreElement.toPublicPopupRelatedFeaturesSortOrder(): PopupRelatedFeaturesSortOrder? = 
    PopupRelatedFeaturesSortOrder.Factory.convertToPublic(valueAsPopupRelatedFeaturesSortOrder)

private fun CoreElement.toPublicPortal(): Portal? = 
    Portal.Factory.convertToPublic(valueAsPortal)

private fun CoreElement.toPublicPortalItem(): PortalItem? = 
    PortalItem.Factory.convertToPublic(valueAsPortalItem)

private fun CoreElement.toPublicPreplannedMapArea(): PreplannedMapArea? = 
    PreplannedMapArea.Factory.convertToPublic(valueAsPreplannedMapArea)

private fun CoreElement.toPublicQueryParameters(): QueryParameters? = 
    QueryParameters.Factory.convertToPublic(valueAsQueryParameters)

private fun CoreElement.toPublicRasterCell(): RasterCell? = 
    RasterCell.Factory.convertToPublic(valueAsRasterCell)

private fun CoreElement.toPublicRelatedFeatureQueryResult(): RelatedFeatureQueryResult? = 
    RelatedFeatureQueryResult.Factory.convertToPublic(valueAsRelatedFeatureQueryResult)

/**
 * Unlike most helpers in this file, the declared result is non-null, so call sites use it without
 * a null check. Making it nullable would change the type every caller sees.
 */
private fun CoreElement.toPublicRelationshipConstraintViolation(): RelationshipConstraintViolation =
    RelationshipConstraintViolation.Factory.convertToPublic(valueAsRelationshipConstraintViolation)!!

private fun CoreElement.toPublicRelationshipInfo(): RelationshipInfo? = 
    RelationshipInfo.Factory.convertToPublic(valueAsRelationshipInfo)

private fun CoreElement.toPublicRenderingRuleInfo(): RenderingRuleInfo? = 
    RenderingRuleInfo.Factory.convertToPublic(valueAsRenderingRuleInfo)

private fun CoreElement.toPublicRequestAttachment(): RequestAttachment? = 
    RequestAttachment.Factory.convertToPublic(valueAsRequestAttachment)

private fun CoreElement.toPublicRestrictionAttribute(): RestrictionAttribute? = 
    RestrictionAttribute.Factory.convertToPublic(valueAsRestrictionAttribute)

private fun CoreElement.toPublicRoute(): Route? = 
    Route.Factory.convertToPublic(valueAsRoute)

private fun CoreElement.toPublicRouteParameters(): RouteParameters? =
    RouteParameters.Factory.convertToPublic(valueAsRouteParameters)

private fun CoreElement.toPublicRouteResult(): RouteResult? = 
    RouteResult.Factory.convertToPublic(valueAsRouteResult)

private fun CoreElement.toPublicScaleRangeDisplayFilter(): ScaleRangeDisplayFilter? = 
    ScaleRangeDisplayFilter.Factory.convertToPublic(valueAsScaleRangeDisplayFilter)

/**
 * The helper and the core accessor are named for Scene, but the public type is ArcGISScene. Search
 * for both names when tracing this conversion.
 */
private fun CoreElement.toPublicScene(): ArcGISScene? = 
    ArcGISScene.Factory.convertToPublic(valueAsScene)

private fun CoreElement.toPublicServiceAreaFacility(): ServiceAreaFacility? = 
    ServiceAreaFacility.Factory.convertToPublic(valueAsServiceAreaFacility)

private fun CoreElement.toPublicServiceAreaParameters(): ServiceAreaParameters? = 
    ServiceAreaParameters.Factory.convertToPublic(valueAsServiceAreaParameters)

private fun CoreElement.toPublicServiceAreaPolygon(): ServiceAreaPolygon? = 
    ServiceAreaPolygon.Factory.convertToPublic(valueAsServiceAreaPolygon)

private fun CoreElement.toPublicServiceAreaPolyline(): ServiceAreaPolyline? = 
    ServiceAreaPolyline.Factory.convertToPublic(valueAsServiceAreaPolyline)

private fun CoreElement.toPublicServiceAreaResult(): ServiceAreaResult? = 
    ServiceAreaResult.Factory.convertToPublic(valueAsServiceAreaResult)

private fun CoreElement.toPublicServiceFeatureTable(): ServiceFeatureTable? = 
    ServiceFeatureTable.Factory.convertToPublic(valueAsServiceFeatureTable)

private fun CoreElement.toPublicServiceVersionInfo(): ServiceVersionInfo? = 
    ServiceVersionInfo.Factory.convertToPublic(valueAsServiceVersionInfo)

private fun CoreElement.toPublicSnapRules(): SnapRules? = 
    SnapRules.Factory.convertToPublic(valueAsSnapRules)

private fun CoreElement.toPublicSnapSourceSettings(): SnapSourceSettings? = 
    SnapSourceSettings.Factory.convertToPublic(valueAsSnapSourceSettings)

private fun CoreElement.toPublicSpatialReference(): SpatialReference? = 
    SpatialReference.Factory.convertToPublic(valueAsSpatialReference)

private fun CoreElement.toPublicStatisticDefinition(): StatisticDefinition? = 
    StatisticDefinition.Factory.convertToPublic(valueAsStatisticDefinition)

private fun CoreElement.toPublicStatisticRecord(): StatisticRecord? = 
    StatisticRecord.Factory.convertToPublic(valueAsStatisticRecord)

private fun CoreElement.toPublicStatisticsQueryParameters(): StatisticsQueryParameters? = 
    StatisticsQueryParameters.Factory.convertToPublic(valueAsStatisticsQueryParameters)

private fun CoreElement.toPublicStatisticsQueryResult(): StatisticsQueryResult? = 
    StatisticsQueryResult.Factory.convertToPublic(valueAsStatisticsQueryResult)

private fun CoreElement.toPublicStop(): Stop? = 
    Stop.Factory.convertToPublic(valueAsStop)

/**
 * A string needs no public wrapper, so the core value is returned as is, and a null stays null.
 */
private fun CoreElement.toPublicString(): String? =
    valueAsString

private fun CoreElement.toPublicSubtypeSublayer(): SubtypeSublayer? = 
    SubtypeSublayer.Factory.convertToPublic(valueAsSubtypeSublayer)

private fun CoreElement.toPublicSubtypeSubtable(): SubtypeSubtable? = 
    SubtypeSubtable.Factory.convertToPublic(valueAsSubtypeSubtable)

private fun CoreElement.toPublicSuggestResult(): SuggestResult? = 
    SuggestResult.Factory.convertToPublic(valueAsSuggestResult)

private fun CoreElement.toPublicSymbol(): Symbol? = 
    Symbol.Factory.convertToPublic(valueAsSymbol)

private fun CoreElement.toPublicSymbolLayer(): SymbolLayer? = 
    SymbolLayer.Factory.convertToPublic(valueAsSymbolLayer)

private fun CoreElement.toPublicSymbolStyle(): SymbolStyle? = 
    SymbolStyle.Factory.convertToPublic(valueAsSymbolStyle)

private fun CoreElement.toPublicSymbolStyleSearchParameters(): SymbolStyleSearchParameters? = 
    SymbolStyleSearchParameters.Factory.convertToPublic(valueAsSymbolStyleSearchParameters)

private fun CoreElement.toPublicSymbolStyleSearchResult(): SymbolStyleSearchResult? = 
    SymbolStyleSearchResult.Factory.convertToPublic(valueAsSymbolStyleSearchResult)

private fun CoreElement.toPublicSyncGeodatabaseParameters(): SyncGeodatabaseParameters? = 
    SyncGeodatabaseParameters.Factory.convertToPublic(valueAsSyncGeodatabaseParameters)

private fun CoreElement.toPublicSyncLayerOption(): SyncLayerOption? = 
    SyncLayerOption.Factory.convertToPublic(valueAsSyncLayerOption)

private fun CoreElement.toPublicSyncLayerResult(): SyncLayerResult? = 
    SyncLayerResult.Factory.convertToPublic(valueAsSyncLayerResult)

private fun CoreElement.toPublicTileCache(): TileCache? = 
    TileCache.Factory.convertToPublic(valueAsTileCache)

/**
 * The declared result is non-null, like the relationship constraint violation helper and the two
 * time helpers below. Callers get a format value they need not check for null.
 */
private fun CoreElement.toPublicTileImageFormat(): TileImageFormat =
    TileImageFormat.Factory.convertToPublic(valueAsTileImageFormat)!!

/**
 * No factory is involved here. The public value is the localTime property read from the core
 * time-only value, and the declared result is non-null.
 */
private fun CoreElement.toPublicLocalTime(): LocalTime =
    valueAsTimeOnly.localTime

/**
 * As with the time-only helper, this reads the offsetDateTime property of the core value directly.
 * It does no zone or offset adjustment of its own, and the declared result is non-null.
 */
private fun CoreElement.toPublicOffsetDateTime(): OffsetDateTime =
    valueAsTimestampOffset.offsetDateTime

private fun CoreElement.toPublicTokenCredential(): TokenCredential? = 
    TokenCredential.Factory.convertToPublic(valueAsTokenCredential)

private fun CoreElement.toPublicTokenInfo(): TokenInfo? = 
    TokenInfo.Factory.convertToPublic(valueAsTokenInfo)

private fun CoreElement.toPublicTrackingStatus(): TrackingStatus? =
    TrackingStatus.Factory.convertToPublic(valueAsTrackingStatus)

private fun CoreElement.toPublicTransportationNetworkDataset(): TransportationNetworkDataset? = 
    TransportationNetworkDataset.Factory.convertToPublic(valueAsTransportationNetworkDataset)

private fun CoreElement.toPublicTravelMode(): TravelMode? = 
    TravelMode.Factory.convertToPublic(valueAsTravelMode)

// The unsigned values are read from the receiver; the passed element is not used.
private fun CoreElement.toPublicUInt16(element: CoreElement): UShort = 
    valueAsUInt16.toUShort()

/**
 * The Kotlin UInt keeps the full range 0 to 4294967295. A signed Int would show any value above
 * 2147483647 as negative, so the unsigned return type should stay.
 */
private fun CoreElement.toPublicUInt32(element: CoreElement): UInt = 
    valueAsUInt32.toUInt()

/**
 * ULong holds 0 to 18446744073709551615. A signed Long tops out at 9223372036854775807, so larger
 * values would turn negative if the result were narrowed to Long.
 */
private fun CoreElement.toPublicUInt64(element: CoreElement): ULong = 
    valueAsUInt64.toULong()

/**
 * UByte holds 0 to 255, while a signed Byte wraps above 127. For example, 200 would read as -56,
 * which is why the return type stays unsigned.
 */
private fun CoreElement.toPublicUInt8(element: CoreElement): UByte = 
    valueAsUInt8.toUByte()

/**
 * From here on the helpers follow the same Factory pattern, with nullable results.
 */
private fun CoreElement.toPublicUniqueValue(): UniqueValue? = 
    UniqueValue.Factory.convertToPublic(valueAsUniqueValue)

private fun CoreElement.toPublicUtilityAssetGroup(): UtilityAssetGroup? = 
    UtilityAssetGroup.Factory.convertToPublic(valueAsUtilityAssetGroup)

private fun CoreElement.toPublicUtilityAssetType(): UtilityAssetType? = 
    UtilityAssetType.Factory.convertToPublic(valueAsUtilityAssetType)

private fun CoreElement.toPublicUtilityAssociation(): UtilityAssociation? = 
    UtilityAssociation.Factory.convertToPublic(valueAsUtilityAssociation)

private fun CoreElement.toPublicUtilityAssociationGroupResult(): UtilityAssociationGroupResult? = 
    UtilityAssociationGroupResult.Factory.convertToPublic(valueAsUtilityAssociationGroupResult)

private fun CoreElement.toPublicUtilityAssociationResult(): UtilityAssociationResult? = 
    UtilityAssociationResult.Factory.convertToPublic(valueAsUtilityAssociationResult)

private fun CoreElement.toPublicUtilityAssociationsFilter(): UtilityAssociationsFilter? = 
    UtilityAssociationsFilter.Factory.convertToPublic(valueAsUtilityAssociationsFilter)

private fun CoreElement.toPublicUtilityAssociationsFilterResult(): UtilityAssociationsFilterResult? = 
    UtilityAssociationsFilterResult.Factory.convertToPublic(valueAsUtilityAssociationsFilterResult)

private fun CoreElement.toPublicUtilityCategory(): UtilityCategory? = 
    UtilityCategory.Factory.convertToPublic(valueAsUtilityCategory)

private fun CoreElement.toPublicUtilityDomainNetwork(): UtilityDomainNetwork? = 
    UtilityDomainNetwork.Factory.convertToPublic(valueAsUtilityDomainNetwork)

/**
 * Despite the name, UtilityElement is a public utility network type. It is a separate type from
 * the CoreElement receiver that holds it.
 */
private fun CoreElement.toPublicUtilityElement(): UtilityElement? = 
    UtilityElement.Factory.convertToPublic(valueAsUtilityElement)

private fun CoreElement.toPublicUtilityFunctionTraceResult(): UtilityFunctionTraceResult? = 
    UtilityFunctionTraceResult.Factory.convertToPublic(valueAsUtilityFunctionTraceResult)

private fun CoreElement.toPublicUtilityGeometryTraceResult(): UtilityGeometryTraceResult? = 
    UtilityGeometryTraceResult.Factory.convertToPublic(valueAsUtilityGeometryTraceResult)

// Converters from a core element's value to the matching public API object.

private val utilityNamedTraceConfigurationToPublic: (CoreElement) -> Any? = {
  UtilityNamedTraceConfiguration.Factory.convertToPublic(it.valueAsUtilityNamedTraceConfiguration)
}

/**
 * Every converter is typed (CoreElement) -> Any? so all of them share one signature whatever
 * public type they produce. Each one fits only an element whose value is of the type its accessor
 * reads.
 */
private val utilityNetworkToPublic: (CoreElement) -> Any? = {
  UtilityNetwork.Factory.convertToPublic(it.valueAsUtilityNetwork)
}

private val utilityNetworkAttributeToPublic: (CoreElement) -> Any? = {
  UtilityNetworkAttribute.Factory.convertToPublic(it.valueAsUtilityNetworkAttribute)
}

private val utilityNetworkSourceToPublic: (CoreElement) -> Any? = {
  UtilityNetworkSource.Factory.convertToPublic(it.valueAsUtilityNetworkSource)
}

private val utilityNetworkStateToPublic: (CoreElement) -> Any? = {
  UtilityNetworkState.Factory.convertToPublic(it.valueAsUtilityNetworkState)
}

private val utilityPropagatorToPublic: (CoreElement) -> Any? = {
  UtilityPropagator.Factory.convertToPublic(it.valueAsUtilityPropagator)
}

private val utilityRuleToPublic: (CoreElement) -> Any? = {
  UtilityRule.Factory.convertToPublic(it.valueAsUtilityRule)
}

private val utilityTerminalToPublic: (CoreElement) -> Any? = {
  UtilityTerminal.Factory.convertToPublic(it.valueAsUtilityTerminal)
}

private val utilityTerminalConfigurationToPublic: (CoreElement) -> Any? = {
  UtilityTerminalConfiguration.Factory.convertToPublic(it.valueAsUtilityTerminalConfiguration)
}

private val utilityTerminalConfigurationPathToPublic: (CoreElement) -> Any? = {
  UtilityTerminalConfigurationPath.Factory.convertToPublic(it.valueAsUtilityTerminalConfigurationPath)
}

private val utilityTerminalPathToPublic: (CoreElement) -> Any? = {
  UtilityTerminalPath.Factory.convertToPublic(it.valueAsUtilityTerminalPath)
}

private val utilityTierToPublic: (CoreElement) -> Any? = {
  UtilityTier.Factory.convertToPublic(it.valueAsUtilityTier)
}

private val utilityTierGroupToPublic: (CoreElement) -> Any? = {
  UtilityTierGroup.Factory.convertToPublic(it.valueAsUtilityTierGroup)
}

private val utilityTraceFunctionToPublic: (CoreElement) -> Any? = {
  UtilityTraceFunction.Factory.convertToPublic(it.valueAsUtilityTraceFunction)
}

private val utilityTraceFunctionBarrierToPublic: (CoreElement) -> Any? = {
  UtilityTraceFunctionBarrier.Factory.convertToPublic(it.valueAsUtilityTraceFunctionBarrier)
}

private val utilityTraceFunctionOutputToPublic: (CoreElement) -> Any? = {
  UtilityTraceFunctionOutput.Factory.convertToPublic(it.valueAsUtilityTraceFunctionOutput)
}

private val utilityTraceResultToPublic: (CoreElement) -> Any? = {
  UtilityTraceResult.Factory.convertToPublic(it.valueAsUtilityTraceResult)
}

private val utilityTraceResultTypeToPublic: (CoreElement) -> Any? = {
  UtilityTraceResultType.Factory.convertToPublic(it.valueAsUtilityTraceResultType)
}

/**
 * Vector marker symbol elements are converted one at a time, as a single element value.
 */
private val vectorMarkerSymbolElementToPublic: (CoreElement) -> Any? = {
  VectorMarkerSymbolElement.Factory.convertToPublic(it.valueAsVectorMarkerSymbolElement)
}

private val vectorTileCacheToPublic: (CoreElement) -> Any? = {
  VectorTileCache.Factory.convertToPublic(it.valueAsVectorTileCache)
}

/**
 * The core accessor spells the acronym in capitals (valueAsWFSFeatureTable) while the public class
 * is WfsFeatureTable; keep both spellings as they are when renaming.
 */
private val wfsFeatureTableToPublic: (CoreElement) -> Any? = {
  WfsFeatureTable.Factory.convertToPublic(it.valueAsWFSFeatureTable)
}

private val wfsLayerInfoToPublic: (CoreElement) -> Any? = {
  WfsLayerInfo.Factory.convertToPublic(it.valueAsWFSLayerInfo)
}

/**
 * Wi-Fi readings from location data use the same element-to-public path as the mapping and utility
 * network types.
 */
private val wifiReadingToPublic: (CoreElement) -> Any? = {
  WifiReading.Factory.convertToPublic(it.valueAsWifiReading)
}

/**
 * Like the other WMS, WFS and WMTS converters, this one reads through an upper-case accessor that
 * differs in case from the public class name.
 */
private val wmsFeatureToPublic: (CoreElement) -> Any? = {
  WmsFeature.Factory.convertToPublic(it.valueAsWMSFeature)
}

private val wmsLayerInfoToPublic: (CoreElement) -> Any? = {
  WmsLayerInfo.Factory.convertToPublic(it.valueAsWMSLayerInfo)
}

private val wmsSublayerToPublic: (CoreElement) -> Any? = {
  WmsSublayer.Factory.convertToPublic(it.valueAsWMSSublayer)
}

/**
 * The WMTS accessors (layer info, tile matrix, tile matrix set) are all spelled in capitals,
 * unlike WmtsLayerInfo and the other public types.
 */
private val wmtsLayerInfoToPublic: (CoreElement) -> Any? = {
  WmtsLayerInfo.Factory.convertToPublic(it.valueAsWMTSLayerInfo)
}

private val wmtsTileMatrixToPublic: (CoreElement) -> Any? = {
  WmtsTileMatrix.Factory.convertToPublic(it.valueAsWMTSTileMatrix)
}

private val wmtsTileMatrixSetToPublic: (CoreElement) -> Any? = {
  WmtsTileMatrixSet.Factory.convertToPublic(it.valueAsWMTSTileMatrixSet)
}

private val worldviewToPublic: (CoreElement) -> Any? = {
  Worldview.Factory.convertToPublic(it.valueAsWorldview)
}

/**
 * Jobs go through the JobImpl factory rather than one named after a job type, so the public object
 * returned comes from JobImpl.
 */
private val jobToPublic: (CoreElement) -> Any? = {
  JobImpl.Factory.convertToPublic(it.valueAsJob)
}

// Converts any element to null.
private val nullToPublic: (CoreElement) -> Any? = {
  null
}
