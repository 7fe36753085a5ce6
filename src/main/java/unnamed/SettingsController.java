/*
 * The map-binding constructor takes the context from the map view and creates an empty dynamic
 * graphics overlay, a measure tool over it, a job list and a coroutine context element.
 * launchInScope starts blocks on the main dispatcher in the map view's lifecycle scope and keeps
 * each job in that list. formatCheckmarkHtml colours every check mark with a theme colour and then
 * parses the text as HTML.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.TypedValue;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.GraphicsRenderingMode;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

/**
 * Fields are untyped slots whose meaning depends on the constructor used. Each method casts them
 * to the types it needs, so it only works on instances built by the matching constructor. The
 * roles still waiting on missing types (the realtime feed layers, the cached settings, the
 * messages) are in SettingsController.2.java. The route-detail role (RouteDetailLoader) is built
 * with the Context constructor and shows its start and end through formatCheckmarkHtml.
 */
public final class SettingsController {
    public final Object context;
    public Object dataSource;
    public Object groupLayer;
    public Object jobs;
    public Object logTag;
    public Object mapView;
    public Object overlay;
    public Object scope;

    public SettingsController(TypedHolder2 binding) {
        this.dataSource = binding;
        this.logTag = SettingsController.class.getSimpleName() + "_LOG";
        // binding.primary must be a MapView; the context comes from that view.
        MapView view = (MapView) binding.primary;
        this.mapView = view;
        this.context = view.getContext();
        // The context is cast to Activity as well, so the map view must live in an activity
        // context; the tracker instance is not kept.
        new AnalyticsTracker((Context) this.context, (Activity) this.context);
        GraphicsOverlay graphicsOverlay = new GraphicsOverlay(CollectionsKt.emptyList(), GraphicsRenderingMode.Dynamic.INSTANCE);
        this.overlay = graphicsOverlay;
        this.groupLayer = new MeasureToolController(binding, graphicsOverlay);
        this.jobs = new ArrayList();
        this.scope = new TracingDrawingDelegate(this);
    }

    public static void launchInScope(SettingsController settingsController, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block) {
        CoroutineContext mainContext = Dispatchers.getMain();
        ArrayList jobs = (ArrayList) settingsController.jobs;
        MapView mapView = (MapView) settingsController.mapView;
        // The owner is looked up in the map view's view tree; without a map view, or with no owner
        // in the tree, a NullPointerException is thrown.
        LifecycleOwner owner = mapView != null ? ViewTreeLifecycleOwner.get(mapView) : null;
        if (owner == null) {
            throw new NullPointerException();
        }
        // Each launched job is appended to jobs, which must be the ArrayList set by the
        // map-binding constructor; the tracing element in scope is added to the main context.
        jobs.add(CoroutineUtils.launch(ViewTreeUtil.scopeOf(owner), mainContext.plus((TracingDrawingDelegate) settingsController.scope), null, (Function2) block, 2));
    }

    public final Spanned formatCheckmarkHtml(String html) {
        String processedHtml;
        TypedValue typedValue = new TypedValue();
        ((Context) this.context).getTheme().resolveAttribute(R.attr.searchOptionBgColor, typedValue, true);
        // Masking with 16777215 keeps the low 24 bits and drops alpha, so 0xFFFF0000 gives
        // #ff0000; toHexString omits leading zeros, so 0x0000FF gives #ff.
        String hexColor = "#" + Integer.toHexString(typedValue.data & 16777215);
        // Without a check mark the input is parsed as it is; otherwise every occurrence is wrapped
        // in a coloured span.
        if (StringsKt.contains(html, "✓", false)) {
            String escapedColor = hexColor;
            processedHtml = StringsKt.replace(html, "✓", "<span style='color: " + escapedColor + "'>✓</span>", false);
        } else {
            processedHtml = html;
        }
        return Html.fromHtml(processedHtml, Html.FROM_HTML_MODE_COMPACT);
    }

    public SettingsController(Context context) {
        this.context = context;
        this.logTag = "";
        // This role stores a string in jobs, so launchInScope cannot be used on it.
        this.jobs = "";
    }

    public SettingsController(LinearLayout quickFilterRecyclerView, LinearLayout btnRadius, LinearLayout btnClearSelection, ImageButton ibClearSelection, ImageButton ibClearMeasure, ImageButton ibClearBuffer, ImageButton ibClearAttribute, LinearLayout btnQuickFilter, LinearLayout btnDistanceRef) {
        // The slots are filled by position, and quickFilterRecyclerView is not stored; mapView
        // here holds an ImageButton, not a map.
        this.dataSource = btnRadius;
        this.logTag = btnClearSelection;
        this.mapView = ibClearSelection;
        this.context = ibClearMeasure;
        this.overlay = ibClearBuffer;
        this.groupLayer = ibClearAttribute;
        this.jobs = btnQuickFilter;
        this.scope = btnDistanceRef;
    }
}
