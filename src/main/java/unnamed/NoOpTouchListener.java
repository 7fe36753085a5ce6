package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * The address popup's texts (AddressInfoViewBuilder, AddressDetailLoader): kind 0 takes a touch
 * without acting on it, leaving it to the view and its parents.
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    public final byte kind;

    public NoOpTouchListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
