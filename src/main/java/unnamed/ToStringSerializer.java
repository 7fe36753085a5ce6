/*
 * Serializer that emits the value's toString text through the Emitter and passes the quote flag
 * on. A null value is skipped and nothing is emitted.
 */
package unnamed;

public final class ToStringSerializer extends Serializer {

    public final boolean quote;

    public ToStringSerializer(boolean quote) {
        this.quote = quote;
    }

    @Override
    public final void write(Emitter emitter, Object value) {
        if (value == null) {
            return;
        }
        emitter.emit(value.toString(), null, quote);
    }
}
