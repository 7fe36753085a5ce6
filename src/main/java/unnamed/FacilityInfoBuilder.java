/*
 * Builds the Android views that show a map facility: its name, address, photo gallery and
 * label/value info rows, all inflated through the MapView's context. buildFacilityView fills the
 * facility layout and passes each extra-info entry to createExtraInfoRow. That method either turns
 * a profile entry into a clickable graph, or sets the text and hands it to highlightBusKeywords or
 * linkifyField. buildScrollableDetail first rewrites the facility's Chinese text in place when the
 * language is "sc", then wraps buildFacilityView's result in a ScrollView. getImageUrl turns a
 * photo type and name into an image address.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.activity.ImageViewerActivity;
import hk.gov.teldavia.mymaphk.vo.FacilityVo;
import hk.gov.teldavia.mymaphk.vo.SearchResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import kotlin.text.StringsKt;

/** The facilities' photo addresses, info rows and detail views (the facility and scrollable detail views). */
public final class FacilityInfoBuilder {
   /**
    * Set only by the MapView constructor; the no-arg constructor leaves it null, and every
    * view-building method reads it.
    */
   public Context context;

   /**
    * Each getClass() call throws NullPointerException if mapView or its context is null.
    */
   public FacilityInfoBuilder(MapView mapView) {
      mapView.getClass();
      Context mapContext = mapView.getContext();
      mapContext.getClass();
      this.context = mapContext;
   }

   /**
    * Fills the shared facility_extra_info row with a plain title and an HTML-rendered value; a
    * null html, or a null result from Html.fromHtml, shows empty text.
    */
   public final View createHtmlInfoRow(String title, String html) {
      Object inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      inflater.getClass();
      View row = ((LayoutInflater)inflater).inflate(R.layout.facility_extra_info, null);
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
    * The address depends on the type. GPS photos get no extension, and OVT uses its own root plus
    * ".jpg". The old-photo types pick one random entry with no extension, so repeated calls may
    * differ: "a,b" gives the root plus "a" or "b". A null or unknown type uses the default root
    * and ".jpg".
    */
   public static String getImageUrl(String type, String photo) {
      if (type != null) {
         switch(type) {
         case "GPS":
            return ApiConstants.CFIS_FTP_GPS_PHOTO_IMAGE + photo;
         case "OVT":
            return StringTemplates.join(ApiConstants.CFIS_FTP_4GOF_IMAGE, photo, ".jpg");
         case "OLD_AERIALPHOTOS":
         case "SCU_CVBS":
         case "OLD_PHOTOS":
         case "BdryStone":
         case "OLD_AERIAL_PHOTOS":
            // The photo value is a comma-separated list
            return ApiConstants.CFIS_FTP_OLD_AERIAL_PHOTO_IMAGE + CollectionsKt.random((List<String>) StringsKt.split(photo, new String[]{","}, false, 0), Random.Default);
         default:
            return StringTemplates.join(ApiConstants.CFIS_FTP_IMAGE, photo, ".jpg");
         }
      }

      return StringTemplates.join(ApiConstants.CFIS_FTP_IMAGE, photo, ".jpg");
   }

   /**
    * field and value must be non-null, since getClass() throws otherwise. A profile label becomes
    * a graph button that opens the image viewer. For type "BUS" the value is keyword-highlighted
    * and never linkified; any other type gets linkifyField.
    */
   public final View createExtraInfoRow(String faciType, String field, String value) {
      field.getClass();
      value.getClass();
      Context context = this.context;
      Object inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      inflater.getClass();
      View row = ((LayoutInflater)inflater).inflate(R.layout.facility_extra_info, null);
      View found = row.findViewById(R.id.faci_extra_field);
      found.getClass();
      TextView fieldView = (TextView)found;
      found = row.findViewById(R.id.faci_extra_value);
      found.getClass();
      TextView valueView = (TextView)found;
      try {
         // Profile labels are exactly "PROFILE", "Profile Graph" in any case, or "剖面圖".
         if (!field.equals("PROFILE") && !field.equalsIgnoreCase("Profile Graph") && !field.equals("剖面圖")) {
            fieldView.setText(field);
            if ("BUS".equals(faciType)) {
               this.highlightBusKeywords(valueView, value);
               return row;
            }

            valueView.setText(value);
            linkifyField(field, fieldView, valueView);
            return row;
         }

         // Profile rows show a clickable graph instead of a labelled value
         fieldView.setVisibility(View.GONE);
         valueView.setCompoundDrawablePadding(6);
         valueView.getViewTreeObserver().addOnGlobalLayoutListener(new ProfileLayoutListener(this, valueView));
         TypedValue typedValue = new TypedValue();
         context.getTheme().resolveAttribute(R.attr.faciExtraFieldColor, typedValue, true);
         // A reference is loaded from resourceId; otherwise data already holds the colour.
         valueView.setBackgroundColor(typedValue.type != TypedValue.TYPE_REFERENCE ? typedValue.data : context.getResources().getColor(typedValue.resourceId));
         // The profile row shows no text, so the content description gives it an accessible label.
         valueView.setText("");
         valueView.setContentDescription(context.getString(R.string.hiking_info_profile));
         valueView.setTextIsSelectable(false);
         // ActionClickListener's kind 5, inlined: the profile graph opens in the image viewer.
         valueView.setOnClickListener(v -> {
            Intent imageIntent = new Intent(context, ImageViewerActivity.class);
            // For example, language "en" becomes "EN", so the URL is the root, then "EN/", then
            // the image name and ".jpg".
            String upperLanguageCode = LocaleUtils.getLanguage(context).toUpperCase(Locale.getDefault());
            // value is used as the image name here, not as display text.
            imageIntent.putExtra("imageurl", ApiConstants.IMAGE_PROFILE_ROOT_URL + upperLanguageCode + "/" + value + ".jpg");
            imageIntent.putExtra("title_id", R.string.profile_title);
            context.startActivity(imageIntent);
         });
         ArrayUtils.markAsButton(valueView);
      } catch (IndexOutOfBoundsException e) {
         // The row is returned as built so far
      }

      return row;
   }

   /**
    * Joins five localized strings with "|" into one regex and colours every match with a fixed
    * colour. The strings are inserted unquoted, so any regex metacharacters in them act as regex
    * syntax.
    */
   public final void highlightBusKeywords(TextView view, String text) {
      SpannableStringBuilder builder = new SpannableStringBuilder(text);
      Context context = this.context;
      Pattern pattern = Pattern.compile(context.getResources().getString(R.string.bus_operator) + "|" + context.getResources().getString(R.string.bus_name) + "|" + context.getResources().getString(R.string.bus_start) + "|" + context.getResources().getString(R.string.bus_end) + "|" + context.getResources().getString(R.string.gps_remarks));
      Matcher matcher = pattern.matcher(text);

      while(matcher.find()) {
         // The span covers each match's own start and end.
         builder.setSpan(new ForegroundColorSpan(-9463370), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
      }

      view.setText(builder);
   }


   /**
    * The label is lowercased with the default locale and tested in a fixed order: phone, fax,
    * website, email, then the trail-closure labels. The first match decides the result, so a label
    * such as "Fax / Phone" gets phone links. Any other label gets CommonUtils2.linkifyText plus
    * LinkMovementMethod so its links respond to taps.
    */
   public static void linkifyField(String label, TextView labelView, TextView valueView) {
      Locale locale = Locale.getDefault();
      locale.getClass();
      String lowerLabel = label.toLowerCase(locale);
      lowerLabel.getClass();
      valueView.setLinksClickable(true);
      Pattern pattern = Pattern.compile("^.*(phone|電話|电话).*$");
      pattern.getClass();
      Matcher matcher = pattern.matcher(lowerLabel);
      if (matcher.matches()) {
         CommonUtils2.linkifyText(valueView);
         Linkify.addLinks(valueView, Linkify.PHONE_NUMBERS);
         return;
      }

      pattern = Pattern.compile("^.*(fax number|傳真|传真).*$");
      pattern.getClass();
      matcher = pattern.matcher(lowerLabel);
      // Fax numbers are left without links
      if (!matcher.matches()) {
         pattern = Pattern.compile("^.*(website|網頁|网页).*$");
         pattern.getClass();
         matcher = pattern.matcher(lowerLabel);
         if (matcher.matches()) {
            Linkify.addLinks(valueView, Linkify.WEB_URLS);
            return;
         }

         pattern = Pattern.compile("^.*(email|電郵|电邮).*$");
         pattern.getClass();
         matcher = pattern.matcher(lowerLabel);
         if (matcher.matches()) {
            Linkify.addLinks(valueView, Linkify.EMAIL_ADDRESSES);
            return;
         }

         Context labelContext = labelView.getContext();
         labelContext.getClass();
         Context localeContext = labelView.getContext();
         localeContext.getClass();
         // These checks compare the original, not lowercased, label for exact equality with the
         // strings resolved for LocaleUtils' locale.
         if (!label.equals(LocaleUtils.getLocalizedString(R.string.trail_close_eff_date, LocaleUtils.getLocale(localeContext), labelContext))) {
            labelContext = labelView.getContext();
            labelContext.getClass();
            localeContext = labelView.getContext();
            localeContext.getClass();
            if (!label.equals(LocaleUtils.getLocalizedString(R.string.trail_close_exp_date, LocaleUtils.getLocale(localeContext), labelContext))) {
               labelContext = labelView.getContext();
               labelContext.getClass();
               localeContext = labelView.getContext();
               localeContext.getClass();
               if (!label.equals(LocaleUtils.getLocalizedString(R.string.trail_close_notice_head, LocaleUtils.getLocale(localeContext), labelContext))) {
                  CommonUtils2.linkifyText(valueView);
                  valueView.setMovementMethod(LinkMovementMethod.getInstance());
                  return;
               }
            }
         }

         // Trail closure labels are highlighted in red
         labelView.setTextColor(Color.RED);
      }
   }

   /**
    * Inflates facility_vo and fills it from the facility in the current language. The order of
    * additions matters: the general info row comes first, then one container holding the optional
    * type row followed by the extra-info rows.
    */
   public final View buildFacilityView(FacilityVo facility, boolean showType) {
      facility.getClass();
      Context context = this.context;
      Object inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      inflater.getClass();
      View view = ((LayoutInflater)inflater).inflate(R.layout.facility_vo, null);
      String language = LocaleUtils.getLanguage(context);
      View nameLayout = view.findViewById(R.id.faci_name_layout);
      // The detail button and the name-layout click action appear only when the facility has other
      // info; buildScrollableDetail later clears this click listener.
      if (facility.hasOtherInfo()) {
         view.findViewById(R.id.faci_dtl_btn).setVisibility(View.VISIBLE);
         nameLayout.setOnClickListener(new ClickAction(view, (byte)7));
      }

      TextView nameView = (TextView)view.findViewById(R.id.faci_name);
      TextView addressView = (TextView)view.findViewById(R.id.faci_addr);
      SearchResult.Companion companion = SearchResult.Companion;
      String name = companion.getName(facility, language);
      String address = companion.getAddress(facility, language);
      // An empty or null name or address leaves the layout's own text in place.
      if (name != null && !"".equals(name)) {
         nameView.setText(Html.fromHtml(name));
      }

      if (address != null && !"".equals(address)) {
         addressView.setText(Html.fromHtml(address));
      }

      List<String> photos = facility.photos;
      // The gallery is filled by GalleryLayoutListener once layout happens, not here.
      if (photos != null && photos.size() > 0) {
         View galleryView = view.findViewById(R.id.mygallery);
         galleryView.getClass();
         LinearLayout gallery = (LinearLayout)galleryView;
         gallery.getViewTreeObserver().addOnGlobalLayoutListener(new GalleryLayoutListener(photos, this, facility, gallery));
      }

      View extraInfoView = view.findViewById(R.id.faci_extra_info);
      extraInfoView.getClass();
      LinearLayout extraInfoGroup = (LinearLayout)extraInfoView;
      String einfo = facility.einfo;
      String cinfo = facility.cinfo;
      String info;
      // Outside "en", cinfo wins whenever it is non-null, even if empty. For example, with
      // language "tc", cinfo "" and einfo "Open daily", info becomes "" and no info row is added.
      if ("en".equals(language)) {
         info = einfo;
      } else if ("sc".equals(language)) {
         if (cinfo != null) {
            info = cinfo;
         } else {
            info = einfo;
         }
      } else {
         info = einfo;
         if (cinfo != null) {
            info = cinfo;
         }
      }

      // Builds the same row as createHtmlInfoRow, but its title comes from a string resource.
      if (info != null && !info.equals("")) {
         Object infoInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         infoInflater.getClass();
         View infoRow = ((LayoutInflater)infoInflater).inflate(R.layout.facility_extra_info, null);
         ((TextView)infoRow.findViewById(R.id.faci_extra_field)).setText(R.string.faci_info_title);
         TextView infoValueView = (TextView)infoRow.findViewById(R.id.faci_extra_value);
         CharSequence infoText = Html.fromHtml(info);
         infoValueView.setText(infoText == null ? "" : infoText);
         extraInfoGroup.addView(infoRow);
      }

      String faciType = facility.faciType;
      Map<String, String> extraInfo;
      // Unlike info, the extra-info map has no fallback: a null cextrainfo means no extra rows
      // outside "en".
      if ("en".equals(language)) {
         extraInfo = facility.eextrainfo;
      } else {
         extraInfo = facility.cextrainfo;
      }

      LinearLayout extraLayout = new LinearLayout(context);
      extraLayout.setOrientation(LinearLayout.VERTICAL);
      extraLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
      // A type row is added only if no extra-info key already matches the facility-type title,
      // after trimming and ignoring case. For example, if the title is "Facility Type", a key "
      // FACILITY TYPE " counts as a match and suppresses the row.
      if (showType) {
         String typeLabel = context.getResources().getString(R.string.facility_type);
         typeLabel.getClass();
         Locale locale = Locale.getDefault();
         locale.getClass();
         String typeKey = typeLabel.trim().toLowerCase(locale);
         typeKey.getClass();
         // Add a facility type row unless the extra info already has one
         boolean hasTypeRow = false;
         if (extraInfo != null) {
            for (String key : extraInfo.keySet()) {
               if (key != null && typeKey.equalsIgnoreCase(key.trim())) {
                  hasTypeRow = true;
                  break;
               }
            }
         }

         if (!hasTypeRow) {
            String typeTitle = context.getResources().getString(R.string.facility_type);
            typeTitle.getClass();
            // A null faciType is passed to getFacilityName as "".
            extraLayout.addView(createExtraInfoRow(faciType, typeTitle, CommonUtils2.getFacilityName(context, faciType != null ? faciType : "")));
         }
      }

      // Rows follow the map's iteration order; null or empty values are skipped.
      if (extraInfo != null && !extraInfo.isEmpty()) {
         for (String key : extraInfo.keySet()) {
            String value = extraInfo.get(key);
            if (value != null && value.length() != 0) {
               extraLayout.addView(createExtraInfoRow(faciType, key, value));
            }
         }
      }

      extraInfoGroup.addView(extraLayout);
      return view;
   }

   /**
    * Has side effects: for "sc" it replaces facility.cinfo and facility.cextrainfo with translated
    * versions, so a second call translates the already-translated text again.
    */
   public final ScrollView buildScrollableDetail(FacilityVo facility, boolean showType) {
      Context context = this.context;
      if ("sc".equals(LocaleUtils.getLanguage(context))) {
         String cinfo = facility.cinfo;
         facility.cinfo = cinfo != null ? TextTranslator.translate(context, cinfo) : null;
         Map<String, String> cextrainfo = facility.cextrainfo;
         Map<String, String> translated;
         if (cextrainfo != null) {
            // The LinkedHashMap keeps the original entry order. Entries with null values are
            // dropped, and keys that translate to the same string collapse, with the later value
            // kept.
            translated = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : cextrainfo.entrySet()) {
               String value = entry.getValue();
               if (value != null) {
                  translated.put(TextTranslator.translate(context, entry.getKey()), TextTranslator.translate(context, value));
               }
            }
         } else {
            translated = null;
         }

         facility.cextrainfo = translated;
      }

      View view = this.buildFacilityView(facility, showType);
      view.findViewById(R.id.faci_info_detail).setVisibility(View.VISIBLE);
      view.setBackgroundColor(Integer.MAX_VALUE);
      // Removes the click action from buildFacilityView, since the detail section is already
      // shown.
      view.findViewById(R.id.faci_name_layout).setOnClickListener(null);
      ScrollView scrollView = new ScrollView(context);
      scrollView.addView(view);
      // Starts the detail view scrolled to the top.
      scrollView.smoothScrollTo(0, 0);
      return scrollView;
   }

   public FacilityInfoBuilder() {
   }
}
