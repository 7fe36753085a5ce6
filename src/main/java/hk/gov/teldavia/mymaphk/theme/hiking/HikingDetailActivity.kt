/*
 * Shows one hiking trail's detail screen as a four-page pager (details, transport, photo, map)
 * switched by tab image views, and lets the user bookmark the trail. onCreate reads the trail
 * number from the launching intent, builds the fragments and pager, then starts a JSON download of
 * the trail detail. The name, photo and map fields are read here but assigned only outside this
 * class. Tab clicks go through changeTabs3, which restyles every tab and then moves the pager.
 * Bookmark state is read from the local "hiking" table when the menu is built, and toggling it
 * inserts or deletes a row on a new thread.
 */
package hk.gov.teldavia.mymaphk.theme.hiking

import unnamed.AppLog
import unnamed.HikingPagerAdapter
import unnamed.HikingPhotoFragment
import unnamed.AnalyticsTracker
import unnamed.CoroutineUtils
import unnamed.InsertBookmarkRunnable
import unnamed.ApiConstants
import unnamed.IndexedRunnable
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
import com.google.gson.reflect.TypeToken
import gis.android.map.R
import hk.gov.teldavia.mymaphk.theme.hiking.vo.HikingTrail
import hk.gov.teldavia.mymaphk.vo.FacilityVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import unnamed.DownloadProfileGraphBlock
import unnamed.DownloadTrailMapBlock
import unnamed.HikingBaseActivity
import unnamed.HikingDetailsFragment
import unnamed.HikingJsonDownloadTask
import unnamed.HikingMapFragment
import unnamed.HikingPageListener
import unnamed.HikingTrailTypeCapture
import unnamed.HikingTransportFragment
import unnamed.LocaleUtils

class HikingDetailActivity : HikingBaseActivity() {

    // trail menu
    var trailNo: String? = null

    // trail detail
    var engName: String? = null
    /**
     * engName and chiName must both be non-null before a bookmark can be switched on.
     */
    var chiName: String? = null
    var desc: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var isBookmarked: Boolean = false
    /**
     * A null or empty photoUrls keeps the user off the photo page.
     */
    var photoUrls: Array<String>? = null
    var photoNames: Array<String>? = null

    // trail detail parsed
    var trail: HikingTrail? = null

    /**
     * Passed to loadMap when the map tab is tapped.
     */
    var mapUrl: String? = null

    var facility: FacilityVo? = null

    /**
     * Created by each loadMap call and dismissed in onPause.
     */
    var progressDialog: ProgressDialog? = null

    // fragment
    lateinit var detailsFragment: HikingDetailsFragment
    /**
     * Assigned in initPagerAdapter during onCreate, so reading these earlier throws.
     */
    lateinit var transportFragment: HikingTransportFragment
    lateinit var photoFragment: HikingPhotoFragment
    lateinit var mapFragment: HikingMapFragment

    // Analytics
    lateinit var analyticsTracker: AnalyticsTracker


    fun changeToDetails(v: View) {
        // Page 0 is the details page, matching the order of both allTabsIds and the fragment
        // array.
        changeTabs3(DEFAULT_TAB, true)
        analyticsTracker.logEvent("Hiking Trail Details", "Details (#732DEC9B)")
    }

    fun changeToPhoto(v: View) {
        // A null or empty photo list shows a toast and leaves the current page as it is; the
        // analytics event is logged in every case.
        if (photoUrls == null) {
            Toast.makeText(this, R.string.trailsection_not_available, Toast.LENGTH_SHORT).show()
        } else if (photoUrls!!.isEmpty()) {
            Toast.makeText(this, R.string.trailsection_not_available, Toast.LENGTH_SHORT).show()
        } else {
            changeTabs3(2, true)
        }
        analyticsTracker.logEvent("Hiking Trail Details", "Photo (#09029976)")
    }

    fun changeToTransport(v: View) {
        // Page 1 is the transport page.
        changeTabs3(1, true)
        analyticsTracker.logEvent("Hiking Trail Details", "Transport (#500F1E7D)")
    }

    fun goToMap(v: View) {
        // Neither switches tabs nor moves the pager; it only starts the trail map download behind
        // a progress dialog.
        loadMap(mapUrl)
        analyticsTracker.logEvent("Hiking Trail Details", "Map (#825FA046)")
    }

    fun gotoProfileGraph(v: View) {

        AppLog.log(TAG, "gotoProfileGraph() start")

        // Uses the parsed trail's own trailNo rather than the intent's, so it returns silently
        // until the detail download has set trail.
        if (trail == null) {
            return
        }

        var profileDataUrl = ApiConstants.IMAGE_PROFILE_ROOT_URL
        val locale = LocaleUtils.getLanguage(this).uppercase()
        profileDataUrl += "$locale/"
        profileDataUrl += trail!!.trailNo
        // For example, with language "en" and trailNo "12" the URL is IMAGE_PROFILE_ROOT_URL +
        // "EN/12.jpg".
        profileDataUrl += ".jpg"
        CoroutineUtils.launch(CoroutineScope(Dispatchers.IO), null, null,
            DownloadProfileGraphBlock(null, this, profileDataUrl), 3)

    }

    /**
     * page_index is expected in 0..3. With go_to_tab false only the tab styling changes and the
     * pager stays where it is.
     */
    fun changeTabs3(page_index: Int, go_to_tab: Boolean) {
        AppLog.log(TAG, "changeTabs()  start")
        uiUpdateTabOnOff(page_index)
        if (go_to_tab) {
            gotoPage(page_index)
        }
        AppLog.log(TAG, "changeTabs()  end")
    }

    private fun uiUpdateTabOnOff(page_index: Int) {
        AppLog.log(TAG, "uiUpdateTabOnOff() start")

        // Array index equals pager page index, so this order must match the fragments array in
        // initPagerAdapter. An index outside 0..3 leaves every tab unselected.
        val allTabsIds = intArrayOf(R.id.tab_details_id, R.id.tab_transport_id,
            R.id.tab_photo_id, R.id.tab_map_id)
        var imageview: ImageView

        for (index in allTabsIds.indices) {
            // The cast throws if any of these ids is not an ImageView in the layout.
            imageview = findViewById<View>(allTabsIds[index]) as ImageView
            if (index == page_index) {
                imageview.setBackgroundResource(R.drawable.trail_menu_bg_2)
                imageview.setColorFilter(Color.BLACK)
            } else {
                imageview.setBackgroundResource(R.drawable.trail_menu_bg_1)
                imageview.clearColorFilter()
            }
        }

        AppLog.log(TAG, "uiUpdateTabOnOff() end")

    }

    private fun gotoPage(page_index: Int) {
        AppLog.log(TAG, "gotoPage() page_index: $page_index")
        // viewPager comes from the base activity and is null until setupPager has run.
        if (viewPager == null) {
            AppLog.warn(TAG, "gotoPage() HikingViewPager is null")
            return
        }
        // false jumps straight to the page without the scroll animation.
        viewPager?.setCurrentItem(page_index, false)
        AppLog.log(TAG, "gotoPage() end")
    }

    fun loadMap(mapUrl: String?) {
        // Each call replaces the reference to any earlier dialog. The dialog cannot be cancelled
        // by the user, so it stays up until something dismisses it.
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(getString(R.string.theme_loading_trail_map_message))
        progressDialog!!.setCancelable(false)
        progressDialog!!.isIndeterminate = true
        progressDialog!!.show()
        CoroutineUtils.launch(CoroutineScope(Dispatchers.IO), null, null,
            DownloadTrailMapBlock(null, this, mapUrl), 3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("onActivityResult", "$requestCode $resultCode")
        // Only request code 1 is handled here. A result code of 1 from that child also closes this
        // activity; other result codes are ignored.
        if (requestCode != 1) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (resultCode == 1) {
            Log.d("onActivityResult", "Close activity")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log(TAG, "onCreate() start")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.theme_hiking_detail)

        // Both !! operators throw if the activity has no action bar or was started without extras.
        supportActionBar!!.setTitle(R.string.hiking_trail_title)
        trailNo = intent.extras!!.getString("trailno")

        // Fragments must exist before the pager is set up, and the tabs are set up after the
        // pager.
        val pagerAdapter = initPagerAdapter()
        setupPager(pagerAdapter, HikingPageListener(this))
        setupTabs()

        startDownloadHikingTrailDetail(trailNo)

        // Assigned before onStart runs, which calls trackScreenView on it; the tab handlers also
        // depend on it.
        analyticsTracker = AnalyticsTracker(this, this)

        val detailsTab = findViewById<View>(R.id.tab_details_id) as ImageView
        // Only the tint is applied here; the backgrounds stay as the layout defines them until the
        // first changeTabs3 call.
        detailsTab.setColorFilter(Color.BLACK)
    }

    private fun initPagerAdapter(): HikingPagerAdapter {
        AppLog.log(TAG, "initPagerAdapter()  start")
        detailsFragment = HikingDetailsFragment()
        transportFragment = HikingTransportFragment()
        transportFragment.hostActivity = this
        photoFragment = HikingPhotoFragment()
        mapFragment = HikingMapFragment()

        // remove the fragments already held by the fragment manager
        for (fragment in supportFragmentManager.fragments) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        }

        val fragments = arrayOf<Fragment>(detailsFragment, transportFragment, photoFragment, mapFragment)
        val pagerAdapter = HikingPagerAdapter(supportFragmentManager, fragments)
        AppLog.log(TAG, "initPagerAdapter()  return")
        return pagerAdapter
    }

    private fun startDownloadHikingTrailDetail(trailId: String?) {
        AppLog.log(TAG, "startDownloadHikingTrailDetail() start")
        // The TypeToken subclass captures the generic target type, so Gson can parse the response
        // into it.
        val helper: TypeToken<*> = HikingTrailTypeCapture()
        val task = HikingJsonDownloadTask(this, helper.type, 0)
        task.start(this, ApiConstants.TRAIL_DETAIL_URL + trailId)
        AppLog.log(TAG, "startDownloadHikingTrailDetail() end")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AppLog.log(TAG, "onCreateOptionsMenu() start")

        menuInflater.inflate(R.menu.hiking_menu, menu)
        setupBookmarkMenuItem(menu)

        AppLog.log(TAG, "onCreateOptionsMenu() end")
        return true
    }

    private fun setupBookmarkMenuItem(menu: Menu) {

        AppLog.log(TAG, "setupBookmarkMenuItem() start")

        val menuItem = menu.findItem(R.id.hiking_bookmark_menu_id)
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        // check the bookmark database to set isBookmarked and icon
        val hikingDBAdapter = getHikingDatabaseAdapter()
        // Distinct query on the "hiking" table for rows whose hiking_id equals the trail number;
        // it runs on the calling thread.
        val cursor: Cursor = (hikingDBAdapter.database as SQLiteDatabase).query(
            true, "hiking", arrayOf(
                "_id",
                "hiking_id",
                "ename",
                "cname"
            ), "hiking_id=?", arrayOf(trailNo.toString()),
            null, null, null, null
        )
        cursor?.moveToFirst()

        // Any matching row counts as bookmarked, so duplicate rows give the same result as one.
        if (cursor.count > 0) {
            isBookmarked = true
            AppLog.log(TAG, "setupBookmarkMenuItem() isBookmarked: Y")
        } else {
            isBookmarked = false
            AppLog.log(TAG, "setupBookmarkMenuItem() isBookmarked: N")
        }

        if (isBookmarked) {
            menuItem.setIcon(R.mipmap.ic_star_fill_white_24)
        } else {
            menuItem.setIcon(R.drawable.ic_star_white_24dp)
        }

        cursor.close()

        AppLog.log(TAG, "setupBookmarkMenuItem() end")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.hiking_bookmark_menu_id -> {
                AppLog.log(TAG, "onBookmarkMenuItemSelected() start")
                // Turning a bookmark off always succeeds, but turning it on needs all three
                // values. For example, if isBookmarked is false and chiName is still null, the
                // result stays false and the else branch below calls delete.
                isBookmarked = !isBookmarked && trailNo != null && engName != null && chiName != null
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
                AppLog.log(TAG, "onBookmarkMenuItemSelected() end")
            }
        }
        // true is returned for every item, including ones this method does not handle.
        super.onOptionsItemSelected(item)
        return true
    }

    /**
     * Repeats the null checks because it can be called with any values; each failed check logs a
     * warning and writes nothing.
     */
    private fun insertToHikingBookmarkDB(trailNo: String?, engName: String?, chiName: String?) {
        AppLog.log(TAG, "insertToHikingBookmarkDB() start")
        if (trailNo == null) {
            AppLog.warn(TAG, "insertToHikingBookmarkDB() trailNo == null")
            return
        }
        if (engName == null) {
            AppLog.warn(TAG, "insertToHikingBookmarkDB() engName == null")
            return
        }
        if (chiName == null) {
            AppLog.warn(TAG, "insertToHikingBookmarkDB() chiName == null")
            return
        }
        val hikingDBAdapter = getHikingDatabaseAdapter()
        if (hikingDBAdapter == null) {
            AppLog.warn(TAG, "insertToHikingBookmarkDB() HikingDatabaseAdapter is null")
            return
        }
        // The ContentValues row is handed to the runnable together with the raw values, and the
        // insert then runs on its own thread.
        val values = ContentValues()
        values.put("hiking_id", trailNo)
        values.put("ename", engName)
        values.put("cname", chiName)
        Thread(InsertBookmarkRunnable(trailNo, engName, chiName, hikingDBAdapter, values)).start()
        AppLog.log(TAG, "insertToHikingBookmarkDB() end")
    }

    private fun deleteFromHikingBookmarkDB(trailNo: String?) {
        AppLog.log(TAG, "deleteFromHikingBookmarkDB() start")
        if (trailNo == null) {
            AppLog.warn(TAG, "deleteFromHikingBookmarkDB() trailNo == null")
            return
        }
        val hikingDBAdapter = getHikingDatabaseAdapter()
        if (hikingDBAdapter == null) {
            AppLog.warn(TAG, "deleteFromHikingBookmarkDB() HikingDatabaseAdapter is null")
            return
        }
        // The arguments 8 and false are passed through unchanged to the runnable, which runs on a
        // new thread.
        Thread(IndexedRunnable(trailNo, hikingDBAdapter, 8, false)).start()
        AppLog.log(TAG, "deleteFromHikingBookmarkDB() end")
    }

    override fun onPause() {
        // The dialog is dismissed but not shown again on resume.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        super.onPause()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The first back press sets result 2 on the original intent and closes the activity. Key
        // repeats from a held button fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            setResult(2, intent)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        AppLog.log(TAG, "onStart() start")
        super.onStart()
        // Records a screen view every time the activity becomes visible, not only on first
        // creation.
        analyticsTracker.trackScreenView()
        AppLog.log(TAG, "onStart() stop")
    }

    override fun onStop() {
        AppLog.log(TAG, "onStop() start")
        super.onStop()
        analyticsTracker
        AppLog.log(TAG, "onStop() stop")
    }

    companion object {
        /**
         * Index of the details page, used by changeToDetails.
         */
        const val DEFAULT_TAB = 0
        private const val TAG = "HikingDetailActivity_LOG"
    }
}
