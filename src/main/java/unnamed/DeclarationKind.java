/*
 * Kinds of declaration, with a test that singles out objects and enum entries.
 */
package unnamed;

public enum DeclarationKind {
    CLASS,
    INTERFACE,
    ENUM_CLASS,
    ENUM_ENTRY,
    ANNOTATION_CLASS,
    OBJECT;

    public final boolean isObjectOrEntry() {
        return this == OBJECT || this == ENUM_ENTRY;
    }
}
