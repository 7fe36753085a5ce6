/*
 * Defines a fixed catalogue of map facility items and display headings, groups them into keyed
 * lists, and indexes them for lookup and for building a category list. The static block creates
 * every item, puts ten top-level category items into CATEGORIES, creates the three empty maps, and
 * then calls initCategoryMaps. initCategoryMaps fills LAYER_CACHE with lists keyed by group,
 * indexes each listed item by its key in CONCURRENT_CACHE, and fills HASH_CACHE from CATEGORIES
 * plus the indexed items marked isCategory. buildCategoryList reads CONCURRENT_CACHE and
 * CATEGORIES. The same item instances are shared across all lists and maps, so state set on one,
 * such as pinned, is seen wherever it is held.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Declared abstract and holds only static members, so it is never instantiated and serves purely
 * as a static registry; everything is built once when the class is initialised.
 */
public abstract class FacilityTypes {

    /**
     * Heading that buildCategoryList puts first only when there are markers to show. Its
     * initializer appears before the static block, so Java runs it first. It is a DisplayCategory
     * rather than a FacilityItem, so it never enters CATEGORIES or any of the three maps.
     */
    public static final DisplayCategory FACI_CAT_PIN = new DisplayCategory("FACI_CAT_PIN", false, gis.android.map.R.string.faci_cat_pin);
    /**
     * The item fields are declared without initializers and assigned in the static block. Each
     * item's lookup key is the first constructor argument, which does not always match the field
     * name: WATER_DISPENSERS uses "WaterDispensers", BOUNDARY_STONE uses "BdryStone", THREE_DP
     * uses "3DP" and MAP_DOP uses "FACITYPE_MAP_DOP". Lookups in CONCURRENT_CACHE must use those
     * strings.
     */
    public static final FacilityItem AED;
    public static final FacilityItem CLINIC_FACI;
    /**
     * Has two roles. It is an entry in the FACI_CAT_MED list only while FeatureFlags.hhbClinic is
     * true, and its key also names the LAYER_CACHE list that holds the seven
     * HHB_HOLIDAY_MED_SERVICE_* items below.
     */
    public static final FacilityItem HHB_HOLIDAY_MED_SERVICE;
    /**
     * These seven items sit in the "HHB_HolidayMedService" list, which is registered whatever the
     * flag says. So they are indexed in CONCURRENT_CACHE even when their parent item is left out
     * of the medical list.
     */
    public static final FacilityItem HHB_HOLIDAY_MED_SERVICE_ALL;
    public static final FacilityItem HHB_HOLIDAY_MED_SERVICE_EASTER1;
    public static final FacilityItem HHB_HOLIDAY_MED_SERVICE_EASTER2;
    public static final FacilityItem HHB_HOLIDAY_MED_SERVICE_EASTER3;
    public static final FacilityItem HHB_HOLIDAY_MED_SERVICE_EASTER4;
    public static final FacilityItem HHB_HOLIDAY_MED_SERVICE_LABOUR;
    public static final FacilityItem HHB_HOLIDAY_MED_SERVICE_BUDDHA;
    public static final FacilityItem RP;
    public static final FacilityItem LP;
    public static final FacilityItem EH;
    public static final FacilityItem CVS;
    public static final FacilityItem DO_NGO;
    public static final FacilityItem RCP;
    public static final FacilityItem MAL;
    public static final FacilityItem MKT;
    public static final FacilityItem SMK;
    public static final FacilityItem POST;
    public static final FacilityItem TOI;
    public static final FacilityItem WIFIFACI;
    public static final FacilityItem WATER_DISPENSERS;
    public static final FacilityItem LOT;
    public static final FacilityItem FH;
    public static final FacilityItem GEODETIC;
    public static final FacilityItem PBG;
    public static final FacilityItem GOVFACI;
    public static final FacilityItem NSA;
    public static final FacilityItem OVT;
    public static final FacilityItem DM;
    public static final FacilityItem BOUNDARY_STONE;
    public static final FacilityItem ACC;
    public static final FacilityItem MUSEUM;
    public static final FacilityItem TNC;
    public static final FacilityItem LIBRARYSSR;
    public static final FacilityItem TDCYCT;
    public static final FacilityItem SPORTS;
    /**
     * TRAIL and TRAILCOMBINED_GPS are built with the same string and icon resources but have
     * different keys. TRAIL is listed only under FACI_CAT_HIKING and TRAILCOMBINED_GPS only under
     * FACI_CAT_SPORT, so they are indexed as two separate entries.
     */
    public static final FacilityItem TRAIL;
    public static final FacilityItem TRAILCOMBINED_GPS;
    public static final FacilityItem MOBILE;
    public static final FacilityItem THREE_DP;
    public static final FacilityItem BBQ;
    public static final FacilityItem BBQ_CAMPSITE;
    public static final FacilityItem VC;
    public static final FacilityItem BUS;
    public static final FacilityItem CARPARK_NEW;
    public static final FacilityItem FERRY;
    public static final FacilityItem GMB;
    public static final FacilityItem TRAM;
    public static final FacilityItem PFSLPG;
    public static final FacilityItem TDTS;
    public static final FacilityItem CPEV;
    public static final FacilityItem EDUCATION;
    public static final FacilityItem GPS;
    public static final FacilityItem CAMPSITE;
    public static final FacilityItem UAV;
    /**
     * Listed under FACI_CAT_REALTIME, and its key also names the list holding the arrival and
     * departure items, which gives a second level of nesting.
     */
    public static final FacilityItem BOUNDARY_CTRL_POINTS;
    public static final FacilityItem BOUNDARY_CTRL_POINTS_ARRIVAL;
    public static final FacilityItem BOUNDARY_CTRL_POINTS_DEPARTURE;
    /**
     * Same nesting as BOUNDARY_CTRL_POINTS: listed under FACI_CAT_REALTIME, with its own key
     * mapping to the four AE_WAITING_TIME_* items.
     */
    public static final FacilityItem AE_WAITING_TIME;
    public static final FacilityItem AE_WAITING_TIME_1;
    public static final FacilityItem AE_WAITING_TIME_2;
    public static final FacilityItem AE_WAITING_TIME_3;
    public static final FacilityItem AE_WAITING_TIME_4_5;
    /**
     * MAP_DOP, MAP_HISTORY and COUNTRY_MAP are listed under FACI_CAT_HIS_MAP, and each one's key
     * ("FACITYPE_MAP_DOP", "FACITYPE_MAP_HISTORY", "FACITYPE_COUNTRY_MAP") also names a list of
     * dated items.
     */
    public static final FacilityItem MAP_DOP;
    public static final FacilityItem MAP_HISTORY;
    public static final FacilityItem MAP_DOP_1963;
    public static final FacilityItem MAP_DOP_1976;
    public static final FacilityItem MAP_DOP_1982;
    public static final FacilityItem MAP_DOP_2010;
    public static final FacilityItem MAP_DOP_2011;
    /**
     * Declaration order here is grouped by region and is irrelevant to display. The
     * FACITYPE_MAP_HISTORY list in initCategoryMaps sets the order, newest year first across all
     * regions. For example, KLN_1970, KLN_1967 and HKI_1967 come before KLN_1963.
     */
    public static final FacilityItem HIST_MAP_KLN_1970;
    public static final FacilityItem HIST_MAP_KLN_1967;
    public static final FacilityItem HIST_MAP_KLN_1963;
    public static final FacilityItem HIST_MAP_KLN_1947;
    public static final FacilityItem HIST_MAP_KLN_1940;
    public static final FacilityItem HIST_MAP_KLN_1920;
    public static final FacilityItem HIST_MAP_KLN_1894;
    public static final FacilityItem HIST_MAP_KLN_1892;
    public static final FacilityItem HIST_MAP_KLN_1887;
    public static final FacilityItem HIST_MAP_TSUENWAN_1958;
    public static final FacilityItem HIST_MAP_SHATIN_1904;
    public static final FacilityItem HIST_MAP_CENTRAL_1938;
    public static final FacilityItem HIST_MAP_HKI_1967;
    public static final FacilityItem HIST_MAP_HKI_1963;
    public static final FacilityItem HIST_MAP_HKI_1962;
    public static final FacilityItem HIST_MAP_HKI_1960;
    public static final FacilityItem HIST_MAP_HKI_1958;
    public static final FacilityItem HIST_MAP_HKI_1957;
    public static final FacilityItem HIST_MAP_HKI_1927;
    public static final FacilityItem HIST_MAP_HKI_1897;
    public static final FacilityItem HIST_MAP_HKI_1889;
    /**
     * The COUNTRY_MAP_* fields are declared as 1983, 1974, 1971, 1976, 1980, but the
     * "FACITYPE_COUNTRY_MAP" list orders them 1983, 1980, 1976, 1974, 1971. The list order is the
     * one that counts.
     */
    public static final FacilityItem COUNTRY_MAP;
    public static final FacilityItem COUNTRY_MAP_1983;
    public static final FacilityItem COUNTRY_MAP_1974;
    public static final FacilityItem COUNTRY_MAP_1971;
    public static final FacilityItem COUNTRY_MAP_1976;
    public static final FacilityItem COUNTRY_MAP_1980;
    public static final FacilityItem OLD_PHOTOS;
    public static final FacilityItem OLD_AERIAL_PHOTOS;
    public static final FacilityItem MERIDIAN;
    /**
     * Heading that buildCategoryList always inserts just before the category items, whether or not
     * any markers were given.
     */
    public static final DisplayCategory FACI_CAT_HEAD;
    /**
     * The ten top-level category items, in the order they were placed into the backing array. No
     * entry uses the "FACI_CAT_HIKING" key, even though LAYER_CACHE has a list under that key.
     * Created by Arrays.asList, so it is fixed-size: add or remove throws
     * UnsupportedOperationException.
     */
    public static final List CATEGORIES;
    /**
     * Maps each item key to the item, for every item in any LAYER_CACHE list. Category items from
     * CATEGORIES are not in those lists and so are absent here. buildCategoryList resolves marker
     * keys through this map.
     */
    public static final ConcurrentHashMap CONCURRENT_CACHE;
    /**
     * Maps key to item for the ten CATEGORIES entries plus every CONCURRENT_CACHE item whose
     * isCategory flag is set.
     */
    public static final HashMap HASH_CACHE;
    /**
     * Maps a group key to its ordered list of member items. LinkedHashMap keeps the insertion
     * order written in initCategoryMaps, and both other maps are derived from its contents.
     */
    public static final LinkedHashMap LAYER_CACHE;

    static {
        // Exactly ten slots. Slot 0 is filled here and slots 1 to 9 are filled later in the block.
        // All ten must be set before Arrays.asList wraps the array, or CATEGORIES would contain
        // nulls.
        FacilityItem[] categories = new FacilityItem[10];
        // The medical category item has no field of its own. Apart from this array slot, it can be
        // reached only through CATEGORIES and HASH_CACHE.
        categories[0] = new FacilityItem("FACI_CAT_MED", gis.android.map.R.string.faci_cat_med, gis.android.map.R.drawable.ic_faci_aed, 16);
        AED = new FacilityItem("AED", gis.android.map.R.string.faci_aed, gis.android.map.R.drawable.ic_faci_aed, 24);
        CLINIC_FACI = new FacilityItem("CLINIC_FACI", gis.android.map.R.string.faci_clinic_faci, gis.android.map.R.drawable.ic_faci_clinic_faci, 24);
        // The fourth constructor argument is 16 for every item whose key also names a LAYER_CACHE
        // list, or is a top-level category, and 24 for plain member items. HHB_HOLIDAY_MED_SERVICE
        // is built with 16 and its sub-items with 24.
        HHB_HOLIDAY_MED_SERVICE = new FacilityItem("HHB_HolidayMedService", gis.android.map.R.string.faci_hhb_clinic, gis.android.map.R.drawable.ic_faci_hhb_clinic, 16);
        HHB_HOLIDAY_MED_SERVICE_ALL = new FacilityItem("HHB_HolidayMedService0_all", gis.android.map.R.string.faci_hhb_0, gis.android.map.R.drawable.ic_faci_hhb_sub, 24);
        HHB_HOLIDAY_MED_SERVICE_EASTER1 = new FacilityItem("HHB_HolidayMedService1_easter1", gis.android.map.R.string.faci_hhb_1, gis.android.map.R.drawable.ic_faci_hhb_sub, 24);
        HHB_HOLIDAY_MED_SERVICE_EASTER2 = new FacilityItem("HHB_HolidayMedService2_easter2", gis.android.map.R.string.faci_hhb_2, gis.android.map.R.drawable.ic_faci_hhb_sub, 24);
        HHB_HOLIDAY_MED_SERVICE_EASTER3 = new FacilityItem("HHB_HolidayMedService3_easter3", gis.android.map.R.string.faci_hhb_3, gis.android.map.R.drawable.ic_faci_hhb_sub, 24);
        HHB_HOLIDAY_MED_SERVICE_EASTER4 = new FacilityItem("HHB_HolidayMedService4_easter4", gis.android.map.R.string.faci_hhb_4, gis.android.map.R.drawable.ic_faci_hhb_sub, 24);
        HHB_HOLIDAY_MED_SERVICE_LABOUR = new FacilityItem("HHB_HolidayMedService5_labour", gis.android.map.R.string.faci_hhb_5, gis.android.map.R.drawable.ic_faci_hhb_sub, 24);
        HHB_HOLIDAY_MED_SERVICE_BUDDHA = new FacilityItem("HHB_HolidayMedService6_buddha", gis.android.map.R.string.faci_hhb_6, gis.android.map.R.drawable.ic_faci_hhb_sub, 24);
        RP = new FacilityItem("RP", gis.android.map.R.string.faci_rp, gis.android.map.R.drawable.ic_faci_rp, 24);
        LP = new FacilityItem("LP", gis.android.map.R.string.faci_lp, gis.android.map.R.drawable.ic_faci_lp, 24);
        EH = new FacilityItem("EH", gis.android.map.R.string.faci_eh, gis.android.map.R.drawable.ic_faci_eh, 24);
        // Category items are kept in locals rather than fields. They are placed into the
        // categories array at slots 1 to 9 further down.
        FacilityItem communityCategory = new FacilityItem("FACI_CAT_COMMUNITY", gis.android.map.R.string.faci_cat_community, gis.android.map.R.drawable.ic_faci_post, 16);
        CVS = new FacilityItem("CVS", gis.android.map.R.string.faci_cvs, gis.android.map.R.drawable.ic_faci_cvs, 24);
        DO_NGO = new FacilityItem("DO_NGO", gis.android.map.R.string.faci_abbr_do_ngo, gis.android.map.R.drawable.ic_faci_do_ngo, 24);
        RCP = new FacilityItem("RCP", gis.android.map.R.string.faci_rcp, gis.android.map.R.drawable.ic_faci_rcp, 24);
        MAL = new FacilityItem("MAL", gis.android.map.R.string.faci_mal, gis.android.map.R.drawable.ic_faci_mal, 24);
        MKT = new FacilityItem("MKT", gis.android.map.R.string.faci_mkt, gis.android.map.R.drawable.ic_faci_mkt, 24);
        SMK = new FacilityItem("SMK", gis.android.map.R.string.faci_smk, gis.android.map.R.drawable.ic_faci_smk, 24);
        POST = new FacilityItem("POST", gis.android.map.R.string.faci_post, gis.android.map.R.drawable.ic_faci_post, 24);
        TOI = new FacilityItem("TOI", gis.android.map.R.string.faci_toi, gis.android.map.R.drawable.ic_faci_toi, 24);
        WIFIFACI = new FacilityItem("WIFIFACI", gis.android.map.R.string.faci_wififaci, gis.android.map.R.drawable.ic_faci_wififaci, 24);
        WATER_DISPENSERS = new FacilityItem("WaterDispensers", gis.android.map.R.string.faci_water_dispensers, gis.android.map.R.drawable.ic_faci_water_dispenser, 24);
        FacilityItem govCategory = new FacilityItem("FACI_CAT_GOV", gis.android.map.R.string.faci_cat_gov, gis.android.map.R.drawable.ic_faci_govfaci, 16);
        LOT = new FacilityItem("LOT", gis.android.map.R.string.faci_lot, gis.android.map.R.drawable.ic_faci_lot, 24);
        FH = new FacilityItem("FH", gis.android.map.R.string.faci_fh, gis.android.map.R.drawable.ic_faci_fh, 24);
        GEODETIC = new FacilityItem("GEODETIC", gis.android.map.R.string.faci_geodetic, gis.android.map.R.drawable.ic_faci_geodetic, 24);
        PBG = new FacilityItem("PBG", gis.android.map.R.string.faci_pbg, gis.android.map.R.drawable.ic_faci_pbg, 24);
        GOVFACI = new FacilityItem("GOVFACI", gis.android.map.R.string.faci_govfaci, gis.android.map.R.drawable.ic_faci_govfaci, 24);
        NSA = new FacilityItem("NSA", gis.android.map.R.string.faci_nsa, gis.android.map.R.drawable.ic_faci_nsa, 24);
        FacilityItem heritageCategory = new FacilityItem("FACI_CAT_HERITAGE", gis.android.map.R.string.faci_cat_heritage, gis.android.map.R.drawable.ic_faci_dm, 16);
        OVT = new FacilityItem("OVT", gis.android.map.R.string.faci_ovt, gis.android.map.R.drawable.ic_faci_ovt, 24);
        DM = new FacilityItem("DM", gis.android.map.R.string.faci_dm, gis.android.map.R.drawable.ic_faci_dm, 24);
        BOUNDARY_STONE = new FacilityItem("BdryStone", gis.android.map.R.string.faci_boundary_stone, gis.android.map.R.drawable.ic_faci_boundary_stone, 24);
        FacilityItem leisureCategory = new FacilityItem("FACI_CAT_LEISURE", gis.android.map.R.string.faci_cat_leisure, gis.android.map.R.drawable.ic_faci_park, 16);
        ACC = new FacilityItem("ACC", gis.android.map.R.string.faci_acc, gis.android.map.R.drawable.ic_faci_acc, 24);
        MUSEUM = new FacilityItem("MUSEUM", gis.android.map.R.string.faci_museum, gis.android.map.R.drawable.ic_faci_museum, 24);
        TNC = new FacilityItem("TNC", gis.android.map.R.string.faci_abbr_tnc, gis.android.map.R.drawable.ic_faci_tnc, 24);
        LIBRARYSSR = new FacilityItem("LIBRARYSSR", gis.android.map.R.string.faci_libraryssr, gis.android.map.R.drawable.ic_faci_libraryssr, 24);
        FacilityItem sportCategory = new FacilityItem("FACI_CAT_SPORT", gis.android.map.R.string.faci_cat_sport, gis.android.map.R.drawable.ic_faci_sports, 16);
        TDCYCT = new FacilityItem("TDCYCT", gis.android.map.R.string.faci_tdcyct, gis.android.map.R.drawable.ic_faci_tdcyct, 24);
        SPORTS = new FacilityItem("SPORTS", gis.android.map.R.string.faci_sports, gis.android.map.R.drawable.ic_faci_sports, 24);
        TRAIL = new FacilityItem("TRAIL", gis.android.map.R.string.faci_trail, gis.android.map.R.drawable.ic_faci_trail, 24);
        // Uses the same string and drawable as TRAIL but a separate key, so CONCURRENT_CACHE holds
        // two different instances for them.
        TRAILCOMBINED_GPS = new FacilityItem("TRAILCOMBINED_GPS", gis.android.map.R.string.faci_trail, gis.android.map.R.drawable.ic_faci_trail, 24);
        MOBILE = new FacilityItem("MOBILE", gis.android.map.R.string.faci_mobile, gis.android.map.R.drawable.ic_faci_mobile, 24);
        THREE_DP = new FacilityItem("3DP", gis.android.map.R.string.faci_3dp, gis.android.map.R.drawable.ic_faci_3dp, 24);
        BBQ = new FacilityItem("BBQ", gis.android.map.R.string.faci_bbq, gis.android.map.R.drawable.ic_faci_bbq, 24);
        BBQ_CAMPSITE = new FacilityItem("BBQ_CAMPSITE", gis.android.map.R.string.faci_bbq_camp, gis.android.map.R.drawable.ic_faci_bbq, 24);
        VC = new FacilityItem("VC", gis.android.map.R.string.faci_vc, gis.android.map.R.drawable.ic_faci_vc, 24);
        FacilityItem transportCategory = new FacilityItem("FACI_CAT_TRANSPORT", gis.android.map.R.string.faci_cat_transport, gis.android.map.R.drawable.ic_faci_bus, 16);
        BUS = new FacilityItem("BUS", gis.android.map.R.string.faci_bus, gis.android.map.R.drawable.ic_faci_bus, 24);
        CARPARK_NEW = new FacilityItem("CARPARK_NEW", gis.android.map.R.string.faci_carpark_new, gis.android.map.R.drawable.ic_faci_carpark_new, 24);
        FERRY = new FacilityItem("FERRY", gis.android.map.R.string.faci_ferry, gis.android.map.R.drawable.ic_faci_ferry, 24);
        GMB = new FacilityItem("GMB", gis.android.map.R.string.faci_abbr_gmb, gis.android.map.R.drawable.ic_faci_gmb, 24);
        TRAM = new FacilityItem("TRAM", gis.android.map.R.string.faci_abbr_tram, gis.android.map.R.drawable.ic_faci_tram, 24);
        PFSLPG = new FacilityItem("PFSLPG", gis.android.map.R.string.faci_pfslpg, gis.android.map.R.drawable.ic_faci_pfslpg, 24);
        TDTS = new FacilityItem("TDTS", gis.android.map.R.string.faci_xht, gis.android.map.R.drawable.ic_faci_xht, 24);
        CPEV = new FacilityItem("CPEV", gis.android.map.R.string.faci_cpev, gis.android.map.R.drawable.ic_faci_cpev, 24);
        FacilityItem eduCategory = new FacilityItem("FACI_CAT_EDU", gis.android.map.R.string.faci_cat_edu, gis.android.map.R.drawable.ic_faci_education, 16);
        EDUCATION = new FacilityItem("EDUCATION", gis.android.map.R.string.faci_school, gis.android.map.R.drawable.ic_faci_education, 24);
        GPS = new FacilityItem("GPS", gis.android.map.R.string.faci_gps, gis.android.map.R.drawable.ic_faci_gps, 24);
        CAMPSITE = new FacilityItem("CAMPSITE", gis.android.map.R.string.faci_campsite, gis.android.map.R.drawable.ic_faci_campsite, 24);
        FacilityItem realtimeCategory = new FacilityItem("FACI_CAT_REALTIME", gis.android.map.R.string.faci_cat_realtime, gis.android.map.R.drawable.ic_faci_realtime, 16);
        UAV = new FacilityItem("UAV", gis.android.map.R.string.faci_uav, gis.android.map.R.drawable.ic_faci_uav, 24);
        // Built with 16 like the other group items, while its arrival and departure children use
        // 24. The departure child uses a different drawable from the other two.
        BOUNDARY_CTRL_POINTS = new FacilityItem("BOUNDARY_CTRL_POINTS", gis.android.map.R.string.faci_boundary_control_point, gis.android.map.R.drawable.ic_faci_land_ctrl_pt, 16);
        BOUNDARY_CTRL_POINTS_ARRIVAL = new FacilityItem("BOUNDARY_CTRL_POINTS_ARRIVAL", gis.android.map.R.string.faci_boundary_control_point_arrival, gis.android.map.R.drawable.ic_faci_land_ctrl_pt, 24);
        BOUNDARY_CTRL_POINTS_DEPARTURE = new FacilityItem("BOUNDARY_CTRL_POINTS_DEPARTURE", gis.android.map.R.string.faci_boundary_control_point_departure, gis.android.map.R.drawable.ic_faci_land_ctrl_pt_departure, 24);
        AE_WAITING_TIME = new FacilityItem("AE_WAITING_TIME", gis.android.map.R.string.faci_ae_wait_time, gis.android.map.R.drawable.ic_faci_ae_wait_time, 16);
        AE_WAITING_TIME_1 = new FacilityItem("AE_WAITING_TIME_1", gis.android.map.R.string.faci_ae_wait_time_cat1, gis.android.map.R.drawable.ic_faci_ae_wait_time, 24);
        AE_WAITING_TIME_2 = new FacilityItem("AE_WAITING_TIME_2", gis.android.map.R.string.faci_ae_wait_time_cat2, gis.android.map.R.drawable.ic_faci_ae_wait_time, 24);
        AE_WAITING_TIME_3 = new FacilityItem("AE_WAITING_TIME_3", gis.android.map.R.string.faci_ae_wait_time_cat3, gis.android.map.R.drawable.ic_faci_ae_wait_time, 24);
        AE_WAITING_TIME_4_5 = new FacilityItem("AE_WAITING_TIME_4_5", gis.android.map.R.string.faci_ae_wait_time_cat4_5, gis.android.map.R.drawable.ic_faci_ae_wait_time, 24);
        FacilityItem historicalMapCategory = new FacilityItem("FACI_CAT_HIS_MAP", gis.android.map.R.string.faci_cat_hist_info, gis.android.map.R.drawable.ic_faci_historical_info, 16);
        // MAP_DOP and MAP_HISTORY are group items inside the historical category. Their dated
        // children are built below with 24.
        MAP_DOP = new FacilityItem("FACITYPE_MAP_DOP", gis.android.map.R.string.faci_map_dop, gis.android.map.R.drawable.ic_faci_historical_dop, 16);
        MAP_HISTORY = new FacilityItem("FACITYPE_MAP_HISTORY", gis.android.map.R.string.faci_map_history, gis.android.map.R.drawable.ic_faci_map, 16);
        MAP_DOP_1963 = new FacilityItem("FACITYPE_MAP_DOP1963", gis.android.map.R.string.faci_map_dop_1963, gis.android.map.R.drawable.ic_faci_historical_dop, 24);
        MAP_DOP_1976 = new FacilityItem("FACITYPE_MAP_DOP1976", gis.android.map.R.string.faci_map_dop_1976, gis.android.map.R.drawable.ic_faci_historical_dop, 24);
        MAP_DOP_1982 = new FacilityItem("FACITYPE_MAP_DOP1982", gis.android.map.R.string.faci_map_dop_1982, gis.android.map.R.drawable.ic_faci_historical_dop, 24);
        MAP_DOP_2010 = new FacilityItem("FACITYPE_MAP_DOP2010", gis.android.map.R.string.faci_map_dop_2010, gis.android.map.R.drawable.ic_faci_historical_dop, 24);
        MAP_DOP_2011 = new FacilityItem("FACITYPE_MAP_DOP2011", gis.android.map.R.string.faci_map_dop_2011, gis.android.map.R.drawable.ic_faci_historical_dop, 24);
        HIST_MAP_KLN_1970 = new FacilityItem("FACITYPE_HIST_MAP_KLN_1970", gis.android.map.R.string.faci_map_history_kln_1970, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_KLN_1967 = new FacilityItem("FACITYPE_HIST_MAP_KLN_1967", gis.android.map.R.string.faci_map_history_kln_1967, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_KLN_1963 = new FacilityItem("FACITYPE_HIST_MAP_KLN_1963", gis.android.map.R.string.faci_map_history_kln_1963, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_KLN_1947 = new FacilityItem("FACITYPE_HIST_MAP_KLN_1947", gis.android.map.R.string.faci_map_history_kln_1947, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_KLN_1940 = new FacilityItem("FACITYPE_HIST_MAP_KLN_1940", gis.android.map.R.string.faci_map_history_kln_1940, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_KLN_1920 = new FacilityItem("FACITYPE_HIST_MAP_KLN_1920", gis.android.map.R.string.faci_map_history_kln_1920, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_KLN_1894 = new FacilityItem("FACITYPE_HIST_MAP_KLN_1894", gis.android.map.R.string.faci_map_history_kln_1894, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_KLN_1892 = new FacilityItem("FACITYPE_HIST_MAP_KLN_1892", gis.android.map.R.string.faci_map_history_kln_1892, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_KLN_1887 = new FacilityItem("FACITYPE_HIST_MAP_KLN_1887", gis.android.map.R.string.faci_map_history_kln_1887, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_TSUENWAN_1958 = new FacilityItem("FACITYPE_HIST_MAP_TSUENWAN_1958", gis.android.map.R.string.faci_map_history_tsuen_wan_1958, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_SHATIN_1904 = new FacilityItem("FACITYPE_HIST_MAP_SHATIN_1904", gis.android.map.R.string.faci_map_history_shatin_1904, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_CENTRAL_1938 = new FacilityItem("FACITYPE_HIST_MAP_CENTRAL_1938", gis.android.map.R.string.faci_map_history_central_1938, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_HKI_1967 = new FacilityItem("FACITYPE_HIST_MAP_HKI_1967", gis.android.map.R.string.faci_map_history_hki_1967, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_HKI_1963 = new FacilityItem("FACITYPE_HIST_MAP_HKI_1963", gis.android.map.R.string.faci_map_history_hki_1963, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_HKI_1962 = new FacilityItem("FACITYPE_HIST_MAP_HKI_1962", gis.android.map.R.string.faci_map_history_hki_1962, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_HKI_1960 = new FacilityItem("FACITYPE_HIST_MAP_HKI_1960", gis.android.map.R.string.faci_map_history_hki_1960, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_HKI_1958 = new FacilityItem("FACITYPE_HIST_MAP_HKI_1958", gis.android.map.R.string.faci_map_history_hki_1958, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_HKI_1957 = new FacilityItem("FACITYPE_HIST_MAP_HKI_1957", gis.android.map.R.string.faci_map_history_hki_1957, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_HKI_1927 = new FacilityItem("FACITYPE_HIST_MAP_HKI_1927", gis.android.map.R.string.faci_map_history_hki_1927, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_HKI_1897 = new FacilityItem("FACITYPE_HIST_MAP_HKI_1897", gis.android.map.R.string.faci_map_history_hki_1897, gis.android.map.R.drawable.ic_faci_map, 24);
        HIST_MAP_HKI_1889 = new FacilityItem("FACITYPE_HIST_MAP_HKI_1889", gis.android.map.R.string.faci_map_history_hki_1889, gis.android.map.R.drawable.ic_faci_map, 24);
        COUNTRY_MAP = new FacilityItem("FACITYPE_COUNTRY_MAP", gis.android.map.R.string.faci_map_country, gis.android.map.R.drawable.ic_faci_countrymap, 16);
        COUNTRY_MAP_1983 = new FacilityItem("FACITYPE_COUNTRY_MAP_1983", gis.android.map.R.string.faci_map_country_1983, gis.android.map.R.drawable.ic_faci_countrymap, 24);
        COUNTRY_MAP_1974 = new FacilityItem("FACITYPE_COUNTRY_MAP_1974", gis.android.map.R.string.faci_map_country_1974, gis.android.map.R.drawable.ic_faci_countrymap, 24);
        COUNTRY_MAP_1971 = new FacilityItem("FACITYPE_COUNTRY_MAP_1971", gis.android.map.R.string.faci_map_country_1971, gis.android.map.R.drawable.ic_faci_countrymap, 24);
        COUNTRY_MAP_1976 = new FacilityItem("FACITYPE_COUNTRY_MAP_1976", gis.android.map.R.string.faci_map_country_1976, gis.android.map.R.drawable.ic_faci_countrymap, 24);
        COUNTRY_MAP_1980 = new FacilityItem("FACITYPE_COUNTRY_MAP_1980", gis.android.map.R.string.faci_map_country_1980, gis.android.map.R.drawable.ic_faci_countrymap, 24);
        OLD_PHOTOS = new FacilityItem("OLD_PHOTOS", gis.android.map.R.string.faci_old_photo, gis.android.map.R.drawable.ic_faci_old_photo, 24);
        OLD_AERIAL_PHOTOS = new FacilityItem("OLD_AERIALPHOTOS", gis.android.map.R.string.faci_old_aerial_photo, gis.android.map.R.drawable.ic_faci_old_aerial_photo, 24);
        MERIDIAN = new FacilityItem("MERIDIAN", gis.android.map.R.string.faci_hk_meridian, gis.android.map.R.drawable.ic_faci_meridian, 24);
        // Created last and not placed in the array. buildCategoryList adds it separately.
        FACI_CAT_HEAD = new DisplayCategory("FACI_CAT_HEAD", false, gis.android.map.R.string.faci_cat_heading);
        // The slot index fixes where each category appears after FACI_CAT_HEAD in the list
        // returned by buildCategoryList. Slot 0 is medical and slot 9 is realtime.
        categories[1] = communityCategory;
        categories[2] = govCategory;
        categories[3] = heritageCategory;
        categories[4] = leisureCategory;
        categories[5] = sportCategory;
        categories[6] = transportCategory;
        categories[7] = eduCategory;
        // historical maps are listed before the realtime category
        categories[8] = historicalMapCategory;
        categories[9] = realtimeCategory;
        // Arrays.asList wraps the array without copying it, so CATEGORIES reads through to the
        // categories array.
        CATEGORIES = java.util.Arrays.asList(categories);
        // Created empty here. initCategoryMaps clears and fills it, so the call below must follow
        // all three map assignments.
        CONCURRENT_CACHE = new ConcurrentHashMap<>();
        // A plain HashMap that initCategoryMaps fills once during class initialisation.
        HASH_CACHE = new HashMap<>();
        // The three maps are assigned only after every item and category above has been built.
        // While those constructors run, these fields are still null. All three start empty;
        // initCategoryMaps fills them.
        LAYER_CACHE = new LinkedHashMap<>();
        // Must be the last step. initCategoryMaps calls clear on each map and reads every item
        // field, so calling it earlier would hit a null map and throw NullPointerException, or put
        // null items into the lists.
        initCategoryMaps();
    }

    /**
     * Builds the ordered list behind a category menu. With markers it returns FACI_CAT_PIN, the
     * found items, FACI_CAT_HEAD, then the ten categories; with no markers it returns
     * FACI_CAT_HEAD and the ten categories, 11 entries. For example, markers ["AED", "XYZ"] give
     * PIN, AED, HEAD and ten categories, 13 entries, because "XYZ" has no cache entry. A null list
     * throws on isEmpty.
     */
    public static ArrayList buildCategoryList(List markers) {
        ArrayList result = new ArrayList();
        // An empty marker list adds no pin heading, so the result starts directly with
        // FACI_CAT_HEAD.
        if (!markers.isEmpty()) {
            // On the still-empty list, inserting at index 0 has the same effect as appending.
            result.add(0, FacilityTypes.FACI_CAT_PIN);

            // Markers are processed in their own order. A repeated key adds the same item twice,
            // since nothing checks for duplicates.
            for (Object element : markers) {
                // Markers with no cached item are skipped. Found items are flagged pinned
                // on the shared cached instance.
                FacilityItem item = (FacilityItem) FacilityTypes.CONCURRENT_CACHE.get(element);
                // Unknown keys return null and are dropped without error. So do FACI_CAT_*
                // category keys, which are never put into CONCURRENT_CACHE.
                if (item != null) {
                    result.add(item);
                    // Sets the flag on the single shared instance. An item listed in several
                    // groups, such as LP, shows as pinned in all of them. This method only ever
                    // sets the flag and never clears it.
                    item.pinned = true;
                }
            }
        }

        // Added in both branches, so every result contains FACI_CAT_HEAD followed by the
        // categories.
        result.add(FacilityTypes.FACI_CAT_HEAD);
        // Copies the references into result. Changing result leaves the fixed-size CATEGORIES list
        // untouched, but the items themselves are shared.
        result.addAll(FacilityTypes.CATEGORIES);
        return result;
    }

    /**
     * Rebuilds all three static caches in order. LAYER_CACHE (each list's key to its items) comes first, CONCURRENT_CACHE is
     * derived from it, and HASH_CACHE is filled from CATEGORIES and then the items that are categories.
     */
    public static void initCategoryMaps() {
        // A local alias for the static map, so clearing and filling it changes LAYER_CACHE itself.
        LinkedHashMap linkedCache = FacilityTypes.LAYER_CACHE;
        // Clearing first resets the insertion order to the order written below and removes any
        // entries this method does not rebuild. This allows the public method to be called again,
        // for example after FeatureFlags.hhbClinic changes.
        linkedCache.clear();
        // FeatureFlags.hhbClinic decides whether HHB_HolidayMedService is part of the medical list.
        linkedCache.put("FACI_CAT_MED", FeatureFlags.hhbClinic ? java.util.Arrays.asList(new FacilityItem[]{
                FacilityTypes.AED,
                FacilityTypes.CLINIC_FACI,
                FacilityTypes.HHB_HOLIDAY_MED_SERVICE,
                FacilityTypes.RP,
                FacilityTypes.LP,
                FacilityTypes.EH})
                : java.util.Arrays.asList(new FacilityItem[]{
                FacilityTypes.AED,
                FacilityTypes.CLINIC_FACI,
                FacilityTypes.RP,
                FacilityTypes.LP,
                FacilityTypes.EH}));
        // This list is registered whatever the flag is set to, so its seven items are always
        // indexed in CONCURRENT_CACHE.
        linkedCache.put(
                "HHB_HolidayMedService",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.HHB_HOLIDAY_MED_SERVICE_ALL,
                        FacilityTypes.HHB_HOLIDAY_MED_SERVICE_EASTER1,
                        FacilityTypes.HHB_HOLIDAY_MED_SERVICE_EASTER2,
                        FacilityTypes.HHB_HOLIDAY_MED_SERVICE_EASTER3,
                        FacilityTypes.HHB_HOLIDAY_MED_SERVICE_EASTER4,
                        FacilityTypes.HHB_HOLIDAY_MED_SERVICE_LABOUR,
                        FacilityTypes.HHB_HOLIDAY_MED_SERVICE_BUDDHA}));
        // MAL here is the same instance listed under FACI_CAT_LEISURE, and POST and TOI are shared
        // with other groups in the same way.
        linkedCache.put(
                "FACI_CAT_COMMUNITY",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.CVS,
                        FacilityTypes.DO_NGO,
                        FacilityTypes.RCP,
                        FacilityTypes.MAL,
                        FacilityTypes.MKT,
                        FacilityTypes.SMK,
                        FacilityTypes.POST,
                        FacilityTypes.TOI,
                        FacilityTypes.WIFIFACI,
                        FacilityTypes.WATER_DISPENSERS}));
        // LP, GEODETIC, POST and NSA also appear in other lists. Each appears as the same object,
        // not a copy.
        linkedCache.put(
                "FACI_CAT_GOV",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.LOT,
                        FacilityTypes.FH,
                        FacilityTypes.LP,
                        FacilityTypes.GEODETIC,
                        FacilityTypes.PBG,
                        FacilityTypes.GOVFACI,
                        FacilityTypes.POST,
                        FacilityTypes.NSA}));
        // Each of these three heritage items appears only in this list.
        linkedCache.put(
                "FACI_CAT_HERITAGE",
                java.util.Arrays.asList(new FacilityItem[]{FacilityTypes.OVT, FacilityTypes.DM, FacilityTypes.BOUNDARY_STONE}));
        // MAL also belongs to FACI_CAT_COMMUNITY. Indexing it twice leaves one entry, because the
        // key and the instance are the same.
        linkedCache.put(
                "FACI_CAT_LEISURE",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.ACC,
                        FacilityTypes.MUSEUM,
                        FacilityTypes.TNC,
                        FacilityTypes.LIBRARYSSR,
                        FacilityTypes.MAL}));
        // Uses TRAILCOMBINED_GPS rather than TRAIL. Several items here (THREE_DP, MOBILE, EH, TOI,
        // GEODETIC, VC) are also in the FACI_CAT_HIKING list below.
        linkedCache.put(
                "FACI_CAT_SPORT",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.TDCYCT,
                        FacilityTypes.SPORTS,
                        FacilityTypes.TRAILCOMBINED_GPS,
                        FacilityTypes.MOBILE,
                        FacilityTypes.EH,
                        FacilityTypes.THREE_DP,
                        FacilityTypes.BBQ_CAMPSITE,
                        FacilityTypes.TOI,
                        FacilityTypes.GEODETIC,
                        FacilityTypes.LP,
                        FacilityTypes.VC}));

        // NSA is shared with FACI_CAT_GOV and TDCYCT with FACI_CAT_SPORT.
        linkedCache.put(
                "FACI_CAT_TRANSPORT",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.BUS,
                        FacilityTypes.CARPARK_NEW,
                        FacilityTypes.FERRY,
                        FacilityTypes.GMB,
                        FacilityTypes.TRAM,
                        FacilityTypes.PFSLPG,
                        FacilityTypes.TDTS,
                        FacilityTypes.NSA,
                        FacilityTypes.CPEV,
                        FacilityTypes.TDCYCT}));
        // Collections.singletonList returns an immutable one-item list, so callers cannot add to
        // this group through LAYER_CACHE.
        linkedCache.put(
                "FACI_CAT_EDU",
                java.util.Collections.singletonList(FacilityTypes.EDUCATION));
        // No category item in CATEGORIES uses this key, and HASH_CACHE never receives it. Its
        // items are still indexed in CONCURRENT_CACHE through this list.
        linkedCache.put(
                "FACI_CAT_HIKING",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.TRAIL,
                        FacilityTypes.THREE_DP,
                        FacilityTypes.GPS,
                        FacilityTypes.CAMPSITE,
                        FacilityTypes.GEODETIC,
                        FacilityTypes.VC,
                        FacilityTypes.TOI,
                        FacilityTypes.MOBILE,
                        FacilityTypes.EH}));
        // Two of the three entries are group items whose own keys map to the lists registered
        // next, so a reader can walk REALTIME, then BOUNDARY_CTRL_POINTS, then the arrival and
        // departure items.
        linkedCache.put(
                "FACI_CAT_REALTIME",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.UAV,
                        FacilityTypes.BOUNDARY_CTRL_POINTS,
                        FacilityTypes.AE_WAITING_TIME}));
        // The key string equals BOUNDARY_CTRL_POINTS.key, which links the parent item to this
        // child list.
        linkedCache.put(
                "BOUNDARY_CTRL_POINTS",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.BOUNDARY_CTRL_POINTS_ARRIVAL,
                        FacilityTypes.BOUNDARY_CTRL_POINTS_DEPARTURE}));
        // The key equals AE_WAITING_TIME.key, which links the parent item to its four children.
        linkedCache.put(
                "AE_WAITING_TIME",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.AE_WAITING_TIME_1,
                        FacilityTypes.AE_WAITING_TIME_2,
                        FacilityTypes.AE_WAITING_TIME_3,
                        FacilityTypes.AE_WAITING_TIME_4_5}));

        // Three of these entries (MAP_DOP, MAP_HISTORY, COUNTRY_MAP) are groups with lists of
        // their own below. The other three have no list under their keys.
        linkedCache.put(
                "FACI_CAT_HIS_MAP",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.MAP_DOP,
                        FacilityTypes.MAP_HISTORY,
                        FacilityTypes.COUNTRY_MAP,
                        FacilityTypes.OLD_PHOTOS,
                        FacilityTypes.OLD_AERIAL_PHOTOS,
                        FacilityTypes.MERIDIAN}));
        // Ordered newest first: 2011, 2010, 1982, 1976, 1963.
        linkedCache.put(
                "FACITYPE_MAP_DOP",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.MAP_DOP_2011,
                        FacilityTypes.MAP_DOP_2010,
                        FacilityTypes.MAP_DOP_1982,
                        FacilityTypes.MAP_DOP_1976,
                        FacilityTypes.MAP_DOP_1963}));
        // Twenty-one entries from four regions, merged and sorted by year from 1970 down to 1887.
        // Where two regions share a year, the order is fixed by hand, as with KLN_1967 before
        // HKI_1967.
        linkedCache.put(
                "FACITYPE_MAP_HISTORY",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.HIST_MAP_KLN_1970,
                        FacilityTypes.HIST_MAP_KLN_1967,
                        FacilityTypes.HIST_MAP_HKI_1967,
                        FacilityTypes.HIST_MAP_KLN_1963,
                        FacilityTypes.HIST_MAP_HKI_1963,
                        FacilityTypes.HIST_MAP_HKI_1962,
                        FacilityTypes.HIST_MAP_HKI_1960,
                        FacilityTypes.HIST_MAP_HKI_1958,
                        FacilityTypes.HIST_MAP_TSUENWAN_1958,
                        FacilityTypes.HIST_MAP_HKI_1957,
                        FacilityTypes.HIST_MAP_KLN_1947,
                        FacilityTypes.HIST_MAP_KLN_1940,
                        FacilityTypes.HIST_MAP_CENTRAL_1938,
                        FacilityTypes.HIST_MAP_HKI_1927,
                        FacilityTypes.HIST_MAP_KLN_1920,
                        FacilityTypes.HIST_MAP_SHATIN_1904,
                        FacilityTypes.HIST_MAP_HKI_1897,
                        FacilityTypes.HIST_MAP_KLN_1894,
                        FacilityTypes.HIST_MAP_KLN_1892,
                        FacilityTypes.HIST_MAP_HKI_1889,
                        FacilityTypes.HIST_MAP_KLN_1887}));
        // Ordered newest first: 1983, 1980, 1976, 1974, 1971.
        linkedCache.put(
                "FACITYPE_COUNTRY_MAP",
                java.util.Arrays.asList(new FacilityItem[]{
                        FacilityTypes.COUNTRY_MAP_1983,
                        FacilityTypes.COUNTRY_MAP_1980,
                        FacilityTypes.COUNTRY_MAP_1976,
                        FacilityTypes.COUNTRY_MAP_1974,
                        FacilityTypes.COUNTRY_MAP_1971}));

        // Index every item of every category by its key
        ConcurrentHashMap concurrentCache = FacilityTypes.CONCURRENT_CACHE;
        // Cleared so that keys from an earlier call are not kept, for instance when a rebuild
        // leaves an item out of every list.
        concurrentCache.clear();
        // Takes the lists in LAYER_CACHE insertion order, so items are indexed group by group in
        // that order.
        List listOfLists = new ArrayList(linkedCache.values());

        // A key found in several lists is put again each time. Because every occurrence is the
        // same instance, the stored value does not change. For example, LP is put from
        // FACI_CAT_MED, FACI_CAT_GOV and FACI_CAT_SPORT and ends up as the same object.
        for (Object someList : listOfLists) {
            for (FacilityItem item : (List<FacilityItem>) someList) {
                String key = item.key;
                // ConcurrentHashMap rejects null keys and values, so an item with a null key, or a
                // null list element, would throw here.
                concurrentCache.put(key, item);
            }
        }

        HashMap hashCache = FacilityTypes.HASH_CACHE;
        // Cleared before refilling, for the same reasons as the other two maps.
        hashCache.clear();

        // Adds all ten top-level categories by key. None of them are in the LAYER_CACHE lists, so
        // this step is the only place they are registered.
        for (FacilityItem item : (List<FacilityItem>) FacilityTypes.CATEGORIES) {
            String key = item.key;
            hashCache.put(key, item);
        }

        // Reads the CONCURRENT_CACHE just filled above, so this step depends on the indexing loop
        // having finished first.
        Map sourceMap = FacilityTypes.CONCURRENT_CACHE;

        // A LinkedHashMap keeps the order of its puts, but that order comes from iterating a
        // ConcurrentHashMap, which follows no defined order.
        Map resultMap = new LinkedHashMap();

        for (Object entryObj : sourceMap.entrySet()) {
            Map.Entry entry = (Map.Entry) entryObj;
            FacilityItem value = (FacilityItem) entry.getValue();
            // Only items whose isCategory field is true are kept. Nothing in this class sets that
            // field, so which items pass depends on FacilityItem.
            if (value.isCategory) {
                resultMap.put(entry.getKey(), entry.getValue());
            }
        }

        // An alias with no extra filtering: filteredMap and resultMap are the same map.
        Map filteredMap = resultMap;

        for (Map.Entry entry : (Set<Map.Entry>) filteredMap.entrySet()) {
            // Adds to the categories already stored. A key already present is replaced by the new
            // value, since HashMap.put overwrites.
            hashCache.put(entry.getKey(), entry.getValue());
        }
    }
}
