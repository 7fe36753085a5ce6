/*
 * Single function object: invoke casts its argument to z65 and returns its iterator. A null
 * argument fails at getClass with NullPointerException.
 */
package unnamed;

public final class IteratorFunction extends c22 implements s02 {
    public static final IteratorFunction INSTANCE = new IteratorFunction(1, z65.class, "iterator", "iterator()Ljava/util/Iterator;", 0);

    @Override
    public final Object invoke(Object object) {
        z65 source = (z65)object;
        source.getClass();
        return source.iterator();
    }

    public IteratorFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
