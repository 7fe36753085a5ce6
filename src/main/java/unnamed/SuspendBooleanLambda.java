/*
 * A two-argument suspend lambda that takes a Boolean and a vq0 continuation. invoke builds a fresh
 * instance of the same kind holding the boolean and runs invokeSuspend. invokeSuspend checks the
 * incoming result with ResultUtils.checkResult and returns the stored boolean. The two kinds
 * behave alike in every method shown.
 */
package unnamed;

public final class SuspendBooleanLambda extends pm5 implements BinaryFunction {
    public boolean flag;
    public final byte kind;

    @Override
    public final vq0 create(Object arg, vq0 continuation) {
        // The new instance keeps the kind, so create on a kind-1 lambda yields kind 1, and any
        // kind other than 0 maps to 1.
        switch (kind) {
            case 0: {
                SuspendBooleanLambda lambda = new SuspendBooleanLambda(2, continuation, (byte) 0);
                lambda.flag = (Boolean) arg;
                return lambda;
            }
            default: {
                SuspendBooleanLambda lambda = new SuspendBooleanLambda(2, continuation, (byte) 1);
                lambda.flag = (Boolean) arg;
                return lambda;
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte currentKind = this.kind;
        // z36.a is the starting result passed to invokeSuspend.
        z36 unit = z36.a;
        Boolean value = (Boolean) obj;
        switch (currentKind) {
            case 0: {
                // Unboxing throws NullPointerException if obj is null.
                boolean booleanValue = value;
                vq0 continuation = (vq0) obj2;
                SuspendBooleanLambda lambda = new SuspendBooleanLambda(2, continuation, (byte) 0);
                lambda.flag = booleanValue;
                return lambda.invokeSuspend(unit);
            }
            default: {
                boolean booleanValue = value;
                vq0 continuation = (vq0) obj2;
                SuspendBooleanLambda lambda = new SuspendBooleanLambda(2, continuation, (byte) 1);
                lambda.flag = booleanValue;
                return lambda.invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte currentKind = this.kind;
        boolean currentFlag = this.flag;
        // Both kinds hand the captured boolean back unchanged
        switch (currentKind) {
            case 0:
                ResultUtils.checkResult(result);
                return currentFlag;
            default:
                ResultUtils.checkResult(result);
                return currentFlag;
        }
    }

    public SuspendBooleanLambda(int arity, vq0 continuation, byte kind) {
        super(arity, continuation);
        this.kind = kind;
    }
}
