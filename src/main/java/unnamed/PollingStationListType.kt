package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Empty subclass whose only role is fixing List<PollingStation> as the type argument (the 2027
 * polling-station list, loadPollingStations).
 */
class PollingStationListType : TypeToken<List<PollingStation>>()
