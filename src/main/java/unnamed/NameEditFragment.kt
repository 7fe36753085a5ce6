package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment

import com.github.appintro.SlidePolicy

import gis.android.map.R

/**
 * The P5Me onboarding's user slide (fragment_onboard_user; NameFragment in DispatchCoroutine's
 * variant 1, which saves the name): the user's name, as the alerts name the sender. The user may
 * not move on while it is blank.
 */
class NameEditFragment : Fragment(), SlidePolicy {
    lateinit var binding: FragmentOnboardUserBinding
    lateinit var prefsWrapper: PrefsWrapper

    override val isPolicyRespected: Boolean
        get() = isNameValid()

    fun isNameValid(): Boolean =
        binding.nameEditText.text.toString().trim().isNotBlank()

    /** The name as entered, trimmed. */
    val name: String
        get() = binding.nameEditText.text.toString().trim()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        prefsWrapper = PrefsWrapper(requireContext(), 2)
        binding = DataBoundLayout.inflate(
            inflater, R.layout.fragment_onboard_user, container, false, null
        ) as FragmentOnboardUserBinding
        binding.nameEditText.setText(prefsWrapper.savedName())
        // SearchTextWatcher's kind 0 in place: the name is checked again after each edit.
        binding.nameEditText.doAfterTextChanged {
            binding.nameLayout.error = if (isNameValid()) "" else getString(R.string.validate_name_empty)
        }
        return binding.root
    }

    override fun onUserIllegallyRequestedNextPage() {
        binding.nameLayout.error = getString(R.string.validate_name_empty)
    }
}
