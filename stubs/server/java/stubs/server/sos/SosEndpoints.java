/*
 * Stand-in: the P5Me recipient API (the app's SosApi) on the local server. Devices register,
 * add, list and remove their recipients; alerts, "no location" alerts and false-alarm notices are
 * delivered by storing them per recipient (the real service sends them by e-mail, WhatsApp or
 * SMS). A recipient counts as accepted once added. GET /sos/messages answers what was delivered.
 */
package stubs.server.sos;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubs.server.LocalServer;

public final class SosEndpoints implements LocalServer.Endpoints {

    /** Registered devices by id (value: device name). */
    public static final Map<String, String> devices = new LinkedHashMap<>();
    /** Recipients by device id, each as sent by the app plus "accepted". */
    public static final Map<String, List<JsonObject>> recipients = new LinkedHashMap<>();
    /** Delivered messages: the request body plus "kind" (alert, no-location, false-alarm). */
    public static final List<JsonObject> messages = new ArrayList<>();

    /** When set, the next device registration answers 500 (the service is down). */
    public static volatile boolean failNextRegistration;

    public static synchronized void clear() {
        failNextRegistration = false;
        devices.clear();
        recipients.clear();
        messages.clear();
    }

    @Override
    public void register(LocalServer server) {
        server.route("POST /sos/device", r -> {
            if (failNextRegistration) {
                failNextRegistration = false;
                return LocalServer.Response.text(500, "registration failed");
            }
            JsonObject body = json(r);
            String id = str(body, "deviceId");
            if (id == null || id.isEmpty()) id = UUID.randomUUID().toString();
            synchronized (SosEndpoints.class) {
                devices.put(id, str(body, "name"));
                recipients.computeIfAbsent(id, k -> new ArrayList<>());
            }
            JsonObject out = new JsonObject();
            out.addProperty("deviceId", id);
            return LocalServer.Response.json(out.toString());
        });
        server.route("PUT /sos/device", r -> {
            JsonObject body = json(r);
            String id = str(body, "deviceId");
            boolean known;
            synchronized (SosEndpoints.class) {
                known = devices.containsKey(id);
                if (known) devices.put(id, str(body, "name"));
            }
            return result(known);
        });
        server.route("POST /sos/recipient", r -> {
            JsonObject body = json(r);
            String device = str(body, "deviceId");
            boolean known;
            synchronized (SosEndpoints.class) {
                known = devices.containsKey(device);
                if (known) {
                    List<JsonObject> list = recipients.get(device);
                    list.removeIf(o -> str(o, "recipientId").equals(str(body, "recipientId")));
                    body.addProperty("accepted", true);
                    list.add(body);
                }
            }
            JsonObject out = new JsonObject();
            out.addProperty("result", known);
            out.addProperty("update", false);
            return LocalServer.Response.json(out.toString());
        });
        server.route("GET /sos/recipient/*", r -> {
            String device = r.path.substring("/sos/recipient/".length());
            JsonArray out = new JsonArray();
            synchronized (SosEndpoints.class) {
                for (JsonObject o : recipients.getOrDefault(device, new ArrayList<>())) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(o, "recipientId"));
                    item.addProperty("accepted", o.get("accepted").getAsBoolean());
                    out.add(item);
                }
            }
            return LocalServer.Response.json(out.toString());
        });
        server.route("DELETE /sos/recipient/*", r -> {
            String[] parts = r.path.substring("/sos/recipient/".length()).split("/");
            boolean removed = false;
            if (parts.length == 2) {
                synchronized (SosEndpoints.class) {
                    List<JsonObject> list = recipients.get(parts[0]);
                    removed = list != null && list.removeIf(o -> str(o, "recipientId").equals(parts[1]));
                }
            }
            return result(removed);
        });
        server.route("POST /sos/alert", r -> deliver("alert", json(r)));
        server.route("POST /sos/no-location", r -> deliver("no-location", json(r)));
        server.route("POST /sos/false-alarm", r -> deliver("false-alarm", json(r)));
        server.route("GET /sos/messages", r -> {
            JsonArray out = new JsonArray();
            synchronized (SosEndpoints.class) {
                for (JsonObject m : messages) out.add(m);
            }
            return LocalServer.Response.json(out.toString());
        });
    }

    /** Stores the message when its recipient is an accepted recipient of the sending device. */
    private static LocalServer.Response deliver(String kind, JsonObject body) {
        boolean delivered = false;
        synchronized (SosEndpoints.class) {
            for (JsonObject o : recipients.getOrDefault(str(body, "deviceId"), new ArrayList<>())) {
                if (str(o, "recipientId").equals(str(body, "recipientId")) && o.get("accepted").getAsBoolean()) {
                    body.addProperty("kind", kind);
                    messages.add(body);
                    delivered = true;
                    break;
                }
            }
        }
        return result(delivered);
    }

    private static LocalServer.Response result(boolean ok) {
        JsonObject out = new JsonObject();
        out.addProperty("result", ok);
        return LocalServer.Response.json(out.toString());
    }

    private static JsonObject json(LocalServer.Request r) {
        JsonElement e = JsonParser.parseString(r.bodyText());
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
