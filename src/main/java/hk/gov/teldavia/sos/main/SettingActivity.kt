package hk.gov.teldavia.sos.main

import android.os.Bundle

import androidx.fragment.app.commitNow

import gis.android.map.R

import unnamed.AppActivityBase
import unnamed.RecipientSettingsFragment

/**
 * P5Me settings (from MainActivity's menu): the user's name and the recipients, edited in
 * RecipientSettingsFragment, which also handles Up so that a running save finishes first.
 */
class SettingActivity : AppActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p5me_activity_main)
        setSupportActionBar(findViewById(R.id.toolBar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The fragment manager restores the fragment after recreation.
        savedInstanceState ?: supportFragmentManager.commitNow {
            add(R.id.container, RecipientSettingsFragment())
        }
    }
}
