/*
 * Wraps one delegate function and, by kind, numbers callback arguments, stringifies the delegate's
 * result, or scales a number before delegating.
 */
package unnamed;

public final class ModeFunction implements OneArgFunction {
    public final byte kind;
    public final OneArgFunction delegate;

    public ModeFunction(OneArgFunction delegate, byte kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                CallbackArgs callbackArgs = (CallbackArgs) arg;

                final long refNum;
                // The post-increment under the shared lock gives each callback a distinct number,
                // namely the value before incrementing.
                synchronized (PreferenceRepository.lock) {
                    refNum = PreferenceRepository.nextId++;
                }
                return new NumberedCallback(refNum, callbackArgs, this.delegate);
            }
            case 1: {
                OneArgFunction function = this.delegate;
                c13 type = (c13) arg;
                // A null argument throws here, before the delegate is called.
                type.getClass();
                return function.invoke(type).toString();
            }
            default:
                // Integer division truncates: 2,500,000 becomes 2, which reaches the delegate
                // boxed as a Long.
                long v = ((Number)arg).longValue();
                return this.delegate.invoke(v/1000000L);
        }
    }
}
