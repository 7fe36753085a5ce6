/*
 * The subclass keeps Map<String, String> at runtime, so Gson can parse JSON objects into string
 * maps.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class PollingStationTypeToken : TypeToken<Map<String, String>>() {

}
