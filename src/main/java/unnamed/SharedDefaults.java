/*
 * Holds two process-wide static objects, a DispatcherFactory pool and a PoolHolder, which are
 * created once when the class loads.
 */
package unnamed;

public final class SharedDefaults {
    public static final SharedDefaults INSTANCE = new SharedDefaults();

   public static final ScaledKeyedValue LIMITED_POOL;
   public static final PoolHolder pool;

   static {
      LIMITED_POOL = DispatcherFactory.newPool(7, null);
      pool = new PoolHolder();
   }
}
