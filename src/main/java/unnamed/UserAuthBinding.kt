package unnamed

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

import gis.android.map.R

/** The views of layout fragment_user_auth (the crowdsource user-id screen). */
class UserAuthBinding(val root: View) {

    val userIdInput: TextInputEditText = root.findViewById(R.id.user_id_input)

    val picsLabel: TextView = root.findViewById(R.id.pics_label)
}
