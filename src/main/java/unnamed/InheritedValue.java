/*
 * A named node subclass with one shared INHERITED constant built with a false flag.
 */
package unnamed;

public final class InheritedValue extends NamedNode {
    public static final InheritedValue INHERITED = new InheritedValue("inherited", false);

    public InheritedValue(String str, boolean z) {
        super(str, z);
    }
}
