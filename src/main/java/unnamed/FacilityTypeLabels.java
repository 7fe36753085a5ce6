/*
 * Holds a fixed lookup from facility-type codes to readable labels. Each label is a path of menu
 * levels separated by " > ", followed by a tag in parentheses. The table is filled once in the
 * static initializer when the class is first initialized, and it is exposed through a public
 * static field that callers read with the code as key. The class has no instance state, so every
 * user shares the same map.
 */
package unnamed;

/**
 * Abstract, with a no-op public constructor; all the data sits in the static field, so no instance
 * is needed to reach it.
 */
public abstract class FacilityTypeLabels {

  /**
   * Keys are matched with String.equals, so case matters: "WaterDispensers" and "BdryStone" must
   * be looked up in exactly that mixed case, and an unknown code gives null from get. The field is
   * final, but the HashMap itself can still be changed, so a put or remove anywhere changes the
   * table for every reader.
   */
  public static final java.util.HashMap<String, String> LABELS;

  public FacilityTypeLabels() {
  }

  static {
    // Built in a local variable and assigned to LABELS only at the end, so code reading the field
    // after class initialization sees the complete table. HashMap keeps no insertion order, so
    // iterating the map gives no fixed order of menu entries.
    java.util.HashMap<String, String> map = new java.util.HashMap<>();
    // Top-level entries have the prefix "Map > Facility Menu >", then the display name and a
    // parenthesised tag; the tag stays inside the label string and is not split out by this class.
    map.put("CARPARK_NEW", "Map > Facility Menu > Parking (#CFA07476)");
    map.put("PFSLPG", "Map > Facility Menu > Petrol / LPG Stations (#87ADE11F)");
    map.put("TRAM", "Map > Facility Menu > Tram (#EB7C68DA)");
    map.put("BUS", "Map > Facility Menu > Bus (#29EE21B5)");
    map.put("POST", "Map > Facility Menu > Post (#FAC3EE23)");
    map.put("WIFIFACI", "Map > Facility Menu > WiFi (#6DC8ABFC)");
    map.put("CVS", "Map > Facility Menu > Convenience Stores (#C1ED94E4)");
    map.put("ACC", "Map > Facility Menu > Hotels / Hostels (#73E962C1)");
    map.put("MAL", "Map > Facility Menu > Malls (#3E745AA4)");
    map.put("MUSEUM", "Map > Facility Menu > Museums (#675EEE32)");
    map.put("CLINIC_FACI", "Map > Facility Menu > Clinics / Health Centres (#A3417288)");
    map.put("RP", "Map > Facility Menu > Registered Pharmacies (#114FC853)");
    map.put("TOI", "Map > Facility Menu > Public Toilets (#A0CD054B)");
    map.put("LIBRARYSSR", "Map > Facility Menu > Libraries (#BCE776F2)");
    map.put("SPORTS", "Map > Facility Menu > Sports Facilities (#E9B08DD5)");
    map.put("WATERSPORTS", "Map > Facility Menu > Water Sports (#D322E2A2)");
    map.put("GOVFACI", "Map > Facility Menu > Government Facilities (#79B8DDE7)");
    map.put("FERRY", "Map > Facility Menu > Ferry Services (#0CEDFA30)");
    map.put("GMB", "Map > Facility Menu > Green Minibus (#908CE7D9)");
    map.put("XHT", "Map > Facility Menu > Cross Harbour Taxi Stands (#66960484)");
    map.put("EDUCATION", "Map > Facility Menu > Education (#98BA8F31)");
    map.put(
        "DO_NGO",
        "Map > Facility Menu > Recycling Organisations and Collection Points (#EDD77305)");
    map.put("RCP", "Map > Facility Menu > Refuse Collection Points (#3FD7DCED)");
    map.put("MKT", "Map > Facility Menu > Markets (#6555CCC4)");
    map.put("SMK", "Map > Facility Menu > Supermarkets (#4ABC99D3)");
    map.put("TNC", "Map > Facility Menu > Theatres & Cinemas (#1E9A632D)");
    map.put("GEODETIC", "Map > Facility Menu > Geodetic Stations (#341AD497)");
    map.put("LP", "Map > Facility Menu > Lamp Post (#0AE2EE62)");
    map.put("OVT", "Map > Facility Menu > Old and Valuable Trees (#47B1F986)");
    map.put("FH", "Map > Facility Menu > Fire Hydrant (#4509E0F7)");
    map.put("TDCYCT", "Map > Facility Menu > Major Cycle Tracks and Parking Sites (#3CCF2376)");
    // Two codes can share one label: "3CP" and "CPEV" map to identical text, so the map is not
    // one-to-one and cannot be inverted without losing a key.
    map.put("3CP", "Map > Facility Menu > Charging Points for Electric Vehicles (#095BAA22)");
    map.put("CPEV", "Map > Facility Menu > Charging Points for Electric Vehicles (#095BAA22)");
    map.put("PBG", "Map > Facility Menu > Permitted Burial Ground Sites (NT) (#7DCDEFF9)");
    map.put("TRAIL", "Map > Facility Menu > Hiking Trails (#3984D9CE)");
    map.put("3DP", "Map > Facility Menu > Distance Post (#064A3E0F)");
    map.put("GPS", "Map > Facility Menu > Geotagged Photos (#B6575213)");
    map.put("BBQ", "Map > Facility Menu > Barbecue Sites (#80315282)");
    map.put("CAMPSITE", "Map > Facility Menu > Camp Sites (#E01D464D)");
    map.put("VC", "Map > Facility Menu > Visitor Centres of Country Parks (#4D1D684F)");
    map.put("MOBILE",
        "Map > Facility Menu > Mobile Network Coverage of Hiking Trails in Country Parks (#12812251)");
    map.put("EH", "Map > Facility Menu > Emergency Helplines (#6A8A6124)");
    map.put("AED", "Map > Facility Menu > Automated External Defibrillators (#EC2555E0)");
    // From here on, several tags are plain words rather than the hexadecimal form above. Values
    // are stored as written, spacing included, so a caller that pulls the tag out of a label must
    // handle both forms.
    map.put("LOT", "Map > Facility Menu > Lot  (#LOT_TEMP)");
    map.put("WaterDispensers", "Map > Facility Menu > Water Dispenser  (#WATER_DISPENSER)");
    map.put("NSA", "Map > Facility Menu > No Smoking Areas (#NSA)");
    map.put("DM", "Map > Facility Menu > Declared Monuments (#DM)");
    map.put("BdryStone",
        "Map > Facility Menu > City of Victroria Boundary Stone 1903  (#BOUNDARY_STONE_1903)");
    // A combined key that sits alongside the separate "BBQ" and "CAMPSITE" codes; looking up the
    // combined key does not fall back to either of them.
    map.put("BBQ_CAMPSITE",
        "Map > Facility Menu > Barbecue Sites / Camp Sites (#BBQ_CAMPSITE)");
    // Historical entries add a third menu level, "Historical Information", so splitting these
    // labels on " > " gives four parts instead of three.
    map.put("FACITYPE_MAP_DOP1963",
        "Map > Facility Menu > Historical Information > Digital Orthophoto 1963 (#DOP1K_1963)");
    map.put("FACITYPE_MAP_DOP1976",
        "Map > Facility Menu > Historical Information > Digital Orthophoto 1976 (#DOP1K_1976)");
    map.put("FACITYPE_MAP_DOP1982",
        "Map > Facility Menu > Historical Information > Digital Orthophoto 1982 (#DOP5K_1982)");
    map.put("FACITYPE_MAP_DOP2010",
        "Map > Facility Menu > Historical Information > Digital Orthophoto 2010 (#DOP5K_2010)");
    map.put("FACITYPE_MAP_DOP2011",
        "Map > Facility Menu > Historical Information > Digital Orthophoto 2011 (#DOP5K_2011)");
    // Historical map keys are FACITYPE_HIST_MAP_ plus an area code and a year, while the tag uses
    // its own form: most HKI keys carry an HK tag. The key therefore cannot always be rebuilt from
    // the tag by string rules, and this map is the only link between them.
    map.put("FACITYPE_HIST_MAP_KLN_1887",
        "Map > Facility Menu > Historical Information > Kowloon Peninsula 1887 (#KLN_1887)");
    map.put("FACITYPE_HIST_MAP_HKI_1889",
        "Map > Facility Menu > Historical Information > Hong Kong Island 1889 (#HK_1889)");
    map.put("FACITYPE_HIST_MAP_KLN_1892",
        "Map > Facility Menu > Historical Information > Kowloon Peninsula 1892 (#KLN_1892)");
    map.put("FACITYPE_HIST_MAP_KLN_1894",
        "Map > Facility Menu > Historical Information > Kowloon Peninsula 1894 (#KLN_1894)");
    map.put("FACITYPE_HIST_MAP_HKI_1897",
        "Map > Facility Menu > Historical Information > Victoria Hong Kong 1897 (#HK_1897)");
    map.put("FACITYPE_HIST_MAP_KLN_1920",
        "Map > Facility Menu > Historical Information > Kowloon Peninsula 1920 (#KLN_1920)");
    map.put("FACITYPE_HIST_MAP_HKI_1927",
        "Map > Facility Menu > Historical Information > Hong Kong 1927 (#HK_1927)");
    map.put("FACITYPE_HIST_MAP_KLN_1940",
        "Map > Facility Menu > Historical Information > Kowloon Peninsula 1940 (#KLN_1940)");
    map.put("FACITYPE_HIST_MAP_KLN_1947",
        "Map > Facility Menu > Historical Information > Kowloon Peninsula 1947 (#KLN_1947)");
    map.put("FACITYPE_HIST_MAP_HKI_1957",
        "Map > Facility Menu > Historical Information > Hong Kong 1957 (#HK_1957)");
    map.put("FACITYPE_HIST_MAP_HKI_1958",
        "Map > Facility Menu > Historical Information > Hong Kong 1958 (#HK_1958)");
    map.put("FACITYPE_HIST_MAP_HKI_1960",
        "Map > Facility Menu > Historical Information > Hong Kong 1960 (#HK_1960)");
    map.put("FACITYPE_HIST_MAP_HKI_1962", "Map > Facility Menu > Historical Information > Hong Kong 1962 (#HK_1962)");
    map.put("FACITYPE_HIST_MAP_HKI_1963", "Map > Facility Menu > Historical Information > Hong Kong 1963 (#HK_1963)");
    map.put("FACITYPE_HIST_MAP_KLN_1963",
        "Map > Facility Menu > Historical Information > Kowloon Peninsula 1963 (#KLN_1963)");
    map.put("FACITYPE_HIST_MAP_HKI_1967",
        "Map > Facility Menu > Historical Information > Hong Kong Island 1967 (#HKI_1967)");
    map.put("FACITYPE_HIST_MAP_KLN_1967",
        "Map > Facility Menu > Historical Information > Kowloon Peninsula 1967 (#KLN_1967)");
    map.put("FACITYPE_HIST_MAP_KLN_1970",
        "Map > Facility Menu > Historical Information > Kowloon Peninsula 1970 (#KLN_1970)");
    map.put("FACITYPE_HIST_MAP_SHATIN_1904",
        "Map > Facility Menu > Historical Information > Sha Tin 1904(#SHATIN1904)");
    map.put("FACITYPE_HIST_MAP_TSUENWAN_1958",
        "Map > Facility Menu > Historical Information > Tsuen Wan 1958 (#TSUENWAN1958)");
    map.put("FACITYPE_HIST_MAP_CENTRAL_1938",
        "Map > Facility Menu > Historical Information > Central 1938 (#CENTRAL1938)");
    // For these country-map keys, the display name and the tag carry the same token, and the year
    // in the key matches the year that ends the token.
    map.put("FACITYPE_COUNTRY_MAP_1971",
        "Map > Facility Menu > Historical Information > COUNTRYSIDE_HKI1971 (#COUNTRYSIDE_HKI1971)");
    map.put("FACITYPE_COUNTRY_MAP_1974",
        "Map > Facility Menu > Historical Information > COUNTRYSIDE_NTW1974 (#COUNTRYSIDE_NTW1974)");
    map.put("FACITYPE_COUNTRY_MAP_1976",
        "Map > Facility Menu > Historical Information > COUNTRYSIDE_ISLANDS1976 (#COUNTRYSIDE_ISLANDS1976)");
    map.put("FACITYPE_COUNTRY_MAP_1980",
        "Map > Facility Menu > Historical Information > COUNTRYSIDE_SKCWB1980 (#COUNTRYSIDE_SKCWB1980)");
    map.put("FACITYPE_COUNTRY_MAP_1983",
        "Map > Facility Menu > Historical Information > COUNTRYSIDE_NTNEB1983 (#COUNTRYSIDE_NTNEB1983)");
    map.put("OLD_PHOTOS",
        "Map > Facility Menu > Historical Information > Old Photos  (#OLD_PHOTOS)");
    map.put("OLD_AERIALPHOTOS",
        "Map > Facility Menu > Historical Information > Old Aerial Photos  (#OLD_AERIALPHOTOS)");
    map.put("MERIDIAN",
        "Map > Facility Menu > Historical Information > Hong Kong Meridian (#MERIDIAN)");
    // The remaining entries return to the two-level prefix, without the Historical Information
    // level.
    map.put("UAV", "Map > Facility Menu > Low Altitude Flying Information (#UAV_FLIGHT_PLAN)");
    map.put("BOUNDARY_CTRL_POINTS_ARRIVAL",
        "Map > Facility Menu > Land Boundary Control Points Waiting Time (Arrival) (#LBCPWT_ARRIVAL)");
    map.put("BOUNDARY_CTRL_POINTS_DEPARTURE",
        "Map > Facility Menu > Land Boundary Control Points Waiting Time (Departure) (#LBCPWT_DEPARTURE)");
    // The waiting-time keys cover categories 1, 2, 3 and a merged 4_5; a code for category 4 or 5
    // alone has no entry and gives null.
    map.put("AE_WAITING_TIME_1",
        "Map > Facility Menu > AE Waiting Time Category 1 (#AE_WAITING_TIME_CAT1)");
    map.put("AE_WAITING_TIME_2",
        "Map > Facility Menu > AE Waiting Time Category 2 (#AE_WAITING_TIME_CAT2)");
    map.put("AE_WAITING_TIME_3",
        "Map > Facility Menu > AE Waiting Time Category 3 (#AE_WAITING_TIME_CAT3)");
    map.put("AE_WAITING_TIME_4_5",
        "Map > Facility Menu > AE Waiting Time Category 4 & 5 (#AE_WAITING_TIME_CAT4_5)");
    // Single assignment of the final static field; once it runs, initialization is complete and
    // readers see every entry.
    LABELS = map;
  }
}
