/*
 * Lists four lifecycle events; their ordinals follow the declared order, starting with START at 0.
 */
package unnamed;

public enum LifecycleState {
    START,
    STOP,
    RESUME,
    PAUSE;

    LifecycleState() {
    }
}
