/*
 * Invokes a reflected Method with an Object array of arguments, using the kind byte to decide
 * whether the first element is the receiver.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodInvoker extends FieldCallable {
    // 0: receiver is the first argument; 1: first argument is checked as receiver, then a call without one; else: plain call
    public final byte kind;

    public MethodInvoker(byte b, int i, Method method, boolean z) {
        super(method, z, i);
        this.kind = b;
    }

    @Override
    public final Object call(Object[] os) throws IllegalAccessException, InvocationTargetException {
        byte b = this.kind;
        // Acts as a null check, so a null argument array throws NullPointerException before any
        // call.
        os.getClass();
        switch (b) {
            case 0:
                CallerChecks.checkArguments(this, os);
                // For example, os {r, a, b} calls the method on r with {a, b}; a one-element array
                // passes an empty argument array.
                return callMethod(os[0], os.length <= 1 ? new Object[0] : ArgumentUnwrapper.copyRange(os, 1, os.length));
            case 1:
                CallerChecks.checkArguments(this, os);
                // The first element is only validated as a receiver and then dropped; the call
                // itself runs with a null receiver.
                checkReceiver(ArgumentUnwrapper.firstElement(os));
                return callMethod(null, os.length <= 1 ? new Object[0] : ArgumentUnwrapper.copyRange(os, 1, os.length));
            default:
                CallerChecks.checkArguments(this, os);
                return callMethod(null, os);
        }
    }
}
