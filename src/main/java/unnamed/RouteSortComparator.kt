package unnamed

/**
 * Orders a TD route layer's rows (FacilityVo.convertTdRouteInfo, convertTdBusRouteInfo) by the
 * route type's sort fields (TdRouteAbstract.sortOrder), each compared as text, the first field
 * first; kind 3 is that order.
 */
class RouteSortComparator(val keys: Array<String>, val kind: Int) : Comparator<Map<String, Any?>> {
    override fun compare(a: Map<String, Any?>, b: Map<String, Any?>): Int {
        for (key in keys) {
            val order = (a[key]?.toString() ?: "").compareTo(b[key]?.toString() ?: "")
            if (order != 0) return order
        }
        return 0
    }
}
