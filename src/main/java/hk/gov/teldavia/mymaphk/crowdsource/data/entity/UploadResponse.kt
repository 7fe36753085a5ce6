/*
 * Mutable success flag and message; copy and equality come from data class.
 */
package hk.gov.teldavia.mymaphk.crowdsource.data.entity

data class UploadResponse(
    var success: Boolean,
    var msg: String
)
