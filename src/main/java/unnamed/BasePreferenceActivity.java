package unnamed;

import android.app.ActionBar;
import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Base of the older preference screens: a framework preference screen whose action bar, where the
 * theme has one, shows the up arrow (the screens handle android.R.id.home themselves).
 */
public abstract class BasePreferenceActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
