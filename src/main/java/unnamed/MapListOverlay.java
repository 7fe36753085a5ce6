/*
 * Keeps a list view and a graphics overlay in step on a map view. The constructor resolves two
 * themed pin images, creates an empty overlay and adds it to the map. It also tags the list with
 * that overlay and wires row taps. The static helpers give a set of graphics one shared pin symbol
 * sized to a bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.widget.ListView;

import com.sytenix.mapping.symbology.PictureMarkerSymbol;
import com.sytenix.mapping.view.Graphic;
import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.GraphicsRenderingMode;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * Base for a list view paired with a graphics overlay on the map. A row's tap (ItemClickDispatcher kind 1: pin
 * enlarged, row highlighted, zoom or highlight layer, callout, the presenter's click) is wired in the constructor;
 * the pins' taps (OverlayClickAction kind 2) in the constructor line kept in MapListOverlay.2.java until that
 * listener compiles.
 */
public abstract class MapListOverlay<T> {
    /**
     * Key under which the overlay is stored as a tag on the list view.
     */
    private static final int INVALID_ID = 714822469;
    public final MapView mapView;
    public final String logTag;
    public final ListView listView;
    public final BitmapDrawable pinDrawable;
    public final BitmapDrawable pinLargeDrawable;
    /**
     * Starts empty; the list of items the subclass shows.
     */
    public List<T> items;

    public GraphicsOverlay overlay;

    /**
     * The holder's primary value is cast to MapView, so any other type throws ClassCastException.
     */
    public MapListOverlay(ListView listView, TypedHolder2 mapView) {
        Objects.requireNonNull(mapView);
        this.listView = listView;
        this.overlay = null;
        // A subclass named Foo logs under "Foo_LOG".
        this.logTag = this.getClass().getSimpleName() + "_LOG";
        this.mapView = (MapView) mapView.primary;

        TypedValue typedValue = new TypedValue();
        Context context = Objects.requireNonNull(this.mapView.getContext());

        // The theme attribute is resolved to a drawable resource; the cast requires a
        // BitmapDrawable, and a null drawable fails in requireNonNull.
        context.getTheme().resolveAttribute(R.attr.mapPin, typedValue, true);
        this.pinDrawable = (BitmapDrawable) Objects.requireNonNull(this.mapView.getContext().getDrawable(typedValue.resourceId));

        context = Objects.requireNonNull(this.mapView.getContext());
        typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.mapPinLarge, typedValue, true);
        this.pinLargeDrawable = (BitmapDrawable) Objects.requireNonNull(this.mapView.getContext().getDrawable(typedValue.resourceId));

        this.items = new ArrayList<>();

        // The overlay starts with no graphics and uses dynamic rendering.
        this.overlay = new GraphicsOverlay(CollectionsKt.emptyList(), GraphicsRenderingMode.Dynamic.INSTANCE);

        if (!this.mapView.getGraphicsOverlays().contains(this.overlay)) {
            this.mapView.getGraphicsOverlays().add(this.overlay);
        }

        // Lets code holding only the list view reach this overlay.
        listView.setTag(INVALID_ID, overlay);

        listView.setOnItemClickListener(new ItemClickDispatcher(this, (byte) 1));
    }

    /**
     * Sizes the symbol to the bitmap's pixels and offsets it by half the height using integer
     * division, so a 33-pixel-high pin gets offset 16.
     */
    public static void applySymbolSize(PictureMarkerSymbol symbol, BitmapDrawable d) {
        symbol.setHeight(d.getBitmap().getHeight());
        symbol.setWidth(d.getBitmap().getWidth());
        symbol.setOffsetY(d.getBitmap().getHeight()/2);
    }

    /**
     * One symbol instance is built and shared by every graphic, and each graphic gets the same
     * z-index; an empty collection changes nothing.
     */
    public static void applySymbolToGraphics(Collection<Graphic> graphics, BitmapDrawable pinDrawable, int zIndex) {
        PictureMarkerSymbol pinSymbol = PictureMarkerSymbol.Companion.createWithImage(pinDrawable);
        applySymbolSize(pinSymbol, pinDrawable);
        for (Graphic gr : graphics) {
            gr.setSymbol(pinSymbol);
            gr.setZIndex(zIndex);
        }
    }
}
