package unnamed

import androidx.appcompat.widget.SearchView

object SearchViewUtils {

    /** Enables or disables the search view and its query field, so no search can be typed while off. */
    @JvmStatic
    fun setSearchEnabled(searchView: SearchView, enabled: Boolean) {
        searchView.isEnabled = enabled
        searchView.findViewById<android.view.View>(androidx.appcompat.R.id.search_src_text)?.isEnabled = enabled
        searchView.findViewById<android.view.View>(androidx.appcompat.R.id.search_button)?.isEnabled = enabled
    }
}
