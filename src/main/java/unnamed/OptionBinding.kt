package unnamed

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of layout facility_display_option (the facility options screen). */
class OptionBinding(val root: CoordinatorLayout, val recyclerView: RecyclerView)
