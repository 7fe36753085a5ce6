package unnamed

import android.net.Uri
import android.widget.Toast
import gis.android.map.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The election maps' polling-station lookup (DcMapActivity's result 5002, EcMapActivity's result
 * 6002, LcMapActivity's getFacility): the code is looked up on the election service
 * (ApiConstants.PS_BASE_URL + the encoded code) off the main thread; an empty answer shows the no-record toast,
 * otherwise the station is added to the result drawer.
 */
suspend fun MapActivity.handlePollingStationResult(code: String?) {
    val feature = withContext(Dispatchers.IO) {
        JsonFetcher.fetch(this@handlePollingStationResult, ApiConstants.PS_BASE_URL + Uri.encode(code), PollingStationTypeToken().type)
    } as Map<String, String>?
    if (feature == null || feature.isEmpty()) {
        Toast.makeText(this, getString(R.string.keywordsearch_no_record), Toast.LENGTH_SHORT).show()
    } else {
        addResults(listOf(SearchResultMapper.fromMap(feature, this)))
    }
}
