/*
 * Runnable that performs one deferred action on its target using a stored position, with the
 * action chosen by behaviorCode when it runs.
 */
package unnamed;

import android.widget.ListView;

import java.util.function.IntConsumer;

public final class DispatchRunnable4 implements Runnable {
    public final byte behaviorCode;
    public final Object target;
    public final int position;

    /**
     * Arguments come in the order code, position, target, which differs from the field order.
     */
    public DispatchRunnable4(byte behaviorCode, int position, Object target) {
        this.behaviorCode = behaviorCode;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        byte behavior = this.behaviorCode;
        int position = this.position;
        Object target = this.target;
        // Code 0 smooth-scrolls a ListView to put the position at the top with no offset, code 1
        // passes it to an IntConsumer, and any other code hands it to a FontLoadCallback as the
        // failure value; a target of the wrong type throws ClassCastException.
        switch (behavior) {
            case 0:
                ((ListView) target).smoothScrollToPositionFromTop(position, 0);
                return;
            case 1:
                ((IntConsumer) target).accept(position);
                return;
            default:
                ((FontLoadCallback) target).onFontRetrievalFailed(position);
                return;
        }
    }
}
