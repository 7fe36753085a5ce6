package unnamed;

import android.content.Context;

import com.sytenix.geometry.GeometryEngine;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The rest of SearchHelper: readString, the JSON-path read that only the geo-address reply parser
 * (SearchResultParser mode 0, in SearchResultParser.2.java) uses; it waits on the JSON-path reader
 * (JsonDocument, ErrorDetail). It moves back into SearchHelper.java with that mode.
 */
public final class SearchHelper {

    public static String readString(JsonDocument reader, String key) {
        try {
            Object obj = reader.get(key);
            // A null value throws NullPointerException here and a non-String throws
            // ClassCastException. Only ErrorDetail is turned into a null return.
            obj.getClass();
            return (String) obj;
        } catch (ErrorDetail e) {
            // The warning path is taken when the failure carries a message, and the error path
            // when it does not.
            if (e.getMessage() != null) {
                e.getMessage().getClass();
                Object[] objArr = new Object[0];
                Assertions.warn(objArr);
                return null;
            }
            Object[] objArr2 = new Object[0];
            Assertions.error(objArr2);
            return null;
        }
    }

}
