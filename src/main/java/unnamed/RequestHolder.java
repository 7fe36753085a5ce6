package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import gis.android.map.R;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

/**
 * A search request: execute GETs the first URL off the main thread, reads the JSON reply as the
 * type given, and hands it to handleResult on the main thread. A failed request shows the search
 * error.
 */
public abstract class RequestHolder {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public final Type type;

    public RequestHolder(Type type) {
        this.type = type;
    }

    public abstract void handleResult(Object result) throws JSONException;

    public final void execute(Context context, String[] urls) {
        Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            Object result;
            try {
                result = JsonFetcher.fetch(context, urls[0], type);
            } catch (Exception e) {
                main.post(() -> Toast.makeText(context, R.string.exception_search_error, Toast.LENGTH_SHORT).show());
                return;
            }
            main.post(() -> {
                try {
                    handleResult(result);
                } catch (JSONException e) {
                    Toast.makeText(context, R.string.exception_search_error, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
