/*
 * Finds the segment of text just after or just before an offset and returns it through getRange,
 * in a mode fixed by kind. Kind 0 walks plain BreakIterator boundaries. Kind 1 walks the same
 * boundaries but keeps only spans that begin or close letter-or-digit words. Any other kind
 * returns whole lines from a TextLayout. Both range methods read the text through getText and
 * query the delegate, so the delegate must be set first; a null delegate ends in
 * LateInit.throwUninitialized.
 */
package unnamed;

import java.text.BreakIterator;

public final class TextBreakFinder extends SegmentFinderBase {
    public static TextBreakFinder firstInstance;
    public static TextBreakFinder secondInstance;
    public static TextBreakFinder thirdInstance;
    public static final vt4 rtlDirection = vt4.Rtl;
    public static final vt4 ltrDirection = vt4.Ltr;
    // A BreakIterator for kinds 0 and 1, a TextLayout for every other kind.
    public Object delegate;
    /**
     * 0 selects plain boundary ranges, 1 selects word ranges, and any other value selects line
     * ranges.
     */
    public final byte kind;

    public TextBreakFinder(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int[] rangeFollowing(int i) {
        switch (kind) {
            case 0: {
                if (getText().length() <= 0) {
                    return null;
                }
                if (i < getText().length()) {
                    // If i2 sits on a boundary, the range runs from it to the next boundary.
                    // Otherwise i2 jumps to the next boundary and the check repeats, and -1 (no
                    // boundary left) gives null. With boundaries 0, 3 and 7 and i=2, i2 becomes 3
                    // and the range is 3 to 7.
                    int i2 = i < 0 ? 0 : i;
                    while (true) {
                        BreakIterator breakIterator = (BreakIterator) delegate;
                        if (breakIterator == null) {
                            LateInit.throwUninitialized("impl");
                            throw null;
                        }
                        if (breakIterator.isBoundary(i2)) {
                            BreakIterator breakIterator2 = (BreakIterator) delegate;
                            if (breakIterator2 == null) {
                                LateInit.throwUninitialized("impl");
                                throw null;
                            }
                            int following = breakIterator2.following(i2);
                            if (following == -1) {
                                return null;
                            }
                            return getRange(i2, following);
                        }
                        BreakIterator breakIterator3 = (BreakIterator) delegate;
                        if (breakIterator3 == null) {
                            LateInit.throwUninitialized("impl");
                            throw null;
                        }
                        int following2 = breakIterator3.following(i2);
                        if (following2 == -1) {
                            return null;
                        }
                        i2 = following2;
                    }
                } else {
                    return null;
                }
            }
            case 1: {
                if (getText().length() <= 0) {
                    return null;
                }
                if (i < getText().length()) {
                    if (i < 0) {
                        i = 0;
                    }
                    while (true) {
                        // The branch is taken whenever the character at i is a letter or digit,
                        // even in mid-word. Take "hi there" with boundaries 0, 2, 3 and 8. At i=2,
                        // a space, i moves to 3. There 8 closes a word, giving 3 to 8; i=4 gives 4
                        // to 8.
                        if (isWordChar(i) || (isWordChar(i) && (i == 0 || !isWordChar(i - 1)))) {
                            BreakIterator breakIterator = (BreakIterator) delegate;
                            if (breakIterator == null) {
                                LateInit.throwUninitialized("impl");
                                throw null;
                            }
                            int following = breakIterator.following(i);
                            if (following == -1) {
                                return null;
                            }
                            if (isWordEnd(following)) {
                                return getRange(i, following);
                            }
                            // A word character whose next boundary does not close a word gives
                            // null, with no further search.
                            return null;
                        } else {
                            BreakIterator breakIterator2 = (BreakIterator) delegate;
                            if (breakIterator2 == null) {
                                LateInit.throwUninitialized("impl");
                                throw null;
                            }
                            i = breakIterator2.following(i);
                            if (i == -1) {
                                return null;
                            }
                        }
                    }
                } else {
                    return null;
                }
            }
            default: {
                if (getText().length() <= 0) {
                    return null;
                }
                if (i < getText().length()) {
                    int line;
                    TextLayout layout = (TextLayout) delegate;
                    vt4 direction = rtlDirection;
                    if (i < 0) {
                        if (layout != null) {
                            line = layout.paragraphs.getLineForOffset(0);
                        } else {
                            LateInit.throwUninitialized("layoutResult");
                            throw null;
                        }
                    } else {
                        if (layout != null) {
                            line = layout.paragraphs.getLineForOffset(i);
                            if (lineBoundaryOffset(line, direction) != i) {
                                line++;
                            }
                        } else {
                            LateInit.throwUninitialized("layoutResult");
                            throw null;
                        }
                    }
                    TextLayout currentLayout = (TextLayout) delegate;
                    if (currentLayout == null) {
                        LateInit.throwUninitialized("layoutResult");
                        throw null;
                    } else if (line >= currentLayout.paragraphs.lineCount) {
                        return null;
                    } else {
                        // The range runs from the line's start to one past its last character; a
                        // left-to-right line covering offsets 5 to 8 gives 5 to 9.
                        return getRange(lineBoundaryOffset(line, direction), lineBoundaryOffset(line, ltrDirection) + 1);
                    }
                }
            }
        }
        // Reached only by the line branch, when i is at or past the text length.
        return null;
    }

    @Override
    public final int[] rangePreceding(int i) {
        switch (kind) {
            case 0: {
                if (getText().length() <= 0) {
                    return null;
                }
                // Offsets above the length are clamped to it, and offsets of 0 or less give null.
                // On a boundary, the range runs back to the previous boundary; otherwise i steps
                // back and the check repeats. With boundaries 0, 3 and 7 and i=5, the range is 0
                // to 3.
                if (i > 0) {
                    if (i > getText().length()) {
                        i = getText().length();
                    }
                    while (true) {
                        BreakIterator breakIterator = (BreakIterator) delegate;
                        if (breakIterator == null) {
                            LateInit.throwUninitialized("impl");
                            throw null;
                        }
                        if (breakIterator.isBoundary(i)) {
                            BreakIterator breakIterator2 = (BreakIterator) delegate;
                            if (breakIterator2 == null) {
                                LateInit.throwUninitialized("impl");
                                throw null;
                            }
                            int preceding = breakIterator2.preceding(i);
                            if (preceding == -1) {
                                return null;
                            }
                            return getRange(preceding, i);
                        }
                        BreakIterator breakIterator3 = (BreakIterator) delegate;
                        if (breakIterator3 == null) {
                            LateInit.throwUninitialized("impl");
                            throw null;
                        }
                        i = breakIterator3.preceding(i);
                        if (i == -1) {
                            return null;
                        }
                    }
                } else {
                    return null;
                }
            }
            case 1: {
                if (getText().length() <= 0) {
                    return null;
                }
                if (i > 0) {
                    if (i > getText().length()) {
                        i = getText().length();
                    }
                    while (true) {
                        // The previous boundary must begin a word, or the result is null, and i
                        // reaching 0 also ends in null. With "hi there" and boundaries 0, 2, 3 and
                        // 8, i=5 gives 3 to 5. For i=3, the space before it fails the test, so i
                        // steps back to 2, which gives 0 to 2.
                        if (i <= 0 || isWordChar(i - 1) || isWordEnd(i)) {
                            BreakIterator breakIterator = (BreakIterator) delegate;
                            if (breakIterator == null) {
                                LateInit.throwUninitialized("impl");
                                throw null;
                            }
                            int preceding = breakIterator.preceding(i);
                            if (preceding == -1) {
                                return null;
                            }
                            if (!isWordChar(preceding) || (preceding != 0 && isWordChar(preceding - 1))) {
                                return null;
                            }
                            return getRange(preceding, i);
                        }
                        BreakIterator breakIterator2 = (BreakIterator) delegate;
                        if (breakIterator2 == null) {
                            LateInit.throwUninitialized("impl");
                            throw null;
                        }
                        i = breakIterator2.preceding(i);
                        if (i == -1) {
                            return null;
                        }
                    }
                } else {
                    return null;
                }
            }
            default: {
                if (getText().length() <= 0) {
                    return null;
                }
                if (i > 0) {
                    int line;
                    int length;
                    TextLayout layout;
                    vt4 direction;
                    if (i > getText().length()) {
                        layout = (TextLayout) delegate;
                        direction = ltrDirection;
                        if (layout != null) {
                            length = getText().length();
                            line = layout.paragraphs.getLineForOffset(length);
                        } else {
                            LateInit.throwUninitialized("layoutResult");
                            throw null;
                        }
                    } else {
                        layout = (TextLayout) delegate;
                        direction = ltrDirection;
                        if (layout != null) {
                            line = layout.paragraphs.getLineForOffset(i);
                            if (lineBoundaryOffset(line, direction) + 1 != i) {
                                line--;
                            }
                        } else {
                            LateInit.throwUninitialized("layoutResult");
                            throw null;
                        }
                    }
                    // A negative line means i lies inside the first line, which falls through to
                    // the null return.
                    if (line >= 0) {
                        return getRange(lineBoundaryOffset(line, rtlDirection), lineBoundaryOffset(line, direction) + 1);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the line start when direction differs from the paragraph direction at that start,
     * and otherwise the line end minus one. In a left-to-right paragraph, rtlDirection therefore
     * yields the start and ltrDirection the last character.
     */
    public final int lineBoundaryOffset(int i, vt4 direction) {
        TextLayout textLayout = (TextLayout) delegate;
        if (textLayout == null) {
            LateInit.throwUninitialized("layoutResult");
            throw null;
        } else if (direction != textLayout.getParagraphDirection(textLayout.getLineStart(i))) {
            textLayout = (TextLayout) delegate;
            if (textLayout != null) {
                return textLayout.getLineStart(i);
            }
            LateInit.throwUninitialized("layoutResult");
            throw null;
        } else {
            textLayout = (TextLayout) delegate;
            if (textLayout != null) {
                return textLayout.paragraphs.getLineEnd(i, false) - 1;
            }
            LateInit.throwUninitialized("layoutResult");
            throw null;
        }
    }

    /**
     * Stores the text read by getText and passes it to the delegate cast to BreakIterator; both
     * branches run the same steps.
     */
    public final void setText(String text) {
        switch (kind) {
            default : {
                this.text = text;
                BreakIterator breakIterator = (BreakIterator) delegate;
                if (breakIterator != null) {
                    breakIterator.setText(text);
                    return;
                }
                LateInit.throwUninitialized("impl");
                throw null;
            }
            case 0 : {
                this.text = text;
                BreakIterator breakIterator = (BreakIterator) delegate;
                if (breakIterator != null) {
                    breakIterator.setText(text);
                    return;
                }
                LateInit.throwUninitialized("impl");
                throw null;
            }
        }
    }

    /**
     * In "hi!", offset 2 is a word end, while 1 (mid-word) and 3 (after the mark) are not.
     */
    public final boolean isWordEnd(int index) {
        return index > 0 && isWordChar(index - 1) && (index == getText().length() || !isWordChar(index));
    }

    /**
     * Out-of-range indexes count as non-word, so callers can probe index - 1 and the text end
     * without bounds checks. The code point at index decides, so a surrogate pair is judged as one
     * character.
     */
    public final boolean isWordChar(int index) {
        return index >= 0 && index < getText().length() && Character.isLetterOrDigit(getText().codePointAt(index));
    }
}
