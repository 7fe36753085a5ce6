/*
 * Single-method contract that turns a ValueSource into a ParsedValue or fails with
 * ValueParseException.
 */
package unnamed;

public interface ValueParser {
  ParsedValue parse(ValueSource source) throws ValueParseException;
}
