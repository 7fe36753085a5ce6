package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.StringsKt;

/** The facilities' photo addresses and info rows. The detail views wait in FacilityInfoBuilder.2.java. */
public final class FacilityInfoBuilder {
   public Context context;

   public FacilityInfoBuilder(MapView mapView) {
      mapView.getClass();
      Context mapContext = mapView.getContext();
      mapContext.getClass();
      this.context = mapContext;
   }

   /**
    * A null html, or a null result from Html.fromHtml, gives an empty value.
    */
   public final View createHtmlInfoRow(String title, String html) {
      Object inflater = this.context.getSystemService("layout_inflater");
      inflater.getClass();
      View row = ((LayoutInflater)inflater).inflate(R.layout.facility_extra_info, (ViewGroup)null);
      ((TextView)row.findViewById(R.id.faci_extra_field)).setText(title);
      TextView valueView = (TextView)row.findViewById(R.id.faci_extra_value);
      CharSequence text;
      if (html == null || (text = Html.fromHtml(html)) == null) {
         text = "";
      }

      valueView.setText(text);
      return row;
   }

   /**
    * A null type falls back to the default URL. GPS adds no ".jpg" suffix; OVT and the default add
    * one.
    */
   public static String getImageUrl(String type, String photo) {
      if (type != null) {
         switch(type) {
         case "GPS":
            return ApiConstants.CFIS_FTP_GPS_PHOTO_IMAGE + photo;
         case "OVT":
            return CoreElementConverter3.join(ApiConstants.CFIS_FTP_4GOF_IMAGE, photo, ".jpg");
         case "OLD_AERIALPHOTOS":
         case "SCU_CVBS":
         case "OLD_PHOTOS":
         case "BdryStone":
         case "OLD_AERIAL_PHOTOS":
            // The photo value is a comma-separated list
            return ApiConstants.CFIS_FTP_OLD_AERIAL_PHOTO_IMAGE + CollectionsKt.random((List<String>) StringsKt.split(photo, new String[]{","}, false, 0), Random.Default);
         default:
            return CoreElementConverter3.join(ApiConstants.CFIS_FTP_IMAGE, photo, ".jpg");
         }
      }

      return CoreElementConverter3.join(ApiConstants.CFIS_FTP_IMAGE, photo, ".jpg");
   }
}
