/*
 * Builds the object a kind asks for each time it is invoked, from the context and kind fixed at
 * construction. Kind 5 gives a dialog built by AlertDialogBuilder that shows the hiking legend
 * layout with an OK button. Kind 8, and every other kind, gives the result of a call on the map
 * view's or the scene view's touch-listener class for this context.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.sytenix.mapping.view.internal.DefaultMapViewOnTouchListener;
import com.sytenix.mapping.view.internal.DefaultSceneViewOnTouchListener;

import gis.android.map.R;

/**
 * The rest of DialogProvider: kind 5 (the hiking legend: its layout and DialogButtonHandler are
 * missing), 8 and the other kinds (the map and scene views' touch-listener helpers, missing).
 */
public final class DialogProvider implements q02 {
    public final byte kind;
    public final Context context;

    public DialogProvider(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 5:
                // getClass() throws a NullPointerException when no inflater service is returned,
                // so a null never reaches the cast.
                Object systemService = context.getSystemService("layout_inflater");
                systemService.getClass();
                // Inflated with no parent, since the dialog takes the view through setView.
                View inflatedView = ((LayoutInflater) systemService).inflate(R.layout.hiking_map_legend_toast, null);
                AlertDialogBuilder builder6 = new AlertDialogBuilder(context);
                builder6.setView(inflatedView);
                builder6.setPositiveButton(R.string.dialog_btn_ok, new DialogButtonHandler((byte) 1));
                return builder6.create();

            case 8:
                return DefaultMapViewOnTouchListener.e(context);

            default:
                return DefaultSceneViewOnTouchListener.a(context);
        }
    }
}
