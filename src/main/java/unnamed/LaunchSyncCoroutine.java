/*
 * Suspendable two-argument block that, once run on a scope, starts two child jobs on that scope.
 * First comes a MapCoroutine over the repository, source and mapper, then an ActionCoroutine over
 * the repository and rotation listener. create copies the block with the same captured objects and
 * stores the scope as input. invoke calls create and then runs invokeSuspend at once.
 */
package unnamed;

public final class LaunchSyncCoroutine extends pm5 implements BinaryFunction {
    public final ValueHolder source;
    public final Mapper controller;
    public final Repository store;
    public final RotationListener handler;
    public Object input;

    public LaunchSyncCoroutine(Repository repository, ValueHolder source, Mapper controller, RotationListener handler, Continuation2 continuation) {
        super(2, continuation);
        this.store = repository;
        this.source = source;
        this.controller = controller;
        this.handler = handler;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 continuation) {
        LaunchSyncCoroutine launchSyncCoroutine = new LaunchSyncCoroutine(this.store, this.source, this.controller, this.handler, continuation);
        launchSyncCoroutine.input = value;
        return launchSyncCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchSyncCoroutine) create((eu0) obj, (Continuation2) obj2)).invokeSuspend(z36.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption result is rethrown here, before either child is started.
        ResultUtils.throwIfFailure(result);
        eu0 scope = (eu0) this.input;
        TypeUtilsKt.createStateHolderWithDefaults(scope, null, null, new MapCoroutine(this.store, this.source, this.controller, null, (byte) 3), 3);
        return TypeUtilsKt.createStateHolderWithDefaults(scope, null, null, new ActionCoroutine(this.store, this.handler, null, (byte) 14), 3);
    }
}
