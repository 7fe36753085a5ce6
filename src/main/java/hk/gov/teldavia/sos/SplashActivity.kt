package hk.gov.teldavia.sos

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import gis.android.map.R

import kotlinx.coroutines.launch

import unnamed.AlertParams
import unnamed.AppActivityBase
import unnamed.CallbackDialogListener
import unnamed.DataHelper
import unnamed.DispatchCoroutine
import unnamed.AppCoroutineScope
import unnamed.JobResultLambda
import unnamed.PrefsHolder
import unnamed.PrefsWrapper
import unnamed.RecipientApiClient
import unnamed.ThemedDialogBuilder

class SplashActivity : AppActivityBase() {

    lateinit var prefsWrapper: PrefsWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prefsWrapper = PrefsWrapper(this, 2)

        val playServicesStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE)

        // The recipient sync finishes before MainActivity starts, because both run in order inside
        // one coroutine.
        if (playServicesStatus == ConnectionResult.SUCCESS) {
            AppCoroutineScope.get().launch {
                DataHelper(
                    RecipientApiClient(
                        PrefsHolder(0),
                        1
                    )
                ).updateRecipientStatus(
                    prefsWrapper.savedId(),
                    prefsWrapper.savedRecipients()
                ).let {
                    prefsWrapper.saveRecipients(
                        it
                    )
                }

                // HomeActivity (missing) is DispatchCoroutine's variant 4: it registers the device
                // when needed, then opens MainActivity or the onboarding and finishes the splash.
                lifecycleScope.launch(block = DispatchCoroutine(this@SplashActivity, null, 4))
            }
            // Returns early so the error dialog is never built when Play services are available.
            return
        }

        val alertMessage = getString(R.string.alert_no_google_play)
        val alertTitle = getString(R.string.title_error)
        val finishAction = JobResultLambda(this, 2)

        val builder = ThemedDialogBuilder(this, 0)
        val params = builder.params as AlertParams
        params.title = alertTitle
        params.message = alertMessage
        // The dialog cannot be cancelled, so the OK button and its callback are the only way out.
        params.cancelable = false
        builder.setPositiveButton(
            android.R.string.ok, CallbackDialogListener(
                finishAction,
                2
            )
        )
        builder.create().show()
    }

    companion object {
        const val defaultFlag = 0
    }

}
