/*
 * Holds layout state for one widget node: chain endpoints, children, measure specs, status flags
 * and a bias that starts at 0. The node, the orientation and the vertical flag are fixed in the
 * constructor.
 */
package unnamed;

import java.util.ArrayList;

public final class WidgetState {
    public WidgetNode startWidget;
    public WidgetNode firstActive;
    public WidgetNode endWidget;
    public WidgetNode lastActive;
    public WidgetNode headWidget;
    public WidgetNode tailWidget;
    public ArrayList children;
    public int widthSpec;
    public int heightSpec;
    public boolean dirty;
    public boolean measured;
    public boolean resolved;
    public boolean visible;
    public float bias = 0.0f;
    public final WidgetNode owner;
    public final boolean horizontal;
    public final boolean vertical;

    public WidgetState(WidgetNode owner, int orientation, boolean vertical) {
        this.owner = owner;
        // Any nonzero orientation makes horizontal true, so 1 gives true and 0 gives false.
        this.horizontal = orientation != 0;
        this.vertical = vertical;
    }
}
