/*
 * An onboarding slide that blocks moving forward until the system exempts this app from battery
 * optimization. AppIntro checks isPolicyRespected on each attempt to advance, and a refused
 * attempt opens the system prompt that asks the user to grant the exemption for this package.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.appintro.SlidePolicy
import gis.android.map.R

class BatteryOptimizationSlide : Fragment(), SlidePolicy {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_permission_battery, container, false)
    }

    override val isPolicyRespected: Boolean
        get() {
            val pm = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
            // The check is made again on each read, so the slide passes once the user grants the
            // exemption. The value is sent to Errors.debug together with the package name, then
            // returned unchanged.
            return pm.isIgnoringBatteryOptimizations(requireContext().packageName).let {
                Errors.debug(arrayOf(it, requireContext().packageName)); it
            }
        }

    override fun onUserIllegallyRequestedNextPage() {
        startActivity(
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                // The prompt needs a package URI naming this app.
                setData(Uri.parse("package:${requireContext().packageName}"))
            },
        )
    }
}
