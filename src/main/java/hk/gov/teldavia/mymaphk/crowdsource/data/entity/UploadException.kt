/*
 * Plain data class, not a Throwable, holding success, msg and ts values.
 */
package hk.gov.teldavia.mymaphk.crowdsource.data.entity

data class UploadException(
    var success: Boolean,
    var msg: String,
    var ts: Long
)
