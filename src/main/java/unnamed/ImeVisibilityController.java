/*
 * Hides and shows the soft keyboard for one view. It prefers the view's WindowInsetsController and
 * otherwise falls back to the behaviour inherited from Assertions. Callers set view before calling
 * either method, and the constructor only forwards its arguments to the superclass.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImeVisibilityController extends Assertions {

        /**
         * When this is null, neither method can get an insets controller, so both fall through to
         * the superclass implementations.
         */
        public View view;

        @Override
        public final void hideIme() {
            View v = this.view;
            WindowInsetsController wic;
            wic = v != null ? v.getWindowInsetsController() : null;

            if (wic != null) {
                // The listener gets the shared flag. If adding the listener does not set the flag,
                // the keyboard is also hidden through InputMethodManager using the view's window
                // token, before the insets hide is requested.
                AtomicBoolean listenerFired = new AtomicBoolean(false);
                ControllableInsetsListener listener = new ControllableInsetsListener(listenerFired);
                wic.addOnControllableInsetsChangedListener(listener);
                if (!listenerFired.get() && v != null) {
                    InputMethodManager imm =
                            (InputMethodManager)
                                    v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // The listener is removed before hide is called, so it does not stay registered
                // while the hide takes effect.
                wic.removeOnControllableInsetsChangedListener(listener);
                wic.hide(WindowInsets.Type.ime());
            } else {
                super.hideIme();
            }
        }

        @Override
        public final void showIme() {
            InputMethodManager imm = null;
            View v = view;
            if (v != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                Context context = v.getContext();
                imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.isActive();
            }

            WindowInsetsController wic = null;
            if (v != null) wic = v.getWindowInsetsController();

            // Unlike hideIme, this method runs the superclass method even after the insets
            // controller has shown the IME.
            if (wic != null) {
                wic.show(WindowInsets.Type.ime());
            }

            super.showIme();
        }

    public ImeVisibilityController(Object obj, byte commandMode) {
        super(obj, commandMode);
    }
}
