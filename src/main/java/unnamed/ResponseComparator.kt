package unnamed

import hk.gov.teldavia.mymaphk.td.emapi.data.response.RouteSearchResponse

/**
 * Orders the route service's journeys by the rank it gives them: kind 0 its default order, kind 1
 * by time, kind 2 by price (the order of the sort buttons route_search_result_list_sort_0..2).
 */
class ResponseComparator(val kind: Int) : Comparator<RouteSearchResponse> {

    override fun compare(a: RouteSearchResponse, b: RouteSearchResponse): Int = when (kind) {
        0 -> a.sortDefault.compareTo(b.sortDefault)
        1 -> a.sortTime.compareTo(b.sortTime)
        else -> a.sortPrice.compareTo(b.sortPrice)
    }
}
