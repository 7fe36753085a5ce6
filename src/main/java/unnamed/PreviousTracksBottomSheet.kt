/*
 * Bottom-sheet dialog that lists earlier tracks and lets the user pick up to three to show. The
 * toolbar has two modes, chosen by selectionMode. updateMenu rebuilds the title, navigation icon
 * and action buttons from that flag and from selectedTrackIds. It must be called after every
 * change to either, as toggleTrackSelection does. Loading runs in lifecycleScope once the view
 * exists. Clicks are routed through SheetClickListener and MenuItemClickHandler, each tagged with
 * a small integer.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

import gis.android.map.R

import java.util.LinkedHashSet
import kotlinx.coroutines.launch

class PreviousTracksBottomSheet : BottomSheetDialogFragment() {

    @JvmField
    var tracksViewModel: OneArgFunction? = null
    @JvmField
    var firstList: OneArgFunction? = null
    @JvmField
    var secondList: OneArgFunction? = null
    /**
     * The adapter is built with this fragment, so rows can reach the selection state.
     */
    @JvmField
    val adapter = PreviousTrackAdapter(this)
    @JvmField
    var selectionMode = false
    /**
     * Selection order is kept, and a null id can be stored like any other.
     */
    @JvmField
    val selectedTrackIds = LinkedHashSet<Long?>()

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: BaseBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Only the theme changes.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        binding = BaseBinding.inflate(
            inflater,
            group,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // binding is already set here because onCreateView runs first.
        binding.trackList.setAdapter(adapter)

        binding.toolbar.setNavigationOnClickListener(SheetClickListener(this, 0))
        binding.toolbar.setOnMenuItemClickListener(MenuItemClickHandler(this, 17))

        bindSelectButton()
        findShowButton()?.setOnClickListener(SheetClickListener(this, 1))

        // The load runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            PreviousTracksLoad(this@PreviousTracksBottomSheet).run()
        }

        updateMenu()

        // The original bottom padding is read before any insets are applied and is handed to the
        // insets listener.
        val pd = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view, BottomPaddingInsets(pd))
    }

    fun bindSelectButton() {
        // The menu's action view may be the button itself or a layout containing it. If neither
        // gives a button, nothing is bound.
        val view = binding.toolbar.menu.findItem(R.id.action_select)?.actionView as? MaterialButton
            ?: binding.toolbar.menu.findItem(R.id.action_select)?.actionView?.findViewById<MaterialButton>(R.id.btn_select_tracks)
            ?: return
        view.setOnClickListener(SheetClickListener(this, 2))
    }

    fun findShowButton(): MaterialButton? =
        binding.toolbar.menu.findItem(R.id.action_show)?.actionView as? MaterialButton
            ?: binding.toolbar.menu.findItem(R.id.action_show)?.actionView?.findViewById<MaterialButton>(R.id.btn_show_tracks)

    /**
     * Removing a selected track is always allowed. Adding stops at three, shows a toast and leaves
     * the list and menu as they are. Example: with {4, 7, 9} selected, tapping 12 only shows the
     * toast, while tapping 7 leaves {4, 9}.
     */
    fun toggleTrackSelection(entry: AlarmEvent) {
        if (entry.id in selectedTrackIds) {
            selectedTrackIds.remove(entry.id)
        } else {
            if (selectedTrackIds.size >= 3) {
                Toast.makeText(requireContext(), getString(R.string.tracking_max_shown_tracks, 3), Toast.LENGTH_SHORT).show()
                return
            }
            selectedTrackIds.add(entry.id)
        }
        // Redraws every row so each check state matches the set.
        adapter.notifyDataSetChanged()
        updateMenu()
    }

    fun updateMenu() {
        val menu = binding.toolbar.menu
        // The select action is offered only when at least two tracks are listed.
        val hasEntries = adapter.items.size >= 2

        val groupSelect = menu.findItem(R.id.action_select)
        val groupDelete = menu.findItem(R.id.action_delete)
        val groupShow = menu.findItem(R.id.action_show)
        val hasSelection = selectedTrackIds.isNotEmpty()

        if (selectionMode) {
            binding.toolbar.setTitle(
                resources.getQuantityString(
                    R.plurals.tracking_tracks_selected, selectedTrackIds.size, selectedTrackIds.size
                )
            )
            binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            binding.toolbar.setNavigationContentDescription(R.string.tracking_order_cancel)
            groupSelect?.isVisible = false
            // Delete and show are visible in selection mode but enabled only when at least one
            // track is selected.
            groupDelete?.apply { isVisible = true; isEnabled = hasSelection }
            groupShow?.isVisible = true
            // Rebinds the show button's listener each time the menu is refreshed in selection
            // mode.
            findShowButton()?.setOnClickListener(SheetClickListener(this, 1))
            findShowButton()?.isEnabled = hasSelection
        } else {
            binding.toolbar.setTitle(getString(R.string.tracking_menu_previous))
            binding.toolbar.setNavigationIcon(R.drawable.ic_close)
            binding.toolbar.setNavigationContentDescription(R.string.tracking_close)
            groupSelect?.isVisible = hasEntries
            groupDelete?.isVisible = false
            groupShow?.isVisible = false
            if (hasEntries) bindSelectButton()
        }
    }
}
