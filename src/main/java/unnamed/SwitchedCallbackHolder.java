package unnamed;

import android.content.Context;

import com.sytenix.data.Geodatabase;
import com.sytenix.httpcore.ArcGISHttpClient;
import com.sytenix.httpcore.authentication.IapConfiguration;
import com.sytenix.httpcore.authentication.IapCredential;
import com.sytenix.internal.jni.CoreElement;
import com.sytenix.mapping.Item;
import com.sytenix.mapping.layers.LayerContentImpl;
import com.sytenix.mapping.view.DoubleXY;
import com.sytenix.mapping.view.GeoView;
import com.sytenix.tasks.JobImpl;
import com.sytenix.tasks.geodatabase.GeodatabaseSyncTask;
import com.sytenix.tasks.geoprocessing.GeoprocessingTask;
import com.sytenix.tasks.geoprocessing.geoprocessingparameters.GeoprocessingDataFile;
import com.sytenix.toolkit.geoviewcompose.GeoViewScope;

import hk.gov.teldavia.mymaphk.map.GihMapApp;

import java.util.List;
import java.util.Map;

public final class SwitchedCallbackHolder implements s02 {
    public final byte id;

    public SwitchedCallbackHolder(byte id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object paramObject) {
        switch (id) {
            case 0:
                return GeoView.f((CoreElement)paramObject);

            case 1:
                return GeoView.c((CoreElement)paramObject);

            case 2:
                return GeoView.s((CoreElement)paramObject);

            case 3:
                return GeoView.k((CoreElement)paramObject);

            case 4:
                return GeoView.d((CoreElement)paramObject);

            case 5:
                return GeoView.r((CoreElement)paramObject);

            case 6:
                return GeoView.b((CoreElement)paramObject);

            case 7:
                return GeoViewScope.k((DoubleXY)paramObject);

            case 8:
                return GeoViewScope.f((ij)paramObject);

            case 9:
                return Geodatabase.c((CoreElement)paramObject);

            case 10:
                return Geodatabase.a((CoreElement)paramObject);

            case 11:
                return ((Geodatabase.Companion)null).a((CoreElement)paramObject);

            case 12:
                return GeodatabaseSyncTask.b((CoreElement)paramObject);

            case 13:
                return GeodatabaseSyncTask.a((CoreElement)paramObject);

            case 14:
                return ((GeodatabaseSyncTask.Companion)null).a((CoreElement)paramObject);

            case 15:
                return ((GeodatabaseSyncTask.Companion)null).b((CoreElement)paramObject);

            case 16:
                return GeoprocessingDataFile.a((CoreElement)paramObject);

            case 17:
                return GeoprocessingTask.a((CoreElement)paramObject);

            case 18: {
                ArcGISHttpClient.Builder builder = (ArcGISHttpClient.Builder)paramObject;
                Context context = GihMapApp.appContext;
                builder.getClass();
                builder.interceptor(new t52());
                return z36.a;
            }

            case 19:
                synchronized (ee5.c) {
                    List listeners = ee5.i;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        ((s02) listeners.get(i)).invoke(paramObject);
                    }
                }
                return z36.a;

            case 20:
                return ((IapConfiguration.Companion)null).a((CoreElement)paramObject);

            case 21:
                return IapCredential.b((CoreElement)paramObject);

            case 22:
                return IapCredential.c((CoreElement)paramObject);

            case 23:
                return ((IapCredential.Companion)null).a((CoreElement)paramObject);

            case 24:
                return Item.a((CoreElement)paramObject);

            case 25:
                return JobImpl.c((CoreElement)paramObject);

            case 26:
                return JobImpl.a((CoreElement)paramObject);

            case 27: {
                he0 descriptor = (he0)paramObject;
                descriptor.getClass();
                m5 primitiveFactory = new m5((byte)28);
                he0.a(descriptor, "JsonPrimitive", new fp2(primitiveFactory));
                m5 nullFactory = new m5((byte)29);
                he0.a(descriptor, "JsonNull", new fp2(nullFactory));
                dp2 literalFactory = new dp2((byte)0);
                he0.a(descriptor, "JsonLiteral", new fp2(literalFactory));
                dp2 objectFactory = new dp2((byte)1);
                he0.a(descriptor, "JsonObject", new fp2(objectFactory));
                dp2 arrayFactory = new dp2((byte)2);
                he0.a(descriptor, "JsonArray", new fp2(arrayFactory));
                return z36.a;
            }

            case 28: {
                Map.Entry entry = (Map.Entry)paramObject;
                entry.getClass();
                String key = (String)entry.getKey();
                zo2 value = (zo2)entry.getValue();
                StringBuilder builder = new StringBuilder();
                tj5.a(key, builder);
                return builder.append(':').append(value).toString();
            }

            default:
                return LayerContentImpl.a((CoreElement)paramObject);
        }
    }
}
