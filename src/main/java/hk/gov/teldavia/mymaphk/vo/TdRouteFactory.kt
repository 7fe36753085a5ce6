/*
 * Maps a facility type code to a new route object of the matching Td class. Any other code,
 * including null, is reported through ErrorReporter and yields null.
 */
package hk.gov.teldavia.mymaphk.vo

import unnamed.ErrorReporter

object TdRouteFactory {
   fun  getInstance(faciType: String?): TdRouteAbstract? {
        when (faciType) {
            "PTRAM" -> return TdPtram()
            "BUS" -> return TdBus()
            "GMB" -> return TdGmb()
            "FERRY" -> return TdFerry()
            "TRAM" -> return TdTram()
            else -> ErrorReporter.report("Invalid TD FaciType")
        }
       return null
   }
}
