/*
 * Shows a dialog without a title that offers two boundary theme image buttons. Each button gets a
 * VreLaunchListener bound to this dialog with its own byte: 0 for the 2023 button and 1 for the
 * 2027 button.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import gis.android.map.R

class ElectionBoundaryThemeDialog : DialogFragment() {
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // setStyle only takes effect if it is called before the dialog is created, which is why it
      // runs in onCreate rather than onCreateView.
      setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SubThemeDialog)
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      val view: View = inflater.inflate(R.layout.theme_election_vre_boundary_selection, container, false)
      val btn_2023: ImageButton = view.findViewById<ImageButton>(R.id.rre_2023_boundary_theme_btn)
      // The byte passed to the listener is the only thing that tells the two buttons apart.
      btn_2023.setOnClickListener(VreLaunchListener(this, 0.toByte()))
      val btn_2027: ImageButton = view.findViewById<ImageButton>(R.id.rre_2027_boundary_theme_btn)
      btn_2027.setOnClickListener(VreLaunchListener(this, 1.toByte()))
      return view
   }
}
