package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine bodies R8 merged into one class, picked by kind. Kind 10: a GET of each URL, the JSON
 * answer read as the callback's type (null when the request fails), handed to the callback
 * (a RequestHolder) on the main thread.
 */
public final class ActionCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ActionCoroutine(Object first, Object second, Continuation<?> completion, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        switch (kind) {
            case 10: {
                String[] urls = (String[]) first;
                RequestHolder callback = (RequestHolder) second;
                for (String url : urls) {
                    Object result = null;
                    try {
                        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                        try (InputStream in = connection.getInputStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                            result = new Gson().fromJson(reader, callback.type);
                        } finally {
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                        Log.e("ActionCoroutine", "request failed: " + url, e);
                    }
                    Object answer = result;
                    new Handler(Looper.getMainLooper()).post(() -> callback.handle(answer));
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
