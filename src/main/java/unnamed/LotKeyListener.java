package unnamed;

import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.internal.Ref;

/**
 * Key listener of the lot search's lot-type field: a key typed there drops the type chosen from
 * the list (the shared counter goes back to -1), so the search needs a new choice.
 */
public final class LotKeyListener implements View.OnKeyListener {
    public final Ref.IntRef chosen;

    public LotKeyListener(Ref.IntRef chosen) {
        this.chosen = chosen;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            chosen.element = -1;
        }
        return false;
    }
}
