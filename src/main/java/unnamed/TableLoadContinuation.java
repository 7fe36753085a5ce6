/*
 * Saved state for the owning companion's suspending buildStopFeatures. It keeps the iterator,
 * feature collection and table across a suspension, plus the resume result and a label.
 * invokeSuspend records the result, sets the top bit of label and calls buildStopFeatures again
 * with this same object.
 */
package unnamed;

import com.sytenix.data.FeatureCollection;
import com.sytenix.data.FeatureCollectionTable;

import java.util.Iterator;

public final class TableLoadContinuation extends Continuation2 {
    public final FlatSiblingDiff$Companion this$0;
    public Iterator L$0;
    public FeatureCollection L$1;
    public FeatureCollectionTable L$2;
    public Object result;
    public int label;

    public TableLoadContinuation(FlatSiblingDiff$Companion flatSiblingDiff$Companion, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = flatSiblingDiff$Companion;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildStopFeatures(this);
    }
}
