/*
 * Builds one shared holder at class load and gives it a deferred value only when the tracker
 * reports it is available, otherwise null.
 */
package unnamed;

public final class ConfigHolder {
    public static final TaggedHolder INSTANCE;

    static {
        TaggedHolder taggedHolder = new TaggedHolder((byte) 15, false);
        taggedHolder.value = InputMethodTracker.isAvailable() ? taggedHolder.initDeferred() : null;
        INSTANCE = taggedHolder;
    }
}
