/*
 * Turns one search response into map results for the owning SearchHelper, using its context,
 * search type, result drawer and field settings. For a map response to a geoaddress search, it
 * walks every SuggestedAddress entry. English and Chinese address parts are read through JSON
 * paths into a flat key map, which then yields a FacilityVo with grid coordinates and two ordered
 * label-to-value maps. The finished list is handed to the drawer's close callback. For a list
 * response, the search type decides between an AddressResultRunnable given to the drawer and
 * SearchHelper.postResults. The byte passed to the constructor sets both the type token given to
 * RequestHolder and the branch onResult takes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.widget.Toast;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;
import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import hk.gov.teldavia.mymaphk.vo.FacilityVo;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Handles one search response for the owning helper. Mode 1 makes the parent expect a list, and
 * any other mode a map, so the mode must match the cast made in onResult.
 */
public final class SearchResultParser extends RequestHolder {
   /**
    * The mode is read in two places. The constructor turns it into the type token for
    * RequestHolder, and onResult switches on it: 0 takes the map branch and every other value
    * takes the list branch.
    */
   public final byte mode;
   /**
    * Supplies the context, search type, result drawer, session, spatial filter, label prefix and
    * the key names used when building results.
    */
   public final SearchHelper host;

   public SearchResultParser(SearchHelper host, byte mode) {
      // mode 1 parses a list response, any other mode a map response
      super(mode == 1 ? new TypeToken<List<HashMap>>() {}.getType() : new TypeToken<HashMap>() {}.getType());
      this.mode = mode;
      this.host = host;
   }

   /**
    * Mode 0 expects a HashMap and is used only by the geoaddress search (SearchHelper.openSearchUrl).
    * Every other mode expects a List and picks its handling by the helper's search type.
    */
   @Override
   public final void onResult(Object result) {
      byte mode = this.mode;
      SearchHelper host = this.host;
      switch (mode) {
         case 0: {
            // A map response under any other search type than geoaddress reaches the return below
            // and has no effect.
            HashMap response = (HashMap) result;
            if (host.searchType.equals("geoaddress")) {
               Context context = host.context;
               // A null response throws NullPointerException here, before the map is wrapped. The
               // JSONObject is kept for the key check and the array length, while its serialized
               // text feeds the path reader.
               JSONObject object = new JSONObject((Map<?, ?>) Objects.requireNonNull(response));
               String json = object.toString();
               json.getClass();
               // The JSON-path document (json-path's default configuration, json-smart). An empty
               // text throws IllegalArgumentException ("json string can not be null or empty") and
               // invalid JSON the unchecked InvalidJsonException, not the declared JSONException.
               DocumentContext document = JsonPath.parse(json);
               // A response without a SuggestedAddress key shows the input-error toast instead of
               // results.
               if (object.has("SuggestedAddress")) {
                  // A value that is no array throws ClassCastException (org.json's getJSONArray would
                  // throw the checked JSONException, which onResult cannot declare).
                  JSONArray suggestions = (JSONArray) object.opt("SuggestedAddress");
                  // Collects one FacilityVo per suggestion in array order. The list is later read
                  // inside the drawer callback.
                  ArrayList facilities = new ArrayList<>();
                  int count = suggestions.length();
                  for (int index = 0; index < count; index++) {
                     HashMap fields = new HashMap<>();
                     // Runs two passes per entry. The language name goes into every path, and its
                     // suffix goes into every key of the fields map, so each entry ends up with
                     // both _EN and _TC keys.
                     Iterator languages = CollectionsKt.listOf(new String[]{"Eng", "Chi"}).iterator();
                     while (true) {
                        boolean hasNext = languages.hasNext();
                        // Reset to empty on every pass, so the Chinese pass never inherits the
                        // English village location.
                        String locationSuffix = "";
                        if (!hasNext) {
                           break;
                        }

                        String language = (String) languages.next();
                        // Only the exact string Eng yields EN; every other language yields TC.
                        String suffix = Intrinsics.areEqual(language, "Eng") ? "EN" : "TC";
                        // For index 0 and Eng this reads
                        // $.SuggestedAddress[0].Address.PremisesAddress.EngPremisesAddress.EngBlock.BlockDescriptor.
                        // A missing descriptor, number or indicator leaves the value null.
                        String blockDescriptor = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Block.BlockDescriptor");
                        String blockNo = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Block.BlockNo");
                        String precedence = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Block.BlockDescriptorPrecedenceIndicator");
                        // The block needs both a descriptor and a number. With the indicator Y,
                        // the descriptor is passed first; for example, descriptor Block and number
                        // 2 go to join as Block, space, 2. Any other indicator, or none, passes 2,
                        // space, Block. If either part is absent, the block is null.
                        String block = blockDescriptor != null && blockNo != null && precedence != null && precedence.equals("Y")
                              ? StringTemplates.join(blockDescriptor, " ", blockNo)
                              : blockDescriptor != null && blockNo != null ? StringTemplates.join(blockNo, " ", blockDescriptor) : null;
                        fields.put("BLOCK_".concat(suffix), block);
                        String buildingName = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress.BuildingName");
                        fields.put("BUILDING_NAME_".concat(suffix), buildingName);
                        String estateName = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Estate.EstateName");
                        String phaseName = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Estate." + language + "Phase.PhaseName");
                        // A non-empty phase is appended after a space. For example, estate Garden
                        // with phase Phase 2 becomes Garden Phase 2, while an empty or null phase
                        // leaves just Garden. A null or empty estate makes the combined value
                        // null.
                        String estateCombined = estateName != null && estateName.length() != 0
                              ? estateName.concat(phaseName != null && phaseName.length() != 0 ? " ".concat(phaseName) : "") : null;
                        // The raw estate and phase are stored even when the combined value is
                        // null, so later label lookups see them separately.
                        fields.put("ESTATE_".concat(suffix), estateName);
                        fields.put("ESTATE_PHASE_".concat(suffix), phaseName);
                        fields.put("ESTATE_COMBINED_".concat(suffix), estateCombined);
                        String streetNoFrom = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Street.BuildingNoFrom");
                        String streetNoTo = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Street.BuildingNoTo");
                        String streetName = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Street.StreetName");
                        String streetLocation = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Street.LocationName");
                        String streetNumbers;
                        // For example, from 10 and to 12 give "10 - 12 ", and only from 10 gives
                        // "10 ". With no from number the result is empty whatever the to number
                        // holds. The trailing space separates the numbers from the street name.
                        if (streetNoFrom != null) {
                           if (streetNoTo != null) {
                              streetNumbers = streetNoFrom + " - " + streetNoTo + " ";
                           } else {
                              streetNumbers = streetNoFrom.concat(" ");
                           }
                        } else {
                           streetNumbers = "";
                        }

                        // An empty number text is stored as null, so the building-number label
                        // below is skipped.
                        String streetNo = !streetNumbers.equals("") ? streetNumbers : null;
                        // With numbers "10 - 12 ", street Main Street and location Central, the
                        // parts passed are "10 - 12 ", Main Street and ", Central". An empty or
                        // null location passes an empty suffix instead. No street name means no
                        // combined street.
                        String streetCombined = streetName != null && streetName.length() != 0
                              ? StringTemplates.join(streetNumbers, streetName, streetLocation != null && streetLocation.length() != 0 ? ", ".concat(streetLocation) : "")
                              : null;
                        fields.put("STREET_".concat(suffix), streetName);
                        fields.put("STREET_NO_".concat(suffix), streetNo);
                        fields.put("STREET_LOCATION_".concat(suffix), streetLocation);
                        fields.put("STREET_COMBINED_".concat(suffix), streetCombined);
                        String villageNoFrom = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Village.BuildingNoFrom");
                        String villageNoTo = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Village.BuildingNoTo");
                        String villageName = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Village.VillageName");
                        String villageLocation = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "Village.LocationName");
                        String villageNumbers;
                        // Village numbers follow the same from/to rule as street numbers.
                        if (villageNoFrom != null) {
                           if (villageNoTo != null) {
                              villageNumbers = villageNoFrom + " - " + villageNoTo + " ";
                           } else {
                              villageNumbers = villageNoFrom.concat(" ");
                           }
                        } else {
                           villageNumbers = "";
                        }

                        String villageNo = !villageNumbers.equals("") ? villageNumbers : null;
                        String villageCombined;
                        // Like the street, the combined village exists only when the village name
                        // is non-empty, and the location is added only when it is non-empty.
                        if (villageName != null && villageName.length() != 0) {
                           if (villageLocation != null && villageLocation.length() != 0) {
                              locationSuffix = ", ".concat(villageLocation);
                           }

                           villageCombined = StringTemplates.join(villageNumbers, villageName, locationSuffix);
                        } else {
                           villageCombined = null;
                        }

                        fields.put("VILLAGE_".concat(suffix), villageName);
                        fields.put("VILLAGE_NO_".concat(suffix), villageNo);
                        fields.put("VILLAGE_LOCATION_".concat(suffix), villageLocation);
                        fields.put("VILLAGE_COMBINED_".concat(suffix), villageCombined);
                        // District and region are read the same way as the other parts: null when
                        // the path holds nothing.
                        String district = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress." + language + "District.DcDistrict");
                        fields.put("DISTRICT_".concat(suffix), district);
                        String region = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress." + language + "PremisesAddress.Region");
                        fields.put("REGION_".concat(suffix), region);
                     }

                     // The geo address comes from one shared path rather than a per-language one,
                     // so it is read once per entry after both passes.
                     String geoAddress = SearchHelper.readString(document, "$.SuggestedAddress[" + index + "].Address.PremisesAddress.GeoAddress");
                     // A null value from the path makes getClass throw NullPointerException. The
                     // value must be a String holding a whole number, or the cast or parseInt
                     // throws; for example, "836123" gives 836123.
                     Object northingValue = document.read(StringTemplates.join("$.SuggestedAddress[", index, "].Address.PremisesAddress.GeospatialInformation.Northing"));
                     northingValue.getClass();
                     int northing = Integer.parseInt((String) northingValue);
                     Object eastingValue = document.read(StringTemplates.join("$.SuggestedAddress[", index, "].Address.PremisesAddress.GeospatialInformation.Easting"));
                     eastingValue.getClass();
                     int easting = Integer.parseInt((String) eastingValue);
                     // Latitude and longitude must be decimal strings, for example "22.28" becomes
                     // 22.28. Any other text makes parseDouble throw NumberFormatException.
                     Object latitudeValue = document.read(StringTemplates.join("$.SuggestedAddress[", index, "].Address.PremisesAddress.GeospatialInformation.Latitude"));
                     latitudeValue.getClass();
                     double latitude = Double.parseDouble((String) latitudeValue);
                     Object longitudeValue = document.read(StringTemplates.join("$.SuggestedAddress[", index, "].Address.PremisesAddress.GeospatialInformation.Longitude"));
                     longitudeValue.getClass();
                     double longitude = Double.parseDouble((String) longitudeValue);
                     // Easting is stored as X and northing as Y, the reverse of the order in which
                     // they were read.
                     fields.put("X", easting);
                     fields.put("Y", northing);
                     fields.put("LAT", latitude);
                     fields.put("LNG", longitude);
                     TypedValue typedValue = new TypedValue();
                     context.getTheme().resolveAttribute(R.attr.searchOptionBgColor, typedValue, true);
                     // The localized option label and the geo address are joined with an HTML line
                     // break.
                     fields.put("GEOADDRESS", context.getString(R.string.search_option_geoaddress) + "<br>" + geoAddress);
                     fields.put("", "");
                     FacilityVo facility = new FacilityVo();
                     facility.setAddressType("F");
                     // The English and Chinese names are both the host's label prefix followed by
                     // the value under host.primaryField, which must be one of the keys filled
                     // above.
                     facility.setEname(host.labelPrefix + fields.get(host.primaryField));
                     facility.setCname(host.labelPrefix + fields.get(host.primaryField));
                     // The value under host.nameField must be a non-null String. A null throws
                     // NullPointerException and any other type throws ClassCastException.
                     Object englishAddress = fields.get(host.nameField);
                     englishAddress.getClass();
                     facility.setEaddress((String) englishAddress);
                     Object chineseAddress = fields.get(host.nameField);
                     chineseAddress.getClass();
                     facility.setCaddress((String) chineseAddress);
                     // String.valueOf of the boxed integer keeps the grid value exact; for
                     // example, easting 836123 becomes BigDecimal 836123.
                     facility.setX(new BigDecimal(String.valueOf(fields.get("X"))));
                     facility.setY(new BigDecimal(String.valueOf(fields.get("Y"))));
                     facility.faciType = "geoaddress";
                     facility.setUniqueId(null);
                     // Insertion order decides display order: building, estate, block, phase,
                     // street, village, building number, location, district, region. Each label is
                     // looked up in English or in the Chinese locale.
                     Map<String, String> englishInfo = new LinkedHashMap<>();
                     Map<String, String> chineseInfo = new LinkedHashMap<>();
                     Locale locale;
                     Configuration configuration;
                     if (fields.get("BUILDING_NAME_EN") != null) {
                        locale = Locale.ENGLISH;
                        configuration = new Configuration(context.getResources().getConfiguration());
                        englishInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_building, locale, context), (String) fields.get("BUILDING_NAME_EN"));
                     }

                     if (fields.get("BUILDING_NAME_TC") != null) {
                        locale = LocaleUtils.getChineseLocale(context);
                        configuration = new Configuration(context.getResources().getConfiguration());
                        chineseInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_building, locale, context), (String) fields.get("BUILDING_NAME_TC"));
                     }

                     if (fields.get("ESTATE_EN") != null) {
                        locale = Locale.ENGLISH;
                        configuration = new Configuration(context.getResources().getConfiguration());
                        englishInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_estate, locale, context), (String) fields.get("ESTATE_EN"));
                     }

                     if (fields.get("ESTATE_TC") != null) {
                        locale = LocaleUtils.getChineseLocale(context);
                        configuration = new Configuration(context.getResources().getConfiguration());
                        chineseInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_estate, locale, context), (String) fields.get("ESTATE_TC"));
                     }

                     if (fields.get("BLOCK_EN") != null) {
                        locale = Locale.ENGLISH;
                        configuration = new Configuration(context.getResources().getConfiguration());
                        englishInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_block, locale, context), (String) fields.get("BLOCK_EN"));
                     }

                     if (fields.get("BLOCK_TC") != null) {
                        locale = LocaleUtils.getChineseLocale(context);
                        configuration = new Configuration(context.getResources().getConfiguration());
                        chineseInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_block, locale, context), (String) fields.get("BLOCK_TC"));
                     }

                     if (fields.get("ESTATE_PHASE_EN") != null) {
                        locale = Locale.ENGLISH;
                        configuration = new Configuration(context.getResources().getConfiguration());
                        englishInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_phase, locale, context), (String) fields.get("ESTATE_PHASE_EN"));
                     }

                     if (fields.get("ESTATE_PHASE_TC") != null) {
                        locale = LocaleUtils.getChineseLocale(context);
                        configuration = new Configuration(context.getResources().getConfiguration());
                        chineseInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_phase, locale, context), (String) fields.get("ESTATE_PHASE_TC"));
                     }

                     if (fields.get("STREET_EN") != null) {
                        locale = Locale.ENGLISH;
                        configuration = new Configuration(context.getResources().getConfiguration());
                        englishInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_street, locale, context), (String) fields.get("STREET_EN"));
                     }

                     if (fields.get("STREET_TC") != null) {
                        locale = LocaleUtils.getChineseLocale(context);
                        configuration = new Configuration(context.getResources().getConfiguration());
                        chineseInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_street, locale, context), (String) fields.get("STREET_TC"));
                     }

                     if (fields.get("VILLAGE_EN") != null) {
                        locale = Locale.ENGLISH;
                        configuration = new Configuration(context.getResources().getConfiguration());
                        englishInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_village, locale, context), (String) fields.get("VILLAGE_EN"));
                     }

                     if (fields.get("VILLAGE_TC") != null) {
                        locale = LocaleUtils.getChineseLocale(context);
                        configuration = new Configuration(context.getResources().getConfiguration());
                        chineseInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_village, locale, context), (String) fields.get("VILLAGE_TC"));
                     }

                     // Street and village numbers share one label. If both are present, the
                     // village number replaces the street number's value but keeps the entry in
                     // the street number's position.
                     if (fields.get("STREET_NO_EN") != null) {
                        locale = Locale.ENGLISH;
                        configuration = new Configuration(context.getResources().getConfiguration());
                        englishInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_building_number, locale, context), (String) fields.get("STREET_NO_EN"));
                     }

                     if (fields.get("STREET_NO_TC") != null) {
                        locale = LocaleUtils.getChineseLocale(context);
                        configuration = new Configuration(context.getResources().getConfiguration());
                        chineseInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_building_number, locale, context), (String) fields.get("STREET_NO_TC"));
                     }

                     if (fields.get("VILLAGE_NO_EN") != null) {
                        locale = Locale.ENGLISH;
                        configuration = new Configuration(context.getResources().getConfiguration());
                        englishInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_building_number, locale, context), (String) fields.get("VILLAGE_NO_EN"));
                     }

                     if (fields.get("VILLAGE_NO_TC") != null) {
                        locale = LocaleUtils.getChineseLocale(context);
                        configuration = new Configuration(context.getResources().getConfiguration());
                        chineseInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_building_number, locale, context), (String) fields.get("VILLAGE_NO_TC"));
                     }

                     // Street and village locations share one label in the same way, so a village
                     // location overwrites a street location under that label.
                     if (fields.get("STREET_LOCATION_EN") != null) {
                        locale = Locale.ENGLISH;
                        configuration = new Configuration(context.getResources().getConfiguration());
                        englishInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_location, locale, context), (String) fields.get("STREET_LOCATION_EN"));
                     }

                     if (fields.get("STREET_LOCATION_TC") != null) {
                        locale = LocaleUtils.getChineseLocale(context);
                        configuration = new Configuration(context.getResources().getConfiguration());
                        chineseInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_location, locale, context), (String) fields.get("STREET_LOCATION_TC"));
                     }

                     if (fields.get("VILLAGE_LOCATION_EN") != null) {
                        locale = Locale.ENGLISH;
                        configuration = new Configuration(context.getResources().getConfiguration());
                        englishInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_location, locale, context), (String) fields.get("VILLAGE_LOCATION_EN"));
                     }

                     if (fields.get("VILLAGE_LOCATION_TC") != null) {
                        locale = LocaleUtils.getChineseLocale(context);
                        configuration = new Configuration(context.getResources().getConfiguration());
                        chineseInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_location, locale, context), (String) fields.get("VILLAGE_LOCATION_TC"));
                     }

                     if (fields.get("DISTRICT_EN") != null) {
                        locale = Locale.ENGLISH;
                        configuration = new Configuration(context.getResources().getConfiguration());
                        englishInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_district, locale, context), (String) fields.get("DISTRICT_EN"));
                     }

                     if (fields.get("DISTRICT_TC") != null) {
                        locale = LocaleUtils.getChineseLocale(context);
                        configuration = new Configuration(context.getResources().getConfiguration());
                        chineseInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_district, locale, context), (String) fields.get("DISTRICT_TC"));
                     }

                     if (fields.get("REGION_EN") != null) {
                        locale = Locale.ENGLISH;
                        configuration = new Configuration(context.getResources().getConfiguration());
                        englishInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_region, locale, context), (String) fields.get("REGION_EN"));
                     }

                     if (fields.get("REGION_TC") != null) {
                        locale = LocaleUtils.getChineseLocale(context);
                        configuration = new Configuration(context.getResources().getConfiguration());
                        chineseInfo.put(LocaleUtils.getLocalizedString(R.string.search_option_geoaddress_region, locale, context), (String) fields.get("REGION_TC"));
                     }

                     facility.eextrainfo = englishInfo;
                     facility.cextrainfo = chineseInfo;
                     // The facility is added only after both info maps are complete, so the list
                     // holds finished entries.
                     facilities.add(facility);
                  }

                  // An empty SuggestedAddress array still reaches this point and passes an empty
                  // list.
                  // The presenter is SwitchLambda kind 0 (inlined here; the merged class stays out), on
                  // this version's presenter of the search options: an empty list only shows a short
                  // toast, else the list opens expanded in the drawer and the results go on the map.
                  host.resultDrawer.close(() -> {
                     // A non-empty list is rendered by AddressResultBuilder with the host's
                     // spatial filter, and the resulting view becomes the drawer's content.
                     if (facilities.size() > 0) {
                        SearchResultPresenter presenter = new AddressResultBuilder(false, host, host.session, host.resultDrawer);
                        host.resultDrawer.setContentView(presenter.showResults(facilities, host.spatialFilter));
                        ResultDrawer.postAnchorReset(host.resultDrawer, 3);
                     } else {
                        Toast.makeText(host.context, R.string.exception_no_record, Toast.LENGTH_SHORT).show();
                     }
                     return Unit.INSTANCE;
                  });
               } else {
                  // Shown when the map response lacks SuggestedAddress; no drawer change is made.
                  Toast.makeText(context, R.string.search_option_geoaddress_input_error, Toast.LENGTH_SHORT).show();
               }
            }
            return;
         }
         default: {
            // Every non-zero mode expects a List here; a map arriving in this branch throws
            // ClassCastException.
            List list = (List) result;
            String searchType = host.searchType;
            ResultDrawer drawer = host.resultDrawer;
            // Geodetic results go to the runnable without an emptiness check, so an empty list is
            // passed through as is.
            if (searchType.equals("geodetic")) {
               drawer.close(new AddressResultRunnable(list, host, true, false));
            } else if (searchType.equals("lot")) {
               // A null or empty lot result shows the no-record toast and hides the drawer instead
               // of closing it with a runnable.
               Collection collection = (Collection) list;
               if (collection != null && !collection.isEmpty()) {
                  drawer.close(new AddressResultRunnable(list, host, true, false));
               } else {
                  Toast.makeText(host.context, R.string.exception_no_record, Toast.LENGTH_SHORT).show();
                  drawer.hide();
               }
            } else if (searchType.equals("lp")) {
               // The lp search passes 4 to postResults. Geoaddress and every other search type
               // pass 6, so those two branches behave alike.
               SearchHelper.postResults(host, list, 4);
            } else if (host.searchType.equals("geoaddress")) {
               SearchHelper.postResults(host, list, 6);
            } else {
               SearchHelper.postResults(host, list, 6);
            }
            return;
         }
      }
   }
}
