/*
 * Gson maps one GeoJSON feature onto this: a type tag, a geometry and an untyped property map
 * whose values need casting.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model

import com.google.gson.annotations.SerializedName as JsonName

data class GeoJsonFeature
constructor(
    @JsonName("type")
    val type: String,
    @JsonName("geometry")
    val geometry: GeoJsonGeometry,
    @JsonName("properties")
    val properties: Map<String, Any>
)
