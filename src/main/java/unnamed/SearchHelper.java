/*
 * Runs map searches and posts coordinate results into a ResultDrawer. The constructor picks the
 * result columns, label prefix and URL template for searchType. The two URL methods fill the
 * template with the space-stripped, URL-encoded term and run a SearchResultParser in mode 1 or 0.
 * The coordinate methods build a one-row result list, as a HashMap, for a point that falls inside
 * the HK80 extent and hand it to the drawer's close. readString reads single strings from the
 * parsed JSON replies.
 */
package unnamed;

import android.content.Context;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.PathNotFoundException;
import com.sytenix.geometry.GeometryEngine;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class SearchHelper {

    public final Context context;
    public final ResultDrawer resultDrawer;
    /**
     * Its primary object must be the MapView that is cast in the constructor.
     */
    public final TypedHolder2 session;
    public final String searchType;
    public final ColorMatrices spatialFilter;
    public final Object optionsProvider;
    public final SearchOptionAction resultSink;
    public final MapView mapView;

    public boolean loading;
    /**
     * Set in the constructor from searchType and left public and mutable.
     */
    public String primaryField;
    public String labelPrefix;
    public String nameField;
    public String urlTemplate;

    public SearchHelper(Context context, TypedHolder2 session, ResultDrawer resultDrawer, String searchType, ColorMatrices spatialFilter, Object optionsProvider, SearchOptionAction resultSink) {
        // getClass() makes a null context, session or resultDrawer fail at once with
        // NullPointerException.
        context.getClass();
        session.getClass();
        resultDrawer.getClass();
        this.context = context;
        this.session = session;
        this.resultDrawer = resultDrawer;
        this.searchType = searchType;
        this.spatialFilter = spatialFilter;
        this.optionsProvider = optionsProvider;
        this.resultSink = resultSink;
        this.mapView = (MapView) session.primary;

        primaryField = "";
        labelPrefix = "";
        nameField = "";
        urlTemplate = "";
        
        // Fields default to empty strings, so an unknown type, and hk80, wgs84 and utm, leave
        // urlTemplate empty. Each template has one %s for the search term.
        switch (searchType) {
            case "hk80":
            case "wgs84":
            case "utm":
                primaryField = "COORDINATE-TITLE";
                labelPrefix = "";
                nameField = "";
            break;
            case "geodetic":
                primaryField = "MYTYPE-LABEL";
                labelPrefix = "";
                nameField = "STN_NO-LABEL";
                urlTemplate = ApiConstants.GEODETIC_SEARCH_URL + "/%s";
            break;
            case "lp":
                primaryField = "UTILITYNUMBER";
                // The label prefix is the localized name of the search option followed by ": ".
                labelPrefix = context.getString(R.string.search_option_lp) + ": ";
                // English uses the NAME column, and every other language uses NAME_C.
                nameField = "en".equals(LocaleUtils.getLanguage(context)) ? "NAME" : "NAME_C";
                urlTemplate = ApiConstants.LP_SEARCH_URL + "/%s";
            break;
            case "fh":
                primaryField = "UTILITYNUMBER";
                labelPrefix = context.getString(R.string.search_option_fh) + ": ";
                nameField = "en".equals(LocaleUtils.getLanguage(context)) ? "NAME" : "NAME_C";
                urlTemplate = ApiConstants.FH_SEARCH_URL + "/%s";
            break;
            case "geoaddress":
                primaryField = "GEOADDRESS";
                labelPrefix = "";
                nameField = "";
                // The geoaddress lookup URL is used as it is, with no "/%s" appended.
                urlTemplate = ApiConstants.GEOADDRESS_LOOKUP_URL;
            break;
            case "lot":
                primaryField = "LCD";
                labelPrefix = "";
                nameField = "LN";
                urlTemplate = ApiConstants.LOT_SEARCH_URL + "/%s";
            break;
        }
    }

    public static void postResults(SearchHelper helper, List list, int flags) {
        // Bit 2 of flags turns the flag off: flags = 6 gives 6 & 2 = 2, so flag is false.
        boolean flag = (flags & 2) == 0;
        // The list is handed over with expanded set to true. tryAddCoordinate passes 6, so flag is
        // false.
        helper.resultDrawer.close(new AddressResultRunnable(list, helper, true, flag));
    }

    public final void openUrl(String searchTerm) {
        searchTerm.getClass();
        // Spaces are removed before encoding, so the term "DD 123" puts "DD123" in place of %s.
        // URLEncoder.encode with one argument uses the platform default charset.
        String url = String.format(this.urlTemplate, URLEncoder.encode(searchTerm.replace(" ", "")));
        Assertions.info("url = ".concat(url));
        // Differs from openSearchUrl only in running the parser in mode 1 instead of 0.
        new SearchResultParser(this, (byte) 1).execute(this.context, new String[]{url});
    }

    public final boolean tryAddCoordinate(double x, double y) {
        // x and y are taken as HK 1980 Grid coordinates (EPSG 2326).
        Point point = new Point(x, y, new SpatialReference(2326));
        // Points outside MapConstants.HK80_EXTENT post nothing and return false.
        if (GeometryEngine.INSTANCE.contains(MapConstants.HK80_EXTENT, point)) {
            HashMap[] maps = new HashMap[1];
            HashMap first = new HashMap<>();
            maps[0] = first;
            // Row keys: X, Y, and COORDINATE-TITLE, which matches primaryField for the coordinate
            // search types, plus an entry whose key and value are both empty strings.
            first.put("X", point.getX());
            first.put("Y", point.getY());
            // y comes first, so x = 836000 and y = 820000 give the title "820000.0 N, 836000.0 E".
            first.put("COORDINATE-TITLE", y + " N, " + x + " E");
            first.put("", "");
            postResults(this, new ArrayList(Arrays.asList(maps)), 6);
            return true;
        }
        return false;
    }

    public final boolean tryAddProjected(double latitude, double longitude, String firstText, String secondText, boolean expanded) {
        firstText.getClass();
        secondText.getClass();

        // The point is built in WGS 84 (EPSG 4326) with longitude as x and latitude as y.
        Point wgs84Point = new Point(longitude, latitude, new SpatialReference(4326));
        GeometryEngine geom = GeometryEngine.INSTANCE;
        // A null projection is treated the same as a point outside the extent: nothing is posted
        // and the method returns false.
        Point projected = geom.projectOrNull(wgs84Point, new SpatialReference(2326));
        if (projected != null && geom.contains(MapConstants.HK80_EXTENT, projected)) {
            HashMap[] maps = new HashMap[1];
            HashMap map = new HashMap<>();
            maps[0] = map;
            map.put("X", projected.getX());
            map.put("Y", projected.getY());
            // The title is the caller's two texts joined by ", ", for example "22.3 N, 114.1 E"
            // when those are the texts passed.
            map.put("COORDINATE-TITLE", firstText + ", " + secondText);
            map.put("", "");
            ArrayList list = new ArrayList(Arrays.asList(maps));
            // Unlike tryAddCoordinate, the caller's expanded is passed through and the last flag is
            // always false.
            AddressResultRunnable runnable = new AddressResultRunnable(list, this, expanded, false);
            this.resultDrawer.close(runnable);
            return true;
        }
        return false;
    }

    public final void openSearchUrl(String searchTerm) {
        searchTerm.getClass();
        String url = String.format(this.urlTemplate, URLEncoder.encode(searchTerm.replace(" ", "")));
        Assertions.info("url = ".concat(url));
        new SearchResultParser(this, (byte) 0).execute(this.context, new String[]{url});
    }

    /**
     * A string at a JSON path of the geo-address reply (SearchResultParser mode 0); a path that
     * is not there gives null.
     */
    public static String readString(DocumentContext reader, String key) {
        try {
            Object result = reader.read(key);
            // A null value throws NullPointerException here and a non-String throws
            // ClassCastException. Only PathNotFoundException is turned into a null return.
            result.getClass();
            return (String) result;
        } catch (PathNotFoundException e) {
            // When the exception carries a message, it is logged as a warning with that message.
            // Otherwise it is logged as an error. Both cases return null.
            if (e.getMessage() != null) {
                e.getMessage().getClass();
                Assertions.warn(e, e.getMessage());
                return null;
            }
            Assertions.error(e);
            return null;
        }
    }
}
