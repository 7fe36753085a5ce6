package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyle
import unnamed.DeprecatedStyle
import unnamed.ErrorReporter

/**
 * The available basemap styles, each wrapping its internal [CoreBasemapStyle] value.
 */
sealed class BasemapStyle(internal val coreBasemapStyle: CoreBasemapStyle) {

    /** Imagery style basemap used for visualizing worldwide and global areas. */
    object ArcGISImagery : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERY)

    /** Streets style basemap used for visualizing worldwide and global areas. */
    object ArcGISStreets : BasemapStyle(CoreBasemapStyle.ARCGISSTREETS)

    /** Topographic style basemap used for visualizing worldwide and global areas. */
    object ArcGISTopographic : BasemapStyle(CoreBasemapStyle.ARCGISTOPOGRAPHIC)

    /** Terrain style basemap used for visualizing worldwide and global areas. */
    object ArcGISTerrain : BasemapStyle(CoreBasemapStyle.ARCGISTERRAIN)

    /** Charted Territory style basemap used for visualizing worldwide and global areas. */
    object ArcGISChartedTerritory : BasemapStyle(CoreBasemapStyle.ARCGISCHARTEDTERRITORY)

    /** Colored Pencil style basemap used for visualizing worldwide and global areas. */
    object ArcGISColoredPencil : BasemapStyle(CoreBasemapStyle.ARCGISCOLOREDPENCIL)

    /** Modern Antique style basemap used for visualizing worldwide and global areas. */
    object ArcGISModernAntique : BasemapStyle(CoreBasemapStyle.ARCGISMODERNANTIQUE)

    /** Midcentury style basemap used for visualizing worldwide and global areas. */
    object ArcGISMidcentury : BasemapStyle(CoreBasemapStyle.ARCGISMIDCENTURY)

    /** Newspaper style basemap used for visualizing worldwide and global areas. */
    object ArcGISNewspaper : BasemapStyle(CoreBasemapStyle.ARCGISNEWSPAPER)

    /** Navigation style basemap used for visualizing worldwide and global areas. */
    object ArcGISNavigation : BasemapStyle(CoreBasemapStyle.ARCGISNAVIGATION)

    /** Navigation Night style basemap used for visualizing worldwide and global areas. */
    object ArcGISNavigationNight : BasemapStyle(CoreBasemapStyle.ARCGISNAVIGATIONNIGHT)

    /** Nova style basemap used for visualizing worldwide and global areas. */
    object ArcGISNova : BasemapStyle(CoreBasemapStyle.ARCGISNOVA)

    /** Light Gray style basemap used for visualizing worldwide and global areas. */
    object ArcGISLightGray : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAY)

    /** Dark Gray style basemap used for visualizing worldwide and global areas. */
    object ArcGISDarkGray : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAY)

    /** Human Geography style basemap used for visualizing worldwide and global areas. */
    object ArcGISHumanGeography : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHY)

    /** Human Geography Dark style basemap used for visualizing worldwide and global areas. */
    object ArcGISHumanGeographyDark : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARK)

    /** Oceans style basemap used for visualizing worldwide and global areas. */
    object ArcGISOceans : BasemapStyle(CoreBasemapStyle.ARCGISOCEANS)

    /** Community style basemap used for visualizing worldwide and global areas. */
    object ArcGISCommunity : BasemapStyle(CoreBasemapStyle.ARCGISCOMMUNITY)

    /** Streets Night style basemap used for visualizing worldwide and global areas. */
    object ArcGISStreetsNight : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSNIGHT)

    /** Streets Relief style basemap used for visualizing worldwide and global areas. */
    object ArcGISStreetsRelief : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSRELIEF)

    /** Imagery Standard style basemap used for visualizing worldwide and global areas. */
    object ArcGISImageryStandard : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERYSTANDARD)

    /**
     * Hillshade Light style basemap used for visualizing worldwide and global areas.
     */
    object ArcGISHillshadeLight : BasemapStyle(CoreBasemapStyle.ARCGISHILLSHADELIGHT)

    /**
     * Hillshade Dark style basemap used for visualizing worldwide and global areas.
     */
    object ArcGISHillshadeDark : BasemapStyle(CoreBasemapStyle.ARCGISHILLSHADEDARK)

    /**
     * Outdoor style basemap used for visualizing worldwide and global areas.
     */
    object ArcGISOutdoor : BasemapStyle(CoreBasemapStyle.ARCGISOUTDOOR)

    /**
     * Human Geography Detail style basemap used for reference usage
     * when operational layers are in worldwide areas.
     */
    object ArcGISHumanGeographyDetail : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDETAIL)

    /**
     * Human Geography Labels style basemap used for reference usage
     * when operational layers are in worldwide areas.
     */
    object ArcGISHumanGeographyLabels : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYLABELS)

    /**
     * Imagery with Labels style basemap used for reference usage
     * when operational layers are in worldwide areas.
     */
    object ArcGISImageryLabels : BasemapStyle(CoreBasemapStyle.ARCGISIMAGERYLABELS)

    /**
     * Light Gray with Labels style basemap used for reference usage
     * when operational layers are in worldwide areas.
     */
    object ArcGISLightGrayLabels : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAYLABELS)

    /**
     * Dark Gray with Labels style basemap used for reference usage
     * when operational layers are in worldwide areas.
     */
    object ArcGISDarkGrayLabels : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAYLABELS)

    /**
     * Human Geography Dark with Labels style basemap used for reference usage
     * when operational layers are in worldwide areas.
     */
    object ArcGISHumanGeographyDarkLabels : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKLABELS)

    /** Human Geography Dark Detail style basemap for use with the arcgisHumanGeographyDark style. */
    object ArcGISHumanGeographyDarkDetail : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKDETAIL)

    /** Oceans style basemap for use with the Oceans style. */
    object ArcGISOceansBase : BasemapStyle(CoreBasemapStyle.ARCGISOCEANSBASE)

    /** Oceans label basemap for use with the Oceans style. */
    object ArcGISOceansLabels : BasemapStyle(CoreBasemapStyle.ARCGISOCEANSLABELS)

    /** Terrain base style basemap for use with the Terrain with Labels style. */
    object ArcGISTerrainBase : BasemapStyle(CoreBasemapStyle.ARCGISTERRAINBASE)

    /** Terrain detail style basemap for use with the Terrain style. */
    object ArcGISTerrainDetail : BasemapStyle(CoreBasemapStyle.ARCGISTERRAINDETAIL)

    /** Topography base style basemap for use with the Topographic style. */
    object ArcGISTopographicBase : BasemapStyle(CoreBasemapStyle.ARCGISTOPOGRAPHICBASE)

    /** Streets base style basemap for use with the Streets Relief style. */
    object ArcGISStreetsReliefBase : BasemapStyle(CoreBasemapStyle.ARCGISSTREETSRELIEFBASE)

    /** Charted Territory base style basemap for use with the Charted Territory style. */
    object ArcGISChartedTerritoryBase : BasemapStyle(CoreBasemapStyle.ARCGISCHARTEDTERRITORYBASE)

    /** Modern Antique base style basemap for use with the Modern Antique style. */
    object ArcGISModernAntiqueBase : BasemapStyle(CoreBasemapStyle.ARCGISMODERNANTIQUEBASE)

    /** Human Geography base style basemap for use with the Human Geography style. */
    object ArcGISHumanGeographyBase : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYBASE)

    /** Human Geography Dark base style basemap for use with the Human Geography Dark style. */
    object ArcGISHumanGeographyDarkBase : BasemapStyle(CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKBASE)

    /** Light Gray base style basemap for use with the Light Gray style. */
    object ArcGISLightGrayBase : BasemapStyle(CoreBasemapStyle.ARCGISLIGHTGRAYBASE)

    /** Dark Gray base style basemap for use with the Dark Gray style. */
    object ArcGISDarkGrayBase : BasemapStyle(CoreBasemapStyle.ARCGISDARKGRAYBASE)

    /** OpenStreetMap (OSM) streets style basemap suitable for use with the streets themes. */
    object OpenStreets : BasemapStyle(CoreBasemapStyle.OPENSTREETS)

    /** A basemap corresponding to OpenStreetMap (OSM) streets-night. */
    object OpenStreetsNight : BasemapStyle(CoreBasemapStyle.OPENSTREETSNIGHT)

    /** OpenStreetMap basemap with shaded relief for use in multiple themes. */
    object OpenStreetsRelief : BasemapStyle(CoreBasemapStyle.OPENSTREETSRELIEF)

    /** OpenStreetMap basemap corresponding to the OpenStreetMap relief base basemap layer. */
    object OpenStreetsReliefBase : BasemapStyle(CoreBasemapStyle.OPENSTREETSRELIEFBASE)

    /** A basemap with light gray for use in multiple themes. */
    object OpenLightGray : BasemapStyle(CoreBasemapStyle.OPENLIGHTGRAY)

    /** A basemap corresponding to the basemap layer for light gray. */
    object OpenLightGrayBase : BasemapStyle(CoreBasemapStyle.OPENLIGHTGRAYBASE)

    /** A basemap for use as a reference for the design of light gray. */
    object OpenLightGrayLabels : BasemapStyle(CoreBasemapStyle.OPENLIGHTGRAYLABELS)

    /**
     * A basemap that is based on the navigation map style.
     * Other basemap styles may be better for optimal search results.
     */
    object OpenNavigation : BasemapStyle(CoreBasemapStyle.OPENNAVIGATION)

    /**
    Represents a basemap corresponding to navigation-dark.
    Other basemap styles may be better for optimal geocoding search.
     */
    object OpenNavigationDark : BasemapStyle(CoreBasemapStyle.OPENNAVIGATIONDARK)

    /**
    A basemap from OpenStreetMap (OSM).
     */
    object OpenOsmStyle : BasemapStyle(CoreBasemapStyle.OPENOSMSTYLE)

    /**
    A basemap from OpenStreetMap (OSM) with shaded relief for multiple themes.
     */
    object OpenOsmStyleRelief : BasemapStyle(CoreBasemapStyle.OPENOSMSTYLERELIEF)

    /**
    A basemap from OpenStreetMap (OSM) corresponding to the relief base basemap layer.
     */
    object OpenOsmStyleReliefBase : BasemapStyle(CoreBasemapStyle.OPENOSMSTYLERELIEFBASE)

    /** A blueprint style basemap. */
    object OpenBlueprint : BasemapStyle(CoreBasemapStyle.OPENBLUEPRINT)

    /** A dark gray basemap. */
    object OpenDarkGray : BasemapStyle(CoreBasemapStyle.OPENDARKGRAY)

    /** Base map with no labels. */
    object OpenDarkGrayBase : BasemapStyle(CoreBasemapStyle.OPENDARKGRAYBASE)

    /** A reference map with labels and boundary lines. */
    object OpenDarkGrayLabels : BasemapStyle(CoreBasemapStyle.OPENDARKGRAYLABELS)

    /**
     * A basemap where transparent labels and roads can be overlaid on top of imagery.
     */
    object OpenHybrid : BasemapStyle(CoreBasemapStyle.OPENHYBRID)

    /**
     * A basemap corresponding to a reference basemap for OpenStreetMap's (OSM)
     * layer for the OSM imagery hybrid.
     */
    object OpenHybridDetail : BasemapStyle(CoreBasemapStyle.OPENHYBRIDDETAIL)

    /** A blueprint style basemap. */
    @DeprecatedStyle
    object OsmBlueprint : BasemapStyle(CoreBasemapStyle.OSMBLUEPRINT)

    /** A dark gray basemap. */
    @DeprecatedStyle
    object OsmDarkGray : BasemapStyle(CoreBasemapStyle.OSMDARKGRAY)

    /** Base map with no labels. */
    @DeprecatedStyle
    object OsmDarkGrayBase : BasemapStyle(CoreBasemapStyle.OSMDARKGRAYBASE)

    /** A reference map with labels and boundary lines. */
    @DeprecatedStyle
    object OsmDarkGrayLabels : BasemapStyle(CoreBasemapStyle.OSMDARKGRAYLABELS)

    /**
     * A basemap where transparent labels and roads can be overlaid on top of imagery.
     */
    @DeprecatedStyle
    object OsmHybrid : BasemapStyle(CoreBasemapStyle.OSMHYBRID)

    /**
     * A basemap corresponding to a reference basemap for OpenStreetMap's (OSM)
     * layer for the OSM imagery hybrid.
     */
    @DeprecatedStyle
    object OsmHybridDetail : BasemapStyle(CoreBasemapStyle.OSMHYBRIDDETAIL)

    /** A light gray basemap. */
    @DeprecatedStyle
    object OsmLightGray : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAY)

    /** Base maps with no labels. */
    @DeprecatedStyle
    object OsmLightGrayBase : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAYBASE)

    /** A reference map with labels and boundary lines. */
    @DeprecatedStyle
    object OsmLightGrayLabels : BasemapStyle(CoreBasemapStyle.OSMLIGHTGRAYLABELS)

    /**
     * A small base map such as a locator map.
     * Other basemap styles may be better for optimal search results.
     */
    @DeprecatedStyle
    object OsmNavigation : BasemapStyle(CoreBasemapStyle.OSMNAVIGATION)

    /**
     * A small base map such as a locator map with a dark theme.
     * Other basemap styles may be better for optimal search results.
     */
    @DeprecatedStyle
    object OsmNavigationDark : BasemapStyle(CoreBasemapStyle.OSMNAVIGATIONDARK)

    /**
     * OpenStreetMap (OSM) data rendered in the standard (default) rendering.
     */
    @DeprecatedStyle
    object OsmStandard : BasemapStyle(CoreBasemapStyle.OSMSTANDARD)

    /**
     * OpenStreetMap (OSM) data rendered in the standard (default) rendering
     * with shaded relief for multiple themes.
     */
    @DeprecatedStyle
    object OsmStandardRelief : BasemapStyle(CoreBasemapStyle.OSMSTANDARDRELIEF)

    /** OpenStreetMap basemap corresponding to the OpenStreetmap relief base basemap layer. */
    @DeprecatedStyle
    object OsmStandardReliefBase : BasemapStyle(CoreBasemapStyle.OSMSTANDARDRELIEFBASE)

    /** OpenStreetMap (OSM) streets style basemap suitable for use with the streets themes. */
    @DeprecatedStyle
    object OsmStreets : BasemapStyle(CoreBasemapStyle.OSMSTREETS)

    /** OpenStreetMap basemap with shaded relief for use in multiple themes. */
    @DeprecatedStyle
    object OsmStreetsRelief : BasemapStyle(CoreBasemapStyle.OSMSTREETSRELIEF)

    /** OpenStreetMap basemap corresponding to the OpenStreetMap relief base basemap layer. */
    @DeprecatedStyle
    object OsmStreetsReliefBase : BasemapStyle(CoreBasemapStyle.OSMSTREETSRELIEFBASE)

    /**
     * Converts core values back into the public sealed hierarchy. It is internal, so only this
     * module can turn a CoreBasemapStyle into a BasemapStyle. The other direction needs no table,
     * because each object keeps its core value in coreBasemapStyle.
     */
    internal object Factory {
        // Returns null instead of throwing when a value has no mapping, so callers must handle the
        // null case. Apart from the reported error, the nullable result is the only sign of
        // failure the caller sees.
        fun convertToPublic(coreBasemapStyle: CoreBasemapStyle): BasemapStyle? {
            // Each branch returns the singleton object built with that same core value. So for
            // every declared style x, convertToPublic(x.coreBasemapStyle) returns x itself, and
            // the result can be compared with === or used in a when over the sealed class. The
            // branch order differs from the declaration order and does not matter, because each
            // branch matches a different constant.
            return when (coreBasemapStyle) {
                // The 43 ArcGIS branches start here, one for each ArcGIS object declared above.
                // They include the Base, Detail and Labels variants that are meant to be combined
                // with a full style. A Base, Detail or Labels core value maps to its own object,
                // never to the full style it pairs with.
                CoreBasemapStyle.ARCGISIMAGERYSTANDARD -> ArcGISImageryStandard
                CoreBasemapStyle.ARCGISIMAGERY -> ArcGISImagery
                CoreBasemapStyle.ARCGISIMAGERYLABELS -> ArcGISImageryLabels
                CoreBasemapStyle.ARCGISLIGHTGRAY -> ArcGISLightGray
                CoreBasemapStyle.ARCGISLIGHTGRAYBASE -> ArcGISLightGrayBase
                CoreBasemapStyle.ARCGISLIGHTGRAYLABELS -> ArcGISLightGrayLabels
                CoreBasemapStyle.ARCGISDARKGRAY -> ArcGISDarkGray
                CoreBasemapStyle.ARCGISDARKGRAYBASE -> ArcGISDarkGrayBase
                CoreBasemapStyle.ARCGISDARKGRAYLABELS -> ArcGISDarkGrayLabels
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHY -> ArcGISHumanGeography
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYBASE -> ArcGISHumanGeographyBase
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDETAIL -> ArcGISHumanGeographyDetail
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYLABELS -> ArcGISHumanGeographyLabels
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARK -> ArcGISHumanGeographyDark
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKBASE -> ArcGISHumanGeographyDarkBase
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKDETAIL -> ArcGISHumanGeographyDarkDetail
                CoreBasemapStyle.ARCGISHUMANGEOGRAPHYDARKLABELS -> ArcGISHumanGeographyDarkLabels
                CoreBasemapStyle.ARCGISOUTDOOR -> ArcGISOutdoor
                CoreBasemapStyle.ARCGISNAVIGATION -> ArcGISNavigation
                CoreBasemapStyle.ARCGISNAVIGATIONNIGHT -> ArcGISNavigationNight
                CoreBasemapStyle.ARCGISSTREETS -> ArcGISStreets
                CoreBasemapStyle.ARCGISSTREETSNIGHT -> ArcGISStreetsNight
                CoreBasemapStyle.ARCGISSTREETSRELIEF -> ArcGISStreetsRelief
                CoreBasemapStyle.ARCGISTOPOGRAPHIC -> ArcGISTopographic
                CoreBasemapStyle.ARCGISOCEANS -> ArcGISOceans
                CoreBasemapStyle.ARCGISOCEANSBASE -> ArcGISOceansBase
                CoreBasemapStyle.ARCGISOCEANSLABELS -> ArcGISOceansLabels
                CoreBasemapStyle.ARCGISTERRAIN -> ArcGISTerrain
                CoreBasemapStyle.ARCGISTERRAINBASE -> ArcGISTerrainBase
                CoreBasemapStyle.ARCGISTERRAINDETAIL -> ArcGISTerrainDetail
                CoreBasemapStyle.ARCGISCOMMUNITY -> ArcGISCommunity
                CoreBasemapStyle.ARCGISCHARTEDTERRITORY -> ArcGISChartedTerritory
                CoreBasemapStyle.ARCGISCOLOREDPENCIL -> ArcGISColoredPencil
                CoreBasemapStyle.ARCGISNOVA -> ArcGISNova
                CoreBasemapStyle.ARCGISMODERNANTIQUE -> ArcGISModernAntique
                CoreBasemapStyle.ARCGISMIDCENTURY -> ArcGISMidcentury
                CoreBasemapStyle.ARCGISNEWSPAPER -> ArcGISNewspaper
                CoreBasemapStyle.ARCGISHILLSHADELIGHT -> ArcGISHillshadeLight
                CoreBasemapStyle.ARCGISHILLSHADEDARK -> ArcGISHillshadeDark
                CoreBasemapStyle.ARCGISSTREETSRELIEFBASE -> ArcGISStreetsReliefBase
                CoreBasemapStyle.ARCGISTOPOGRAPHICBASE -> ArcGISTopographicBase
                CoreBasemapStyle.ARCGISCHARTEDTERRITORYBASE -> ArcGISChartedTerritoryBase
                CoreBasemapStyle.ARCGISMODERNANTIQUEBASE -> ArcGISModernAntiqueBase
                // Core values for the deprecated Osm styles still map to their own deprecated
                // objects, not to the Open styles with the same description. For example,
                // CoreBasemapStyle.OSMSTREETS comes back as OsmStreets, not OpenStreets, so a
                // style read back from the core keeps the family it was created with. Removing one
                // of these branches sends that value to the else branch and yields null. There are
                // 17 branches here, one for each object marked with DeprecatedStyle.
                CoreBasemapStyle.OSMSTANDARD -> OsmStandard
                CoreBasemapStyle.OSMSTANDARDRELIEF -> OsmStandardRelief
                CoreBasemapStyle.OSMSTANDARDRELIEFBASE -> OsmStandardReliefBase
                CoreBasemapStyle.OSMSTREETS -> OsmStreets
                CoreBasemapStyle.OSMSTREETSRELIEF -> OsmStreetsRelief
                CoreBasemapStyle.OSMSTREETSRELIEFBASE -> OsmStreetsReliefBase
                CoreBasemapStyle.OSMLIGHTGRAY -> OsmLightGray
                CoreBasemapStyle.OSMLIGHTGRAYBASE -> OsmLightGrayBase
                CoreBasemapStyle.OSMLIGHTGRAYLABELS -> OsmLightGrayLabels
                CoreBasemapStyle.OSMDARKGRAY -> OsmDarkGray
                CoreBasemapStyle.OSMDARKGRAYBASE -> OsmDarkGrayBase
                CoreBasemapStyle.OSMDARKGRAYLABELS -> OsmDarkGrayLabels
                CoreBasemapStyle.OSMNAVIGATION -> OsmNavigation
                CoreBasemapStyle.OSMNAVIGATIONDARK -> OsmNavigationDark
                // Blueprint, Hybrid and HybridDetail exist in both the deprecated Osm family and
                // the Open family. The two sets of branches use different core constants, so
                // neither one shadows the other.
                CoreBasemapStyle.OSMBLUEPRINT -> OsmBlueprint
                CoreBasemapStyle.OSMHYBRID -> OsmHybrid
                CoreBasemapStyle.OSMHYBRIDDETAIL -> OsmHybridDetail
                // The Open styles are a family separate from the deprecated Osm one, and each Open
                // object maps from its own OPEN core constant. There are 18 Open branches,
                // matching the 18 Open objects declared above.
                CoreBasemapStyle.OPENSTREETS -> OpenStreets
                CoreBasemapStyle.OPENSTREETSNIGHT -> OpenStreetsNight
                CoreBasemapStyle.OPENSTREETSRELIEF -> OpenStreetsRelief
                CoreBasemapStyle.OPENSTREETSRELIEFBASE -> OpenStreetsReliefBase
                CoreBasemapStyle.OPENLIGHTGRAY -> OpenLightGray
                CoreBasemapStyle.OPENLIGHTGRAYBASE -> OpenLightGrayBase
                CoreBasemapStyle.OPENLIGHTGRAYLABELS -> OpenLightGrayLabels
                CoreBasemapStyle.OPENNAVIGATION -> OpenNavigation
                CoreBasemapStyle.OPENNAVIGATIONDARK -> OpenNavigationDark
                CoreBasemapStyle.OPENBLUEPRINT -> OpenBlueprint
                CoreBasemapStyle.OPENHYBRID -> OpenHybrid
                CoreBasemapStyle.OPENHYBRIDDETAIL -> OpenHybridDetail
                CoreBasemapStyle.OPENDARKGRAY -> OpenDarkGray
                CoreBasemapStyle.OPENDARKGRAYBASE -> OpenDarkGrayBase
                CoreBasemapStyle.OPENDARKGRAYLABELS -> OpenDarkGrayLabels
                // The OpenOsmStyle entries belong to the Open family, not the deprecated Osm
                // family, even though they share a word in the name. They map to objects without
                // the DeprecatedStyle annotation.
                CoreBasemapStyle.OPENOSMSTYLE -> OpenOsmStyle
                CoreBasemapStyle.OPENOSMSTYLERELIEF -> OpenOsmStyleRelief
                CoreBasemapStyle.OPENOSMSTYLERELIEFBASE -> OpenOsmStyleReliefBase
                else -> {
                    // This branch is the only way to get null. Every object declared in this class
                    // has its own branch above, so only a core value with no public object reaches
                    // it. Because the when has an else, adding a constant to CoreBasemapStyle
                    // still compiles and lands here at run time. A new style needs both its object
                    // declaration and a matching branch in this table.
                    ErrorReporter.reportError("Could not convert internal CoreBasemapStyle enum value to public type.")
                    // The error is reported before null is returned, once for each unmapped value.
                    // The fixed message does not name the failing constant, so the report alone
                    // does not show which value could not be converted.
                    null
                }
            }
        }
    }
}
