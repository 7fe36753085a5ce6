/*
 * Runs one of two small actions on a FlagHolder, chosen by type. Type 0 reads the holder's lazy
 * value, casts it to LongHolder and returns it. Any other type clears the holder's active flag and
 * returns Unit.
 */
package unnamed;

public final class LazyFlagAction extends LambdaBase implements NoArgAction {

    public final FlagHolder holder;
    public final byte type;


    public LazyFlagAction(FlagHolder holder, byte type) {
        super(0);
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The cast throws if the lazy value is not a LongHolder.
                LongHolder tls = (LongHolder) this.holder.lazyValue.getValue();

                long x = tls.value;
                return tls;
            case 1:
                this.holder.active = false;
                return Unit.INSTANCE;
            default:
                this.holder.active = false;
                return Unit.INSTANCE;
        }
    }
}
