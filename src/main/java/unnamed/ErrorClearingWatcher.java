/*
 * Reacts to edits of a RecipientOnboardingFragment field. After each change it clears a layout's
 * error when the text is empty and calls back into the fragment when it is not. kind 0 pairs the
 * address layout with saveRecipient, and every other kind pairs the name layout with
 * showNameError. The before-change and on-change hooks do nothing for either kind.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorClearingWatcher implements TextWatcher {
    public final byte kind;
    public final RecipientOnboardingFragment host;

    public ErrorClearingWatcher(RecipientOnboardingFragment host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (kind) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (kind) {
            case 0: {
                // A null Editable counts as empty, so it resets the address error to an empty
                // string instead of saving.
                if (editable == null || editable.length() <= 0) {
                    TextInputLayout address = host.addressLayout;
                    // The layout must already be bound. Otherwise an uninitialized-property exception
                    // follows instead of a silent no-op.
                    if (address == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
                        throw null;
                    }
                    address.setError("");
                } else {
                    host.saveRecipient();
                }
                return;
            }
            default: {
                // Every kind other than 0 takes this branch, so any byte value except 0 drives the
                // name layout.
                if (editable == null || editable.length() <= 0) {
                    TextInputLayout nameLayout = host.nameLayout;
                    if (nameLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nameLayout");
                        throw null;
                    }
                    nameLayout.setError("");
                } else {
                    host.showNameError();
                }
                return;
            }

        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (kind) {
            case 0: {
                return;
            }
            default: {
                return;
            }

        }
    }
}
