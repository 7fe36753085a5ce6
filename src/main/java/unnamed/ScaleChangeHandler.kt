package unnamed

/**
 * Observer of the alert screen's slider position (kind 0): shows the chosen alert time's label
 * and, while no countdown runs, the time itself.
 */
class ScaleChangeHandler(val target: Any, val kind: Int) : (Float?) -> Unit {

    override fun invoke(position: Float?) {
        val fragment = target as AlertFragment
        position ?: return
        fragment.binding.alertTimeLabel.text = fragment.alertTimeEntries[position.toInt()].label
        if (!fragment.viewModel.expanded) {
            fragment.binding.alertTimeText.text = TimeFormatter.formatSeconds(fragment.getAlertTime())
        }
    }
}
