/*
 * A view that, on each configuration change, reads the container's background color and pushes it
 * into the shared ColorHost. The host's listeners are called only when the stored color actually
 * changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class BackgroundColorView extends View {

    public final ColorHost host;
    public final ViewGroup container;

    public BackgroundColorView(ColorHost colorHost, Context context, ViewGroup container) {
        super(context);
        this.host = colorHost;
        this.container = container;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        ColorHost colorHost = this.host;
        ArrayList arrayList = colorHost.listeners;
        Drawable drawable = this.container.getBackground();
        // A background that is not a ColorDrawable, including a null one, counts as color 0, so
        // switching to such a background reports 0.
        int i = 0;
        if (drawable instanceof ColorDrawable) {
            i = ((ColorDrawable) drawable).getColor();
        }
        if (colorHost.currentColor != i) {
            colorHost.currentColor = i;
            // Listeners are called from last to first.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ((ColorListener) arrayList.get(size)).onColorChanged(i);
            }
        }
    }
}
