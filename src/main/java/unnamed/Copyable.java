package unnamed;

/**
 * Marker interface that only extends Cloneable and declares no members of its own.
 */
public interface Copyable
extends Cloneable {
}
