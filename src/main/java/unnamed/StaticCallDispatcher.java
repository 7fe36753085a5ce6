/*
 * A one-argument function whose kind byte, fixed at construction, selects one static or companion
 * helper from the mapping library's loadable, locator, map view, toolkit, geometry, credential and
 * offline task classes. The argument is cast to the type that helper takes, so a mismatched
 * argument throws ClassCastException, and the helper's result is returned unchanged. Only kind 19
 * does its own work, turning a ValueRange into text.
 */
package unnamed;

import com.sytenix.LoadableImplWithData;
import com.sytenix.geometry.MultipointBuilder;
import com.sytenix.httpcore.authentication.OAuthApplicationCredential;
import com.sytenix.httpcore.authentication.OAuthUserCredential;
import com.sytenix.internal.jni.CoreElement;
import com.sytenix.mapping.view.DoubleXY;
import com.sytenix.mapping.view.MapView;
import com.sytenix.mapping.view.internal.LongPressGestureRecognizer;
import com.sytenix.tasks.geocode.LocatorTask;
import com.sytenix.tasks.offlinemaptask.OfflineMapSyncTask;
import com.sytenix.tasks.offlinemaptask.OfflineMapTask;
import com.sytenix.toolkit.geoviewcompose.MapViewKt;

// Routes a single argument to one of several library helpers, chosen by kind.
public final class StaticCallDispatcher implements OneArgFunction {
    /**
     * Values 0 through 28 each pick an explicit case; any other value, including 29 and every
     * negative byte, falls to the default and reaches OfflineMapTask.f.
     */
    public final byte kind;

    public StaticCallDispatcher(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LoadableImplWithData.a((DataBuilder) obj);
            case 1:
                return ((LoadableImplWithData.Companion) null).b((String) obj);
            case 2:
                return ((LoadableImplWithData.Companion) null).a((String) obj);
            case 3:
                // Kinds 3 to 7 route a CoreElement to five different LocatorTask helpers, and
                // kinds 9 to 16 route one to eight different MapView helpers.
                return LocatorTask.c((CoreElement) obj);
            case 4:
                return LocatorTask.e((CoreElement) obj);
            case 5:
                return LocatorTask.d((CoreElement) obj);
            case 6:
                return LocatorTask.a((CoreElement) obj);
            case 7:
                return LocatorTask.b((CoreElement) obj);
            case 8:
                return LongPressGestureRecognizer.a((DoubleXY) obj);
            case 9:
                return MapView.J((CoreElement) obj);
            case 10:
                return MapView.x((CoreElement) obj);
            case 11:
                return MapView.A((CoreElement) obj);
            case 12:
                return MapView.H((CoreElement) obj);
            case 13:
                return MapView.B((CoreElement) obj);
            case 14:
                return MapView.C((CoreElement) obj);
            case 15:
                return MapView.w((CoreElement) obj);
            case 16:
                return MapView.y((CoreElement) obj);
            case 17:
                return MapViewKt.h((MapViewScope) obj);
            case 18:
                return MapViewKt.i((String) obj);
            case 19:
                // Builds the range's text from a "[" prefix, the start value and ", ", then hands
                // that builder, the end value and a closing ')' to StringBuilders.appendAndClose.
                ValueRange range = (ValueRange) obj;
                return StringBuilders.appendAndClose(new StringBuilder("[").append(range.start).append(", "), range.end, ')');
            case 20:
                // Kinds 20 to 22 pass the builder itself to three different MultipointBuilder
                // helpers.
                return MultipointBuilder.a((MultipointBuilder) obj);
            case 21:
                return MultipointBuilder.b((MultipointBuilder) obj);
            case 22:
                return MultipointBuilder.c((MultipointBuilder) obj);
            case 23:
                return OAuthApplicationCredential.b((CoreElement) obj);
            case 24:
                return ((OAuthApplicationCredential.Companion) null).a((CoreElement) obj);
            case 25:
                return OAuthUserCredential.b((CoreElement) obj);
            case 26:
                return ((OAuthUserCredential.Companion) null).a((CoreElement) obj);
            case 27:
                return OfflineMapSyncTask.a((CoreElement) obj);
            case 28:
                return OfflineMapSyncTask.b((CoreElement) obj);
            default:
                return OfflineMapTask.f((CoreElement) obj);
        }
    }
}
