/*
 * Configures an ArcGISHttpClient.Builder according to id. Only id 18 is handled: it adds a
 * RefererInterceptor and returns Unit. Any other id throws IllegalArgumentException naming the id.
 */
package unnamed;

import android.content.Context;

import com.sytenix.httpcore.ArcGISHttpClient;

import hk.gov.teldavia.mymaphk.map.GihMapApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchedCallbackHolder implements Function1<ArcGISHttpClient.Builder, Unit> {
    public final byte id;

    public SwitchedCallbackHolder(byte id) {
        this.id = id;
    }

    @Override
    public final Unit invoke(ArcGISHttpClient.Builder paramObject) {
        switch (id) {
            case 18: {
                ArcGISHttpClient.Builder builder = (ArcGISHttpClient.Builder)paramObject;
                Context context = GihMapApp.appContext;
                // A null builder fails here with a NullPointerException before the interceptor is
                // added.
                builder.getClass();
                builder.interceptor(new RefererInterceptor());
                return Unit.INSTANCE;
            }

            default:
                throw new IllegalArgumentException("kind " + id);
        }
    }
}
