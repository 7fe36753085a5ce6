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
import com.sytenix.data.coreElementForAttachment
import com.sytenix.data.coreElementForServiceFeatureTable
import com.sytenix.data.coreElementForServiceGeodatabase
import com.sytenix.data.coreElementForStatisticDefinition
import com.sytenix.data.coreElementForStatisticRecord
import com.sytenix.data.coreElementForStatisticsQueryParameters
import com.sytenix.data.coreElementForStatisticsQueryResult
import com.sytenix.data.coreElementForSubtypeSubtable
import com.sytenix.data.coreElementForTransportationNetworkDataset
import com.sytenix.data.coreElementForWfsFeatureTable
import com.sytenix.geometry.SpatialReference
import com.sytenix.geometry.coreElementForSpatialReference
import com.sytenix.httpcore.authentication.TokenCredential
import com.sytenix.httpcore.authentication.TokenInfo
import com.sytenix.httpcore.authentication.coreElementForTokenCredential
import com.sytenix.httpcore.authentication.getCoreElementForTokenInfo
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.platformextensions.coreElement
import com.sytenix.location.BeaconInfo
import com.sytenix.location.WifiReading
import com.sytenix.location.coreElementForBeaconInfo
import com.sytenix.location.coreElementForWifiReading
import com.sytenix.mapping.ArcGISScene
import com.sytenix.mapping.BasemapStyleInfo
import com.sytenix.mapping.BasemapStyleLanguageInfo
import com.sytenix.mapping.BasemapStyleLanguageStrategy
import com.sytenix.mapping.coreElementForArcGISScene
import com.sytenix.mapping.coreElementForBasemapStyleInfo
import com.sytenix.mapping.coreElementForBasemapStyleLanguageInfo
import com.sytenix.mapping.coreElementForBasemapStyleLanguageStrategy
import com.sytenix.mapping.layers.SubtypeSublayer
import com.sytenix.mapping.layers.TileCache
import com.sytenix.mapping.layers.TileImageFormat
import com.sytenix.mapping.layers.WfsLayerInfo
import com.sytenix.mapping.layers.WmsFeature
import com.sytenix.mapping.layers.WmsLayerInfo
import com.sytenix.mapping.layers.WmsSublayer
import com.sytenix.mapping.layers.WmtsLayerInfo
import com.sytenix.mapping.layers.WmtsTileMatrix
import com.sytenix.mapping.layers.coreElementForSubtypeSublayer
import com.sytenix.mapping.layers.getCoreElementForTileCache
import com.sytenix.mapping.layers.getCoreElementForTileImageFormat
import com.sytenix.mapping.layers.coreElementForWfsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmsFeature
import com.sytenix.mapping.layers.coreElementForWmsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmsSublayer
import com.sytenix.mapping.layers.coreElementForWmtsLayerInfo
import com.sytenix.mapping.layers.coreElementForWmtsTileMatrix
import com.sytenix.mapping.layers.vectortiles.VectorTileCache
import com.sytenix.mapping.layers.vectortiles.coreElementForVectorTileCache
import com.sytenix.mapping.symbology.Symbol
import com.sytenix.mapping.symbology.SymbolLayer
import com.sytenix.mapping.symbology.SymbolStyle
import com.sytenix.mapping.symbology.SymbolStyleSearchParameters
import com.sytenix.mapping.symbology.SymbolStyleSearchResult
import com.sytenix.mapping.symbology.UniqueValue
import com.sytenix.mapping.symbology.VectorMarkerSymbolElement
import com.sytenix.mapping.symbology.coreElementForSymbol
import com.sytenix.mapping.symbology.coreElementForSymbolLayer
import com.sytenix.mapping.symbology.coreElementForSymbolStyle
import com.sytenix.mapping.symbology.coreElementForSymbolStyleSearchParameters
import com.sytenix.mapping.symbology.coreElementForSymbolStyleSearchResult
import com.sytenix.mapping.symbology.coreElementForUniqueValue
import com.sytenix.mapping.symbology.coreElementForVectorMarkerSymbolElement
import com.sytenix.mapping.view.geometryeditor.SnapRules
import com.sytenix.mapping.view.geometryeditor.SnapSourceSettings
import com.sytenix.mapping.view.geometryeditor.coreElementForSnapRules
import com.sytenix.mapping.view.geometryeditor.coreElementForSnapSourceSettings
import com.sytenix.navigation.TrackingStatus
import com.sytenix.navigation.coreElementForTrackingStatus
import com.sytenix.tasks.geocode.SuggestResult
import com.sytenix.tasks.geocode.coreElementForSuggestResult
import com.sytenix.tasks.geodatabase.SyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.SyncLayerOption
import com.sytenix.tasks.geodatabase.SyncLayerResult
import com.sytenix.tasks.geodatabase.coreElementForSyncGeodatabaseParameters
import com.sytenix.tasks.geodatabase.coreElementForSyncLayerOption
import com.sytenix.tasks.geodatabase.coreElementForSyncLayerResult
import com.sytenix.tasks.networkanalysis.AttributeParameterValue
import com.sytenix.tasks.networkanalysis.ServiceAreaFacility
import com.sytenix.tasks.networkanalysis.ServiceAreaParameters
import com.sytenix.tasks.networkanalysis.ServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.ServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.ServiceAreaResult
import com.sytenix.tasks.networkanalysis.Stop
import com.sytenix.tasks.networkanalysis.TravelMode
import com.sytenix.tasks.networkanalysis.coreElementForAttributeParameterValue
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaFacility
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaParameters
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaPolygon
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaPolyline
import com.sytenix.tasks.networkanalysis.coreElementForServiceAreaResult
import com.sytenix.tasks.networkanalysis.coreElementForStop
import com.sytenix.tasks.networkanalysis.coreElementForTravelMode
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
import com.sytenix.utilitynetworks.coreElementForUtilityAssetType
import com.sytenix.utilitynetworks.coreElementForUtilityAssociation
import com.sytenix.utilitynetworks.coreElementForUtilityAssociationsFilter
import com.sytenix.utilitynetworks.coreElementForUtilityCategory
import com.sytenix.utilitynetworks.coreElementForUtilityElement
import com.sytenix.utilitynetworks.coreElementForUtilityNetwork
import com.sytenix.utilitynetworks.coreElementForUtilityPropagator
import com.sytenix.utilitynetworks.coreElementForUtilityTraceFunction
import com.sytenix.utilitynetworks.coreElementForUtilityTraceFunctionBarrier
import com.sytenix.utilitynetworks.coreElementForUtilityTraceResultType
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
