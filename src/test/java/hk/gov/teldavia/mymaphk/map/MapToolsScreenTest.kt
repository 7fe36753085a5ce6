package hk.gov.teldavia.mymaphk.map

import android.Manifest
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.layers.ArcGISVectorTiledLayer
import gis.android.map.R
import hk.gov.teldavia.mymaphk.widget.GihAppWidgetProvider
import hk.gov.teldavia.mymaphk.widget.GihAppWidgetProvider3x1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.LocalServerRule
import unnamed.ApiConstants
import unnamed.FeatureFlags
import unnamed.LocationPermissionHelper
import unnamed.OnlineMapScreenRule
import unnamed.waitFor

/** The basemap selector, my location, bookmarks, map sharing and the home-screen widgets on the running main screen. */
@RunWith(RobolectricTestRunner::class)
class MapToolsScreenTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    private val app = RuntimeEnvironment.getApplication()
    private val hk80 = SpatialReference(2326)

    /** The start-up dialog queue is a process-wide object: a dialog left showing by an earlier test would hold it. */
    @Before
    fun emptyTheDialogQueue() {
        LocationPermissionHelper::class.java.getDeclaredField("showing").apply { isAccessible = true }.set(null, null)
        (LocationPermissionHelper::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
    }

    private fun launch(intent: Intent = Intent(app, GihMapActivity::class.java)): GihMapActivity =
        Robolectric.buildActivity(GihMapActivity::class.java, intent).setup().get()

    /** The intent behind a home-screen widget's button, found by the request code the provider gives that button. */
    private fun widgetButton(provider: Class<out AppWidgetProvider>, layout: Int, requestCode: Int): Intent {
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(provider, layout)
        val button = PendingIntent.getActivity(app, requestCode, Intent(app, GihMapActivity::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)
        return shadowOf(button).savedIntent
    }

    private fun centre(activity: GihMapActivity) =
        activity.mMapView.getCurrentViewpoint(ViewpointType.CenterAndScale)!!.targetGeometry as Point

    private fun mapType() = PreferenceManager.getDefaultSharedPreferences(app).getString("map_type", null)

    private fun pick(activity: GihMapActivity, itemId: Int) {
        activity.basemapSelectorWidget.icon.performClick()
        activity.basemapSelectorWidget.basemapSelectorBottomSheet!!.selector.findViewById<BasemapSelectorItem>(itemId)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The selector's choice becomes the basemap and map_type; offline, an online basemap is refused with the snackbar, and ib20k without its database leads (after the terms) to the same refusal. */
    @Test
    fun chosenBasemapIsSavedAndOfflineChoicesAreRefused() {
        val activity = launch()
        pick(activity, R.id.basemap_item_hiking)
        assertEquals(ApiConstants.MAP_SERVICE_URL + "basemap/VT/IndexedHiking/HK80/resources/styles/root.json",
            (activity.mMapView.map!!.basemap.value!!.baseLayers[0] as ArcGISVectorTiledLayer).uri)
        assertEquals("hiking", mapType())

        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity!!.activeNetwork, ShadowNetworkCapabilities.newInstance())
        pick(activity, R.id.basemap_item_topo)
        assertEquals(app.getString(R.string.exception_no_connection), snackbarText(activity))
        ShadowDialog.getShownDialogs().forEach { it.dismiss() } // the start-up dialogs
        shadowOf(Looper.getMainLooper()).idle()
        pick(activity, R.id.basemap_item_ib20k)
        val terms = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.isShowing }
        terms.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // the accepted terms lead to the download, which needs a connection: no download mode starts
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("offline_ib20000_terms_accepted", false))
        assertEquals(null, activity.actionMode)
        assertEquals("hiking", mapType())
        assertEquals("hiking", activity.mvController.mapType.value)
    }

    private fun snackbarText(activity: GihMapActivity): String {
        return activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString()
    }

    /** menuShare: the chooser carries a geo link of the centre in WGS84 with the scale. */
    @Test
    fun shareSendsTheCentreInWgs84WithTheScale() {
        val activity = launch()
        activity.mMapView.setViewpoint(Viewpoint(Point(832699.0, 836055.0, hk80), 5000.0))
        activity.onHomeSelected(R.id.menuShare)
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(
            "\n" + FeatureFlags.shareUrlPrefix + "geo:22.463984,114.142198?z=5000"))
    }

    /** The widget's search button (extra WIDGET=SEARCH): once the map has loaded the search opens with its options, its field keeps the focus, and the map stops following the location. */
    @Test
    fun searchWidgetOpensTheSearch() {
        val intent = widgetButton(GihAppWidgetProvider::class.java, R.layout.appwidget, 0)
        assertEquals("SEARCH", intent.getStringExtra("WIDGET"))
        val activity = launch(intent)
        waitFor("search expanded") { activity.searchMenuItem?.isActionViewExpanded == true }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.searchView!!.findViewById<View>(androidx.appcompat.R.id.search_src_text)!!.isFocused)
        assertEquals(View.VISIBLE, activity.advSearchController!!.container.visibility)
        assertFalse(activity.mvController.trackingState.value)
    }

    /** The 3x1 widget's my-location button (extra WIDGET=MYLOCATION): the location display starts and the map centres on the fed device location. */
    @Test
    fun myLocationWidgetCentresOnTheFedLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val intent = widgetButton(GihAppWidgetProvider3x1::class.java, R.layout.appwidget_3x1, 1)
        assertEquals("MYLOCATION", intent.getStringExtra("WIDGET"))
        val activity = launch(intent)
        // the location display asks the map view's (the activity's) location manager
        val locationManager = activity.mMapView.context.getSystemService(LocationManager::class.java)!!
        waitFor("location updates") { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 22.46398394; longitude = 114.14219797; accuracy = 5f; time = System.currentTimeMillis()
        })
        waitFor("centred") { Math.abs(centre(activity).x - 832699.0) < 2 && Math.abs(centre(activity).y - 836055.0) < 2 }
        assertTrue(activity.mvController.trackingState.value)
    }

    /** menuBookmarkAdd twice, menuBookmarkList lists both, and a tapped bookmark moves the map back to it. */
    @Test
    fun bookmarksAddedFromTheMenuAreListedAndZoomedTo() {
        val activity = launch()
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        for ((name, x) in listOf("Tsuen Wan" to 832699.0, "Kowloon" to 836000.0)) {
            activity.mMapView.setViewpoint(Viewpoint(Point(x, 820000.0, hk80), 5000.0))
            activity.onHomeSelected(R.id.menuBookmarkAdd)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<EditText>(R.id.bookmark_name)!!.setText(name)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        activity.onHomeSelected(R.id.menuBookmarkList)
        val list = activity.mvController.bookmarkController
        assertTrue(list.popupWindow.isShowing)
        assertEquals(2, list.listView.adapter.count)
        list.listView.performItemClick(list.listView, 0, 0)
        waitFor("zoomed to Tsuen Wan") { Math.abs(centre(activity).x - 832699.0) < 1 }
    }
}
