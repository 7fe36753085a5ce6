/*
 * Routes a single argument to one of 30 static functions in CoreElementExtensionsKt, chosen by the
 * kind byte set at construction. Each instance therefore always calls the same target. The
 * returned value is passed back unchanged, so the result type depends entirely on the function
 * chosen.
 */
package unnamed;

import com.sytenix.internal.coreextensions.CoreElementExtensionsKt;
import com.sytenix.internal.jni.CoreElement;

public final class CoreElementDispatcher implements OneArgFunction {
    /**
     * Fixed per instance: values 0 to 28 select their own case, and any other value falls through
     * to the default target.
     */
    public final byte kind;

    public CoreElementDispatcher(byte b) {
        this.kind = b;
    }

    @Override
    public final Object invoke(Object object) {
        // Most branches hand the argument over as a plain Object, so type checks, if any, happen
        // inside the called function.
        switch (this.kind) {
            case 0:
                return CoreElementExtensionsKt.N0(object);
            case 1:
                return CoreElementExtensionsKt.Y2(object);
            case 2:
                return CoreElementExtensionsKt.k4(object);
            case 3:
                return CoreElementExtensionsKt.Z1(object);
            case 4:
                return CoreElementExtensionsKt.w7(object);
            case 5:
                return CoreElementExtensionsKt.N4(object);
            case 6:
                // Kinds 6, 17 and 28 cast first, so an argument that is not a CoreElement throws
                // ClassCastException here, before the target runs.
                return CoreElementExtensionsKt.r2((CoreElement) object);
            case 7:
                return CoreElementExtensionsKt.W5(object);
            case 8:
                return CoreElementExtensionsKt.v6(object);
            case 9:
                return CoreElementExtensionsKt.E1(object);
            case 10:
                return CoreElementExtensionsKt.x4(object);
            case 11:
                return CoreElementExtensionsKt.w8(object);
            case 12:
                return CoreElementExtensionsKt.o6(object);
            case 13:
                return CoreElementExtensionsKt.S(object);
            case 14:
                return CoreElementExtensionsKt.j0(object);
            case 15:
                return CoreElementExtensionsKt.g6(object);
            case 16:
                return CoreElementExtensionsKt.k5(object);
            case 17:
                return CoreElementExtensionsKt.m6((CoreElement) object);
            case 18:
                return CoreElementExtensionsKt.H7(object);
            case 19:
                return CoreElementExtensionsKt.L0(object);
            case 20:
                return CoreElementExtensionsKt.H2(object);
            case 21:
                return CoreElementExtensionsKt.i5(object);
            case 22:
                return CoreElementExtensionsKt.X5(object);
            case 23:
                return CoreElementExtensionsKt.u1(object);
            case 24:
                return CoreElementExtensionsKt.T4(object);
            case 25:
                return CoreElementExtensionsKt.I5(object);
            case 26:
                return CoreElementExtensionsKt.z(object);
            case 27:
                return CoreElementExtensionsKt.v(object);
            case 28:
                return CoreElementExtensionsKt.g8((CoreElement) object);
            // Catches kind 29 and every value outside 0 to 28, including negative bytes.
            default:
                return CoreElementExtensionsKt.a3(object);
        }
    }
}
