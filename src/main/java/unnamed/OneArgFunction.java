package unnamed;

/**
 * Single-argument function with an untyped argument and result. Callers cast to the types they
 * expect.
 */
public interface OneArgFunction extends c12 {
    Object invoke(Object p1);
}
