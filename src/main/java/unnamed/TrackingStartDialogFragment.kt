package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import gis.android.map.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Asks for the name of a new track; OK hands it to the tracking panel as the fragment result
 * "TrackingStartDialogRequest" (key "name"). The name defaults to the date and time.
 */
class TrackingStartDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val nameView = EditText(requireContext()).apply {
            hint = getString(R.string.tracking_start_dialog_name)
            setText(SimpleDateFormat("yyyyMMdd_HHmm", Locale.US).format(Date()))
        }
        return AlertDialogBuilder(requireContext()).apply {
            setTitle(R.string.tracking_start_dialog_title)
            setView(nameView)
            setPositiveButton(R.string.dialog_btn_ok) { _, _ ->
                // The tracks a recording continues (TrackingMenuClickListener 7: originalTrackId(s)) go with the name.
                parentFragmentManager.setFragmentResult("TrackingStartDialogRequest",
                    bundleOf("name" to nameView.text.toString()).apply { arguments?.let { putAll(it) } })
            }
            setNegativeButton(R.string.dialog_btn_cancel, null)
        }.create()
    }
}
