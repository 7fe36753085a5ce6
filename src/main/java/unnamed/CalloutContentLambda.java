/*
 * Two-argument function object that captures a callout's scope, element, state, location, colors,
 * shapes, content, z-index and slot. On each call it forwards all of them, plus its two call
 * arguments, to one of two static GeoViewScope methods, chosen by kind.
 */
package unnamed;

import com.sytenix.geometry.Point;
import com.sytenix.mapping.GeoElement;
import com.sytenix.toolkit.geoviewcompose.GeoViewScope;
import com.sytenix.toolkit.geoviewcompose.theme.CalloutColors;
import com.sytenix.toolkit.geoviewcompose.theme.CalloutShapes;

public final class CalloutContentLambda implements BinaryFunction {
    /**
     * Selects the target in invoke: 0 routes to GeoViewScope.e, and any other value routes to
     * GeoViewScope.a.
     */
    public final byte kind;

    public final int zIndex;

    public final int slot;

    public final GeoViewScope scope;

    public final Point location;

    public final CalloutShapes shapes;

    public final CalloutColors colors;

    public final GeoElement element;

    public final ValueConsumer content;

    public final Modifier2 state;

    public CalloutContentLambda(GeoViewScope geoViewScope, GeoElement element, Modifier2 state, Point point, CalloutColors calloutColors, CalloutShapes calloutShapes, ValueConsumer content, int zIndex, int slot, byte kind) {
        this.kind = kind;
        this.scope = geoViewScope;
        this.element = element;
        this.state = state;
        this.location = point;
        this.colors = calloutColors;
        this.shapes = calloutShapes;
        this.content = content;
        this.zIndex = zIndex;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            default:
                return GeoViewScope.a(this.scope, this.element, this.state, this.location, this.colors, this.shapes, this.content, this.zIndex, this.slot, (wk0)object, ((Integer)object2).intValue());
            case (byte)0:
                break;
        }
        return GeoViewScope.e(this.scope, this.element, this.state, this.location, this.colors, this.shapes, this.content, this.zIndex, this.slot, (wk0)object, ((Integer)object2).intValue());
    }
}
