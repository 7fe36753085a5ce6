/*
 * Switches an address field between email entry and phone entry when a radio button changes, then
 * re-checks the form. The variant byte picks the host: 0 drives a RecipientOnboardingFragment
 * through its fields, and any other value drives a RecipientDialogFragment through its getters.
 * Both paths set the hint, input type, prefix and hint expansion. They then either act on a
 * non-empty address or touch its error text, and touch the name layout's error when the name is
 * empty. Only the onboarding path also writes the chosen address type into the shared view model's
 * state.
 */
package unnamed;

import android.text.InputType;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gis.android.map.R;

import hk.gov.teldavia.sos.core.model.AddressType;

import kotlin.jvm.internal.Intrinsics;

public final class AddressTypeListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Selects the branch in onCheckedChanged: 0 means the fragment is a
     * RecipientOnboardingFragment, and every other value means a RecipientDialogFragment. If this
     * does not match the fragment's real type, the first change throws ClassCastException.
     */
    public final byte variant;
    /**
     * Host fragment whose views are rewritten; it is cast to the type the variant names each time
     * a change arrives.
     */
    public final Fragment fragment;

    public AddressTypeListener(Fragment fragment, byte variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        Fragment fragment = this.fragment;
        switch (this.variant) {
            case 0:
                RecipientOnboardingFragment recipientOnboardingFragment = (RecipientOnboardingFragment) fragment;
                // RadioGroup passes -1 when its selection is cleared, so a cleared group leaves
                // the field and the form untouched.
                if (checkedId > -1) {
                    TextInputLayout textInputLayout = recipientOnboardingFragment.addressLayout;
                    // Every checked id other than rb_email is treated as phone, so any further
                    // button added to the group would also switch to phone mode.
                    if (checkedId != R.id.rb_email) {
                        if (textInputLayout != null) {
                            textInputLayout.setHint(recipientOnboardingFragment.getString(R.string.label_phone));
                            TextInputLayout textInputLayout2 = recipientOnboardingFragment.addressLayout;
                            if (textInputLayout2 == null) {
                                // The Kotlin runtime call throws
                                // UninitializedPropertyAccessException naming the field, so a
                                // change that arrives before the fragment has set its views fails
                                // here; the throw null after it is never reached.
                                Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
                                throw null;
                            }
                            // Phone mode shows this fixed prefix in front of the typed number.
                            textInputLayout2.setPrefixText("+852");
                            TextInputLayout textInputLayout3 = recipientOnboardingFragment.addressLayout;
                            if (textInputLayout3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
                                throw null;
                            }
                            // With the expanded hint disabled, the hint stays collapsed even when
                            // the field is empty, which keeps the prefix visible.
                            textInputLayout3.setExpandedHintEnabled(false);
                            TextView addressField = recipientOnboardingFragment.addressEditText;
                            if (addressField == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("addressEditText");
                                throw null;
                            }
                            addressField.setInputType(InputType.TYPE_CLASS_PHONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
                            throw null;
                        }
                    } else if (textInputLayout != null) {
                        textInputLayout.setHint(recipientOnboardingFragment.getString(R.string.label_email_address));
                        TextInputLayout textInputLayout4 = recipientOnboardingFragment.addressLayout;
                        if (textInputLayout4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
                            throw null;
                        }
                        // Email mode drops the phone prefix and lets the hint expand into the
                        // empty field again.
                        textInputLayout4.setPrefixText("");
                        TextInputLayout textInputLayout5 = recipientOnboardingFragment.addressLayout;
                        if (textInputLayout5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
                            throw null;
                        }
                        textInputLayout5.setExpandedHintEnabled(true);
                        TextView addressField = recipientOnboardingFragment.addressEditText;
                        if (addressField == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addressEditText");
                            throw null;
                        }
                        addressField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
                        throw null;
                    }
                    // The shared state takes the fragment's getAddressType after the views have
                    // changed and before saveRecipient runs, so any save here sees the newly
                    // chosen type.
                    SharedViewModel.State dataTransportBackend = ((SharedViewModel) recipientOnboardingFragment.getViewModelDelegate().getValue()).getState();
                    AddressType addressType = recipientOnboardingFragment.getAddressType();
                    dataTransportBackend.setAddressType(addressType);
                    TextInputEditText addressEditText = recipientOnboardingFragment.addressEditText;
                    if (addressEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addressEditText");
                        throw null;
                    }
                    CharSequence addressText = addressEditText.getText();
                    // A null or empty address is not saved; only the layout's error text is set.
                    // For example, switching with "abc" typed calls saveRecipient, but with
                    // nothing typed it does not.
                    if (addressText != null && addressText.length() > 0) {
                        recipientOnboardingFragment.saveRecipient();
                    } else {
                        TextInputLayout textInputLayout6 = recipientOnboardingFragment.addressLayout;
                        if (textInputLayout6 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
                            throw null;
                        }
                        textInputLayout6.setError("");
                    }
                    TextInputEditText nameEditText = recipientOnboardingFragment.nameEditText;
                    if (nameEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nameEditText");
                        throw null;
                    }
                    CharSequence nameText = nameEditText.getText();
                    // Only a non-null, empty name touches the name layout's error; a null text
                    // skips it.
                    if (nameText != null && nameText.length() == 0) {
                        TextInputLayout textInputLayout7 = recipientOnboardingFragment.nameLayout;
                        if (textInputLayout7 != null) {
                            textInputLayout7.setError("");
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("nameLayout");
                            throw null;
                        }
                    }
                    return;
                }
                return;
            default:
                // The dialog host is reached through getters, with no uninitialized-field checks.
                // It validates instead of saving and does not update the shared state.
                RecipientDialogFragment recipientDialogFragment = (RecipientDialogFragment) fragment;
                if (checkedId > -1) {
                    if (checkedId == R.id.rb_email) {
                        recipientDialogFragment.getAddressLayout().setHint(recipientDialogFragment.getString(R.string.label_email_address));
                        recipientDialogFragment.getAddressEditText().setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        recipientDialogFragment.getAddressLayout().setPrefixText("");
                        recipientDialogFragment.getAddressLayout().setExpandedHintEnabled(true);
                    } else {
                        recipientDialogFragment.getAddressLayout().setHint(recipientDialogFragment.getString(R.string.label_phone));
                        recipientDialogFragment.getAddressEditText().setInputType(InputType.TYPE_CLASS_PHONE);
                        recipientDialogFragment.getAddressLayout().setPrefixText("+852");
                        recipientDialogFragment.getAddressLayout().setExpandedHintEnabled(false);
                    }
                    CharSequence addressText = recipientDialogFragment.getAddressEditText().getText();
                    if (addressText != null && addressText.length() > 0) {
                        recipientDialogFragment.validateAddress();
                    } else {
                        recipientDialogFragment.getAddressLayout().setError("");
                    }
                    CharSequence nameText = recipientDialogFragment.getNameEditText().getText();
                    if (nameText != null && nameText.length() == 0) {
                        recipientDialogFragment.getNameLayout().setError("");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
