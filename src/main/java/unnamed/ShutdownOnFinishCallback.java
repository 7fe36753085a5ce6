/*
 * Forwards a load result to another callback and then stops the executor that ran the load, so the
 * pool ends after one outcome. Both paths use try/finally, so shutdown happens even when the
 * delegate throws, and the exception still propagates.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

// Shuts the executor down once the wrapped callback has been notified
public final class ShutdownOnFinishCallback extends LoaderCallback
{

    public final LoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownOnFinishCallback(LoaderCallback callback, ThreadPoolExecutor threadpoolexecutor)
    {
        delegate = callback;
        executor = threadpoolexecutor;
    }

    @Override
    public final void onFailed(Throwable throwable)
    {
        ThreadPoolExecutor threadpoolexecutor = executor;
        try
        {
            delegate.onFailed(throwable);
        } finally
        {
            // shutdown lets already queued tasks finish but accepts no new ones.
            threadpoolexecutor.shutdown();
        }
    }

    @Override
    public final void onLoaded(LoadedMetadata metadata)
    {
        ThreadPoolExecutor threadpoolexecutor = executor;
        try
        {
            delegate.onLoaded(metadata);
        } finally
        {
            threadpoolexecutor.shutdown();
        }
    }
}
