package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import com.sytenix.internal.jni.CorePortalItemType
import kotlinx.serialization.KSerializer

/**
 * An enumeration of the types of Portal items.
 */
public sealed class PortalItemType private constructor(
    internal val corePortalItemType: CorePortalItemType,
    override val encoding: String
) : UnknownStringEncodable {
    /** An administrative report. */
    public object AdministrativeReport :
        PortalItemType(CorePortalItemType.ADMINISTRATIVEREPORT, "Administrative Report")

    /** An App Builder extension. */
    public object AppBuilderExtension :
        PortalItemType(CorePortalItemType.APPBUILDEREXTENSION, "App Builder Extension")

    /** An App Builder widget package. */
    public object AppBuilderWidgetPackage :
        PortalItemType(CorePortalItemType.APPBUILDERWIDGETPACKAGE, "App Builder Widget Package")


    /** An ArcGIS Pro Add In. */
    public object ArcGISProAddIn :
        PortalItemType(CorePortalItemType.ARCGISPROADDIN, "ArcGIS Pro Add In")

    /** An ArcGIS Pro configuration. */
    public object ArcGISProConfiguration : PortalItemType(
        CorePortalItemType.ARCGISPROCONFIGURATION,
        "ArcGIS Pro Configuration"
    )

    /** A predefined pack of content for ArcPad. */
    public object ArcPadPackage : PortalItemType(CorePortalItemType.ARCPADPACKAGE, "ArcPad Package")

    /** A big data analytic. */
    public object BigDataAnalytic : PortalItemType(CorePortalItemType.BIGDATAANALYTIC, "Big Data Analytic")

    /** A building scene layer package. */
    public object BuildingSceneLayer : PortalItemType(CorePortalItemType.BUILDINGSCENELAYER, "Building Scene Layer")

    /** A CAD drawing. */
    public object CadDrawing : PortalItemType(CorePortalItemType.CADDRAWING, "Cad Drawing")

    /** A web scene made by CityEngine. */
    public object CityEngineWebScene :
        PortalItemType(CorePortalItemType.CITYENGINEWEBSCENE, "City Engine Web Scene")

    /** A code attachment. */
    public object CodeAttachment : PortalItemType(CorePortalItemType.CODEATTACHMENT, "Code Attachment")

    /** A code sample. */
    public object CodeSample : PortalItemType(CorePortalItemType.CODESAMPLE, "Code Sample")

    /** A color set. */
    public object ColorSet : PortalItemType(CorePortalItemType.COLORSET, "Color Set")

    /** A compact cache for tile maps. */
    public object CompactTilePackage :
        PortalItemType(CorePortalItemType.COMPACTTILEPACKAGE, "Compact Tile Package")

    /** A content category set. */
    public object ContentCategorySet :
        PortalItemType(CorePortalItemType.CONTENTCATEGORYSET, "Content Category Set")

    /** A comma-separated file. */
    public object Csv : PortalItemType(CorePortalItemType.CSV, "CSV")

    /** A dashboard. */
    public object Dashboard : PortalItemType(CorePortalItemType.DASHBOARD, "Dashboard")

    /** An external, stand-alone data source item. */
    public object DataStore :
        PortalItemType(CorePortalItemType.DATASTORE, "Data Store")

    /** A package of a trained model and its supplementary files. */
    public object DeepLearningPackage :
        PortalItemType(
            CorePortalItemType.DEEPLEARNINGPACKAGE,
            "Deep Learning Package"
        )

    /** A desktop add-in. */
    public object DesktopAddIn : PortalItemType(CorePortalItemType.DESKTOPADDIN, "Desktop Add In")

    /** An ArcGIS Desktop application. */
    public object DesktopApplication :
        PortalItemType(CorePortalItemType.DESKTOPAPPLICATION, "Desktop Application")

    /** A template for an application to be used with ArcGIS Desktop. */
    public object DesktopApplicationTemplate : PortalItemType(
        CorePortalItemType.DESKTOPAPPLICATIONTEMPLATE,
        "Desktop Application Template"
    )

    /** A desktop style file. */
    public object DesktopStyle : PortalItemType(CorePortalItemType.DESKTOPSTYLE, "Desktop Style")

    /** A document link. */
    public object DocumentLink : PortalItemType(CorePortalItemType.DOCUMENTLINK, "Document Link")

    /** An earth configuration. */
    public object EarthConfiguration :
        PortalItemType(CorePortalItemType.EARTHCONFIGURATION, "Earth Configuration")

    /** An Excalibur imagery project. */
    public object ExcaliburImageryProject :
        PortalItemType(CorePortalItemType.EXCALIBURIMAGERYPROJECT, "Excalibur Imagery Project")

    /** An ArcGIS Explorer add-in. */
    public object ExplorerAddIn : PortalItemType(CorePortalItemType.EXPLORERADDIN, "Explorer Add In")

    /** An ArcGIS Explorer layer file. */
    public object ExplorerLayer : PortalItemType(CorePortalItemType.EXPLORERLAYER, "Explorer Layer")

    /** An ArcGIS Explorer map. */
    public object ExplorerMap : PortalItemType(CorePortalItemType.EXPLORERMAP, "Explorer Map")

    /** An export package. */
    public object ExportPackage : PortalItemType(CorePortalItemType.EXPORTPACKAGE, "Export Package")

    /** A feature collection. */
    public object FeatureCollection :
        PortalItemType(CorePortalItemType.FEATURECOLLECTION, "Feature Collection")

    /** A feature collection template. */
    public object FeatureCollectionTemplate : PortalItemType(
        CorePortalItemType.FEATURECOLLECTIONTEMPLATE,
        "Feature Collection Template"
    )

    /** Provides access to features and tables. */
    public object FeatureService :
        PortalItemType(CorePortalItemType.FEATURESERVICE, "Feature Service")

    /** A feed. */
    public object Feed : PortalItemType(CorePortalItemType.FEED, "Feed")

    /** An ArcGIS file geodatabase. */
    public object FileGeodatabase :
        PortalItemType(CorePortalItemType.FILEGEODATABASE, "File Geodatabase")

    /** An ArcGIS form. */
    public object Form : PortalItemType(CorePortalItemType.FORM, "Form")

    /** A GeoJSON file. */
    public object GeoJson : PortalItemType(CorePortalItemType.GEOJSON, "Geo Json")

    /** A package for geographic data. */
    public object GeoPackage : PortalItemType(CorePortalItemType.GEOPACKAGE, "GeoPackage")

    /** A geocoding service. */
    public object GeocodingService :
        PortalItemType(CorePortalItemType.GEOCODINGSERVICE, "Geocoding Service")

    /** A geodata service. */
    public object GeodataService :
        PortalItemType(CorePortalItemType.GEODATASERVICE, "Geodata Service")

    /** A geometry service. */
    public object GeometryService :
        PortalItemType(CorePortalItemType.GEOMETRYSERVICE, "Geometry Service")

    /** Geoprocessing package. */
    public object GeoprocessingPackage :
        PortalItemType(CorePortalItemType.GEOPROCESSINGPACKAGE, "Geoprocessing Package")

    /** A geoprocessing package created with ArcGIS Pro. */
    public object GeoprocessingPackageProVersion :
        PortalItemType(
            CorePortalItemType.GEOPROCESSINGPACKAGEPROVERSION,
            "Geoprocessing Package Pro Version"
        )

    /** A geoprocessing sample. */
    public object GeoprocessingSample :
        PortalItemType(CorePortalItemType.GEOPROCESSINGSAMPLE, "Geoprocessing Sample")

    /** Geoprocessing service. */
    public object GeoprocessingService :
        PortalItemType(CorePortalItemType.GEOPROCESSINGSERVICE, "Geoprocessing Service")

    /** An ArcGlobe document. */
    public object GlobeDocument :
        PortalItemType(CorePortalItemType.GLOBEDOCUMENT, "Globe Document")

    /** Globe service. */
    public object GlobeService : PortalItemType(
        CorePortalItemType.GLOBESERVICE,
        "Globe Service"
    )

    /** Gml. */
    public object Gml : PortalItemType(CorePortalItemType.GML, "Gml")

    /** A Hub event. */
    public object HubEvent : PortalItemType(CorePortalItemType.HUBEVENT, "Hub Event")

    /** A Hub initiative. */
    public object HubInitiative : PortalItemType(
        CorePortalItemType.HUBINITIATIVE,
        "Hub Initiative"
    )

    /** An initiative template. */
    public object HubInitiativeTemplate : PortalItemType(
        CorePortalItemType.HUBINITIATIVETEMPLATE,
        "Hub Initiative Template"
    )

    /** A Hub page. */
    public object HubPage : PortalItemType(CorePortalItemType.HUBPAGE, "Hub Page")

    /** A Hub site application. */
    public object HubSiteApplication :
        PortalItemType(CorePortalItemType.HUBSITEAPPLICATION, "Hub Site Application")

    /** An image. */
    public object Image : PortalItemType(CorePortalItemType.IMAGE, "Image")

    /** An image collection. */
    public object ImageCollection :
        PortalItemType(CorePortalItemType.IMAGECOLLECTION, "Image Collection")

    /** Provides access to a raster dataset. */
    public object ImageService :
        PortalItemType(CorePortalItemType.IMAGESERVICE, "Image Service")

    /** An ArcGIS Insights model. */
    public object InsightsModel :
        PortalItemType(CorePortalItemType.INSIGHTSMODEL, "Insights Model")

    /** An ArcGIS Insights page. */
    public object InsightsPage : PortalItemType(CorePortalItemType.INSIGHTSPAGE, "Insights Page")

    /** An ArcGIS Insights script. */
    public object InsightsScript :
        PortalItemType(CorePortalItemType.INSIGHTSSCRIPT, "Insights Script")

    /** An ArcGIS Insights theme. */
    public object InsightsTheme : PortalItemType(CorePortalItemType.INSIGHTSTHEME, "Insights Theme")

    /** An ArcGIS Insights workbook. */
    public object InsightsWorkbook :
        PortalItemType(CorePortalItemType.INSIGHTSWORKBOOK, "Insights Workbook")

    /** Specifies how to connect to a Kernel Gateway. */
    public object KernelGatewayConnection : PortalItemType(
        CorePortalItemType.KERNELGATEWAYCONNECTION,
        "Kernel Gateway Connection"
    )

    /** A KML file. */
    public object Kml : PortalItemType(CorePortalItemType.KML, "KML")

    /** A KML collection file. */
    public object KmlCollection : PortalItemType(CorePortalItemType.KMLCOLLECTION, "KML Collection")

    /** A knowledge graph. */
    public object KnowledgeGraph : PortalItemType(CorePortalItemType.KNOWLEDGEGRAPH, "Knowledge Graph")

    /** A layer. */
    public object Layer : PortalItemType(CorePortalItemType.LAYER, "Layer")

    /** A compressed collection of layers and dependent datasets. */
    public object LayerPackage : PortalItemType(CorePortalItemType.LAYERPACKAGE, "Layer Package")

    /** A layout. */
    public object Layout : PortalItemType(CorePortalItemType.LAYOUT, "Layout")

    /** A visualization for showing relationships between objects and concepts in the organization's knowledge graph. */
    public object LinkChart : PortalItemType(CorePortalItemType.LINKCHART, "Link Chart")

    /** A compressed collection of a locator and its dependent datasets. */
    public object LocatorPackage :
        PortalItemType(CorePortalItemType.LOCATORPACKAGE, "Locator Package")

    /** A map area. */
    public object MapArea : PortalItemType(CorePortalItemType.MAPAREA, "Map Area")

    /** An ArcMap document. */
    public object MapDocument : PortalItemType(CorePortalItemType.MAPDOCUMENT, "Map Document")

    /** A compressed collection of maps, layers, and dependent datasets. */
    public object MapPackage : PortalItemType(CorePortalItemType.MAPPACKAGE, "Map Package")

    /** Provides access to tiled dynamic and raster datasets. */
    public object MapService : PortalItemType(CorePortalItemType.MAPSERVICE, "Map Service")

    /** A map template. */
    public object MapTemplate : PortalItemType(CorePortalItemType.MAPTEMPLATE, "Map Template")

    /** A Microsoft Excel spreadsheet file. */
    public object MicrosoftExcel :
        PortalItemType(CorePortalItemType.MICROSOFTEXCEL, "Microsoft Excel")

    /** A Microsoft Powerpoint presentation file. */
    public object MicrosoftPowerpoint :
        PortalItemType(CorePortalItemType.MICROSOFTPOWERPOINT, "Microsoft Powerpoint")

    /** A Microsoft Word document file. */
    public object MicrosoftWord :
        PortalItemType(CorePortalItemType.MICROSOFTWORD, "Microsoft Word")

    /** A mission. */
    public object Mission : PortalItemType(CorePortalItemType.MISSION, "Mission")

    /** A mobile application. */
    public object MobileApplication :
        PortalItemType(CorePortalItemType.MOBILEAPPLICATION, "Mobile Application")

    /** A preserved collection of maps, layers, and dependent datasets that is formatted for use with the mobile application. */
    public object MobileBasemapPackage :
        PortalItemType(CorePortalItemType.MOBILEBASEMAPPACKAGE, "Mobile Basemap Package")

    /** A preserved collection of maps, layers, and dependent datasets that is formatted for use with the mobile application. */
    public object MobileMapPackage :
        PortalItemType(CorePortalItemType.MOBILEMAPPACKAGE, "Mobile Map Package")

    /** A compressed collection of scenes and dependent layers and datasets. */
    public object MobileScenePackage :
        PortalItemType(
            CorePortalItemType.MOBILESCENEPACKAGE,
            "Mobile Scene Package"
        )

    /** A native application. */
    public object NativeApplication :
        PortalItemType(CorePortalItemType.NATIVEAPPLICATION, "Native Application")

    /** Installer for a native application. */
    public object NativeApplicationInstaller : PortalItemType(
        CorePortalItemType.NATIVEAPPLICATIONINSTALLER,
        "Native Application Installer"
    )

    /** A template for a native application. */
    public object NativeApplicationTemplate : PortalItemType(
        CorePortalItemType.NATIVEAPPLICATIONTEMPLATE,
        "Native Application Template"
    )

    /** A netCDF. */
    public object NetCdf : PortalItemType(CorePortalItemType.NETCDF, "netCDF")

    /** A network analysis service. */
    public object NetworkAnalysisService : PortalItemType(
        CorePortalItemType.NETWORKANALYSISSERVICE,
        "Network Analysis Service"
    )

    /** An operation view. */
    public object OperationView :
        PortalItemType(CorePortalItemType.OPERATIONVIEW, "Operation View")

    /** An oriented imagery catalog. */
    public object OrientedImageryCatalog : PortalItemType(
        CorePortalItemType.ORIENTEDIMAGERYCATALOG,
        "Oriented Imagery Catalog"
    )

    /** An Ortho Mapping Project. */
    public object OrthoMappingProject : PortalItemType(
        CorePortalItemType.ORTHOMAPPINGPROJECT,
        "Ortho Mapping Project"
    )

    /** An Ortho Mapping Template. */
    public object OrthoMappingTemplate : PortalItemType(
        CorePortalItemType.ORTHOMAPPINGTEMPLATE,
        "Ortho Mapping Template"
    )

    /** A PDF document. */
    public object Pdf : PortalItemType(CorePortalItemType.PDF, "PDF")

    /** A map document saved from ArcGIS Pro. */
    public object ProMap : PortalItemType(CorePortalItemType.PROMAP, "Pro Map")

    /** A report template for use with ArcGIS Pro. */
    public object ProReport : PortalItemType(CorePortalItemType.PROREPORT, "Pro Report")

    /** A project package. */
    public object ProjectPackage :
        PortalItemType(CorePortalItemType.PROJECTPACKAGE, "Project Package")

    /** A template for a project in ArcGIS Pro. */
    public object ProjectTemplate :
        PortalItemType(CorePortalItemType.PROJECTTEMPLATE, "Project Template")

    /** A published map. */
    public object PublishedMap : PortalItemType(CorePortalItemType.PUBLISHEDMAP, "Published Map")

    /** A Quick Capture project item. */
    public object QuickCaptureProject :
        PortalItemType(CorePortalItemType.QUICKCAPTUREPROJECT, "Quick Capture Project")

    /** A raster function template. */
    public object RasterFunctionTemplate :
        PortalItemType(CorePortalItemType.RASTERFUNCTIONTEMPLATE, "Raster Function Template")

    /** A real-time analytic. */
    public object RealTimeAnalytic :
        PortalItemType(CorePortalItemType.REALTIMEANALYTIC, "Real Time Analytic")

    /** A relational database connection. */
    public object RelationalDatabaseConnection : PortalItemType(
        CorePortalItemType.RELATIONALDATABASECONNECTION,
        "Relational Database Connection"
    )

    /** A report template. */
    public object ReportTemplate :
        PortalItemType(CorePortalItemType.REPORTTEMPLATE, "Report Template")

    /** A rule package. */
    public object RulePackage : PortalItemType(CorePortalItemType.RULEPACKAGE, "Rule Package")

    /** An ArcGIS scene document (.sxd). */
    public object SceneDocument :
        PortalItemType(CorePortalItemType.SCENEDOCUMENT, "Scene Document")

    /** A compressed collection of a scene and its dependent datasets. */
    public object ScenePackage : PortalItemType(CorePortalItemType.SCENEPACKAGE, "Scene Package")

    /** Provides access to a scene. */
    public object SceneService : PortalItemType(CorePortalItemType.SCENESERVICE, "Scene Service")

    /** A service definition. */
    public object ServiceDefinition :
        PortalItemType(CorePortalItemType.SERVICEDEFINITION, "Service Definition")

    /** A compressed shapefile. */
    public object Shapefile : PortalItemType(CorePortalItemType.SHAPEFILE, "Shapefile")

    /** A statistical data collection. */
    public object StatisticalDataCollection : PortalItemType(
        CorePortalItemType.STATISTICALDATACOLLECTION,
        "Statistical Data Collection"
    )

    /** Storymaps are maps or scenes with text, annotation, and other media. */
    public object StoryMap : PortalItemType(CorePortalItemType.STORYMAP, "Story Map")

    /** A story map theme. */
    public object StoryMapTheme :
        PortalItemType(CorePortalItemType.STORYMAPTHEME, "Story Map Theme")

    /** Style files. */
    public object Style : PortalItemType(CorePortalItemType.STYLE, "Style")

    /** A Survey123 add in. */
    public object Survey123AddIn :
        PortalItemType(CorePortalItemType.SURVEY123ADDIN, "Survey123 Add In")

    /** A symbol set. */
    public object SymbolSet : PortalItemType(CorePortalItemType.SYMBOLSET, "Symbol Set")

    /** A task file. */
    public object TaskFile : PortalItemType(CorePortalItemType.TASKFILE, "Task File")

    /** A compressed set of tiles in a single file. */
    public object TilePackage : PortalItemType(CorePortalItemType.TILEPACKAGE, "Tile Package")

    /** Urban Model Package. */
    public object UrbanModel :
        PortalItemType(CorePortalItemType.URBANMODEL, "Urban Model")

    /** A vector tile package. */
    public object VectorTilePackage :
        PortalItemType(CorePortalItemType.VECTORTILEPACKAGE, "Vector Tile Package")

    /** A tile service with vector data. */
    public object VectorTileService :
        PortalItemType(CorePortalItemType.VECTORTILESERVICE, "Vector Tile Service")

    /** A Microsoft Visio document file. */
    public object VisioDocument :
        PortalItemType(CorePortalItemType.VISIODOCUMENT, "Visio Document")

    /** A 360 virtual reality experience. */
    public object Vr360Experience :
        PortalItemType(CorePortalItemType.VR360EXPERIENCE, "360 VR Experience")

    /** A Web App Builder widget. */
    public object WebAppBuilderWidget :
        PortalItemType(CorePortalItemType.WEBAPPBUILDERWIDGET, "Web App Builder Widget")

    /** A web experience. */
    public object WebExperience :
        PortalItemType(CorePortalItemType.WEBEXPERIENCE, "Web Experience")

    /** A web experience template. */
    public object WebExperienceTemplate :
        PortalItemType(CorePortalItemType.WEBEXPERIENCETEMPLATE, "Web Experience Template")

    /** A web map. */
    public object WebMap : PortalItemType(CorePortalItemType.WEBMAP, "Web Map")

    /** A web mapping application. */
    public object WebMappingApplication :
        PortalItemType(CorePortalItemType.WEBMAPPINGAPPLICATION, "Web Mapping Application")

    /** A web scene. */
    public object WebScene : PortalItemType(CorePortalItemType.WEBSCENE, "Web Scene")

    /** A WFS service. */
    public object Wfs : PortalItemType(CorePortalItemType.WFS, "WFS")

    /** A Windows Mobile package. */
    public object WindowsMobilePackage :
        PortalItemType(CorePortalItemType.WINDOWSMOBILEPACKAGE, "Windows Mobile Package")

    /** A WMS service. */
    public object Wms : PortalItemType(CorePortalItemType.WMS, "WMS")

    /** A WMTS service. */
    public object Wmts : PortalItemType(CorePortalItemType.WMTS, "WMTS")

    /** A workflow. */
    public object Workflow : PortalItemType(CorePortalItemType.WORKFLOW, "Workflow")

    /** A workflow manager package. */
    public object WorkflowManagerPackage : PortalItemType(
        CorePortalItemType.WORKFLOWMANAGERPACKAGE,
        "Workflow Manager Package"
    )

    /** A workflow manager service. */
    public object WorkflowManagerService : PortalItemType(
        CorePortalItemType.WORKFLOWMANAGERSERVICE,
        "Workflow Manager Service"
    )

    /** A project for web-based dispatching. */
    public object WorkforceProject :
        PortalItemType(CorePortalItemType.WORKFORCEPROJECT, "Workforce Project")

    /** A SQLite geodatabase. */
    public object SQLiteGeodatabase :
        PortalItemType(CorePortalItemType.SQLITEGEODATABASE, "SQLite Geodatabase")

    /** A site application. */
    public object SiteApplication :
        PortalItemType(CorePortalItemType.SITEAPPLICATION, "Site Application")

    /** A site page. */
    public object SitePage : PortalItemType(CorePortalItemType.SITEPAGE, "Site Page")

    /** A solution item. */
    public object Solution : PortalItemType(CorePortalItemType.SOLUTION, "Solution")

    /** An OGC feature server. */
    public object OgcFeatureServer :
        PortalItemType(CorePortalItemType.OGCFEATURESERVER, "Ogc Feature Server")

    /** Service that supports the 3D Tiles Specification. */
    public object Ogc3dTilesService :
        PortalItemType(CorePortalItemType.OGC3DTILESSERVICE, "Ogc 3dTiles Service")

    /** An iWork Keynote presentation. */
    public object iWorkKeynote : PortalItemType(CorePortalItemType.IWORKKEYNOTE, "iWork Keynote")

    /** An iWork Numbers spreadsheet. */
    public object iWorkNumbers : PortalItemType(CorePortalItemType.IWORKNUMBERS, "iWork Numbers")

    /** An iWork Pages document. */
    public object iWorkPages : PortalItemType(CorePortalItemType.IWORKPAGES, "iWork Pages")

    /** An unknown type of Portal item. */
    public data class Unknown(val unknownState: String) : PortalItemType(
        CorePortalItemType.UNKNOWN,
        unknownState
    )

    /**
     * Keys are the exact encoding strings passed to the constructors. A String lookup is
     * case-sensitive, so "Web Map" finds WebMap while "web map" or "WebMap" do not. Unknown is a
     * data class, not an object, so objectInstance is null for it and it never appears in the map.
     * Each object's encoding must be unique, because toMap keeps the last pair for a repeated key
     * and one of the two objects would then never be found. The getter has no backing field, so
     * every read walks sealedSubclasses by reflection and builds a new map.
     */
    public companion object : SealedClassStringDecoderWithUnknownEncoding<PortalItemType>() {
        // Maps the encoding of every object subclass to its instance.
        override val decoder: Map<String, PortalItemType>
            get() = PortalItemType::class.sealedSubclasses
                .mapNotNull { subclass -> subclass.objectInstance?.let { type -> type.encoding to type } }
                .toMap()

        // Builds the value for a string that has no matching object. The raw string becomes
        // unknownState, which Unknown also passes up as its encoding, so encoding the result gives
        // back the same text: "Foo Type" becomes Unknown("Foo Type"), whose encoding is "Foo
        // Type". Its corePortalItemType is always UNKNOWN, whatever the string.
        override fun unknownCase(unknownEncoding: String): PortalItemType =
            Unknown(unknownEncoding)

        // Exposes PortalItemTypeSerializer under serializer() on the companion, the name
        // kotlinx.serialization uses by convention, so callers can write
        // PortalItemType.serializer().
        public fun serializer(): KSerializer<PortalItemType> =
            PortalItemTypeSerializer
    }

    /**
     * Converts the native CorePortalItemType into the public sealed type. The opposite direction
     * needs no table, since every subclass already holds its core value in corePortalItemType.
     */
    public object Factory {
        @PublishedApi
        internal fun convertToPublic(corePortalItemType: CorePortalItemType): PortalItemType {
            // Each CorePortalItemType value that has a public object needs its own branch here. A
            // value that is not listed falls to else and throws IllegalArgumentException; it does
            // not become Unknown. Branch order does not matter, because each branch matches one
            // distinct enum constant. A branch must name the same constant that its object passes
            // as corePortalItemType, so that, for example,
            // convertToPublic(WebMap.corePortalItemType) gives back WebMap. A new subclass
            // therefore needs three things to stay consistent: its core value in the constructor,
            // a branch here, and an encoding of its own.
            return when (corePortalItemType) {
                // The core UNKNOWN value carries no text, so the result is Unknown with an empty
                // unknownState, and its corePortalItemType is UNKNOWN again. Unlike the objects,
                // this is a new instance on every call. Equality on a data class compares
                // unknownState, so any two results of this branch are equal.
                CorePortalItemType.UNKNOWN -> PortalItemType.Unknown("")
                CorePortalItemType.ARCGISPROADDIN -> PortalItemType.ArcGISProAddIn
                CorePortalItemType.ARCPADPACKAGE -> PortalItemType.ArcPadPackage
                CorePortalItemType.CADDRAWING -> PortalItemType.CadDrawing
                CorePortalItemType.CSV -> PortalItemType.Csv
                CorePortalItemType.CITYENGINEWEBSCENE -> PortalItemType.CityEngineWebScene
                CorePortalItemType.CODEATTACHMENT -> PortalItemType.CodeAttachment
                CorePortalItemType.CODESAMPLE -> PortalItemType.CodeSample
                CorePortalItemType.COLORSET -> PortalItemType.ColorSet
                CorePortalItemType.DESKTOPADDIN -> PortalItemType.DesktopAddIn
                CorePortalItemType.DESKTOPAPPLICATION -> PortalItemType.DesktopApplication
                CorePortalItemType.DESKTOPAPPLICATIONTEMPLATE -> PortalItemType.DesktopApplicationTemplate
                CorePortalItemType.DESKTOPSTYLE -> PortalItemType.DesktopStyle
                CorePortalItemType.DOCUMENTLINK -> PortalItemType.DocumentLink
                CorePortalItemType.EXPLORERADDIN -> PortalItemType.ExplorerAddIn
                CorePortalItemType.EXPLORERLAYER -> PortalItemType.ExplorerLayer
                CorePortalItemType.EXPLORERMAP -> PortalItemType.ExplorerMap
                CorePortalItemType.FEATURECOLLECTION -> PortalItemType.FeatureCollection
                CorePortalItemType.FEATURECOLLECTIONTEMPLATE -> PortalItemType.FeatureCollectionTemplate
                CorePortalItemType.FEATURESERVICE -> PortalItemType.FeatureService
                CorePortalItemType.FILEGEODATABASE -> PortalItemType.FileGeodatabase
                CorePortalItemType.FORM -> PortalItemType.Form
                CorePortalItemType.GEOCODINGSERVICE -> PortalItemType.GeocodingService
                CorePortalItemType.GEODATASERVICE -> PortalItemType.GeodataService
                CorePortalItemType.GEOMETRYSERVICE -> PortalItemType.GeometryService
                CorePortalItemType.GEOPROCESSINGPACKAGE -> PortalItemType.GeoprocessingPackage
                CorePortalItemType.GEOPROCESSINGPACKAGEPROVERSION -> PortalItemType.GeoprocessingPackageProVersion
                CorePortalItemType.GEOPROCESSINGSAMPLE -> PortalItemType.GeoprocessingSample
                CorePortalItemType.GEOPROCESSINGSERVICE -> PortalItemType.GeoprocessingService
                CorePortalItemType.GLOBEDOCUMENT -> PortalItemType.GlobeDocument
                CorePortalItemType.GLOBESERVICE -> PortalItemType.GlobeService
                CorePortalItemType.IMAGE -> PortalItemType.Image
                CorePortalItemType.IMAGECOLLECTION -> PortalItemType.ImageCollection
                CorePortalItemType.IMAGESERVICE -> PortalItemType.ImageService
                CorePortalItemType.INSIGHTSMODEL -> PortalItemType.InsightsModel
                CorePortalItemType.INSIGHTSPAGE -> PortalItemType.InsightsPage
                CorePortalItemType.INSIGHTSWORKBOOK -> PortalItemType.InsightsWorkbook
                CorePortalItemType.IWORKKEYNOTE -> PortalItemType.iWorkKeynote
                CorePortalItemType.IWORKNUMBERS -> PortalItemType.iWorkNumbers
                CorePortalItemType.IWORKPAGES -> PortalItemType.iWorkPages
                CorePortalItemType.KML -> PortalItemType.Kml
                CorePortalItemType.KMLCOLLECTION -> PortalItemType.KmlCollection
                CorePortalItemType.LAYER -> PortalItemType.Layer
                CorePortalItemType.LAYERPACKAGE -> PortalItemType.LayerPackage
                CorePortalItemType.LAYOUT -> PortalItemType.Layout
                CorePortalItemType.LOCATORPACKAGE -> PortalItemType.LocatorPackage
                CorePortalItemType.MAPDOCUMENT -> PortalItemType.MapDocument
                CorePortalItemType.MAPPACKAGE -> PortalItemType.MapPackage
                CorePortalItemType.MAPSERVICE -> PortalItemType.MapService
                CorePortalItemType.MAPTEMPLATE -> PortalItemType.MapTemplate
                CorePortalItemType.MICROSOFTEXCEL -> PortalItemType.MicrosoftExcel
                CorePortalItemType.MICROSOFTPOWERPOINT -> PortalItemType.MicrosoftPowerpoint
                CorePortalItemType.MICROSOFTWORD -> PortalItemType.MicrosoftWord
                CorePortalItemType.MOBILEAPPLICATION -> PortalItemType.MobileApplication
                CorePortalItemType.MOBILEBASEMAPPACKAGE -> PortalItemType.MobileBasemapPackage
                CorePortalItemType.MOBILEMAPPACKAGE -> PortalItemType.MobileMapPackage
                CorePortalItemType.NATIVEAPPLICATION -> PortalItemType.NativeApplication
                CorePortalItemType.NATIVEAPPLICATIONINSTALLER -> PortalItemType.NativeApplicationInstaller
                CorePortalItemType.NATIVEAPPLICATIONTEMPLATE -> PortalItemType.NativeApplicationTemplate
                CorePortalItemType.NETCDF -> PortalItemType.NetCdf
                CorePortalItemType.NETWORKANALYSISSERVICE -> PortalItemType.NetworkAnalysisService
                CorePortalItemType.OPERATIONVIEW -> PortalItemType.OperationView
                CorePortalItemType.PDF -> PortalItemType.Pdf
                CorePortalItemType.PROJECTPACKAGE -> PortalItemType.ProjectPackage
                CorePortalItemType.PROJECTTEMPLATE -> PortalItemType.ProjectTemplate
                CorePortalItemType.PROMAP -> PortalItemType.ProMap
                CorePortalItemType.PUBLISHEDMAP -> PortalItemType.PublishedMap
                CorePortalItemType.RASTERFUNCTIONTEMPLATE -> PortalItemType.RasterFunctionTemplate
                CorePortalItemType.RELATIONALDATABASECONNECTION -> PortalItemType.RelationalDatabaseConnection
                CorePortalItemType.REPORTTEMPLATE -> PortalItemType.ReportTemplate
                CorePortalItemType.RULEPACKAGE -> PortalItemType.RulePackage
                CorePortalItemType.SCENEDOCUMENT -> PortalItemType.SceneDocument
                CorePortalItemType.SCENEPACKAGE -> PortalItemType.ScenePackage
                CorePortalItemType.SCENESERVICE -> PortalItemType.SceneService
                CorePortalItemType.SERVICEDEFINITION -> PortalItemType.ServiceDefinition
                CorePortalItemType.SHAPEFILE -> PortalItemType.Shapefile
                CorePortalItemType.STATISTICALDATACOLLECTION -> PortalItemType.StatisticalDataCollection
                CorePortalItemType.SYMBOLSET -> PortalItemType.SymbolSet
                CorePortalItemType.TASKFILE -> PortalItemType.TaskFile
                CorePortalItemType.TILEPACKAGE -> PortalItemType.TilePackage
                CorePortalItemType.VECTORTILEPACKAGE -> PortalItemType.VectorTilePackage
                CorePortalItemType.VECTORTILESERVICE -> PortalItemType.VectorTileService
                CorePortalItemType.VISIODOCUMENT -> PortalItemType.VisioDocument
                // The encoding of this object is "360 VR Experience", which starts with the number
                // and is not the object name split into words. Encodings cannot be derived from
                // names and must be kept exactly as written.
                CorePortalItemType.VR360EXPERIENCE -> PortalItemType.Vr360Experience
                CorePortalItemType.WFS -> PortalItemType.Wfs
                CorePortalItemType.WMS -> PortalItemType.Wms
                CorePortalItemType.WMTS -> PortalItemType.Wmts
                CorePortalItemType.WEBMAP -> PortalItemType.WebMap
                CorePortalItemType.WEBMAPPINGAPPLICATION -> PortalItemType.WebMappingApplication
                CorePortalItemType.WEBSCENE -> PortalItemType.WebScene
                CorePortalItemType.WINDOWSMOBILEPACKAGE -> PortalItemType.WindowsMobilePackage
                CorePortalItemType.WORKFLOWMANAGERPACKAGE -> PortalItemType.WorkflowManagerPackage
                CorePortalItemType.WORKFLOWMANAGERSERVICE -> PortalItemType.WorkflowManagerService
                CorePortalItemType.WORKFORCEPROJECT -> PortalItemType.WorkforceProject
                CorePortalItemType.SQLITEGEODATABASE -> PortalItemType.SQLiteGeodatabase
                CorePortalItemType.MAPAREA -> PortalItemType.MapArea
                CorePortalItemType.HUBINITIATIVE -> PortalItemType.HubInitiative
                CorePortalItemType.HUBSITEAPPLICATION -> PortalItemType.HubSiteApplication
                CorePortalItemType.HUBPAGE -> PortalItemType.HubPage
                CorePortalItemType.APPBUILDEREXTENSION -> PortalItemType.AppBuilderExtension
                CorePortalItemType.APPBUILDERWIDGETPACKAGE -> PortalItemType.AppBuilderWidgetPackage
                CorePortalItemType.DASHBOARD -> PortalItemType.Dashboard
                CorePortalItemType.ARCGISPROCONFIGURATION -> PortalItemType.ArcGISProConfiguration
                CorePortalItemType.CONTENTCATEGORYSET -> PortalItemType.ContentCategorySet
                CorePortalItemType.INSIGHTSTHEME -> PortalItemType.InsightsTheme
                CorePortalItemType.MOBILESCENEPACKAGE -> PortalItemType.MobileScenePackage
                CorePortalItemType.ORIENTEDIMAGERYCATALOG -> PortalItemType.OrientedImageryCatalog
                CorePortalItemType.ORTHOMAPPINGPROJECT -> PortalItemType.OrthoMappingProject
                CorePortalItemType.ORTHOMAPPINGTEMPLATE -> PortalItemType.OrthoMappingTemplate
                CorePortalItemType.SOLUTION -> PortalItemType.Solution
                CorePortalItemType.BUILDINGSCENELAYER -> PortalItemType.BuildingSceneLayer
                CorePortalItemType.COMPACTTILEPACKAGE -> PortalItemType.CompactTilePackage
                CorePortalItemType.DATASTORE -> PortalItemType.DataStore
                CorePortalItemType.DEEPLEARNINGPACKAGE -> PortalItemType.DeepLearningPackage
                CorePortalItemType.EXCALIBURIMAGERYPROJECT -> PortalItemType.ExcaliburImageryProject
                CorePortalItemType.GEOPACKAGE -> PortalItemType.GeoPackage
                CorePortalItemType.MISSION -> PortalItemType.Mission
                CorePortalItemType.SITEAPPLICATION -> PortalItemType.SiteApplication
                CorePortalItemType.SITEPAGE -> PortalItemType.SitePage
                CorePortalItemType.BIGDATAANALYTIC -> PortalItemType.BigDataAnalytic
                CorePortalItemType.FEED -> PortalItemType.Feed
                CorePortalItemType.REALTIMEANALYTIC -> PortalItemType.RealTimeAnalytic
                CorePortalItemType.PROREPORT -> PortalItemType.ProReport
                CorePortalItemType.QUICKCAPTUREPROJECT -> PortalItemType.QuickCaptureProject
                CorePortalItemType.SURVEY123ADDIN -> PortalItemType.Survey123AddIn
                CorePortalItemType.URBANMODEL -> PortalItemType.UrbanModel
                CorePortalItemType.WEBEXPERIENCE -> PortalItemType.WebExperience
                CorePortalItemType.WEBEXPERIENCETEMPLATE -> PortalItemType.WebExperienceTemplate
                CorePortalItemType.STORYMAP -> PortalItemType.StoryMap
                CorePortalItemType.WORKFLOW -> PortalItemType.Workflow
                CorePortalItemType.INSIGHTSSCRIPT -> PortalItemType.InsightsScript
                CorePortalItemType.KERNELGATEWAYCONNECTION -> PortalItemType.KernelGatewayConnection
                CorePortalItemType.KNOWLEDGEGRAPH -> PortalItemType.KnowledgeGraph
                CorePortalItemType.LINKCHART -> PortalItemType.LinkChart
                CorePortalItemType.STYLE -> PortalItemType.Style
                CorePortalItemType.ADMINISTRATIVEREPORT -> PortalItemType.AdministrativeReport
                CorePortalItemType.EXPORTPACKAGE -> PortalItemType.ExportPackage
                CorePortalItemType.GEOJSON -> PortalItemType.GeoJson
                CorePortalItemType.GML -> PortalItemType.Gml
                CorePortalItemType.HUBEVENT -> PortalItemType.HubEvent
                CorePortalItemType.HUBINITIATIVETEMPLATE -> PortalItemType.HubInitiativeTemplate
                CorePortalItemType.STORYMAPTHEME -> PortalItemType.StoryMapTheme
                CorePortalItemType.WEBAPPBUILDERWIDGET -> PortalItemType.WebAppBuilderWidget
                CorePortalItemType.EARTHCONFIGURATION -> PortalItemType.EarthConfiguration
                CorePortalItemType.OGCFEATURESERVER -> PortalItemType.OgcFeatureServer
                CorePortalItemType.OGC3DTILESSERVICE -> PortalItemType.Ogc3dTilesService
                else ->
                    throw IllegalArgumentException(
                        "unsupported/deprecated Portal Item Type encountered $corePortalItemType"
                    )
            }
        }
    }
}
