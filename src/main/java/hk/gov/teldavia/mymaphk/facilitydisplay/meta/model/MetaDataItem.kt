/*
 * A plain immutable pair made of a title string and a content string.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay.meta.model

data class MetaDataItem
constructor(
    val title: String,
    val content: String
) {
}
