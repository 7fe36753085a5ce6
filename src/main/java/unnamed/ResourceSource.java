/*
 * Looks up per-identity resource results through a memoizing cache created by the resolver,
 * loading each one from a stream only for identities under SettingsRegistry.ROOT; isEmpty and
 * collectInto read that cache, and getChildren always returns an empty collection.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceSource implements ResourceProvider {
    public final ConfigSource resolver;
    public final ResourceContext configLoader;
    public CachedValue cachedValue;
    public final Function cache;

    public ResourceSource(ConfigSource configClassResolver, ErrorReporter reporter, ResourceContext configLoader) {
        this.resolver = configClassResolver;
        this.configLoader = configLoader;
        this.cache = configClassResolver.createCache(new CacheFactory(this, (byte) 2));
    }

    @Override
    public final boolean isEmpty(ClassIdentity identity) {
        // The getClass calls throughout reject a null identity with NullPointerException.
        identity.getClass();
        Function cache = this.cache;
        // A null result means empty; when the entry is missing or still COMPUTING, the direct load
        // here is not stored in the cache.
        Object cached = ((ConcurrentHashMap) cache.map).get(identity);
        // Use the cached result when it is already computed, otherwise load directly.
        return (cached != null && cached != ComputationState.COMPUTING ? (ResourceResult) cache.invoke(identity) : loadResource(identity)) == null;
    }

    @Override
    public final void collectInto(ClassIdentity identity, ArrayList mods) {
        identity.getClass();
        Object resourceResult = this.cache.invoke(identity);
        if (resourceResult != null) {
            mods.add(resourceResult);
        }
    }

    @Override
    public final Collection getChildren(ClassIdentity identity, OneArgFunction s) {
        identity.getClass();
        return EmptyCollection.INSTANCE;
    }

    /**
     * Returns null both when the identity is outside ROOT and when no stream could be opened for
     * its path.
     */
    public final LoadedResource loadResource(ClassIdentity identity) {
        identity.getClass();
        InputStream inputStream = null;
        if (identity.startsWith(SettingsRegistry.ROOT)) {
            ResourceHelper.Companion.getClass();
            inputStream = StreamHelper.open(ResourceHelper.pathOf(identity));
        }
        if (inputStream != null) {
            return PreferenceHelper.create(identity, resolver, configLoader, inputStream);
        }
        return null;
    }
}
