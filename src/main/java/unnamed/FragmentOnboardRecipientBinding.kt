/*
 * Looks up the recipient slide's radio group, its three address-type buttons, and the address and
 * name fields once, from the given root.
 */
package unnamed

import android.view.View
import android.widget.RadioGroup

import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import gis.android.map.R

/** The views of layout fragment_onboard_recipient (the P5Me onboarding's recipient slide). */
class FragmentOnboardRecipientBinding(val root: View) {

    /**
     * Each lookup runs at construction. A missing id makes Kotlin's null check on the non-null
     * property throw there.
     */
    val addressTypeGroup: RadioGroup = root.findViewById(R.id.radioGroup)
    val emailRadioButton: MaterialRadioButton = root.findViewById(R.id.rb_email)
    val smsRadioButton: MaterialRadioButton = root.findViewById(R.id.rb_sms)
    val whatsappRadioButton: MaterialRadioButton = root.findViewById(R.id.rb_whatsapp)
    val addressLayout: TextInputLayout = root.findViewById(R.id.addressLayout)
    val addressEditText: TextInputEditText = root.findViewById(R.id.addressEditText)
    val nameLayout: TextInputLayout = root.findViewById(R.id.nameLayout)
    val nameEditText: TextInputEditText = root.findViewById(R.id.nameEditText)
}
