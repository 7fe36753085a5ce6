/*
 * Wraps one fixed choice among the CoreElementExtensionsKt helpers as a OneArgFunction: the byte
 * passed to the constructor picks the helper, and each invoke passes its argument to that helper
 * and returns the result unchanged.
 */
package unnamed;

import com.sytenix.internal.coreextensions.CoreElementExtensionsKt;
import com.sytenix.internal.jni.CoreElement;

public final class CoreElementFunction implements OneArgFunction {
    /**
     * Selector fixed at construction; the values 0 to 28 each map to their own helper, and every
     * other byte value, negative ones included, selects V4.
     */
    public final byte functionId;

    public CoreElementFunction(byte functionId) {
        this.functionId = functionId;
    }

    @Override
    public final Object invoke(Object obj) {
        // Worked example: functionId 11 calls X2 on the argument cast to CoreElement, while
        // functionId 29 or -1 reaches the default branch and calls V4.
        switch (functionId) {
            case 0:
                // Only ids 0, 11 and 22 cast the argument to CoreElement before the call, so for
                // those ids a non-CoreElement argument fails here with ClassCastException; the
                // other ids pass it on as Object.
                return CoreElementExtensionsKt.A3((CoreElement) obj);
            case 1:
                return CoreElementExtensionsKt.e3(obj);
            case 2:
                return CoreElementExtensionsKt.k1(obj);
            case 3:
                return CoreElementExtensionsKt.z6(obj);
            case 4:
                return CoreElementExtensionsKt.M2(obj);
            case 5:
                return CoreElementExtensionsKt.v4(obj);
            case 6:
                return CoreElementExtensionsKt.B4(obj);
            case 7:
                return CoreElementExtensionsKt.q1(obj);
            case 8:
                return CoreElementExtensionsKt.D6(obj);
            case 9:
                return CoreElementExtensionsKt.J3(obj);
            case 10:
                return CoreElementExtensionsKt.t8(obj);
            case 11:
                return CoreElementExtensionsKt.X2((CoreElement) obj);
            case 12:
                return CoreElementExtensionsKt.z1(obj);
            case 13:
                return CoreElementExtensionsKt.Z5(obj);
            case 14:
                return CoreElementExtensionsKt.I4(obj);
            case 15:
                return CoreElementExtensionsKt.D7(obj);
            case 16:
                return CoreElementExtensionsKt.G5(obj);
            case 17:
                return CoreElementExtensionsKt.n5(obj);
            case 18:
                return CoreElementExtensionsKt.i4(obj);
            case 19:
                return CoreElementExtensionsKt.g7(obj);
            case 20:
                return CoreElementExtensionsKt.p2(obj);
            case 21:
                return CoreElementExtensionsKt.A(obj);
            case 22:
                return CoreElementExtensionsKt.e0((CoreElement) obj);
            case 23:
                return CoreElementExtensionsKt.T5(obj);
            case 24:
                return CoreElementExtensionsKt.p3(obj);
            case 25:
                return CoreElementExtensionsKt.z4(obj);
            case 26:
                return CoreElementExtensionsKt.K3(obj);
            case 27:
                return CoreElementExtensionsKt.m1(obj);
            case 28:
                return CoreElementExtensionsKt.b7(obj);
            // Catch-all for any id outside 0 to 28.
            default:
                return CoreElementExtensionsKt.V4(obj);
        }
    }
}
