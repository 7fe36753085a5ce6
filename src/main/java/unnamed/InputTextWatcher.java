package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import gis.android.map.R;

/**
 * The recipient dialog's field watchers: kind 0 the address field, any other kind the name field.
 * Empty text clears the field's error; other text checks it again.
 */
public final class InputTextWatcher implements TextWatcher {
    public final byte kind;
    public final RecipientDialogFragment host;

    public InputTextWatcher(RecipientDialogFragment host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        boolean empty = editable == null || editable.length() <= 0;
        if (kind == 0) {
            if (empty) {
                host.getAddressLayout().setError("");
            } else {
                host.validateAddress();
            }
        } else {
            host.getNameLayout().setError(empty || host.isNameValid() ? "" : host.getString(R.string.validate_name_empty));
        }
    }
}
