/*
 * Encodes a TrackingEntry into a ValueWriter as five named fields, using keys built once in static
 * fields and shared through the singleton INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class ErrorSerializer implements ValueEncoder {
    public static final ErrorSerializer INSTANCE = new ErrorSerializer();
    public static final ValueWriterKey TYPE_KEY = ValueWriterKey.of("type");
    public static final ValueWriterKey REASON_KEY = ValueWriterKey.of("reason");
    public static final ValueWriterKey FRAMES_KEY = ValueWriterKey.of("frames");
    public static final ValueWriterKey CAUSED_BY_KEY = ValueWriterKey.of("causedBy");
    public static final ValueWriterKey OVERFLOW_COUNT_KEY = ValueWriterKey.of("overflowCount");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts are unchecked: value must be a TrackingEntryRecord and context a ValueWriter,
        // or ClassCastException is thrown before anything is written.
        TrackingEntry model = (TrackingEntry) value;
        ValueWriter writer = (ValueWriter) context;
        writer.write(TYPE_KEY, ((TrackingEntryRecord) model).type);
        writer.write(REASON_KEY, ((TrackingEntryRecord) model).reason);
        writer.write(FRAMES_KEY, ((TrackingEntryRecord) model).frames);
        writer.write(CAUSED_BY_KEY, ((TrackingEntryRecord) model).causedBy);
        // The overflow count goes through writeNumber; the other four fields go through write.
        writer.writeNumber(OVERFLOW_COUNT_KEY, ((TrackingEntryRecord) model).overflowCount);
    }
}
