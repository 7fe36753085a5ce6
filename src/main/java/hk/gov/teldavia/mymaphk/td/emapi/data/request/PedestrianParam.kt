/*
 * Groups a language string, two PedestrianPoint values and two walk settings for serialising.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.request

import com.google.gson.annotations.SerializedName

/**
 * walkUser and walkRoute are written under the lowercase keys walkuser and walkroute.
 */
data class PedestrianParam(
    val lang: String,
    val d: PedestrianPoint,
    val o: PedestrianPoint,
    @SerializedName("walkuser") val walkUser: String,
    @SerializedName("walkroute") val walkRoute: String
)
