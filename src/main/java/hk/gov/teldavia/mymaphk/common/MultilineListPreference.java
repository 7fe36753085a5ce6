package hk.gov.teldavia.mymaphk.common;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

// try to make multiline list preference titles work better
// the title won't be ellipsized to 1-line anymore
public class MultilineListPreference extends ListPreference {

    public MultilineListPreference(Context context) {
        super(context);
    }

    public MultilineListPreference(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    /**
     * Runs on every bind, so the flag is reapplied to each title view the list hands over.
     */
    @Override
    public final void onBindView(View view) {
        super.onBindView(view);

        TextView titleView = view.findViewById(android.R.id.title);
        // Layouts without android.R.id.title are left unchanged instead of failing.
        if (titleView != null){
            titleView.setSingleLine(false);
        }
    }
}
