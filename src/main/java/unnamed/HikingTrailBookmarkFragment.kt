/*
 * Lists bookmark rows in a ListView by English or Chinese name and opens a trail's details when
 * one is tapped. The rows are kept so rows given before onCreateView are shown once it runs, and a
 * tap looks its position up in the same rows the adapter was built from.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.fragment.app.Fragment

import hk.gov.teldavia.mymaphk.theme.hiking.HikingActivity

/** The hiking screen's bookmark page: the bookmarked trails' names; a tap opens the trail's details. */
class HikingTrailBookmarkFragment : Fragment() {

    /**
     * Must be set before onCreateView or showBookmarks, which read it for the language and
     * adapter.
     */
    lateinit var hostContext: Context
    lateinit var listener: HikingActivity
    lateinit var callback: HikingActivity
    private var list: ListView? = null
    private var bookmarks: List<Map<String, String>> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = ListView(inflater.context)
        // A row without hiking_id throws on tap.
        list!!.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            listener.startHikingDetailActivity2(bookmarks[position]["hiking_id"]!!)
        }
        showBookmarks(bookmarks)
        return list!!
    }

    /** The bookmarks (hiking_id, ename, cname), named in the app's language. */
    fun showBookmarks(rows: List<Map<String, String>>) {
        bookmarks = rows
        val english = LocaleUtils.getLanguage(hostContext) == "en"
        list?.adapter = ArrayAdapter(hostContext, android.R.layout.simple_list_item_1, rows.map { if (english) it["ename"] else it["cname"] })
    }
}
