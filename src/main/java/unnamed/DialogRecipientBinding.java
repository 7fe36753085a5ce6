/*
 * Finds the recipient dialog's views under root by id and passes them, with root, to
 * RadioFormHolder in its parameter order: both buttons, the three radio buttons and their group,
 * the address and name fields and their layouts, and the label.
 */
package unnamed;

import android.view.View;

import gis.android.map.R;

/** The views of layout dialog_recipient (the P5Me add or edit recipient dialog). */
public final class DialogRecipientBinding extends RadioFormHolder {

    public DialogRecipientBinding(View root) {
        super(root,
            root.findViewById(R.id.cancelButton),
            root.findViewById(R.id.confirmButton),
            root.findViewById(R.id.rb_email),
            root.findViewById(R.id.rb_sms),
            root.findViewById(R.id.rb_whatsapp),
            root.findViewById(R.id.radioGroup),
            root.findViewById(R.id.addressEditText),
            root.findViewById(R.id.nameEditText),
            root.findViewById(R.id.addressLayout),
            root.findViewById(R.id.nameLayout),
            root.findViewById(R.id.picsLabel));
    }
}
