package unnamed;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gis.android.map.R;

import hk.gov.teldavia.sos.core.model.AddressType;

import kotlin.jvm.internal.Intrinsics;

public final class AddressTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final byte variant;
    public final Fragment fragment;

    public AddressTypeListener(Fragment fragment, byte b) {
        this.variant = b;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        byte b = this.variant;
        Fragment fragment = this.fragment;
        switch (b) {
            case 0:
                RecipientOnboardingFragment recipientOnboardingFragment = (RecipientOnboardingFragment) fragment;
                if (i > -1) {
                    TextInputLayout textInputLayout = recipientOnboardingFragment.addressLayout;
                    if (i != R.id.rb_email) {
                        if (textInputLayout != null) {
                            textInputLayout.setHint(recipientOnboardingFragment.getString(R.string.label_phone));
                            TextInputLayout textInputLayout2 = recipientOnboardingFragment.addressLayout;
                            if (textInputLayout2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
                                throw null;
                            }
                            textInputLayout2.setPrefixText("+852");
                            TextInputLayout textInputLayout3 = recipientOnboardingFragment.addressLayout;
                            if (textInputLayout3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
                                throw null;
                            }
                            textInputLayout3.setExpandedHintEnabled(false);
                            TextView textView = recipientOnboardingFragment.addressEditText;
                            if (textView == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("addressEditText");
                                throw null;
                            }
                            textView.setInputType(3);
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
                        textInputLayout4.setPrefixText("");
                        TextInputLayout textInputLayout5 = recipientOnboardingFragment.addressLayout;
                        if (textInputLayout5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
                            throw null;
                        }
                        textInputLayout5.setExpandedHintEnabled(true);
                        TextView textView2 = recipientOnboardingFragment.addressEditText;
                        if (textView2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("addressEditText");
                            throw null;
                        }
                        textView2.setInputType(32);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
                        throw null;
                    }
                    SharedViewModel.State dataTransportBackend = ((SharedViewModel) recipientOnboardingFragment.getViewModelDelegate().getValue()).getState();
                    AddressType addressType = recipientOnboardingFragment.getAddressType();
                    dataTransportBackend.setAddressType(addressType);
                    TextInputEditText addressEditText = recipientOnboardingFragment.addressEditText;
                    if (addressEditText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("addressEditText");
                        throw null;
                    }
                    CharSequence text = addressEditText.getText();
                    if (text != null && text.length() > 0) {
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
                    CharSequence text2 = nameEditText.getText();
                    if (text2 != null && text2.length() == 0) {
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
                RecipientDialogFragment recipientDialogFragment = (RecipientDialogFragment) fragment;
                if (i > -1) {
                    if (i == R.id.rb_email) {
                        recipientDialogFragment.getAddressLayout().setHint(recipientDialogFragment.getString(R.string.label_email_address));
                        recipientDialogFragment.getAddressEditText().setInputType(32);
                        recipientDialogFragment.getAddressLayout().setPrefixText("");
                        recipientDialogFragment.getAddressLayout().setExpandedHintEnabled(true);
                    } else {
                        recipientDialogFragment.getAddressLayout().setHint(recipientDialogFragment.getString(R.string.label_phone));
                        recipientDialogFragment.getAddressEditText().setInputType(3);
                        recipientDialogFragment.getAddressLayout().setPrefixText("+852");
                        recipientDialogFragment.getAddressLayout().setExpandedHintEnabled(false);
                    }
                    CharSequence text3 = recipientDialogFragment.getAddressEditText().getText();
                    if (text3 != null && text3.length() > 0) {
                        recipientDialogFragment.validateAddress();
                    } else {
                        recipientDialogFragment.getAddressLayout().setError("");
                    }
                    CharSequence text4 = recipientDialogFragment.getNameEditText().getText();
                    if (text4 != null && text4.length() == 0) {
                        recipientDialogFragment.getNameLayout().setError("");
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
