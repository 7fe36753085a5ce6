/*
 * Resolves instances, sets and providers by QualifiedKey; the Class overloads wrap the class with
 * QualifiedKey.of and delegate to the key-based methods.
 */
package unnamed;

import java.util.Set;

public interface ProviderRegistry {

  default Object getInstance(Class type) {
    return getInstanceOrNull(QualifiedKey.of(type));
  }

  default Set getSet(QualifiedKey key) {
    return (Set) getSetProvider(key).get();
  }

  default InstanceProvider getProvider(Class type) {
    return findProvider(QualifiedKey.of(type));
  }

  // Nullable
  InstanceProvider findProvider(QualifiedKey key);

  default Object getInstanceOrNull(QualifiedKey key) {
    InstanceProvider provider = findProvider(key);
    // A missing provider yields null rather than an exception.
    if (provider == null) {
      return null;
    }
    return provider.get();
  }

  InstanceProvider getSetProvider(QualifiedKey key);

  DeferredProvider getBinding(QualifiedKey key);
}
