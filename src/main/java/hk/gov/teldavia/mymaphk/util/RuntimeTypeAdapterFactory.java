/*
 * A Gson factory that picks a subtype from each object's "type" field. registerSubtype maps labels
 * to classes; create, for a requested type that some registered classes extend, builds a read-only
 * adapter keyed by those labels. Reading parses the whole element, looks up its label and
 * delegates to Gson's ordinary adapter for that subtype, while writing throws.
 */
package hk.gov.teldavia.mymaphk.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a JSON object as the registered subtype its "type" field names, for any type the
 * registered subtypes extend (the identify results: LOT, FACI, ADDRESS).
 */
public final class RuntimeTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Keeps registration order; registering the same label again replaces its class.
     */
    private final Map<String, Class<?>> subtypes = new LinkedHashMap<>();

    public RuntimeTypeAdapterFactory registerSubtype(String label, Class<?> type) {
        subtypes.put(label, type);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        Class<?> raw = type.getRawType();
        // Null lets Gson fall back to its other factories, so Object and the registered classes
        // themselves are read directly, without a "type" lookup.
        if (raw == Object.class || subtypes.containsValue(raw)) return null;
        final Map<String, TypeAdapter<?>> byLabel = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : subtypes.entrySet()) {
            if (raw.isAssignableFrom(entry.getValue())) {
                // getDelegateAdapter skips this factory, so each subtype is read by Gson's
                // ordinary field-by-field adapter.
                byLabel.put(entry.getKey(), gson.getDelegateAdapter(this, TypeToken.get(entry.getValue())));
            }
        }
        if (byLabel.isEmpty()) return null;
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                JsonElement element = Streams.parse(in);
                if (element.isJsonNull()) return null;
                JsonElement label = element.getAsJsonObject().get("type");
                // For example {"type":"FACI", ...} goes to the adapter registered as FACI; a
                // missing field or an unregistered label throws JsonParseException.
                if (label == null) throw new JsonParseException("no \"type\" field in " + element);
                TypeAdapter<?> adapter = byLabel.get(label.getAsString());
                if (adapter == null) throw new JsonParseException("unregistered type " + label);
                @SuppressWarnings("unchecked")
                R value = (R) adapter.fromJsonTree(element);
                return value;
            }

            @Override
            public void write(JsonWriter out, R value) {
                throw new UnsupportedOperationException("only read: " + value);
            }
        };
    }
}
