/*
 * Runs the main map screen: it builds a MapNavigationPanel around the MapView, wires the search
 * panels, location source, result drawer and basemap selector to it, and routes menu ids from
 * onHomeSelected to map features. onCreate must run first, because the later methods read the
 * fields it assigns, such as mvController, prefsWrapper and advSearchController. Several methods
 * share the preference keys "map_type" and "coord_pointer_map_location_map". The map viewpoint is
 * saved as a string list under "map_state" in onSaveInstanceState and restored in onCreate. The
 * download-completed receiver is registered in onResume and unregistered in onPause.
 */
package hk.gov.teldavia.mymaphk.map

import android.Manifest
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.MapView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import gis.android.map.R
import hk.gov.teldavia.mymaphk.crowdsource.upload.MainActivity
import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayMenuView
import hk.gov.teldavia.mymaphk.setting.MainSettingsActivity
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackMapActivity
import hk.gov.teldavia.mymaphk.tools.offline.downloader.DownloadIB20000Service
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import hk.gov.teldavia.sos.SplashActivity
import unnamed.ActivityBroadcastReceiver
import unnamed.ActivityDelayer
import unnamed.ActivityResultHandler
import unnamed.ActivityTask
import unnamed.AlertDialogBuilder
import unnamed.AnalyticsTracker
import unnamed.AppUpdateCheckCoroutine
import unnamed.Assertions
import unnamed.BarcodeResult
import unnamed.BroadcastHelper
import unnamed.ButtonGroupHolder
import unnamed.ClickAction
import unnamed.CoordinatePointerView
import unnamed.CoroutineUtils
import unnamed.CrashLogHolder
import unnamed.DispatchInsetsListener
import unnamed.DebugLogger
import unnamed.EventTracker
import unnamed.FeatureFlags
import unnamed.GihIntentSuspendLambda
import unnamed.GihMapAction
import unnamed.GihMapTask
import unnamed.GihSuspendAction
import unnamed.IdentifyPresenter
import unnamed.LocaleUtils
import unnamed.LocationPermissionHelper
import unnamed.LocationSourceProvider
import unnamed.LockHolder
import unnamed.MapCoroutine
import unnamed.MapHost
import unnamed.MapImageSaver
import unnamed.MapNavigationPanel
import unnamed.MapTypeAction
import unnamed.runOnStartup
import unnamed.runRepeatedWhenStarted
import unnamed.MeasureActionMode
import unnamed.MeasureToolController
import unnamed.MenuExpandListener
import unnamed.MultiCallbackHandler
import unnamed.MyLocationClickListener
import unnamed.MapViewOptions
import unnamed.NetworkUtils
import unnamed.OfflineDownloadActionMode
import unnamed.OfflineMapHelper
import unnamed.PanelSuspendAction
import unnamed.PopupUtils
import unnamed.PreferenceHolder
import unnamed.QueryListener
import unnamed.ResultPanelCallback
import unnamed.RunnableHelper
import unnamed.SearchIntentHandler
import unnamed.SearchOptionsPanel
import unnamed.SearchTransportPanel
import unnamed.SearchViewUtils
import unnamed.PromptDialog
import unnamed.UpdateEventHolder
import unnamed.SharedPreferencesWrapper
import unnamed.StatusUtils
import unnamed.SuggestionListener
import unnamed.UpdateChecker
import unnamed.ThemeSelectionFragment
import unnamed.ToolbarActivity
import unnamed.TrackingActionMode
import unnamed.TrackingFragment
import unnamed.TrackingLauncher
import unnamed.TypedHolder2
import unnamed.ViewModelCoroutine
import unnamed.ViewpointCapture
import unnamed.WindowInsetsApplier
import java.util.Locale
import java.util.Objects

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Main map screen: hosts the MapView together with search, basemap selection and the map menu actions.
 */
class GihMapActivity : ToolbarActivity() {
	/**
	 * Created on first access; onCreate and onMenuReady both cast the value to PromptDialog, so
	 * one instance is the registered lifecycle observer and also the source of the search-enabled
	 * flag.
	 */
	val lifecycleObserver = lazy(GihMapAction(this, 1))
	val updateChecker = UpdateChecker(this)
	val viewModel: UpdateEventHolder by viewModels()
	/**
	 * Listens only while the screen is resumed: onResume registers it for
	 * "ib20000-download-completed" with LocalBroadcastManager and onPause unregisters it.
	 */
	val downloadReceiver = ActivityBroadcastReceiver(this, 4)
	/**
	 * Registered as a field initializer because registerForActivityResult must be called before
	 * the activity reaches STARTED. Tracking and offline download launch it for POST_NOTIFICATIONS
	 * on API 33 and above.
	 */
	val permissionLauncher: ActivityResultLauncher<String> =
		registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(this, 11))
	/**
	 * Created on first use and cast to TrackingLauncher both by the tracking menu item and when
	 * onCreate finds a surviving tracking fragment.
	 */
	val trackingLazy = lazy(GihMapAction(this, 10))

	/**
	 * Assigned in onCreate before any preference read; touching it earlier throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var prefsWrapper: SharedPreferencesWrapper
	var unusedHelper: DebugLogger? = null
	var lastUpdateTime: Long = 0
	var searchView: SearchView? = null
	var searchMenuItem: MenuItem? = null
	var analyticsLogger: AnalyticsTracker? = null
	lateinit var mMapView: MapView
	/**
	 * Taken from mvController.mapViewDelegate after the panel is initialized, and shared with the
	 * transport panel and the location route handler.
	 */
	lateinit var mMapViewDelegate: TypedHolder2
	lateinit var basemapSelectorWidget: BasemapSelectorWidget
	lateinit var myLocationButton: MyLocationButton
	var myLocationClickListener: MyLocationClickListener? = null
	lateinit var resultDrawer: ResultDrawer
	lateinit var mvController: MapNavigationPanel
	/**
	 * Nullable in type but assigned in onCreate; onKeyDown and onActivityResult dereference it
	 * with !!.
	 */
	var advSearchController: SearchOptionsPanel? = null
	var locationController: LocationSourceProvider? = null
	var shareMapHelper: MapImageSaver? = null
	var viewModelHelper: IdentifyPresenter? = null
	var snackbar: Snackbar? = null
	var pendingJob: Job? = null

	/**
	 * Switches to the offline basemap without the network check that setMapType2 applies. It then
	 * stores "map_type" so the next onCreate picks the same type, and syncs the selector widget so
	 * its highlight matches.
	 */
	fun useIb20kMap() {
		mvController.changeMapType("ib20k", LocaleUtils.getLanguage(this))
		val prefs = prefsWrapper
		val editor = prefs.prefs.edit()
		editor.putString("map_type", "ib20k")
		editor.apply()
		basemapSelectorWidget.setMapType("ib20k")
	}

	/**
	 * Initializes and applies the map type.
	 * @param type
	 */
	fun setMapType2(type: String) {
		// Online types change only when a connection exists; when offline, the basemap, the stored
		// "map_type" and the widget selection all stay as they were. "ib20k" is delegated to
		// openIb20kMap, and any other string is only logged.
		when (type) {
			"topo", "topo_gray", "hiking", "ortho" -> {
				if (checkConnectionOrWarn(this)) {
					mvController.changeMapType(type, LocaleUtils.getLanguage(this))
					val prefs = prefsWrapper
					val editor = prefs.prefs.edit()
					editor.putString("map_type", type)
					editor.apply()
					basemapSelectorWidget.setMapType(type)
				}
			}
			"ib20k" -> openIb20kMap()
			else -> MultiCallbackHandler.logError("Not supported map type: $type")
		}
	}

	/**
	 * Picks one of three paths. If the offline database file exists with a non-zero length, a
	 * MapCoroutine is launched on lifecycleScope. Otherwise, if the terms preference is already
	 * true, the download starts directly. Otherwise a ResultPanelCallback wrapping a GihMapAction
	 * is passed to LocationPermissionHelper.show. A zero-byte database file counts as missing.
	 */
	fun openIb20kMap() {
		val helper = OfflineMapHelper(this)
		val databasePath = getDatabasePath("ib20000_offline_map.db")
		// Both checks are needed: exists() alone would accept an empty file left by an interrupted
		// download.
		if (databasePath.exists() && databasePath.length() > 0L) {
			CoroutineUtils.launch(
				lifecycleScope,
				null,
				null,
				MapCoroutine(this, helper, null, 17),
				3
			)
			return
		}
		val pref = prefsWrapper
		if (pref.prefs.getBoolean("offline_ib20000_terms_accepted", false)) {
			startOfflineDownload()
			return
		}
		val acceptTermsAction = GihMapAction(this, 9)
		LocationPermissionHelper.show(this, ResultPanelCallback(this, acceptTermsAction, 4))
	}

	/**
	 * Refuses to close the tracking action mode while the tracking fragment's view model reports
	 * isTracking, showing an error dialog instead; every other id, or a finished recording, goes
	 * straight to the superclass.
	 */
	override fun finishActionMode(action: Int) {
		if (action == R.id.trackingMenuId) {
			val fragment = supportFragmentManager.findFragmentByTag("GIH_TRACKING_FRAG")
			val trackingFragment = fragment as? TrackingFragment
			if (trackingFragment != null && trackingFragment.viewModel.isTracking.value) {
				val builder = AlertDialogBuilder(this)
				val params = builder.params
				params.cancelable = true
				builder.setTitle(R.string.title_error)
				params.icon = null
				builder.setMessage(R.string.tracking_exception_recording)
				params.cancelable = false
				builder.setPositiveButton(R.string.dialog_btn_ok, null)
				builder.show()
				return
			}
			super.finishActionMode(action)
			return
		}
		super.finishActionMode(action)
	}

	/**
	 * Runs once the toolbar menu exists. It keeps the search item, hooks the SearchView to the
	 * system searchable configuration for this component, then applies the PromptDialog
	 * search-enabled flag to both the options panel and the SearchView, and finally launches
	 * runOnStartup.
	 */
	override fun onMenuReady(menu: Menu) {
		val item = menu.findItem(R.id.menuSearch)
		searchMenuItem = item
		item.setOnActionExpandListener(MenuExpandListener(menu, item, this))
		val actionView = item.actionView as SearchView?
		if (actionView != null) {
			val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
			actionView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
			actionView.findViewById<View>(R.id.search_src_text)
			// 5000 px is wider than any toolbar, so the expanded SearchView takes all the width it
			// is given.
			actionView.setMaxWidth(5000)
			actionView.setOnSearchClickListener(ClickAction(actionView, 12))
			actionView.setOnQueryTextListener(QueryListener(this))
			actionView.setOnSuggestionListener(SuggestionListener(this, 26))
		}
		searchView = actionView

		// Reading value here creates the PromptDialog if onCreate has not already done so.
		val searchEnabled = (lifecycleObserver.value as PromptDialog).searchEnabled
		advSearchController?.setOptionsEnabled(searchEnabled)
		searchView?.let {
			SearchViewUtils.setSearchEnabled(it, searchEnabled)
		}

		CoroutineUtils.launch(
			lifecycleScope,
			null,
			null,
			{ runOnStartup() },
			3
		)
	}

	/**
	 * Dispatches on the menu id. Every path returns true, including guarded branches whose checks
	 * fail, so a selection is never passed on to the superclass.
	 */
	override fun onHomeSelected(id: Int): Boolean {
		if (id == R.id.menuOverflow) {
			showCustomOverflowMenu(toolbar)
			return true
		} else if (id == R.id.menuSearch) {
			EventTracker.track("Map of Hong Kong > Navigation Bar > Search (#F194737B)")
			return true
		} else if (id == R.id.menuPrefs) {
			EventTracker.track("Map of Hong Kong > Preferences (#9C3E2C44)")
			mvController.facilityMenu?.hideMenu()
			startActivity(Intent(this, MainSettingsActivity::class.java))
			return true
		} else if (id == R.id.menuNearestFaci) {
			EventTracker.track("Map of Hong Kong > Menu > Nearby Facilities (#06021754)")
			if (checkConnectionOrWarn(this)) {
				val finder = mvController.overlayHelper
				val mapView = finder.mapView
				// width / 2 is integer division before being added to the Float x: with x = 0 and
				// width = 1081, centerX is 540.0, and rounding leaves 540.
				val centerX = mapView.x + mapView.width / 2
				val centerY = mapView.y + mapView.height / 2
				val point = mapView.screenToLocation(
					DoubleXY(Math.round(centerX).toDouble(), Math.round(centerY).toDouble())
				)!!
				// Searches for facilities around the map point under the view's centre, not around
				// the device location.
				finder.searchNearby(point)
				return true
			}
		} else if (id == R.id.menuTrackingRoute) {
			EventTracker.track("Map of Hong Kong > Menu > Track Route (#TRACK_ROUTE)")
			val databasePath = getDatabasePath("ib20000_offline_map.db")
			// Tracking is allowed offline only when a non-empty offline database exists; otherwise
			// it needs a network connection, and failing both shows the
			// no-connection-without-offline-map snackbar.
			if (databasePath.exists() && databasePath.length() > 0L || NetworkUtils.isNetworkAvailable(this)) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					// The launch is asynchronous, so the action mode below starts without waiting
					// for the user's answer.
					permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
				}
				val launcher = trackingLazy.value as TrackingLauncher
				val isTracking = mvController.trackingState.value
				val activity = launcher.activity
				// The action mode is created with the current trackingState value, so it opens in
				// recording or idle mode to match.
				activity.startMapActionMode(TrackingActionMode(isTracking, launcher, activity))
				return true
			}
			val view = mMapView
			Snackbar.make(view, view.resources.getText(R.string.exception_no_connection_without_offline_map), Snackbar.LENGTH_LONG).show()
			return true
		} else if (id == R.id.menuMeasurement) {
			val controller = mvController
			val measurementHandler = MeasureActionMode(this, controller, 1)
			val measureTool = controller.markerHelper
			// Hooks this activity's QueryListener into the measure tool before the action mode
			// starts.
			if (measureTool != null) {
				(measureTool.groupLayer as MeasureToolController).listener = QueryListener(this)
			}
			startMapActionMode(measurementHandler)
			val anchor = controller.mapView
			val hint = Snackbar.make(anchor, anchor.resources.getText(R.string.measurement_hints), Snackbar.LENGTH_INDEFINITE)
			// Setting duration after creating it as LENGTH_INDEFINITE makes the hint disappear
			// after 8000 ms.
			hint.duration = 8000
			hint.show()
			return true
		} else if (id == R.id.menuDownloadMap) {
			startOfflineDownload()
			return true
		} else if (id == R.id.menuBookmark) {
			EventTracker.track("Map of Hong Kong > Menu > Location Bookmark (#69A98EA3)")
			return true
		} else if (id == R.id.menuBookmarkAdd) {
			val bookmarkStore = mvController.bookmarkController
			if (bookmarkStore != null) {
				bookmarkStore.showAddBookmarkDialog()
				return true
			}
		} else if (id == R.id.menuBookmarkList) {
			mvController.showBookmarkList()
			return true
		} else if (id == R.id.menuShare) {
			EventTracker.track("Map of Hong Kong > Menu > Share Map (#04F78819)")
			EventTracker.track("Map of Hong Kong > Share Map > URL (#F560D158)")
			val saver = shareMapHelper!!
			val mapView = saver.mapView
			val resources = mapView.context.resources
			// Projects the viewpoint centre to WGS 84 (wkid 4326) so the link carries latitude and
			// longitude in degrees.
			val viewpoint = mapView.getCurrentViewpoint(ViewpointType.CenterAndScale)!!
			val projection4326 = GeometryEngine.projectOrNull(
				viewpoint.targetGeometry,
				SpatialReference(4326)
			)!!
			val point4326 = projection4326 as Point
			// Locale.US keeps '.' as the decimal separator in the geo URI
			val localUri = String.format(
				Locale.US,
				"%sgeo:%f,%f?z=%d",
				FeatureFlags.shareUrlPrefix,
				point4326.y,
				point4326.x,
				Math.round(viewpoint.targetScale)
			)
			val text = String.format("%s\n%s", resources.getString(R.string.share_map_url_msg), localUri)
			val subject = resources.getString(R.string.share_map_url)
			val context = mapView.context

			val intent = Intent(Intent.ACTION_SEND).apply {
				type = "text/plain"
				putExtra(Intent.EXTRA_SUBJECT, subject)
				putExtra(Intent.EXTRA_TEXT, text)
			}

			// A chooser lets the user pick the receiving app; the subject and text travel as
			// standard SEND extras.
			context.startActivity(Intent.createChooser(intent, context.resources.getString(R.string.share_map_url)))
			return true
		} else if (id == R.id.menuMagnify) {
			val controller = mvController
			startMapActionMode(MeasureActionMode(this, controller, 0))

			val anchor = controller.mapView
			val hint = Snackbar.make(anchor, anchor.resources.getText(R.string.magnifier_hints), Snackbar.LENGTH_INDEFINITE)
			hint.duration = 8000
			hint.show()
			return true
		} else if (id == R.id.menuFeedbackMap) {
			try {
				if (checkConnectionOrWarn(this)) {
					val controller = mvController
					// Auto-pan is turned off before the export parameters are built from the
					// controller.
					controller.setAutoPan(false)
					// The static default theme is set to the map theme before launching, and the
					// same value is passed as "previousTheme" for the feedback screen.
					ToolbarActivity.defaultTheme = R.style.AppTheme_Map
					val mapInfo = MapImageSaver.buildExportParams(controller)
					val intent = Intent(this, FeedbackMapActivity::class.java).apply {
						putExtra("mapInfo", mapInfo)
						putExtra("previousTheme", R.style.AppTheme_Map)
						putExtra("feedbackType", "MAP")
					}
					startActivity(intent)
				}

				// The event is recorded even when the connection check failed and no screen
				// opened; any exception is logged through CrashLogHolder.
				EventTracker.track("Map of Hong Kong > Menu > Send Feedback (#C2E9E4D0)")
			} catch (e: Exception) {
				CrashLogHolder.logger.tag("GihMapActivity_LOG")
				Assertions.logError()
			}
		} else if (id == R.id.menuFeedbackApp) {
			if (checkConnectionOrWarn(this)) {
				ToolbarActivity.defaultTheme = R.style.AppTheme_Map
				val intent = Intent(this, FeedbackMapActivity::class.java).apply {
					putExtra("previousTheme", R.style.AppTheme_Map)
					putExtra("feedbackType", "PROGRAM")
				}
				startActivity(intent)
			}

			EventTracker.track("Map of Hong Kong > Menu > Send Feedback (#C2E9E4D0)")
		} else if (id == R.id.menuConfirmFeedback) {

		} else if (id == R.id.menuShowHideMapCenter) {
			// Get current state and toggle it
			val prefs = prefsWrapper
			// The overflow popup reads this key to label its show/hide button, and
			// onConfigurationChanged reads it when rebuilding the pointer, so both follow the new
			// value.
			val newVisibility = !prefs.prefs.getBoolean("coord_pointer_map_location_map", false)

			// Save the new preference
			val editor = prefs.prefs.edit()
			editor.putBoolean("coord_pointer_map_location_map", newVisibility)
			editor.apply()

			// Update CoordinatePointerView visibility immediately
			val pointerView = mvController.pointerHolder.pointerView as CoordinatePointerView?
			if (pointerView != null) {
				pointerView.mapCenterVisibility = newVisibility
				return true
			}
		} else if (id == R.id.menuUploadPhoto) {
			if (checkConnectionOrWarn(this)) {
				val intent = Intent(this, MainActivity::class.java).apply {
					putExtra("LANG", LocaleUtils.getLanguage(this@GihMapActivity))
				}
				startActivity(intent)
				return true
			}
		} else if (id == R.id.menuP5Me) {
			EventTracker.track("Theme Selection > P5Me (#98D6F8EF)")

			ToolbarActivity.defaultTheme = R.style.AppTheme_Map
			val intent = Intent(this, SplashActivity::class.java).apply {
				putExtra("LANG", LocaleUtils.getLanguage(this@GihMapActivity))
			}
			startActivity(intent)
			return true
		} else if (id == R.id.menuElection && checkConnectionOrWarn(this)) {
			EventTracker.track("Theme Selection > Election (#BFCEFEF8)")
			ThemeSelectionFragment().show(supportFragmentManager, "popup_dialog")
		}

		return true
	}

	/**
	 * Handles three request codes: 1010 writes a parsed barcode value into
	 * search_option_input_text, 1020 writes one into search_input_geoaddress and then submits the
	 * dialog, and 1009 goes to SearchIntentHandler. Results without data are ignored.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		if ((requestCode == 1010 || requestCode == 1020) && data != null) {
			val controller = advSearchController!!
			val rootView = controller.container
			val tag = controller.logTag
			Log.d(tag, "AdvSearchController.onActivityResult()")

			var searchOptionContainer: TextView? = null
			if (requestCode == 1010) {
				val barcode = data.getParcelableExtra<BarcodeResult>("key_captured_barcode")
				Log.d(tag, "barcode = ${barcode?.rawValue}")
				if (barcode != null) {
					val barcodeData = barcode.rawValue
					if (barcodeData != null) {
						val optionsView = controller.popupHolder
						if (optionsView != null) {
							searchOptionContainer = optionsView.findViewById<EditText>(R.id.search_option_input_text)
						}
						// A code without "/LP/" shows the invalid-code toast and clears the field.
						if (barcodeData.indexOf("/LP/") < 0) {
							Toast.makeText(rootView.context, R.string.exception_invalid_qrcode, Toast.LENGTH_LONG).show()
							searchOptionContainer?.setText("")
						} else {
							// substring(4) skips the four characters of "/LP/". For
							// "host/LP/ABC123#top", lpPart is "/LP/ABC123#top" and the result
							// stops before '#', giving "ABC123".
							val lpPart = barcodeData.substring(barcodeData.indexOf("/LP/"))
							var result = if (lpPart.indexOf("#") == -1) {
								lpPart.substring(4)
							} else {
								lpPart.substring(4, lpPart.indexOf("#"))
							}
							// Handles the query form. For "host/LP/?LP=ABC&k=1" the result is
							// first "?LP=ABC&k=1", then "ABC&k=1", and cutting at '&' leaves
							// "ABC".
							if (result.startsWith("?LP=", false)) {
								result = result.replace("?LP=", "")
								if (result.indexOf("&") != -1) {
									result = result.substring(0, result.indexOf("&"))
								}
							}
							searchOptionContainer?.setText(result)
						}
					}
				}
			} else if (requestCode == 1020) {
				val barcode = data.getParcelableExtra<BarcodeResult>("key_captured_barcode")
				Log.d(tag, "barcode = ${barcode?.rawValue}")
				if (barcode != null) {
					// A null raw value becomes "", which fails the marker check below and so takes
					// the invalid-code path.
					val barcodeData = barcode.rawValue ?: ""
					val optionsView = controller.popupHolder
					if (optionsView != null) {
						searchOptionContainer = optionsView.findViewById<EditText>(R.id.search_input_geoaddress)
					}
					if (barcodeData.indexOf("/s/geoaddr/") < 0) {
						Toast.makeText(rootView.context, R.string.exception_invalid_qrcode, Toast.LENGTH_LONG).show()
						searchOptionContainer?.setText("")
					} else {
						// substring(11) skips the eleven characters of "/s/geoaddr/":
						// "host/s/geoaddr/XYZ" yields "XYZ".
						val result = barcodeData.substring(barcodeData.indexOf("/s/geoaddr/")).substring(11)
						searchOptionContainer?.setText(result)
					}
				}
				// For any 1020 result with data, the positive button is clicked when the popup is
				// an AlertDialog, so the geoaddress search runs on whatever the field now holds.
				val optionsView = controller.popupHolder
				if (optionsView != null) {
					(optionsView as? androidx.appcompat.app.AlertDialog)?.getButton(android.content.DialogInterface.BUTTON_POSITIVE)?.callOnClick()
				}
			}
		}

		// A separate if rather than else-if, although no request code can match both blocks.
		if (requestCode == 1009 && data != null) {
			val controller = advSearchController!!
			SearchIntentHandler.handleResult(data, controller, this)
		}
	}

	/**
	 * If the result drawer is open, a RunnableHelper is posted to run 500 ms later. After the
	 * superclass call, the coordinate pointer view is rebuilt: its saved state and GPS visibility
	 * are captured, the old view is removed, setupMapView creates a new one, and the state is
	 * restored. The map is refreshed last.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		val drawer = resultDrawer
		val controller = mvController
		if (drawer.isDrawerOpen()) {
			drawer.postDelayed(RunnableHelper(drawer, controller, 8), 500L)
		}

		super.onConfigurationChanged(newConfig)
		mMapView.post(GihMapTask(this, 2))
		val panel = mvController

		// The pointer is forced off when the view model's hideMapCenter is set; otherwise it
		// follows the stored preference.
		val enabled = if (!viewModel.hideMapCenter) {
			prefsWrapper.prefs.getBoolean("coord_pointer_map_location_map", false)
		} else {
			false
		}

		val widgetProvider = panel.pointerHolder
		val coordPointerView = widgetProvider.pointerView as CoordinatePointerView?
		if (coordPointerView != null) {
			val infoView = coordPointerView.gpsContainer
			// GPS updates are restarted on the new view only if the old view's GPS container was
			// visible.
			val visible = infoView != null && infoView.visibility == View.VISIBLE

			val state = coordPointerView.onSaveInstanceState()
			(widgetProvider.mapView as MapView).removeView(coordPointerView)
			widgetProvider.setupMapView(enabled)
			val restoredView = widgetProvider.pointerView as CoordinatePointerView?
			if (restoredView != null) {
				restoredView.onRestoreInstanceState(state)
				if (visible) {
					restoredView.startGpsUpdates()
				}
			}
		}
		mvController.refresh(true)
	}

	/**
	 * The static launch token and map theme are set and applied before super.onCreate and
	 * setContentView, so the layout is inflated under that theme.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		ToolbarActivity.launchToken = 1
		ToolbarActivity.defaultTheme = R.style.AppTheme_Map
		StatusUtils.applyTheme(this)
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_main)
		setSupportActionBar(toolbar)

		CoroutineUtils.launch(
			lifecycleScope,
			null,
			null,
			{ runRepeatedWhenStarted() },
			3
		)

		mMapView = findViewById(R.id.mapView)
		mMapView.onCreate(this)
		resultDrawer = findViewById(R.id.keyword_result_drawer)
		toolbar.setLogo(R.mipmap.ic_launcher)
		if (ToolbarActivity.defaultTheme == R.style.AppTheme_Map) {
			findViewById<View>(R.id.search_option_route).visibility = View.VISIBLE
		}
		setTitle(R.string.theme_map)
		menuResId = R.menu.menu_main

		FeatureFlags.load()

		analyticsLogger = AnalyticsTracker(this, this)

		prefsWrapper = SharedPreferencesWrapper(this)

		// Launched after prefsWrapper is assigned, so the coroutine's action can already read
		// preferences.
		val eventHolder = viewModel
		val initAction = GihMapAction(this, 11)
		CoroutineUtils.launch(
			eventHolder.viewModelScope,
			null,
			null,
			ViewModelCoroutine(initAction, eventHolder, null, 4),
			3
		)

		val resultListener = MyLocationClickListener(this)

		val view = mMapView
		val drawer = resultDrawer
		val compass = findViewById<Compass>(R.id.compass)
		val alpha = findViewById<SeekBar>(R.id.seekbar_dop_transparent)
		// Every listener, callback and readyListener is attached before initialize() runs;
		// mvController is assigned only afterwards.
		val navPanel = MapNavigationPanel(view, drawer, compass, alpha, MapViewOptions())
		navPanel.controller = resultListener
		navPanel.overlayHelper.listener = resultListener
		val menuView: FacilityDisplayMenuView? = findViewById(R.id.facility_display_menu)
		navPanel.facilityMenu = menuView
		navPanel.legendController.legendButton = menuView?.legendButton
		navPanel.facilityMenu?.apply {
			currentCategory = "MAIN"
			onMenuShownListener = GihMapAction(this@GihMapActivity, 12)
		}
		// The suspend actions compile to the (CoroutineScope, Continuation) -> Any? the
		// controller's Java fields hold.
		navPanel.drawerCallback = PanelSuspendAction(1, null, 0) as (CoroutineScope, Continuation<Unit>) -> Any?
		navPanel.facilityShownCallback = GihSuspendAction(this, null, 0) as (CoroutineScope, Continuation<Unit>) -> Any?
		navPanel.facilityHiddenCallback = GihSuspendAction(this, null, 1) as (CoroutineScope, Continuation<Unit>) -> Any?
		val activityDelayer = ActivityDelayer(this)
		val indoorLayer = navPanel.indoorController
		if (indoorLayer != null) {
			indoorLayer.listener = activityDelayer
		}
		// Seeds the pointer's visibility from the same preference the menu toggle writes.
		val showPointer = prefsWrapper.prefs.getBoolean("coord_pointer_map_location_map", false)
		navPanel.pointerHolder.showPointer = showPointer
		val readyListener = GihMapAction(this, 13)
		navPanel.readyListeners.add(readyListener)
		navPanel.initialize()
		mvController = navPanel
		// Throws if initialize() left mapViewDelegate null; the options panel and transport panel
		// both depend on it.
		mMapViewDelegate = mvController.mapViewDelegate!!
		advSearchController = SearchOptionsPanel(
			findViewById<RelativeLayout>(R.id.search_options),
			Objects.requireNonNull(mvController.mapViewDelegate),
			resultDrawer,
			resultListener
		)
		val searchOptions = findViewById<ViewGroup>(R.id.search_options)

		val transportPanel = SearchTransportPanel(
			searchOptions,
			this,
			mMapViewDelegate,
			resultDrawer
		)
		transportPanel.drawerTask = ActivityTask(this, 23)

		advSearchController!!.searchRouter = transportPanel
		advSearchController!!.listener = mvController
		val panelController = advSearchController!!
		// One closeTask instance serves as both the transport panel's close task and the options
		// panel's onDismiss.
		val closeTask = GihMapTask(this, 4)
		val currentTransportPanel = panelController.searchRouter
		if (currentTransportPanel != null) {
			currentTransportPanel.closeTask = closeTask
		}
		panelController.onDismiss = closeTask

		val locationSource = LocationSourceProvider(this)
		locationController = locationSource
		locationSource.routeHandler = BroadcastHelper(mMapViewDelegate, resultDrawer, resultListener)

		viewModelHelper = IdentifyPresenter(mMapView, resultDrawer)

		// A launch intent that carries an action is handled asynchronously on lifecycleScope;
		// onNewIntent does the same for later intents.
		if (intent.action != null) {
			val startIntent = intent
			CoroutineUtils.launch(
				lifecycleScope,
				null,
				null,
				GihIntentSuspendLambda(this, startIntent, null, 4),
				3
			)
		}

		shareMapHelper = MapImageSaver(mMapView)
		myLocationButton = findViewById(R.id.myLocationButton)
		myLocationButton.bind(mvController)
		val clickListener = MyLocationClickListener(this, 0)
		myLocationClickListener = clickListener
		myLocationButton.setOnClickListener(clickListener)

		val stateHelper = ViewpointCapture()
		// On recreation the viewpoint comes from the bundle written by onSaveInstanceState and
		// auto-pan is disabled. A fresh start begins location updates and reads the entry page
		// preference, which defaults to "my".
		if (savedInstanceState != null) {
			val savedStateList = savedInstanceState.getStringArrayList("map_state")
			savedStateList?.let { stateHelper.restore(it, mMapView) }
			mvController.setAutoPan(false)
		} else {
			mvController.startLocation()
			val entryPage = PreferenceManager.getDefaultSharedPreferences(this)
				.getString(getString(R.string.pref_key_entry_page), "my")

			// Only the "last" entry page restores the viewpoint saved in default preferences; that
			// string is comma-joined, so "a,b,c" becomes the list [a, b, c] before
			// ViewpointCapture.restore.
			if ("last" == entryPage) {
				mvController.setAutoPan(false)
				val mapView = mvController.mapView
				val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(mapView.context)
				if ("last" == defaultPrefs.getString(mapView.context.getString(R.string.pref_key_entry_page), "last")) {
					val savedState = defaultPrefs.getString("map_state", null)
					if (savedState != null) {
						val restorer = ViewpointCapture()
						val parts = savedState.split(",")
						val stateList = ArrayList<String>()
						for (part in parts) {
							stateList.add(part)
						}
						restorer.restore(stateList, mapView)
					}
				}
			} else {
				"my" == entryPage
			}
		}

		val controller = mvController
		ResultDrawer.addCallback(drawer, MapHost(controller, drawer))
		val sheet = LockHolder(controller, drawer)
		// The add is made while holding the list's own monitor, matching the drawer's use of
		// panelListeners as a lock.
		synchronized(drawer.panelListeners) {
			drawer.panelListeners.add(sheet)
		}

		// The fragment manager restores the tracking fragment after recreation; if it exists, the
		// tracking action mode is started again to match it.
		if (supportFragmentManager.findFragmentByTag("GIH_TRACKING_FRAG") != null) {
			val launcher = trackingLazy.value as TrackingLauncher
			val isTracking = mvController.trackingState.value
			val activity = launcher.activity
			activity.startMapActionMode(TrackingActionMode(isTracking, launcher, activity))
		}

		basemapSelectorWidget = findViewById(R.id.basemapSelectorWidget)

		with(basemapSelectorWidget) {
			onContainerShownListener = GihMapAction(this@GihMapActivity, 2)
			setMapTypeClickListener(MapTypeAction(this@GihMapActivity, 0))
		}

		// Chooses the starting basemap. When offline, a non-empty database selects "ib20k";
		// without one, LocationPermissionHelper.show is given a GihMapAction. When online, a
		// stored "ib20k" without its database falls back to "topo", and otherwise the stored type
		// is used.
		var mapType = prefsWrapper.prefs.getString("map_type", "topo")!!

		if (!NetworkUtils.isNetworkAvailable(this)) {
			val databasePath = getDatabasePath("ib20000_offline_map.db")
			if (databasePath.exists() && databasePath.length() > 0L) {
				setMapType2("ib20k")
			} else {
				LocationPermissionHelper.show(this, GihMapAction(this, 0))
			}
		} else {
			if (mapType == "ib20k") {
				val databasePath = getDatabasePath("ib20000_offline_map.db")
				if (!databasePath.exists() || databasePath.length() <= 0L) {
					mapType = "topo"
				}
			}
			setMapType2(mapType)
		}

		val model = viewModel
		val checker = updateChecker
		// The flag is read now and handed to the update-check coroutine, which runs on the view
		// model's scope.
		val updateDialogShown = prefsWrapper.prefs.getBoolean("update-dialog-shown", false)
		CoroutineUtils.launch(
			model.viewModelScope,
			null,
			null,
			{ AppUpdateCheckCoroutine(checker, updateDialogShown, model)() },
			3
		)

		// Shown while "whats-news-dialog-shown" is false, through a ResultPanelCallback.
		if (!prefsWrapper.prefs.getBoolean("whats-news-dialog-shown", false)) {
			val action = MapTypeAction(this, 1)
			LocationPermissionHelper.show(this, ResultPanelCallback(this, action, 2))
		}

		// This is the same lazily created PromptDialog that onMenuReady reads.
		lifecycle.addObserver(lifecycleObserver.value as PromptDialog)
		// Posted to the map view so the task runs five seconds after onCreate, on the UI thread.
		mMapView.postDelayed(GihMapTask(this, 0), 5000L)

		// Below API 30 the insets are dispatched through a compat listener on the outer container
		val container = mMapView.parent.parent as ViewGroup
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
			val listener = DispatchInsetsListener()
			// The listener is also stored as a tag on the container, and the static sInitialized
			// flag is raised.
			container.setTag(R.id.tag_compat_insets_dispatch, listener)
			container.setOnApplyWindowInsetsListener(listener)
			WindowInsetsApplier.sInitialized = true
		}

		val layout = mMapView.parent as ConstraintLayout
		// Separate inset listeners are installed for the map's ConstraintLayout parent and for the
		// toolbar.
		ViewCompat.setOnApplyWindowInsetsListener(layout, MultiCallbackHandler(6))
		ViewCompat.setOnApplyWindowInsetsListener(toolbar, MultiCallbackHandler(7))
	}

	/*
	 * The back key closes the result drawer or the search options before leaving the screen.
	 */
	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		// Back is handled in order. An open drawer with more than one level pops one level (3
		// becomes 2); at level 1 or below it closes. Next, visible search options are hidden. Only
		// then does the default handling run.
		if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event)
		val resultDrawer = findViewById<View>(R.id.keyword_result_drawer) as ResultDrawer
		if (resultDrawer.isDrawerOpen()) {
			if (resultDrawer.levels <= 1) {
				resultDrawer.close(null)
				return true
			}
			resultDrawer.popLevel()
			return true
		}
		val searchOptionContainer = advSearchController!!.container
		if (searchOptionContainer != null && searchOptionContainer.visibility == View.VISIBLE) {
			advSearchController!!.hide()
			return true
		}
		return super.onKeyDown(keyCode, event)
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		// setIntent makes getIntent return the newest intent before it is handled.
		setIntent(intent)

		CoroutineUtils.launch(
			lifecycleScope,
			null,
			null,
			GihIntentSuspendLambda(this, intent, null, 4),
			3
		)
	}

	/**
	 * Saving and pausing happen inside try, so a failure is logged and super.onPause and the
	 * receiver unregistration still run.
	 */
	override fun onPause() {
		try {
			mvController.saveMapState()
			mvController.pause()
		} catch (e: Exception) {
			CrashLogHolder.logger.tag("GihMapActivity_LOG")
			Assertions.logError()
		}
		super.onPause()
		LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadReceiver)
	}

	/**
	 * Reloads facility overlays and registers the download receiver. It then copies the view
	 * model's selected map type and label into the selector widget, and into its bottom sheet if
	 * one exists, before posting the same task that onConfigurationChanged posts.
	 */
	override fun onResume() {
		super.onResume()
		reloadFacilityOverlays()
		val localBroadcastManager = LocalBroadcastManager.getInstance(this)
		val intentFilter = IntentFilter("ib20000-download-completed")
		localBroadcastManager.registerReceiver(downloadReceiver, intentFilter)

		val selectedType = viewModel.selectedMapType
		val selectedLabel = viewModel.selectedMapLabel
		val panel = basemapSelectorWidget
		panel.selectedMapType = selectedType
		panel.selectedMapLabel = selectedLabel
		val mapTypePanel = panel.basemapSelectorBottomSheet
		if (mapTypePanel != null) {
			mapTypePanel.updateSelection(selectedType, selectedLabel)
		}

		mMapView.post(GihMapTask(this, 2))
	}

	public override fun onSaveInstanceState(outState: Bundle) {
		val stateHelper = ViewpointCapture()
		try {
			// If capturing the viewpoint throws, the bundle is saved without "map_state"; onCreate
			// then skips the restore but still disables auto-pan.
			outState.putStringArrayList("map_state", stateHelper.captureViewpoint(mMapView))
		} catch (e: Exception) {
			CrashLogHolder.logger.tag("GihMapActivity_LOG")
			Assertions.logSaveError()
		}
		super.onSaveInstanceState(outState)
	}

	/**
	 * The show/hide button's text and icon tint are chosen from the stored map-centre preference
	 * each time the popup is built, so they describe what tapping it will do.
	 */
	override fun showOverflowPopup(anchor: View, group: ButtonGroupHolder?) {
		val popupView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_menu_main, null)

		val menuContainer = popupView.findViewById<LinearLayout>(R.id.menuContainer)

		val prefs = prefsWrapper
		val isCenterVisible = prefs.prefs.getBoolean("coord_pointer_map_location_map", false)

		val showHideButton = menuContainer.findViewById<MaterialButton>(R.id.menuShowHideMapCenter)
		if (showHideButton != null) {
			if (!isCenterVisible) {
				showHideButton.text = resources.getString(R.string.offline_map_show_map_center)
				showHideButton.iconTint = ColorStateList.valueOf(getColor(R.color.theme_map_bg))
			} else {
				showHideButton.text = resources.getString(R.string.offline_map_hide_map_center)
				showHideButton.iconTint = ColorStateList.valueOf(getColor(R.color.green))
			}
		}

		PopupUtils.showPopup(anchor, popupView, group)
	}

	/** The tracking menu shows whether the map follows the location on the my-location button. */
	fun setMyLocationButtonFollowing(following: Boolean) {
		myLocationButton.setFollowing(following)
	}

	/** The tracking menu takes over the my-location button's click. */
	fun bindMyLocationClick(onClick: () -> Unit) {
		// Replaces the listener that onCreate attached; the myLocationClickListener field keeps
		// referring to the earlier one.
		myLocationButton.setOnClickListener { onClick() }
	}

	/**
	 * Requests notification permission on API 33 and above, then starts the download action mode
	 * only when no download is running and a connection exists. A running download shows a toast
	 * instead. The event is recorded in every case.
	 */
	fun startOfflineDownload() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
		}

		// downloadRunning is a static flag on the download service, so this check spans all
		// activity instances.
		if (!DownloadIB20000Service.downloadRunning) {
			if (checkConnectionOrWarn(this)) {
				val preferenceHolder = PreferenceHolder(mMapView)
				val componentHolder = LocationSourceProvider(this, preferenceHolder)
				val finishTask = GihMapTask(this, 3)
				startMapActionMode(OfflineDownloadActionMode(this, componentHolder, preferenceHolder, finishTask))
			}
		} else {
			Toast.makeText(this, R.string.offline_map_download_already, Toast.LENGTH_LONG).show()
		}
		EventTracker.track("Map of Hong Kong > Menu > Download Offline Map (#81ED691B)")
	}

	fun clearSearch() {
		val searchView = this.searchView
		if (searchView != null) {
			// Acts only while the SearchView is expanded: focus is cleared, the view is iconified
			// and the toolbar's action view is collapsed.
			if (!searchView.isIconified) {
				this.searchView!!.clearFocus()
				this.searchView!!.setIconified(true)
				this.searchView!!.setIconified(true)
				toolbar.collapseActionView()
			}
		}
	}

	companion object {
		const val DEFAULT_THEME_INDEX = 0

		/**
		 * Shows a snackbar and returns false when there is no network connection.
		 */
		@JvmStatic
		fun checkConnectionOrWarn(activity: GihMapActivity): Boolean {
			// The snackbar is anchored to the activity's mMapView, so this may be called only
			// after onCreate has assigned it. Callers treat false as a reason to stop, so a gated
			// action ends silently after the warning.
			if (!NetworkUtils.isNetworkAvailable(activity)) {
				val view = activity.mMapView
				Snackbar.make(view, view.resources.getText(R.string.exception_no_connection), Snackbar.LENGTH_LONG).show()
				return false
			}
			return true
		}
	}
}
