/*
 * The translators field holds an ordered list of translators for kind 0 and an EnumSet of
 * UnescapeOption flags for kind 1, and a() reads it according to kind. A kind-1 match writes the
 * decoded character, or a surrogate pair, to the writer. A kind-1 miss writes nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Iterator;

/**
 * Kind 0 chains translators. Kind 1 decodes numeric references such as "&#65;" or "&#x41;". The
 * result is the number of input chars consumed, and 0 means no match.
 */
public final class EntityUnescaper extends pc0 {
    public final byte kind;
    public final AbstractCollection translators;

    /**
     * Translators are kept in array order; null entries are skipped.
     */
    public EntityUnescaper(pc0[] translatorArr) {
        this.kind = (byte) 0;
        this.translators = new ArrayList();
        for (pc0 translator : translatorArr) {
            if (translator != null) {
                this.translators.add(translator);
            }
        }
    }

    public EntityUnescaper(UnescapeOption[] unescapeOptionArr) {
        this.kind = (byte) 1;
        // EnumSet.copyOf throws on an empty plain collection, so an empty options array falls back
        // to semiColonRequired alone.
        if (unescapeOptionArr.length > 0) {
            this.translators = EnumSet.copyOf(Arrays.asList(unescapeOptionArr));
        } else {
            this.translators = EnumSet.copyOf(Arrays.asList(new UnescapeOption[]{UnescapeOption.semiColonRequired}));
        }
    }

    @Override
    public final int a(String str, int i, StringWriter stringWriter) throws IOException {
        int i2 = 0;
        byte b = this.kind;
        AbstractCollection abstractCollection = this.translators;
        switch (b) {
            case 0:
                // The first translator that consumes characters wins and its count is returned;
                // later translators are not tried.
                Iterator it = abstractCollection.iterator();
                while (it.hasNext()) {
                    int translate = ((pc0) it.next()).a(str, i, stringWriter);
                    if (translate != 0) {
                        return translate;
                    }
                }
                return 0;
            default:
                EnumSet enumSet = (EnumSet) abstractCollection;
                int length = str.length();
                // Needs '&', then '#', then at least one more character; for "&#" at the end of
                // the string the length check returns 0 before index i + 2 is read.
                if (str.charAt(i) != '&' || i >= length - 2 || str.charAt(i + 1) != '#') {
                    return 0;
                }
                int i3 = i + 2;
                boolean z = str.charAt(i3) == 'x' || str.charAt(i3) == 'X';
                if (z) {
                    i3 = i + 3;
                    // A bare "&#x" at the end of the string has no digits and returns 0.
                    if (i3 == length) {
                        return 0;
                    }
                }
                int i5 = i3;
                // Hex letters are scanned even in decimal form, so "&#1a;" fails to parse and
                // returns 0. An empty digit run or an overflowing value also returns 0.
                while (i5 < length && ((str.charAt(i5) >= '0' && str.charAt(i5) <= '9') || ((str.charAt(i5) >= 'a' && str.charAt(i5) <= 'f') || (str.charAt(i5) >= 'A' && str.charAt(i5) <= 'F')))) {
                    i5++;
                }
                // z2 is true only when the digit run stops at a ';', which is then counted as
                // consumed.
                boolean z2 = i5 != length && str.charAt(i5) == ';';
                // A missing ';' fails when semiColonRequired is set, and is reported and fails
                // when errorIfNoSemiColon is set; with neither flag the entity is decoded anyway.
                if (!z2) {
                    if (enumSet != null && enumSet.contains(UnescapeOption.semiColonRequired)) {
                        return 0;
                    }
                    if (enumSet != null && enumSet.contains(UnescapeOption.errorIfNoSemiColon)) {
                        ErrorReporter.report("Semi-colon required at end of numeric entity");
                        return 0;
                    }
                }
                int parseInt;
                try {
                    if (z) {
                        parseInt = Integer.parseInt(str.subSequence(i3, i5).toString(), 16);
                    } else {
                        parseInt = Integer.parseInt(str.subSequence(i3, i5).toString(), 10);
                    }
                } catch (NumberFormatException e) {
                    return 0;
                }
                // Values above Character.MAX_CODE_POINT write nothing and return 0.
                if (parseInt > Character.MAX_CODE_POINT) {
                    return 0;
                }
                // Code points above 0xFFFF need two chars; 0x1F600, for example, is written as its
                // high surrogate and then its low surrogate.
                if (parseInt > 65535) {
                    char[] chars = Character.toChars(parseInt);
                    stringWriter.write(chars[0]);
                    stringWriter.write(chars[1]);
                } else {
                    stringWriter.write(parseInt);
                }
                // Counts the digits, "&#", an optional 'x' and an optional ';'. Example: "&#x41;"
                // at 0 gives i3=3, i5=5, (5+2)-3 = 4, plus 2, so 6.
                i2 = (i5 + 2) - i3;
                if (z) {
                    i2++;
                }
                if (z2) {
                    i2++;
                }
                return i2;
        }
    }
}
