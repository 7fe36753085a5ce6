/*
 * Base for a coroutine that is also its own job. The constructor links it under the parent job
 * found in the given context and stores a context that includes itself. startCoroutine launches a
 * two-argument block according to a StartMode, and results of the block come back through
 * resumeWith, which passes them to tryComplete. onCompletion splits a finished state into the
 * overridable onCompleted and onCancelled hooks.
 */
package unnamed;

public abstract class CoroutineBase extends JobBase implements Continuation, CoroutineScope {
    public final CoroutineContext context;

    public CoroutineBase(CoroutineContext parentContext, boolean initParentJob, boolean active) {
        super(active);
        if (initParentJob) {
            // The parent job is looked up under DefaultSpec.KEY in the incoming context, before
            // this.context exists.
            initParentJob((Callback2) parentContext.get(DefaultSpec.KEY));
        }
        // Adding this to the parent context lets code running in the coroutine find it through its
        // context.
        this.context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    public final void startCoroutine(StartMode start, CoroutineBase receiver, BinaryFunction block) {
        try {
            int ordinal = start.ordinal();
            UnitValue unit = UnitValue.INSTANCE;
            // Ordinal 0 dispatches through the interceptor with a cancellation check. 1 returns
            // without running the block, 2 resumes the intercepted continuation directly, and 3
            // runs the block in the calling thread. Any other ordinal goes to
            // Checks.noWhenBranchMatched.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            Checks.noWhenBranchMatched();
                            return;
                        }
                        // Run the block directly in the current thread until its first suspension
                        Object outcome;
                        try {
                            CoroutineContext context = this.context;
                            // Installs this coroutine's thread context for the direct call, and
                            // the finally block restores the previous state even when the block
                            // throws.
                            Object oldState = ThreadContextUtil.update(context, null);
                            try {
                                if (!(block instanceof SuspendLambdaBase)) {
                                    outcome = CoroutineHelpers.invokeWrapped(block, receiver, this);
                                } else {
                                    AttributeUtils.checkArity(2, block);
                                    outcome = block.invoke(receiver, this);
                                }
                            } finally {
                                ThreadContextUtil.restore(context, oldState);
                            }
                        } catch (Throwable e) {
                            resumeWith(FailureResults.createFailure(e instanceof WrappedException ? ((WrappedException) e).original : e));
                            return;
                        }
                        // COROUTINE_SUSPENDED means the block will resume this continuation itself
                        // later, so only an immediate value is delivered here.
                        if (outcome != SuspendMarker.COROUTINE_SUSPENDED) {
                            resumeWith(outcome);
                            return;
                        }
                    } else {
                        CoroutineHelpers.intercepted(CoroutineHelpers.createUnintercepted(receiver, this, block)).resumeWith(unit);
                    }
                }
                return;
            }
            try {
                DispatchUtil.resumeCancellable(CoroutineHelpers.intercepted(CoroutineHelpers.createUnintercepted(receiver, this, block)), unit);
                return;
            } catch (Throwable e) {
                Throwable cause = e;
                if (cause instanceof WrappedException) {
                    cause = ((WrappedException) cause).original;
                }
                resumeWith(FailureResults.createFailure(cause));
                // The failure is recorded in the coroutine first and then also rethrown to the
                // caller.
                throw cause;
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets a checked Throwable leave this method, which has no throws clause,
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable exception = ResultBox.exceptionOrNull(result);
        // A failed result is stored as a Failure2 with handled false and anything else as is.
        // afterResume runs only when tryComplete returns a state other than Outcome.PENDING.
        Object state = tryComplete(exception != null ? new Failure2(exception, false) : result);
        if (state == Outcome.PENDING) {
            return;
        }
        afterResume(state);
    }

    @Override
    public final String cancellationMessage() {
        return getClass().getSimpleName().concat(" was cancelled");
    }

    @Override
    public final void handleException(IllegalState exception) {
        CoroutineExceptions.handleException(this.context, exception);
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public String nameString() {
        return super.nameString();
    }

    @Override
    public final void onCompletion(Object obj) {
        if (obj instanceof Failure2) {
            Failure2 failure2 = (Failure2) obj;
            // The handled flag is read with a volatile int access at HANDLED_OFFSET, where 1 means
            // handled.
            onCancelled(failure2.cause, UnsafeAccess.UNSAFE.getIntVolatile(failure2, Failure2.HANDLED_OFFSET) == 1);
            return;
        }
        onCompleted(obj);
    }

    public void onCompleted(Object value) {
    }

    public void onCancelled(Throwable throwable, boolean handled) {
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
