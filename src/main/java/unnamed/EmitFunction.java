/*
 * Function reference object of arity 3 that calls emit on a FlowCollector2 with the given value
 * and continuation. emitFunction is the shared instance.
 */
package unnamed;

public final class EmitFunction extends FunctionReferenceBase implements ValueConsumer {
    public static final EmitFunction emitFunction = new EmitFunction(3, FlowCollector2.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return ((FlowCollector2) p0).emit(p1, (Continuation) p2);
    }

    public EmitFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
