/*
 * Manages a row of attachment slots, each a ReportAttachmentImageView child of the inflated
 * layout's root, and uses each slot's state to track selection. ADDED slots hold an image uri.
 * After init and after reorderImageViews, the first empty slot is READY_TO_ADD and the rest are
 * HIDDEN. To pick an image, a caller first stores the target slot in
 * currentReportAttachmentImageView and then passes the uri to setSelectedImage, which loads it
 * with one Picasso instance shared by all selectors. allSelectedImages reads the uris back in slot
 * order.
 */
package hk.gov.teldavia.mymaphk.tools.feedback

import android.content.Context
import android.media.ExifInterface
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import gis.android.map.R

import java.util.ArrayList
import java.util.Objects

import com.squareup.picasso.Picasso

import unnamed.PlatformAdapter
import unnamed.ImageState
import unnamed.OnChildImageOperationListener

class MultipleImageSelector(context: Context, attrSet: AttributeSet) : LinearLayout(context, attrSet) {
    private companion object {
        /**
         * Kept in the companion, so one Picasso built from the application context serves every
         * selector in the process.
         */
        private var sharedLoader: Picasso? = null
    }

    var onChildImageOperationListener: OnChildImageOperationListener? = null
    /**
     * The slot that setSelectedImage fills. It is cleared after each load, so the slot must be set
     * again for each new uri.
     */
    var currentReportAttachmentImageView: ReportAttachmentImageView? = null

    /**
     * The inflated layout's root, which is this layout's first child. Each of its children must be
     * a ReportAttachmentImageView, or the casts below throw ClassCastException.
     */
    private val multipleImageSelectorContainer: ViewGroup get() = getChildAt(0) as ViewGroup

    init {
        LayoutInflater.from(context).inflate(R.layout.multiple_image_selector, this)
        // Leaves only the first slot open for adding and hides the others. With a single slot only
        // the first block runs, and with no slots neither block runs.
        val prepare = multipleImageSelectorContainer.apply {
            if (childCount > 0) {
                val child = getChildAt(0) as ReportAttachmentImageView
                child.applyState(ImageState.READY_TO_ADD)
            }
            if (multipleImageSelectorContainer.childCount > 1) {
                for (index in 1..childCount - 1) {
                    val child = getChildAt(index) as ReportAttachmentImageView
                    child.applyState(ImageState.HIDDEN)
                }
            }
        }
        // One listener object is shared by all slots.
        val operationListener = PlatformAdapter(this, 3.toByte())
        for (index in 0..prepare.childCount - 1) {
            prepare.run {
                (getChildAt(index) as ReportAttachmentImageView).setOnImageOperationListener(operationListener)
            }
        }
    }

    /**
     * Fills slots from index 0 in list order and marks each one ADDED, while slots past the end of
     * the list keep their state. An empty list gives the range 0..-1, so nothing changes.
     */
    fun showSelectedImages(list: List<Uri>) {
        multipleImageSelectorContainer.run {
            val size = list.size - 1
            for (index in 0..size) {
                val sub = getChildAt(index) as ReportAttachmentImageView
                val image = list[index]
                sub.imageUri = image
                sub.applyState(ImageState.ADDED)
            }
        }
    }

    /**
     * Moves ADDED slots to the front in their existing order, then re-adds the rest with the first
     * as READY_TO_ADD and the others HIDDEN. Example with states ADDED, READY_TO_ADD, ADDED,
     * HIDDEN: the new order is slot 0 and slot 2 as ADDED, then slot 1 as READY_TO_ADD, then slot
     * 3 as HIDDEN. READ_ONLY slots count as not added and are reset as well.
     */
    fun reorderImageViews() {
        multipleImageSelectorContainer.run {
            val listAdded = ArrayList<ReportAttachmentImageView>()
            val listHidden = ArrayList<ReportAttachmentImageView>()
            for (i in 0..childCount - 1) {
                val child = getChildAt(i) as ReportAttachmentImageView
                when (child.currentState) {
                    ImageState.ADDED -> {
                        listAdded.add(child)
                    }
                    else -> {
                        listHidden.add(child)
                    }
                }
            }
            removeAllViews()
            for (child: ReportAttachmentImageView in listAdded) {
                addView(child)
            }
            for (i in 0..listHidden.size - 1) {
                val child = listHidden[i]
                when (i) {
                    0 -> child.applyState(ImageState.READY_TO_ADD)
                    else -> child.applyState(ImageState.HIDDEN)
                }
                addView(child)
            }
        }
    }

    /**
     * Sets every slot to READ_ONLY, hidden ones included.
     */
    fun setReadOnly() {
        multipleImageSelectorContainer.run {
            for (index in 0..childCount - 1) {
                val sub: ReportAttachmentImageView = getChildAt(index) as ReportAttachmentImageView
                sub.applyState(ImageState.READ_ONLY)
            }
        }
    }

    /**
     * Counts only ADDED slots that have a uri, in child order, and gives an empty list when there
     * are none.
     */
    val allSelectedImages: List<Uri> get() {
        val list: MutableList<Uri> = ArrayList<Uri>()
        val container = multipleImageSelectorContainer
        for (index in 0..container.childCount - 1) {
            val child: ReportAttachmentImageView = container.getChildAt(index) as ReportAttachmentImageView
            if (child.currentState == ImageState.ADDED && child.imageUri != null) {
                list.add(child.imageUri!!)
            }
        }
        return list
    }

    /**
     * Loads uri into the slot held in currentReportAttachmentImageView, then clears it. Nothing
     * happens when no slot or image view is set.
     */
    fun setSelectedImage(uri: Uri) {
        val sub = currentReportAttachmentImageView
        if (sub != null) {
            if (sub.getImageView() != null) {
                val context: Context? = context
                if (context != null) {
                    val applicationContext = context.applicationContext
                    // The first call builds a loader with its own three-thread executor (Picasso's
                    // Builder: its downloader, memory cache, executor, stats and dispatcher), and
                    // later calls reuse it.
                    val loader = sharedLoader ?: Picasso.Builder(applicationContext).build().also { sharedLoader = it }
                    // Each call below changes this one request, and into at the end starts the
                    // load.
                    val request = loader.load(uri)
                    request.noFade()
                    // Rotate the image according to its EXIF orientation
                    var degree = 0
                    try {
                        context.contentResolver.openInputStream(uri).use { stream ->
                            when (ExifInterface(Objects.requireNonNull(stream)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    request.rotate(degree.toFloat())
                    // Picasso's centre crop needs a target size: fit() takes the slot's once it is
                    // laid out. centerCrop cannot be combined with centerInside: Picasso throws
                    // IllegalStateException("Center crop can not be used after calling
                    // centerInside") and the slot stays unchanged.
                    request.fit()
                    request.centerCrop(Gravity.CENTER)
                    // into starts an asynchronous load, so the slot is marked ADDED straight away,
                    // before the image has arrived.
                    request.into(sub.getImageView())
                    currentReportAttachmentImageView?.run {
                        imageUri = uri
                        applyState(ImageState.ADDED)
                    }
                    // With the slot cleared, a later call that comes without a newly chosen slot
                    // does nothing.
                    currentReportAttachmentImageView = null
                    return
                }
                // Reached only when context is null: Picasso's Builder refuses it.
                throw IllegalArgumentException("Context must not be null.")
            }
        }
    }
}
