/*
 * Lets the user pick a data file and photos, keeps the picks in SearchItemState and mirrors them
 * in the picker buttons and count texts. The Submit menu item needs at least one of text, photos
 * or file. It then disables both pickers and queues upload tasks under one shared id on
 * MainActivity's view model. Finally it launches an UploadQueueTask in that view model's scope.
 * onAttach must store the activity and onCreateView must build the binding before the menu or the
 * UI refresh helpers run.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.os.Bundle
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
import androidx.lifecycle.viewModelScope
import gis.android.map.R
import hk.gov.teldavia.mymaphk.crowdsource.upload.MainActivity
import kotlinx.coroutines.launch
import java.util.Random

class SelectDataFragment : Fragment(), MenuProvider {

    private val viewModel: SearchItemState by viewModels()
    private lateinit var binding: FragmentSelectDataBinding
    /**
     * Assigned in onAttach only when the host is a MainActivity, and the submit path reads it.
     */
    private lateinit var mainActivity: MainActivity

    /**
     * Registered in a property initializer because AndroidX requires result launchers to exist
     * before the fragment is created; Uri.EMPTY marks a cancelled pick and leaves the previous
     * file in place.
     */
    private val filePicker = registerForActivityResult(PickerContract<Uri>(1)) { uri ->
        if (uri != Uri.EMPTY) {
        	viewModel.uri.value = uri
        	updatePhotoUi()
        	updateDataFileUi()
        }
    }

    /**
     * A non-empty result replaces the whole earlier photo list; an empty one keeps it.
     */
    private val photoPicker = registerForActivityResult(PickerContract<List<Uri>>(4)) { uris ->
        if (uris.isNotEmpty()) {
        	viewModel.icon.value = uris
        	updatePhotoUi()
        	updateDataFileUi()
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.menu_submit -> {
                // The error dialog appears only when text, photos and file are all missing; any
                // one of them lets submission proceed.
                if (viewModel.query.value.isEmpty() && viewModel.icon.value.isEmpty()) {
                    if (viewModel.uri.value.toString().isBlank()) {
                        AlertDialog.Builder(requireContext(), 0).apply {
                            setCancelable(true)
                            setTitle(R.string.title_error)
                            setMessage(R.string.data_provide_one)
                            setPositiveButton(R.string.btn_ok, null)
                            show()
                        }
                        return true
                    }
                }

                // Both pickers are locked once validation passes, before any task is built.
                binding.photoButton.isEnabled = false
                binding.dataButton.isEnabled = false
                val activity = mainActivity
                val query = viewModel.query.value
                val categoryId = viewModel.point.value.first
                val photos = viewModel.icon.value
                val uri = viewModel.uri.value

                val uploads = activity.viewModel
                val prefix = uploads.idPrefix
                // Upload id: prefix, timestamp and a zero-padded random suffix
                val suffix = Random().nextInt(99999).toString().padStart(5, '0')
                val uploadId = "${prefix}_${System.currentTimeMillis()}_$suffix"
                val tasks = uploads.tasks
                if (uri.toString().isNotBlank()) {
                    tasks.add(FileUploadTask(uploads, activity, uploadId, uri, null))
                }
                if (photos.isNotEmpty()) {
                    val batch = PhotoBatch(uploads.photoTracker)
                    // Every photo shares this id and one PhotoBatch; the index passed below tells
                    // them apart.
                    val photoId = "${uploadId}_$categoryId"
                    tasks.addAll(photos.mapIndexed { index, photo ->
                        PhotoUploadTask(batch, activity, photoId, photo, index, null)
                    })
                }
                if (query.isNotBlank()) {
                    tasks.add(TextUploadTask(uploads, uploadId, query, null, 1))
                }
                // Launched in the uploads view model's scope, so the work is tied to that view
                // model and outlives this fragment's view.
                uploads.viewModelScope.launch(block = UploadQueueTask(uploads, null, 5))

                // True marks the click as handled; other items fall through to false so other
                // handlers can take them.
                true
            }
            else -> false
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_select_data, menu)
    }

    private fun updatePhotoUi() {
        val photos = viewModel.icon.value

        if (photos.isEmpty()) {
            binding.photoCountText.visibility = View.INVISIBLE
            binding.photoButton.setText(R.string.data_photo_button)
        } else {
            // One photo uses the singular string; two or more pass the count, e.g. 3, into the
            // plural format.
            binding.photoCountText.text = if (photos.size == 1) {
                getString(R.string.data_photo_count_one)
            } else {
                getString(R.string.data_photo_count, photos.size)
            }

            binding.photoCountText.visibility = View.VISIBLE
            binding.photoButton.setText(R.string.data_reselect_button)
        }
    }

    private fun updateDataFileUi() {
        val uri = viewModel.uri.value

        if (uri == Uri.EMPTY) {
            binding.dataCountText.visibility = View.INVISIBLE
        } else {
            binding.dataButton.setText(R.string.data_reselect_button)
            binding.dataCountText.visibility = View.VISIBLE
            binding.dataCountText.text = getString(R.string.data_photo_count_one)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    
        if (context is MainActivity) {
            mainActivity = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ph = resources.getStringArray(R.array.data_photo_category)
        // Pairs each category id with the label at the same index, so the label array must be at
        // least as long as the id array.
        viewModel.placeholders = resources.getStringArray(R.array.data_photo_category_ids)
            .mapIndexed { idx, value -> Pair(value, ph[idx]) }
        binding = FragmentSelectDataBinding.inflate(inflater).apply {
            // Lets the layout observe view model data only while this view exists.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SelectDataFragment.viewModel
        }
        binding.photoButton.setOnClickListener {
            photoPicker.launch("image/*")
        }
        binding.dataButton.setOnClickListener {
            filePicker.launch("*/*")
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the menu to the view lifecycle: it shows only while RESUMED and is removed when the
        // view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Syncs the UI with picks the view model already holds, e.g. after the view is recreated.
        updatePhotoUi()
        updateDataFileUi()
    }
}
