/*
 * Gson model of a GeoJSON geometry; its flat coordinates list fits only single-position geometries
 * such as points.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model

import com.google.gson.annotations.SerializedName as JsonName

data class GeoJsonGeometry
constructor(
    @JsonName("type")
    val type: String,
    @JsonName("coordinates")
    val coordinates: List<Double>
)
