/*
 * Queue-style callback contract; removeAndNotify defaults to plain remove unless an implementer
 * overrides it.
 */
package unnamed;

public interface Listener {
    void clearQueue();

    default void removeAndNotify(Visitor visitor) {
        remove(visitor);
    }

    void remove(Visitor visitor);

    void enqueue(Visitor visitor);

    void insert(Visitor visitor);

    void flush();
}
