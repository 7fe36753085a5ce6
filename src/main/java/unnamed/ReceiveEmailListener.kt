package unnamed

import android.view.View
import android.widget.CompoundButton
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackInputPanel

/**
 * The feedback form's "reply to me" box (kind 1): the name and e-mail fields show only while it is
 * ticked.
 */
class ReceiveEmailListener(val panel: FeedbackInputPanel, val kind: Byte) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        panel.contactContainer?.visibility = if (isChecked) View.VISIBLE else View.GONE
    }
}
