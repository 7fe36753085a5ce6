package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import gis.android.map.R;

import java.net.URLEncoder;

import kotlin.jvm.internal.Ref;

/**
 * OK of a search form of several fields. Kind 0, the UTM grid search: the grid (zone, band and
 * 100 km square), easting and northing fields; the grid service's reply is handled by
 * LocationSearchCallback kind 0. Kind 1, the lot search: the lot type (chosen from the list
 * LotTypeListTask loads; the counter holds the chosen row, -1 when none) and the lot number, looked
 * up through SearchHelper "lot". A blank field, or no lot type chosen, shows the input error and
 * searches nothing.
 */
public final class MultiInputConfirmListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef first;
    public final Ref.ObjectRef second;
    public final Ref.ObjectRef third;
    public final SearchOptionsPanel panel;
    public final Ref.IntRef counter;
    public final byte kind;

    public MultiInputConfirmListener(Ref.ObjectRef grid, Ref.ObjectRef x, Ref.ObjectRef y, SearchOptionsPanel panel) {
        this.first = grid;
        this.second = x;
        this.third = y;
        this.panel = panel;
        this.counter = null;
        this.kind = 0;
    }

    public MultiInputConfirmListener(Ref.ObjectRef abbreviation, Ref.ObjectRef number, SearchOptionsPanel panel, Ref.IntRef counter) {
        this.first = abbreviation;
        this.second = number;
        this.third = null;
        this.panel = panel;
        this.counter = counter;
        this.kind = 1;
    }

    private static String text(Ref.ObjectRef holder) {
        return ((TextView) holder.element).getText().toString().trim();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String a = text(first);
        String b = text(second);
        if (kind == 0) {
            String c = text(third);
            if (a.isEmpty() || b.isEmpty() || c.isEmpty()) {
                Toast.makeText(panel.context, R.string.search_option_gps_search_input_error, Toast.LENGTH_SHORT).show();
                return;
            }
            String url = ApiConstants.UTM_SEARCH_URL + URLEncoder.encode(a.replace(" ", "")) + "/" + URLEncoder.encode(b) + "/" + URLEncoder.encode(c);
            new LocationSearchCallback(new SearchParams(panel, new Handler(Looper.getMainLooper()))).execute(panel.context, new String[]{url});
        } else {
            if (counter.element < 0 || b.isEmpty()) {
                Toast.makeText(panel.context, R.string.search_option_lot_input_error, Toast.LENGTH_SHORT).show();
                return;
            }
            new SearchHelper(panel.context, panel.mapContext, panel.drawer, "lot", panel.coordinateFormat, null, null).openUrl(a + " " + b);
        }
        panel.hide();
    }
}
