/*
 * A search bar for routes between a start point and an end point over a map. showPanel swaps the
 * container's children for the inflated bar and keeps them so that restoreChildViews can add them
 * back; hidePanel plays the exit animation. Points come from the text fields, from the current
 * location or from setStartPoint and setEndPoint. They are kept in TypedHolder2 holders of name, x
 * and y, which the bind methods write into the fields, the MapMarkerLayer marks on the map and
 * showWalkResult projects to WGS 84 for the walk search that refreshSearch starts. The mode chips
 * and the ptp_mode preference choose walking or public transport.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sytenix.geometry.GeometryEngine;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.location.Location;
import com.sytenix.location.LocationDataSourceStatus;
import com.sytenix.mapping.symbology.MarkerSymbol;
import com.sytenix.mapping.symbology.PictureMarkerSymbol;
import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.GraphicsRenderingMode;
import com.sytenix.mapping.view.LocationDisplay;
import com.sytenix.mapping.view.MapView;
import com.google.android.material.chip.Chip;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.td.TdLocationTextView;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.CoordinateIdentifyVo;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.StateFlow;

public final class SearchTransportPanel {

    /**
     * Taken from the host holder's primary value, so the host must carry a MapView there.
     */
    public final MapView mapView;
    /**
     * Holds the start name in primary, x in secondary and y in tertiary, both as Double. It is
     * null until a start point is set, and clearPoint zeroes it in place rather than setting it to
     * null.
     */
    public TypedHolder2 startPoint;
    /**
     * Same layout as startPoint, for the end point.
     */
    public TypedHolder2 endPoint;
    public final MapViewController locationController;
    public final TypedHolder2 host;
    public final Context context;
    /**
     * Parent whose children showPanel swaps out for panelView and restoreChildViews puts back.
     */
    public final ViewGroup container;
    /**
     * Set once showPanel has swapped the views, so a repeat call does not stash the panel itself
     * as a child.
     */
    public boolean attached;
    public final View panelView;
    public final Chip walkingChip, publicTransportChip;
    /**
     * The container's children as they were when showPanel last ran, in their original order; null
     * before then.
     */
    public ArrayList childViews;
    public final ResultDrawer resultDrawer;
    public final MapMarkerLayer markerLayer;
    public Object pendingSearch;
    public DialogInterface searchResult;
    public boolean loading;
    /**
     * Run by refreshSearch, when set, before the walk search starts.
     */
    public Runnable pendingAction;
    /** Set by GihMapActivity: clears the toolbar search (drawerTask) and runs when the panel closes (closeTask). */
    public Runnable drawerTask, closeTask;
    /**
     * Text of the two fields as read at the end of construction.
     */
    public String startText, endText;
    /** The walk route shown for this panel (walk search result; DataHelper.showResult). */
    public final RouteLayerController route = new RouteLayerController();
    /** Given a new delegate when a route detail's walks have loaded (PedestrianRouteBuilder); nothing sets it. */
    public TouchHandler touchHandler;

    /**
     * Builds the marker layer with its eleven symbols, inflates the bar and wires every button to
     * a listener whose byte id picks its action. It then sets the chips from the stored mode and
     * binds the two fields. Nothing is attached to the container until showPanel runs.
     */
    public SearchTransportPanel(ViewGroup container, Context context, TypedHolder2 host, ResultDrawer resultDrawer) {
        this.startText = "";
        this.endText = "";
        this.container = container;
        this.context = context;
        this.resultDrawer = resultDrawer;
        this.host = host;
        mapView = (MapView) host.primary;

        MapMarkerLayer layer = new MapMarkerLayer();
        layer.mapView = mapView;
        // The overlay starts with an empty list of graphics and uses dynamic rendering mode.
        layer.graphicsOverlay = new GraphicsOverlay(CollectionsKt.emptyList(), GraphicsRenderingMode.Dynamic.INSTANCE);

        PictureMarkerSymbol.Companion companion = PictureMarkerSymbol.Companion;
        Context imageContext = mapView.getContext();
        Context decodeContext = mapView.getContext();
        // Every symbol follows the same steps: decode a drawable resource into a bitmap, wrap it
        // with the map view's resources, make a picture marker and set its offset.
        MarkerSymbol symbol = companion.createWithImage(new BitmapDrawable(imageContext != null ? imageContext.getResources() : null,
                BitmapFactory.decodeResource(decodeContext != null ? decodeContext.getResources() : null, R.drawable.startpoint_map)));
        symbol.setOffsetX(0.0F);
        // Pin and arrow symbols are shifted 25 on Y.
        symbol.setOffsetY(25.0F);
        layer.startSymbol = symbol;

        imageContext = mapView.getContext();
        decodeContext = mapView.getContext();
        symbol = companion.createWithImage(new BitmapDrawable(imageContext != null ? imageContext.getResources() : null,
                BitmapFactory.decodeResource(decodeContext != null ? decodeContext.getResources() : null, R.drawable.endpoint_map)));
        symbol.setOffsetX(0.0F);
        symbol.setOffsetY(25.0F);
        layer.endSymbol = symbol;

        imageContext = mapView.getContext();
        decodeContext = mapView.getContext();
        symbol = companion.createWithImage(new BitmapDrawable(imageContext != null ? imageContext.getResources() : null,
                BitmapFactory.decodeResource(decodeContext != null ? decodeContext.getResources() : null, R.drawable.uppoint_ns)));
        symbol.setOffsetX(0.0F);
        symbol.setOffsetY(25.0F);
        layer.upSymbol = symbol;

        imageContext = mapView.getContext();
        decodeContext = mapView.getContext();
        symbol = companion.createWithImage(new BitmapDrawable(imageContext != null ? imageContext.getResources() : null,
                BitmapFactory.decodeResource(decodeContext != null ? decodeContext.getResources() : null, R.drawable.downpoint_ns)));
        symbol.setOffsetX(0.0F);
        symbol.setOffsetY(25.0F);
        layer.downSymbol = symbol;

        imageContext = mapView.getContext();
        decodeContext = mapView.getContext();
        symbol = companion.createWithImage(new BitmapDrawable(imageContext != null ? imageContext.getResources() : null,
                BitmapFactory.decodeResource(decodeContext != null ? decodeContext.getResources() : null, R.drawable.uppointleft)));
        symbol.setOffsetX(0.0F);
        symbol.setOffsetY(25.0F);
        layer.upLeftSymbol = symbol;

        imageContext = mapView.getContext();
        decodeContext = mapView.getContext();
        symbol = companion.createWithImage(new BitmapDrawable(imageContext != null ? imageContext.getResources() : null,
                BitmapFactory.decodeResource(decodeContext != null ? decodeContext.getResources() : null, R.drawable.downpointright)));
        // This symbol and the up-right one also move 31 on X; the other arrows stay at 0 on X.
        symbol.setOffsetX(31.0F);
        symbol.setOffsetY(25.0F);
        layer.downRightSymbol = symbol;

        imageContext = mapView.getContext();
        decodeContext = mapView.getContext();
        symbol = companion.createWithImage(new BitmapDrawable(imageContext != null ? imageContext.getResources() : null,
                BitmapFactory.decodeResource(decodeContext != null ? decodeContext.getResources() : null, R.drawable.uppointright)));
        symbol.setOffsetX(31.0F);
        symbol.setOffsetY(25.0F);
        layer.upRightSymbol = symbol;

        imageContext = mapView.getContext();
        decodeContext = mapView.getContext();
        symbol = companion.createWithImage(new BitmapDrawable(imageContext != null ? imageContext.getResources() : null,
                BitmapFactory.decodeResource(decodeContext != null ? decodeContext.getResources() : null, R.drawable.downpointleft)));
        symbol.setOffsetX(0.0F);
        symbol.setOffsetY(25.0F);
        layer.downLeftSymbol = symbol;

        imageContext = mapView.getContext();
        decodeContext = mapView.getContext();
        symbol = companion.createWithImage(new BitmapDrawable(imageContext != null ? imageContext.getResources() : null,
                BitmapFactory.decodeResource(decodeContext != null ? decodeContext.getResources() : null, R.drawable.gdot_map)));
        // The three dot symbols take no offset at all.
        symbol.setOffsetX(0.0F);
        symbol.setOffsetY(0.0F);
        layer.greenDotSymbol = symbol;

        imageContext = mapView.getContext();
        decodeContext = mapView.getContext();
        symbol = companion.createWithImage(new BitmapDrawable(imageContext != null ? imageContext.getResources() : null,
                BitmapFactory.decodeResource(decodeContext != null ? decodeContext.getResources() : null, R.drawable.bdot_map)));
        symbol.setOffsetX(0.0F);
        symbol.setOffsetY(0.0F);
        layer.blueDotSymbol = symbol;

        imageContext = mapView.getContext();
        decodeContext = mapView.getContext();
        symbol = companion.createWithImage(new BitmapDrawable(imageContext != null ? imageContext.getResources() : null,
                BitmapFactory.decodeResource(decodeContext != null ? decodeContext.getResources() : null, R.drawable.rdot_map)));
        symbol.setOffsetX(0.0F);
        symbol.setOffsetY(0.0F);
        layer.redDotSymbol = symbol;

        markerLayer = layer;

        locationController = new MapViewController(mapView, true);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so it carries no layout params until showPanel sets them.
        panelView = inflater.inflate(R.layout.search_transport_bar, null, false);
        ((Button) panelView.findViewById(R.id.btnCancelTdSearch)).setOnClickListener(new PanelViewClickListener(this, this.panelView, (byte) 1));
        View btnSubmit = (Button) panelView.findViewById(R.id.btnSubmitTdSearch);
        // The default preferences hold the ptp_mode choice read below, and they are also passed to
        // the submit listener.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        View chipView = panelView.findViewById(R.id.btn_walking);

        walkingChip = (Chip) chipView;
        chipView = panelView.findViewById(R.id.btn_public_transport);
        publicTransportChip = (Chip) chipView;
        View startImage = panelView.findViewById(R.id.search_td_start_image);
        View endImage = panelView.findViewById(R.id.search_td_end_image);
        startImage.setOnClickListener(new PanelViewClickListener(this, this.panelView, (byte) 2));
        endImage.setOnClickListener(new PanelViewClickListener(this, this.panelView, (byte) 3));

        // ptp_mode defaults to "public", so only a stored value of exactly "walking" checks the
        // walking chip.
        setTransportMode("walking".equals(sp.getString("ptp_mode", "public")));

        btnSubmit.setOnClickListener(new ClickDispatcher(this, sp, this.panelView, (byte) 9));
        Chip btnWalking = walkingChip;
        btnWalking.setOnClickListener(new ModeSwitchClickListener(this, (byte) 4));
        Chip btnPublic = publicTransportChip;
        btnPublic.setOnClickListener(new ModeSwitchClickListener(this, (byte) 5));
        // With no points set yet, these calls only attach the click listeners to the two fields.
        bindStartPoint(panelView);
        bindEndPoint(panelView);

        ((ImageButton) panelView.findViewById(R.id.search_td_swap)).setOnClickListener(new PanelViewClickListener(this, this.panelView, (byte) 4));
        ((ImageView) panelView.findViewById(R.id.search_td_start_clear)).setOnClickListener(new PanelViewClickListener(this, this.panelView, (byte) 5));
        ((ImageView) panelView.findViewById(R.id.search_td_end_clear)).setOnClickListener(new PanelViewClickListener(this, this.panelView, (byte) 0));
        ((ImageView) panelView.findViewById(R.id.search_td_mylocation_start_image)).setOnClickListener(new ModeSwitchClickListener(this, (byte) 1));
        ((ImageView) panelView.findViewById(R.id.search_td_mylocation_end_image)).setOnClickListener(new ModeSwitchClickListener(this, (byte) 3));

        "walking".equals(sp.getString("ptp_mode", "public"));
        CharSequence text = null;

        TextView start = (TextView) panelView.findViewById(R.id.search_td_start);
        // When a field is missing, text stays null and String.valueOf returns the four-letter
        // string "null".
        if (start != null) text = start.getText();
        startText = String.valueOf(text);
        // text is reset so that a missing end field does not reuse the start text.
        text = null;

        TextView end = (TextView) panelView.findViewById(R.id.search_td_end);
        if (end != null) text = end.getText();
        endText = String.valueOf(text);
    }


    public final void setTransportMode(boolean walking) {
        // Keeps exactly one chip checked: setTransportMode(true) checks walking and unchecks
        // public transport.
        walkingChip.setChecked(walking);
        publicTransportChip.setChecked(!walking);
    }

    /**
     * Clears any running animation before starting the new one, then makes the view visible. It
     * measures the view with specs of 0, which mean UNSPECIFIED, so measured sizes are filled in
     * before the next layout pass. The animation is returned so that callers can attach a
     * listener.
     */
    public final Animation playAnimation(View view, int animRes) {
        Context ctx = this.context;
        Animation animation = AnimationUtils.loadAnimation(ctx, animRes);
        view.clearAnimation();
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
        view.measure(0, 0);
        return animation;
    }

    public final void showPanel() {
        // Does nothing when already attached, so the children are stashed only once per attach.
        if (!this.attached) {
            // Keep the current children so restoreChildViews can add them back.
            this.childViews = new ArrayList<View>();
            ViewGroup ct = this.container;
            // last is the child count minus 1, so a container with 3 children copies indexes 0 to
            // 2, and an empty one copies nothing.
            int last = ct.getChildCount() - 1;
            for (int i = 0; i <= last; ++i) {
                ArrayList views = this.childViews;
                if (views != null) {
                    views.add(ct.getChildAt(i));
                }
            }

            ct.removeAllViews();
            // Full width and wrap-content height, since the panel was inflated without layout
            // params.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View panel = this.panelView;
            if (panel != null) {
                panel.setLayoutParams(params);
            }

            ct.addView(panel);
            // The listener with id 2 receives the end of the slide-in; attached is set right after
            // the animation starts, not when it ends.
            playAnimation(ct, R.anim.push_top_in).setAnimationListener(new PanelAnimationListener(this, (byte) 2));
            this.attached = true;
            MapMarkerLayer mk = this.markerLayer;
            if (mk != null) {
                mk.onPanelShown();
            }
        }
    }

    /**
     * Has no attached check and leaves attached and childViews unchanged. The exit animation's
     * listener with id 1 and the marker layer are told of the hide.
     */
    public final void hidePanel() {
        playAnimation(this.container, R.anim.pull_top_out).setAnimationListener(new PanelAnimationListener(this, (byte) 1));
        MapMarkerLayer layer = this.markerLayer;
        if (layer != null) {
            layer.onPanelHidden();
        }

    }

    /**
     * Requires a prior showPanel, since childViews is null before then and size() would throw.
     * Removes the panel and re-adds the stashed children in their stored order.
     */
    public final void restoreChildViews() {
        ViewGroup ct = this.container;
        ct.removeAllViews();
        ArrayList views = this.childViews;

        // An empty list adds nothing, which leaves the container empty.
        int last = views.size() - 1;
        for (int i = 0; i <= last; ++i) {
            View view = (View) views.get(i);
            ct.addView(view);
        }
    }

    /**
     * Writes the start holder into the search_td_start field: the name as HTML, and x and y as a
     * point in spatial reference 2326 through setHk80. The view must exist, because the click
     * listener is set on it even when there is no start point.
     */
    public final void bindStartPoint(View parent) {
        View view = parent.findViewById(R.id.search_td_start);
        TdLocationTextView startText = (TdLocationTextView) view;
        if (this.startPoint != null && startText != null) {
            String val = (String) this.startPoint.primary;
            // Names may carry HTML markup.
            startText.setText(Html.fromHtml(val, Html.FROM_HTML_MODE_COMPACT));
            TypedHolder2 holder = this.startPoint;
            double x = ((Double) holder.secondary).doubleValue();
            holder = this.startPoint;
            double y = ((Double) holder.tertiary).doubleValue();
            Point point = new Point(x, y, new SpatialReference(2326));
            startText.setHk80(point);
        }

        startText.setOnClickListener(new ModeSwitchClickListener(this, (byte) 2));
    }

    /**
     * Mirrors bindStartPoint for the end field, whose listener uses id 0 instead of 2.
     */
    public final void bindEndPoint(View view) {
        View endView = view.findViewById(R.id.search_td_end);

        TdLocationTextView endText = (TdLocationTextView) endView;
        if (this.endPoint != null && endText != null) {
            String val = (String) this.endPoint.primary;
            endText.setText(Html.fromHtml(val, Html.FROM_HTML_MODE_COMPACT));

            TypedHolder2 holder = this.endPoint;
            double x = ((Double) holder.secondary).doubleValue();
            holder = this.endPoint;
            double y = ((Double) holder.tertiary).doubleValue();
            Point point = new Point(x, y, new SpatialReference(2326));
            endText.setHk80(point);
        }

        endText.setOnClickListener(new ModeSwitchClickListener(this, (byte) 0));
    }

    /**
     * Clears one side. It empties the text field and its point, resets the holder in place to a
     * null name and 0.0 coordinates, and removes the start graphic when start is true, otherwise
     * the end graphic. The view id, holder and flag must name the same side, for example
     * search_td_start, startPoint and true.
     */
    public final void clearPoint(int viewID, TypedHolder2 typedHolder2, boolean start) {
        View panel = this.panelView;

        TdLocationTextView tdText;
        if (panel != null) {
            View view = panel.findViewById(viewID);
            tdText = (TdLocationTextView) view;
        } else {
            tdText = null;
        }

        if (tdText != null) {
            tdText.setHk80((Point) null);
            tdText.setText("");

        }

        // The holder object itself stays, so startPoint or endPoint remains non-null after
        // clearing.
        if (typedHolder2 != null) {
            typedHolder2.primary = null;
            typedHolder2.secondary = 0.0D;
            typedHolder2.tertiary = 0.0D;

        }

        MapMarkerLayer layer = this.markerLayer;
        if (start) {
            if (layer != null) {
                layer.removeGraphic(layer.startGraphic);

            }
        } else {
            if (layer != null) {
                layer.removeGraphic(layer.endGraphic);

            }
        }
    }

    /**
     * Fills the start or end point from the device location, which requires the location display's
     * data source to be started; otherwise a toast points to the location settings. When the
     * source is started but the map location or the device position is still unknown, a toast says
     * the position is being retrieved.
     */
    public final void useCurrentLocation(boolean start) {
        LocationDisplay display = this.mapView.getLocationDisplay();
        Context tdp = this.context;
        // Objects.equals keeps a null status value from throwing.
        if (display != null && Objects.equals(display.getDataSource().getStatus().getValue(), LocationDataSourceStatus.Started.INSTANCE)) {
            Point mapLocation = display.getMapLocation();
            Location location = (Location) display.getLocation().getValue();

            Point loc;
            if (location != null) {
                loc = location.getPosition();
            } else {
                loc = null;
            }

            if (mapLocation != null && loc != null) {
                CoordinateIdentifyVo vo = new CoordinateIdentifyVo();
                // The device position gives latitude as Y and longitude as X, which the name
                // lookup uses.
                vo.setLatitude(loc.getY());
                vo.setLongitude(loc.getX());
                View panel = this.panelView;
                if (start) {
                    String name = vo.getName(tdp);
                    // The stored coordinates are the map location, in the map's spatial reference,
                    // not the device position used for the name.
                    this.setStartPoint(name, mapLocation.getX(), mapLocation.getY());
                    TypedHolder2 holder = this.startPoint;
                    // The marker is shown for the holder just set, using the panel's measured
                    // height.
                    this.showPointMarker(holder, panel.getMeasuredHeight());

                } else {
                    String name = vo.getName(tdp);
                    this.setEndPoint(name, mapLocation.getX(), mapLocation.getY());
                    TypedHolder2 holder = this.endPoint;
                    this.showPointMarker(holder, panel.getMeasuredHeight());

                }
            } else {
                Toast.makeText(tdp, R.string.gps_status_retrieving, Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(tdp, R.string.dialog_goto_location_setting, Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Replaces endPoint with a new holder rather than changing the old one. The holder must be set
     * before bindEndPoint, which reads this.endPoint. The marker is placed in the map's current
     * spatial reference.
     */
    public final void setEndPoint(String name, double x, double y) {

        this.endPoint = new TypedHolder2(name, x, y);
        View panel = this.panelView;

        this.bindEndPoint(panel);
        MapMarkerLayer layer = this.markerLayer;
        if (layer != null) {
            StateFlow spatialReference = this.mapView.getSpatialReference();
            SpatialReference reference = (SpatialReference) spatialReference.getValue();
            Point point = new Point(x, y, reference);
            MapMarkerLayer.showEndPoint(layer, point, name);

        }

    }

    /**
     * Same steps as setEndPoint, for the start side.
     */
    public final void setStartPoint(String name, double x, double y) {

        this.startPoint = new TypedHolder2(name, x, y);
        View panel = this.panelView;

        this.bindStartPoint(panel);
        MapMarkerLayer layer = this.markerLayer;
        if (layer != null) {
            StateFlow spatialReference = this.mapView.getSpatialReference();
            SpatialReference reference = (SpatialReference) spatialReference.getValue();
            Point point = new Point(x, y, reference);
            MapMarkerLayer.showStartPoint(layer, point, name);

        }

    }

    /**
     * Projects a point to WGS 84 (4326), reading the input in the map's current spatial reference.
     * The Point takes y as its X and x as its Y, so toWgs84Point(818000.0, 836000.0) builds X
     * 836000.0 and Y 818000.0. requireNonNull throws a NullPointerException when the projection
     * fails.
     */
    public final Point toWgs84Point(double x, double y) {
        StateFlow spatialReference = this.mapView.getSpatialReference();
        SpatialReference reference = (SpatialReference) spatialReference.getValue();

        // The point is built with the two arguments swapped.
        Point point = new Point(y, x, reference);
        Point projected = GeometryEngine.INSTANCE.projectOrNull(point, new SpatialReference(4326));
        Objects.requireNonNull(projected);

        return projected;
    }

    public final void showPointMarker(TypedHolder2 typedHolder2, Integer panelHeight) {
        // A null holder does nothing. Otherwise the holder's x and y become a point in 2326, and
        // the work on it, together with the panel height, runs as a coroutine in the map view's
        // scope.
        if (typedHolder2 != null) {
            Double value = (Double) typedHolder2.secondary;
            double x = value.doubleValue();
            value = (Double) typedHolder2.tertiary;

            double y = value.doubleValue();
            Point p = new Point(x, y, new SpatialReference(2326));

            CoroutineUtils.launch(ViewScopes.scopeOf(mapView), null, null, new Element(p, this, panelHeight, null, (byte) 26), 3);
        }
    }


    /**
     * Walk search (ClickDispatcher case 9 in walking mode): once the drawer is closed, the walk
     * result panel (SwitchCallable case 3, inlined) fetches and shows the walk.
     */
    public final void refreshSearch() {
        Context ctx = this.context;
        // The pending action runs before the drawer is closed.
        Toast.makeText(ctx, R.string.keywordsearch_loading, Toast.LENGTH_LONG).show();
        Runnable r = this.pendingAction;
        if (r != null) {
            r.run();
        }

        // showWalkResult runs in the drawer's close callback, which returns Unit as a Kotlin
        // function must.
        this.resultDrawer.close(() -> {
            showWalkResult();
            return Unit.INSTANCE;
        });
    }

    /** SwitchCallable case 3: the walk result panel for the start and end points, then its search (kind 6). */
    final void showWalkResult() {
        Context context = this.context;
        PedestrianResultPanel pedestrianResultPanel = new PedestrianResultPanel(context);
        TypedHolder2 startPoint = this.startPoint;
        if (startPoint != null) {
            // y before x, as the route search passes them (toWgs84Point swaps its arguments).
            Point point = toWgs84Point((Double) startPoint.tertiary, (Double) startPoint.secondary);
            // The projected Y is used as the latitude and X as the longitude.
            pedestrianResultPanel.setStartLatitude(point.getY());
            pedestrianResultPanel.setStartLongitude(point.getX());
            pedestrianResultPanel.setTitle((String) startPoint.primary);
        } else {
            // Fixed start position when none was chosen
            pedestrianResultPanel.setStartLatitude(22.37116);
            pedestrianResultPanel.setStartLongitude(114.11509);
            pedestrianResultPanel.setTitle("");
        }
        TypedHolder2 endPoint = this.endPoint;
        if (endPoint != null) {
            Point point = toWgs84Point((Double) endPoint.tertiary, (Double) endPoint.secondary);
            pedestrianResultPanel.setEndLatitude(point.getY());
            pedestrianResultPanel.setEndLongitude(point.getX());
            pedestrianResultPanel.setSubtitle((String) endPoint.primary);
        } else {
            // Fixed end position when none was chosen
            pedestrianResultPanel.setEndLatitude(22.30883);
            pedestrianResultPanel.setEndLongitude(114.16956);
            pedestrianResultPanel.setSubtitle("");
        }
        // Both the result callback and the sheet-state callback refer back to this panel.
        pedestrianResultPanel.setResultCallback(new DataHelper(this));
        pedestrianResultPanel.setSheetState(new MapEventListener(this));
        // Launched on the main thread: the panel's coroutine inflates and sets views.
        CoroutineUtils.launch(dispatchers.scope(), null, null, new SwitchSuspendLambda(pedestrianResultPanel, null, (byte) 6), 3);
    }

}
