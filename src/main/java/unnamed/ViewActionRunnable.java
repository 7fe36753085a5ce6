/*
 * Runs one of three actions on a view, chosen by the action byte. Value 0 makes calls on the
 * view's BottomSheetBehavior; any other value asks the input method to show the soft keyboard for
 * the view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ViewActionRunnable implements Runnable {
	public final byte action;
	public final View view;

	public ViewActionRunnable(View view, byte action) {
		this.action = action;
		this.view = view;
	}

	public final void run() {
		int action = this.action;
		View view = this.view;
		switch (action) {
			case 0:
				// Expand the bottom sheet that hosts the view
				BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
				behavior.H(true);
				behavior.J = true;
				behavior.L(3);
				return;
			case 1:
				((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
				return;
			default:
				// Every value other than 0 and 1 lands here; it passes flag 1 instead of 0 and
				// fetches the service by class.
				view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
				return;
		}
	}
}
