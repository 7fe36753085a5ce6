package com.sytenix.http.internal

import com.sytenix.httpcore.Response
import com.sytenix.internal.jni.CoreTileRequest
import java.util.concurrent.ConcurrentHashMap

/**
 * Wrapper for public API TileRequests, mirroring the functionality of CoreTileRequest, which RtcClient
 * may use to issue network requests.
 */
internal class RtcTileRequest(private val coreTileRequest: CoreTileRequest) : RtcRequest(coreTileRequest) {

    /**
     * Functions similarly to [RtcRequest.handleResponse], but also includes handling of "no data etags".
     * If the request is a "no data" request itself, save the etag in a map keyed by host. Otherwise, if
     * the etag matches the one stored for the host, the request is considered a "no data" request, and
     * the request should be handled via handleResponseNoDataTile.
     *
     * @param r the response from the server. May be a failure.
     */
    override suspend fun handleResponse(r: Result<Response>) {
        // Failures and responses with an empty etag skip the no-data check and go straight to
        // default handling.
        r.getOrNull()?.takeIf { it.eTag.isNotEmpty() }?.let { response ->
            if (coreTileRequest.isNoDataTile) {
                // The map is shared by all tile requests, and the latest no-data etag for a host
                // overwrites the earlier one.
                noDataETags[response.host] = response.eTag
            } else {
                // A matching etag marks the tile as no-data, and default response handling is
                // skipped.
                noDataETags[response.host].takeIf { it == response.eTag }?.let {
                    coreTileRequest.handleResponseNoDataTile()
                    return
                }
            }
        }
        super.handleResponse(r)
    }

    internal companion object {
        // keeps track of etags for no data tiles, keyed by host
        internal val noDataETags = ConcurrentHashMap<String, String>()
    }
}
