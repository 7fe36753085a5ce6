/*
 * Immutable holder for two strings; the class also exposes one shared static LockObject.
 */
package unnamed;

public final class StringPair2 {
    public static final LockObject LOCK = new LockObject((byte) 21);
    public final String first;
    public final String second;

    public StringPair2(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
