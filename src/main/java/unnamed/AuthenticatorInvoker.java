/*
 * Adapts a stored challenge, callback and two retry counts into a two-argument function. Each
 * invoke passes them, together with the call's two arguments, to one of two static functions in
 * UsernamePasswordAuthenticatorKt, chosen by the kind fixed at construction.
 */
package unnamed;

import com.sytenix.toolkit.authentication.UsernamePasswordAuthenticatorKt;
import com.sytenix.toolkit.authentication.UsernamePasswordChallenge;

public final class AuthenticatorInvoker implements BinaryFunction {
    public final UsernamePasswordChallenge challenge;
    public final Modifier2 callback;
    public final int retries;
    public final int retryDelay;
    public final byte kind;

    public AuthenticatorInvoker(UsernamePasswordChallenge challenge, Modifier2 callback, int retries, int retryDelay, byte kind) {
        this.kind = kind;
        this.challenge = challenge;
        this.callback = callback;
        this.retries = retries;
        this.retryDelay = retryDelay;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // Kind 0 goes to i and every other byte goes to n. o1 must be a wk0 and o2 a non-null
        // Integer, or the cast or unboxing throws before either call.
        switch (kind) {
            case 0: {
                wk0 composer = (wk0) o1;
                int changeFlags = (Integer)o2;
                return UsernamePasswordAuthenticatorKt.i(this.challenge, this.callback, this.retries, this.retryDelay, composer, changeFlags);
            }
            default:
                wk0 composer = (wk0) o1;
                int changeFlags = (Integer)o2;
                return UsernamePasswordAuthenticatorKt.n(this.challenge, this.callback, this.retries, this.retryDelay, composer, changeFlags);
        }
    }
}
