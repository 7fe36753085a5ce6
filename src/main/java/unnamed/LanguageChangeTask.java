package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Posted by the language row of the settings screen once the new language code has been stored:
 * the screen is created again, so its texts come from the resources of the new language.
 */
public final class LanguageChangeTask implements Runnable {
    public final Object language;
    public final Fragment fragment;

    public LanguageChangeTask(Object language, Fragment fragment) {
        this.language = language;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.requireActivity().recreate();
    }
}
