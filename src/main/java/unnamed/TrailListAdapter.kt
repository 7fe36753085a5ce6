/*
 * Lists hiking trails one text row each and picks each row's name by language code: "tc" gives
 * cname, "sc" gives scname and any other code gives ename. setItems swaps in a whole new list and
 * then tells the view to redraw, and getView reads items by position from that list.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import hk.gov.teldavia.mymaphk.theme.hiking.vo.HikingTrail

/** Hiking trails as a list of names, in the app's language (English, traditional or simplified Chinese). */
class TrailListAdapter(private val context: Context) : BaseAdapter() {

    /**
     * Starts empty, so the count is 0 until setItems is first called.
     */
    private var items: List<Any> = emptyList()

    fun setItems(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused as it is; a new row uses the platform simple_list_item_1
        // layout, whose root TextView the cast below depends on.
        val view = convertView ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
        // Items are typed Any, but this cast throws for anything that is not a HikingTrail.
        val trail = items[position] as HikingTrail
        (view as TextView).text = when (LocaleUtils.getLanguage(context)) {
            "tc" -> trail.cname
            "sc" -> trail.scname
            else -> trail.ename
        }
        return view
    }
}
