/*
 * Builds, without showing, the start-up dialog that switchingField picks: kind 2 reads first as
 * the GihMapActivity and second as a Function0, and kind 4 reads first as the GihMapActivity and
 * second as the GihMapAction its OK runs. The caller must pass the pair of types its kind casts
 * to, or invoke throws ClassCastException. Any other kind yields null, and the caller shows the
 * returned dialog.
 */
package unnamed;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BulletSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.map.GihMapActivity;

import kotlin.jvm.functions.Function0;

/**
 * The map screen's start-up dialogs for LocationPermissionHelper's queue, by kind (the merged
 * SwitchLambda's cases 2 and 4): 2 the what's-new dialog, whose "don't show" box runs second; 4
 * the IB20000 offline map's terms, whose OK runs second (the download).
 */
public final class ResultPanelCallback implements NoArgAction {
    /**
     * Picks the case in invoke; only 2 and 4 build a dialog.
     */
    public final byte switchingField;
    public final Object first;
    /**
     * For kind 2 it runs only when OK is pressed with the box ticked; for kind 4 on every OK.
     */
    public final Object second;

    public ResultPanelCallback(Object first, Object second, byte switchingField) {
        this.switchingField = switchingField;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.switchingField) {
            case 2: {
                final GihMapActivity fHost = (GihMapActivity) this.first;
                final Function0<?> fSelectedIndex = (Function0<?>) this.second;
                // Inflated without a parent; setView below attaches it to the dialog.
                View view = LayoutInflater.from(fHost).inflate(R.layout.view_whats_new, null);
                final CheckBox cbDontShow = (CheckBox) view.findViewById(R.id.cb_dont_show);
                TextView tvWhatsNews = (TextView) view.findViewById(R.id.tv_whats_news);
                // FROM_HTML_MODE_COMPACT combines all of Html's FROM_HTML_SEPARATOR_LINE_BREAK flags,
                // so each block element is separated by a single line break.
                Spanned fromHtml = Html.fromHtml(fHost.getString(R.string.whats_news_content), Html.FROM_HTML_MODE_COMPACT, null, null);
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(fromHtml);
                // Every BulletSpan the HTML produced, over the whole text.
                BulletSpan[] bs = (BulletSpan[]) strBuilder.getSpans(0, strBuilder.length(), BulletSpan.class);
                // Replace each bullet with a wider one and add the custom bullet margin span
                for (int i = bs.length - 1; i >= 0; i--) {
                    BulletSpan bullet = bs[i];
                    // Start, end and flags are read before removeSpan, since a removed span no
                    // longer has a position in the builder.
                    final int start = strBuilder.getSpanStart(bullet);
                    final int end = strBuilder.getSpanEnd(bullet);
                    int flags = strBuilder.getSpanFlags(bullet);
                    strBuilder.removeSpan(bullet);
                    // A gap width of 40 pixels, with the original span's flags kept.
                    strBuilder.setSpan(new BulletSpan(40), start, end, flags);
                    // Text inserted at either edge does not take on the margin.
                    strBuilder.setSpan(new BulletMarginSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tvWhatsNews.setText(strBuilder);
                ThemedDialogBuilder dialogBuilder = new ThemedDialogBuilder(fHost, R.style.ThemeOverlay_App_WhiteAlertDialogTheme);
                AlertParams params = dialogBuilder.params;
                // Set false, so back and outside touches do not close it; OK is the only way out.
                params.cancelable = false;
                dialogBuilder.setTitle(R.string.whats_news_title);
                params.icon = fHost.getDrawable(R.drawable.ic_megaphone);
                dialogBuilder.setView(view);
                // Ticking "don't show" stores the flag through the screen's action; the dialog then stays away.
                dialogBuilder.setPositiveButton(R.string.dialog_btn_ok, (dialogInterface, which) -> {
                    if (cbDontShow.isChecked()) {
                        fSelectedIndex.invoke();
                    }
                });
                // Returned unshown; the queue shows it.
                return dialogBuilder.create();
            }
            case 4: {
                final GihMapActivity gisGihMapActivity = (GihMapActivity) this.first;
                GihMapAction gihMapAction = (GihMapAction) this.second;
                TextView textView = new TextView(gisGihMapActivity);
                // Makes links in the terms text clickable once it is shown.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(Html.fromHtml(gisGihMapActivity.getResources().getString(R.string.offline_map_ib20000_terms_message)));
                LinearLayout linearLayout = new LinearLayout(gisGihMapActivity);
                // 30 pixels on every side around the terms text.
                linearLayout.setPadding(30, 30, 30, 30);
                linearLayout.setId(R.id.search_option_fh);
                linearLayout.addView(textView);
                AlertDialogBuilder messageDialog = new AlertDialogBuilder(gisGihMapActivity);
                messageDialog.setTitle(R.string.offline_map_terms_and_cond);
                messageDialog.setView(linearLayout);
                messageDialog.setPositiveButton(R.string.dialog_btn_ok, (dialogInterface, which) -> gihMapAction.invoke());
                // A null listener only closes the dialog, so the download does not start.
                messageDialog.setNegativeButton(R.string.dialog_btn_cancel, null);
                final AlertDialog dialog = messageDialog.create();
                textView.requestFocus();
                return dialog;
            }
            // Kinds other than 2 and 4 build nothing.
            default:
                return null;
        }
    }
}
