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

/**
 * Rows wrap a result view in a SwipeLayout with an options view behind it; getView casts this to
 * SearchResultAdapter, so only that subclass can use it.
 */
public abstract class SwipeSearchResultAdapter extends BaseAdapter {
    public final Context context;
    public int highlightedPosition;
    public final LinkedHashMap itemBackgrounds;
    public final SwipeState swipeState;
    private static Picasso sharedPicasso;

    /**
     * Swipe state starts in mode 1 with no open row (-1) and points back to this adapter.
     */
    public SwipeSearchResultAdapter(Context context) {
        SwipeState swipeState = new SwipeState();
        swipeState.mode = 1;
        swipeState.openPosition = -1;
        swipeState.openPositions = new HashSet();
        swipeState.shownLayouts = new HashSet();
        swipeState.adapter = this;
        this.swipeState = swipeState;
        this.itemBackgrounds = new LinkedHashMap();
        this.context = context;
        // -1 means no row is highlighted.
        this.highlightedPosition = -1;
    }

    public final void closeAllItems() {
        SwipeState swipeState = this.swipeState;
        // mode 2 keeps several open positions, otherwise only one is tracked
        if (swipeState.mode == 2) {
            ((HashSet) swipeState.openPositions).clear();
        } else {
            swipeState.openPosition = -1;
        }
        // Every layout ever created stays in shownLayouts, so recycled rows are closed too.
        for (SwipeLayout swipeLayout : (HashSet<SwipeLayout>) swipeState.shownLayouts) {
            swipeLayout.close(true, true);
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View swipeLayout;
        SwipeState swipeState = this.swipeState;
        // New row: inflate the result view, the options view and the SwipeLayout container, then
        // attach the swipe listeners once.
        if (view == null) {
            SearchResultAdapter ownerAdapter = (SearchResultAdapter) this;
            Context context = ownerAdapter.activityContext;
            Object systemService = context.getSystemService("layout_inflater");
            systemService.getClass();
            View inflate = ((LayoutInflater) systemService).inflate(R.layout.keywordsearch_list_item, viewGroup, false);
            inflate.getClass();
            ArrayUtils.markAsButton(inflate);
            Integer valueOf = Integer.valueOf(i);
            Drawable background = inflate.getBackground();
            background.getClass();
            // The background is stored only for the position a row was created at; it is not
            // updated when the view is recycled.
            this.itemBackgrounds.put(valueOf, background);
            Object systemService2 = context.getSystemService("layout_inflater");
            systemService2.getClass();
            View inflate2 = ((LayoutInflater) systemService2).inflate(R.layout.search_result_options_swipe_view, (ViewGroup) null, false);
            Context context2 = this.context;
            Object systemService3 = context2 != null ? context2.getSystemService("layout_inflater") : null;
            systemService3.getClass();
            View inflate3 = ((LayoutInflater) systemService3).inflate(R.layout.swipe_list_item, (ViewGroup) null, false);
            inflate3.getClass();
            SwipeLayout swipeLayout2 = (SwipeLayout) inflate3;
            ((ViewGroup) swipeLayout2.findViewById(R.id.surface_view)).addView(inflate);
            if (inflate2 != null) {
                ((ViewGroup) swipeLayout2.findViewById(R.id.bottom_view)).addView(inflate2);
            }
            // The adapter back-reference is set in the constructor, so the id used is
            // R.id.swipe_layout.
            int i2 = ((SwipeSearchResultAdapter) swipeState.adapter) != null ? R.id.swipe_layout : -1;
            SwipeOpenListener swipeOpenListener = new SwipeOpenListener(swipeState, i);
            SwipeLayout swipeLayout3 = (SwipeLayout) swipeLayout2.findViewById(i2);
            // A row layout without R.id.swipe_layout logs a failure and returns no row.
            if (swipeLayout3 == null) {
                Logger2.fail("can not find SwipeLayout in target view");
                return null;
            }
            SwipeCloseListener swipeCloseListener = new SwipeCloseListener(swipeState, i);
            // Listeners are added only when the row is created; recycled rows just get a new
            // position, so listeners never pile up.
            swipeLayout3.addSwipeListener(swipeCloseListener);
            swipeLayout3.addOnLayoutListener(swipeOpenListener);
            SwipeHolder swipeHolder = new SwipeHolder();
            swipeHolder.closeListener = swipeCloseListener;
            swipeHolder.openListener = swipeOpenListener;
            // The holder is tagged under the same id, so the recycled branch can reach both
            // listeners.
            swipeLayout3.setTag(i2, swipeHolder);
            ((HashSet) swipeState.shownLayouts).add(swipeLayout3);
            swipeLayout = swipeLayout2;
        } else {
            int i3 = ((SwipeSearchResultAdapter) swipeState.adapter) != null ? R.id.swipe_layout : -1;
            SwipeLayout swipeLayout4 = (SwipeLayout) view.findViewById(i3);
            if (swipeLayout4 == null) {
                Logger2.fail("can not find SwipeLayout in target view");
                return null;
            }
            SwipeHolder swipeHolder2 = (SwipeHolder) swipeLayout4.getTag(i3);
            // Point the existing listeners at the row's new position.
            swipeHolder2.closeListener.position = i;
            swipeHolder2.openListener.position = i;
            swipeLayout = view;
        }
        SearchResultAdapter resultAdapter = (SearchResultAdapter) this;
        // Everything below runs for new and recycled rows alike, so any view state set for one
        // result must be set or reset for the next.
        SearchResult searchResult = (SearchResult) resultAdapter.results.get(i);
        TextView textView = (TextView) swipeLayout.findViewById(R.id.name);
        TextView textView2 = (TextView) swipeLayout.findViewById(R.id.address);
        ImageView imageView = (ImageView) swipeLayout.findViewById(R.id.ksr_dtl_btn);
        TextView textView3 = (TextView) swipeLayout.findViewById(R.id.distance);
        TextView textView4 = (TextView) swipeLayout.findViewById(R.id.distance_unit);
        LinearLayout linearLayout = (LinearLayout) swipeLayout.findViewById(R.id.func_container);
        ImageView imageView2 = (ImageView) swipeLayout.findViewById(R.id.iv_photo);
        View findViewById = swipeLayout.findViewById(R.id.textGroup);
        SearchResult.Companion companion = SearchResult.Companion;
        Context context3 = resultAdapter.activityContext;
        String name = companion.getName(searchResult, LocaleUtils.getLanguage(context3));
        String address = companion.getAddress(searchResult, LocaleUtils.getLanguage(context3));
        // When both name and address are empty, the text views are cleared.
        if (!"".equals(name) && !"".equals(address)) {
            textView.getClass();
            DensityUtils.applyText(textView, name);
            textView2.getClass();
            DensityUtils.applyText(textView2, address);
            textView2.setVisibility(View.VISIBLE);
        } else if ("".equals(name) && !"".equals(address)) {
            textView.getClass();
            DensityUtils.applyText(textView, address);
            textView2.setText("");
            textView2.setVisibility(View.GONE);
        } else if (!"".equals(name) && "".equals(address)) {
            textView.getClass();
            DensityUtils.applyText(textView, name);
            textView2.setText("");
            textView2.setVisibility(View.GONE);
        } else {
            textView.setText("");
            textView2.setText("");
            textView2.setVisibility(View.GONE);
        }
        // Defaults for every row are a visible text group, a hidden photo and hidden distance
        // views; the branches below may change them.
        findViewById.setVisibility(View.VISIBLE);
        imageView2.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);
        textView4.setVisibility(View.GONE);
        if (searchResult instanceof FacilityVo) {
            FacilityVo facilityVo = (FacilityVo) searchResult;
            // Distance views are written only when a distance exists; otherwise they stay hidden.
            if (facilityVo.getDistance() != null) {
                BigDecimal distance = facilityVo.getDistance();
                distance.getClass();
                // The result pairs the formatted number (first) with its unit (second).
                kotlin.Pair namePair = DistanceFormatter.formatDistance(distance.doubleValue(), context3, 1);
                textView3.setText((CharSequence) namePair.getFirst());
                textView4.setText((CharSequence) namePair.getSecond());
                textView3.setVisibility(View.VISIBLE);
                textView4.setVisibility(View.VISIBLE);
            }
            // a photo is only shown for facilities without extra info
            Map<String, String> map = facilityVo.cextrainfo;
            if (map == null || map.isEmpty()) {
                Map<String, String> map2 = facilityVo.eextrainfo;
                if (map2 == null || map2.isEmpty()) {
                    List<String> list = facilityVo.photos;
                    if (list != null) {
                        // Only the first photo is shown; an empty list or a null first entry shows
                        // none.
                        String str = (String) CollectionsKt.firstOrNull(list);
                        if (str != null) {
                            imageView2.setVisibility(View.VISIBLE);
                            String resolveImageUrl = FacilityInfoBuilder.getImageUrl(facilityVo.faciType, str);
                            Assertions.log("Photo URL is ".concat(resolveImageUrl));
                            Context context4 = swipeLayout.getContext();
                            // A view without a context ends the bind with a logged failure and a
                            // null row.
                            if (context4 == null) {
                                Logger2.fail("Context must not be null.");
                                return null;
                            }
                            Context applicationContext = context4.getApplicationContext();
                            // One loader (Picasso's builder: a memory cache and a fixed pool of
                            // three threads fed from a priority queue) is built once and shared.
                            if (sharedPicasso == null) {
                                sharedPicasso = new Picasso.Builder(applicationContext).build();
                            }
                            sharedPicasso.load(resolveImageUrl).into(imageView2);
                            // While a photo is shown, the text group is hidden so the image takes
                            // its place.
                            findViewById.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        boolean z = searchResult instanceof WsLuceneResult;
        SearchResultPresenter searchResultPresenter = resultAdapter.presenter;
        if (z) {
            ArrayList arrayList2 = searchResultPresenter.pairs;
            WsLuceneResult wsLuceneResult = (WsLuceneResult) searchResult;
            // The detail button stays in the layout but invisible (4) for types the presenter
            // lists and for results without extra detail.
            if (arrayList2.contains(wsLuceneResult.getType()) || !wsLuceneResult.getHasExtraDetail()) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
        linearLayout.getClass();
        searchResultPresenter.onBindResult(searchResult, linearLayout);
        View findViewById2 = swipeLayout.findViewById(R.id.ptp_start);
        View findViewById3 = swipeLayout.findViewById(R.id.ptp_end);
        ColorMatrices colorMatrices = resultAdapter.actionHandler;
        // One listener class serves both buttons; byte 0 marks the start button and 1 the end
        // button.
        findViewById2.setOnClickListener(new PointToPointClickListener(colorMatrices, searchResult, resultAdapter, (byte) 0));
        findViewById3.setOnClickListener(new PointToPointClickListener(colorMatrices, searchResult, resultAdapter, (byte) 1));
        // The highlight is set on every bind; other rows get a transparent background, which
        // also clears it from recycled views.
        if (i == this.highlightedPosition) {
            swipeLayout.setBackgroundColor(swipeLayout.getResources().getColor(R.color.ksr_sbg, null));
        } else {
            swipeLayout.setBackgroundColor(Color.TRANSPARENT);
        }
        return swipeLayout;
    }
}
