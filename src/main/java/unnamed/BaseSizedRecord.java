/*
 * Abstract base holding a wireSize value that subclasses can set and read.
 */
package unnamed;

public abstract class BaseSizedRecord {
    private static boolean initialized = false;
    protected int wireSize;
}
