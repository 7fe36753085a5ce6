package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press on a keyword result. What it did is not in the tree (no body, no other caller); it
 * leaves the press unhandled, so the list treats it as a plain press.
 */
public final class ResultLongClickListener implements AdapterView.OnItemLongClickListener {
    public final BroadcastHelper presenter;

    public ResultLongClickListener(BroadcastHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
