/*
 * A Runnable that, when run, calls the BottomSheetBehavior's O with the stored view, the stored
 * state and false.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DelayedSheetStateUpdate implements Runnable {
    public final BottomSheetBehavior behavior;

    public final View view;
    public final byte state;

    public DelayedSheetStateUpdate(BottomSheetBehavior behavior, View view, int state) {
        this.behavior = behavior;
        this.view = view;
        // The state is narrowed to a byte, so values outside -128..127 wrap; for example, 300
        // becomes 44.
        this.state = (byte) state;
    }

    @Override
    public void run() {
        this.behavior.O(this.view, this.state, false);
    }
}
