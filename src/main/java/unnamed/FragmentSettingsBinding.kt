/*
 * Looks up the settings screen's views once: the user name field, per-channel counts and add
 * buttons, the recipients list with its reset button, a pictures label and a progress bar.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import gis.android.map.R

/** The views of layout fragment_settings (the P5Me settings screen). */
class FragmentSettingsBinding(val root: View) {

    val userNameContainer: TextInputLayout = root.findViewById(R.id.userNameContainer)
    val userNameValue: TextInputEditText = root.findViewById(R.id.userNameValue)
    val smsLabelCount: TextView = root.findViewById(R.id.smsLabelCount)
    val emailLabelCount: TextView = root.findViewById(R.id.emailLabelCount)
    val whatsappLabelCount: TextView = root.findViewById(R.id.whatsappLabelCount)
    val addSms: Button = root.findViewById(R.id.addSms)
    val addEmail: Button = root.findViewById(R.id.addEmail)
    val addWhatsapp: Button = root.findViewById(R.id.addWhatsapp)
    /**
     * No adapter or layout manager is set here; whoever uses the binding supplies them.
     */
    val recipientsRecycler: RecyclerView = root.findViewById(R.id.recipientsRecycler)
    val resetRecipients: Button = root.findViewById(R.id.resetRecipients)
    val picsLabel: TextView = root.findViewById(R.id.picsLabel)
    val progressBar: ProgressBar = root.findViewById(R.id.progressBar)

    companion object {
        // When attachToParent is true, LayoutInflater returns parent rather than the inflated
        // view. In that case root is the parent, and lookups search all of it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingsBinding =
            FragmentSettingsBinding(inflater.inflate(R.layout.fragment_settings, parent, attachToParent))
    }
}
