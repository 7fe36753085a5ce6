/*
 * Generic wrapper holding an optional result or error message.
 */
package hk.gov.teldavia.mymaphk.td.emapi.data.response

class EmApiResponse<T>(val result: T? = null, val errMsg: String? = null)
