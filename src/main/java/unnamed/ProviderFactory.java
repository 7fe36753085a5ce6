/*
 * Ignores both arguments and returns a new ProviderViewModel on every call.
 */
package unnamed;

public final class ProviderFactory implements ViewModelFactory {
    @Override
    public final ViewModelBase create(ClassRef fragment, CreationExtras defaultCreationExtras) {
        return new ProviderViewModel();
    }
}
