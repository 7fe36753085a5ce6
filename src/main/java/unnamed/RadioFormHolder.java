/*
 * Holds the views of one form item: a radio group with three radio buttons, two text inputs with
 * their input layouts, a primary and a secondary button, and a message text. Subclasses work with
 * these references directly instead of looking views up by id. The item view goes to
 * FormViewHolder along with 0 and null for its other two arguments.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so only subclasses are created; every view field is final and set exactly once in the
 * constructor, so a holder keeps the same views for its whole life.
 */
public abstract class RadioFormHolder extends FormViewHolder {

    public static final int DEFAULT_FLAGS = 0;

    public final Button primaryButton;
    public final Button secondaryButton;
    public final MaterialRadioButton firstRadio;
    public final MaterialRadioButton secondRadio;
    public final MaterialRadioButton thirdRadio;
    public final RadioGroup radioGroup;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputLayout firstInputLayout;
    public final TextInputLayout secondInputLayout;
    public final TextView messageView;

    public RadioFormHolder(
        View itemView,
        Button primaryButton,
        Button secondaryButton,
        MaterialRadioButton firstRadio,
        MaterialRadioButton secondRadio,
        MaterialRadioButton thirdRadio,
        RadioGroup radioGroup,
        TextInputEditText firstInput,
        TextInputEditText secondInput,
        TextInputLayout firstInputLayout,
        TextInputLayout secondInputLayout,
        TextView messageView
    ) {
        super(itemView, 0, null);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.thirdRadio = thirdRadio;
        this.radioGroup = radioGroup;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.messageView = messageView;
    }
}
