package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import hk.gov.teldavia.sos.core.model.Recipient

/**
 * The P5Me settings list: one row per recipient (name and address); the row opens the edit
 * dialog, its trailing icon removes it. Both report the row's position.
 */
class RecipientAdapter(
    val rows: List<Recipient>,
    val onRemove: (Int) -> Unit,
    val onEdit: (Int) -> Unit,
) : RecyclerView.Adapter<RecipientAdapter.RowHolder>() {

    class RowHolder(val binding: ItemRecipientBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(ItemRecipientBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val recipient = rows[position]
        holder.binding.textView.text = recipient.name + "\n" + recipient.address
        holder.binding.root.setOnClickListener { onEdit(holder.bindingAdapterPosition) }
        holder.binding.trailingIconView.setOnClickListener { onRemove(holder.bindingAdapterPosition) }
    }
}
