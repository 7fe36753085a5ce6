/*
 * Stand-in: the 2027 rural representative polling-station list (ApiConstants.POLLING_DATA_URL,
 * GET /election/vre-polling): every station with its names, addresses and polling dates in English
 * and Chinese, its district, rural committee and village or market town, its flags (WHEELCHAIR Y/N,
 * IS_RRE/IS_IIRE/IS_KRE 1/0) and X, Y in Hong Kong 1980 Grid metres. Data:
 * data/vre-polling-stations.json.
 */
package stubs.server.election;

import java.nio.charset.StandardCharsets;

import stubs.server.LocalServer;

public final class VrePollingEndpoints implements LocalServer.Endpoints {

    public static final String PATH = "/election/vre-polling";

    @Override
    public void register(LocalServer server) {
        server.route("GET " + PATH, r ->
            LocalServer.Response.json(new String(LocalServer.data("vre-polling-stations.json"), StandardCharsets.UTF_8)));
    }
}
