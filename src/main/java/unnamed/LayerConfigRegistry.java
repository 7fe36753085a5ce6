/*
 * Builds one fixed lookup from result-type codes such as "LOT" or "DCCA_2019" to LayerConfig
 * objects, and answers selection checks by key presence alone. Each entry is a fresh LayerConfig
 * with columnName and tableName assigned in the static block. Whether "S" exists depends on
 * FeatureFlags.siteLayerEnabled as read at class load, so the map has 21 entries with the flag off
 * and 22 with it on.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.builders.MapBuilder;

/**
 * Maps result-type codes to a table name and a key column. It is filled once when the class loads
 * (Kotlin's map builder, frozen by build).
 */
public abstract class LayerConfigRegistry {
    /**
     * Keyed by the exact, case-sensitive result-type code; an unknown code has no entry.
     */
    public static final Map<String, LayerConfig> LAYER_CONFIGS;

    static {
        // Entries collect in a Kotlin MapBuilder, and nothing can read them until the build below
        // publishes the map.
        MapBuilder<String, LayerConfig> resultTypeRegistry = new MapBuilder<>();
        LayerConfig layerConfig = new LayerConfig();
        layerConfig.columnName = "ST_CODE";
        layerConfig.tableName = "ROUTE_ARC";
        // Route and street codes both key on ST_CODE but read different tables.
        resultTypeRegistry.put("R", layerConfig);
        LayerConfig layerConfig2 = new LayerConfig();
        layerConfig2.columnName = "ST_CODE";
        layerConfig2.tableName = "G1K_STREET_ARC_CHI";
        resultTypeRegistry.put("ST", layerConfig2);
        // The flag is read once, when this class loads. Changing it later neither adds nor removes
        // "S", and with it off isSelectable("S", ...) is false.
        if (FeatureFlags.siteLayerEnabled) {
            LayerConfig layerConfig3 = new LayerConfig();
            layerConfig3.columnName = "SITEID";
            layerConfig3.tableName = "G1K_SITE_POLY";
            resultTypeRegistry.put("S", layerConfig3);
        }
        // Reusing the name layerConfig3 is legal because the earlier variable is scoped to the if
        // block.
        LayerConfig layerConfig3 = new LayerConfig();
        layerConfig3.columnName = "TRAIL_ID";
        layerConfig3.tableName = "GIH3_TRAIL_ARC";
        resultTypeRegistry.put("TRAIL", layerConfig3);
        LayerConfig layerConfig4 = new LayerConfig();
        layerConfig4.columnName = "CACODE";
        layerConfig4.tableName = "GIH3_DCCA_2015_POLY";
        // The three DCCA years share the CACODE column, each year with its own table, so the key
        // alone picks the year.
        resultTypeRegistry.put("DCCA_2015", layerConfig4);
        LayerConfig layerConfig5 = new LayerConfig();
        layerConfig5.columnName = "CACODE";
        layerConfig5.tableName = "REO_DCCA_2019_POLY";
        resultTypeRegistry.put("DCCA_2019", layerConfig5);
        LayerConfig layerConfig6 = new LayerConfig();
        layerConfig6.columnName = "CACODE";
        layerConfig6.tableName = "REO_DCCA_2023_POLY";
        resultTypeRegistry.put("DCCA_2023", layerConfig6);
        // The four LC_ keys all take their identifier from LCCODE.
        LayerConfig layerConfig7 = new LayerConfig();
        layerConfig7.columnName = "LCCODE";
        layerConfig7.tableName = "GIH3_LC_2016_POLY";
        resultTypeRegistry.put("LC_2016", layerConfig7);
        LayerConfig layerConfig8 = new LayerConfig();
        layerConfig8.columnName = "LCCODE";
        layerConfig8.tableName = "GIH3_LC_2016_POLY";
        resultTypeRegistry.put("LC_2020", layerConfig8);
        LayerConfig layerConfig9 = new LayerConfig();
        layerConfig9.columnName = "LCCODE";
        layerConfig9.tableName = "GIH3_LC_2021_POLY";
        resultTypeRegistry.put("LC_2021", layerConfig9);
        LayerConfig layerConfig10 = new LayerConfig();
        layerConfig10.columnName = "LCCODE";
        layerConfig10.tableName = "GIH3_LC_2025_POLY";
        resultTypeRegistry.put("LC_2025", layerConfig10);
        // The VRE_ and KRE_ codes, three years each, all key on PLANNO with one table per code.
        LayerConfig layerConfig11 = new LayerConfig();
        layerConfig11.columnName = "PLANNO";
        layerConfig11.tableName = "GIH3_VRE_2019_POLY";
        resultTypeRegistry.put("VRE_2019", layerConfig11);
        LayerConfig layerConfig12 = new LayerConfig();
        layerConfig12.columnName = "PLANNO";
        layerConfig12.tableName = "GIH3_KRE_2019_POLY";
        resultTypeRegistry.put("KRE_2019", layerConfig12);
        LayerConfig layerConfig13 = new LayerConfig();
        layerConfig13.columnName = "PLANNO";
        layerConfig13.tableName = "GIH3_VRE_2023_POLY";
        resultTypeRegistry.put("VRE_2023", layerConfig13);
        LayerConfig layerConfig14 = new LayerConfig();
        layerConfig14.columnName = "PLANNO";
        layerConfig14.tableName = "GIH3_KRE_2023_POLY";
        resultTypeRegistry.put("KRE_2023", layerConfig14);
        LayerConfig layerConfig15 = new LayerConfig();
        layerConfig15.columnName = "PLANNO";
        layerConfig15.tableName = "GIH3_VRE_2027_POLY";
        resultTypeRegistry.put("VRE_2027", layerConfig15);
        LayerConfig layerConfig16 = new LayerConfig();
        layerConfig16.columnName = "PLANNO";
        layerConfig16.tableName = "GIH3_KRE_2027_POLY";
        resultTypeRegistry.put("KRE_2027", layerConfig16);
        LayerConfig layerConfig17 = new LayerConfig();
        layerConfig17.columnName = "PBG_CODE";
        layerConfig17.tableName = "MAP_FACI_PBG";
        resultTypeRegistry.put("PBG", layerConfig17);
        LayerConfig layerConfig18 = new LayerConfig();
        layerConfig18.columnName = "LOTID";
        layerConfig18.tableName = "C1K_LOT_SDO";
        resultTypeRegistry.put("LOT", layerConfig18);
        LayerConfig layerConfig19 = new LayerConfig();
        layerConfig19.columnName = "GLAID";
        layerConfig19.tableName = "C1K_GLA_SDO";
        resultTypeRegistry.put("GLA", layerConfig19);
        LayerConfig layerConfig20 = new LayerConfig();
        layerConfig20.columnName = "FILE_REF";
        layerConfig20.tableName = "AMO_DM_POLY_APP";
        resultTypeRegistry.put("DM", layerConfig20);
        LayerConfig layerConfig21 = new LayerConfig();
        layerConfig21.columnName = "NSA_ID";
        layerConfig21.tableName = "DH_NSA_POLY";
        resultTypeRegistry.put("NSA", layerConfig21);
        // Assigned last, so the final field is set only once every entry, including the optional
        // one, is in place.
        LAYER_CONFIGS = resultTypeRegistry.build();
    }

    /**
     * Whether a keyword result can be selected: its type has a layer here, which the selection's
     * highlight (HighlightLayerManager, keyed by the result's type) draws it from. The facility
     * type is not read.
     */
    public static boolean isSelectable(String type, String faciType) {
        // isSelectable("LOT", null) is true and isSelectable("lot", null) is false, since the
        // lookup is exact.
        return LAYER_CONFIGS.containsKey(type);
    }
}
