/*
 * Builds the detail view for one address: it inflates the address_vo layout and fills in the name
 * and address in the language LocaleUtils reports for the map view's context. When that language
 * is "en" or "tc", it also adds one TextView per alternate name, and it nests the facility list
 * that ServiceHolder builds. normalizeName is separate from view building: it maps full-width
 * parentheses to ASCII ones and drops spaces.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.vo.AddressVo;
import hk.gov.teldavia.mymaphk.vo.SearchResult;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class AddressInfoViewBuilder {
   public final MapView mapView;

   /**
    * Null gives an empty string. Only U+0020 spaces are removed, not tabs or other space
    * characters; for example "A （B） C" becomes "A(B)C".
    */
   public static String normalizeName(String name) {
      if (name == null) {
         return "";
      } else {
         String replaced = name.replace("（", "(");
         replaced = replaced.replace("）", ")");
         return replaced.replace(" ", "");
      }
   }

   public final View createView(AddressVo addressVo) {
      MapView mapView = this.mapView;
      Context context = mapView.getContext();
      // This one language code picks which name and address text SearchResult returns and which
      // alternate-name list, if any, is added below.
      String language = LocaleUtils.getLanguage(context);
      String name = SearchResult.Companion.getName(addressVo, language);
      String address = SearchResult.Companion.getAddress(addressVo, language);
      Object inflaterService = mapView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View scrollContent = ((LayoutInflater)inflaterService).inflate(R.layout.address_vo, null);
      TextView addressInfoName = (TextView)scrollContent.findViewById(R.id.address_info_name);
      TextView addressInfoAddress = (TextView)scrollContent.findViewById(R.id.address_info_address);
      LinearLayout hashTags = (LinearLayout)scrollContent.findViewById(R.id.hashtags);
      ViewGroup facilityInfos = (LinearLayout)scrollContent.findViewById(R.id.facilityInfos);
      LinearLayout otherNamesLayout = (LinearLayout)scrollContent.findViewById(R.id.address_info_other_names);
	  if (name != null) {
		  // skip whitespace at both ends to see whether anything is left
		  int end = name.length() - 1;
		  int start = 0;
		  boolean startFound = false;
		  // Characters with code 32 or below count as blank, the same test String.trim uses. For "
		  // ab " start stops at 2 and end at 3; for "  " start runs past end and the slice is
		  // empty.
		  while (start <= end) {
			  boolean isBlank = Intrinsics.compare(name.charAt(!startFound ? start : end), 32) <= 0;
			  if (!startFound) {
				  if (!isBlank) {
					  startFound = true;
					  continue;
				  }
				  start++;
				  continue;
			  }
			  if (!isBlank) {
				  break;
			  }
			  end--;
		  }
		  // Turns the last kept index into the exclusive bound subSequence needs.
		  end++;
		  // The untrimmed name is applied, so edge spaces still reach the TextView; a null or
		  // blank name leaves the field as the layout defines it.
		  if (!"".equals(name.subSequence(start, end).toString())) {
			  DensityUtils.applyText(addressInfoName, name);
		  }
	  }
	  if (address != null) {
		  // skip whitespace at both ends to see whether anything is left
		  int end = address.length() - 1;
		  int start = 0;
		  boolean startFound = false;
		  while (start <= end) {
			  boolean isBlank = Intrinsics.compare(address.charAt(!startFound ? start : end), 32) <= 0;
			  if (!startFound) {
				  if (!isBlank) {
					  startFound = true;
					  continue;
				  }
				  start++;
				  continue;
			  }
			  if (!isBlank) {
				  break;
			  }
			  end--;
		  }
		  end++;
		  // Same rule as for the name: a null or blank address leaves the field untouched,
		  // otherwise the full untrimmed text is applied.
		  if (!"".equals(address.subSequence(start, end).toString())) {
			  DensityUtils.applyText(addressInfoAddress, address);
		  }
	  }
	  // English alternate names are used only when the language is "en"; each gets its own
	  // wrap_content TextView, appended to the other-names layout in list order.
	  if ("en".equals(language) && addressVo.getOtherEname() != null && addressVo.getOtherEname().size() > 0) {
		  Iterator otherEname = addressVo.getOtherEname().iterator();
		  while(otherEname.hasNext()) {
            String othername = (String)otherEname.next();
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			TextView tv = new TextView(mapView.getContext());
			tv.setLayoutParams(lp);
			tv.setText(othername);
			otherNamesLayout.addView(tv);
		 }

         // The layout is shown only when at least one other name was added.
         otherNamesLayout.setVisibility(View.VISIBLE);
	  }

	  // Only "tc" uses the Chinese alternate names; any language code other than "en" and "tc"
	  // adds no rows and leaves the other-names layout's visibility as inflated.
	  if ("tc".equals(language) && addressVo.getOtherCname() != null && addressVo.getOtherCname().size() > 0) {
		  Iterator otherCName = addressVo.getOtherCname().iterator();

		  while(otherCName.hasNext()) {
               String othername = (String)otherCName.next();
               ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
               TextView tv = new TextView(mapView.getContext());
			   tv.setLayoutParams(lp);
               tv.setText(othername);
               otherNamesLayout.addView(tv);
			}

            otherNamesLayout.setVisibility(View.VISIBLE);
	  }

	  // The facility view is built with a null second argument and nested inside the facilityInfos
	  // container of the inflated layout.
	  ServiceHolder serviceHolder = new ServiceHolder(mapView, null);
	  View facilityView = serviceHolder.buildFacilityListView(addressVo.getFacility());
	  facilityInfos.addView(facilityView);
	  addressInfoName.setOnTouchListener(new NoOpTouchListener((byte)0));
	  addressInfoAddress.setOnTouchListener(new NoOpTouchListener((byte)0));
	  hashTags.setOnTouchListener(new NoOpTouchListener((byte)0));
      return scrollContent;
   }

   public AddressInfoViewBuilder(MapView mapView) {
      super();
      this.mapView = mapView;
   }
}
