package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytenix.geometry.Point;

/**
 * Fixed-size holder with three untyped slots; callers cast each slot according to kind, so a
 * mismatched kind gives a ClassCastException when the slot is read.
 */
public final class TypedHolder2 {

    // Selects which of the roles below this instance plays; the meaning of the slots depends on it.
    public final byte kind;

    public Object primary;
    public Object secondary;
    public Object tertiary;

    public TypedHolder2(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        primary = first;
        secondary = second;
        tertiary = third;
    }

    /**
     * Sets only the kind and leaves all three slots null; the boolean is not read.
     */
    public TypedHolder2(byte kind, boolean marker) {
        this.kind = kind;
    }

    public TypedHolder2(LinearLayout root, TextView label, LinearLayout firstContainer, LinearLayout secondContainer) {
        kind = 3;
        // LotViewHolder reads the info group from primary, the name group from secondary and
        // the name from tertiary.
        primary = firstContainer;
        secondary = secondContainer;
        tertiary = label;
    }

    /**
     * Kind 9 pairs a name with two numbers, stored autoboxed as Doubles.
     */
    public TypedHolder2(String name, double first, double second) {
        kind = 9;
        // Throws NullPointerException when name is null, before any slot is written.
        name.getClass();
        tertiary = secondary = 0.0;
        primary = name;
        secondary = first;
        tertiary = second;
    }

    /**
     * Only valid for a holder whose secondary is a SearchTransportPanel and primary a
     * RouteDetailState; null orientation or section strings are passed on as empty strings.
     */
    public final PedestrianRouteBuilder createMapView(ViewGroup container,
                                   RouteCollection attributes,
                                   Point initialLocation, String initialOrientation,
                                   Point initialMapScale, String activeSection) {
        SearchTransportPanel c = (SearchTransportPanel) secondary;
        Context context = c.context;
        if (context != null) {
            PedestrianRouteBuilder mapView = new PedestrianRouteBuilder(context, container, attributes,
                    initialLocation.getX(), initialLocation.getY(), initialOrientation == null ? "" : initialOrientation,
                    initialMapScale.getX(), initialMapScale.getY(), activeSection == null ? "" : activeSection);

            RouteDetailState mapProvider = (RouteDetailState) primary;
            // Attaches a kind 10 holder linking the panel, provider and container to the new view.
            mapView.panel = new TypedHolder2(c, mapProvider, container, (byte) 10);
            return mapView;
        }

        // Reached when the panel's context was never set; this call always throws, so the
        // following throw is never executed.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }
}
