package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog button over a context, by kind. Kind 2: the maintenance notice's OK, which only closes
 * the notice (the map stays usable; search stays off while the service is under maintenance).
 */
public final class ContextButtonHandler implements DialogInterface.OnClickListener {
    public final Context context;
    public final byte kind;

    public ContextButtonHandler(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2:
                dialog.dismiss();
                break;
            default:
                break;
        }
    }
}
