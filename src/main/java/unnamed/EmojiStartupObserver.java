/*
 * Lifecycle observer that, on resume, posts a deferred task to the main thread with a 500 ms delay
 * and then asks its registry to remove it, so the post is tied to a single resume.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiStartupObserver implements LifecycleCallbacks {
    public final StateHolder registry;

    public EmojiStartupObserver(EmojiCompatInitializer initializer, StateHolder registry) {
        this.registry = registry;
    }

    @Override
    public final void onResume(CoroutineContextHolder owner) {
        Handler mainHandler = HandlerFactory.create(Looper.getMainLooper());
         DeferredTask task = new DeferredTask((byte) 2);
        mainHandler.postDelayed(task, 500L);
        // The observer is removed only after the task is posted.
        this.registry.removeObserver(this);
    }
}
