/*
 * Exposes one process-wide SingletonValue through a static instance created at class load; get
 * returns the value stored in its FixedSupplier.
 */
package unnamed;

public final class SingletonHolder implements HermeticOverrides {

    public static final SingletonHolder INSTANCE;
    public final FixedSupplier holder;

    @Override
    public final SingletonValue get() {
        return (SingletonValue)holder.value;
    }

    static  {
        INSTANCE = new SingletonHolder();
    }

    public SingletonHolder() {
        SingletonValue value = new SingletonValue();
        holder = new FixedSupplier(value);
    }
}
