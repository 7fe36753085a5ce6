/*
 * Looks up the alert screen's views once from root. When both a lifecycle owner and a view model
 * are present, it links the slider with the model's scale: model changes move the slider, and user
 * drags write the model.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.google.android.material.slider.Slider

import gis.android.map.R

/**
 * The views of layout fragment_main (the P5Me alert screen). Like the data binding it stands for,
 * it ties the alert-time slider to the view model's scale both ways once the lifecycle owner and
 * the view model are set.
 */
class FragmentMainBinding(val root: View) {

    @JvmField val statusText: TextView = root.findViewById(R.id.tv_current_status)
    @JvmField val statusIcon: ImageView = root.findViewById(R.id.iv_status)
    @JvmField val alertDescText: TextView = root.findViewById(R.id.tv_alert_desc)
    @JvmField val progressBar: ProgressBar = root.findViewById(R.id.progressBarCircle)
    @JvmField val timerText: TextView = root.findViewById(R.id.tv_count_down)
    @JvmField val alertTimeText: TextView = root.findViewById(R.id.tv_alert_time)
    @JvmField val alertTimeSlider: Slider = root.findViewById(R.id.slider_alert_time)
    @JvmField val alertTimeLabel: TextView = root.findViewById(R.id.tv_alert_time_label)
    @JvmField val fixedModeSwitch: CheckBox = root.findViewById(R.id.cb_fixed_mode)
    @JvmField val fixedModeButton: Button = root.findViewById(R.id.btn_fixed_mode)
    @JvmField val startButton: Button = root.findViewById(R.id.btn_start)
    @JvmField val stopButton: Button = root.findViewById(R.id.btn_stop)
    @JvmField val locationText: TextView = root.findViewById(R.id.tv_location_coordinate)

    var lifecycleOwner: LifecycleOwner? = null
        set(value) {
            field = value
            // Re-runs the viewModel setter so the link is made whichever of the two properties is
            // set last.
            viewModel = viewModel
        }

    var viewModel: MapSettingsViewModel? = null
        set(value) {
            field = value
            // Without an owner nothing is linked yet; the lifecycleOwner setter calls back here
            // once an owner is set.
            val owner = lifecycleOwner ?: return
            value ?: return
            value.scale.observe(owner) { if (it != null && alertTimeSlider.value != it) alertTimeSlider.value = it }
            // Only user changes are written back. The programmatic set on the line above reports
            // fromUser false, so a model update does not echo into scale again.
            alertTimeSlider.addOnChangeListener { _, position, fromUser -> if (fromUser) value.scale.value = position }
        }

    companion object {
        /**
         * Inflated with no parent, so the layout's root layout parameters are not resolved against
         * a container, and the view is not attached anywhere.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentMainBinding =
            FragmentMainBinding(inflater.inflate(R.layout.fragment_main, null, false))
    }
}
