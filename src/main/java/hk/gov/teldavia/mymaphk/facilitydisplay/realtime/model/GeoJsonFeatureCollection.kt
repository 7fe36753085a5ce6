/*
 * Gson model of a GeoJSON feature collection: its type tag and its list of GeoJsonFeature items.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model

import com.google.gson.annotations.SerializedName as JsonName

data class GeoJsonFeatureCollection
constructor(
    @JsonName("type")
    val type: String,
    @JsonName("features")
    val features: List<GeoJsonFeature>
)
