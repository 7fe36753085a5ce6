package unnamed

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/** The result drawer's pages: one view per level, the last the one shown. */
class LevelAdapter : PagerAdapter() {

    var levels: ArrayList<View> = ArrayList()

    override fun getCount(): Int = levels.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = levels[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    // Pages move when a level is removed, so none keeps its position.
    override fun getItemPosition(obj: Any): Int = POSITION_NONE
}
