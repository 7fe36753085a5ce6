/*
 * Stand-in: the offline IB20000 map download on the local server. GET /assets/android.db answers
 * a small SQLite database in the shape the app reads (map_tile with tile_data per z/x/y/lang,
 * map_legend), built once from data/ib20000/tiles.txt and legend.txt; GET /last_update/android
 * answers its timestamp (seconds) and size_bytes. failNext makes the next download answer 500;
 * hold, when set, keeps the next download's answer back until it is counted down. GET /metadata
 * answers the map data's last update per service category (data/ib20000/metadata.txt), as
 * {"metadata":{"apiinfo":[{"detailed":{"category":..,"lastupdateddate":..}},..]}}.
 */
package stubs.server.offline;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.Statement;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubs.server.LocalServer;

public final class OfflineMapEndpoints implements LocalServer.Endpoints {

    /** Seconds since the epoch of the served map (2026-01-01). */
    public static final long TIMESTAMP = 1767225600L;

    /** When set, the next download answers 500 (a failed download). */
    public static volatile boolean failNext;

    /** When set, the next download waits for this latch before it answers. */
    public static volatile java.util.concurrent.CountDownLatch hold;

    private static byte[] database;

    @Override
    public void register(LocalServer server) {
        LocalServer.Handler download = r -> {
            if (failNext) {
                failNext = false;
                return LocalServer.Response.text(500, "download failed");
            }
            java.util.concurrent.CountDownLatch latch = hold;
            if (latch != null) {
                hold = null;
                latch.await();
            }
            return new LocalServer.Response(200, "application/octet-stream", database());
        };
        server.route("GET /assets/android.db", download);
        // The app joins its base URL (which ends in "/") and "/assets/android.db".
        server.route("GET //assets/android.db", download);
        LocalServer.Handler lastUpdate = r -> LocalServer.Response.json(
                "{\"timestamp\":" + TIMESTAMP + ",\"size_bytes\":" + database().length + "}");
        server.route("GET /last_update/android", lastUpdate);
        server.route("GET //last_update/android", lastUpdate);
        server.route("GET /metadata", r -> {
            JsonArray apiinfo = new JsonArray();
            for (String[] row : rows("metadata.txt")) {
                JsonObject detailed = new JsonObject();
                detailed.addProperty("category", row[0]);
                detailed.addProperty("lastupdateddate", row[1]);
                JsonObject info = new JsonObject();
                info.add("detailed", detailed);
                apiinfo.add(info);
            }
            JsonObject metadata = new JsonObject();
            metadata.add("apiinfo", apiinfo);
            JsonObject answer = new JsonObject();
            answer.add("metadata", metadata);
            return LocalServer.Response.json(answer.toString());
        });
    }

    /** The database file's bytes, built on first use. */
    public static synchronized byte[] database() throws Exception {
        if (database == null) {
            File file = File.createTempFile("ib20000", ".db");
            file.delete();
            try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + file.getAbsolutePath())) {
                try (Statement st = db.createStatement()) {
                    st.executeUpdate("CREATE TABLE map_tile (z INTEGER, x INTEGER, y INTEGER, lang INTEGER, tile_data BLOB)");
                    st.executeUpdate("CREATE TABLE map_legend (lang INTEGER, category TEXT, name TEXT, symbol BLOB)");
                }
                try (PreparedStatement ins = db.prepareStatement("INSERT INTO map_tile VALUES (?, ?, ?, ?, ?)")) {
                    for (String[] row : rows("tiles.txt")) {
                        for (int i = 0; i < 4; i++) ins.setInt(i + 1, Integer.parseInt(row[i]));
                        ins.setBytes(5, png(256, row[4]));
                        ins.executeUpdate();
                    }
                }
                try (PreparedStatement ins = db.prepareStatement("INSERT INTO map_legend VALUES (?, ?, ?, ?)")) {
                    for (String[] row : rows("legend.txt")) {
                        ins.setInt(1, Integer.parseInt(row[0]));
                        ins.setString(2, row[1]);
                        ins.setString(3, row[2]);
                        ins.setBytes(4, png(24, row[3]));
                        ins.executeUpdate();
                    }
                }
            }
            database = Files.readAllBytes(file.toPath());
            file.delete();
        }
        return database;
    }

    private static java.util.List<String[]> rows(String name) throws IOException {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        for (String line : new String(LocalServer.data("ib20000/" + name), StandardCharsets.UTF_8).split("\n")) {
            if (line.isBlank() || line.startsWith("#")) continue;
            out.add(line.split("\t"));
        }
        return out;
    }

    private static byte[] png(int size, String colour) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        int argb = Color.decode(colour).getRGB();
        for (int y = 0; y < size; y++) for (int x = 0; x < size; x++) image.setRGB(x, y, argb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
