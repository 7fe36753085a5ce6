package unnamed;

import java.lang.reflect.Type;

/**
 * A web request's callback: the type its JSON answer is read as (Gson), and the hand-over of the
 * read answer (null when the request failed) to onResult.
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
}
