package unnamed;

import android.content.Context;

/**
 * Each invoke makes a fresh instance bound to the given continuation and runs its body at once,
 * with Unit as the result.
 */
public final class ContextInitCoroutine extends SuspendLambda implements OneArgFunction {
    public final Context appContext;

    public ContextInitCoroutine(Context appContext, CoroutineContinuation completion) {
        super(1, completion);
        this.appContext = appContext;
    }

    public final CoroutineContinuation create(CoroutineContinuation completion) {
        ContextInitCoroutine initCoroutine = new ContextInitCoroutine(this.appContext, completion);
        return initCoroutine;
    }

    @Override
    public final Object invoke(Object obj) {
        return ((ContextInitCoroutine) this.create((CoroutineContinuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows a failed result first. The body has no suspension points and returns a new
        // ModelHolder on every run.
        ResultKt.throwOnFailure(result);
        ModelHolder modelHolder = new ModelHolder(this.appContext);
        return modelHolder;
    }
}
