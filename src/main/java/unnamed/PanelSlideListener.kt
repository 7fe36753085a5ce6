package unnamed

import android.view.View

/** Told when the sliding panel moves to another state. */
interface PanelSlideListener {
    fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState)
}
