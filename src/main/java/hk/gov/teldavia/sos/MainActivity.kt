/*
 * Hosts the main screen: it applies locale and status setup, inflates the layout, adds an
 * AlertFragment on a fresh start, registers three notification channels and shows a one-off dialog
 * when the "update-dialog" preference is set. The options menu opens SettingActivity and passes on
 * the "LANG" extra, defaulting to "tc"; the home button finishes the activity. Each onResume
 * returns to SplashActivity when PermissionStatus reports no grant, then launches syncSettings,
 * which reads the stored id and recipients, runs them through DataHelper.updateRecipientStatus and
 * stores the returned list. prefsWrapper is set in onCreate, which always runs before onResume, so
 * syncSettings can use it.
 */
package hk.gov.teldavia.sos

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.fragment.app.commitNow

import gis.android.map.R

import hk.gov.teldavia.sos.main.SettingActivity

import kotlinx.coroutines.launch

import unnamed.CallbackDialogListener
import unnamed.AlertFragment
import unnamed.AlertParams
import unnamed.AppActivityBase
import unnamed.DataHelper
import unnamed.AppCoroutineScope
import unnamed.DialogOkListener
import unnamed.JobResultLambda
import unnamed.LocaleUtils
import unnamed.PermissionStatus
import unnamed.PrefsHolder
import unnamed.PrefsWrapper
import unnamed.RecipientApiClient
import unnamed.StatusUtils
import unnamed.ThemedDialogBuilder

class MainActivity : AppActivityBase() {

    /**
     * Assigned in onCreate and read again by syncSettings on every resume.
     */
    lateinit var prefsWrapper: PrefsWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        val lang = intent.getStringExtra("LANG") ?: "tc"
        // Called before super.onCreate, so both take effect before the base class and the layout
        // are set up.
        LocaleUtils.applyLocale(this)
        StatusUtils.setup(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.p5me_activity_main)

        // savedInstanceState is null only on first creation; after recreation the fragment manager
        // restores AlertFragment itself, so adding it again would put two in the container.
        // commitNow adds it synchronously, before the toolbar is set.
        savedInstanceState ?: run {
            supportFragmentManager.commitNow {
                add(R.id.container, AlertFragment())
            }
        }

        setSupportActionBar(findViewById(R.id.toolBar))

        val mNotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Each channel id must match the id that builders post to; MyIntentService posts
        // false-alarm notices to "channel_other". Creating a channel that already exists on a
        // later onCreate does not reset the user's settings for it.
        val alertChannel = NotificationChannel("channel_alert_1", getString(R.string.notification_channel_alert_name), NotificationManager.IMPORTANCE_DEFAULT).also {
            it.enableVibration(true)
        }
        mNotificationManager.createNotificationChannel(alertChannel)

        mNotificationManager.createNotificationChannel(NotificationChannel(
            "channel_other",
            getString(R.string.notification_channel_other_name),
            NotificationManager.IMPORTANCE_DEFAULT)
        )

        // IMPORTANCE_LOW lets notifications on this channel show without making a sound.
        mNotificationManager.createNotificationChannel(NotificationChannel(
            "channel_foreground",
            getString(R.string.notification_channel_foreground_name),
            NotificationManager.IMPORTANCE_LOW)
        )

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        prefsWrapper = PrefsWrapper(this, 2)
        // A missing key reads as false. The flag is cleared right after show, not on a button
        // press, so the dialog appears once for each time the flag is set to true, even if it is
        // dismissed some other way.
        if (prefsWrapper.preferences().getBoolean("update-dialog", false)) {
            val msg = getString(R.string.update_v123)
            val builder = ThemedDialogBuilder(this, 0)
            val params = builder.params as AlertParams
            // The title is left empty, so the dialog shows only the message.
            params.title = ""
            params.message = msg
            builder.setPositiveButton(R.string.update_v123_btn1, DialogOkListener(0))
            builder.setNegativeButton(R.string.update_v123_btn2, CallbackDialogListener(JobResultLambda(this, 2), 2))
            builder.show()
            prefsWrapper.preferences().edit().putBoolean("update-dialog", false).apply()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            R.id.action_setting -> {
                // Reads the same "LANG" extra with the same "tc" default and forwards it, so
                // settings opens in the language this screen was started with.
                val langSend = intent.getStringExtra("LANG") ?: "tc"
                startActivity(Intent(
                    this, SettingActivity::class.java)
                    .apply {
                        putExtra(
                            "LANG",
                            langSend
                        )
                    })

                true
            }
            // Up simply finishes this activity and does not start a parent activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a permission revoked while the app was in the background
        // sends the user back through the splash, with "LANG" forwarded, and this activity
        // finishes.
        if (!PermissionStatus(this).isGranted()) {
            val lang = intent.getStringExtra("LANG") ?: "tc"
            startActivity(
                Intent(
                    this,
                    SplashActivity::class.java
                ).apply { putExtra("LANG", lang) }
            )
            finish()
        }

        // Launched after the permission check on every resume, including when the redirect above
        // has just run.
        AppCoroutineScope.get().launch {
            syncSettings()
        }
    }

    /**
     * The stored recipient list is replaced by whatever updateRecipientStatus returns for the
     * saved id and the current list.
     */
    suspend fun syncSettings() {

        prefsWrapper.saveRecipients(
            DataHelper(
                RecipientApiClient(PrefsHolder(0), 1)
            ).updateRecipientStatus(
                prefsWrapper.savedId(),
                prefsWrapper.savedRecipients()
            )
        )
    }

}
