package unnamed

import android.widget.CompoundButton

/** Kind 2: the alert screen's fixed-interval switch turns the fixed-interval alerts on or off. */
class CheckedChangeListener(val target: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val viewModel = (target as AlertFragment).viewModel
        viewModel.interval = viewModel.interval.copy(enabled = isChecked)
    }
}
