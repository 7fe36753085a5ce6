/*
 * Onboarding slide that collects a recipient name, an address and an address type, and blocks
 * paging until both fields are valid. The radio group picks the type, and the address check
 * depends on it: email pattern or eight-digit number. Validation reads the edit texts directly, so
 * the views bound in onCreateView must exist before any check runs. A valid address that is not
 * already stored is placed into the shared view model state. The stored list is only read here,
 * and the view model also supplies the initially checked type.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import com.github.appintro.SlidePolicy
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import gis.android.map.R
import hk.gov.teldavia.sos.core.model.AddressType
import hk.gov.teldavia.sos.core.model.Recipient
import java.util.regex.Pattern

class RecipientOnboardingFragment : Fragment(), SlidePolicy {
    lateinit var binding: FragmentOnboardRecipientBinding
    lateinit var addressLayout: TextInputLayout
    lateinit var addressEditText: TextInputEditText
    lateinit var nameLayout: TextInputLayout
    lateinit var nameEditText: TextInputEditText
    private lateinit var emailTypeRadioButton: MaterialRadioButton
    private lateinit var smsTypeRadioButton: MaterialRadioButton

    val viewModelDelegate = ViewModelLazy(
        SharedViewModel::class,
        FragmentViewModelProducer(this, 0.toByte()),
        FragmentViewModelProducer(this, 2.toByte()),
        FragmentViewModelProducer(this, 1.toByte())
    )

    val resultLauncher = registerForActivityResult(ResultContract(4.toByte()), CountDownAction(this, 16.toByte()))

    /**
     * Both name and address must pass before the slide lets the user continue, and each check
     * result is logged.
     */
    override val isPolicyRespected: Boolean
        get() {
            val isValid = isNameValid() && isAddressValid()
            CrashLogHolder.logger.log(isValid)
            return isValid
        }

    /**
     * WhatsApp is the fallback when neither email nor SMS is checked.
     */
    fun getAddressType(): AddressType =
        when {
            emailTypeRadioButton.isChecked -> AddressType.EMAIL
            smsTypeRadioButton.isChecked -> AddressType.SMS
            else -> AddressType.WHATSAPP
        }

    fun isAddressValid(): Boolean {
        val address = addressEditText.text.toString().trim()
        return when (getAddressType()) {
            AddressType.EMAIL -> {
                Pattern.compile("^\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*\$").matcher(address).matches()
            }
            else -> {
                // matches() needs the whole trimmed text to fit, so "91234567" passes while
                // "09123456" or a nine-digit number fails, for both SMS and WhatsApp.
                Pattern.compile("[1-9]\\d{7}").matcher(address).matches()
            }
        }
    }

    fun isNameValid(): Boolean =
        nameEditText.text.toString().trim().isNotBlank()

    /**
     * Trims both fields, then either stores the recipient in shared state or sets a type-specific
     * address error. It never writes to preferences.
     */
    fun saveRecipient() {
        val address = addressEditText.text.toString().trim()
        val name = nameEditText.text.toString().trim()
        val addressType = getAddressType()

        if (isAddressValid()) {
            addressLayout.error = ""
            val recipient = Recipient(name, address, addressType)

            val prefs = requireContext().getSharedPreferences("sos_poc_preference", Context.MODE_PRIVATE)
            val json = prefs.getString("RECIPIENTS", "[]")!!
            // Stored recipients are parsed from JSON, with "[]" when nothing is saved. A matching
            // address leaves the state untouched and shows no error.
            val existing = ArrayList<Recipient>(Gson().fromJson<List<Recipient>>(json, RecipientListToken().type))

            // Only keep the recipient if its address is not saved yet
            if (existing.isEmpty() || existing.none { it.address == recipient.address }) {
                (viewModelDelegate.value as SharedViewModel).state.recipient = recipient
            }
        } else {
            // The error text follows the current type, so switching type changes which message
            // appears on the next failed check.
            addressLayout.error = if (addressType == AddressType.EMAIL) {
                getString(R.string.validate_email_invalid)
            } else {
                getString(R.string.validate_phone_invalid)
            }
        }
    }

    fun showNameError() {
        if (!isNameValid()) {
            nameLayout.error = getString(R.string.validate_name_empty)
        } else {
            nameLayout.error = ""
        }
    }

    /**
     * Binds views, attaches watchers to both fields and the type listener, then checks the radio
     * button for the type held in shared state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBoundLayout.inflate(
            inflater, R.layout.fragment_onboard_recipient, container, false, null
        ) as FragmentOnboardRecipientBinding

        addressLayout = binding.addressLayout
        addressEditText = binding.addressEditText.also { editText ->
            editText.addTextChangedListener(ErrorClearingWatcher(this, 0.toByte()))
        }

        nameLayout = binding.nameLayout
        nameEditText = binding.nameEditText.also { editText ->
            editText.addTextChangedListener(ErrorClearingWatcher(this, 1.toByte()))
        }
        nameLayout.setEndIconOnClickListener(ClickAction(this, 18.toByte()))

        emailTypeRadioButton = binding.emailRadioButton
        smsTypeRadioButton = binding.smsRadioButton
        binding.addressTypeGroup.setOnCheckedChangeListener(AddressTypeListener(this, 0.toByte()))

        // Set default checked type
        when ((viewModelDelegate.value as SharedViewModel).state.addressType as AddressType) {
            AddressType.EMAIL -> binding.emailRadioButton.isChecked = true
            AddressType.SMS -> binding.smsRadioButton.isChecked = true
            AddressType.WHATSAPP -> binding.whatsappRadioButton.isChecked = true
        }

        return binding.root
    }

    /**
     * Hides the soft keyboard from whichever view has focus before the fragment pauses.
     */
    override fun onPause() {
        // hideKeyboard logic
        val focusedView = requireActivity().currentFocus
        if (focusedView != null) {
            val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(focusedView.windowToken, 0)
        }
        super.onPause()
    }

    /**
     * Each invalid field gets its own error. saveRecipient is called here only for an invalid
     * address, so it always takes its error branch.
     */
    override fun onUserIllegallyRequestedNextPage() {
        if (!isNameValid()) {
            showNameError()
        }
        if (!isAddressValid()) {
            saveRecipient()
        }
    }
}
