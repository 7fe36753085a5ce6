/*
 * we6 subclass bound to one text and paint. q and r pass the paint, the text, the text's full
 * length and the given offset to wc1.o and wc1.b respectively.
 */
package unnamed;

import android.text.TextPaint;

public final class TextLineBreaker extends we6 {
    public final CharSequence text;
    public final TextPaint textPaint;

    public TextLineBreaker(CharSequence text2, TextPaint textPaint) {
        super();
        text = text2;
        this.textPaint = textPaint;

    }

    @Override
    public final int q(int offset) {
        CharSequence charSequence = this.text;
        int n;
        // The length is read on every call, so it always matches the text's current length.
        return wc1.o(this.textPaint, charSequence, (n = this.text.length()), offset);
    }

    @Override
    public final int r(int offset) {
        CharSequence charSequence = this.text;
        int n;
        return wc1.b(this.textPaint, charSequence, (n = this.text.length()), offset);
    }
}
