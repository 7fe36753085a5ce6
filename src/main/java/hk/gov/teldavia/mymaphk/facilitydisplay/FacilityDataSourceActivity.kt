/*
 * Lists Datasource entries for one facility type. onCreate reads a FacilityItem from the
 * "faciType" extra, fills the header with its name and icon, and turns its key into a URL through
 * FACILITY_DATA_SOURCES. A lifecycle-bound coroutine then fetches a JSON array, converts each
 * object to a Datasource, sorts them by CreatedDatetime descending and hands them to a
 * DatasourceAdapter on the list. Leaving through the home button goes through finish, which adds
 * the slide-out animation.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay

import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import gis.android.map.R
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.Response
import unnamed.ApiConstants
import unnamed.CommonUtils2
import unnamed.Datasource
import unnamed.DatasourceAdapter
import unnamed.FacilityItem
import unnamed.NetworkUtils
import unnamed.StatusUtils
import unnamed.ToolbarActivity

class FacilityDataSourceActivity : ToolbarActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        StatusUtils.setUpActivity(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.facility_datasource)
        setSupportActionBar(toolbar)
        setProgressBarIndeterminateVisibility(false)
        enableHomeUp()
        setTitle(R.string.theme_map)

        // The !! throws NullPointerException when the intent has no extras; a missing "faciType"
        // only leaves item null, and the screen then stays without header or list content.
        val extras: Bundle = intent.extras!!
        var item: FacilityItem? = extras.getParcelable<FacilityItem>("faciType")
        item?.let {
            val faciId: String = item.key
            val slug: String? = FACILITY_DATA_SOURCES[faciId]
            var webslug: String = slug ?: faciId
            // Example: key "LOT" maps to "c1k", giving DATASOURCE_URL + "c1k"; an unmapped key
            // such as "ABC" falls back to itself and becomes "abc". Locale.ROOT keeps lowercasing
            // independent of the device locale.
            webslug = ApiConstants.DATASOURCE_URL + webslug.lowercase(Locale.ROOT);
            var faci_name = findViewById<TextView>(R.id.faci_name)
            faci_name.text = CommonUtils2.getFacilityName(this, faciId)
            findViewById<ImageView>(R.id.iv_faci_type).setImageResource(item.iconResId)
            var dataSourceList = findViewById<ListView>(R.id.datasource_list)!!
            // lifecycleScope runs on the main thread and is cancelled when the activity is
            // destroyed, so the adapter is set from the UI thread.
            lifecycleScope.launch {
                val datasources: MutableList<Datasource> = ArrayList()
                try {
                    val response: Response<JsonArray> = lifecycleScope.async {
                        NetworkUtils().getServiceResourceBuilder().create()
                            .requestDatasources(webslug)
                    }.await()
                    // Retrofit returns a null body for unsuccessful responses, so an HTTP error
                    // leaves the list empty rather than throwing.
                    val jarray = response.body()
                    jarray?.let { jsonarray ->
                        for (i in 0 until jsonarray.size()) {
                            // A non-object element makes this cast throw; the catch below then
                            // keeps the entries already added, so a partial list is still shown.
                            val obj: JsonObject = jsonarray[i] as JsonObject
                            if (obj != null) {
                                datasources.add(
                                    CommonUtils2.createDatasourceFromLink(
                                        this@FacilityDataSourceActivity, obj, webslug
                                    )
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures are only logged; the code after the try still runs, so the screen
                    // gets an adapter, possibly empty.
                    val webmsg = e.message
                    Log.d("caches", webmsg.toString())
                }
                // The reversed comparator puts the largest CreatedDatetime first.
                datasources.sortWith(compareBy<Datasource> { it.CreatedDatetime }.reversed())
                dataSourceList.adapter = DatasourceAdapter(this@FacilityDataSourceActivity, datasources)
            }
            applyInsets(R.id.datasource_list)
        }
    }

    override fun onHomeSelected(id: Int): Boolean {
        // Only the home id finishes; false is returned in every case.
        if (id == android.R.id.home) {
            finish()
        }
        return false
    }

    override fun finish() {
        // Overriding finish applies the exit animation to every finish() call, including the home
        // button path.
        super.finish()
        overridePendingTransition(R.anim.push_left_in, R.anim.pull_right_out)
    }

    companion object {
        /**
         * Keys are matched case-sensitively against FacilityItem.key; several share a slug, such
         * as the three BOUNDARY_CTRL_POINTS keys giving "lbcpwt" and the four AE_WAITING_TIME keys
         * giving "aewt". Keys absent here fall back to the key itself.
         */
        val FACILITY_DATA_SOURCES: Map<String, String> = buildMap {
            this["CARPARK_NEW"] = "carpark"
            this["BBQ_CAMPSITE"] = "bbqcampsite"
            this["LOT"] = "c1k"
            this["3DP"] = "dp"
            this["DM"] = "amo_dm"
            this["TRAILCOMBINED_GPS"] = "trail"
            this["MOBILE"] = "ofca_mobile"
            this["GPS"] = "geotagphoto"
            this["HHB_HolidayMedService"] = "hhb_clinic"
            this["WaterDispensers"] = "wtrdis"
            this["BdryStone"] = "scu_cvbs"
            this["BOUNDARY_CTRL_POINTS_ARRIVAL"] = "lbcpwt"
            this["BOUNDARY_CTRL_POINTS_DEPARTURE"] = "lbcpwt"
            this["BOUNDARY_CTRL_POINTS"] = "lbcpwt"
            this["AE_WAITING_TIME_1"] = "aewt"
            this["AE_WAITING_TIME_2"] = "aewt"
            this["AE_WAITING_TIME_3"] = "aewt"
            this["AE_WAITING_TIME_4_5"] = "aewt"
            this["OLD_AERIALPHOTOS"] = "old_aerial_photos"
            this["FACITYPE_MAP_DOP1963"] = "histmap_dop1000_1963"
            this["FACITYPE_MAP_DOP1976"] = "histmap_dop1000_1976"
            this["FACITYPE_MAP_DOP1982"] = "histmap_dop5000_1982"
            this["FACITYPE_MAP_DOP2010"] = "histmap_dop5000_2010"
            this["FACITYPE_MAP_DOP2011"] = "histmap_dop5000_2011"
            this["FACITYPE_HIST_MAP_KLN_1940"] = "histmap_kl1940"
            this["FACITYPE_HIST_MAP_KLN_1894"] = "histmap_kl1894"
            this["FACITYPE_HIST_MAP_KLN_1887"] = "histmap_kl1887"
            this["FACITYPE_HIST_MAP_KLN_1970"] = "histmap_kl1970"
            this["FACITYPE_HIST_MAP_KLN_1967"] = "histmap_1967_1"
            this["FACITYPE_HIST_MAP_KLN_1963"] = "histmap_kl1963"
            this["FACITYPE_HIST_MAP_KLN_1947"] = "histmap_kl1947"
            this["FACITYPE_HIST_MAP_KLN_1920"] = "histmap_1920"
            this["FACITYPE_HIST_MAP_KLN_1892"] = "histmap_kl1892"
            this["FACITYPE_HIST_MAP_HKI_1967"] = "histmap_1967_2"
            this["FACITYPE_HIST_MAP_HKI_1963"] = "histmap_1963"
            this["FACITYPE_HIST_MAP_HKI_1962"] = "histmap_1962"
            this["FACITYPE_HIST_MAP_HKI_1960"] = "histmap_1960"
            this["FACITYPE_HIST_MAP_HKI_1958"] = "histmap_1958"
            this["FACITYPE_HIST_MAP_HKI_1957"] = "histmap_hk1957"
            this["FACITYPE_HIST_MAP_HKI_1927"] = "histmap_hk1927"
            this["FACITYPE_HIST_MAP_HKI_1897"] = "histmap_vhk1897"
            this["FACITYPE_HIST_MAP_HKI_1889"] = "histmap_vhk1889"
            this["FACITYPE_COUNTRY_MAP_1971"] = "histmap_countryside_hki1971"
            this["FACITYPE_COUNTRY_MAP_1974"] = "histmap_countryside_ntw1974"
            this["FACITYPE_COUNTRY_MAP_1976"] = "histmap_countryside_islands1976"
            this["FACITYPE_COUNTRY_MAP_1980"] = "histmap_countryside_skcwb1980"
            this["FACITYPE_COUNTRY_MAP_1983"] = "histmap_countryside_ntneb1983"
            this["FACITYPE_HIST_MAP_SHATIN_1904"] = "histmap_shatin1904"
            this["FACITYPE_HIST_MAP_CENTRAL_1938"] = "histmap_central1938"
            this["FACITYPE_HIST_MAP_TSUENWAN_1958"] = "histmap_tsuenwan1958"
        }
    }
}
