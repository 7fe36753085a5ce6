package unnamed

import com.sytenix.data.Feature
import com.sytenix.data.QueryParameters
import com.sytenix.data.ServiceFeatureTable

/**
 * The rural representative boundaries VreMapActivity has loaded (2027, from the feature service),
 * kept per year, type (VRE or KRE) and language, so a filter runs over what was loaded before.
 * fetch reads all features of a theme layer; its URL comes from the app's configuration (AppConfig),
 * and with none there is nothing to read.
 */
class Repository {
    private val saved = HashMap<String, List<AddressResult>>()

    fun save(data: List<AddressResult>, year: String, type: String, language: String) {
        saved["$year/$type/$language"] = data
    }

    fun load(year: String, type: String, language: String): List<AddressResult> =
        saved["$year/$type/$language"] ?: emptyList()

    suspend fun fetch(layer: LayerConfig?): List<Feature> {
        val url = AppConfig.instance?.urlResolver?.resolve(layer!!.tableName) ?: return emptyList()
        return loadFeatures(ServiceFeatureTable(url))
    }
}

private suspend fun loadFeatures(table: ServiceFeatureTable): List<Feature> {
    val parameters = QueryParameters()
    // "1=1" matches every row. Without geometry, only the listed attributes are fetched.
    parameters.whereClause = "1=1"
    parameters.returnGeometry = false
    val iterable = listOf("OBJECTID", "PLANNO", "RCOM_ENAME", "RCOM_CNAME", "VIL_ENAME", "VIL_CNAME", "HAD_DISTRICT_ENAME", "HAD_DISTRICT_CNAME", "X", "Y")
    // A failed query throws to the caller instead of returning an empty list.
    val result = table.populateFromService(parameters, false, iterable).getOrThrow()
    return result.map { it }
}

