/*
 * Runs a three-page hiking trail screen with a matching tab bar: search at page 0, list at 1 and
 * bookmarks at 2. onCreate builds the fragments, the pager, the trail list adapter and three
 * gallery adapters of labels. It then starts a LocationTask fetch from a language-dependent URL
 * and creates the analytics tracker last. Selecting a page does that page's work and recolours the
 * tabs. Trail details open with request code 1, and their result can close this screen or reload
 * bookmarks.
 */
package hk.gov.teldavia.mymaphk.theme.hiking

import unnamed.AppLog
import unnamed.GallerySelectionListener
import unnamed.AnalyticsTracker

import unnamed.CoroutineUtils

import unnamed.ApiConstants

import unnamed.ItemClickListener

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Gallery
import android.widget.ListView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import java.lang.reflect.Type

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import unnamed.BookmarkLoader
import unnamed.HikingBaseActivity
import unnamed.HikingTrailBookmarkFragment
import unnamed.HikingTrailListFragment
import unnamed.TrailGalleryAdapter
import unnamed.TrailListAdapter
import unnamed.TrailPagerAdapter
import unnamed.TrailSearchFragment
import unnamed.TypeTokenHolder

import gis.android.map.R
import hk.gov.teldavia.mymaphk.mylocation.LocationTask
import unnamed.LocaleUtils

class HikingActivity : HikingBaseActivity(), ViewPager.OnPageChangeListener {


    lateinit var adapter: TrailListAdapter
    lateinit var difficultyGalleryAdapter: TrailGalleryAdapter
    lateinit var regionGalleryAdater: TrailGalleryAdapter
    lateinit var typeGalleryAdater: TrailGalleryAdapter

    lateinit var hikingTrailListFragment: HikingTrailListFragment
    lateinit var hikingTrailBookmarkFragment: HikingTrailBookmarkFragment
    lateinit var trailSearchFragment: TrailSearchFragment
    /**
     * gotoHikingSearch2 hands this list to the list adapter each time page 0 is set up.
     */
    val hikingItems = arrayListOf<Any>()
    val trailList = arrayListOf<Any>()

    lateinit var mymapTracker: AnalyticsTracker

    companion object {
        /**
         * Index i is the tab for pager page i. onPageSelected walks indexes 0 to 2, so this needs
         * exactly three entries in page order.
         */
        private val tabViewIds =
                intArrayOf(R.id.hiking_tabbar_menuitem1, R.id.hiking_tabbar_menuitem2, R.id.hiking_tabbar_menuitem3)

        /**
         * The order of each label array fixes the gallery positions. The labels are resolved once
         * in onCreate, in the locale active at that time.
         */
        private val difficultyLabelIds =
                intArrayOf(R.string.diff_name_easy, R.string.diff_name_moderate, R.string.diff_name_challenging, R.string.diff_name_strenuous, R.string.diff_name_difficult, R.string.diff_name_other)

        private val regionLabelIds =
                intArrayOf(R.string.region_name_island, R.string.region_name_kowloon, R.string.region_name_kowloonwest, R.string.region_name_kowloonsouth, R.string.region_name_newterritorieseast, R.string.region_name_newterritorieswest, R.string.region_name_islands, R.string.region_name_other)

        private val typeLabelIds =
                intArrayOf(R.string.type_name_islandbay, R.string.type_name_cityurban, R.string.type_name_countrypark, R.string.type_name_greenwaypath, R.string.type_name_mountain, R.string.type_name_ridge, R.string.type_name_waterfall, R.string.type_name_bridge, R.string.type_name_track, R.string.type_name_hiking, R.string.type_name_hills, R.string.type_name_forestry, R.string.type_name_other)
    }

    /**
     * The View parameter is unused; it gives the signature that a layout onClick handler needs.
     * Each tab handler switches the page first and logs the analytics event after.
     */
    fun changeToBookmark(view: View) {
        this.changeTabs2(2)
        this.mymapTracker.logEvent("Hiking Trail Search", "Bookmark (#651A68C0)")
    }

    fun changeToList(view: View) = run {
        this.changeTabs2(1)
        this.mymapTracker.logEvent("Hiking Trail Search", "List (#B825B710)")
    }

    fun changeToSearch(view: View) = run {
        this.changeTabs2(0)
        this.mymapTracker.logEvent("Hiking Trail Search", "Search (#81C6F684)")
    }

    /**
     * Jumps without animation. Any index of 3 or more is ignored, so 5 leaves the current page in
     * place.
     */
    fun changeTabs2(tabIndex: Int) = run {
        AppLog.log("HikingActivity", "changeTabs() start, tabIndex = " + tabIndex)
        if (tabIndex < 3) {
            this.viewPager.setCurrentItem(tabIndex, false)
        }
        AppLog.log("HikingActivity", "changeTabs() end")
    }

    /**
     * Returns one string per id in the same order, resolved through this activity's resources, so
     * the six difficulty ids give six labels.
     */
    fun resolveStrings(stringIds: IntArray): ArrayList<String> = run {
        val list = arrayListOf<String>()
        for (i in stringIds.indices) {
            val string = this.getString(stringIds[i])
            list.add(string)
        }
        list
    }

    /**
     * Returns as soon as BookmarkLoader is launched on a new IO-dispatcher scope. The surrounding
     * log lines therefore mark the launch, not the end of loading.
     */
    fun gotoBookmark2() = run {
        AppLog.log("HikingActivity", "gotoBookmark() start")
        AppLog.log("HikingActivity", "startLoadingBookmark() start")
        // Load the bookmarks in a coroutine
        CoroutineUtils.launch(CoroutineScope(Dispatchers.IO), null, null, BookmarkLoader(this, null), 3)
        AppLog.log("HikingActivity", "startLoadingBookmark() end")
        AppLog.log("HikingActivity", "gotoBookmark() end")
    }

    /**
     * Needs the search page's view to exist already in the pager; if no view tagged "search" is
     * found, it returns before touching anything. Each call re-attaches the three gallery adapters
     * and the list adapter, and reloads hikingItems into the list adapter.
     */
    fun gotoHikingSearch2(): Unit = run {
        AppLog.log("HikingActivity", "gotoHikingSearch() start")

        val view = this.viewPager.findViewWithTag<View>("search")
                ?: return

        val difficultyGallery = view.findViewById<Gallery>(R.id.gallery_diff)
        val regionGallery = view.findViewById<Gallery>(R.id.gallery_region)
        val typeGallery = view.findViewById<Gallery>(R.id.gallery_type)

        this.setupGallery(difficultyGallery, this.difficultyGalleryAdapter)
        this.setupGallery(regionGallery, this.regionGalleryAdater)
        this.setupGallery(typeGallery, this.typeGalleryAdater)

        this.adapter.setItems(this.hikingItems)

        val lv = view.findViewById<ListView>(R.id.trail_name_list)
        lv.setAdapter(this.adapter)
        lv.setOnItemClickListener(ItemClickListener(1, this))

        AppLog.log("HikingActivity", "gotoHikingSearch() end")
    }

    /**
     * setSelection puts back the adapter's selectedPosition, so a gallery rebuilt on a later visit
     * to page 0 shows the choice the adapter last held. Fading edges are turned off.
     */
    fun setupGallery(gallery: Gallery, galleryAdapter: TrailGalleryAdapter) {
        gallery.setFadingEdgeLength(0)
        gallery.setHorizontalFadingEdgeEnabled(false)
        gallery.setOnItemSelectedListener(GallerySelectionListener(galleryAdapter, 1, this))
        gallery.setAdapter(galleryAdapter)
        gallery.setSelection(galleryAdapter.selectedPosition)
    }

    /**
     * Request code 1 is the trail detail screen started by startHikingDetailActivity2. Result 1 is
     * passed up with this activity's own intent and closes this screen too, and result 2 reloads
     * bookmarks. Any other result for request 1 is dropped without calling super, and other
     * request codes go to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLog.log("HikingActivity", "onActivityResult() start, requestCode = " + requestCode)
        if (requestCode == 1) {
            if (resultCode == 1) {
                AppLog.log("HikingActivity", "onActivityResult() resultCode == HikingActivity.RESULT_CLOSE_ALL")
                this.setResult(1, intent)
                this.finish()
            } else if (resultCode == 2) {
                AppLog.log("HikingActivity", "onActivityResult() resultCode == HikingDetailActivity.BACKTOPREV")
                this.gotoBookmark2()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
        AppLog.log("HikingActivity", "onActivityResult() end")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log("HikingActivity", "onCreate() start")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hiking_trail)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(R.string.trail_title)
        }

        this.hikingTrailListFragment = HikingTrailListFragment()
        this.hikingTrailListFragment.hikingActivity = this
        this.hikingTrailBookmarkFragment = HikingTrailBookmarkFragment()
        Log.v("G", "setContext() start")
        this.hikingTrailBookmarkFragment.hostContext = this
        Log.v("G", "setContext() end")
        this.hikingTrailBookmarkFragment.listener = this
        this.hikingTrailBookmarkFragment.callback = this
        this.trailSearchFragment = TrailSearchFragment()

        val fragmentManager = supportFragmentManager
        // Removes every fragment the manager already holds, such as ones restored from
        // savedInstanceState by super.onCreate. Each removal runs in its own transaction, before
        // the pager adapter is given the three new fragments.
        for (fragment in fragmentManager.fragments)
        {
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        }

        this.adapter = TrailListAdapter(this)

        val pagerAdapter = TrailPagerAdapter(this.supportFragmentManager, this.hikingTrailListFragment, this.hikingTrailBookmarkFragment, this.trailSearchFragment)
        this.setupPager(pagerAdapter, this)
        this.setupTabs()

        val dm = this.resources.displayMetrics
        val densityDpi = dm.densityDpi
        val difficultyGalleryItems = this.resolveStrings(difficultyLabelIds)
        this.difficultyGalleryAdapter = TrailGalleryAdapter(difficultyGalleryItems)
        val regionGalleryItems = this.resolveStrings(regionLabelIds)
        this.regionGalleryAdater = TrailGalleryAdapter(regionGalleryItems)
        val typeGalleryItems = this.resolveStrings(typeLabelIds)
        this.typeGalleryAdater = TrailGalleryAdapter(typeGalleryItems)
        // The URL ends in "en" only when LocaleUtils reports exactly "en"; every other language,
        // such as "zh", gets "tc".
        val url = "${ApiConstants.urlPrefix}" + if (LocaleUtils.getLanguage(this) == "en") "en" else "tc"

        val type: Type = TypeTokenHolder().type
        val locationTask = LocationTask(this, type)
        locationTask.fetch(this, url)

        // Created last, yet onStart, which runs after onCreate, and the tab handlers all rely on
        // it being set.
        this.mymapTracker = AnalyticsTracker(this, this)

        AppLog.log("HikingActivity", "onCreate() end")
    }

    override fun onPageSelected(position: Int) {
        AppLog.log("HikingActivity", "onPageSelected() start, pos = " + position)
        // Page 1 triggers no extra work. Selecting 0 sets up search again and selecting 2 reloads
        // bookmarks on every visit.
        when (position) {
            0 -> this.gotoHikingSearch2()
            2 -> this.gotoBookmark2()
        }
        AppLog.log("HikingActivity", "uiUpdateTabOnOff() start, index = " + position)

        // The selected tab gets the hiking red background and the other two get the menu colour.
        // Padding is set again after each background change so every tab keeps 20 pixels on all
        // sides.
        for (i in 0..2) {
            val vTab = this.findViewById<TextView>(tabViewIds[i])
            if (i == position) {
                vTab.setBackgroundResource(R.color.hikingred)
            } else {
                vTab.setBackgroundResource(R.color.menubg)
            }
            vTab.setPadding(20, 20, 20, 20)
        }

        AppLog.log("HikingActivity", "uiUpdateTabOnOff() end")
        AppLog.log("HikingActivity", "onPageSelected() end")
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onStart() {
        AppLog.log("HikingActivity", "onStart() start")
        super.onStart()
        // Logs a screen view each time the activity becomes visible, not only on first creation.
        this.mymapTracker.trackScreenView()
        AppLog.log("HikingActivity", "onStart() stop")
    }

    override fun onStop() {
        AppLog.log("HikingActivity", "onStop() start")
        super.onStop()
        this.mymapTracker
        AppLog.log("HikingActivity", "onStop() stop")
    }

    /**
     * Passes the trail number as the "trailno" extra. Request code 1 is what onActivityResult
     * matches to handle this screen's result.
     */
    fun startHikingDetailActivity2(trailNumber: String) = run {
        AppLog.log("HikingActivity", "startHikingDetailActivity( String ) start, trail_number = " + trailNumber)
        val intent = Intent(this, HikingDetailActivity::class.java)
        intent.putExtra("trailno", trailNumber)
        this.startActivityForResult(intent, 1)
        AppLog.log("HikingActivity", "startHikingDetailActivity( String ) end")
    }
}
