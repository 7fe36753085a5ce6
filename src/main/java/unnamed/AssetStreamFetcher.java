/*
 * Opens a request's target as an Android asset stream. The asset manager is taken from the context
 * on first use and cached, with double-checked locking so that only one thread assigns it. The URI
 * string, minus its fixed prefix, is opened as an asset, wrapped as a readable source and
 * returned.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * A fetcher that reads request sources from the app's assets.
 */
public final class AssetStreamFetcher extends SourceFetcher {
    public AssetStreamFetcher(Context context) {
        this.context = context;
    }

    public AssetManager assets;
    public final Context context;
    public final Object lock = new Object();

    @Override
    public final jg0 fetch(FetchRequest request, int i) {
        try {
            AssetManager assets = this.assets;
            if (assets == null) {
                // The second read inside the lock stops two threads that both saw null from each
                // assigning the manager. Once it is cached, later calls skip the lock.
                synchronized (lock) {
                    assets = this.assets;
                    if (assets == null) {
                        assets = context.getAssets();
                        this.assets = assets;
                    }
                }
            }
            // Drop the 22-character URI prefix to get the asset path.
            InputStream inputStream = assets.open(request.uri.toString().substring(22));
            ReadableSource source = LogHolder.source(inputStream);
            return new jg0(source, 2);
        } catch (IOException e) {
            // An IOException from opening the asset is rethrown unchecked and unwrapped, so
            // callers see the original exception type.
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
