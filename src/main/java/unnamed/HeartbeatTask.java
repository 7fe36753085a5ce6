/*
 * Callable that works on a HeartbeatStore in one of two modes chosen by the mode byte. A nonzero
 * mode records one heartbeat for the current time with an agent string and returns null. Mode 0
 * reads the stored heartbeats, clears the pending ones and returns them as a compressed, encoded
 * JSON string. Both modes lock the store, so tasks on the same store run one at a time.
 */
package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatTask implements Callable {
    public final byte mode;
    public final HeartbeatStore store;

    public HeartbeatTask(HeartbeatStore heartbeatStore, byte mode) {
        this.mode = mode;
        this.store = heartbeatStore;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        byte i = this.mode;
        if (i != 0) {
            HeartbeatStore heartbeatStore = this.store;
            synchronized (heartbeatStore) {
                HeartbeatStorage heartbeatStorage = (HeartbeatStorage) heartbeatStore.storageRef.get();
                long currentTimeMillis = System.currentTimeMillis();
                HeartbeatInfo heartbeatInfo = (HeartbeatInfo) heartbeatStore.infoRef.get();
                AgentRegistry registry = heartbeatInfo.response;
                Set unmodifiableSet;
                // The registry's HashSet is itself the lock, and the unmodifiable wrapper is a
                // view of that set rather than a copy.
                synchronized ((HashSet) registry.entries) {
                    unmodifiableSet = Collections.unmodifiableSet((HashSet) registry.entries);
                }
                boolean empty = unmodifiableSet.isEmpty();
                String agent = heartbeatInfo.agent;
                // With registry entries the agent becomes the base agent, a space and the joined
                // entries, e.g. base agent "a" gives "a " followed by the output of joinValues.
                if (!empty) {
                    StringBuilder builder = new StringBuilder().append(agent).append(' ');
                    Set currentAgents;
                    synchronized ((HashSet) registry.entries) {
                        currentAgents = Collections.unmodifiableSet((HashSet) registry.entries);
                    }
                    agent = builder.append(HeartbeatInfo.joinValues(currentAgents)).toString();
                }
                heartbeatStorage.storeHeartbeat(currentTimeMillis, agent);
            }
            return null;
        }
        HeartbeatStore heartbeatStore2 = this.store;
        synchronized (heartbeatStore2) {
            HeartbeatStorage heartbeatStorage2 = (HeartbeatStorage) heartbeatStore2.storageRef.get();
            ArrayList heartbeats = heartbeatStorage2.getHeartbeats();
            // The list is fetched before clearPending runs, so the export reflects the stored
            // state from before the clear.
            heartbeatStorage2.clearPending();
            JSONArray jSONArray = new JSONArray();
            for (int i2 = 0; i2 < heartbeats.size(); i2++) {
                HeartbeatEntry heartbeatEntry = (HeartbeatEntry) heartbeats.get(i2);
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("agent", heartbeatEntry.agent);
                jSONObject.put("dates", new JSONArray(heartbeatEntry.dates));
                jSONArray.put(jSONObject);
            }
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("heartbeats", jSONArray);
            // The resulting payload has the form
            // {"heartbeats":[{"agent":...,"dates":[...]}],"version":"2"}.
            jSONObject2.put("version", "2");
            // Gzip the JSON and encode it as URL-safe Base64 without padding or line breaks
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try (Base64OutputStream base64Stream = new Base64OutputStream(stream, 11)) {
                try (OutputStream gzipStream = new GZIPOutputStream(base64Stream)) {
                    gzipStream.write(jSONObject2.toString().getBytes("UTF-8"));
                }
            }
            // Both streams are closed by now, the inner gzip stream first, so its trailer and the
            // last Base64 block are in the buffer before it is read.
            return stream.toString("UTF-8");
        }
    }
}
