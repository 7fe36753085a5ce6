/*
 * Writes a SessionEvent into a ValueWriter as six named fields in a fixed order: timestamp as a
 * long, then type, app, device, log and rollouts as objects. One shared INSTANCE serves all calls.
 * The event is cast to SessionEventData to reach its fields, so any other implementation fails
 * with a ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class EventEncoder implements ValueEncoder {
    public static final EventEncoder INSTANCE = new EventEncoder();

    public static final FieldKey TIMESTAMP_KEY = FieldKey.of("timestamp");

    public static final FieldKey TYPE_KEY = FieldKey.of("type");

    public static final FieldKey APP_KEY = FieldKey.of("app");

    public static final FieldKey DEVICE_KEY = FieldKey.of("device");

    public static final FieldKey LOG_KEY = FieldKey.of("log");

    public static final FieldKey ROLLOUTS_KEY = FieldKey.of("rollouts");

    @Override
    public void encode(Object obj, Object target) throws IOException {
        SessionEvent sessionEvent = (SessionEvent) obj;
        ValueWriter valueWriter = (ValueWriter) target;
        long timestamp = ((SessionEventData) sessionEvent).timestamp;
        // The timestamp goes through writeLong, so it is written as a primitive rather than a
        // boxed object.
        valueWriter.writeLong(TIMESTAMP_KEY, timestamp);
        String type = ((SessionEventData) sessionEvent).type;
        valueWriter.writeObject(TYPE_KEY, type);
        valueWriter.writeObject(APP_KEY, ((SessionEventData) sessionEvent).app);
        valueWriter.writeObject(DEVICE_KEY, ((SessionEventData) sessionEvent).device);
        valueWriter.writeObject(LOG_KEY, ((SessionEventData) sessionEvent).log);
        valueWriter.writeObject(ROLLOUTS_KEY, ((SessionEventData) sessionEvent).rollouts);
    }
}
