/*
 * Serves a preferences fragment's menu. The action byte fixed at construction picks what a tapped
 * item does: open a content screen, the about screen or the feedback screen, start a share
 * chooser, ask for confirmation in a dialog, or show an HTML string resource in a dialog. Most
 * branches record an event through EventTracker once the fragment's tracker field is initialised.
 * onLanguageChanged updates the preference summary, records the chosen language when it is en, sc
 * or tc, and posts a LanguageChangeTask to the fragment's view.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.theme.selection.AboutActivity;
import hk.gov.teldavia.mymaphk.theme.selection.ContentActivity;
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackMapActivity;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeMenuListener implements PreferenceMenuListener, PreferenceChangeListener {
    public final PreferencesFragment fragment;
    /**
     * Values 1 to 6 have their own branches; 0 and any other value take the default branch.
     */
    public final byte action;

    public ThemeMenuListener(PreferencesFragment preferencesFragment, byte action) {
        this.action = action;
        this.fragment = preferencesFragment;
    }

    @Override // unnamed.PreferenceMenuListener
    public final void onMenuItemSelected(final Preference preference) {
        // Every branch that opens another screen first sets ToolbarActivity.defaultTheme, a static
        // shared by the whole process, to the map theme.
        switch (this.action) {
            default:
                // Here the tracker field is checked first, so an uninitialised tracker throws
                // UninitializedPropertyAccessException before the event is logged or the screen is
                // opened.
                if (this.fragment.mymapTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mymapTracker");
                    throw null;
                }
                EventTracker.track("Theme Selection > Menu > About MapsDept's Maps and Services (#00000600)");
                Context servicesContext = this.fragment.requireContext();
                servicesContext.getClass();
                ToolbarActivity.defaultTheme = R.style.AppTheme_Map;
                Intent servicesIntent = new Intent(servicesContext, ContentActivity.class);
                // Title and content are sent as int string resource ids under the extras title and
                // content, not as text.
                servicesIntent.putExtra("title", R.string.menu_theme_lands_services);
                servicesIntent.putExtra("content", R.string.lands_services);
                servicesContext.startActivity(servicesIntent);
                return;
            case 1:
                // This branch only shows a confirmation dialog. The positive and negative buttons
                // get RecentSearchDialogListener kinds 0 and 1, and the branch neither tracks an
                // event nor changes the theme.
                androidx.appcompat.app.AlertDialog.Builder messageDialog = new androidx.appcompat.app.AlertDialog.Builder(this.fragment.requireContext());
                messageDialog.setMessage(R.string.dialog_clear_recent_search_msg);
                messageDialog.setPositiveButton(R.string.dialog_btn_clear, new RecentSearchDialogListener(this.fragment, (byte) 0));
                messageDialog.setNegativeButton(R.string.dialog_btn_cancel, new RecentSearchDialogListener(this.fragment, (byte) 1));
                messageDialog.create();
                messageDialog.show();
                return;
            case 2:
                Context shareContext = this.fragment.requireContext();
                shareContext.getClass();
                ToolbarActivity.defaultTheme = R.style.AppTheme_Map;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareContext.getString(R.string.share_app_subject));
                // When LocaleUtils reports en, the first address is used; every other language
                // gets the second.
                String shareUrl = "en".equals(LocaleUtils.getLanguage(shareContext))
                        ? "https://www.mapsdept.example/en/spatial-data/geospatial-infomation-services/geospatial-portals.html#8"
                        : "https://www.mapsdept.example/tc/spatial-data/geospatial-infomation-services/geospatial-portals.html#8";
                // The shared text is the share_app string, a blank line, then the address. The
                // chooser title comes from menu_theme_share_app.
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareContext.getString(R.string.share_app) + "\n\n" + shareUrl);
                shareContext.startActivity(Intent.createChooser(shareIntent, shareContext.getString(R.string.menu_theme_share_app)));
                // Here and in cases 3, 4 and 6, the tracker is checked only after the activity or
                // chooser has been started. An uninitialised tracker therefore throws after
                // navigation has already begun.
                if (this.fragment.mymapTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mymapTracker");
                    throw null;
                }
                EventTracker.track("Theme Selection > Menu > Share This App (#3B149680)");
                return;
            case 3:
                Context contactContext = this.fragment.requireContext();
                contactContext.getClass();
                ToolbarActivity.defaultTheme = R.style.AppTheme_Map;
                Intent contactIntent = new Intent(contactContext, ContentActivity.class);
                contactIntent.putExtra("title", R.string.menu_theme_contact_us);
                contactIntent.putExtra("content", R.string.contact_us);
                contactContext.startActivity(contactIntent);
                if (this.fragment.mymapTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mymapTracker");
                    throw null;
                }
                EventTracker.track("Theme Selection > Menu > Contact Us (#070DD1B2)");
                return;
            case 4:
                ToolbarActivity.defaultTheme = R.style.AppTheme_Map;
                // Unlike the other branches, this one starts the activity through the fragment
                // rather than through a context, and passes the map theme id as previousTheme.
                Intent feedbackIntent = new Intent(this.fragment.requireContext(), FeedbackMapActivity.class);
                feedbackIntent.putExtra("previousTheme", R.style.AppTheme_Map);
                this.fragment.startActivity(feedbackIntent);
                if (this.fragment.mymapTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mymapTracker");
                    throw null;
                }
                EventTracker.track("Theme Selection > Menu > Feedback (#67161012)");
                return;
            case 5:
                // The wcag string is parsed as HTML, and LinkMovementMethod makes its links
                // tappable. This branch neither sets a theme nor records an event.
                TextView textView = new TextView(this.fragment.requireContext());
                textView.setText(Html.fromHtml(this.fragment.getString(R.string.wcag)));
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                Context dialogContext = this.fragment.requireContext();
                dialogContext.getClass();
                // 24 is passed to DensityUtils.dpToPx, and the result is used as padding on all
                // four sides.
                int padding = DensityUtils.dpToPx(dialogContext, 24.0f);
                textView.setPadding(padding, padding, padding, padding);
                // This dialog uses the platform AlertDialog rather than the androidx builder from
                // case 1. With a null listener, the OK button only dismisses it.
                new AlertDialog.Builder(this.fragment.requireContext()).setView(textView)
                        .setPositiveButton(R.string.dialog_btn_ok, null).show();
                return;
            case 6:
                Context aboutContext = this.fragment.requireContext();
                aboutContext.getClass();
                ToolbarActivity.defaultTheme = R.style.AppTheme_Map;
                aboutContext.startActivity(new Intent(aboutContext, AboutActivity.class));
                if (this.fragment.mymapTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mymapTracker");
                    throw null;
                }
                EventTracker.track("Theme Selection > Menu > About (#80164961)");
                return;
        }
    }

    @Override // unnamed.PreferenceChangeListener
    public final void onLanguageChanged(Preference preference, Serializable serializable) {
        CompatDelegate summaryUpdater = this.fragment.summaryUpdater;
        // The summary is updated before any tracking, so it changes even when the tracker check
        // later throws.
        summaryUpdater.updatePreferenceValue(preference, serializable);
        String language = serializable.toString();
        // The switch on hashCode narrows the candidates and equals confirms the match. Values
        // other than en, sc and tc log nothing but still reach the posting below.
        switch (language.hashCode()) {
            case 3241:
                if (language.equals("en")) {
                    if (this.fragment.mymapTracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mymapTracker");
                        throw null;
                    }
                    EventTracker.track("Theme Selection > Menu > Language: English (#4FF9EFD3)");
                    break;
                }
                break;
            case 3664:
                if (language.equals("sc")) {
                    if (this.fragment.mymapTracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mymapTracker");
                        throw null;
                    }
                    EventTracker.track("Theme Selection > Menu > Language: Simplified Chinese (#LANG_SC)");
                    break;
                }
                break;
            case 3695:
                if (language.equals("tc")) {
                    if (this.fragment.mymapTracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mymapTracker");
                        throw null;
                    }
                    EventTracker.track("Theme Selection > Menu > Language: Chinese (#9BE281E8)");
                    break;
                }
                break;
        }
        View view = this.fragment.getView();
        // If the fragment has no view at this point, no LanguageChangeTask is posted. Otherwise
        // the task runs later from the view's message queue.
        if (view != null) {
            view.post(new LanguageChangeTask(serializable, this.fragment));
        }
    }
}
