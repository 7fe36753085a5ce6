/*
 * Stand-in: the crowdsource service the app reaches through CrowdsourceApi, on the local server.
 * POST /crowdsource/auth (form field userId) answers {"valid": ...}: only the user ids in users
 * are valid. POST /crowdsource/upload (multipart, one file part) stores the file and answers
 * {"success": true, "msg": ...}; a request without a file is answered with success false.
 */
package stubs.server.feedback;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubs.server.LocalServer;

public final class CrowdsourceEndpoints implements LocalServer.Endpoints {

    /** The user id the service knows from the start. */
    public static final String KNOWN_USER_ID = "CS000123";

    /** Valid user ids. */
    public static final Set<String> users = new LinkedHashSet<>();
    /** Files uploaded, in order. */
    public static final List<FormData.Part> uploads = new ArrayList<>();

    static {
        users.add(KNOWN_USER_ID);
    }

    public static synchronized void clear() {
        uploads.clear();
        users.clear();
        users.add(KNOWN_USER_ID);
    }

    @Override
    public void register(LocalServer server) {
        server.route("POST /crowdsource/auth", r -> {
            String userId = FormData.parse(r).fields.get("userId");
            boolean valid;
            synchronized (CrowdsourceEndpoints.class) {
                valid = userId != null && users.contains(userId.trim());
            }
            JsonObject out = new JsonObject();
            out.addProperty("valid", valid);
            return LocalServer.Response.json(out.toString());
        });
        server.route("POST /crowdsource/upload", r -> {
            FormData form = FormData.parse(r);
            boolean ok = !form.files.isEmpty();
            synchronized (CrowdsourceEndpoints.class) {
                uploads.addAll(form.files);
            }
            JsonObject out = new JsonObject();
            out.addProperty("success", ok);
            out.addProperty("msg", ok ? "received " + form.files.get(0).filename : "no file");
            return LocalServer.Response.json(out.toString());
        });
    }
}
