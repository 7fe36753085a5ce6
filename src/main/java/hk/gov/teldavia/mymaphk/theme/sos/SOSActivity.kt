/*
 * Gets the user's position for an SOS message and passes it to LocationSendTask through
 * submitLocation. onCreate and onResume ask the GPS provider for updates. They show a GPS-disabled
 * panel or a recognising panel and request fine-location permission when it is missing, and
 * onRequestPermissionsResult either starts updates or closes the screen. submitLocation hides the
 * other panels, stops updates and sets locationSkipped so that onResume does not restart GPS, then
 * sends the location, which is null when the user skips. In debug mode, NFC and QR buttons let a
 * licence plate supply the position instead. lookupLocationByLp resolves a plate over HTTP and
 * projects the grid coordinates it returns to WGS84.
 */
package hk.gov.teldavia.mymaphk.theme.sos

import tracking.MyMapTracker
import callbacks.ClickListener
import dialogs.DialogClickListener
import dialogbuilder.ConfirmDialogBuilder
import tasks.LocationSendTask
import config.AppConfig
import permissions.PermissionHelper
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import barcode.BarcodeResult
import com.esri.arcgisruntime.geometry.GeometryEngine
import com.esri.arcgisruntime.geometry.Point
import com.esri.arcgisruntime.geometry.SpatialReference
import com.google.gson.reflect.TypeToken
import com.huawei.location.crowdsourcing.f_2
import hk.gov.teldavia.mymaphk.R
import hk.gov.teldavia.mymaphk.libs.br.BarcodeReaderActivity
import hk.gov.teldavia.mymaphk.util.BarcodeParser
import hk.gov.teldavia.mymaphk.util.LocaleHelper
import hk.gov.teldavia.mymaphk.util.LpFetchTask
import hk.gov.teldavia.mymaphk.util.LpInfoListener
import hk.gov.teldavia.mymaphk.util.NfcHandler
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sos.LicensePlateLookup
import sos.PopupUtils
import base.BaseActivity

class SOSActivity : BaseActivity(), LpInfoListener {

    /**
     * startLocationUpdates clears this flag when GPS is enabled, and submitLocation sets it;
     * onResume restarts updates only while it is false.
     */
    private var locationSkipped = false
    /**
     * Time in milliseconds of the last accepted NFC plate read; it starts at 0, so the first read
     * always passes the two-second check.
     */
    private var lastLpTime: Long = 0

    private lateinit var statusText: TextView
    private lateinit var actionButton: Button
    private lateinit var infoText: TextView
    private lateinit var lpNoInput: EditText

    /**
     * Month/day/year followed by a 12-hour hh:mm:ss, in the default locale.
     */
    val dateFormat = SimpleDateFormat("M/d/yyyy hh:mm:ss")

    private lateinit var nfcHandler: NfcHandler
    private var nfcPopup: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sos)
        initBaseUi()
        setProgressBarIndeterminateVisibility(false)
        setTitle(R.string.sos_title)

        statusText = findViewById(R.id.gps_status_txt)
        actionButton = findViewById(R.id.gps_action_button)
        infoText = findViewById(R.id.gps_info_txt)
        lpNoInput = findViewById(R.id.lp_no)

        // Must be assigned before startLocationUpdates, which reads this lateinit field.
        locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager

        startLocationUpdates()

        nfcHandler = NfcHandler(this)

        // The NFC and QR entry points are visible only in debug mode; submitLocation hides them
        // again.
        if (AppConfig.debugMode) {
            findViewById<View>(R.id.nfc_btn).visibility = View.VISIBLE
            findViewById<View>(R.id.qr_btn).visibility = View.VISIBLE
        }
    }

    /**
     * Back calls finish and still passes the key to super, returning its result.
     */
    override fun onKeyDown(i: Int, keyEvent: KeyEvent): Boolean {
        if (i == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(i, keyEvent)
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // NDEF intents are handled only in debug mode; all other new intents are ignored here.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action && AppConfig.debugMode) {
            nfcHandler.handleIntent(intent)
        }
    }

    public override fun onPause() {
        super.onPause()
        // Updates stop while paused; the safe call skips disabling NFC dispatch when nfcAdapter is
        // null.
        locationManager.removeUpdates(locationListener)
        nfcHandler.nfcAdapter?.disableForegroundDispatch(nfcHandler.activity)
    }

    /**
     * Only REQUEST_LOCATION_PERMISSION is handled. The permission is checked again instead of
     * reading grantResults. When granted, GPS updates start with a 0 ms and 0 m minimum, so every
     * fix is delivered; when refused, the screen closes.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION ->
                if (PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, locationListener)
                } else {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
                    finish()
                }
        }
    }

    public override fun onResume() {
        super.onResume()
        // onCreate has already called startLocationUpdates; calling LocationManager again with the
        // same listener replaces the earlier request instead of adding another.
        if (!locationSkipped && PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates()
        }
        nfcHandler.nfcAdapter?.enableForegroundDispatch(nfcHandler.activity, nfcHandler.pendingIntent, null, null)
    }


    /**
     * With GPS off, this shows the disabled layout and leaves locationSkipped unchanged. With GPS
     * on, it clears locationSkipped, shows the recognising panel and requests updates. If
     * permission is missing, it asks for it instead, and onRequestPermissionsResult continues the
     * flow. The spinner is switched on only in the GPS-on branch.
     */
    fun startLocationUpdates() {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            findViewById<View>(R.id.gps_disabled_layout).visibility = View.VISIBLE
            findViewById<View>(R.id.recognisingPanel).visibility = View.GONE

        } else {
            locationSkipped = false
            findViewById<View>(R.id.gps_disabled_layout).visibility = View.GONE
            findViewById<View>(R.id.recognisingPanel).visibility = View.VISIBLE
            findViewById<View>(R.id.permissionPanel).visibility = View.GONE
            if (PermissionHelper.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0f, locationListener)
            } else {
                PermissionHelper.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION_PERMISSION)
            }
            setProgressBarIndeterminateVisibility(true)
        }
    }




    private lateinit var locationManager: LocationManager
    private val locationListener = f_2(1, this)




    @Suppress("UNUSED_PARAMETER")
    fun onClick_SendMessage_Confirmation(view: View) {
        ConfirmDialogBuilder(this)
                .apply {
                    params.iconId = android.R.drawable.ic_dialog_alert
                    setTitle(R.string.title_alert)
                    setMessage(R.string.message_confirm_send)
                    setPositiveButton(R.string.confirm_send, DialogClickListener(7, this@SOSActivity))
                    setNegativeButton(R.string.cancel, null)
                }
                .show()
    }

    @Suppress("UNUSED_PARAMETER")
    fun onClick_SkipLocation(view: View) {
        // Skipping sends a null location, so LocationSendTask runs without coordinates.
        submitLocation(location = null)

        MyMapTracker(this).trackEvent("SOS > Skip location detection (#0B5B23EE)")
    }

    @Suppress("UNUSED_PARAMETER")
    fun onClick_LocationSettings(view: View) {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    @Suppress("UNUSED_PARAMETER")
    fun onClick_QRCode(view: View) {
        val qrCodeIntent = BarcodeReaderActivity.createIntent(this@SOSActivity)
        // The scan result comes back to onActivityResult under REQUEST_QR_CODE.
        startActivityForResult(qrCodeIntent, REQUEST_QR_CODE)
    }

    override fun onOptionsItemSelected(menuItem: Int): Boolean {
        @Suppress("NON_EXHAUSTIVE_WHEN")
        when (menuItem) {
            android.R.id.home -> finish()
        }
        // Returns true for every item, not only for home.
        return true
    }

    fun submitLocation(location: Location?) {
        findViewById<View>(R.id.nfc_btn).visibility = View.GONE
        findViewById<View>(R.id.qr_btn).visibility = View.GONE
        findViewById<View>(R.id.gps_disabled_layout).visibility = View.GONE
        findViewById<View>(R.id.permissionPanel).visibility = View.GONE
        findViewById<View>(R.id.recognisingPanel).visibility = View.VISIBLE
        // The NFC popup is dismissed 500 ms later, through a post on the recognising panel that
        // has just been made visible.
        nfcPopup?.let {
            findViewById<View>(R.id.recognisingPanel).postDelayed(
                    {
                        it.dismiss()
                    },
                    500)
        }

        // Setting the flag before removing updates keeps onResume from registering GPS again after
        // a location has been sent.
        locationSkipped = true
        locationManager.removeUpdates(locationListener)

        LocationSendTask(this, 3).execute(location)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK shows the scanning error, whatever the request code,
        // including a cancelled scan.
        if (Activity.RESULT_OK != resultCode) {
            Toast.makeText(this, "error in  scanning", Toast.LENGTH_SHORT).show()
            return
        }
        when (requestCode) {

            REQUEST_QR_CODE -> {
                if (data != null) {
                    var lpNoFound: String? = ""
                    val barcodeCaptured = data.getParcelableExtra<BarcodeResult>("key_captured_barcode")
                    // Only an exact empty LP value counts as "no plate"; any other value, null
                    // included, goes to the lookup branch.
                    val lpInfomation = BarcodeParser.parse(barcodeCaptured!!.rawValue)["LP"] as String?

                    if ("" == lpInfomation) {
                        //no valid lp
                        Toast.makeText(this, R.string.qr_code_not_lp, Toast.LENGTH_LONG).show()
                    } else {
                        // valid lp
                        lpNoFound = lpInfomation
                        // The lookup runs as a coroutine on a new main-thread scope created for
                        // this call.
                        MainScope().launch(block = LicensePlateLookup(this, lpNoFound))
                    }
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onClick_NFC(view: View) {
        Toast.makeText(this@SOSActivity, "NFC", Toast.LENGTH_SHORT).show()

        val layout = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.cancel_sos, null)

        // A full-screen popup that gets elevation on Lollipop and later; it is shown centred over
        // contentPanel, and submitLocation dismisses it.
        nfcPopup = PopupWindow(layout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .apply {
                    if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
                        PopupUtils.applyElevation(this)
                    }
                }
        layout.findViewById<ImageButton>(R.id.cancelBtn).setOnClickListener(ClickListener(12, this))
        nfcPopup!!.showAtLocation(findViewById(R.id.contentPanel), Gravity.CENTER, 0, 0)
    }

    /**
     * Applies the current locale, then builds the URL from the lookup base, "/" and the plate with
     * spaces removed and URL-encoded, so "AB 1234" becomes ".../AB1234". The response is fetched
     * on the IO dispatcher and parsed as a list of maps.
     */
    suspend fun lookupLocationByLp(lp: String?): Location? {
        val context = this

        val locale = LocaleHelper.getLocale(context)
        LocaleHelper.applyLocale(locale)

        val urlString = AppConfig.lpLookupUrl + "/" + URLEncoder.encode(lp!!.replace(" ", ""))
        val type = object : TypeToken<ArrayList<HashMap<String, *>>>() {}.type

        // A null fetch result skips the let block, so the function returns null; an empty list, a
        // null first entry or a missing X also return null.
        return withContext(Dispatchers.IO, LpFetchTask(context, urlString, type))?.let {
            if (it.isEmpty() || null == it[0] || null == (it[0] as HashMap<*, *>)["X"]) {
                return null
            } else {
                // Only the first entry is used, and X and Y are cast to Double, the type Gson
                // gives JSON numbers inside untyped maps.
                val longitude = (it[0] as HashMap<*, *>)["X"] as Double
                val latitude = (it[0] as HashMap<*, *>)["Y"] as Double

                // HK1980 grid coordinates to WGS84
                val hk1980Point = Point(longitude, latitude, SpatialReference.create(2326))
                val wgs84Point = GeometryEngine.project(hk1980Point, SpatialReference.create(4326)) as Point

                // After projection, x is longitude and y is latitude; y goes first because the
                // first parameter of createSmartLocation sets latitude.
                val location = createSmartLocation(wgs84Point.y, lp, wgs84Point.x)
                return location
            }
        }
    }

    /**
     * Works only in debug mode and drops reads that come less than 2000 ms after the last accepted
     * one. With an accepted read at 10000 ms, a read at 11500 is ignored and one at 12100 is
     * accepted. lastLpTime moves only when both coordinates are present, and then Y becomes
     * latitude and X longitude.
     */
    override fun onLpInfoReceived(map: HashMap<String, *>) {
        if (!AppConfig.debugMode) {
            return
        }
        val currentTime = Date().time
        // Ignore repeated reads within 2 seconds
        if (currentTime - lastLpTime < 2 * 1000) {
            return
        }
        Log.d("SOSActivity_LOG", "lpInfo : " + map)
        val lp = map["lpNo"] as String?
        val lng = map["Y"] as Double?
        val lat = map["X"] as Double?

        if (lng == null || lat == null) {
            return
        }

        val buffer = createSmartLocation(lng, lp, lat)
        lastLpTime = currentTime
        submitLocation(buffer)
    }

    companion object {
        const val DEFAULT_DISPLAY_MODE = 0

        private const val REQUEST_QR_CODE = 101
        private const val REQUEST_LOCATION_PERMISSION = 201

        @JvmStatic
        fun isRecentAccurateGps(buffer: Location): Boolean {
            return System.currentTimeMillis() - buffer.time <= 5 * 60 * 1000 &&
                    buffer.accuracy <= 50f &&
                    "gps" == buffer.provider
        }

        @JvmStatic
        fun createSmartLocation(lng: Double, lp: String?, lat: Double): Location {
            return Location("SMART_LP").apply {
                latitude = lng
                longitude = lat
                if (extras == null) {
                    val extra = Bundle()
                    extra.putCharSequence("lpNo", lp)
                    extras = extra
                }
            }
        }
    }

}
