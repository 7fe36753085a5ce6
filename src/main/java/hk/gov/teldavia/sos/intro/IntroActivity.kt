package hk.gov.teldavia.sos.intro

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.github.appintro.AppIntro
import com.github.appintro.model.SliderPage

import gis.android.map.R

import hk.gov.teldavia.sos.MainActivity

import kotlinx.coroutines.launch

import unnamed.BatteryOptimizationSlide
import unnamed.DispatchCoroutine
import unnamed.IntroSlideFragment
import unnamed.LocaleUtils
import unnamed.NameEditFragment
import unnamed.PrefsWrapper
import unnamed.RecipientOnboardingFragment
import unnamed.SharedViewModel

/**
 * The P5Me onboarding (started by the entry, DispatchCoroutine variant 4, when no user, no
 * recipient or no monitoring permission is there): a welcome slide, the user's name, the first
 * recipient and battery optimisation. Done asks for the monitoring permissions; once they are
 * held the recipient is saved and added on the recipient API and the main screen opens.
 */
class IntroActivity : AppIntro() {

    val sharedViewModel: SharedViewModel by viewModels()

    private val permissionLauncher = registerForActivityResult(RequestMultiplePermissions()) { grants ->
        // Without them the main screen would send the user back to the entry.
        if (grants.values.all { it }) finishOnboarding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LocaleUtils.applyLocale(this)
        super.onCreate(savedInstanceState)
        val welcome = SliderPage(
            getString(R.string.onboard_welcome_title),
            getString(R.string.onboard_welcome_description),
            R.drawable.ic_launcher_small_notification
        )
        addSlide(IntroSlideFragment().apply { arguments = welcome.toBundle() })
        addSlide(NameEditFragment())
        addSlide(RecipientOnboardingFragment())
        addSlide(BatteryOptimizationSlide())
    }

    override fun onSlideChanged(oldFragment: Fragment?, newFragment: Fragment?) {
        // Leaving the user slide saves the name and renames the device on the recipient API.
        if (oldFragment is NameEditFragment) {
            lifecycleScope.launch(block = DispatchCoroutine(oldFragment.name, oldFragment, null, 1))
        }
        // Leaving the recipient slide keeps the recipient as its fields stand: its address field
        // builds it, and the name may be typed after the address.
        if (oldFragment is RecipientOnboardingFragment) oldFragment.saveRecipient()
    }

    override fun onDonePressed(currentFragment: Fragment?) {
        val needed = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) needed.add(Manifest.permission.ACTIVITY_RECOGNITION)
        permissionLauncher.launch(needed.toTypedArray())
    }

    private fun finishOnboarding() {
        val recipient = sharedViewModel.state.recipient
        lifecycleScope.launch {
            val prefs = PrefsWrapper(this@IntroActivity, 2)
            prefs.syncRecipients(prefs.savedRecipients() + listOfNotNull(recipient))
            startActivity(Intent(this@IntroActivity, MainActivity::class.java)
                .putExtra("LANG", intent.getStringExtra("LANG") ?: "tc"))
            finish()
        }
    }
}
