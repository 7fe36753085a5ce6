/*
 * Settings screen that loads the prefs XML, attaches click handlers to the facility category and
 * clear-recent-search entries, and records a screen view on each start. Leaving the screen by Back
 * or the home button starts GihMapActivity with a fixed flag and then finishes this activity.
 */
package hk.gov.teldavia.mymaphk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.map.GihMapActivity;

import unnamed.AnalyticsTracker;
import unnamed.AppLog;
import unnamed.BasePreferenceActivity;
import unnamed.ClearSearchClickListener;
import unnamed.FacilityCategoryClickListener;
import unnamed.LocaleUtils;

public class PrefsActivity extends BasePreferenceActivity {
    public static final int defaultFlag = 0;
    public AnalyticsTracker presenter = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate so that the resources loaded from here on
        // use it.
        LocaleUtils.applyLocale(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_prefs_title);
        addPreferencesFromResource(R.xml.prefs);
        findPreference("perf_facility_category").setOnPreferenceClickListener(new FacilityCategoryClickListener(this));
        // Passing false means stored defaults are written only if they have not been set before,
        // so values the user has chosen are kept.
        PreferenceManager.setDefaultValues(this, R.xml.prefs, false);
        getPreferenceManager().findPreference("pref_clear_recent_search").setOnPreferenceClickListener(new ClearSearchClickListener(this));
        // Created last in onCreate. onStart reads this field, and onCreate always runs before
        // onStart, so it is non-null there.
        this.presenter = new AnalyticsTracker(this, this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no selection is passed on to other handlers.
        return true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The map screen is started after super.onBackPressed, so leaving settings always lands on
        // GihMapActivity.
        Intent intent = new Intent(this, GihMapActivity.class);
        intent.setFlags(67108864);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onStart() {
        AppLog.log("PrefsActivity", "onStart() start");
        super.onStart();
        this.presenter.trackScreenView();
        AppLog.log("PrefsActivity", "onStart() stop");
    }

    @Override
    public final void onStop() {
        AppLog.log("PrefsActivity", "onStop() start");
        super.onStop();
        this.presenter.getClass();
        AppLog.log("PrefsActivity", "onStop() stop");
    }
}
