package unnamed;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;

/**
 * A map tool's action mode (measure, magnifier, offline download, tracking): its title and
 * subtitle, the menu it shows (-1: none) and the id of the menu item that started it, which
 * ToolbarActivity.finishActionMode receives when the mode is closed.
 */
public abstract class ActionModeCallback implements ActionMode.Callback {
    public final AppCompatActivity host;
    public final int menuResId;
    public final int actionMode;
    public final String title;
    public final String subtitle;

    public ActionModeCallback(AppCompatActivity host, int menuResId, int actionMode, String title, String subtitle) {
        this.host = host;
        this.menuResId = menuResId;
        this.actionMode = actionMode;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        if (menuResId != -1) {
            mode.getMenuInflater().inflate(menuResId, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
