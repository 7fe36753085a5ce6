/*
 * Adapts static functions of CoreElementExtensionsKt to the OneArgFunction interface. Each
 * instance holds a final byte chosen at construction, and every invoke call uses that byte to pick
 * which of 30 functions receives the argument. One class can thus stand in for many separate
 * function objects, with the choice fixed for the instance's lifetime.
 */
package unnamed;

import com.sytenix.internal.coreextensions.CoreElementExtensionsKt;
import com.sytenix.internal.jni.CoreElement;

public final class CoreElementMapper implements OneArgFunction {
    /**
     * Read on every invoke: values 0 to 28 pick a dedicated case, and any other value, negative
     * ones included, goes to the default.
     */
    public final byte kind;

    public CoreElementMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return CoreElementExtensionsKt.F1(value);
            case 1:
                return CoreElementExtensionsKt.t6(value);
            case 2:
                return CoreElementExtensionsKt.D1(value);
            case 3:
                return CoreElementExtensionsKt.J7(value);
            case 4:
                return CoreElementExtensionsKt.e6(value);
            case 5:
                return CoreElementExtensionsKt.m3(value);
            case 6:
                return CoreElementExtensionsKt.u8(value);
            case 7:
                return CoreElementExtensionsKt.d0(value);
            // Cases 8 and 19 cast to CoreElement before the call, so an argument of another type
            // throws ClassCastException here rather than inside the target function; the other
            // cases pass the Object through unchanged.
            case 8: {
                CoreElement element = (CoreElement) value;
                return CoreElementExtensionsKt.h8(element);
            }
            case 9:
                return CoreElementExtensionsKt.V2(value);
            case 10:
                return CoreElementExtensionsKt.I3(value);
            case 11:
                return CoreElementExtensionsKt.R5(value);
            case 12:
                return CoreElementExtensionsKt.i3(value);
            case 13:
                return CoreElementExtensionsKt.a4(value);
            case 14:
                return CoreElementExtensionsKt.L6(value);
            case 15:
                return CoreElementExtensionsKt.L(value);
            case 16:
                return CoreElementExtensionsKt.e5(value);
            case 17:
                return CoreElementExtensionsKt.c(value);
            case 18:
                return CoreElementExtensionsKt.y3(value);
            case 19: {
                CoreElement element = (CoreElement) value;
                return CoreElementExtensionsKt.A1(element);
            }
            case 20:
                return CoreElementExtensionsKt.Q7(value);
            case 21:
                return CoreElementExtensionsKt.A0(value);
            case 22:
                return CoreElementExtensionsKt.J4(value);
            case 23:
                return CoreElementExtensionsKt.d1(value);
            case 24:
                return CoreElementExtensionsKt.M1(value);
            case 25:
                return CoreElementExtensionsKt.q0(value);
            case 26:
                return CoreElementExtensionsKt.P5(value);
            case 27:
                return CoreElementExtensionsKt.Y7(value);
            case 28:
                return CoreElementExtensionsKt.d2(value);
            // Reached for kind 29 and above and for negative bytes; for example, a kind of -1
            // calls V1.
            default:
                return CoreElementExtensionsKt.V1(value);
        }
    }
}
