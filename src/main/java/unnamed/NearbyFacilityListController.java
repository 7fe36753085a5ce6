/*
 * Shows, in the host's result drawer, the facility types that have facilities within a chosen
 * distance of a point, grouped by category. onDataLoaded gets a category-to-type map and raw
 * facility maps, and stamps each facility with its distance from location. It then converts the
 * facilities to FacilityVo through a Gson round trip. filterByDistance builds nearbyFacilities and
 * filteredCategories from them. refreshList turns filteredCategories into header and type rows,
 * where tapping a type opens its nearby facilities as another drawer level. The distance comes
 * from the PREF_NEARBY_DISTANCE preference and is also shown on a seek bar.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sytenix.geometry.Geometry;
import com.sytenix.geometry.GeometryEngine;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.MapView;

import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.FaciIdentifyVo;
import hk.gov.teldavia.mymaphk.vo.FacilityVo;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class NearbyFacilityListController extends TypedResultHolder {
    public final DetailHolder host;
    public final Point location;
    public SearchResultHolder listHolder;
    /**
     * Category key mapped to its list of facility-type strings, taken from the first element of
     * the loaded data.
     */
    public LinkedTreeMap categoryFacilities = new LinkedTreeMap(true);
    /**
     * Every loaded facility with its computed distance; filterByDistance rebuilds nearbyFacilities
     * and filteredCategories from this and categoryFacilities.
     */
    public List<FacilityVo> facilities = new ArrayList<>();
    public LinkedTreeMap filteredCategories = new LinkedTreeMap(true);
    public ArrayList<FacilityVo> nearbyFacilities = new ArrayList<>();

    public NearbyFacilityListController(DetailHolder host, Point location) {
        // The base class gets the type List<Object>, the shape onDataLoaded casts its data to.
        super(new TypeToken<List<Object>>() {}.getType());
        this.host = host;
        this.location = location;
    }

    @Override
    public final void onDataLoaded(Object data) {
        DetailHolder detailHolder = this.host;
        List<Object> listData = (List<Object>) data;
        Context context = detailHolder.mapView.getContext();
        Object systemService = context != null ? context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null;
        View layout = ((LayoutInflater) systemService).inflate(R.layout.nearby_listview_list, null);
        // The stored distance, or 1000 when none is saved, sets both the label and the seek bar
        // position.
        int nearbyDistance = PreferenceManager.getDefaultSharedPreferences(detailHolder.mapView.getContext()).getInt("PREF_NEARBY_DISTANCE", 1000);
        TextView distanceText = (TextView) layout.findViewById(R.id.distanceText);
        // The unit text sits in a mutable holder passed to the seek bar listener, so the listener
        // reads the same unit as the label.
        Ref.ObjectRef ref = new Ref.ObjectRef();
        Resources resources = detailHolder.mapView.getResources();
        String unit = resources != null ? resources.getString(R.string.distance_meter) : null;
        ref.element = unit;
        if (unit == null) {
            unit = "m";
            ref.element = "m";
        }
        distanceText.setText(nearbyDistance + " " + unit);
        SeekBar seekBar = (SeekBar) layout.findViewById(R.id.distanceSeekBar);
        seekBar.getContentDescription();
        seekBar.setProgress(nearbyDistance);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(distanceText, ref, seekBar, detailHolder, this, layout));
        // Only a two-element list is processed; any other shape keeps the previous results, and
        // the list is still refreshed below.
        if (listData != null && listData.size() == 2) {
            Object categoryData = listData.get(0);
            this.categoryFacilities = (LinkedTreeMap) categoryData;
            Object facilityData = listData.get(1);
            List<LinkedTreeMap> facilityNodes = (List<LinkedTreeMap>) facilityData;
            Double defaultDistance = 0.0;
            SpatialReference reference = new SpatialReference(2326);
            for (LinkedTreeMap node : facilityNodes) {
                double x = (Double) node.get("x");
                double y = (Double) node.get("y");
                Geometry geometry = new Point(x, y, reference);
                Geometry locationGeometry = this.location;
                Double nodeDistance;
                // Distance falls back to 0.0 when either geometry is empty or the calculation
                // throws, so such a facility passes the strict filter for any positive maximum.
                if (!locationGeometry.isEmpty() && !geometry.isEmpty()) {
                    try {
                        nodeDistance = GeometryEngine.INSTANCE.distanceOrNull(locationGeometry, geometry);
                    } catch (Throwable th) {
                        nodeDistance = defaultDistance;
                    }
                } else {
                    nodeDistance = defaultDistance;
                }
                // The distance goes into the raw map so the Gson round trip below carries it into
                // each FacilityVo.
                node.put("distance", new BigDecimal(nodeDistance));
            }
            Gson gson = new Gson();
            Type type = new TypeToken<List<FacilityVo>>() {}.getType();
            // Serialising the raw maps to JSON and parsing that as List<FacilityVo> turns them
            // into typed objects.
            Object converted = gson.fromJson(gson.toJson(facilityData), type);
            this.facilities = (List<FacilityVo>) converted;
            filterByDistance(nearbyDistance);
        }
        refreshList(layout, true);
    }

    public final void refreshList(View view, boolean present) {
        DetailHolder detailHolder = this.host;
        GraphicsOverlay overlay = detailHolder.overlay;
        ResultDrawer drawer = detailHolder.drawer;
        MapView mapView = detailHolder.mapView;
        TextView listTextView = (TextView) view.findViewById(R.id.faciNoFoundText);
        ListView listView = (ListView) view.findViewById(R.id.listview_list);
        listView.invalidateViews();
        // With nothing nearby, the not-found text is shown and the list is emptied.
        // Otherwise the text is hidden.
        if (this.nearbyFacilities.isEmpty()) {
            listTextView.setVisibility(View.VISIBLE);
            listView.setAdapter(null);
        } else {
            listTextView.setVisibility(View.GONE);
            ArrayList listItems = new ArrayList<>();
            Resources resources = mapView.getContext() != null ? mapView.getContext().getResources() : null;
            // Categories come in the map's insertion order, which follows categoryFacilities; each
            // one adds a header row and then one row per type.
            Iterator it = this.filteredCategories.keySet().iterator();
            while (it.hasNext()) {
                String category = (String) it.next();
                String headerText = null;
                // Without resources the header text stays null; an unknown category key maps to
                // the title_error string.
                if (resources != null) {
                    int textId;
                    switch (category) {
                        case "LIVING":
                            textId = R.string.faci_category_living;
                            break;
                        case "LEISURECULTURE":
                            textId = R.string.faci_category_leisureculture;
                            break;
                        case "TOURIST":
                            textId = R.string.faci_category_tourist;
                            break;
                        case "TRANSPORTATION":
                            textId = R.string.faci_category_transportation;
                            break;
                        case "SOCIALSERVICE":
                            textId = R.string.faci_category_socialservice;
                            break;
                        case "DRIVER":
                            textId = R.string.faci_category_driver;
                            break;
                        case "HEALTH":
                            textId = R.string.faci_category_health;
                            break;
                        default:
                            textId = R.string.title_error;
                            break;
                    }
                    headerText = resources.getString(textId);
                }
                listItems.add(new SectionHeaderItem(headerText));
                List faciList = (List) this.filteredCategories.get(category);
                if (faciList == null) {
                    faciList = CollectionsKt.emptyList();
                }
                for (String faci : (List<String>) faciList) {
                    // requireNonNull throws if the view has no context.
                    listItems.add(new FacilityItem(Objects.requireNonNull(view.getContext()), faci));
                }
            }
            Context context = mapView.getContext();
            listView.setAdapter(new ChoiceListAdapter(context, listItems));
            // ItemClickListener's kind 1, inlined: a facility type's row lists the nearby
            // facilities of that type as a new drawer level.
            listView.setOnItemClickListener((parent, itemView, position, id) -> {
                Object item = listItems.get(position);
                // Taps on header rows, or with no drawer, do nothing.
                if (item instanceof FacilityItem && drawer != null) {
                    FacilityItem type = (FacilityItem) item;
                    FaciIdentifyVo group = new FaciIdentifyVo();
                    // The label is the item's string resource when it has one, else its raw key,
                    // and it fills both header fields.
                    String label = type.labelResId != 0 ? context.getString(type.labelResId) : type.key;
                    group.setHeader(label);
                    group.setCheader(label);
                    ArrayList<FacilityVo> ofType = new ArrayList<>();
                    for (FacilityVo facility : this.nearbyFacilities) {
                        if (Intrinsics.areEqual(facility.faciType, type.key)) {
                            ofType.add(facility);
                        }
                    }
                    group.setAddressInfo(ofType);
                    drawer.addLevel(IdentifyPresenter.resultList(mapView, Collections.singletonList(group)));
                }
            });
        }
        // present also shows the view. Mode 0 closes the drawer through a callback. Other modes add a
        // drawer level, attach the overlay once, and search with the stored distance.
        if (present) {
            if (detailHolder.mode == 0) {
                if (drawer != null) {
                    // SpanCallback's kind 9, inlined: once the drawer's earlier content is
                    // closed, the list is shown.
                    drawer.close(() -> {
                        // Setting mode to 1 before calling refreshList again sends that call to
                        // the other branch, so the drawer is not closed again.
                        detailHolder.mode = 1;
                        drawer.setVisibility(View.VISIBLE);
                        refreshList(view, true);
                        return Unit.INSTANCE;
                    });
                }
            } else {
                if (drawer != null) {
                    ResultDrawer.addCallback(drawer, new NearbyCallback(detailHolder, this, (byte) 1));
                }
                if (drawer != null) {
                    drawer.addLevel(view);
                }
                // The overlay is added only when absent, so repeated refreshes do not add it
                // twice.
                if (!mapView.getGraphicsOverlays().contains(overlay)) {
                    mapView.getGraphicsOverlays().add(overlay);
                }
                // The distance is read from preferences again, so the search uses the value stored
                // at this moment.
                int nearbyDefault = PreferenceManager.getDefaultSharedPreferences(mapView.getContext()).getInt("PREF_NEARBY_DISTANCE", 1000);
                Point point = this.location;
                detailHolder.search(point, nearbyDefault);
            }
        }
    }

    /**
     * Rebuilds nearbyFacilities and filteredCategories for a new maximum distance.
     */
    public final void filterByDistance(int maxDistance) {
        Iterable<FacilityVo> allFacilities = this.facilities;
        ArrayList<FacilityVo> withinDistance = new ArrayList<>();
        for (FacilityVo facility : allFacilities) {
            BigDecimal distance = facility.getDistance();
            // The comparison is strict, so a facility at exactly maxDistance is excluded.
            if (distance.doubleValue() < maxDistance) {
                withinDistance.add(facility);
            }
        }
        this.nearbyFacilities = withinDistance;
        this.filteredCategories = new LinkedTreeMap(true);
        // Each category keeps, in order, the types that at least one nearby facility has, and
        // categories left with none are dropped: LIVING with types A and B, and nearby facilities
        // only of type B, becomes LIVING with B.
        for (Map.Entry entry : (Iterable<Map.Entry>) this.categoryFacilities.entrySet()) {
            String key = (String) entry.getKey();
            Iterable<String> types = (Iterable<String>) entry.getValue();
            ArrayList<String> nearbyTypes = new ArrayList<>();
            for (String facilityType : types) {
                ArrayList<FacilityVo> nearby = this.nearbyFacilities;
                if (!nearby.isEmpty()) {
                    Iterator<FacilityVo> nearbyIterator = nearby.iterator();
                    // The scan stops at the first facility of the type, so each type entry in a
                    // category's list is added once at most.
                    while (nearbyIterator.hasNext()) {
                        if (Intrinsics.areEqual(nearbyIterator.next().faciType, facilityType)) {
                            nearbyTypes.add(facilityType);
                            break;
                        }
                    }
                }
            }
            if (!nearbyTypes.isEmpty()) {
                this.filteredCategories.put(key, nearbyTypes);
            }
        }
    }

}
