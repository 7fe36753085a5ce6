package unnamed;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each constructor fixes kind and decides what primary and secondary hold. Every method casts the
 * slots to the types one particular kind stores, so calling it on a holder of another kind fails
 * with ClassCastException. R8 merged many roles into this class; built here is kind 25 of the
 * byte constructor, the realtime facility client (AeWaitTimeOverlay, GraphicsLabelPresenter):
 * RealtimeFacilityApi on ApiConstants.REALTIME_URL with real OkHttp and Retrofit, and the IO
 * dispatcher its calls run on. The other roles stand in TypedHolder3.2.java.
 */
public class TypedHolder3 {
    public final byte kind;
    public Object primary;
    public Object secondary;

    public TypedHolder3(byte b) {
        this.kind = b;
        // Kinds 25 and 17, and every byte not listed below, build an API client with 30 second
        // connect and read timeouts and a retry interceptor capped at 4 retries. They differ only
        // in base URL and interface. (Kind 25's retry interceptor waits in TypedHolder3.2.java.)
        switch (b) {
            case 25: {
                CoroutineDispatcher dispatcher = Dispatchers.getMain();
                CoroutineDispatcher io = Dispatchers.getIO();
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
                clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
                OkHttpClient client = clientBuilder.build();
                io.getClass();
                this.primary = io;
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(ApiConstants.REALTIME_URL);
                Gson gson = new Gson();
                GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
                builder.addConverterFactory(converterFactory);
                builder.client(client);
                this.secondary = (RealtimeFacilityApi)builder.build().create(RealtimeFacilityApi.class);
                break;
            }
        }
    }
}
