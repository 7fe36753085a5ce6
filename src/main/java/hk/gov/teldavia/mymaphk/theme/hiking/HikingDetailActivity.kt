package hk.gov.teldavia.mymaphk.theme.hiking

import A5.AppLog
import A5.HikingPagerAdapter
import A5.HikingPhotoFragment
import A5.MyMapTracker
import A7.CoroutineLauncher
import R0.InsertBookmarkRunnable
import U5.AppConfig
import a2.IndexedRunnable
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import hk.gov.teldavia.mymaphk.R
import hk.gov.teldavia.mymaphk.theme.hiking.vo.HikingTrail
import hk.gov.teldavia.mymaphk.util.LocaleHelper
import hk.gov.teldavia.mymaphk.vo.FacilityVo
import i3.TypeCapture
import m6.DownloadProfileGraphBlock
import m6.DownloadTrailMapBlock
import m6.HikingBaseActivity
import m6.HikingDetailsFragment
import m6.HikingJsonDownloadTask
import m6.HikingMapFragment
import m6.HikingPageListener
import m6.HikingTrailTypeCapture
import m6.HikingTransportFragment

/**
 * Shows one trail in four pager tabs; tab index 0 is details, 1 transport, 2 photo, 3 map.
 */
class HikingDetailActivity : HikingBaseActivity() {

    // trail menu
    var trailNo: String? = null

    // trail detail
    var engName: String? = null
    var chiName: String? = null
    var desc: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var isBookmarked: Boolean = false
    var photoUrls: Array<String>? = null
    var photoNames: Array<String>? = null

    // trail detail parsed
    var trail: HikingTrail? = null

    var mapUrl: String? = null

    var facility: FacilityVo? = null

    var progressDialog: ProgressDialog? = null

    // fragment
    lateinit var detailsFragment: HikingDetailsFragment
    lateinit var transportFragment: HikingTransportFragment
    lateinit var photoFragment: HikingPhotoFragment
    lateinit var mapFragment: HikingMapFragment

    // Analytics
    lateinit var analyticsTracker: MyMapTracker


    fun changeToDetails(v: View) {
        changeTabs3(DEFAULT_TAB, true)
        analyticsTracker.sendScreenView("Hiking Trail Details > Details (#732DEC9B)")
    }

    /**
     * The photo tab opens only with at least one photo URL; null and empty both show the toast.
     * The screen view is sent either way.
     */
    fun changeToPhoto(v: View) {
        if (photoUrls == null) {
            Toast.makeText(this, R.string.trailsection_not_available, Toast.LENGTH_SHORT).show()
        } else if (photoUrls!!.isEmpty()) {
            Toast.makeText(this, R.string.trailsection_not_available, Toast.LENGTH_SHORT).show()
        } else {
            changeTabs3(2, true)
        }
        analyticsTracker.sendScreenView("Hiking Trail Details > Photo (#09029976)")
    }

    fun changeToTransport(v: View) {
        changeTabs3(1, true)
        analyticsTracker.sendScreenView("Hiking Trail Details > Transport (#500F1E7D)")
    }

    /**
     * mapUrl is passed as it is and may still be null.
     */
    fun goToMap(v: View) {
        loadMap(mapUrl)
        analyticsTracker.sendScreenView("Hiking Trail Details > Map (#825FA046)")
    }

    /**
     * Does nothing until the trail detail has been parsed. With language "en" and trail number
     * "12", the URL is the profile root plus "EN/12.jpg".
     */
    fun gotoProfileGraph(v: View) {

        AppLog.d(TAG, "gotoProfileGraph() start")

        if (trail == null) {
            return
        }

        var profileDataUrl = AppConfig.IMAGE_PROFILE_ROOT_URL
        // The language code is uppercased to form the folder name.
        val locale = LocaleHelper.getLanguage(getLocaleContext()).uppercase()
        profileDataUrl += "$locale/"
        profileDataUrl += trail!!.trailNo
        profileDataUrl += ".jpg"
        CoroutineLauncher.launch(CoroutineLauncher.createScope(), null, null,
            DownloadProfileGraphBlock(null, this, profileDataUrl), 3)

    }

    /**
     * page_index must be 0 to 3, since it indexes both the tab icons and the pager pages.
     */
    fun changeTabs3(page_index: Int, go_to_tab: Boolean) {
        AppLog.d(TAG, "changeTabs()  start")
        uiUpdateTabOnOff(page_index)
        if (go_to_tab) {
            gotoPage(page_index)
        }
        AppLog.d(TAG, "changeTabs()  end")
    }

    private fun uiUpdateTabOnOff(page_index: Int) {
        AppLog.d(TAG, "uiUpdateTabOnOff() start")

        // This order must match the fragments array in initPagerAdapter, because one index selects
        // both the icon and the page.
        val allTabsIds = intArrayOf(R.id.tab_details_id, R.id.tab_transport_id,
            R.id.tab_photo_id, R.id.tab_map_id)
        var imageview: ImageView

        for (index in allTabsIds.indices) {
            // Every tab id must be an ImageView in the layout, or this cast throws.
            imageview = findViewById<View>(allTabsIds[index]) as ImageView
            if (index == page_index) {
                imageview.setBackgroundResource(R.drawable.trail_menu_bg_2)
                imageview.setColorFilter(Color.BLACK)
            } else {
                imageview.setBackgroundResource(R.drawable.trail_menu_bg_1)
                imageview.clearColorFilter()
            }
        }

        AppLog.d(TAG, "uiUpdateTabOnOff() end")

    }

    private fun gotoPage(page_index: Int) {
        AppLog.d(TAG, "gotoPage() page_index: $page_index")
        // Without a pager the tab icons still change, but the page does not.
        if (viewPager == null) {
            AppLog.e(TAG, "gotoPage() HikingViewPager is null")
            return
        }
        viewPager?.setCurrentItem(page_index, false)
        AppLog.d(TAG, "gotoPage() end")
    }

    /**
     * Each call makes a new dialog that the user cannot cancel; onPause dismisses it.
     */
    fun loadMap(mapUrl: String?) {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(getString(R.string.theme_loading_trail_map_message))
        progressDialog!!.setCancelable(false)
        progressDialog!!.isIndeterminate = true
        progressDialog!!.show()
        CoroutineLauncher.launch(CoroutineLauncher.createScope(), null, null,
            DownloadTrailMapBlock(null, this, mapUrl), 3)
    }

    /**
     * Only request code 1 is handled here. Result code 1 closes this screen too; any other result
     * keeps it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("onActivityResult", "$requestCode $resultCode")
        if (requestCode != 1) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (resultCode == 1) {
            Log.d("onActivityResult", "Close activity")
            finish()
        }
    }

    /**
     * The pager and tabs are set up before the download starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.d(TAG, "onCreate() start")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.theme_hiking_detail)

        supportActionBar!!.setTitle(R.string.hiking_trail_title)
        trailNo = extras.getString("trailno")

        val pagerAdapter = initPagerAdapter()
        setupViewPager(pagerAdapter, HikingPageListener(this))
        initTabs()

        startDownloadHikingTrailDetail(trailNo)

        // Must be set here, before onStart and the tab handlers use it.
        analyticsTracker = MyMapTracker(this, this)

        // Only the colour filter is set, marking DEFAULT_TAB as selected; the background is left
        // as in the layout.
        val v = findViewById<View>(R.id.tab_details_id) as ImageView
        v.setColorFilter(Color.BLACK)
    }

    private fun initPagerAdapter(): HikingPagerAdapter {
        AppLog.d(TAG, "initPagerAdapter()  start")
        detailsFragment = HikingDetailsFragment()
        transportFragment = HikingTransportFragment()
        transportFragment.hostActivity = this
        photoFragment = HikingPhotoFragment()
        mapFragment = HikingMapFragment()

        // remove the fragments already held by the fragment manager
        for (fragment in supportFragmentManager.fragments) {
            val transaction = androidx.fragment.app.a_2(supportFragmentManager)
            transaction.i(fragment)
            transaction.g(false)
        }

        // Same order as the tab ids in uiUpdateTabOnOff.
        val fragments = arrayOf<Fragment>(detailsFragment, transportFragment, photoFragment, mapFragment)
        val pagerAdapter = HikingPagerAdapter(supportFragmentManager, fragments)
        AppLog.d(TAG, "initPagerAdapter()  return")
        return pagerAdapter
    }

    private fun startDownloadHikingTrailDetail(trailId: String?) {
        AppLog.d(TAG, "startDownloadHikingTrailDetail() start")
        val helper: TypeCapture = HikingTrailTypeCapture()
        val task = HikingJsonDownloadTask(this, helper.type, 0)
        task.start(this, AppConfig.TRAIL_DETAIL_URL + trailId)
        AppLog.d(TAG, "startDownloadHikingTrailDetail() end")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AppLog.d(TAG, "onCreateOptionsMenu() start")

        menuInflater.inflate(R.menu.hiking_menu, menu)
        setupBookmarkMenuItem(menu)

        AppLog.d(TAG, "onCreateOptionsMenu() end")
        return true
    }

    private fun setupBookmarkMenuItem(menu: Menu) {

        AppLog.d(TAG, "setupBookmarkMenuItem() start")

        val menuItem = menu.findItem(R.id.hiking_bookmark_menu_id)
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        // check the bookmark database to set isBookmarked and icon
        val hikingDBAdapter = getHikingDatabaseAdapter()
        val tid = trailNo
        // Any row with this hiking_id counts as a bookmark.
        val c: Cursor = (hikingDBAdapter.database as SQLiteDatabase).query(
            true, "hiking", arrayOf(
                "_id",
                "hiking_id",
                "ename",
                "cname"
            ), "hiking_id=?", arrayOf(tid.toString()),
            null, null, null, null
        )
        c?.moveToFirst()

        if (c.count > 0) {
            isBookmarked = true
            AppLog.d(TAG, "setupBookmarkMenuItem() isBookmarked: Y")
        } else {
            isBookmarked = false
            AppLog.d(TAG, "setupBookmarkMenuItem() isBookmarked: N")
        }

        if (isBookmarked) {
            menuItem.setIcon(R.mipmap.ic_star_fill_white_24)
        } else {
            menuItem.setIcon(R.drawable.ic_star_white_24dp)
        }

        c.close()

        AppLog.d(TAG, "setupBookmarkMenuItem() end")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.hiking_bookmark_menu_id -> {
                AppLog.d(TAG, "onBookmarkMenuItemSelected() start")
                // The flag and icon change at once; the database write runs on its own thread
                // afterwards.
                isBookmarked = !isBookmarked
                if (isBookmarked) {
                    item.setIcon(R.mipmap.ic_star_fill_white_24)
                } else {
                    item.setIcon(R.drawable.ic_star_white_24dp)
                }
                if (isBookmarked) {
                    insertToHikingBookmarkDB(trailNo, engName, chiName)
                } else {
                    deleteFromHikingBookmarkDB(trailNo)
                }
                AppLog.d(TAG, "onBookmarkMenuItemSelected() end")
            }
        }
        // Returns true for every item, including ones not handled here.
        super.onOptionsItemSelected(item)
        return true
    }

    /**
     * All three values must be non-null; otherwise nothing is written.
     */
    private fun insertToHikingBookmarkDB(trailNo: String?, engName: String?, chiName: String?) {
        AppLog.d(TAG, "insertToHikingBookmarkDB() start")
        if (trailNo == null) {
            AppLog.e(TAG, "insertToHikingBookmarkDB() trailNo == null")
            return
        }
        if (engName == null) {
            AppLog.e(TAG, "insertToHikingBookmarkDB() engName == null")
            return
        }
        if (chiName == null) {
            AppLog.e(TAG, "insertToHikingBookmarkDB() chiName == null")
            return
        }
        val hikingDBAdapter = getHikingDatabaseAdapter()
        if (hikingDBAdapter == null) {
            AppLog.e(TAG, "insertToHikingBookmarkDB() HikingDatabaseAdapter is null")
            return
        }
        val values = ContentValues()
        values.put("hiking_id", trailNo)
        values.put("ename", engName)
        values.put("cname", chiName)
        // The insert runs on a new thread, away from the UI thread.
        Thread(InsertBookmarkRunnable(trailNo, engName, chiName, hikingDBAdapter, values)).start()
        AppLog.d(TAG, "insertToHikingBookmarkDB() end")
    }

    private fun deleteFromHikingBookmarkDB(trailNo: String?) {
        AppLog.d(TAG, "deleteFromHikingBookmarkDB() start")
        if (trailNo == null) {
            AppLog.e(TAG, "deleteFromHikingBookmarkDB() trailNo == null")
            return
        }
        val hikingDBAdapter = getHikingDatabaseAdapter()
        if (hikingDBAdapter == null) {
            AppLog.e(TAG, "deleteFromHikingBookmarkDB() HikingDatabaseAdapter is null")
            return
        }
        // The delete also runs on a new thread.
        Thread(IndexedRunnable(trailNo, hikingDBAdapter, 8, false)).start()
        AppLog.d(TAG, "deleteFromHikingBookmarkDB() end")
    }

    /**
     * The dialog is dismissed so it is not left showing when the activity leaves the foreground.
     */
    override fun onPause() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        super.onPause()
    }

    /**
     * Only the first back press is handled, not key repeats. It sets result code 2 and closes the
     * screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            setResult(2, intent)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * activityStart here is paired with activityStop in onStop.
     */
    override fun onStart() {
        AppLog.d(TAG, "onStart() start")
        super.onStart()
        analyticsTracker.activityStart()
        AppLog.d(TAG, "onStart() stop")
    }

    override fun onStop() {
        AppLog.d(TAG, "onStop() start")
        super.onStop()
        analyticsTracker.activityStop()
        AppLog.d(TAG, "onStop() stop")
    }

    companion object {
        const val DEFAULT_TAB = 0
        private const val TAG = "HikingDetailActivity_LOG"
    }
}
