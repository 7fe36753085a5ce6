/*
 * Span callback that remembers the bounds of the span covering one character index; the stored
 * bounds stay -1 until such a span is seen.
 */
package unnamed;

public final class CharacterIndexSearch implements SpanCallback {
    public final int index;
    public int start = -1;
    public int end = -1;

    public CharacterIndexSearch(int index) {
        this.index = index;
    }

    @Override
    public final boolean handleSpan(CharSequence charSequence, int start, int end, SpanMetadata metadata) {
        int index = this.index;
        // For index 5, a span 3..8 is recorded and false returned; a span 2..5 returns true
        // because it ends at or before the index; a span 6..9 returns false without recording.
        if (start <= index && index < end) {
            this.start = start;
            this.end = end;
            return false;
        }
        return end <= index;
    }

    @Override
    public final Object getResult() {
        return this;
    }
}
