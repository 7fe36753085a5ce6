package unnamed

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A thin line between the rows of a vertical list.
 */
class DividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
