/*
 * Continuation for a suspended owner.find call. On resume it stores the result, sets the sign bit
 * of resumeState, and calls find again with itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation extends Continuation2 {


    public final FindScopeOwner owner;

    public Object result;

    public int resumeState;

    public ResumeContinuation(FindScopeOwner owner, Continuation2 continuation){
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resuming) {
        this.result = resuming;
        this.resumeState |= (int)Integer.MIN_VALUE;
        return owner.find(null, this);
    }


}
