package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import gis.android.map.R;

/** The "Note" link under the route list: shows the note on the route information in a dialog. */
public final class NoteClickableSpan extends ClickableSpan {
    public final RouteSearchSession request;
    public final TextView noteView;

    public NoteClickableSpan(RouteSearchSession request, TextView noteView) {
        this.request = request;
        this.noteView = noteView;
    }

    @Override
    public final void onClick(View widget) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this.request.context);
        builder.setTitle(R.string.td_note);
        builder.setMessage(R.string.td_result_provided);
        builder.setPositiveButton(R.string.dialog_btn_ok, new DialogOkListener((byte) 24));
        builder.show();
    }
}
