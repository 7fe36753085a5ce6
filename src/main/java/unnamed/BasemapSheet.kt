package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

import gis.android.map.R

import hk.gov.teldavia.mymaphk.map.BasemapSelector

/**
 * The bottom sheet BasemapSelectorWidget opens: the basemap info (title and text, each hidden while
 * empty) over the grid of basemap cards.
 */
class BasemapSheet(context: Context) : BottomSheetDialog(context) {
    @JvmField
    val contentView: View = LayoutInflater.from(context).inflate(R.layout.basemap_sheet, null)

    @JvmField
    val selector: BasemapSelector = contentView.findViewById(R.id.basemap_selector)

    private val titleView: TextView = contentView.findViewById(R.id.basemap_info_title)
    private val textView: TextView = contentView.findViewById(R.id.basemap_info_text)

    init {
        setContentView(contentView)
    }

    fun setInfo(title: String, text: String) {
        titleView.text = title
        titleView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        textView.text = text
        textView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    /** Marks the card of the type (none for null) and titles the sheet with its label. */
    fun updateSelection(type: String?, label: String?) {
        if (type != null) {
            selector.setMapType(type)
        }
        setTitle(label)
    }
}
