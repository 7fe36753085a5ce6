package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoder
import com.sytenix.internal.io.StringEncodable
import kotlinx.serialization.KSerializer

/**
 * Each relationship is a singleton object whose encoding is the exact keyword string sent to and
 * read from the portal. The object name and the keyword can differ (ApiKeyToItem encodes as
 * APIKey2Item), so match on the encoding, not the name, when adding or looking up a case.
 */
public sealed class PortalItemRelationship(public override val encoding: String) : StringEncodable {

    /**
     * The companion is the decoder for this type and maps each encoding string back to its object.
     * Only subclasses declared as objects take part, so a new case must be an object to be
     * decodable.
     */
    internal companion object : SealedClassStringDecoder<PortalItemRelationship>() {

        /**
         * Exposes the serializer on the companion so kotlinx.serialization code can reach it
         * through the type itself.
         */
        public fun serializer(): KSerializer<PortalItemRelationship> = PortalItemRelationshipSerializer

        /**
         * Built by reflection over sealedSubclasses, which needs kotlin-reflect at runtime. It is
         * a getter, not a stored value, so the map is rebuilt on every read. mapNotNull drops any
         * subclass whose objectInstance is null, which is any subclass that is not an object.
         * toMap keeps one entry per key, so encodings must be unique. If two objects share a
         * keyword, decoding that keyword yields only one of them, and the other can never come
         * back from a decoded string.
         */
        override val decoder: Map<String, PortalItemRelationship>
            get() = PortalItemRelationship::class.sealedSubclasses.mapNotNull { subclass ->
                subclass.objectInstance?.let { relationship -> relationship.encoding to relationship }
            }.toMap()
    }

    /**
     * Provides the relationship using the APIKey2Item type keyword.
     *
     * Indicates that an item is associated with an API Key and that an application
     * (item) grants access to the other item, using the API Key secret itself as a
     * method of authentication/authorization to access data. The API Key type
     * keyword can be used in conjunction with Code Attachments and Source Code.
     */
    public object ApiKeyToItem : PortalItemRelationship("APIKey2Item")

    /**
     * Provides the relationship using the Area2CustomPackage type keyword.
     *
     * Indicates that an item is a scene areas package created from an ArcGIS tiles
     * to 3D object scenes index item (TIL) for custom printing.
     */
    public object AreaToCustomPackage : PortalItemRelationship("Area2CustomPackage")

    /**
     * Provides the relationship using the Area2Package type keyword.
     *
     * Indicates that a package item (see package table) is based on a service and
     * is the scene service equivalent of a mobile map package. These packages are
     * not used for on-demand printing.
     */
    public object AreaToPackage : PortalItemRelationship("Area2Package")

    /**
     * Provides the relationship using the Item2Attachment type keyword.
     *
     * Indicates that an item has a relationship to an attachment item and is used
     * as an attachment for the item, such as an image or thumbnail.
     */
    public object ItemToAttachment : PortalItemRelationship("Item2Attachment")

    /**
     * Provides the relationship using the Item2Report type keyword.
     *
     * Indicates that an item has a relationship to a report item and is used as a
     * report for the item, such as a Service Inventory in the ArcGIS Monitor
     * application.
     */
    public object ItemToReport : PortalItemRelationship("Item2Report")

    /**
     * Provides the relationship using the Listed2Provisioned type keyword.
     *
     * Specifies the relationship between a listed item and a provisioned
     * distributable item.
     */
    public object ListedToProvisioned : PortalItemRelationship("Listed2Provisioned")

    /**
     * Provides the relationship using the Map2AppConfig type keyword.
     *
     * Indicates that a web map is associated with a saved web map configuration
     * file (JSON file). For example, an operation view may have a "Map2AppConfig"
     * relationship that contains the saved layer visibility settings for that
     * particular map.
     */
    public object MapToAppConfig : PortalItemRelationship("Map2AppConfig")

    /**
     * Provides the relationship using the Map2Area type keyword.
     *
     * Indicates that a web scene item is associated with selected areas in a scene
     * service available in the Living Atlas of the World.
     */
    public object MapToArea : PortalItemRelationship("Map2Area")

    /**
     * Provides the relationship using the Map2FeatureCollection type keyword.
     *
     * Indicates that a feature collection item is associated with a web map item.
     * This is useful to track when a feature collection is used in a web map.
     */
    public object MapToFeatureCollection : PortalItemRelationship("Map2FeatureCollection")

    /**
     * Provides the relationship using the Map2Service type keyword.
     *
     * Indicates that a map (web map or web scene) references a dynamic service. The
     * map (web map/web scene) item property "documentType" will have one of these
     * values: webMap, webScene, or the componentized value: mapInfo.layers,
     * mapInfo.sceneLayers, mapInfo.tables.
     */
    public object MapToService : PortalItemRelationship("Map2Service")

    /**
     * Provides the relationship using the MobileApp2Code type keyword.
     *
     * Indicates that a mobile application (item) is associated with a Source Code
     * item that was used in building the mobile application.
     */
    public object MobileAppToCode : PortalItemRelationship("MobileApp2Code")

    /**
     * Provides the relationship using the Service2Data type keyword.
     *
     * Indicates that a published parcel or published network dynamic layer is associated
     * with file geodatabase item.
     */
    public object ServiceToData : PortalItemRelationship("Service2Data")

    /**
     * Provides the relationship using the Service2Layer type keyword.
     *
     * Indicates that a map (web map or web scene) item references an
     * individual layer from the parent service.
     */
    public object ServiceToLayer : PortalItemRelationship("Service2Layer")

    /**
     * Provides the relationship using the Service2Route type keyword.
     *
     * Indicates that a map or web app has a route layer incorporated that searches
     * routes from a network service with a Route Locator file.
     */
    public object ServiceToRoute : PortalItemRelationship("Service2Route")

    /**
     * Provides the relationship using the Service2Service type keyword.
     *
     * Indicates that a service item references a dependent service. For example, a
     * map service references a reverse geocoder service.
     */
    public object ServiceToService : PortalItemRelationship("Service2Service")

    /**
     * Provides the relationship using the Service2Style type keyword.
     *
     * Indicates that a service item references a style from a central style service.
     */
    public object ServiceToStyle : PortalItemRelationship("Service2Style")

    /**
     * Provides the relationship using the Solution2Item type keyword.
     *
     * Indicates that a solution item is associated with items included in
     * the solution deployment.
     */
    public object SolutionToItem : PortalItemRelationship("Solution2Item")

    /**
     * Provides the relationship using the Style2Style type keyword.
     *
     * Indicates that a style item uses a source or template from another style.
     */
    public object StyleToStyle : PortalItemRelationship("Style2Style")

    /**
     * Provides the relationship using the SurveyAddIn2Data type keyword.
     *
     * Indicates that a survey add-in item is associated with another item supplying
     * the data to the add-in or survey.
     */
    public object SurveyAddInToData : PortalItemRelationship("SurveyAddIn2Data")

    /**
     * Provides the relationship using the Survey2Data type keyword.
     *
     * Indicates that a survey item is associated with another item supplying the
     * data to the survey.
     */
    public object SurveyToData : PortalItemRelationship("Survey2Data")

    /**
     * Provides the relationship using the Survey2Service type keyword.
     *
     * Indicates that a survey item is associated with a service.
     * This is useful to track an app's service dependency.
     */
    public object SurveyToService : PortalItemRelationship("Survey2Service")

    /**
     * Provides the relationship using the Theme2Story type keyword.
     *
     * Indicates that a theme item is associated with a storymap or infographic that
     * uses the theme item. This is useful to track a storymap's theme dependency.
     */
    public object ThemeToStory : PortalItemRelationship("Theme2Story")

    /**
     * Provides the relationship using the TrackView2Map type keyword.
     *
     * Indicates that a track view item is associated with a map. The relationship
     * indicates the track view may get updated from a feature service referenced
     * in the map.
     */
    public object TrackViewToMap : PortalItemRelationship("TrackView2Map")

    /**
     * Provides the relationship using the WebStyle2DesktopStyle type keyword.
     *
     * Indicates this web style item is a replacement for the associated desktop style.
     */
    public object WebStyleToDesktopStyle : PortalItemRelationship("WebStyle2DesktopStyle")

    /**
     * Provides the relationship using the WMA2Code type keyword.
     *
     * Indicates that a web mapping application item is associated with a source code item (ZIP).
     */
    public object WmaToCode : PortalItemRelationship("WMA2Code")

    /**
     * Provides the relationship using the WorkforceMap2FeatureService type keyword.
     *
     * Indicates that a workforce map item is associated with a feature service item.
     * This is useful to understand the dependency between the workforce project and the
     * feature service.
     */
    public object WorkforceMapToFeatureService : PortalItemRelationship("WorkforceMap2FeatureService")
}
