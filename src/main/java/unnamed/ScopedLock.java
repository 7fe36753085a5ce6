/*
 * Interface with paired lock and unlock operations; implementations define the locking.
 */
package unnamed;

public interface ScopedLock {
    void lock();

    void unlock();
}
