package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Small callbacks by kind. Kinds 16 (onboarding's recipient slide) and 18 (the recipient dialog)
 * take the contact picked from the address book: its e-mail address or phone number fills the
 * address field (a phone number without its +852), its name the name field when that is empty.
 * Kind 13 labels the P5Me alert screen's slider with the alert time at that position.
 */
public final class CountDownAction implements ActivityResultCallback<Object>, LabelFormatter {
    public final byte kind;
    public final Object target;

    public CountDownAction(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String getFormattedValue(float value) {
        AlertFragment fragment = (AlertFragment) target;
        return ((NamePair<?>) fragment.alertTimeEntries.get((int) value)).getLabel();
    }

    @Override
    public final void onActivityResult(Object result) {
        TextInputEditText address;
        TextInputEditText name;
        if (kind == 16) {
            RecipientOnboardingFragment fragment = (RecipientOnboardingFragment) target;
            address = fragment.addressEditText;
            name = fragment.nameEditText;
        } else {
            RecipientDialogFragment dialog = (RecipientDialogFragment) target;
            address = dialog.getAddressEditText();
            name = dialog.getNameEditText();
        }
        Intent data = ((ActivityResult) result).getData();
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return;
        }
        String[] columns = {ContactsContract.CommonDataKinds.Email.ADDRESS, ContactsContract.Contacts.DISPLAY_NAME};
        try (Cursor cursor = address.getContext().getContentResolver().query(uri, columns, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String value = cursor.getString(0);
            if (value != null && !value.contains("@")) {
                value = value.replaceAll("[^0-9]", "");
                if (value.length() > 8 && value.startsWith("852")) {
                    value = value.substring(3);
                }
            }
            address.setText(value);
            if (String.valueOf(name.getText()).trim().isEmpty()) {
                name.setText(cursor.getString(1));
            }
        }
    }
}
