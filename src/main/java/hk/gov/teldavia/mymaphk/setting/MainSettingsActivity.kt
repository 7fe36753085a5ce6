/*
 * Hosts the settings screen. onCreate applies locale and status setup before super.onCreate, then
 * inflates the layout, gives the top app bar a title and an Up button, and attaches a
 * PreferencesFragment to the container. The Up button finishes the activity, and onStart reports a
 * screen view through the tracker created in onCreate.
 */
package hk.gov.teldavia.mymaphk.setting

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import gis.android.map.R
import unnamed.AnalyticsTracker
import unnamed.AppActivityBase
import unnamed.CompatDelegate
import unnamed.LocaleUtils
import unnamed.PreferencesFragment
import unnamed.StatusUtils

/**
 * The activity to show the setting page.
 */
class MainSettingsActivity : AppActivityBase() {
    private lateinit var myMapTracker: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and layout inflation, so its effect is in place when the
        // views and the bar title are loaded.
        LocaleUtils.applyLocale(this)
        StatusUtils.setup(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_setting)
        setSupportActionBar(findViewById(R.id.topAppBar))
        supportActionBar?.also {
            it.setTitle(R.string.menu_prefs_title)
            it.setDisplayHomeAsUpEnabled(true)
        }

        // On recreation the fragment manager restores the earlier fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, PreferencesFragment(), null)
                commit()
            }
        }

        // Must be assigned here, because onStart reads this lateinit field and would throw if it
        // were unset.
        this.myMapTracker = AnalyticsTracker(this, this)

        // Set the listener to handle window insets
        val mainView = findViewById<View>(R.id.nsv_main)
        val insetsListener = CompatDelegate(4.toByte())
        ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow enabled above arrives as android.R.id.home; finishing returns to the
        // previous screen, and true consumes the event.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        myMapTracker.trackScreenView()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
