/*
 * Shows a full-screen dialog with a WebView that loads a help page from a string-resource URL,
 * plus a close button that dismisses it. The view is inflated in onCreateView, and the window is
 * resized in onResume, once the dialog window exists.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gis.android.map.R
import java.util.Date

class HelpDialogFragment : androidx.fragment.app.DialogFragment() {
    lateinit var binding: HelpDialogBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBoundLayout.inflate(inflater, R.layout.dialog_help, null, false, null) as HelpDialogBinding
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        // The current time in five-minute steps goes into the URL
        binding.webView.loadUrl(getString(R.string.url_faq, Date().time / 5 / 60 / 1000))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val dialog = dialog!!
        val dialogWindow = dialog.window!!
        val layoutParams = dialogWindow.attributes
        // A size of -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
        layoutParams.width = -1
        layoutParams.height = -1
        dialog.window!!.attributes = layoutParams
    }
}
