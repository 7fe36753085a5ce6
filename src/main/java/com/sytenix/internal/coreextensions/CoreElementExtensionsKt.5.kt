package com.sytenix.internal.coreextensions

import com.sytenix.LicenseInfo
import com.sytenix.coreElementForLicenseInfo
import com.sytenix.arcade.ArcadeEvaluationResult
import com.sytenix.arcade.coreElementForArcadeEvaluationResult
import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.arcgisservices.coreElementForLevelOfDetail
import com.sytenix.arcgisservices.RelationshipInfo
import com.sytenix.arcgisservices.coreElementForRelationshipInfo
import com.sytenix.arcgisservices.RenderingRuleInfo
import com.sytenix.arcgisservices.coreElementForRenderingRuleInfo
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.coreElementForArcGISFeatureTable
import com.sytenix.data.LocalFeatureEdit
import com.sytenix.data.coreElementForLocalFeatureEdit
import com.sytenix.data.OgcFeatureCollectionTable
import com.sytenix.data.coreElementForOgcFeatureCollectionTable
import com.sytenix.data.OrderBy
import com.sytenix.data.coreElementForOrderBy
import com.sytenix.data.QueryParameters
import com.sytenix.data.coreElementForQueryParameters
import com.sytenix.data.RelatedFeatureQueryResult
import com.sytenix.data.coreElementForRelatedFeatureQueryResult
import com.sytenix.data.RelationshipConstraintViolation
import com.sytenix.data.coreElementForRelationshipConstraintViolation
import com.sytenix.httpcore.authentication.ArcGISCredential
import com.sytenix.httpcore.authentication.coreElementForArcGISCredential
import com.sytenix.httpcore.authentication.ArcGISTokenInfo
import com.sytenix.httpcore.authentication.coreElementForArcGISTokenInfo
import com.sytenix.httpcore.authentication.OAuthApplicationCredential
import com.sytenix.httpcore.authentication.coreElementForOAuthApplicationCredential
import com.sytenix.httpcore.authentication.OAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.coreElementForOAuthApplicationTokenInfo
import com.sytenix.httpcore.authentication.OAuthUserCredential
import com.sytenix.httpcore.authentication.coreElementForOAuthUserCredential
import com.sytenix.httpcore.authentication.OAuthUserTokenInfo
import com.sytenix.httpcore.authentication.coreElementForOAuthUserTokenInfo
import com.sytenix.internal.jni.CoreElement
import com.sytenix.location.Location
import com.sytenix.location.coreElementForLocation
import com.sytenix.location.NmeaSatelliteInfo
import com.sytenix.location.coreElementForNmeaSatelliteInfo
import com.sytenix.mapping.ArcGISMap
import com.sytenix.mapping.coreElementForArcGISMap
import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.coreElementForPortalItem
import com.sytenix.mapping.RequestAttachment
import com.sytenix.mapping.coreElementForRequestAttachment
import com.sytenix.mapping.kml.KmlNode
import com.sytenix.mapping.kml.coreElementForKmlNode
import com.sytenix.mapping.kml.KmlSchema
import com.sytenix.mapping.kml.KmlSchemaData
import com.sytenix.mapping.kml.coreElementForKmlSchemaData
import com.sytenix.mapping.kml.coreElementForKmlSchema
import com.sytenix.mapping.kml.KmlSimpleField
import com.sytenix.mapping.kml.coreElementForKmlSimpleField
import com.sytenix.mapping.kml.KmlTrack
import com.sytenix.mapping.kml.KmlTrackElement
import com.sytenix.mapping.kml.coreElementForKmlTrackElement
import com.sytenix.mapping.kml.coreElementForKmlTrack
import com.sytenix.mapping.labeling.LabelDefinition
import com.sytenix.mapping.labeling.coreElementForLabelDefinition
import com.sytenix.mapping.labeling.LabelStackSeparator
import com.sytenix.mapping.labeling.coreElementForLabelStackSeparator
import com.sytenix.mapping.labeling.LabelingInfo
import com.sytenix.mapping.labeling.coreElementForLabelingInfo
import com.sytenix.mapping.layers.ArcGISSublayer
import com.sytenix.mapping.layers.coreElementForArcGISSublayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.mapping.layers.LegendInfo
import com.sytenix.mapping.layers.coreElementForLegendInfo
import com.sytenix.mapping.layers.MapServiceImageFormat
import com.sytenix.mapping.layers.coreElementForMapServiceImageFormat
import com.sytenix.mapping.layers.OgcFeatureCollectionInfo
import com.sytenix.mapping.layers.coreElementForOgcFeatureCollectionInfo
import com.sytenix.mapping.layers.RasterCell
import com.sytenix.mapping.layers.coreElementForRasterCell
import com.sytenix.mapping.layers.ScaleRangeDisplayFilter
import com.sytenix.mapping.layers.coreElementForScaleRangeDisplayFilter
import com.sytenix.mapping.popup.Popup
import com.sytenix.mapping.popup.PopupAttachment
import com.sytenix.mapping.popup.coreElementForPopupAttachment
import com.sytenix.mapping.popup.PopupElement
import com.sytenix.mapping.popup.getCoreElementForPopupElement
import com.sytenix.mapping.popup.PopupExpression
import com.sytenix.mapping.popup.PopupExpressionEvaluation
import com.sytenix.mapping.popup.coreElementForPopupExpressionEvaluation
import com.sytenix.mapping.popup.coreElementForPopupExpression
import com.sytenix.mapping.popup.PopupField
import com.sytenix.mapping.popup.coreElementForPopupField
import com.sytenix.mapping.popup.coreElementForPopup
import com.sytenix.mapping.popup.PopupMedia
import com.sytenix.mapping.popup.coreElementForPopupMedia
import com.sytenix.mapping.popup.PopupRelatedFeaturesSortOrder
import com.sytenix.mapping.popup.coreElementForPopupRelatedFeaturesSortOrder
import com.sytenix.portal.Portal
import com.sytenix.portal.coreElementForPortal
import com.sytenix.tasks.geocode.LocatorAttribute
import com.sytenix.tasks.geocode.coreElementForLocatorAttribute
import com.sytenix.tasks.networkanalysis.PointBarrier
import com.sytenix.tasks.networkanalysis.coreElementForPointBarrier
import com.sytenix.tasks.networkanalysis.PolygonBarrier
import com.sytenix.tasks.networkanalysis.coreElementForPolygonBarrier
import com.sytenix.tasks.networkanalysis.PolylineBarrier
import com.sytenix.tasks.networkanalysis.coreElementForPolylineBarrier
import com.sytenix.tasks.networkanalysis.RestrictionAttribute
import com.sytenix.tasks.networkanalysis.coreElementForRestrictionAttribute
import com.sytenix.tasks.networkanalysis.Route
import com.sytenix.tasks.networkanalysis.coreElementForRoute
import com.sytenix.tasks.networkanalysis.RouteParameters
import com.sytenix.tasks.networkanalysis.coreElementForRouteParameters
import com.sytenix.tasks.networkanalysis.RouteResult
import com.sytenix.tasks.networkanalysis.coreElementForRouteResult
import com.sytenix.tasks.offlinemaptask.OfflineCapability
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineCapability
import com.sytenix.tasks.offlinemaptask.OfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapCapabilities
import com.sytenix.tasks.offlinemaptask.OfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapParametersKey
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapSyncLayerResult
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapSyncParameters
import com.sytenix.tasks.offlinemaptask.OfflineMapUpdatesInfo
import com.sytenix.tasks.offlinemaptask.coreElementForOfflineMapUpdatesInfo
import com.sytenix.tasks.offlinemaptask.PreplannedMapArea
import com.sytenix.tasks.offlinemaptask.coreElementForPreplannedMapArea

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
