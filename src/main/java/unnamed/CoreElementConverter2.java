/*
 * A single-argument function whose conversion is fixed at construction by a kind byte. Each call
 * switches on that byte and, for almost every kind, casts the argument to a CoreElement and
 * returns what a static factory on one of the mapping, data, evaluator or network-analysis classes
 * builds from it. One kind is a predicate over an option instead, and any kind outside 0 to 28
 * goes to a shared extension fallback, so one class serves many call sites that need different
 * converters.
 */
package unnamed;

import com.sytenix.arcade.ArcadeEvaluator;
import com.sytenix.data.ArcGISFeature;
import com.sytenix.data.ArcGISFeatureTable;
import com.sytenix.data.Attachment;
import com.sytenix.httpcore.authentication.ArcGISCredential;
import com.sytenix.internal.coreextensions.CoreElementExtensionsKt;
import com.sytenix.internal.jni.CoreElement;
import com.sytenix.mapping.ArcGISMap;
import com.sytenix.mapping.ClientRequestSender;
import com.sytenix.mapping.layers.AnnotationLayer;
import com.sytenix.mapping.layers.ArcGISSceneLayer;
import com.sytenix.mapping.reduction.AggregateGeoElement;
import com.sytenix.tasks.networkanalysis.ClosestFacilityTask;

public final class CoreElementConverter2 implements OneArgFunction {
    /**
     * Set once and never changed. Values 0 to 28 select a dedicated branch, and any other byte,
     * negative ones included, reaches the default branch.
     */
    public final byte kind;

    public CoreElementConverter2(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object coreElement) {
        // Every branch casts without checking, so an argument of the wrong type for the kind fails
        // with ClassCastException instead of returning null.
        switch (this.kind) {
            case 0:
                return AggregateGeoElement.a((CoreElement) coreElement);
            case 1:
                // The only branch that expects an ElementOption. It returns Boolean.TRUE for any
                // option that is not an Options instance and FALSE otherwise.
                return Boolean.valueOf(!(((ElementOption) coreElement) instanceof Options));
            case 2:
                return AnnotationLayer.b((CoreElement) coreElement);
            case 3:
                return AnnotationLayer.c((CoreElement) coreElement);
            case 4:
                return ArcGISCredential.a((CoreElement) coreElement);
            case 5:
                return ArcGISFeature.b((CoreElement) coreElement);
            case 6:
                return ArcGISFeature.c((CoreElement) coreElement);
            case 7:
                // Kinds 7 through 19 all target the feature table class but call different factory
                // methods, so the number alone decides which conversion runs.
                return ArcGISFeatureTable.y((CoreElement) coreElement);
            case 8:
                return ArcGISFeatureTable.s((CoreElement) coreElement);
            case 9:
                return ArcGISFeatureTable.z((CoreElement) coreElement);
            case 10:
                return ArcGISFeatureTable.E((CoreElement) coreElement);
            case 11:
                return ArcGISFeatureTable.t((CoreElement) coreElement);
            case 12:
                return ArcGISFeatureTable.p((CoreElement) coreElement);
            case 13:
                return ArcGISFeatureTable.v((CoreElement) coreElement);
            case 14:
                return ArcGISFeatureTable.D((CoreElement) coreElement);
            case 15:
                return ArcGISFeatureTable.B((CoreElement) coreElement);
            case 16:
                return ArcGISFeatureTable.x((CoreElement) coreElement);
            case 17:
                return ArcGISFeatureTable.C((CoreElement) coreElement);
            case 18:
                return ArcGISFeatureTable.A((CoreElement) coreElement);
            case 19:
                return ArcGISFeatureTable.o((CoreElement) coreElement);
            case 20:
                return ArcGISMap.b((CoreElement) coreElement);
            case 21:
                return ArcGISSceneLayer.b((CoreElement) coreElement);
            case 22:
                return ArcadeEvaluator.a((CoreElement) coreElement);
            case 23:
                return ArcadeEvaluator.b((CoreElement) coreElement);
            case 24:
                return ArcadeEvaluator.c((CoreElement) coreElement);
            case 25:
                return Attachment.a((CoreElement) coreElement);
            case 26:
                return ((ClientRequestSender.Companion) null).a((CoreElement) coreElement);
            case 27:
                return ClosestFacilityTask.a((CoreElement) coreElement);
            case 28:
                return ClosestFacilityTask.b((CoreElement) coreElement);
            default:
                return CoreElementExtensionsKt.P3((CoreElement) coreElement);
        }
    }
}
