package com.sytenix.internal.coreextensions

import com.sytenix.data.Attachment
import com.sytenix.data.ServiceFeatureTable
import com.sytenix.data.ServiceGeodatabase
import com.sytenix.data.StatisticDefinition
import com.sytenix.data.StatisticRecord
import com.sytenix.data.StatisticsQueryParameters
import com.sytenix.data.StatisticsQueryResult
import com.sytenix.data.SubtypeSubtable
import com.sytenix.data.TransportationNetworkDataset
import com.sytenix.data.WfsFeatureTable
import com.sytenix.data.getCoreElementForAttachment
import com.sytenix.data.getCoreElementForServiceFeatureTable
import com.sytenix.data.getCoreElementForServiceGeodatabase
import com.sytenix.data.getCoreElementForStatisticDefinition
import com.sytenix.data.getCoreElementForStatisticRecord
import com.sytenix.data.getCoreElementForStatisticsQueryParameters
import com.sytenix.data.getCoreElementForStatisticsQueryResult
import com.sytenix.data.getCoreElementForSubtypeSubtable
import com.sytenix.data.getCoreElementForTransportationNetworkDataset
import com.sytenix.data.getCoreElementForWfsFeatureTable
import com.sytenix.geometry.SpatialReference
import com.sytenix.geometry.getCoreElementForSpatialReference
import com.sytenix.httpcore.authentication.TokenCredential
import com.sytenix.httpcore.authentication.TokenInfo
import com.sytenix.httpcore.authentication.getCoreElementForTokenCredential
import com.sytenix.httpcore.authentication.getCoreElementForTokenInfo
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.platformextensions.getCoreElement
import com.sytenix.location.BeaconInfo
import com.sytenix.location.WifiReading
import com.sytenix.location.getCoreElementForBeaconInfo
import com.sytenix.location.getCoreElementForWifiReading
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.BasemapStyleInfo
import com.sytenix.mapping.BasemapStyleLanguageInfo
import com.sytenix.mapping.BasemapStyleLanguageStrategy
import com.sytenix.mapping.getCoreElementForArcGISScene
import com.sytenix.mapping.getCoreElementForBasemapStyleInfo
import com.sytenix.mapping.getCoreElementForBasemapStyleLanguageInfo
import com.sytenix.mapping.getCoreElementForBasemapStyleLanguageStrategy
import com.sytenix.mapping.layers.SubtypeSublayer
import com.sytenix.mapping.layers.TileCache
import com.sytenix.mapping.layers.TileImageFormat
import com.sytenix.mapping.layers.WfsLayerInfo
import com.sytenix.mapping.layers.WmsFeature
import com.sytenix.mapping.layers.WmsLayerInfo
import com.sytenix.mapping.layers.WmsSublayer
import com.sytenix.mapping.layers.WmtsLayerInfo
import com.sytenix.mapping.layers.WmtsTileMatrix
import com.sytenix.mapping.layers.getCoreElementForSubtypeSublayer
import com.sytenix.mapping.layers.getCoreElementForTileCache
import com.sytenix.mapping.layers.getCoreElementForTileImageFormat
import com.sytenix.mapping.layers.getCoreElementForWfsLayerInfo
import com.sytenix.mapping.layers.getCoreElementForWmsFeature
import com.sytenix.mapping.layers.getCoreElementForWmsLayerInfo
import com.sytenix.mapping.layers.getCoreElementForWmsSublayer
import com.sytenix.mapping.layers.getCoreElementForWmtsLayerInfo
import com.sytenix.mapping.layers.getCoreElementForWmtsTileMatrix
import com.sytenix.mapping.layers.vectortiles.VectorTileCache
import com.sytenix.mapping.layers.vectortiles.getCoreElementForVectorTileCache
import com.sytenix.mapping.symbology.Symbol
import com.sytenix.mapping.symbology.SymbolLayer
import com.sytenix.mapping.symbology.SymbolStyle
import com.sytenix.mapping.symbology.SymbolStyleSearchParameters
import com.sytenix.mapping.symbology.SymbolStyleSearchResult
import com.sytenix.mapping.symbology.UniqueValue
import com.sytenix.mapping.symbology.VectorMarkerSymbolElement
import com.sytenix.mapping.symbology.getCoreElementForSymbol
import com.sytenix.mapping.symbology.getCoreElementForSymbolLayer
import com.sytenix.mapping.symbology.getCoreElementForSymbolStyle
import com.sytenix.mapping.symbology.getCoreElementForSymbolStyleSearchParameters
import com.sytenix.mapping.symbology.getCoreElementForSymbolStyleSearchResult
import com.sytenix.mapping.symbology.getCoreElementForUniqueValue
import com.sytenix.mapping.symbology.getCoreElementForVectorMarkerSymbolElement
import com.sytenix.mapping.view.geometryeditor.SnapRules
import com.sytenix.mapping.view.geometryeditor.SnapSourceSettings
import com.sytenix.mapping.view.geometryeditor.getCoreElementForSnapRules
import com.sytenix.mapping.view.geometryeditor.getCoreElementForSnapSourceSettings
import com.sytenix.navigation.TrackingStatus
import com.sytenix.navigation.getCoreElementForTrackingStatus
import com.sytenix.tasks.geocode.SuggestResult
import com.sytenix.tasks.geocode.getCoreElementForSuggestResult
import com.sytenix.tasks.geodatabase.SyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.SyncLayerOption
import com.sytenix.tasks.geodatabase.SyncLayerResult
import com.sytenix.tasks.geodatabase.getCoreElementForSyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.getCoreElementForSyncLayerOption
import com.sytenix.tasks.geodatabase.getCoreElementForSyncLayerResult
import com.sytenix.tasks.networkanalysis.AttributeParameterValue
import com.sytenix.tasks.networkanalysis.ServiceAreaFacility
import com.sytenix.tasks.networkanalysis.ServiceAreaParameters
import com.sytenix.tasks.networkanalysis.ServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.ServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.ServiceAreaResult
import com.sytenix.tasks.networkanalysis.Stop
import com.sytenix.tasks.networkanalysis.TravelMode
import com.sytenix.tasks.networkanalysis.getCoreElementForAttributeParameterValue
import com.sytenix.tasks.networkanalysis.getCoreElementForServiceAreaFacility
import com.sytenix.tasks.networkanalysis.getCoreElementForServiceAreaParameters
import com.sytenix.tasks.networkanalysis.getCoreElementForServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.getCoreElementForServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.getCoreElementForServiceAreaResult
import com.sytenix.tasks.networkanalysis.getCoreElementForStop
import com.sytenix.tasks.networkanalysis.getCoreElementForTravelMode
import com.sytenix.utilitynetworks.UtilityAssetType
import com.sytenix.utilitynetworks.UtilityAssociation
import com.sytenix.utilitynetworks.UtilityAssociationsFilter
import com.sytenix.utilitynetworks.UtilityCategory
import com.sytenix.utilitynetworks.UtilityElement
import com.sytenix.utilitynetworks.UtilityNetwork
import com.sytenix.utilitynetworks.UtilityPropagator
import com.sytenix.utilitynetworks.UtilityTraceFunction
import com.sytenix.utilitynetworks.UtilityTraceFunctionBarrier
import com.sytenix.utilitynetworks.UtilityTraceResultType
import com.sytenix.utilitynetworks.getCoreElementForUtilityAssetType
import com.sytenix.utilitynetworks.getCoreElementForUtilityAssociation
import com.sytenix.utilitynetworks.getCoreElementForUtilityAssociationsFilter
import com.sytenix.utilitynetworks.getCoreElementForUtilityCategory
import com.sytenix.utilitynetworks.getCoreElementForUtilityElement
import com.sytenix.utilitynetworks.getCoreElementForUtilityNetwork
import com.sytenix.utilitynetworks.getCoreElementForUtilityPropagator
import com.sytenix.utilitynetworks.getCoreElementForUtilityTraceFunction
import com.sytenix.utilitynetworks.getCoreElementForUtilityTraceFunctionBarrier
import com.sytenix.utilitynetworks.getCoreElementForUtilityTraceResultType
import java.time.LocalTime
import java.time.OffsetDateTime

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
            (element as String).getCoreElementForString()
        }

        // `javaClass` on an `Any` holding a Double returns the boxed class `java.lang.Double`.
        // `Double::class.java` is the primitive `double` class and would never be equal, which is
        // why `javaObjectType` is used. Any other boxed number or Boolean, such as Int, Long or
        // Float, matches no branch and throws.
        Double::class.javaObjectType -> { element ->
            (element as Double).getCoreElement()
        }

        // LocalTime and OffsetDateTime are final classes, so the exact class check matches every
        // instance. Values of other date types, such as LocalDate, Instant or ZonedDateTime, reach
        // `else`. They are not converted to one of these two types.
        LocalTime::class.java -> { element ->
            (element as LocalTime).getCoreElementForLocalTime()
        }

        // Each branch casts the lambda argument to the class it matched, because the lambda is
        // typed `(Any) -> CoreElement`. The cast is the only place an element of the wrong class
        // is detected.
        OffsetDateTime::class.java -> { element ->
            (element as OffsetDateTime).getCoreElementForOffsetDateTime()
        }

        // Most of the remaining branches are in alphabetical order, but order has no effect. At
        // most one branch can equal a given class, so a new entry can go anywhere before `else`.
        ArcGISScene::class.java -> { element ->
            (element as ArcGISScene).getCoreElementForArcGISScene()
        }

        Attachment::class.java -> { element ->
            (element as Attachment).getCoreElementForAttachment()
        }

        AttributeParameterValue::class.java -> { element ->
            (element as AttributeParameterValue).getCoreElementForAttributeParameterValue()
        }

        BasemapStyleInfo::class.java -> { element ->
            (element as BasemapStyleInfo).getCoreElementForBasemapStyleInfo()
        }

        BasemapStyleLanguageInfo::class.java -> { element ->
            (element as BasemapStyleLanguageInfo).getCoreElementForBasemapStyleLanguageInfo()
        }

        BasemapStyleLanguageStrategy::class.java -> { element ->
            (element as BasemapStyleLanguageStrategy).getCoreElementForBasemapStyleLanguageStrategy()
        }

        BeaconInfo::class.java -> { element ->
            (element as BeaconInfo).getCoreElementForBeaconInfo()
        }

        ServiceAreaFacility::class.java -> { element ->
            (element as ServiceAreaFacility).getCoreElementForServiceAreaFacility()
        }

        ServiceAreaParameters::class.java -> { element ->
            (element as ServiceAreaParameters).getCoreElementForServiceAreaParameters()
        }

        ServiceAreaPolygon::class.java -> { element ->
            (element as ServiceAreaPolygon).getCoreElementForServiceAreaPolygon()
        }

        ServiceAreaPolyline::class.java -> { element ->
            (element as ServiceAreaPolyline).getCoreElementForServiceAreaPolyline()
        }

        ServiceAreaResult::class.java -> { element ->
            (element as ServiceAreaResult).getCoreElementForServiceAreaResult()
        }

        // This matches only the exact ServiceFeatureTable class. Other feature table classes need
        // their own entries, as WfsFeatureTable has below.
        ServiceFeatureTable::class.java -> { element ->
            (element as ServiceFeatureTable).getCoreElementForServiceFeatureTable()
        }

        ServiceGeodatabase::class.java -> { element ->
            (element as ServiceGeodatabase).getCoreElementForServiceGeodatabase()
        }

        SnapRules::class.java -> { element ->
            (element as SnapRules).getCoreElementForSnapRules()
        }

        SnapSourceSettings::class.java -> { element ->
            (element as SnapSourceSettings).getCoreElementForSnapSourceSettings()
        }

        // Only an object whose runtime class is exactly SpatialReference matches. An instance of a
        // subclass of SpatialReference would reach `else` instead.
        SpatialReference::class.java -> { element ->
            (element as SpatialReference).getCoreElementForSpatialReference()
        }

        StatisticDefinition::class.java -> { element ->
            (element as StatisticDefinition).getCoreElementForStatisticDefinition()
        }

        StatisticRecord::class.java -> { element ->
            (element as StatisticRecord).getCoreElementForStatisticRecord()
        }

        StatisticsQueryParameters::class.java -> { element ->
            (element as StatisticsQueryParameters).getCoreElementForStatisticsQueryParameters()
        }

        StatisticsQueryResult::class.java -> { element ->
            (element as StatisticsQueryResult).getCoreElementForStatisticsQueryResult()
        }

        Stop::class.java -> { element ->
            (element as Stop).getCoreElementForStop()
        }

        SubtypeSublayer::class.java -> { element ->
            (element as SubtypeSublayer).getCoreElementForSubtypeSublayer()
        }

        SubtypeSubtable::class.java -> { element ->
            (element as SubtypeSubtable).getCoreElementForSubtypeSubtable()
        }

        SuggestResult::class.java -> { element ->
            (element as SuggestResult).getCoreElementForSuggestResult()
        }

        // Only an object whose runtime class is exactly Symbol matches. An instance of a subclass
        // of Symbol fails the equality check and throws, even though it could be cast to Symbol.
        Symbol::class.java -> { element ->
            (element as Symbol).getCoreElementForSymbol()
        }

        // As with Symbol, this matches only the exact SymbolLayer class. Instances of its
        // subclasses are not handled by this branch.
        SymbolLayer::class.java -> { element ->
            (element as SymbolLayer).getCoreElementForSymbolLayer()
        }

        SymbolStyle::class.java -> { element ->
            (element as SymbolStyle).getCoreElementForSymbolStyle()
        }

        SymbolStyleSearchParameters::class.java -> { element ->
            (element as SymbolStyleSearchParameters).getCoreElementForSymbolStyleSearchParameters()
        }

        SymbolStyleSearchResult::class.java -> { element ->
            (element as SymbolStyleSearchResult).getCoreElementForSymbolStyleSearchResult()
        }

        SyncGeodatabaseParameters::class.java -> { element ->
            (element as SyncGeodatabaseParameters).getCoreElementForSyncGeodatabaseParameters()
        }

        SyncLayerOption::class.java -> { element ->
            (element as SyncLayerOption).getCoreElementForSyncLayerOption()
        }

        SyncLayerResult::class.java -> { element ->
            (element as SyncLayerResult).getCoreElementForSyncLayerResult()
        }

        TileCache::class.java -> { element ->
            (element as TileCache).getCoreElementForTileCache()
        }

        TileImageFormat::class.java -> { element ->
            (element as TileImageFormat).getCoreElementForTileImageFormat()
        }

        TokenCredential::class.java -> { element ->
            (element as TokenCredential).getCoreElementForTokenCredential()
        }

        TokenInfo::class.java -> { element ->
            (element as TokenInfo).getCoreElementForTokenInfo()
        }

        TrackingStatus::class.java -> { element ->
            (element as TrackingStatus).getCoreElementForTrackingStatus()
        }

        TransportationNetworkDataset::class.java -> { element ->
            (element as TransportationNetworkDataset).getCoreElementForTransportationNetworkDataset()
        }

        TravelMode::class.java -> { element ->
            (element as TravelMode).getCoreElementForTravelMode()
        }

        UniqueValue::class.java -> { element ->
            (element as UniqueValue).getCoreElementForUniqueValue()
        }

        UtilityAssetType::class.java -> { element ->
            (element as UtilityAssetType).getCoreElementForUtilityAssetType()
        }

        UtilityAssociation::class.java -> { element ->
            (element as UtilityAssociation).getCoreElementForUtilityAssociation()
        }

        UtilityAssociationsFilter::class.java -> { element ->
            (element as UtilityAssociationsFilter).getCoreElementForUtilityAssociationsFilter()
        }

        UtilityCategory::class.java -> { element ->
            (element as UtilityCategory).getCoreElementForUtilityCategory()
        }

        UtilityElement::class.java -> { element ->
            (element as UtilityElement).getCoreElementForUtilityElement()
        }

        UtilityNetwork::class.java -> { element ->
            (element as UtilityNetwork).getCoreElementForUtilityNetwork()
        }

        UtilityPropagator::class.java -> { element ->
            (element as UtilityPropagator).getCoreElementForUtilityPropagator()
        }

        UtilityTraceFunction::class.java -> { element ->
            (element as UtilityTraceFunction).getCoreElementForUtilityTraceFunction()
        }

        UtilityTraceFunctionBarrier::class.java -> { element ->
            (element as UtilityTraceFunctionBarrier).getCoreElementForUtilityTraceFunctionBarrier()
        }

        UtilityTraceResultType::class.java -> { element ->
            (element as UtilityTraceResultType).getCoreElementForUtilityTraceResultType()
        }

        VectorMarkerSymbolElement::class.java -> { element ->
            (element as VectorMarkerSymbolElement).getCoreElementForVectorMarkerSymbolElement()
        }

        VectorTileCache::class.java -> { element ->
            (element as VectorTileCache).getCoreElementForVectorTileCache()
        }

        WfsFeatureTable::class.java -> { element ->
            (element as WfsFeatureTable).getCoreElementForWfsFeatureTable()
        }

        WfsLayerInfo::class.java -> { element ->
            (element as WfsLayerInfo).getCoreElementForWfsLayerInfo()
        }

        WifiReading::class.java -> { element ->
            (element as WifiReading).getCoreElementForWifiReading()
        }

        WmsFeature::class.java -> { element ->
            (element as WmsFeature).getCoreElementForWmsFeature()
        }

        WmsLayerInfo::class.java -> { element ->
            (element as WmsLayerInfo).getCoreElementForWmsLayerInfo()
        }

        WmsSublayer::class.java -> { element ->
            (element as WmsSublayer).getCoreElementForWmsSublayer()
        }

        WmtsLayerInfo::class.java -> { element ->
            (element as WmtsLayerInfo).getCoreElementForWmtsLayerInfo()
        }

        WmtsTileMatrix::class.java -> { element ->
            (element as WmtsTileMatrix).getCoreElementForWmtsTileMatrix()
        }

        else -> throw NotImplementedError("CoreElement for ${this.javaClass.kotlin} is not implemented!")
    }
    // No CoreElement has been created yet. One is built each time the lambda is invoked, so the
    // returned function can be kept and applied to every element of a collection.
    return lambda
}
