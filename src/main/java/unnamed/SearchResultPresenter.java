/*
 * Shows search results in a ResultDrawer and on a MapView. showResults runs the owner's optional
 * tertiary callback, registers a ClearFilterAction with the drawer, builds a ListView backed by a
 * SearchResultAdapter, and stores its holder in selectedPanel. In ADD mode it also pins each
 * result on the map and may zoom to them, and a single result can get a delayed callout.
 * Subclasses override the bind, select and click hooks, and removeSearchLayer takes the layer with
 * id LayerIds.SEARCH off the map.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.sytenix.geometry.Envelope;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.mapping.GeoModel;
import com.sytenix.mapping.layers.Layer;
import com.sytenix.mapping.symbology.PictureMarkerSymbol;
import com.sytenix.mapping.view.Callout;
import com.sytenix.mapping.view.Graphic;
import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.SearchResult;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchResultPresenter {
    /**
     * owner.primary must be a MapView, because the constructor casts it; owner.tertiary, when set,
     * must be a Function0.
     */
    public final TypedHolder2 owner;
    public final MapView mapView;
    public final ResultDrawer drawer;

    /**
     * Defaults to SET, so showResults adds no graphics unless the mode is changed to ADD.
     */
    public ResultMode mode = ResultMode.SET;
    /**
     * When true, a list of exactly one result opens a callout on that result.
     */
    public boolean autoOpenSingle = true;
    /**
     * When true, the map zooms to the pins' extent after addResultGraphics.
     */
    public boolean zoomToExtent = true;
    /**
     * Copied into the callout holder's flag when the single-result callout is shown.
     */
    public boolean highlightEnabled = true;
    public boolean clusterEnabled = true;

    /**
     * Replaced on every showResults call by the holder of the newest list.
     */
    public SearchResultHolder selectedPanel;

    public final String TAG = SearchResultPresenter.class.getSimpleName()+"_LOG";
    public final ArrayList<String> pairs = CollectionsKt.arrayListOf(new String[]{"", ""});

    public SearchResultPresenter(TypedHolder2 owner, ResultDrawer drawer){

        this.owner = owner;
        this.mapView = (MapView) owner.primary;
        this.drawer = drawer;

    }

    /**
     * Empty by default; subclasses fill view for one result.
     */
    public void onBindResult(SearchResult data,  LinearLayout view){


    }

    /**
     * Returns false by default; subclasses return true for results that may be selected.
     */
    public boolean canSelect(SearchResult data){
        return false;
    }

    public void onResultSelected(SearchResult data){

    }

    /**
     * By default ignores the view and forwards to onResultSelected.
     */
    public void onResultClick(SearchResult data, View view){
        onResultSelected(data);
    }

    /**
     * Finds the first operational layer whose id equals LayerIds.SEARCH and removes it. A null
     * map, a null layer list or no match leaves the map unchanged, and the map is fetched again
     * before the removal.
     */
    public final void removeSearchLayer() {
        MapView mapView = this.mapView;

        GeoModel map = mapView.getMap();
        Layer layer = null;
        if (map != null) {
            List<Layer> layers = map.getOperationalLayers();
            if (layers != null) {
                for (Object item : layers) {
                    Layer candidate = (Layer) item;

                    if (candidate.getId().equals(LayerIds.SEARCH)) {
                        layer = (Layer) item;
                        break;
                    }
                }
            }
        }

        if (layer != null) {
            GeoModel currentMap = mapView.getMap();
            if (currentMap != null) {
                List<Layer> currentLayers = currentMap.getOperationalLayers();
                if (currentLayers != null) {
                    currentLayers.remove(layer);
                }
            }
        }

    }

    /**
     * Works on the holder's own map view, overlay, pin drawable and list adapter, not on this
     * presenter's mapView.
     */
    public final void addResultGraphics(SearchResultHolder view){
        MapView mapView = view.mapView;
        // Zoom padding is the drawer's reported visible height plus 50; for example, 200 gives
        // 250.
        int desiredHeight = drawer.getVisibleHeightDp() + 50;

        boolean transform = zoomToExtent;

        GraphicsOverlay overlay = view.overlay;

        PictureMarkerSymbol.Companion companion = PictureMarkerSymbol.Companion;
        BitmapDrawable drawable = view.pinDrawable;
        // One symbol object is built here and shared by every graphic in the loop.
        PictureMarkerSymbol symbol = companion.createWithImage(drawable);

        Adapter adapter = view.listView.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; ++i) {
            Object source = adapter.getItem(i);

            SearchResult it = (SearchResult) source;

            // getX and getY must be non-null for every adapter item, and getMap must return a
            // loaded map.
            double x = it.getX().doubleValue();
            double y = it.getY().doubleValue();
            GeoModel map = mapView.getMap();
            SpatialReference spatialReference = map.getSpatialReference();
            Point point = new Point(x, y, spatialReference);

            SymbolUtils.applyDrawable(symbol, drawable);

            Graphic graphic = new Graphic(point, symbol);
            // Lets a tapped graphic be matched back to its result item
            graphic.getAttributes().put("HASHCODE", source.hashCode());

            // With a null overlay or graphics list, each graphic is dropped without error and no
            // zoom follows.
            if (overlay != null) {
                List<Graphic> graphics = overlay.getGraphics();
                if (graphics != null) {
                    graphics.add(graphic);
                }
            }
        }

        Envelope r;
        if (overlay != null) {
            r = overlay.getExtent();
        } else {
            r = null;
        }

        // Zooms only when the overlay has a non-empty extent and zoomToExtent was true at the
        // start of the call; BookmarkZoomCoroutine runs in the map view's scope with desiredHeight
        // as padding.
        if(r != null && !r.isEmpty() && transform) {
            BookmarkZoomCoroutine zoom = new BookmarkZoomCoroutine(r, desiredHeight, view);
            CoroutineUtils.launch(ViewScopes.scopeOf(mapView), null, null, (scope, continuation) -> zoom.invoke(continuation), 3);
        }

    }

    public final ListView showResults(List<SearchResult> results, ColorMatrices color){

        // owner.tertiary must be null or a Function0, or this cast throws ClassCastException.
        Function0 action = (Function0) owner.tertiary;
        if(action!=null) {
            action.invoke();
        }

        ClearFilterAction callback = new ClearFilterAction(this);
        // A new ClearFilterAction is added to the drawer on every call.
        ResultDrawer.addCallback(drawer, callback);

        MapView mapView = this.mapView;
        Context context = mapView.getContext();
        SearchResultAdapter adapter = new SearchResultAdapter(context, results, this, color);

        ListView view = new ListView(context);
        view.setBackgroundResource(R.color.ksr_lbg);

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        view.setAdapter(adapter);
        view.setLayoutParams(params);

        // The same holder that is saved in selectedPanel is passed to addResultGraphics.
        SearchResultHolder resultHolder = selectedPanel = new SearchResultHolder(color, this, view,owner, drawer);

        if(mode == ResultMode.ADD){
            addResultGraphics(resultHolder);
        }

        if(results.size() == 1 && autoOpenSingle){
            // TaskRunnable2 case 10, inlined: a callout on the only result. Only the first result gets a callout.
            final ColorMatrices calloutCreator = color;
            final boolean calloutFlag = highlightEnabled;
            // Runs 500 ms after posting. The results list, the color and highlightEnabled are
            // captured now, so later changes to the fields do not reach the callout.
            mapView.postDelayed(() -> {
                SearchResult result = results.get(0);
                Callout creator = mapView.getCallout();
                MultiTypeHolder holder = new MultiTypeHolder(creator, mapView.getContext());
                holder.primary = calloutCreator;
                holder.flag = calloutFlag;
                double x = result.getX().doubleValue();
                double y = result.getY().doubleValue();
                // The map view's spatial reference value must be non-null by the time the delayed
                // code runs.
                SpatialReference spatialReference = (SpatialReference) mapView.getSpatialReference().getValue();
                Point point = new Point(x, y, spatialReference);
                SearchResult.Companion companion = SearchResult.Companion;
                Context nameContext = mapView.getContext();
                // Name and address are chosen for the language read from the map view's context.
                String name = companion.getName(result, LocaleUtils.getLanguage(nameContext));
                holder.showCallout(point, name, companion.getAddress(result, LocaleUtils.getLanguage(nameContext)));
            }, 500L);
        }

        return view;

    }

}
