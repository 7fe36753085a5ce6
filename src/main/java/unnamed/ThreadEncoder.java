/*
 * Encodes a thread sample as three fields, name, importance and frames, written in that order
 * through a value writer. One shared INSTANCE serves all callers.
 */
package unnamed;

import java.io.IOException;

public final class ThreadEncoder implements ObjectEncoder {
    public static final ThreadEncoder INSTANCE = new ThreadEncoder();
    public static final FieldDescriptor NAME_KEY = FieldDescriptor.of("name");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");
    public static final FieldDescriptor FRAMES_KEY = FieldDescriptor.of("frames");

    @Override // unnamed.ObjectEncoder
    public final void encode(Object obj, Object obj2) throws IOException {
        ThreadSample threadSample = (ThreadSample) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        // Each read casts to ThreadSampleImpl, so any other ThreadSample implementation throws
        // ClassCastException.
        valueWriter.writeObject(NAME_KEY, ((ThreadSampleImpl) threadSample).name);
        ThreadSampleImpl threadSampleImpl = (ThreadSampleImpl) threadSample;
        // Importance goes through writeInt, while name and frames go through writeObject.
        valueWriter.writeInt(IMPORTANCE_KEY, threadSampleImpl.importance);
        valueWriter.writeObject(FRAMES_KEY, threadSampleImpl.frames);
    }
}
