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
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.google.gson.reflect.TypeToken;


/**
 * Handles one search response for the owning helper. Mode 1 makes the parent expect a list, and
 * any other mode a map, so the mode must match the cast made in onResult.
 */
public final class SearchResultParser extends RequestHolder {
   public final byte mode;
   public final SearchHelper host;

   public SearchResultParser(SearchHelper host, byte mode) {
      // mode 1 parses a list response, any other mode a map response
      super(mode == 1 ? new TypeToken<List<HashMap>>() {}.getType() : new TypeToken<HashMap>() {}.getType());
      this.mode = mode;
      this.host = host;
   }

   /**
    * Mode 0 expects a HashMap and is used only by the geoaddress search (in SearchResultParser.2.java).
    * Every other mode expects a List and picks its handling by the helper's search type.
    */
   @Override
   public final void onResult(Object result) {
      byte mode = this.mode;
      SearchHelper host = this.host;
      switch (mode) {
         default: {
            // The cast is unchecked; for this branch the parent was given the list type.
            List list = (List) result;
            String searchType = host.searchType;
            ResultDrawer drawer = host.resultDrawer;
            if (searchType.equals("geodetic")) {
               // Geodetic results are passed on without an emptiness check.
               drawer.close(new AddressResultRunnable(list, host, true, false));
            } else if (searchType.equals("lot")) {
               Collection collection = (Collection) list;
               // A null or empty lot result shows "no record" and hides the drawer instead of
               // closing it with results.
               if (collection != null && !collection.isEmpty()) {
                  drawer.close(new AddressResultRunnable(list, host, true, false));
               } else {
                  Toast.makeText(host.context, R.string.exception_no_record, 0).show();
                  drawer.hide();
               }
            } else if (searchType.equals("lp")) {
               // Lot-plan results are posted with 4. Geoaddress and every other type use 6.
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
