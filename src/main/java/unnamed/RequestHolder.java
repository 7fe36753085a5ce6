package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A web request's callback: the type its JSON answer is read as (Gson), and the hand-over of the
 * read answer (null when the request failed) to onResult. execute runs the request itself (the
 * search options' lookups): a GET of the first URL off the main thread, the answer handed over on
 * the main thread.
 */
public abstract class RequestHolder {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public final Type type;

    public RequestHolder(Type type) {
        this.type = type;
    }

    public final void handle(Object result) {
        onResult(result);
    }

    public abstract void onResult(Object result);

    public final void execute(Context context, String[] urls) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Object result;
            try {
                result = JsonFetcher.fetch(context, urls[0], type);
            } catch (Exception e) {
                result = null;
            }
            Object answer = result;
            main.post(() -> handle(answer));
        });
    }
}
