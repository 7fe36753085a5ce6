/*
 * Gson model for upper-case JSON keys; only the two dates are readable outside.
 */
package unnamed

import com.google.gson.annotations.SerializedName as JsonKey

data class GmDataSourceResponse(
    @JsonKey("DATA") private val data: String,
    @JsonKey("NAME") private val name: String,
    @JsonKey("START_DATE") val startDate: String,
    @JsonKey("END_DATE") val endDate: String
)
