/*
 * Holds the metadata of many historical map layers parsed from one JSON object with Gson, each
 * top-level key naming a layer and each value becoming a LanguageMetaData. Gson's SerializedName
 * annotation is imported under the alias JsonName, so every key-to-property mapping reads as
 * JsonName on the property.
 */
package hk.gov.teldavia.mymaphk.facilitydisplay.meta.model

import com.google.gson.annotations.SerializedName as JsonName

data class AllMetaData(
    @field:JsonName("histmap_kl1887")
    val histmapKl1887: LanguageMetaData,

    @field:JsonName("histmap_vhk1889")
    val histmapVhk1889: LanguageMetaData,

    @field:JsonName("histmap_1960")
    val histmap1960: LanguageMetaData,
    @field:JsonName("histmap_dop5000_2010")
    val histmapDop5000_2010: LanguageMetaData,

    @field:JsonName("histmap_dop5000_2011")
    val histmapDop5000_2011: LanguageMetaData,

    @field:JsonName("histmap_kl1894")
    val histmapKl1894: LanguageMetaData,

    @field:JsonName("histmap_vhk1897")
    val histmapVhk1897: LanguageMetaData,

    @field:JsonName("histmap_1967_1")
    val histmap1967_1: LanguageMetaData,

    @field:JsonName("histmap_kl1940")
    val histmapKl1940: LanguageMetaData,

    @field:JsonName("histmap_1967_2")
    val histmap1967_2: LanguageMetaData,

    @field:JsonName("histmap_dop5000_1982")
    val histmapDop5000_1982: LanguageMetaData,

    @field:JsonName("histmap_kl1963")
    val histmapKl1963: LanguageMetaData,

    @field:JsonName("histmap_dop1000_1976")
    val histmapDop1000_1976: LanguageMetaData,

    @field:JsonName("histmap_dop1000_1963")
    val histmapDop1000_1963: LanguageMetaData,

    @field:JsonName("histmap_hk1927")
    val histmapHk1927: LanguageMetaData,

    @field:JsonName("histmap_kl1892")
    val histmapKl1892: LanguageMetaData,

    @field:JsonName("histmap_kl1970")
    val histmapKl1970: LanguageMetaData,

    @field:JsonName("histmap_1962")
    val histmap1962: LanguageMetaData,

    @field:JsonName("histmap_hk1957")
    val histmapHk1957: LanguageMetaData,

    @field:JsonName("histmap_1920")
    val histmap1920: LanguageMetaData,
    @field:JsonName("histmap_1963")
    val histmap1963: LanguageMetaData,
    @field:JsonName("histmap_1958")
    val histmap1958: LanguageMetaData,

    @field:JsonName("histmap_kl1947")
    val histmapKl1947: LanguageMetaData,

    @field:JsonName("histmap_countryside_islands1976")
    val histmapCountrysideIslands1976: LanguageMetaData,

    @field:JsonName("histmap_countryside_hki1971")
    val histmapCountrysideHki1971: LanguageMetaData,

    @field:JsonName("histmap_countryside_ntneb1983")
    val histmapCountrysideNtneb1983: LanguageMetaData,

    @field:JsonName("histmap_countryside_skcwb1980")
    val histmapCountrysideSkcwb1980: LanguageMetaData,

    @field:JsonName("histmap_wanchai1947")
    val histmapWanchai1947: LanguageMetaData,

    @field:JsonName("histmap_central1938")
    val histmapCentral1938: LanguageMetaData,

    @field:JsonName("histmap_shatin1904")
    val histmapShatin1904: LanguageMetaData,

    @field:JsonName("histmap_countryside_ntw1974")
    val histmapNtw1974: LanguageMetaData,

    @field:JsonName("histmap_tsuenwan1958")
    val histmapTsuenwan1958: LanguageMetaData
)
