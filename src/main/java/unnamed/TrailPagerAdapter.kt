/*
 * Hands back the three fragments given to the constructor, the same instance each time for a
 * position, with any position past 1 giving bookmarks; the resume-only-current behaviour keeps
 * pages off screen from being resumed.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** The hiking screen's three pages, in tab order: search (0), list (1), bookmarks (2). */
class TrailPagerAdapter(
    fm: FragmentManager,
    private val list: HikingTrailListFragment,
    private val bookmark: HikingTrailBookmarkFragment,
    private val search: TrailSearchFragment,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 3

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> search
        1 -> list
        else -> bookmark
    }
}
