/*
 * Shows a form for a user id, prefilled from the id saved in default shared preferences, with a
 * next menu item that checks the id through UserAuthViewModel. The check runs in lifecycleScope.
 * On success the id is saved, set as idPrefix on the host activity's view model, and the main
 * fragment is shown; otherwise an error dialog appears. The menu provider is added only once the
 * view exists, so the binding is already set when a menu item is handled.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import gis.android.map.R
import hk.gov.teldavia.mymaphk.crowdsource.upload.MainActivity
import kotlinx.coroutines.launch

class UserAuthFragment : Fragment(), MenuProvider {

    private val viewModel: UserAuthViewModel by viewModels()
    private lateinit var binding: UserAuthBinding
    private var mainActivity: MainActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is kept only if it is a MainActivity; with any other host, the mainActivity?.
        // calls after a successful check do nothing.
        if (context is MainActivity) {
            mainActivity = context
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_user_auth, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_next -> {
                // The id is read and trimmed at tap time, so the value checked and saved is the
                // one shown then; for example, "  ab12 " is sent as "ab12".
                val userId = binding.userIdInput.text?.trim().toString()
                lifecycleScope.launch {
                    // An accepted id is kept for next time and starts the photo screen; a refused
                    // one leaves this screen with an error.
                    if (viewModel.updateUserData(userId)) {
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                            .putString("key.crowdsource_user_id", userId).apply()
                        mainActivity?.viewModel?.idPrefix = userId
                        mainActivity?.showMainFragment()
                    } else {
                        AlertDialog.Builder(requireContext())
                            .setTitle(R.string.title_error)
                            .setMessage(R.string.user_id_invalid)
                            .setPositiveButton(R.string.btn_ok, null)
                            .show()
                    }
                }

                // Returns true at once to mark the item as handled, while the check goes on in the
                // coroutine.
                true
            }
            else -> {
                // Other items return false so that other menu providers or the activity can handle
                // them.
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent and without attaching, since the fragment manager adds the
        // returned root view itself.
        binding = DataBoundLayout.inflate(inflater, R.layout.fragment_user_auth, null, false, null) as UserAuthBinding

        // Without LinkMovementMethod, links in the HTML label would be drawn but would not respond
        // to taps.
        binding.picsLabel.movementMethod = LinkMovementMethod.getInstance()
        binding.picsLabel.text = Html.fromHtml(getString(R.string.pics_label))

        // An empty string is shown when no id has been saved yet.
        binding.userIdInput.setText(
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString("key.crowdsource_user_id", "")
        )

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against viewLifecycleOwner at RESUMED, so the menu appears only while the
        // view is resumed and is removed when the view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }
}
