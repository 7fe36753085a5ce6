package unnamed

import android.view.View

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import gis.android.map.R

/** The views of layout fragment_onboard_user (the P5Me onboarding's user slide). */
class FragmentOnboardUserBinding(val root: View) {

    val nameLayout: TextInputLayout = root.findViewById(R.id.nameLayout)
    val nameEditText: TextInputEditText = root.findViewById(R.id.nameEditText)
}
