/*
 * Builds an alert dialog chosen by a kind byte each time invoke runs, using the context given at
 * construction. Each handled kind sets a fixed message string and an OK button, then returns
 * builder.create(). Kinds 1 and 3 are not cancelable. Only kind 1 attaches a click handler, a
 * ContextButtonHandler of mode 2 on the same context; every other OK button gets a null listener.
 * Any unhandled kind returns null.
 */
package unnamed;

import android.content.Context;

import gis.android.map.R;

/**
 * Builds one dialog per kind for LocationPermissionHelper's queue. Kinds 0–4, 6 and 7 are built
 * here; 5 (the hiking legend), 8 (the map view listener helper's) and the rest (the scene view
 * helper's) wait on their missing pieces in DialogProvider.2.java.
 */
public final class DialogProvider implements NoArgAction {
    /**
     * Selects the dialog in invoke and is fixed at construction, so one instance always produces
     * the same kind of dialog.
     */
    public final byte kind;
    /**
     * Context used both for the builders and for kind 1's button handler.
     */
    public final Context context;

    public DialogProvider(Context context, byte kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // The fields are copied to locals once; each call builds and returns a new dialog rather
        // than reusing one.
        byte kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                // Kinds 0, 2, 4, 6 and 7 all share this pattern: cancelable, one message, and OK
                // with a null listener.
                AlertDialogBuilder builder = new AlertDialogBuilder(context);
                ((AlertParams) builder.params).cancelable = true;
                builder.setMessage(R.string.facility_layer_loading);
                builder.setPositiveButton(R.string.dialog_btn_ok, null);
                return builder.create();

            case 1:
                // Set non-cancelable, unlike most kinds, and paired with the only non-null button
                // handler in this switch.
                AlertDialogBuilder builder2 = new AlertDialogBuilder(context);
                ((AlertParams) builder2.params).cancelable = false;
                builder2.setMessage(R.string.maintenance_content);
                builder2.setPositiveButton(R.string.dialog_btn_ok, new ContextButtonHandler(context, (byte) 2));
                return builder2.create();

            case 2:
                AlertDialogBuilder builder3 = new AlertDialogBuilder(context);
                ((AlertParams) builder3.params).cancelable = true;
                builder3.setMessage(R.string.exception_rtl_empty);
                builder3.setPositiveButton(R.string.dialog_btn_ok, null);
                return builder3.create();

            case 3:
                // Uses ThemedDialogBuilder with a 0 argument instead of AlertDialogBuilder, and is
                // also non-cancelable.
                ThemedDialogBuilder builder4 = new ThemedDialogBuilder(context, 0);
                ((AlertParams) builder4.params).cancelable = false;
                builder4.setMessage(R.string.search_option_gps_search_out_of_boundary);
                builder4.setPositiveButton(R.string.dialog_btn_ok, null);
                return builder4.create();

            case 4:
                AlertDialogBuilder builder5 = new AlertDialogBuilder(context);
                ((AlertParams) builder5.params).cancelable = true;
                builder5.setMessage(R.string.exception_out_of_map);
                builder5.setPositiveButton(R.string.dialog_btn_ok, null);
                return builder5.create();

            case 6:
                AlertDialogBuilder builder7 = new AlertDialogBuilder(context);
                ((AlertParams) builder7.params).cancelable = true;
                builder7.setMessage(R.string.msg_exceed_max_pin_items);
                builder7.setPositiveButton(R.string.dialog_btn_ok, null);
                return builder7.create();

            case 7:
                AlertDialogBuilder builder8 = new AlertDialogBuilder(context);
                ((AlertParams) builder8.params).cancelable = true;
                builder8.setMessage(R.string.exception_invalid_coordinate_on_map);
                builder8.setPositiveButton(R.string.dialog_btn_ok, null);
                return builder8.create();

            // Kinds 5 (the hiking legend), 8 and above (the map and scene views' own dialogs) stand in
            // DialogProvider.2.java.
            default:
                // Bytes outside the handled set, including negative ones, fall through to null
                // without an exception.
                return null;
        }
    }
}
