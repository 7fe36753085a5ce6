package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import gis.android.map.R
import hk.gov.teldavia.mymaphk.theme.hiking.HikingViewPager

/**
 * Base of the older hiking screens: their tab pager (the layout's HikingViewPager hiking_view_pager)
 * with its page listener, and the bookmarks database.
 */
open class HikingBaseActivity : AppCompatActivity() {

    lateinit var viewPager: HikingViewPager
    private lateinit var pageListener: ViewPager.OnPageChangeListener

    fun setupPager(adapter: PagerAdapter, listener: ViewPager.OnPageChangeListener) {
        viewPager = findViewById(R.id.hiking_view_pager)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(listener)
        pageListener = listener
    }

    /** The hiking bookmarks database. */
    fun getHikingDatabaseAdapter(): HikingDatabaseAdapter = HikingDatabaseAdapter(this)

    /** Shows the pager's current page as the selected tab (the pager reports only later changes). */
    fun setupTabs() {
        pageListener.onPageSelected(viewPager.currentItem)
    }
}
