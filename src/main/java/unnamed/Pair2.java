/*
 * Holds a Callback2 and an untyped handler object, both fixed at construction.
 */
package unnamed;

public final class Pair2 {
    public final Callback2 callback;
    public final Object handler;

    public Pair2(Callback2 callback2, Object mapper) {
        this.callback = callback2;
        this.handler = mapper;
    }
}
