package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

/** One gallery of the trail search (difficulty, region or type): its labels and the chosen one. */
class TrailGalleryAdapter(private val items: ArrayList<String>) : BaseAdapter() {

    var selectedPosition: Int = 0

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        (view as TextView).text = items[position]
        return view
    }
}
