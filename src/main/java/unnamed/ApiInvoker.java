/*
 * Adapts a fixed set of static library calls to the single-argument OneArgFunction interface. The
 * byte chosen at construction picks the call. invoke casts its one argument to the parameter type
 * that call expects and returns the call's result. One instance therefore always forwards to the
 * same target, and an argument of the wrong type stops at the cast with a ClassCastException.
 */
package unnamed;

import com.sytenix.data.OgcFeatureCollectionTable;
import com.sytenix.geometry.PointBuilder;
import com.sytenix.geometry.PolygonBuilder;
import com.sytenix.geometry.PolylineBuilder;
import com.sytenix.internal.jni.CoreElement;
import com.sytenix.mapping.PortalItem;
import com.sytenix.mapping.popup.Popup;
import com.sytenix.mapping.popup.PopupAttachment;
import com.sytenix.mapping.popup.PopupMedia;
import com.sytenix.mapping.view.OrbitGeoElementCameraController;
import com.sytenix.mapping.view.OrbitLocationCameraController;
import com.sytenix.portal.Portal;
import com.sytenix.portal.PortalGroup;
import com.sytenix.tasks.offlinemaptask.OfflineMapTask;

public final class ApiInvoker implements OneArgFunction {
    /**
     * Fixed for the object's lifetime. Cases 0 through 28 each name one target, and nothing limits
     * the value to that range.
     */
    public final byte selector;

    public ApiInvoker(byte pSelector) {
        selector = pSelector;
    }

    @Override
    public final Object invoke(Object o) {
        switch (selector) {
            case 0: return OfflineMapTask.d((CoreElement) o);
            case 1: return OfflineMapTask.c((CoreElement) o);
            case 2: return OfflineMapTask.b((CoreElement) o);
            case 3: return OfflineMapTask.a((CoreElement) o);
            case 4: return OgcFeatureCollectionTable.p((CoreElement) o);
            case 5: return OgcFeatureCollectionTable.o((CoreElement) o);
            case 6: return OrbitGeoElementCameraController.b((CoreElement) o);
            case 7: return OrbitGeoElementCameraController.a((CoreElement) o);
            case 8: return OrbitLocationCameraController.d((CoreElement) o);
            // From case 9 through 18 the argument is cast to the builder class whose static method
            // is called, not to CoreElement.
            case 9: return PointBuilder.b((PointBuilder) o);
            case 10: return PointBuilder.a((PointBuilder) o);
            case 11: return PolygonBuilder.c((PolygonBuilder) o);
            case 12: return PolygonBuilder.a((PolygonBuilder) o);
            case 13: return PolygonBuilder.d((PolygonBuilder) o);
            case 14: return PolygonBuilder.b((PolygonBuilder) o);
            case 15: return PolylineBuilder.c((PolylineBuilder) o);
            case 16: return PolylineBuilder.b((PolylineBuilder) o);
            case 17: return PolylineBuilder.d((PolylineBuilder) o);
            case 18: return PolylineBuilder.a((PolylineBuilder) o);
            case 19: return Popup.a((CoreElement) o);
            case 20: return PopupAttachment.b((CoreElement) o);
            case 21: return PopupAttachment.a((CoreElement) o);
            case 22: return PopupMedia.a((CoreElement) o);
            case 23: return Portal.g((PortalItem) o);
            case 24: return Portal.a((PortalItem) o);
            case 25: return Portal.e((CoreElement) o);
            case 26: return Portal.c((ConfigBuilder) o);
            case 27: return Portal.d((PortalItem) o);
            case 28: return Portal.f((PortalItem) o);
            // Every selector without its own case lands here. A byte of 29 or more, or any
            // negative byte, calls PortalGroup.a with the argument cast to ConfigBuilder instead
            // of failing.
            default: return PortalGroup.a((ConfigBuilder) o);
        }
    }
}
