package unnamed

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gis.android.map.R

/**
 * The rows of a facility menu (OutageResult's adapter): headings (a DisplayCategory), the heading
 * of an opened category ("up", a tap goes back), categories (a tap opens them) and facility types
 * (a tap goes to onItem with the tapped view; on the options screen, title "OPTION", the pin icon
 * is a view of its own). filterText is the type shown as selected.
 */
class FacilityMenuAdapter(
    val items: List<CategoryBase>,
    val title: String,
    val onCategory: (CategoryBase) -> Unit,
    val onItem: (FacilityItem, View) -> Unit
) : RecyclerView.Adapter<FacilityMenuAdapter.RowBinding>() {

    private val handler = Handler(Looper.getMainLooper())

    var filterText: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** Runs the update on the UI thread after what is already queued. */
    fun enqueue(update: Runnable) {
        handler.post(update)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is DisplayCategory -> if (item.displayUp) TYPE_UP else TYPE_HEADING
            position == 0 && (item as FacilityItem).isCategory && items.size > 1 -> TYPE_UP
            else -> TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowBinding {
        val option = title == "OPTION"
        val layout = when (viewType) {
            TYPE_HEADING -> if (option) R.layout.facility_option_menu_list_category else R.layout.facility_display_menu_list_category
            TYPE_UP -> if (option) R.layout.facility_option_menu_list_category_up else R.layout.facility_display_menu_list_category_up
            else -> if (option) R.layout.facility_option_menu_list_item else R.layout.facility_display_menu_list_item
        }
        return RowBinding(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowBinding, position: Int) {
        val item = items[position]
        val view = holder.itemView
        holder.name.setText(item.nameResId)
        view.setOnClickListener(null)
        holder.pin?.setOnClickListener(null)
        if (item is FacilityItem) {
            holder.icon?.setImageResource(item.iconResId)
            holder.more?.visibility = if (item.isCategory && holder.itemViewType == TYPE_ITEM) View.VISIBLE else View.GONE
            view.isActivated = item.key == filterText
            if (item.isCategory) {
                view.setOnClickListener { onCategory(item) }
                holder.pin?.visibility = View.GONE
            } else {
                view.setOnClickListener { onItem(item, it) }
                holder.pin?.let { pin ->
                    pin.visibility = View.VISIBLE
                    pin.isActivated = item.pinned
                    pin.setOnClickListener { onItem(item, it) }
                }
            }
        } else if (item is DisplayCategory && item.displayUp) {
            view.setOnClickListener { onCategory(item) }
        }
    }

    /** The views of the row layouts facility_(display|option)_menu_list_(category|category_up|item). */
    class RowBinding(root: View) : RecyclerView.ViewHolder(root) {
        val name: TextView = root.findViewById(R.id.tv_faci_name)
        val icon: ImageView? = root.findViewById(R.id.iv_faci_icon)
        val more: ImageView? = root.findViewById(R.id.iv_faci_more)
        val pin: ImageView? = root.findViewById(R.id.iv_pin)
    }

    companion object {
        const val TYPE_HEADING = 0
        const val TYPE_UP = 1
        const val TYPE_ITEM = 2
    }
}
