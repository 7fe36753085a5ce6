/*
 * Acts as a two-argument callback taking a Composer and an int, which re-invokes one of three
 * composable functions with arguments stored at construction, chosen by opId. invoke casts the
 * three stored arguments to the types its branch expects and passes on the Composer and
 * updateChangedFlags(flags | 1). It always returns Unit.INSTANCE.
 */
package unnamed;

public final class ComposableLambdaWrapper extends LambdaBase implements BinaryFunction {
    public final byte opId;
    public final Object arg0;
    public final Object arg1;
    public final FunctionBase arg2;
    public final int flags;

    public ComposableLambdaWrapper(Object arg0, Object arg1, FunctionBase arg2, int flags, byte opId) {
        // Declares an arity of two, matching invoke's two parameters.
        super(2);
        this.opId = opId;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        byte opId = this.opId;
        Unit unit = Unit.INSTANCE;
        int flags = this.flags;
        FunctionBase arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object arg0 = this.arg0;
        Composer composer = (Composer) obj1;
        ((Number)obj2).intValue();
        switch (opId) {
            case 0:
                ContentHost host = (ContentHost) arg0;
                ContentOptions rippleNode = (ContentOptions)arg1;
                ComposableLambda2 composableLambda;
                composableLambda = (ComposableLambda2)arg2;
                DeferredFactory.render(host, rippleNode, composableLambda, composer, IoUtils2.updateChangedFlags(flags | 1));
                return unit;
            case 1:
                OneArgFunction onReset = (OneArgFunction) arg0;
                Modifier2 modifier = (Modifier2) arg1;
                OneArgFunction onRelease = (OneArgFunction) arg2;
                androidx.compose.ui.viewinterop.a.a(onReset, modifier, onRelease, composer, IoUtils2.updateChangedFlags(flags | 1));
                return unit;
            // Any opId other than 0 or 1 lands here, so the stored arguments must then fit
            // ScopedContent.render's types or the casts throw ClassCastException.
            default:
                ScopedState state = (ScopedState) arg0;
                Modifier2 modifier2 = (Modifier2)arg1;
                BinaryFunction binaryFunction = (BinaryFunction)arg2;
                ScopedContent.render(state, modifier2, binaryFunction, composer, IoUtils2.updateChangedFlags(flags | 1));
                return unit;
        }
    }
}
