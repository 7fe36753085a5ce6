/*
 * Builds feature layers over WFS service tables and keeps each table's feature count in a
 * concurrent map. createLayer registers a table at -1. loadFeatureCount, called directly or by
 * refreshAll for each registered table, fills the table from the service and stores its count. The
 * first time no count is negative, a zero total launches a FacilityMenuTask.
 */
package unnamed

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.IntRange
import com.sytenix.Color
import com.sytenix.LoadStatus
import com.sytenix.data.FeatureRequestMode
import com.sytenix.data.QueryParameters
import com.sytenix.data.WfsFeatureTable
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.symbology.ClassBreaksRenderer
import gis.android.map.R
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch

/**
 * Creates [FeatureLayer]s from the wfs service and keeps track of the feature count of each table.
 */
class WfsLayerManager(private val context: Context, private val settings: Settings2) {

    /**
     * Cleared after the first complete check, so later loads only update counts.
     */
    private var pendingInit = true
    private val tableCounts: MutableMap<WfsFeatureTable, Int> = ConcurrentHashMap()

    fun colorWithAlpha(@ColorRes color: Int, @IntRange(from = 0, to = 255) alpha: Int): Color {
        // The range annotation is not enforced at runtime, hence this check. The result keeps the
        // resource's RGB and replaces the top byte, so alpha 128 on 0xFF336699 gives 0x80336699.
        if (alpha !in 0..255) throw IllegalArgumentException("alpha should be within 0 to 255")
        // Replace the alpha channel of the resource color
        return Color(alpha shl 24 or (context.getColor(color) and 0xffffff))
    }

    suspend fun loadFeatureCount(wfsFeatureTable: WfsFeatureTable) {
        // An unloaded table is reported and skipped, and its count stays unchanged.
        if (wfsFeatureTable.loadStatus.value != LoadStatus.Loaded) {
            AppCrash.assertions.fail { "WFS feature ${wfsFeatureTable.tableName} is ${wfsFeatureTable.loadStatus.value} when loadFeatureCount is called" }
            return
        }

        val queryParams = QueryParameters().also {
            // HK1980 grid
            it.outSpatialReference = SpatialReference(2326)
            // Keeps features whose START_TIME is not after the current epoch milliseconds and
            // whose START_TIME plus DURATION reaches StringTemplates.referenceTime().
            it.whereClause = "${Date().time} >= START_TIME and START_TIME + DURATION >= ${StringTemplates.referenceTime()} "
        }

        wfsFeatureTable.populateFromService(queryParams, true, ArrayList<String>()).onSuccess {
            try {
                // A null result ends the call without storing, so the table stays at -1 and the
                // sum check cannot pass.
                tableCounts[wfsFeatureTable] = it?.count() ?: return
                // Runs once, after every table has reported its count
                if (pendingInit && tableCounts.all { e -> e.value >= 0 }) {
                    var sum = 0
                    tableCounts.values.forEach { e ->
                        sum += e
                    }
                    if (sum == 0) {
                        DispatcherProvider.scope().launch(block = FacilityMenuTask(this@WfsLayerManager, null, 9.toByte()))
                    }

                    pendingInit = false
                }
            } catch (e: Exception) {
                AppCrash.assertions.warn { "Exiting WFS FeatureLayer ${wfsFeatureTable.tableName}" }
            }

        }
    }

    suspend fun refreshAll() {
        AppCrash.assertions.debug { "Start WFS features initialization" }
        tableCounts.keys.forEach { wfsFeatureTable ->
            loadFeatureCount(wfsFeatureTable)
        }
    }

    fun createLayer(tableName: String, renderer: ClassBreaksRenderer): FeatureLayer {
        val wfsFeatureTable = WfsFeatureTable(ApiConstants.WFS_SERVICE_URL, tableName).also {
            it.featureRequestMode = FeatureRequestMode.ManualCache
        }

        return FeatureLayer.createWithFeatureTable(wfsFeatureTable).also {
            it.renderer = renderer
            // For example, table ABC yields the id wfs-ABC-layer.
            it.id = "wfs-$tableName-layer"
            it.name = tableName
            // -1 marks a table whose count has not been loaded yet
            tableCounts[wfsFeatureTable] = -1
        }
    }

    companion object {
        val uavHeightColors: List<Int> = listOf(R.color.uav_height_1, R.color.uav_height_2, R.color.uav_height_3, R.color.uav_height_4)
    }
}
