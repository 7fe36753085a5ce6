package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.internal.Ref;

/**
 * OK of a one-field search form: kind 0 looks up a lamp post, 1 a fire hydrant, 2 a geodetic
 * station by the number typed.
 */
public final class SearchConfirmListener implements DialogInterface.OnClickListener {
    public final SearchOptionsPanel panel;
    public final Ref.ObjectRef form;
    public final byte kind;

    public SearchConfirmListener(SearchOptionsPanel panel, Ref.ObjectRef form, byte kind) {
        this.panel = panel;
        this.form = form;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String number = ((SearchInputForm) form.element).input.getText().toString().trim();
        if (kind == 0) {
            panel.searchLotOrLp(number, true);
        } else {
            new SearchHelper(panel.context, panel.mapContext, panel.drawer, kind == 1 ? "fh" : "geodetic",
                    panel.coordinateFormat, null, null).openUrl(number);
        }
        panel.hide();
    }
}
