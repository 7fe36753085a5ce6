/*
 * Stand-in: the realtime facility services (ApiConstants.REALTIME_URL, RealtimeFacilityApi):
 * GET /realtime/a_n_e, the A&E waiting times of the hospitals in data/realtime-a_n_e.json, a
 * GeoJSON FeatureCollection of points (longitude, latitude) whose properties carry the colours of
 * each triage category's waiting time (T1_COLOR, T2_COLOR, T3_P50_COLOR, T3_P95_COLOR,
 * T45_P50_COLOR, T45_P95_COLOR) beside the hospital's name and times. GET /realtime/lbcpwt, the
 * boundary control points' waiting times of data/realtime-lbcpwt.json: points whose properties
 * carry the residents' and visitors' colours (RE_COLOR, VI_COLOR) beside the point's name.
 */
package stubs.server.realtime;

import java.nio.charset.StandardCharsets;

import stubs.server.LocalServer;

public final class RealtimeEndpoints implements LocalServer.Endpoints {

    public static final String ANE_PATH = "/realtime/a_n_e";
    public static final String LBCPWT_PATH = "/realtime/lbcpwt";

    @Override
    public void register(LocalServer server) {
        server.route("GET " + ANE_PATH, r -> LocalServer.Response.json(new String(LocalServer.data("realtime-a_n_e.json"), StandardCharsets.UTF_8)));
        server.route("GET " + LBCPWT_PATH, r -> LocalServer.Response.json(new String(LocalServer.data("realtime-lbcpwt.json"), StandardCharsets.UTF_8)));
    }
}
