package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.sytenix.geometry.Envelope;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;
import com.sytenix.location.LocationDataSourceStatus;
import com.sytenix.mapping.ArcGISMap;
import com.sytenix.mapping.Basemap;
import com.sytenix.mapping.symbology.PictureMarkerSymbol;
import com.sytenix.mapping.view.MapView;
import com.karumi.dexter.Dexter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.map.Compass;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class LocationLayerBase extends LocationCenterer {
    /**
     * Static, so shared by every instance; while it is null, setAngleIfChanged does nothing and
     * returns false.
     */
    public static PictureMarkerSymbol indicatorSymbol = null;
    /**
     * The last angle actually applied to indicatorSymbol; null makes the next setAngleIfChanged
     * apply its angle unconditionally.
     */
    public static Float lastAngle = null;
    public Job scheduledTask;
    /**
     * These three callbacks default to no-ops that ignore their argument and return Unit.
     */
    public Function1<Object, Unit> stateA = value -> Unit.INSTANCE;
    public Function1<Object, Unit> stateB = value -> Unit.INSTANCE;
    public Function1<Object, Unit> stateC = value -> Unit.INSTANCE;
    /** The compass, made on first use. */
    public final Lazy holder;
    /** The scale bar and copyright line over the map. */
    public final MapOverlays scaleObserver;
    /** The coordinate pointer over the map (its showPointer set before initialize). */
    public final LocationSourceProvider pointerHolder;

    public LocationLayerBase(MapView mapView, Compass compass, MapViewOptions mapOptions) {
        super(mapView, compass, mapOptions);
        // The CompassHolder is only built on the first holder.getValue(). setupMap always reaches
        // that call when it stores inputState, even when settings.enabled is false.
        this.holder = LazyKt.lazy(() -> new CompassHolder(mapView, compass));
        this.scaleObserver = new MapOverlays(mapView);
        this.pointerHolder = new LocationSourceProvider(mapView);
    }

    // Rotates the indicator only when the angle changed by at least one degree.
    public static boolean setAngleIfChanged(float angle) {
        PictureMarkerSymbol pictureMarkerSymbol = indicatorSymbol;
        if (pictureMarkerSymbol == null) {
            return false;
        }
        Float previous = lastAngle;
        if (previous == null) {
            pictureMarkerSymbol.setAngle(angle);
            lastAngle = Float.valueOf(angle);
            return true;
        }
        float previousValue = previous.floatValue();
        // The delta is folded into -180..180 because Java's % keeps the dividend's sign. Previous
        // 359 and angle 1 give -358, plus 360 is 2, so the symbol turns. Previous 10 and angle
        // 10.5 give 0.5, so nothing changes and lastAngle stays 10; small steps are therefore
        // measured from the last applied angle.
        float delta = (angle - previousValue) % 360.0f;
        if (delta > 180.0f) {
            delta -= 360.0f;
        }
        if (delta < -180.0f) {
            delta += 360.0f;
        }
        if (Math.abs(delta) < 1.0f) {
            return false;
        }
        pictureMarkerSymbol.setAngle(angle);
        lastAngle = Float.valueOf(angle);
        return true;
    }

    public void setupMap() {
        SpatialReference spatialReference = ApiConstants.spatialReference;
        ArcGISMap arcGISMap = new ArcGISMap(spatialReference);
        arcGISMap.setBasemap(new Basemap(CollectionsKt.emptyList(), CollectionsKt.emptyList()));
        double[] coords = MapBounds.coords;
        // coords[0] and coords[1] give one corner and coords[2] and coords[3] the opposite corner,
        // both in the map's spatial reference.
        arcGISMap.setMaxExtent(new Envelope(new Point(coords[0], coords[1], spatialReference), new Point(coords[2], coords[3], spatialReference)));
        arcGISMap.setMaxScale(564.248588d);
        arcGISMap.setMinScale(1800000.0d);
        MapView mapView = this.mapView;
        mapView.setMap(arcGISMap);
        MapViewOptions mapOptions = this.settings;
        Lazy holder = this.holder;
        // This whole branch wires the compass to the orientation sensor and to the map owner's
        // lifecycle, and it runs only when settings.enabled is true.
        if (mapOptions.enabled) {
            CompassHolder compassHolder = (CompassHolder) holder.getValue();
            compassHolder.compassView.setOnClickListener(view -> compassHolder.onClick());
            MapView compassMap = compassHolder.mapView;
            OrientationSensor orientationSensor = new OrientationSensor(Objects.requireNonNull(compassMap.getContext()));
            WindowManager windowManager = (WindowManager) compassMap.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display;
            // Context.getDisplay exists from API level R; older versions fall back to the window
            // manager's default display.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                display = compassMap.getContext().getDisplay();
            } else {
                display = windowManager.getDefaultDisplay();
            }
            // lastAccuracy receives the display rotation here, and it is read once, during setup.
            orientationSensor.lastAccuracy = display.getRotation();
            // The heading is taken relative to the display's rotation (0-3 quarter turns).
            orientationSensor.callback = heading -> {
                // Example: rotation 1 and heading 30 give 120. The sum is not wrapped, so rotation
                // 3 and heading 350 give 620.
                compassHolder.onHeading(heading + 90.0f * orientationSensor.lastAccuracy);
                return Unit.INSTANCE;
            };
            compassHolder.orientationSensor = orientationSensor;
            // True only if the map's location data source had already started when setup ran.
            compassHolder.dataSourceStatus = Intrinsics.areEqual(compassMap.getLocationDisplay().getDataSource().getStatus().getValue(), LocationDataSourceStatus.Started.INSTANCE);
            LifecycleOwner compassOwner = ViewTreeLifecycleOwner.get(compassMap);
            // Without a lifecycle owner, the compass gets neither the lifecycle observer nor the
            // three MapStatusObserver coroutines built with bytes 0, 1 and 2.
            if (compassOwner != null) {
                Lifecycle lifecycle = compassOwner.getLifecycle();
                if (lifecycle != null) {
                    lifecycle.addObserver(new CompassLifecycleObserver(compassHolder));
                }
            }
            if (compassOwner != null) {
                CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(compassOwner), null, null, (Function2) new MapStatusObserver(compassHolder, null, (byte) 0), 3);
                CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(compassOwner), null, null, (Function2) new MapStatusObserver(compassHolder, null, (byte) 1), 3);
                CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(compassOwner), null, null, (Function2) new MapStatusObserver(compassHolder, null, (byte) 2), 3);
            }
        }
        MapOverlays overlays = this.scaleObserver;
        MapView overlayMap = overlays.mapView;
        // The scale bar is added to the map before it is measured and attached. Its coroutine
        // launches only if the map has a lifecycle owner.
        if (overlays.showScaleBar) {
            overlays.scaleBar = new ScaleBarView(Objects.requireNonNull(overlayMap.getContext()));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            overlays.scaleBar.setLayoutParams(params);
            overlayMap.addView(overlays.scaleBar);
            // UNSPECIFIED measure specs let the scale bar find its own size before it is
            // attached.
            overlays.scaleBar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            overlays.scaleBar.attach(overlayMap);
            LifecycleOwner overlayOwner = ViewTreeLifecycleOwner.get(overlayMap);
            if (overlayOwner != null) {
                CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(overlayOwner), null, null, (Function2) new OverlayCoroutine(overlays, null, (byte) 19), 3);
            }
        }
        if (overlays.showCopyright) {
            LayoutInflater inflater = (LayoutInflater) overlayMap.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the layout root's parameters are not applied, and
            // addView gives the view the map's default layout parameters.
            View copyrightView = inflater.inflate(R.layout.copyright, null, false);
            overlays.copyrightView = copyrightView;
            overlayMap.addView(copyrightView);
        }
        // Set after both optional overlays, whichever of them were enabled.
        overlays.initialized = true;
        // The coordinate pointer is set up only when settings.trackLocation is true, and it uses
        // the provider's own enabled flag.
        if (mapOptions.trackLocation) {
            LocationSourceProvider locationSourceProvider = this.pointerHolder;
            locationSourceProvider.setupMapView(locationSourceProvider.enabled);
        }
        overlays.setDisplayText(mapView.getContext().getString(R.string.map_copyright_text));
        setTracking(false);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // This main-thread scope is created here rather than taken from a lifecycle owner, and it
        // is handed to the ActionCoroutine together with this.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
        CoroutineUtils.launch(scope, null, null, (Function2) new ActionCoroutine(this, scope, null, (byte) 26), 3);
        try {
            PictureMarkerSymbol.Companion companion = PictureMarkerSymbol.Companion;
            Context context = mapView.getContext();
            Drawable drawable = context.getDrawable(R.drawable.location_indicator);
            BitmapDrawable scaledDrawable;
            if (drawable != null) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // A drawable with no intrinsic size reports -1 here, which leads to the null path
                // below.
                if (intrinsicWidth > 0 && intrinsicHeight > 0) {
                    float width = intrinsicWidth;
                    float height = intrinsicHeight;
                    // Scale the indicator to fit within 130 x 130 pixels.
                    float scale = Math.min(130.0f / width, 130.0f / height);
                    // Example: a 260 x 65 drawable gives scale min(0.5, 2) = 0.5 and a 130 x 32
                    // bitmap, since 32.5 is truncated. A 65 x 65 drawable is scaled up to 130 x
                    // 130.
                    int scaledWidth = (int) (width * scale);
                    int scaledHeight = (int) (height * scale);
                    Bitmap bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, scaledWidth, scaledHeight);
                    drawable.draw(canvas);
                    Resources resources = context.getResources();
                    scaledDrawable = new BitmapDrawable(resources, bitmap);
                } else {
                    scaledDrawable = null;
                }
            } else {
                scaledDrawable = null;
            }
            // A missing or unsized drawable throws here. The catch below then reports setSymbol
            // and leaves indicatorSymbol as it was.
            Objects.requireNonNull(scaledDrawable);
            indicatorSymbol = companion.createWithImage(scaledDrawable);
            // Cleared so that the first angle after a new symbol is applied without the one-degree
            // check.
            lastAngle = null;
        } catch (Exception e) {
            ErrorReporterHolder.INSTANCE.report("setSymbol");
            Assertions.logError();
        }
        ((CompassHolder) holder.getValue()).inputState = new InputState();
        LifecycleOwner mapOwner = ViewTreeLifecycleOwner.get(mapView);
        // The LifecycleTask launches only if the map view has a lifecycle owner.
        if (mapOwner != null) {
            CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(mapOwner), null, null, (Function2) new LifecycleTask(mapOwner, this, null, (byte) 16), 3);
        }
    }

    public final void requestLocationPermission() {
        // Dexter checks ACCESS_FINE_LOCATION and reports the outcome to a PermissionListenerImpl
        // built with this and the byte 0.
        Dexter.withContext(this.mapView.getContext()).withPermission("android.permission.ACCESS_FINE_LOCATION").withListener(new PermissionListenerImpl(this, (byte) 0)).check();
    }
}
