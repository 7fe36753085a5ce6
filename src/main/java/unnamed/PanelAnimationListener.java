package unnamed;

import android.view.animation.Animation;

/**
 * End of the route search bar's animations: kind 1 (slid out) puts the search options back in the
 * container and runs the panel's close task; kind 2 (slid in) runs its drawer task, which clears the
 * toolbar search.
 */
public final class PanelAnimationListener implements Animation.AnimationListener {
    public final SearchTransportPanel panel;
    public final byte kind;

    public PanelAnimationListener(SearchTransportPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (kind == 1) {
            panel.restoreChildViews();
            panel.attached = false;
            if (panel.closeTask != null) {
                panel.closeTask.run();
            }
        } else if (panel.drawerTask != null) {
            panel.drawerTask.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
