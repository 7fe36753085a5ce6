/*
 * Handles the payload of an address lookup for a keyword search result and turns it into a new
 * level in the result drawer. The type token given to the superclass declares the payload as a
 * list of AddressVo, which onDataLoaded casts back. onDataLoaded first hides the drawer's progress
 * bar. It continues only for exactly one address and a WsLuceneResult. The result's name status
 * then picks one of two branches: an inline-built address_vo view, or a view from
 * AddressInfoViewBuilder guarded by a no-more-detail check. The BroadcastHelper supplies both the
 * drawer that receives the view and the map view whose context provides language, strings and
 * inflater.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.AddressVo;
import hk.gov.teldavia.mymaphk.vo.SearchResult;
import hk.gov.teldavia.mymaphk.vo.WsLuceneResult;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import kotlin.text.StringsKt;

public final class AddressDetailLoader extends TypedResultHolder {
    /**
     * Source of the result drawer and map view read on each load, and of showMessage for the
     * no-detail case.
     */
    public final BroadcastHelper screen;
    /**
     * Result whose detail is requested; only a WsLuceneResult leads to any change beyond hiding
     * the progress bar.
     */
    public final SearchResult searchResult;
    /**
     * Row view searched for the ksr_dtl_btn detail button, which this loader shows or hides.
     */
    public final View rootView;

    public AddressDetailLoader(BroadcastHelper screen, SearchResult searchResult, View view) {
        // The anonymous TypeToken subclass keeps the generic List<AddressVo> type, which a plain
        // class literal would erase.
        super(new TypeToken<List<AddressVo>>() {}.getType());
        this.screen = screen;
        this.searchResult = searchResult;
        this.rootView = view;
    }

    @Override
    public final void onDataLoaded(Object data) {
        List list = (List) data;
        BroadcastHelper screen = this.screen;
        ResultDrawer resultDrawer = screen.resultDrawer;
        MapView mapView = screen.mapView;
        // Hidden before any check, so the spinner also clears when the list is null, empty or
        // holds several entries and nothing else happens.
        resultDrawer.getProgressBar().setVisibility(View.GONE);
        // Zero or several addresses are treated as no usable detail and leave the drawer as it is.
        if (list != null && list.size() == 1) {
            AddressVo addressVo = (AddressVo) list.get(0);
            SearchResult searchResult = this.searchResult;
            if (searchResult instanceof WsLuceneResult) {
                WsLuceneResult result = (WsLuceneResult) searchResult;
                View detailButton = this.rootView.findViewById(R.id.ksr_dtl_btn);
                if (detailButton != null) {
                    // Shown before branching; the no-detail path below may hide it again.
                    detailButton.setVisibility(View.VISIBLE);
                }
                // A null status or "E" takes the else branch; any other status builds the custom
                // view.
                if (result.getNameStatus() != null && !"E".equals(result.getNameStatus())) {
                    Context context = mapView.getContext();
                    String language = LocaleUtils.getLanguage(context);
                    SearchResult.Companion companion = SearchResult.Companion;
                    // Name and address come from the search result, while currentName comes from
                    // the loaded AddressVo, all in the device language.
                    String name = companion.getName(searchResult, language);
                    String address = companion.getAddress(searchResult, language);
                    String currentName = companion.getName(addressVo, language);
                    Object inflater = mapView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated without a parent because it is attached later through
                    // resultDrawer.addLevel.
                    View infoView = ((LayoutInflater) inflater).inflate(R.layout.address_vo, null);
                    TextView nameView = (TextView) infoView.findViewById(R.id.address_info_name);
                    TextView addressView = (TextView) infoView.findViewById(R.id.address_info_address);
                    TextView currentNameView = (TextView) infoView.findViewById(R.id.address_info_current_name);
                    LinearLayout hashtagsLayout = (LinearLayout) infoView.findViewById(R.id.hashtags);
                    LinearLayout facilityLayout = (LinearLayout) infoView.findViewById(R.id.facilityInfos);
                    if (name != null) {
                        // Skip leading and trailing whitespace to see whether the name is blank
                        int start = 0;
                        int end = name.length() - 1;
                        boolean startFound = false;
                        while (start <= end) {
                            // Characters at or below the space code point count as blank. For "
                            // ab " start moves to 2 and end to 3, giving "ab"; for "  " start
                            // passes end and the substring is "", so the text is not set.
                            boolean isSpace = name.charAt(!startFound ? start : end) <= ' ';
                            if (!startFound) {
                                if (!isSpace) {
                                    startFound = true;
                                } else {
                                    start++;
                                }
                            } else {
                                if (!isSpace) {
                                    break;
                                }
                                end--;
                            }
                        }
                        // A blank name leaves the name view as inflated from the layout.
                        if (!"".equals(name.subSequence(start, end + 1).toString())) {
                            DensityUtils.applyText(nameView, name);
                        }
                    }
                    if (address != null) {
                        // Skip leading and trailing whitespace to see whether the address is blank
                        int start = 0;
                        int end = address.length() - 1;
                        boolean startFound = false;
                        while (start <= end) {
                            boolean isSpace = address.charAt(!startFound ? start : end) <= ' ';
                            if (!startFound) {
                                if (!isSpace) {
                                    startFound = true;
                                } else {
                                    start++;
                                }
                            } else {
                                if (!isSpace) {
                                    break;
                                }
                                end--;
                            }
                        }
                        // Same rule as for the name: a blank address is not applied.
                        if (!"".equals(address.subSequence(start, end + 1).toString())) {
                            DensityUtils.applyText(addressView, address);
                        }
                    }
                    if (currentName != null && !"".equals(currentName)) {
                        String currentLabel = mapView.getContext().getString(R.string.identify_current_name);
                        String previousLabel = mapView.getContext().getString(R.string.identify_previous_name);
                        String otherLabel = mapView.getContext().getString(R.string.identify_other_name);
                        // The label suffix is added only when the name contains neither the previous nor the other label.
                        // Otherwise the current name is shown alone.
                        String currentNameText = !StringsKt.contains(currentName, previousLabel, false) && !StringsKt.contains(currentName, otherLabel, false)
                                ? currentName + " (" + currentLabel + ")" : currentName;
                        // For currentName "Main Hall" containing neither label, the shown text is
                        // "Main Hall (" plus the current-name label plus ")".
                        DensityUtils.applyText(currentNameView, currentNameText);
                        // Made visible only here, so without a current name the view keeps its
                        // layout visibility.
                        currentNameView.setVisibility(View.VISIBLE);
                    }
                    // When a non-blank current name normalizes to the same value as the search
                    // name, infoView is dropped, and the method ends without adding a level.
                    if (!StringsKt.isBlank(currentName)
                            && AddressInfoViewBuilder.normalizeName(currentName).equals(AddressInfoViewBuilder.normalizeName(name))) {
                        infoView = null;
                    } else {
                        // The facility list built from the address's facility data fills the
                        // facilityInfos container.
                        facilityLayout.addView(new ServiceHolder(mapView, null).buildFacilityListView(addressVo.getFacility()));
                        nameView.setOnTouchListener(new NoOpTouchListener((byte) 0));
                        addressView.setOnTouchListener(new NoOpTouchListener((byte) 0));
                        hashtagsLayout.setOnTouchListener(new NoOpTouchListener((byte) 0));
                    }
                    if (infoView != null) {
                        // Returns once the level is pushed, so nothing below runs on this path.
                        resultDrawer.addLevel(infoView);
                        return;
                    }
                } else {
                    Context context = mapView.getContext();
                    String language = LocaleUtils.getLanguage(context);
                    // No detail exists when facility is null and the current language's
                    // alternative name list is null or empty. For "en" with empty otherEname, the
                    // button hides; for "tc" with two otherCname entries, a view is built. Other
                    // languages check only facility.
                    if (addressVo.getFacility() == null
                            && (!"tc".equals(language) || addressVo.getOtherCname() == null || addressVo.getOtherCname().size() <= 0)
                            && (!"en".equals(language) || addressVo.getOtherEname() == null || addressVo.getOtherEname().size() <= 0)) {
                        // The message and the flag reset run only when the button exists; without
                        // it the method ends with no visible change.
                        if (detailButton != null) {
                            detailButton.setVisibility(View.GONE);
                            screen.showMessage(R.string.keywordsearch_no_more_detail);
                            // Marks the search result so it no longer reports extra detail.
                            result.setHasExtraDetail(false);
                            return;
                        }
                    } else {
                        // Facilities or alternative names exist, so the builder's view becomes a
                        // new drawer level.
                        resultDrawer.addLevel(new AddressInfoViewBuilder(mapView).createView(addressVo));
                    }
                }
            }
        }
    }
}
