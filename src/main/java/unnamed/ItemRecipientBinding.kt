/*
 * Wraps one inflated item_recipient row and looks up its leading icon, text and trailing icon
 * once, when the binding is built.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import gis.android.map.R

/** The views of layout item_recipient (one row of the P5Me recipient list). */
class ItemRecipientBinding(val root: View) {

    val leadingIconView: ImageView = root.findViewById(R.id.leadingIconView)
    val textView: TextView = root.findViewById(R.id.textView)
    val trailingIconView: ImageView = root.findViewById(R.id.trailingIconView)

    companion object {
        // The inflater attaches the row itself. With attachToParent true it returns parent, so
        // root is parent and the views are found beneath it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemRecipientBinding =
            ItemRecipientBinding(inflater.inflate(R.layout.item_recipient, parent, attachToParent))
    }
}
