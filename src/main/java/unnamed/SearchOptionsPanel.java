/*
 * Controls the search-option bar laid over a MapView. The constructor wires each option view in
 * the container to a SearchOptionAction or a SearchOptionClickListener, builds the route panel,
 * and raises the bar's elevation. show and hide toggle the bar, and hide also runs onDismiss and
 * hides an attached route panel. The search methods each build a SearchHelper of type lp or wgs84
 * and start a lookup. setOptionsEnabled dims or restores the listed options from the colours
 * cached in originalTextColors. Every view access tolerates a null container.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class SearchOptionsPanel {
    /**
     * Keyed by option view id. It holds the ColorStateList read the first time setOptionsEnabled
     * reached that view, and it is never refreshed afterwards.
     */
    public final LinkedHashMap originalTextColors;
    public PopupWindow popupWindow;

    public static List pendingResults;
    /**
     * The options that setOptionsEnabled dims. The gps, hk80, voice and hkgeocode views are wired
     * in the constructor but are not listed here, so they keep full alpha.
     */
    public static final List SEARCH_OPTION_IDS = CollectionsKt.listOf(new Integer[]{
            R.id.search_option_lp,
            R.id.search_option_fh,
            R.id.search_option_lot,
            R.id.search_option_utm,
            R.id.search_option_geodetic,
            R.id.search_option_geoaddress,
            R.id.search_option_route
    });
    public final AnalyticsTracker geoHelper;
    public final Context context;
    public final RelativeLayout container;
    public MapNavigationPanel listener;
    public final MapView mapView;
    /**
     * Starts true and holds the last value passed to setOptionsEnabled.
     */
    public boolean optionsEnabled;
    public SearchTransportPanel searchRouter;
    public final TypedHolder2 mapContext;
    public final String logTag;
    public final ResultDrawer drawer;
    public final ColorMatrices coordinateFormat;
    /**
     * Run by hide after the bar is set to GONE. When null, nothing runs.
     */
    public Runnable onDismiss;
    public Dialog popupHolder;

    /**
     * typedHolder2 must be non-null, and its primary must be a MapView whose context is an
     * Activity. Otherwise a getClass check or a cast throws.
     */
    public SearchOptionsPanel(RelativeLayout relativeLayout, TypedHolder2 typedHolder2, ResultDrawer resultDrawer, ColorMatrices coordinateSettings) {
        typedHolder2.getClass();
        this.container = relativeLayout;
        this.mapContext = typedHolder2;
        this.drawer = resultDrawer;
        this.coordinateFormat = coordinateSettings;
        String simpleName = SearchOptionsPanel.class.getSimpleName();
        // For this class the tag is SearchOptionsPanel_LOG.
        this.logTag = simpleName.concat("_LOG");
        MapView map = (MapView) typedHolder2.primary;
        this.mapView = map;
        Context context = map.getContext();
        this.context = context;
        context.getClass();
        Activity activity = (Activity) context;
        this.geoHelper = new AnalyticsTracker(context, activity);
        this.optionsEnabled = true;
        this.originalTextColors = new LinkedHashMap();
        if (relativeLayout != null) {
            // Touches on the bar itself stop there and do not reach the map below.
            relativeLayout.setOnTouchListener((v, event) -> true);
            View view = relativeLayout.findViewById(R.id.search_option_lp);
            if (view != null) {
                // setOnClick wraps the action in a ClickDispatcher, whereas the gps, hk80, voice
                // and hkgeocode views get a SearchOptionClickListener directly.
                setOnClick(view, new SearchOptionAction(this, (byte) 2));
            }
        }
        if (relativeLayout != null) {
            View view = relativeLayout.findViewById(R.id.search_option_fh);
            if (view != null) {
                setOnClick(view, new SearchOptionAction(this, (byte) 7));
            }
        }
        if (relativeLayout != null) {
            View view = relativeLayout.findViewById(R.id.search_option_lot);
            if (view != null) {
                setOnClick(view, new SearchOptionAction(this, (byte) 8));
            }
        }
        if (relativeLayout != null) {
            View view = relativeLayout.findViewById(R.id.search_option_gps);
            if (view != null) {
                view.setOnClickListener(new SearchOptionClickListener(this, (byte) 4));
            }
        }
        if (relativeLayout != null) {
            View view = relativeLayout.findViewById(R.id.search_option_hk80);
            if (view != null) {
                view.setOnClickListener(new SearchOptionClickListener(this, (byte) 5));
            }
        }
        if (relativeLayout != null) {
            View view = relativeLayout.findViewById(R.id.search_option_geodetic);
            if (view != null) {
                setOnClick(view, new SearchOptionAction(this, (byte) 9));
            }
        }
        if (relativeLayout != null) {
            View view = relativeLayout.findViewById(R.id.search_option_route);
            if (view != null) {
                setOnClick(view, new SearchOptionAction(this, (byte) 10));
            }
        }
        if (relativeLayout != null) {
            View view = relativeLayout.findViewById(R.id.search_option_voice);
            if (view != null) {
                view.setOnClickListener(new SearchOptionClickListener(this, (byte) 6));
            }
        }
        if (relativeLayout != null) {
            View view = relativeLayout.findViewById(R.id.search_option_geoaddress);
            if (view != null) {
                setOnClick(view, new SearchOptionAction(this, (byte) 0));
            }
        }
        if (relativeLayout != null) {
            View view = relativeLayout.findViewById(R.id.search_option_utm);
            if (view != null) {
                setOnClick(view, new SearchOptionAction(this, (byte) 1));
            }
        }
        if (relativeLayout != null) {
            View view = relativeLayout.findViewById(R.id.search_option_hkgeocode);
            if (view != null) {
                view.setOnClickListener(new SearchOptionClickListener(this, (byte) 2));
            }
        }
        // Without a container, searchRouter stays null, so hide skips the route panel.
        if (relativeLayout != null) {
            this.searchRouter = new SearchTransportPanel(relativeLayout, this.context, typedHolder2, resultDrawer);
            Context viewContext = map.getContext();
            viewContext.getClass();
            // setElevation takes pixels, so the 4 dp are converted first using the map view's
            // context.
            relativeLayout.setElevation(DensityUtils.dpToPx(viewContext, 4.0f));
        }
    }

    /**
     * Hides the bar and runs the dismiss callback. After that, the route panel is
     * hidden only if it is attached.
     */
    public final void hide() {
        View view = this.container;
        if (view != null) {
            view.setVisibility(View.GONE);
        }

        Runnable r = this.onDismiss;
        if (r != null) {
            r.run();
        }

        SearchTransportPanel panel = this.searchRouter;
        if (panel != null && panel.attached) {
            SearchTransportPanel routerPanel = this.searchRouter;
            if (routerPanel != null) {
                routerPanel.hidePanel();
            }
        }
    }

    /**
     * query must be non-null, because getClass throws before any helper is built. The lookup uses
     * the lp type with no extra options.
     */
    public final void searchLotOrLp(String query, boolean animate) {
        query.getClass();
        SearchHelper helper = new SearchHelper(
                Objects.requireNonNull(this.context),
                this.mapContext,
                this.drawer,
                "lp",
                this.coordinateFormat,
                null,
                null
        );
        // Set before openUrl is called, so the flag is already in place when the lookup starts.
        helper.loading = animate;
        helper.openUrl(query);
    }

    /**
     * Builds a wgs84 helper and passes the coordinates both as doubles and as their String.valueOf
     * text, so 114.17 also goes in as the string 114.17. Longitude comes before latitude.
     */
    public final void searchWgs84(double longitude, double latitude, boolean animate) {
        SearchHelper helper = new SearchHelper(
            Objects.requireNonNull(this.context),
            this.mapContext,
            this.drawer,
            "wgs84",
            this.coordinateFormat,
            null,
            null
        );
        helper.tryAddProjected(
            longitude,
            latitude,
            String.valueOf(longitude),
            String.valueOf(latitude),
            animate
        );
    }

    /**
     * Does nothing when the bar is already visible. Otherwise it applies the
     * push-in animation before showing the bar.
     */
    public final void show() {
        View page = this.container;
        // A null container also passes this test, but both view calls are then skipped, so only
        // the animation is loaded.
        if (page == null || page.getVisibility() != View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(this.context, R.anim.push_top_in);
            if (page != null) {
                page.setAnimation(anim);
            }

            if (page != null) {
                page.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts only when SEARCH_TYPE's text is LP, and any other or missing type is ignored. Both
     * popups are dismissed before the lp lookup on LP_NO starts, and a missing LP_NO is searched
     * as the text null.
     */
    public final void onSearchTask(HashMap params) {
        Object type = params.get("SEARCH_TYPE");
        // A missing SEARCH_TYPE becomes null, which areEqual treats as unequal to LP without
        // throwing.
        String t = type != null ? type.toString() : null;
        if (Intrinsics.areEqual(t, "LP")) {
            Object lp = params.get("LP_NO");
            Log.d(this.logTag, "Search Task: " + type + ", " + lp);
            Dialog dialog = this.popupHolder;
            if (dialog != null) dialog.dismiss();
            PopupWindow pw = this.popupWindow;
            if (pw != null) pw.dismiss();

            SearchHelper helper = new SearchHelper(
                Objects.requireNonNull(this.context),
                this.mapContext,
                this.drawer,
                "lp",
                this.coordinateFormat,
                null,
                null
            );
            helper.openUrl(String.valueOf(lp));
        }
    }

    /**
     * Sets each listed option's drawable alpha to 255 when enabled, or 77 when disabled (0.3 × 255
     * = 76.5, rounded up). Text takes the cached colours, or those colours at alpha 179 (0.7 × 255
     * = 178.5, rounded up). Every listed id that exists must be a TextView, or the cast throws.
     */
    public final void setOptionsEnabled(boolean enabled) {
        this.optionsEnabled = enabled;

        for (Number number : (List<Number>) SEARCH_OPTION_IDS) {
            int optionId = number.intValue();
            View container = this.container;
            if (container == null) {
                continue;
            }
            TextView view = (TextView) container.findViewById(optionId);
            if (view == null) {
                continue;
            }

            float highlight;
            float iconState;
            if (enabled) {
                iconState = 1.0f;
                highlight = 1.0f;
            } else {
                iconState = 0.3f;
                highlight = 0.7f;
            }

            Drawable[] icons = view.getCompoundDrawables();
            icons.getClass();

            for (Drawable icon : (List<Drawable>) ArraysKt.filterNotNull(icons)) {
                // mutate gives the drawable its own state, so the alpha change does not reach
                // other views that share it.
                Drawable mutated = icon.mutate();
                mutated.setAlpha(MathKt.roundToInt(255.0f * iconState));
            }

            // Original text colours are cached so they can be restored when re-enabled
            Integer id = view.getId();
            LinkedHashMap cache = this.originalTextColors;
            Object saved = cache.get(id);

            if (saved == null) {
                ColorStateList current = view.getTextColors();
                current.getClass();
                cache.put(id, current);
                saved = current;
            }

            ColorStateList colors = (ColorStateList) saved;
            // When enabled, the cached colours are set unchanged, which restores them after a
            // disabled pass.
            if (highlight != 1.0f) {
                float alpha = highlight * 255.0f;
                int value = MathKt.roundToInt(alpha);
                // withAlpha returns a new list, so the cache keeps the original colours.
                colors = colors.withAlpha(value);
                colors.getClass();
            }
            view.setTextColor(colors);
        }
    }

    /**
     * Installs a ClickDispatcher holding this panel, the action and the view, replacing any click
     * listener already set on that view.
     */
    public final void setOnClick(View target, NoArgAction listener) {
        target.setOnClickListener(new ClickDispatcher(this, listener, target, (byte) 1));
    }
}
