package unnamed;

/**
 * Stateless {@link ProviderInterface} with a single shared instance.
 */
public final class DefaultProvider implements ProviderInterface {

    /**
     * The class has no fields, so one shared instance serves every caller.
     */
    public static final DefaultProvider INSTANCE = new DefaultProvider();
}
