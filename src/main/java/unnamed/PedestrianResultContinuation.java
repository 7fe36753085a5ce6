/*
 * Continuation for a suspending DataHelper call: when resumed it stores the result, sets the top
 * bit of label to mark the resume, and calls showPedestrianResult again with itself so the call
 * can continue.
 */
package unnamed;

import android.view.View;

public final class PedestrianResultContinuation extends Continuation2 {
    public View view;
    public Object result;
    public int label;
    public final DataHelper owner;

    public PedestrianResultContinuation(DataHelper owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.owner.showPedestrianResult(null, null, this);
    }
}
