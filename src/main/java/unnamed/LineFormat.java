/*
 * Immutable settings for line breaks and indentation, checked on construction so that newline
 * holds only \r and \n characters and indent holds only spaces and tabs.
 */
package unnamed;

public final class LineFormat {
    public static final LineFormat EMPTY = new LineFormat("", "", false);
    public final String newline;
    public final String indent;
    public final boolean trailingNewline;

    static {
        new LineFormat("\n", "  ", true);
    }

    public LineFormat(String newline, String indent, boolean trailingNewline) {
        // Both patterns use * and so accept the empty string, which is how EMPTY passes the
        // checks.
        if (!newline.matches("[\r\n]*")) {
            ErrorReporter.invalidArgument("Only combinations of \\n and \\r are allowed in newline.");
            throw null;
        }
        if (!indent.matches("[ \t]*")) {
            ErrorReporter.invalidArgument("Only combinations of spaces and tabs are allowed in indent.");
            throw null;
        }
        this.newline = newline;
        this.indent = indent;
        this.trailingNewline = trailingNewline;
    }
}
