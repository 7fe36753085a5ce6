/*
 * Base list adapter for keyword search results in which each row is a swipe layout, with the
 * result view on its surface and an options view on its bottom layer. getView builds or recycles a
 * row, then fills it from the SearchResult at that position in the concrete SearchResultAdapter's
 * results, asks its presenter to fill the function area and wires the point-to-point start and end
 * buttons. Swipe tracking lives in a SwipeState that points back at this adapter and holds the
 * open position or positions and every SwipeLayout created, which closeAllItems relies on. The row
 * at highlightedPosition gets a highlight colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.squareup.picasso.Picasso;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.vo.FacilityVo;
import hk.gov.teldavia.mymaphk.vo.SearchResult;
import hk.gov.teldavia.mymaphk.vo.WsLuceneResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

public abstract class SwipeSearchResultAdapter extends BaseAdapter {
    public final Context context;
    /**
     * Row position drawn with the highlight colour; the constructor's -1 matches no row, since
     * positions start at 0.
     */
    public int highlightedPosition;
    /**
     * Background drawable of each freshly inflated result view, keyed by the position it was first
     * inflated for; recycled rows add no entry.
     */
    public final LinkedHashMap itemBackgrounds;
    /**
     * Passed to every swipe listener created in getView.
     */
    public final SwipeState swipeState;
    /**
     * One image loader shared by all adapters, created lazily when the first photo is shown.
     */
    private static Picasso sharedPicasso;

    public SwipeSearchResultAdapter(Context context) {
        SwipeState swipeState = new SwipeState();
        // Starts in mode 1, which tracks a single open position, with -1 meaning no row is open
        // and both sets empty.
        swipeState.mode = 1;
        swipeState.openPosition = -1;
        swipeState.openPositions = new HashSet();
        swipeState.shownLayouts = new HashSet();
        swipeState.adapter = this;
        this.swipeState = swipeState;
        this.itemBackgrounds = new LinkedHashMap();
        this.context = context;
        this.highlightedPosition = -1;
    }

    /**
     * Forgets which rows are open, then closes every SwipeLayout that getView has added to
     * shownLayouts.
     */
    public final void closeAllItems() {
        SwipeState swipeState = this.swipeState;
        // mode 2 keeps several open positions, otherwise only one is tracked
        if (swipeState.mode == 2) {
            ((HashSet) swipeState.openPositions).clear();
        } else {
            swipeState.openPosition = -1;
        }
        for (SwipeLayout swipeLayout : (HashSet<SwipeLayout>) swipeState.shownLayouts) {
            swipeLayout.close(true, true);
        }
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        View swipeLayout;
        SwipeState swipeState = this.swipeState;
        // With no view to recycle, a row takes three inflations: the result item, the options view
        // and the swipe container that hosts both.
        if (view == null) {
            // getView relies on this object being a SearchResultAdapter; any other subclass fails
            // this cast with ClassCastException.
            SearchResultAdapter ownerAdapter = (SearchResultAdapter) this;
            Context context = ownerAdapter.activityContext;
            Object systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The getClass() calls here and below act as null checks, so a missing service, view
            // or drawable throws NullPointerException at once.
            systemService.getClass();
            View resultView = ((LayoutInflater) systemService).inflate(R.layout.keywordsearch_list_item, parent, false);
            resultView.getClass();
            ArrayUtils.markAsButton(resultView);
            Drawable background = resultView.getBackground();
            background.getClass();
            // The position is boxed to an Integer key; a later inflation for the same position
            // replaces the stored drawable.
            this.itemBackgrounds.put(position, background);
            Object optionsInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            optionsInflater.getClass();
            View optionsView = ((LayoutInflater) optionsInflater).inflate(R.layout.search_result_options_swipe_view, null, false);
            Context adapterContext = this.context;
            // The swipe container uses the adapter's own context, unlike the two inflations above
            // that use the owner's activityContext; if this.context is null, the null check below
            // throws.
            Object rowInflater = adapterContext != null ? adapterContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null;
            rowInflater.getClass();
            View rowView = ((LayoutInflater) rowInflater).inflate(R.layout.swipe_list_item, null, false);
            rowView.getClass();
            SwipeLayout rowLayout = (SwipeLayout) rowView;
            ((ViewGroup) rowLayout.findViewById(R.id.surface_view)).addView(resultView);
            if (optionsView != null) {
                ((ViewGroup) rowLayout.findViewById(R.id.bottom_view)).addView(optionsView);
            }
            // adapter was set to this object in the constructor, so the id resolves to
            // R.id.swipe_layout; -1 would apply only if that link were cleared.
            int swipeLayoutId = ((SwipeSearchResultAdapter) swipeState.adapter) != null ? R.id.swipe_layout : -1;
            SwipeOpenListener swipeOpenListener = new SwipeOpenListener(swipeState, position);
            SwipeLayout innerSwipeLayout = (SwipeLayout) rowLayout.findViewById(swipeLayoutId);
            // Without the inner swipe layout the row cannot be bound, so the failure is reported
            // through ThrowingLogger.fail and null is returned.
            if (innerSwipeLayout == null) {
                ThrowingLogger.fail("can not find SwipeLayout in target view");
                return null;
            }
            // The close listener is registered for swipe events and the open listener for layout
            // events; both are given the row position.
            SwipeCloseListener swipeCloseListener = new SwipeCloseListener(swipeState, position);
            innerSwipeLayout.addSwipeListener(swipeCloseListener);
            innerSwipeLayout.addOnLayoutListener(swipeOpenListener);
            SwipeHolder swipeHolder = new SwipeHolder();
            swipeHolder.closeListener = swipeCloseListener;
            swipeHolder.openListener = swipeOpenListener;
            // Both listeners are kept in a holder tagged on the layout under the same id, so a
            // recycled row can find them again.
            innerSwipeLayout.setTag(swipeLayoutId, swipeHolder);
            ((HashSet) swipeState.shownLayouts).add(innerSwipeLayout);
            swipeLayout = rowLayout;
        } else {
            int swipeLayoutId = ((SwipeSearchResultAdapter) swipeState.adapter) != null ? R.id.swipe_layout : -1;
            SwipeLayout recycledLayout = (SwipeLayout) view.findViewById(swipeLayoutId);
            if (recycledLayout == null) {
                ThrowingLogger.fail("can not find SwipeLayout in target view");
                return null;
            }
            SwipeHolder swipeHolder = (SwipeHolder) recycledLayout.getTag(swipeLayoutId);
            // Recycled rows keep their listeners, so the positions are rewritten; otherwise swipe
            // events would be tracked against the row the view was first built for.
            swipeHolder.closeListener.position = position;
            swipeHolder.openListener.position = position;
            swipeLayout = view;
        }
        SearchResultAdapter resultAdapter = (SearchResultAdapter) this;
        SearchResult searchResult = (SearchResult) resultAdapter.results.get(position);
        TextView nameText = (TextView) swipeLayout.findViewById(R.id.name);
        TextView addressText = (TextView) swipeLayout.findViewById(R.id.address);
        ImageView detailButton = (ImageView) swipeLayout.findViewById(R.id.ksr_dtl_btn);
        TextView distanceText = (TextView) swipeLayout.findViewById(R.id.distance);
        TextView distanceUnitText = (TextView) swipeLayout.findViewById(R.id.distance_unit);
        LinearLayout functionContainer = (LinearLayout) swipeLayout.findViewById(R.id.func_container);
        ImageView photoView = (ImageView) swipeLayout.findViewById(R.id.iv_photo);
        View textGroup = swipeLayout.findViewById(R.id.textGroup);
        SearchResult.Companion companion = SearchResult.Companion;
        Context activityContext = resultAdapter.activityContext;
        // Name and address are both read in the language that LocaleUtils reports for the activity
        // context.
        String name = companion.getName(searchResult, LocaleUtils.getLanguage(activityContext));
        String address = companion.getAddress(searchResult, LocaleUtils.getLanguage(activityContext));
        // When both name and address are empty, the text views are cleared.
        if (!"".equals(name) && !"".equals(address)) {
            nameText.getClass();
            DensityUtils.applyText(nameText, name);
            addressText.getClass();
            DensityUtils.applyText(addressText, address);
            addressText.setVisibility(View.VISIBLE);
        } else if ("".equals(name) && !"".equals(address)) {
            // Only the address exists, so it takes the title line; for name "" and address "X", X
            // becomes the title and the address view is hidden.
            nameText.getClass();
            DensityUtils.applyText(nameText, address);
            addressText.setText("");
            addressText.setVisibility(View.GONE);
        } else if (!"".equals(name) && "".equals(address)) {
            nameText.getClass();
            DensityUtils.applyText(nameText, name);
            addressText.setText("");
            addressText.setVisibility(View.GONE);
        } else {
            nameText.setText("");
            addressText.setText("");
            addressText.setVisibility(View.GONE);
        }
        // Defaults for every row are a visible text group, a hidden photo and hidden distance
        // views; the branches below may change them.
        textGroup.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.GONE);
        distanceText.setVisibility(View.GONE);
        distanceUnitText.setVisibility(View.GONE);
        // Only facility results get distance and photo handling; other results keep the defaults
        // just set.
        if (searchResult instanceof FacilityVo) {
            FacilityVo facilityVo = (FacilityVo) searchResult;
            // Distance views are written only when a distance exists; otherwise they stay hidden.
            if (facilityVo.getDistance() != null) {
                BigDecimal distance = facilityVo.getDistance();
                distance.getClass();
                // The formatter returns a pair whose first part is the distance text and whose
                // second is its unit, each written to its own view.
                kotlin.Pair namePair = DistanceFormatter.formatDistance(distance.doubleValue(), activityContext, 1);
                distanceText.setText((CharSequence) namePair.getFirst());
                distanceUnitText.setText((CharSequence) namePair.getSecond());
                distanceText.setVisibility(View.VISIBLE);
                distanceUnitText.setVisibility(View.VISIBLE);
            }
            // a photo is only shown for facilities without extra info
            Map<String, String> chineseExtraInfo = facilityVo.cextrainfo;
            if (chineseExtraInfo == null || chineseExtraInfo.isEmpty()) {
                Map<String, String> englishExtraInfo = facilityVo.eextrainfo;
                if (englishExtraInfo == null || englishExtraInfo.isEmpty()) {
                    List<String> photos = facilityVo.photos;
                    if (photos != null) {
                        // Only the first photo is used; a null or empty list, or a null first
                        // entry, leaves the photo hidden and the text shown.
                        String photo = (String) CollectionsKt.firstOrNull(photos);
                        if (photo != null) {
                            photoView.setVisibility(View.VISIBLE);
                            // The image URL is built from the facility type and the photo name.
                            String resolveImageUrl = FacilityInfoBuilder.getImageUrl(facilityVo.faciType, photo);
                            Assertions.log("Photo URL is ".concat(resolveImageUrl));
                            Context viewContext = swipeLayout.getContext();
                            if (viewContext == null) {
                                ThrowingLogger.fail("Context must not be null.");
                                return null;
                            }
                            // The shared loader is built from the application context, so the
                            // static instance holds no reference to the row's or activity's
                            // context.
                            Context applicationContext = viewContext.getApplicationContext();
                            // One loader (Picasso's builder: a memory cache and a fixed pool of
                            // three threads fed from a priority queue) is built once and shared.
                            if (sharedPicasso == null) {
                                sharedPicasso = new Picasso.Builder(applicationContext).build();
                            }
                            sharedPicasso.load(resolveImageUrl).into(photoView);
                            // With a photo shown, it takes the place of the text group.
                            textGroup.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        boolean isLuceneResult = searchResult instanceof WsLuceneResult;
        SearchResultPresenter searchResultPresenter = resultAdapter.presenter;
        // The detail button is set only for WsLuceneResult rows; for other types it keeps the
        // visibility it had, which in a recycled row is whatever the previous result left.
        if (isLuceneResult) {
            // The presenter's pairs list is checked for the result's type.
            ArrayList listedTypes = searchResultPresenter.pairs;
            WsLuceneResult wsLuceneResult = (WsLuceneResult) searchResult;
            // The detail button stays in the layout but invisible for types the presenter
            // lists and for results without extra detail.
            if (listedTypes.contains(wsLuceneResult.getType()) || !wsLuceneResult.getHasExtraDetail()) {
                detailButton.setVisibility(View.INVISIBLE);
            } else {
                detailButton.setVisibility(View.VISIBLE);
            }
        }
        functionContainer.getClass();
        // The presenter fills the function container for this result on every bind, new or
        // recycled.
        searchResultPresenter.onBindResult(searchResult, functionContainer);
        View startButton = swipeLayout.findViewById(R.id.ptp_start);
        View endButton = swipeLayout.findViewById(R.id.ptp_end);
        ColorMatrices colorMatrices = resultAdapter.actionHandler;
        // Click listeners are replaced on each bind so they act on the current result; byte 0 is
        // passed for the start button and 1 for the end button.
        startButton.setOnClickListener(new PointToPointClickListener(colorMatrices, searchResult, resultAdapter, (byte) 0));
        endButton.setOnClickListener(new PointToPointClickListener(colorMatrices, searchResult, resultAdapter, (byte) 1));
        // The highlight is set on every bind; other rows get a transparent background, which
        // also clears it from recycled views.
        if (position == this.highlightedPosition) {
            swipeLayout.setBackgroundColor(swipeLayout.getResources().getColor(R.color.ksr_sbg, null));
        } else {
            swipeLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        return swipeLayout;
    }
}
