/*
 * A one-argument Kotlin suspend lambda that produces a new ModelHolder built from the captured
 * Context. invoke makes a fresh copy tied to the given continuation and runs its body at once with
 * Unit, so it finishes without suspending.
 */
package unnamed;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ContextInitCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
    public final Context appContext;

    public ContextInitCoroutine(Context appContext, Continuation completion) {
        super(1, completion);
        this.appContext = appContext;
    }

    public final Continuation create(Continuation completion) {
        return new ContextInitCoroutine(this.appContext, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        return ((ContextInitCoroutine) this.create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result is a failure.
        ResultKt.throwOnFailure(result);
        return new ModelHolder(this.appContext);
    }
}
