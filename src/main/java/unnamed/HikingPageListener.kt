package unnamed

import androidx.viewpager.widget.ViewPager

import hk.gov.teldavia.mymaphk.theme.hiking.HikingDetailActivity

/** Marks the trail detail's tab of the page shown (the page is already there). */
class HikingPageListener(private val activity: HikingDetailActivity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        activity.changeTabs3(position, false)
    }
}
