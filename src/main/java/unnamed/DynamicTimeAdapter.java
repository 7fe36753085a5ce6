/*
 * ASN.1 type adapter with two behaviours chosen by kind. Kind 0 handles "ANY": it accepts every
 * token, writes a TaggedValue as a nested element, and reads the next element raw into a
 * TaggedValue. Other kinds handle a time held as a long: they accept only UTC time or generalized
 * time tokens and pick one of the two encodings by range when writing. Reading in kind 0 saves and
 * later restores the reader's limit, constructed flag and name stack, so the reader returns to the
 * enclosing element's state.
 */
package unnamed;

import java.net.ProtocolException;
import java.util.ArrayList;

public final class DynamicTimeAdapter implements TypeAdapter {

    public final byte kind;

    public DynamicTimeAdapter(byte index) {
        this.kind = index;
    }

    @Override
    public final AsnType createField(long tagNumber, String fieldName) {
        switch (this.kind) {
            case 0:
                // Both kinds build the field the same way through BackoffUtils.create.
                return BackoffUtils.create(this, fieldName, tagNumber);
            default:
                return BackoffUtils.create(this, fieldName, tagNumber);
        }
    }

    @Override
    public final boolean accepts(Token token) {
        boolean condition = true;
        switch (this.kind) {
            case 0:
                return true;
            default:
                if (!Asn1Types.UTC_TIME.matches(token) && !Asn1Types.GENERALIZED_TIME.matches(token)) {
                    condition = false;
                    break;
                }
                break;
        }
        return condition;
    }

    @Override
    public final void write(MultiTypeHolder writer, Object value) {
        switch (this.kind) {
            case 0:
                TaggedValue field = (TaggedValue) value;
                writer.getClass();
                field.getClass();
                // The element keeps the field's own tag class and number, and Listener2 in mode 0
                // writes its body.
                writer.writeNested("ANY", field.tagClass, field.tagNumber, new Listener2(writer, field, (byte) 0));
                break;
            default:
                // The time arrives as any Number and is read as a long. For example, 0 lies inside
                // the bounds below, so it is written as UTC time.
                long j = ((Number) value).longValue();
                writer.getClass();
                // UTC time covers 1950 up to (not including) 2050; other instants use generalized time
                if (-631152000000L <= j && j < 2524608000000L) {
                    Asn1Types.UTC_TIME.write(writer, j);
                    return;
                } else {
                    Asn1Types.GENERALIZED_TIME.write(writer, j);
                    return;
                }
        }
    }

    @Override
    public final Object read(JsonReader reader) throws ProtocolException {
        switch (this.kind) {
            case 0:
                // Kind 0 reads whatever element comes next, whatever its tag, and keeps its bytes
                // undecoded.
                ArrayList stack = reader.stack;
                if (reader.peek() == null) {
                    throw new ProtocolException("expected a value");
                }
                Token peek = reader.peeked;
                long length = peek.length;
                reader.peeked = null;
                long j = reader.limit;
                boolean z = reader.constructed;
                // A length of -1 marks indefinite length and leaves the new limit unbounded.
                // Otherwise the limit is the bytes read so far plus the length: 10 read plus 5
                // gives 15. This is rejected when the enclosing limit is set and smaller.
                long newLimit = length == -1L ? -1L : reader.bytesRead() + length;
                if (j != -1L && newLimit > j) {
                    throw new ProtocolException("enclosed object too large");
                }
                // The limit, constructed flag and "ANY" stack entry apply while the value bytes
                // are read and are undone on both exit paths below.
                reader.limit = newLimit;
                reader.constructed = peek.constructed;
                stack.add("ANY");
                try {
                    TaggedValue value = new TaggedValue(peek.tagClass, peek.tagNumber, peek.constructed, peek.length, reader.source.readValue(reader.position()));
                    // Restoring here and in the catch block means a failed read cannot leave the
                    // enclosing element's limit or stack changed.
                    reader.peeked = null;
                    reader.limit = j;
                    reader.constructed = z;
                    stack.remove(stack.size() - 1);
                    return value;
                } catch (Throwable th) {
                    reader.peeked = null;
                    reader.limit = j;
                    reader.constructed = z;
                    stack.remove(stack.size() - 1);
                    throw th;
                }
        }
        // For time, the peeked tag class and number decide which of the two time types reads the
        // value. An exhausted reader throws ProtocolException.
        Token peek2 = reader.peek();
        if (peek2 == null) {
            throw new ProtocolException("expected time but was exhausted at " + reader);
        } else if (peek2.tagClass == Asn1Types.UTC_TIME.tagClass && peek2.tagNumber == Asn1Types.UTC_TIME.tagNumber) {
            return ((Number) Asn1Types.UTC_TIME.read(reader)).longValue();
        } else {
            if (peek2.tagClass == Asn1Types.GENERALIZED_TIME.tagClass && peek2.tagNumber == Asn1Types.GENERALIZED_TIME.tagNumber) {
                return ((Number) Asn1Types.GENERALIZED_TIME.read(reader)).longValue();
            }
            // Any other tag goes to ErrorReporter.report with the "expected time but was " prefix.
            // If report returns, null is returned.
            ErrorReporter.report(peek2, reader, "expected time but was ");
            return null;
        }
    }
}
