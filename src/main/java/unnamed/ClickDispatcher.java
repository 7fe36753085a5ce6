/*
 * Runs one of several click behaviours, chosen by the byte actionId fixed at construction, and
 * casts the three untyped constructor arguments to the objects that behaviour needs. Explicit
 * cases cover gating a search option (1), WGS84 coordinate search from three input tabs (2), hk80
 * grid search (3), clearing the map selection (4), showing lot details with a highlight layer (8)
 * and transport route search (9). Every other id goes to OpeningHoursClickListener. Both
 * coordinate searches build a SearchHelper from the panel's context, map context, drawer and
 * coordinate format, and close the panel only when the helper accepts the point. Deferred UI work
 * is started through CoroutineUtils.launch on a lifecycle or view scope.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;

import com.sytenix.geometry.Point;
import com.sytenix.mapping.GeoModel;
import com.sytenix.mapping.layers.Layer;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.td.TdLocationTextView;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * Each click runs one action chosen by actionId. The meaning and type of first, second and third
 * depend on that action, and any id other than 0 to 9 opens the opening hours dialog. Actions 0 and
 * 5 to 7 stand in ClickDispatcher.2.java until the types they wait on compile.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Picks the switch branch in onClick, and any id without its own case falls to the default
     * branch.
     */
    public final byte actionId;
    /**
     * The three arguments are stored as Object so one listener class serves every action, so an id
     * paired with the wrong argument types fails with ClassCastException on the first click, not
     * at construction.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Stores the arguments without checking them, so their types are checked only by the casts in
     * the chosen branch.
     */
    public ClickDispatcher(Object first, Object second, Object third, byte actionId) {
        this.actionId = actionId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        byte id = actionId;
        String s = "";
        // Only case 2 fills this bundle, and it stays null when the pager reports a tab other than
        // 0, 1 or 2, in which case that click does nothing.
        BaseBundle bundle = null;

        switch (id) {
            case 1: {
                // Run the action, or prompt when the options are not enabled
                SearchOptionsPanel panel = (SearchOptionsPanel) first;
                NoArgAction action = (NoArgAction) second;
                View clickView = (View) third;

                // When the options are disabled, the action does not run and a DialogProvider of
                // kind 0 is shown through LocationPermissionHelper instead.
                if (panel.optionsEnabled) {
                    action.invoke();
                } else {
                    Context ctx = clickView.getContext();
                    // getClass() on ctx throws NullPointerException at once if the context is
                    // null, before it reaches the helper.
                    ctx.getClass();
                    LocationPermissionHelper.show(ctx, new DialogProvider(ctx, (byte) 0));
                }
                break;
            }
            case 2: {
                // GPS coordinate search (deg/min/sec, deg/min or decimal degrees)
                Ref.ObjectRef tabHolder = (Ref.ObjectRef) first;
                CoordinatePagerAdapter adapter = (CoordinatePagerAdapter) second;
                SearchOptionsPanel panel = (SearchOptionsPanel) third;

                Context ctx = panel.context;
                ViewPager pager = (ViewPager) tabHolder.element;
                // The tab index picks the input format: 0 is degrees, minutes and seconds, 1 is
                // degrees and minutes, and 2 is decimal degrees.
                int currentTab = pager.getCurrentItem();

                if (currentTab == 0) {
                    // The validity check below treats a value of -1.0 from readCoordinate as a
                    // missing field.
                    double latMinute = adapter.readCoordinate(0, R.id.gps_search_lat_min);
                    // Seconds are rounded to one decimal place: 12.345 becomes 123.45, rounds to
                    // 123 and gives 12.3.
                    double latSecond = Math.round(adapter.readCoordinate(0, R.id.gps_search_lat_sec) * 10.0) / 10.0;
                    // The latitude degree is fixed at 22 and never read from the form, so only its
                    // minutes and seconds come from the user.
                    String latStr = formatNumber(22.0) + "\u00b0 " + formatNumber(latMinute) + "' " + formatNumber(latSecond) + "\"";

                    double lngDegree = adapter.readCoordinate(0, R.id.gps_search_lng_deg);
                    double lngMinute = adapter.readCoordinate(0, R.id.gps_search_lng_min);
                    double lngSecond = Math.round(adapter.readCoordinate(0, R.id.gps_search_lng_sec) * 10.0) / 10.0;
                    String lngStr = formatNumber(lngDegree) + "\u00b0 " + formatNumber(lngMinute) + "' " + formatNumber(lngSecond) + "\"";

                    // Worked example: 18 minutes and 36 seconds give 22 + 0.3 + 0.01 = 22.31. The
                    // value is computed before validation but is only used when valid is true.
                    double lat = 22.0 + latMinute / 60.0 + latSecond / 3600.0;
                    double lng = lngDegree + lngMinute / 60.0 + lngSecond / 3600.0;
                    // Minutes and seconds must each be below 60 and no field may be -1.0. The
                    // longitude degree is checked only against -1.0, not against a range.
                    boolean valid = latMinute != -1.0 && latSecond != -1.0 && lngDegree != -1.0 &&
                            lngMinute != -1.0 && lngSecond != -1.0 && !(latMinute >= 60.0) && !(lngMinute >= 60.0) &&
                            !(latSecond >= 60.0) && !(lngSecond >= 60.0);
                    bundle = CoordinatePagerAdapter.createArgs(lat, lng, latStr, lngStr, valid);
                } else if (currentTab == 1) {
                    double latMinute = adapter.readCoordinate(1, R.id.gps_search_lat_min);
                    String latStr = formatNumber(22.0) + "\u00b0 " + formatNumber(latMinute) + "'";

                    double lngDegree = adapter.readCoordinate(1, R.id.gps_search_lng_deg);
                    double lngMinute = adapter.readCoordinate(1, R.id.gps_search_lng_min);
                    String lngStr = formatNumber(lngDegree) + "\u00b0 " + formatNumber(lngMinute) + "'";

                    // Worked example: 30 minutes give 22 + 30 / 60.0 = 22.5.
                    double lat = 22.0 + latMinute / 60.0;
                    double lng = lngDegree + lngMinute / 60.0;
                    boolean valid = latMinute != -1.0 && lngDegree != -1.0 && lngMinute != -1.0 &&
                            !(latMinute >= 60.0) && !(lngMinute >= 60.0);
                    bundle = CoordinatePagerAdapter.createArgs(lat, lng, latStr, lngStr, valid);
                } else if (currentTab == 2) {
                    double lat = adapter.readCoordinate(2, R.id.gps_search_lat_deg);
                    double lng = adapter.readCoordinate(2, R.id.gps_search_lng_deg);
                    // This tab uses Double's own string form, not formatNumber, so an entry of 22
                    // is labelled "22.0°".
                    String latStr = lat + "\u00b0";
                    String lngStr = lng + "\u00b0";
                    // Decimal input is checked only against -1.0, with no range limit.
                    boolean valid = lat != -1.0 && lng != -1.0;
                    bundle = CoordinatePagerAdapter.createArgs(lat, lng, latStr, lngStr, valid);
                }

                // The values are read back from the bundle, so a key that createArgs stored under
                // another name would come back as the Bundle default of 0.0, null or false.
                if (bundle != null) {
                    double lat = bundle.getDouble("lat");
                    double lng = bundle.getDouble("lng");
                    String latStr = bundle.getString("latStr");
                    String lngStr = bundle.getString("lngStr");
                    boolean valid = bundle.getBoolean("validInput");

                    if (valid) {
                        ctx.getClass();
                        TypedHolder2 mapContext = panel.mapContext;
                        ResultDrawer drawer = panel.drawer;
                        ColorMatrices coordinateFormat = panel.coordinateFormat;
                        SearchHelper searchHelper = new SearchHelper(
                                ctx, mapContext, drawer, "wgs84", coordinateFormat, null, null
                        );
                        latStr.getClass();
                        lngStr.getClass();
                        // On success the popup dialog, if there is one, is dismissed before the
                        // panel hides. On failure a DialogProvider of kind 3 is shown and the
                        // panel stays open.
                        if (searchHelper.tryAddProjected(lat, lng, latStr, lngStr, true)) {
                            Dialog dialog = panel.popupHolder;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            panel.hide();
                        } else {
                            ctx.getClass();
                            LocationPermissionHelper.show(ctx, new DialogProvider(ctx, (byte) 3));
                        }
                    } else {
                        // Shown when any field was missing or a minute or second value reached 60.
                        Toast.makeText(ctx, R.string.search_option_gps_search_input_error, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 3: {
                // HK80 grid coordinate search
                Ref.ObjectRef latHolder = (Ref.ObjectRef) first;
                Ref.ObjectRef lngHolder = (Ref.ObjectRef) second;
                SearchOptionsPanel panel = (SearchOptionsPanel) third;

                Context ctx = panel.context;
                Editable latEditable = ((EditText) latHolder.element).getText();
                latEditable.getClass();
                // Both fields must be non-blank before parsing, and a blank field skips straight
                // to the input error toast after this block.
                if (!StringsKt.isBlank(latEditable)) {
                    Editable lngEditable = ((EditText) lngHolder.element).getText();
                    lngEditable.getClass();
                    if (!StringsKt.isBlank(lngEditable)) {
                        double lat;
                        double lng;
                        try {
                            // The text is read again for parsing. Double.parseDouble ignores
                            // surrounding whitespace but throws on text such as "12a", and that
                            // case shows the toast and returns.
                            lat = Double.parseDouble(((EditText) latHolder.element).getText().toString());
                            lng = Double.parseDouble(((EditText) lngHolder.element).getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(ctx, R.string.search_option_gps_search_input_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ctx.getClass();
                        TypedHolder2 mapContext = panel.mapContext;
                        ResultDrawer drawer = panel.drawer;
                        ColorMatrices coordinateFormat = panel.coordinateFormat;
                        // Unlike case 2, this uses the "hk80" system and tryAddCoordinate, which
                        // takes no display labels.
                        SearchHelper searchHelper = new SearchHelper(
                                ctx, mapContext, drawer, "hk80", coordinateFormat, null, null
                        );
                        // On success the dialog and panel close. On failure the permission prompt
                        // is shown. Both paths return, so the input error toast is shown only for
                        // blank or non-numeric fields.
                        if (searchHelper.tryAddCoordinate(lat, lng)) {
                            Dialog dialog = panel.popupHolder;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            panel.hide();
                            return;
                        }
                                                ctx.getClass();
                        LocationPermissionHelper.show(ctx, new DialogProvider(ctx, (byte) 3));
                        return;
                    }
                }
                // Reached only when at least one of the two fields is blank.
                Toast.makeText(ctx, R.string.search_option_gps_search_input_error, Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                // Clear the current selection and results
                MapTapHandler handler = (MapTapHandler) first;
                Dialog dialog = (MapTapConfirmDialog) second;
                NoArgAction action = (NoArgAction) third;

                // The selection and the handler state are cleared before the drawer is asked to
                // close, so the close callback starts from a reset handler.
                handler.clearSelection();
                handler.resetState();
                ResultDrawer resultDrawer = handler.resultDrawer;
                // SwitchLambda's kind 1 in place (that merged class stays out): once the drawer
                // has closed, its next close ends the handler's taps, and the handler's start
                // action runs.
                resultDrawer.close(() -> {
                    ResultDrawer.addCallback(resultDrawer, new ClearFilterAction(handler));
                    handler.onResultsShown.invoke();
                    return Unit.INSTANCE;
                });
                // The dialog is dismissed and the action runs straight after the close request,
                // without waiting for the close callback.
                dialog.dismiss();
                action.invoke();
                break;
            }
            case 8: {
                // Lot info panel and lot highlight
                LotViewHolder holder = (LotViewHolder) first;
                Map attrs = (Map) second;
                LayoutInflater inflater = (LayoutInflater) third;

                view.getClass();
                // The holder's data must be a Map, and getClass() fails fast if it is null.
                Object attributes = holder.data;
                attributes.getClass();
                Map mutableAttrs = (Map) attributes;
                MapView mapView = holder.mapView;
                // A second holder over the same map view and attributes has its info group
                // visible, and the tapped holder is left as it was.
                LotViewHolder newHolder = new LotViewHolder(mapView, mutableAttrs);
                newHolder.groupVisible = true;

                // Without a request holder nothing happens at all, neither the detail level nor
                // the highlight.
                IdentifyPresenter reqHolder = holder.requestHolder;
                if (reqHolder != null) {
                    ResultDrawer rd = reqHolder.getResultDrawer();
                    // The progress bar is shown now and is hidden inside the coroutine, just
                    // before the new level is added.
                    rd.getProgressBar().setVisibility(View.VISIBLE);

                    LifecycleOwner owner = ViewTreeUtil.findLifecycleOwner(view);
                    // When no lifecycle owner is found, no coroutine runs, so the progress bar
                    // stays visible and no level is added.
                    if (owner != null) {
                        // MapCoroutine's kind 21 in place (its body is nowhere in the tree): the
                        // lot with its info group open becomes the drawer's next level.
                        CoroutineUtils.launch(ViewTreeUtil.scopeOf(owner), null, null, (scope, continuation) -> {
                            rd.getProgressBar().setVisibility(View.GONE);
                            rd.addLevel(newHolder.createView(inflater, null));
                            return Unit.INSTANCE;
                        }, 3);
                    }

                    // The highlight is drawn only when both keys exist, and a value that is not a
                    // String throws ClassCastException on the casts below.
                    if (attrs.containsKey("LTYPE") && attrs.containsKey("LOTID")) {
                        String lType = (String) attrs.get("LTYPE");
                        String lotId = (String) attrs.get("LOTID");
                        List<Layer> opLayers;
                        GeoModel gm = mapView.getMap();
                        if (gm != null) {
                            opLayers = gm.getOperationalLayers();
                        } else {
                            opLayers = null;
                        }
                        Layer foundLayer = null;
                        if (opLayers != null) {
                            // Only the first layer whose id matches the highlight id is removed,
                            // so a later tap replaces the earlier highlight instead of adding a
                            // second one on top.
                            Iterator iter = ((Iterable) opLayers).iterator();
                            while (iter.hasNext()) {
                                Object next = iter.next();
                                if (((Layer) next).getId().equals(HighlightLayerManager.HIGHLIGHT_LAYER_ID)) {
                                    foundLayer = (Layer) next;
                                    break;
                                }
                            }
                        }
                        if (foundLayer != null) {
                            // foundLayer is set only inside the non-null branch above, so opLayers
                            // is non-null whenever this removal runs.
                            opLayers.remove(foundLayer);
                        }

                        lType.getClass();
                        lotId.getClass();
                        HighlightLayerManager lyMgr = new HighlightLayerManager(lType, lotId);
                        // The layer is built right away but joins the map later, through the
                        // coroutine launched on the map view's scope.
                        Layer featureLayer = lyMgr.createHighlightLayer(mapView, HighlightLayerManager.HIGHLIGHT_LAYER_ID);
                        // SuspendTask4's kind 4 in place, as MapIdentifyTask's case 6 (ItemClickDispatcher):
                        // the highlight layer joins the map.
                        CoroutineUtils.launch(ViewScopes.scopeOf(mapView), null, null, (scope, continuation) -> {
                            // getMap() is read again when the coroutine runs, not taken from the
                            // value captured earlier.
                            mapView.getMap().getOperationalLayers().add(featureLayer);
                            return Unit.INSTANCE;
                        }, 3);
                    }
                }
                break;
            }
            case 9: {
                // Transport route search
                SearchTransportPanel panel = (SearchTransportPanel) first;
                SharedPreferences prefs = (SharedPreferences) second;
                View panelRoot = (View) third;

                // Each view lookup goes through panelView, and a null panelView leaves the start
                // and end fields null.
                View panelView = panel.panelView;
                TdLocationTextView tdStart;
                if (panelView != null) {
                    tdStart = (TdLocationTextView) panelView.findViewById(R.id.search_td_start);
                } else {
                    tdStart = null;
                }
                View panelView2 = panel.panelView;
                TdLocationTextView tdEnd;
                if (panelView2 != null) {
                    tdEnd = (TdLocationTextView) panelView2.findViewById(R.id.search_td_end);
                } else {
                    tdEnd = null;
                }
                View panelView3 = panel.panelView;
                if (panelView3 != null) {
                    Button searchBtn = (Button) panelView3.findViewById(R.id.btnSubmitTdSearch);
                }

                Boolean startValid = null;
                if (tdStart != null) {
                    // A field counts as filled only when its trimmed text is non-empty and its
                    // hk80 value is set, so typed text with no resolved location fails.
                    startValid = !"".equals(tdStart.getText().toString().trim()) && tdStart.hk80 != null;
                }
                startValid.getClass();
                if (startValid) {
                    Boolean endValid = null;
                    if (tdEnd != null) {
                        endValid = !"".equals(tdEnd.getText().toString().trim()) && tdEnd.hk80 != null;
                    }
                    endValid.getClass();
                    if (endValid) {
                        // The mode preference defaults to "public", and any value other than
                        // "walking" takes the public transport path.
                        String transportMode = prefs.getString("ptp_mode", "public");
                        if ("walking".equals(transportMode)) {
                            // Walking mode only refreshes the panel and records an analytics
                            // event, with no route session or loading toast.
                            panel.refreshSearch();
                            Context ctx = panelRoot.getContext();
                            Objects.requireNonNull(ctx);
                            AnalyticsTracker.track("Transport Route Search Input Panel > Search Walking (#57515F66)");
                            return;
                        }
                        Context ctx = panel.context;
                        // An unset context throws UninitializedPropertyAccessException, and the
                        // throw null after it cannot be reached.
                        if (ctx == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        // The long toast is kept and handed to the result holder below, so the
                        // result path receives it.
                        Toast toast = Toast.makeText(ctx, R.string.keywordsearch_loading, Toast.LENGTH_LONG);
                        toast.show();

                        RouteSearchSession searchReq = new RouteSearchSession(ctx);

                        double startLat;
                        double startLng;
                        TypedHolder2 startPoint = panel.startPoint;
                        if (startPoint != null) {
                            // tertiary is passed as the first argument and secondary as the second
                            // to toWgs84Point. The returned point's Y becomes the latitude and its
                            // X the longitude.
                            Double latObj = (Double) startPoint.tertiary;
                            latObj.getClass();
                            double lat = latObj;
                            TypedHolder2 sp2 = panel.startPoint;
                            Double lngObj = null;
                            if (sp2 != null) {
                                lngObj = (Double) sp2.secondary;
                            }
                            lngObj.getClass();
                            Point wgsPoint = panel.toWgs84Point(lat, lngObj);
                            startLat = wgsPoint.getY();
                            startLng = wgsPoint.getX();
                        } else {
                            // Fixed fallback coordinates are used when the panel holds no start
                            // point.
                            startLat = 22.37116;
                            startLng = 114.11509;
                        }
                        searchReq.startLat = startLat;
                        searchReq.startLng = startLng;

                        double endLat;
                        double endLng;
                        TypedHolder2 endPoint = panel.endPoint;
                        if (endPoint != null) {
                            Double latObj = (Double) endPoint.tertiary;
                            latObj.getClass();
                            double lat = latObj;
                            TypedHolder2 ep2 = panel.endPoint;
                            Double lngObj = null;
                            if (ep2 != null) {
                                lngObj = (Double) ep2.secondary;
                            }
                            lngObj.getClass();
                            Point wgsPoint = panel.toWgs84Point(lat, lngObj);
                            endLat = wgsPoint.getY();
                            endLng = wgsPoint.getX();
                        } else {
                            // Fixed fallback coordinates are used when the panel holds no end
                            // point.
                            endLat = 22.30883;
                            endLng = 114.16956;
                        }
                        searchReq.endLat = endLat;
                        searchReq.endLng = endLng;

                        View panelView4 = panel.panelView;
                        CharSequence startText = null;
                        if (panelView4 != null) {
                            TextView tv = (TextView) panelView4.findViewById(R.id.search_td_start);
                            if (tv != null) {
                                startText = tv.getText();
                            }
                        }
                        // String.valueOf turns a null CharSequence into the text "null", which is
                        // what is stored when the view or field is absent.
                        panel.startText = String.valueOf(startText);

                        View panelView5 = panel.panelView;
                        CharSequence endText = null;
                        if (panelView5 != null) {
                            TextView tv = (TextView) panelView5.findViewById(R.id.search_td_end);
                            if (tv != null) {
                                endText = tv.getText();
                            }
                        }
                        panel.endText = String.valueOf(endText);

                        // The pending action runs before the callbacks are attached and before the
                        // search starts.
                        Runnable pending = panel.pendingAction;
                        if (pending != null) {
                            pending.run();
                        }

                        // All three callbacks are set before the launch, so the task has them
                        // before it first runs.
                        searchReq.onResult = new TypedHolder2(panel, toast, null, (byte) 22);
                        searchReq.onError = new RouteDetailState(panel);
                        searchReq.onComplete = new PlatformAdapter(panel, (byte) 5);

                        // Started on the panel's main-thread scope: the task fetches on IO and then
                        // builds the result views.
                        CoroutineUtils.launch(ViewScopes.scopeOf(panel.mapView), null, null,
                                (kotlin.jvm.functions.Function2) new RouteSearchTask(searchReq, null, (byte) 1), 3);

                        // The analytics event is recorded right after the launch, without waiting
                        // for the search to finish.
                        Context ctx2 = panelRoot.getContext();
                        Objects.requireNonNull(ctx2);
                        AnalyticsTracker.track("Transport Route Search Input Panel > Search Public Transport (#898507D8)");
                        return;
                    }
                }

                // Reached when either location is missing or unresolved, and the snackbar uses the
                // panel's map view as its anchor.
                View mapView = panel.mapView;
                CharSequence warningText = mapView.getResources().getText(R.string.td_search_empty_location_warning);
                Snackbar.make(mapView, warningText, Snackbar.LENGTH_LONG).show();
                break;
            }
            default: {
                // Pedestrian opening hours dialog
                new OpeningHoursClickListener((PedestrianDirectionsAdapter) first, (LayoutInflater) second, (OpeningHoursHolder) third).onClick(view);
                break;
            }
        }
    }

    /** A coordinate part as typed: 22.0 gives "22", 30.5 gives "30.5". */
    private static String formatNumber(double value) {
        // BigDecimal.valueOf uses Double's string form, stripTrailingZeros drops trailing zeros,
        // and toPlainString avoids exponent notation. For example, 60.0 becomes 6E+1 after
        // stripping and is printed as "60".
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception is thrown without being
        // declared. The RuntimeException return type lets a caller write throw sneakyThrow(e) so
        // the compiler sees the branch end.
        throw (T) thrown;
    }
}
