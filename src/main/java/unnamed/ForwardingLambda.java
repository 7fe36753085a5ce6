package unnamed;

final public class ForwardingLambda extends LambdaBase implements OneArgFunction {
    public final byte type;
    public final OneArgFunction callback;

    public ForwardingLambda(OneArgFunction callback, byte type) {
        super(1);
        this.type = type;
        this.callback = callback;
    }

    // Type 0 applies the callback to the receiver and closes it; otherwise the value is passed on as a long
    @Override
    public final Object invoke(Object o) {
        switch (type) {
            case 0:
                Receiver mq = (Receiver) o;
                try {
                    callback.invoke(mq);
                } finally {
                    // Closed after the callback returns, or if the callback throws.
                    mq.close();
                }
                return UnitValue.INSTANCE;
            default:
                // A non-Number argument throws ClassCastException.
                return callback.invoke(((Number) o).longValue());
        }
    }
}
