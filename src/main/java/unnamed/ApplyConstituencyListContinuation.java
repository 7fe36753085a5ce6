/*
 * Continuation that re-enters LcOptionActivity.applyConstituencyListSafely: it stores the value it
 * was resumed with, flags label, and calls that method again with itself.
 */
package unnamed;

import hk.gov.teldavia.mymaphk.theme.election.LcOptionActivity;

import java.util.HashMap;

public final class ApplyConstituencyListContinuation extends xq0 {
    public final LcOptionActivity activity;
    public Object result;
    public int label;

    public ApplyConstituencyListContinuation(LcOptionActivity activity, xq0 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps whatever lower bits label already holds and only adds the sign bit.
        this.label |= Integer.MIN_VALUE;
        HashMap hashMap = LcOptionActivity.lcListCache;
        return this.activity.applyConstituencyListSafely(this);
    }
}
