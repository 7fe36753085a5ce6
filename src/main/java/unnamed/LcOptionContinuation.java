/*
 * Holds the suspended state of LcOptionActivity.queryFeaturesAndCache. When resumed it stores the
 * delivered result and calls that method again with itself, so the method can carry on from the
 * point recorded in label.
 */
package unnamed;

import hk.gov.teldavia.mymaphk.theme.election.LcOptionActivity;

import java.util.HashMap;

public final class LcOptionContinuation extends Continuation2 {
    public final LcOptionActivity activity;
    public Object result;
    public int label;

    public LcOptionContinuation(LcOptionActivity lcOptionActivity, Continuation2 continuation2) {
        super(continuation2);
        this.activity = lcOptionActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as being resumed, following the
        // usual Kotlin coroutine convention.
        this.label |= Integer.MIN_VALUE;
        HashMap hashMap = LcOptionActivity.lcListCache;
        return this.activity.queryFeaturesAndCache(this);
    }
}
