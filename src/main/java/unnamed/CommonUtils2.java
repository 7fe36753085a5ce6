/*
 * Static helpers for Android UI code. They close a stream while swallowing IOException, and render
 * a TextView's text as HTML, wrapping a bare http or https URL in an anchor first. They also build
 * a Datasource from JSON fields, resolve a display name for a facility code, and read a required
 * nested Bundle. The methods share no state and can be called in any order.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDataSourceActivity;

import java.io.Closeable;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class CommonUtils2 {
   public static final Object lock = new Object();

   /**
    * Null is ignored, and an IOException from close is only logged as a warning, so this can run
    * in a finally block without throwing.
    */
   public static void closeQuietly(Closeable closeable) {
      if(closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {
            LogUtil.warn("IOUtil", "closeSecure IOException");
         }
      }

   }

   /**
    * The view's text is replaced by its HTML rendering only when rendering changes it; text that
    * renders to the same string, directly or after trimming, is left untouched.
    */
   public static void linkifyText(TextView view) {
      String text = view.getText().toString();
      if(URLUtil.isHttpUrl(text) || URLUtil.isHttpsUrl(text)) {
         text = "<a href='" + text + "'>" + text + "";
      }

      Spanned spanned = Html.fromHtml(text);
      if(!Intrinsics.areEqual(text, spanned.toString())) {
         // Compare again with leading and trailing whitespace removed
         int end = text.length() - 1;
         int start = 0;
         boolean startFound = false;
         // Trims the way Kotlin's trim() does: characters with code up to 32 are skipped from the
         // start, then from the end; e.g. "  a b " gives start 2 and end 4, so "a b" is compared.
         while(start <= end) {
            boolean isWhitespace = Intrinsics.compare(text.charAt(startFound ? end : start), 32) <= 0;
            if(!startFound) {
               if(!isWhitespace) {
                  startFound = true;
                  continue;
               }
               start++;
               continue;
            }
            if(!isWhitespace) {
               break;
            }
            end--;
         }

         if(Intrinsics.areEqual(text.subSequence(start, end + 1).toString(), spanned.toString())) {
            return;
         }
      }

      // An empty rendering is not applied, so the view keeps its raw text instead of going blank.
      if(!Intrinsics.areEqual(spanned.toString(), "")) {
         view.setText(spanned);
      }
   }

   /**
    * A data source as the data-source service lists it (Title, Provider, Link, CreatedDatetime);
    * a missing field reads as "".
    */
   public static Datasource createDatasourceFromLink(Context context, JsonObject obj, String url) {
      return new Datasource(jsonText(obj, "Title"), jsonText(obj, "Provider"), jsonText(obj, "Link"), jsonText(obj, "CreatedDatetime"));
   }

   /**
    * An absent key and an explicit JSON null both map to ""; a JSON object value makes Gson's
    * getAsString throw.
    */
   private static String jsonText(JsonObject obj, String name) {
      JsonElement value = obj.get(name);
      return value == null || value.isJsonNull() ? "" : value.getAsString();
   }

   /**
    * Tries up to three lookups in turn: the FacilityTypes cache keyed by the lowercased code
    * (after mapping an alias back to its key), the cache keyed by the code as given, then the
    * string resources faci_abbr_<code> or faci_<code>.
    */
   public static String getFacilityName(Context context, String facilityCode) {
      Map aliases = FacilityDataSourceActivity.Companion.getFACILITY_DATA_SOURCES();
      Object code = facilityCode.toLowerCase(Locale.ROOT);
      // The alias map is searched by value: if the lowercased code is one of its values, the key
      // of the last matching entry replaces it; keys must be Strings for the cast below.
      if(aliases.containsValue(code)) {
         Iterator iterator = aliases.entrySet().iterator();
         Object sourceCode = code;
         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if(Intrinsics.areEqual(entry.getValue(), code)) {
               sourceCode = entry.getKey();
            }
         }
         code = sourceCode;
      }

      String lookupCode = (String)code;
      ConcurrentHashMap facilities = FacilityTypes.CONCURRENT_CACHE;
      FacilityItem item = (FacilityItem)facilities.get(lookupCode);
      if(item != null) {
         String itemLabel = context.getString(item.labelResId);
         if(itemLabel != null) {
            return itemLabel;
         }
      }

      // Retries with the original code, not lowercased or aliased, so cache keys stored in another
      // case still match.
      FacilityItem fallbackItem = (FacilityItem)facilities.get(facilityCode);
      String label;
      if(fallbackItem != null) {
         label = context.getString(fallbackItem.labelResId);
      } else {
         label = null;
      }

      if(label == null) {
         Resources resources = context.getResources();
         String lowerCode = facilityCode.toLowerCase(Locale.ROOT);
         try {
            // getIdentifier returns 0 when no such string exists; the abbreviation is preferred,
            // and if neither name exists getString(0) throws NotFoundException, which makes the
            // method fall back to returning facilityCode.
            int abbrId = resources.getIdentifier("faci_abbr_" + lowerCode, "string", context.getPackageName());
            String name;
            if(abbrId == 0) {
               name = resources.getString(resources.getIdentifier("faci_" + lowerCode, "string", context.getPackageName()));
            } else {
               name = resources.getString(abbrId);
            }
            return name;
         } catch (Resources.NotFoundException e) {
            Log.w("CommonUtils2", "no name for facility type " + facilityCode);
            return facilityCode;
         }
      }

      return label;
   }

   /**
    * A missing or non-Bundle value is passed to ErrorReporter, and if that call returns, null is
    * returned, so callers must handle null.
    */
   public static final Bundle getRequiredBundle(Bundle bundle, String key) {
      Bundle saved = bundle.getBundle(key);
      if(saved != null) {
         return saved;
      }

      ErrorReporter.report(StringTemplates.join("No valid saved state was found for the key '", key, "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
      return null;
   }

}
