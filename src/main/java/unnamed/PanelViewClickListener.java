/*
 * One click listener class serves the route search bar's buttons: the kind byte fixed at
 * construction picks the action, and each action calls back into the panel with its start or end
 * point. Kinds 2 and 3 pass the bar view's measured height along with the point, and kind 4
 * exchanges the two points through the panel's setters and clearPoint.
 */
package unnamed;

import android.view.View;

import gis.android.map.R;

/**
 * The route search bar's buttons: 0 clears the destination, 1 cancels the bar, 2 and 3 show the
 * origin or the destination on the map, 4 swaps them, 5 clears the origin.
 */
public final class PanelViewClickListener implements View.OnClickListener {
    public final SearchTransportPanel panel;
    public final View panelView;
    public final byte kind;

    public PanelViewClickListener(SearchTransportPanel panel, View panelView, byte kind) {
        this.panel = panel;
        this.panelView = panelView;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                panel.clearPoint(R.id.search_td_end, panel.endPoint, false);
                return;
            case 1:
                panel.hidePanel();
                return;
            case 2:
                panel.showPointMarker(panel.startPoint, panelView.getMeasuredHeight());
                return;
            case 3:
                panel.showPointMarker(panel.endPoint, panelView.getMeasuredHeight());
                return;
            case 4: {
                TypedHolder2 start = panel.startPoint;
                TypedHolder2 end = panel.endPoint;
                // A point counts as set only when it exists and its primary value is not null.
                boolean hasStart = start != null && start.primary != null;
                boolean hasEnd = end != null && end.primary != null;
                // The start's three values are copied before setStartPoint runs. This way the end
                // receives what the start held before the swap.
                Object[] was = hasStart ? new Object[]{start.primary, start.secondary, start.tertiary} : null;
                // A missing or cleared point swaps in as an empty field.
                if (hasEnd) {
                    panel.setStartPoint((String) end.primary, (Double) end.secondary, (Double) end.tertiary);
                } else {
                    panel.clearPoint(R.id.search_td_start, start, true);
                }
                if (was != null) {
                    panel.setEndPoint((String) was[0], (Double) was[1], (Double) was[2]);
                } else {
                    panel.clearPoint(R.id.search_td_end, end, false);
                }
                return;
            }
            // Every kind not handled above, including 5, clears the start field.
            default:
                panel.clearPoint(R.id.search_td_start, panel.startPoint, true);
        }
    }
}
