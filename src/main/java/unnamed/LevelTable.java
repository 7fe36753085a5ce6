/*
 * Builds, once at class load, a registry that maps mode singletons to levels: LowMode and
 * LenientMode to 0, HighMode and OpaqueMode to 1, and StrictOpaqueMode to 2.
 */
package unnamed;

public abstract class LevelTable {
    public static final ResultTypeRegistry LEVEL_BY_TYPE;

    static {
        ResultTypeRegistry resultTypeRegistry = new ResultTypeRegistry();
        resultTypeRegistry.put(LowMode.INSTANCE, 0);
        resultTypeRegistry.put(LenientMode.INSTANCE, 0);
        resultTypeRegistry.put(HighMode.INSTANCE, 1);
        resultTypeRegistry.put(OpaqueMode.INSTANCE, 1);
        resultTypeRegistry.put(StrictOpaqueMode.INSTANCE, 2);
        LEVEL_BY_TYPE = resultTypeRegistry.build();
    }
}
