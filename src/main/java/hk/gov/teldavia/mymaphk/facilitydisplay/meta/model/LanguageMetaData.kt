/*
 * Holds one OneMetaData value in each of the fields sc, tc and en.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay.meta.model

data class LanguageMetaData
constructor(
    val sc: OneMetaData,
    val tc: OneMetaData,
    val en: OneMetaData
)
