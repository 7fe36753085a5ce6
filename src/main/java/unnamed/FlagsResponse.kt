/*
 * Holds boolean feature flags that Gson parses from a JSON object. Each property is read from the
 * key in its JsonKey annotation, which is an alias for Gson's SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonKey

data class FlagsResponse(
    @JsonKey("HHB_CLINIC")
    val hhbClinic: Boolean,
    @JsonKey("ECSS2026")
    val ecss2026: Boolean,
    @JsonKey("LCEPS")
    val lc2025PollingStation: Boolean,
    @JsonKey("LC2025_BANNER")
    val lc2025Banner: Boolean,
    @JsonKey("LC2025_NOTE")
    val lc2025Note: Boolean,
    @JsonKey("MAINTENANCE_ANDROID")
    val isMaintenance: Boolean,
    @JsonKey("VRE2027")
    val vre2027: Boolean,
    @JsonKey("ROEPS_RRE")
    val vrePollingStation: Boolean,
    @JsonKey("MYMAPHK_BANNER")
    val banner: Boolean
)
