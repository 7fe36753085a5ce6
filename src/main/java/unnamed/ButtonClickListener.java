package unnamed;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import gis.android.map.R;

import hk.gov.teldavia.sos.core.model.AddressType;
import hk.gov.teldavia.sos.core.model.Recipient;

/**
 * The recipient dialog's buttons: kind 0 the name field's end icon (pick the address from a
 * contact, e-mail or phone by the chosen type), 1 confirm, 2 cancel. Confirm hands a new
 * recipient to the dialog's callback only when the address and the name are valid; otherwise it
 * shows their errors and the dialog stays.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public ButtonClickListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        RecipientDialogFragment dialog = (RecipientDialogFragment) target;
        switch (kind) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType(dialog.getSelectedAddressType() == AddressType.EMAIL
                    ? ContactsContract.CommonDataKinds.Email.CONTENT_TYPE : ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                dialog.resultLauncher.launch(intent);
                return;
            case 1:
                dialog.validateAddress();
                if (!dialog.isNameValid()) {
                    dialog.getNameLayout().setError(dialog.getString(R.string.validate_name_empty));
                }
                if (dialog.isAddressValid() && dialog.isNameValid()) {
                    Recipient recipient = new Recipient(
                        String.valueOf(dialog.getNameEditText().getText()).trim(),
                        String.valueOf(dialog.getAddressEditText().getText()).trim(),
                        dialog.getSelectedAddressType());
                    dialog.callback.onAddress(recipient);
                    dialog.dismiss();
                }
                return;
            default:
                dialog.dismiss();
        }
    }
}
