package unnamed;

import android.content.Context;

import java.lang.reflect.Type;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * A web request's callback: the type its JSON answer is read as (Gson), and the hand-over of the
 * read answer (null when the request failed) to onResult. execute runs the request itself (the
 * search options' lookups) through ActionCoroutine kind 10: a GET off the main thread, the answer
 * handed over on the main thread.
 */
public abstract class RequestHolder {
    public final Type type;

    public RequestHolder(Type type) {
        this.type = type;
    }

    public final void handle(Object result) {
        onResult(result);
    }

    public abstract void onResult(Object result);

    public final void execute(Context context, String[] urls) {
        CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new ActionCoroutine(urls, this, null, (byte) 10), 2);
    }
}
