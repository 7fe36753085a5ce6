/*
 * Helpers for indenting strings line by line. prependIndent puts four spaces before the lines,
 * replaceIndent removes the smallest leading whitespace width of the non-blank lines from every
 * kept line, and replaceIndentByMargin strips everything up to and including a leading bar. Both
 * replace methods drop a blank first or last line and join the rest with newlines into a builder
 * sized to the input length.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextIndentUtils extends IoUtils3 {

    public static String prependIndent(String s) {
        // Maps each line of the sequence through a prefix function holding four spaces and joins
        // the results with newlines.
        StringSequence lines = new StringSequence(s, (byte) 5);
        PrefixFunction indent = new PrefixFunction("    ", (byte) 3);
        return SequenceUtils.joinToString(new SourceFlow(lines, indent), "\n");
    }

    public static String replaceIndent(String s) {
        List lines = StringExtensions.lines(s);
        Iterable iterable = (Iterable) lines;
        // Blank lines do not count toward the minimum indent, so an empty line cannot force it to
        // zero.
        ArrayList nonEmptyLines = new ArrayList<>();
        for (Object line : iterable) {
            if (!StringExtensions.isBlank((String) line)) {
                nonEmptyLines.add(line);
            }
        }

        // leading whitespace width of every non-blank line
        ArrayList indents = new ArrayList<>(RouteUtils.sizeOrDefault(10, nonEmptyLines));
        Iterator iterator = nonEmptyLines.iterator();
        while (iterator.hasNext()) {
            String line = (String) iterator.next();
            int length = line.length();
            int indentCount = 0;
            while (true) {
                // -1 marks a line made only of whitespace, which is then counted with its full
                // length.
                if (indentCount >= length) {
                    indentCount = -1;
                    break;
                }
                if (!CharClassifier.isWhitespace(line.charAt(indentCount))) {
                    break;
                }
                indentCount++;
            }
            if (indentCount == -1) {
                indentCount = line.length();
            }
            indents.add(Integer.valueOf(indentCount));
        }

        // A linear scan finds the smallest width; when no line is non-blank the minimum is null
        // and nothing is removed.
        Iterator indentIterator = indents.iterator();
        Comparable minIndent;
        if (!indentIterator.hasNext()) {
            minIndent = null;
        } else {
            minIndent = (Comparable) indentIterator.next();
            while (indentIterator.hasNext()) {
                Comparable candidate = (Comparable) indentIterator.next();
                if (minIndent.compareTo(candidate) > 0) {
                    minIndent = candidate;
                }
            }
        }
        Integer minWithOrNull = (Integer) minIndent;
        // For the lines '    a', '      b' and '' the widths are 4 and 6, so 4 characters are
        // dropped, giving 'a' and '  b', and the blank last line is skipped.
        int indentToRemove = minWithOrNull != null ? minWithOrNull.intValue() : 0;

        int length1 = s.length();
        lines.size();
        int lastIndex = lines.size() - 1;
        ArrayList result = new ArrayList<>();
        int index = 0;
        for (Object current : iterable) {
            int nextIndex = index + 1;
            // index can only be negative after the counter overflows int, which throws.
            if (index < 0) {
                RouteUtils.throwIndexOverflow();
                throw null;
            }
            String line = (String) current;
            String trimmed;
            // blank first and last lines are dropped
            if (index != 0 && index != lastIndex || !StringExtensions.isBlank(line)) {
                trimmed = StringExtensions.drop(indentToRemove, line);
            } else {
                trimmed = null;
            }
            if (trimmed != null) {
                result.add(trimmed);
            }
            index = nextIndex;
        }

        StringBuilder sb = new StringBuilder(length1);
        CollectionUtils.joinTo(result, sb, "\n", null, null, null, 124);
        return sb.toString();
    }

    public static String replaceIndentByMargin(String s) {
        if (!StringExtensions.isBlank("|")) {
            List lines = StringExtensions.lines(s);
            int length1 = s.length();
            lines.size();
            int lastIndex = lines.size() - 1;
            Iterable iterable = (Iterable) lines;
            ArrayList result = new ArrayList<>();
            int index = 0;
            for (Object current : iterable) {
                int nextIndex = index + 1;
                if (index < 0) {
                    RouteUtils.throwIndexOverflow();
                    throw null;
                }
                String line = (String) current;
                // As in replaceIndent, only a blank first or last line is dropped.
                if (index != 0 && index != lastIndex || !StringExtensions.isBlank(line)) {
                    int length = line.length();
                    int firstNonWhitespaceIndex = 0;
                    while (true) {
                        if (firstNonWhitespaceIndex >= length) {
                            firstNonWhitespaceIndex = -1;
                            break;
                        }
                        if (!CharClassifier.isWhitespace(line.charAt(firstNonWhitespaceIndex))) {
                            break;
                        }
                        firstNonWhitespaceIndex++;
                    }
                    String withoutMargin;
                    // A line keeps the text after its first non-whitespace bar; a line whose first
                    // non-whitespace character is not a bar, or one of only whitespace, stays as
                    // it is. For example, '   |foo' becomes 'foo' and '  bar' stays '  bar'.
                    if (firstNonWhitespaceIndex != -1 && StringReplaceKt.startsWithAt(firstNonWhitespaceIndex, line, "|", false)) {
                        withoutMargin = line.substring("|".length() + firstNonWhitespaceIndex);
                    } else {
                        withoutMargin = null;
                    }
                    if (withoutMargin != null) {
                        line = withoutMargin;
                    }
                } else {
                    line = null;
                }
                if (line != null) {
                    result.add(line);
                }
                index = nextIndex;
            }
            StringBuilder sb = new StringBuilder(length1);
            CollectionUtils.joinTo(result, sb, "\n", null, null, null, 124);
            return sb.toString();
        }
        ErrorReporter.illegalArgument("marginPrefix must be non-blank string.");
        return null;
    }
}
