package unnamed

import android.view.View
import android.webkit.WebView
import android.widget.Button

import gis.android.map.R

/** The views of layout dialog_help (the P5Me FAQ dialog). */
class HelpDialogBinding(val root: View) {

    val closeButton: Button = root.findViewById(R.id.closeButton)

    val webView: WebView = root.findViewById(R.id.webView)
}
