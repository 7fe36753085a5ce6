package unnamed

import android.content.Context
import android.webkit.WebView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The web sheet of a facility result (SearchResultHandler kind 2, a facility without other info;
 * kind 3, a keyword result of type F): the page at the URL it opens, the facility's page
 * ApiConstants.BASE_URL + "F/" + faciType + "~" + id + "/APP".
 */
class ResultDetailSheet(context: Context) : BottomSheetDialog(context) {

    /** Opens fully expanded when set. */
    @JvmField
    var expanded = false

    /** Run when the sheet is dismissed, when set. */
    @JvmField
    var dismissHandler: Runnable? = null

    fun open(context: Context, url: String) {
        val webView = WebView(context)
        setContentView(webView)
        webView.loadUrl(url)
        if (expanded) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        setOnDismissListener { dismissHandler?.run() }
        show()
    }
}
