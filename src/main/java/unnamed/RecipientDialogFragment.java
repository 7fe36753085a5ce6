/*
 * A non-cancellable dialog that collects a recipient address and name for one fixed AddressType.
 * onCreateView inflates the form and caches its views in fields that stay unset until then. It
 * attaches text watchers and click listeners, and checks and shows only the radio button of that
 * type. onResume then stretches the window to full width. Validation reads the checked radio
 * button: isAddressValid checks the trimmed address against that type, and validateAddress shows
 * the matching error.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gis.android.map.R;

import hk.gov.teldavia.sos.core.model.AddressType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RecipientDialogFragment extends DialogFragment {

    public final AddressCallback callback;

    /**
     * Set in onCreateView; getBinding throws if it is read earlier.
     */
    public RadioFormHolder binding;

    public MaterialRadioButton emailTypeRadioButton;
    public MaterialRadioButton smsTypeRadioButton;
    public MaterialRadioButton whatsAppTypeRadioButton;

    public Button confirmButton;
    public Button cancelButton;

    /**
     * Registered in the constructor, since registerForActivityResult must be called before the
     * fragment is created; the result goes to a CountDownAction with code 18.
     */
    public final ActivityResultLauncher resultLauncher;

    public TextInputLayout addressLayout;

    public TextInputLayout nameLayout;

    public TextInputEditText addressEditText;
    public TextInputEditText nameEditText;

    /**
     * Fixed at construction; in onCreateView it decides which radio button is checked and left
     * visible.
     */
    public final AddressType addressType;

    public RecipientDialogFragment(AddressType addressType, AddressCallback addressCallback) {
        // Throws NullPointerException on a null type, so addressType is never null.
        addressType.getClass();
        this.addressType = addressType;
        this.callback = addressCallback;

        ActivityResultLauncher launcher = registerForActivityResult(new ResultContract((byte) 4), new CountDownAction(this, (byte) 18));
        launcher.getClass();
        resultLauncher = launcher;
    }

    /**
     * Like the other getters, throws UninitializedPropertyAccessException while the field is
     * unset, that is, before onCreateView has run.
     */
    public final TextInputEditText getAddressEditText() {
        TextInputEditText textInputEditText = this.addressEditText;
        if (textInputEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressEditText");
            throw null;
        }
        return textInputEditText;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The fragment, and its dialog if one exists yet, are made non-cancellable, so a back
        // press or an outside touch does not dismiss it.
        setCancelable(false);
        Dialog dialog = getDialog();
        // getDialog may still return null this early, hence the check.
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();

        int flags = RadioFormHolder.DEFAULT_FLAGS;
        // Inflates without attaching to viewGroup; the returned root is attached by the fragment
        // machinery.
        RadioFormHolder radioFormHolder = (RadioFormHolder) FormViewHolder.inflate(layoutInflater, R.layout.dialog_recipient, viewGroup, false, null);
        radioFormHolder.getClass();
        this.binding = radioFormHolder;
        TextView messageView = getBinding().messageView;
        // LinkMovementMethod makes the links in the HTML label respond to taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(Html.fromHtml(getString(R.string.pics_label)));
        TextInputLayout addressLayout = getBinding().firstInputLayout;
        addressLayout.getClass();
        this.addressLayout = addressLayout;
        TextInputEditText addressEditText = getBinding().firstInput;
        addressEditText.getClass();
        this.addressEditText = addressEditText;
        // Watcher code 0 is bound to the address field, and code 1 to the name field.
        getAddressEditText().addTextChangedListener(new InputTextWatcher(this, (byte) 0));
        TextInputLayout nameLayout = getBinding().secondInputLayout;
        nameLayout.getClass();
        this.nameLayout = nameLayout;
        TextInputEditText nameEditText = getBinding().secondInput;
        nameEditText.getClass();
        this.nameEditText = nameEditText;
        getNameEditText().addTextChangedListener(new InputTextWatcher(this, (byte) 1));

        // The form's first, second and third radios serve email, SMS and the third type. Its
        // secondary button serves confirm and its primary button serves cancel.
        MaterialRadioButton emailRadio = getBinding().firstRadio;
        emailRadio.getClass();
        this.emailTypeRadioButton = emailRadio;

        MaterialRadioButton whatsAppRadio = getBinding().thirdRadio;
        whatsAppRadio.getClass();
        this.whatsAppTypeRadioButton = whatsAppRadio;


        MaterialRadioButton smsRadio = getBinding().secondRadio;
        smsRadio.getClass();
        this.smsTypeRadioButton = smsRadio;
        Button confirmButton = getBinding().secondaryButton;
        confirmButton.getClass();
        this.confirmButton = confirmButton;

        Button cancelButton = getBinding().primaryButton;
        cancelButton.getClass();
        this.cancelButton = cancelButton;
        RadioGroup radioGroup = getBinding().radioGroup;
        radioGroup.getClass();
        radioGroup.setOnCheckedChangeListener(new AddressTypeListener(this, (byte) 1));

        // Only the radio button for addressType is checked and visible,
        // so the user cannot switch type. Any other type leaves the buttons as inflated.
        if (this.addressType == AddressType.SMS) {
            // For SMS, the SMS button is checked and shown and the other two are hidden. The EMAIL
            // and third-type branches below mirror this for their own button.
            getSmsTypeRadioButton().setChecked(true);
            getSmsTypeRadioButton().setVisibility(View.VISIBLE);
            getEmailTypeRadioButton().setVisibility(View.GONE);
            View whatsAppView = this.whatsAppTypeRadioButton;
            if (whatsAppView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("whatsAppTypeRadioButton");
                throw null;
            }
            whatsAppView.setVisibility(View.GONE);
        } else if (this.addressType == AddressType.EMAIL) {
            getEmailTypeRadioButton().setChecked(true);
            getEmailTypeRadioButton().setVisibility(View.VISIBLE);
            getSmsTypeRadioButton().setVisibility(View.GONE);
            View whatsAppView = this.whatsAppTypeRadioButton;
            if (whatsAppView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("whatsAppTypeRadioButton");
                throw null;
            }
            whatsAppView.setVisibility(View.GONE);
        } else if (this.addressType == AddressType.WHATSAPP) {
            // The third-type field is read directly with its own unset check, the same check the
            // getters make for the other views.
            CompoundButton whatsAppButton = this.whatsAppTypeRadioButton;
            if (whatsAppButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("whatsAppTypeRadioButton");
                throw null;
            }
            whatsAppButton.setChecked(true);
            View whatsAppView = this.whatsAppTypeRadioButton;
            if (whatsAppView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("whatsAppTypeRadioButton");
                throw null;
            }
            whatsAppView.setVisibility(View.VISIBLE);
            getEmailTypeRadioButton().setVisibility(View.GONE);
            getSmsTypeRadioButton().setVisibility(View.GONE);

        }
        // The ButtonClickListener codes are 0 for the name field's end icon, 1 for confirm and 2
        // for cancel.
        getNameLayout().setEndIconOnClickListener(new ButtonClickListener(this, (byte) 0));

        View confirmView = this.confirmButton;
        if (confirmView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("confirmButton");
            throw null;
        }
        confirmView.setOnClickListener(new ButtonClickListener(this, (byte) 1));

        View cancelView = this.cancelButton;
        if (cancelView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cancelButton");
            throw null;
        }
        cancelView.setOnClickListener(new ButtonClickListener(this, (byte) 2));

        View root = getBinding().root;
        root.getClass();
        return root;
    }


    @Override
    public final void onResume() {
        // Resizing runs on every resume, after super.onResume, so the size holds each time the
        // dialog returns to the foreground.
        super.onResume();

        // dialog.getClass and window.getClass throw if there is no dialog or window yet.
        Dialog dialog = getDialog();
        dialog.getClass();
        Window window = dialog.getWindow();
        window.getClass();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.getClass();
        // The dialog spans the screen width.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;

        // The height follows the content.
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;

        Dialog currentDialog = getDialog();
        currentDialog.getClass();
        Window currentWindow = currentDialog.getWindow();
        currentWindow.getClass();
        // The attributes are written back with setAttributes so that the window applies the new
        // size.
        currentWindow.setAttributes(attributes);
    }

    public final TextInputLayout getAddressLayout() {
        TextInputLayout textInputLayout = this.addressLayout;
        if (textInputLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addressLayout");
            throw null;
        }
        return textInputLayout;
    }

    /**
     * Email is tested first, then SMS; any other state, including no button checked, yields
     * WHATSAPP.
     */
    public final AddressType getSelectedAddressType() {
        if (getEmailTypeRadioButton().isChecked()) {
            return AddressType.EMAIL;
        }
        return getSmsTypeRadioButton().isChecked() ? AddressType.SMS : AddressType.WHATSAPP;
    }

    public final RadioFormHolder getBinding() {
        RadioFormHolder radioFormHolder = this.binding;
        if (radioFormHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return radioFormHolder;
    }

    public final RadioButton getEmailTypeRadioButton() {
        RadioButton radioButton = this.emailTypeRadioButton;
        if (radioButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emailTypeRadioButton");
            throw null;
        }
        return radioButton;
    }

    public final TextInputEditText getNameEditText() {
        TextInputEditText textInputEditText = this.nameEditText;
        if (textInputEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameEditText");
            throw null;
        }
        return textInputEditText;
    }

    public final TextInputLayout getNameLayout() {
        TextInputLayout textInputLayout = this.nameLayout;
        if (textInputLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameLayout");
            throw null;
        }
        return textInputLayout;
    }

    public final RadioButton getSmsTypeRadioButton() {
        RadioButton radioButton = this.smsTypeRadioButton;
        if (radioButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("smsTypeRadioButton");
            throw null;
        }
        return radioButton;
    }

    public final boolean isAddressValid() {
        // The address text is trimmed before AddressValidator checks it against the selected type,
        // so leading and trailing whitespace is ignored.
        return AddressValidator.isValid(StringsKt.trim((CharSequence) String.valueOf(getAddressEditText().getText())).toString(), getSelectedAddressType());
    }

    public final boolean isNameValid() {
        // Valid when the trimmed name has any non-blank character: "  " fails and " x " passes.
        String name = StringsKt.trim((CharSequence) String.valueOf(getNameEditText().getText())).toString();
        name.getClass();
        return !StringsKt.isBlank(name);
    }

    public final void validateAddress() {
        AddressType selectedAddressType = getSelectedAddressType();
        // A valid address sets the layout's error text to an empty string.
        if (isAddressValid()) {
            getAddressLayout().setError("");
            return;
        }
        // Only EMAIL gets the email message; every other type gets the phone message.
        getAddressLayout().setError(selectedAddressType == AddressType.EMAIL ? getString(R.string.validate_email_invalid) : getString(R.string.validate_phone_invalid));
    }
}
