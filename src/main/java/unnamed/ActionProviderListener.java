package unnamed;

import android.view.ActionProvider;

/**
 * Listener that refreshes the hosting menu when the visibility of an {@link ActionProvider}
 * changes.
 */
public final class ActionProviderListener implements android.view.ActionProvider.VisibilityListener {

	/**
	 * Set from outside; until it is set, visibility changes are ignored.
	 */
	public CandidateList presenter;

	public final ActionProvider provider;

	/**
	 * host is not stored.
	 */
	public ActionProviderListener(ProviderHost host, ActionProvider actionProvider) {
		this.provider = actionProvider;
	}

	@Override
	public final void onActionProviderVisibilityChanged(boolean isVisible) {
		CandidateList presenterView = presenter;
		if (presenterView == null) {
			return;
		}

		MenuBuilderCompat menu = ((MenuOwner) presenterView.target).menu;
		// Runs the same way for both visibility values; isVisible is not read.
		menu.visible = true;
		menu.refresh(true);
	}
}
