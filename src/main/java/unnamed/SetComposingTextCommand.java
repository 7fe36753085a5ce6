/*
 * Edit command that writes its text into mf1 and then sets a new cursor position from
 * cursorPosition. equals and hashCode both compare only the text value and cursorPosition.
 */
package unnamed;

public final class SetComposingTextCommand implements jf1 {

    public final TextHolder text;
    public final int cursorPosition;

    public SetComposingTextCommand(String text, int newCursorPosition) {
        this.text = new TextHolder(text);
        this.cursorPosition = newCursorPosition;
    }

    @Override
    public void a(mf1 buffer) {
        String newText = text.value;
        int compStart = buffer.d_2;
        // With compStart -1 the text replaces selStart to buffer.c instead of compStart to
        // buffer.e; in both cases buffer.e is called over the inserted span only when the text is
        // non-empty.
        if (compStart != -1) {
            buffer.d(compStart, buffer.e, newText);
            if (newText.length() > 0) {
                buffer.e(compStart, newText.length() + compStart);
            }
        } else {
            int selStart = buffer.b;
            buffer.d(selStart, buffer.c, newText);
            if (newText.length() > 0) {
                buffer.e(selStart, newText.length() + selStart);
            }
        }

        // A positive cursorPosition adds cursorPosition - 1, otherwise the text length is
        // subtracted: newCursor 10, text "abc", cursorPosition 1 gives 10; cursorPosition 0 gives
        // 7. clamp then bounds it to 0 and k().
        int newCursor = buffer.b == buffer.c
            ? buffer.c : -1;
        int adjusted = newCursor + cursorPosition;
        if (cursorPosition > 0) {
            adjusted = adjusted - 1;
        } else {
            adjusted = adjusted - newText.length();
        }

        int finalPos = BackoffUtils.clamp(adjusted, 0,
            ((jg0) buffer.f).k());
        buffer.f(finalPos, finalPos);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetComposingTextCommand)) return false;
        SetComposingTextCommand that = (SetComposingTextCommand) other;
        return uj2.b(text.value, that.text.value)
            && cursorPosition == that.cursorPosition;
    }

    @Override
    public int hashCode() {
        return text.value.hashCode() * 31 + cursorPosition;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SetComposingTextCommand(text='")
            .append(text.value)
            .append("', newCursorPosition=");
        return StringBuilders.appendAndBuild(sb, cursorPosition, ')');
    }

}
