/*
 * Wraps a single MetaDataItem disclaimer, which may be null when none is held.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay.meta.model

data class OneMetaData
constructor(
    val disclaimer: MetaDataItem?
)
