package unnamed;

import android.content.Context;

/** A DialogBuilder with the context's own alert dialog theme. */
public class AlertDialogBuilder extends DialogBuilder {

    public AlertDialogBuilder(Context context) {
        super(context, 0);
    }
}
