/*
 * Four visibility levels, from PUBLIC through PROTECTED and INTERNAL to PRIVATE.
 */
package unnamed;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;
}
