/*
 * Supplies a view outline that is a circle the size of the widget's icon, anchored at the view's
 * top-left corner. Variant 0 and every other variant produce the same oval.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import hk.gov.teldavia.mymaphk.map.BasemapSelectorWidget;

public final class BasemapOutlineProvider extends ViewOutlineProvider {
    public final byte variant;
    public final BasemapSelectorWidget widget;

    public BasemapOutlineProvider(BasemapSelectorWidget widget, byte variant) {
        this.variant = variant;
        this.widget = widget;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        byte b = this.variant;
        BasemapSelectorWidget basemapSelectorWidget = this.widget;
        switch (b) {
            case 0:
                // iconSize is read on each call, so a changed size is used by the next outline
                // request; for example, iconSize 48 gives bounds 0,0 to 48,48.
                int i = basemapSelectorWidget.iconSize;
                outline.setOval(0, 0, i, i);
                return;
            default:
                int i2 = basemapSelectorWidget.iconSize;
                outline.setOval(0, 0, i2, i2);
                return;
        }
    }
}
