package unnamed;

import androidx.appcompat.widget.SearchView;

/**
 * Kind 13: the election maps' toolbar search text listener (MapActivity.onMenuReady). It handles
 * nothing itself (false), so the search view sends the query as an ACTION_SEARCH intent to the
 * screen (MapActivity.onNewIntent).
 */
public final class LockObject implements SearchView.OnQueryTextListener {
    public final byte kind;

    public LockObject(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        return false;
    }
}
