package hk.gov.teldavia.mymaphk.tools.feedback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import gis.android.map.R

import java.util.Objects

import unnamed.ImageAddClickListener
import unnamed.PlatformAdapter
import unnamed.ImageState

/**
 * Image slot of a report attachment. It shows one of four image states:
 * 1) READY_TO_ADD: a "+" placeholder that lets the user add an image.
 * 2) ADDED: the attached image with the close button shown.
 * 3) READ_ONLY: the attached image without any input, or nothing if no image is set.
 * 4) HIDDEN: nothing at all.
 */
class ReportAttachmentImageView(context: Context, attrSet: AttributeSet): ConstraintLayout(context, attrSet) {
    var imageUri: Uri? = null
    var currentState: ImageState = ImageState.READY_TO_ADD
    lateinit var listener: PlatformAdapter

    /**
     * Binding to the XML elements that represent the image area.
     */
    private val imageView: ImageView?
    private val closeButton: ImageView?

    init {
        // Inflating into this layout makes the image and close views its children, so the lookups
        // below can find them.
        View.inflate(getContext(), R.layout.image_selector, this)
        imageView =  findViewById(R.id.image)
        closeButton =  findViewById(R.id.close)
        closeButton?.setOnClickListener(ImageAddClickListener(this, 0));
        imageView?.setOnClickListener(ImageAddClickListener(this, 1));
        imageView?.contentDescription = getResources().getString(R.string.feedback_map_photos_upload_desc)
        // Draws the "+" placeholder at once, so the view is never blank before a state is applied.
        applyState(ImageState.READY_TO_ADD)
    }

    /**
     * Throws if the layout has no R.id.image view.
     */
    fun getImageView(): ImageView = imageView!!

    fun setOnImageOperationListener(listener: PlatformAdapter) {
        this.listener = listener
    }

    /**
     * Load some image data from an URI. The images are downsampled, rotated and cropped to a square for presentation.
     */
    fun loadImage(uri: Uri) {
        var inputStream = getContext().getContentResolver().openInputStream(uri)
        val options: BitmapFactory.Options = BitmapFactory.Options()
        // Only the size is read and no pixels are allocated, which is why the stream is opened
        // again for the real decode.
        options.inJustDecodeBounds = true
        inputStream?.use { BitmapFactory.decodeStream(it, null, options) }
        val height: Int = options.outHeight
        val width: Int = options.outWidth
        var dim = if (height> width) height else width

        val sampleOptions = BitmapFactory.Options()
        // Example: a 2000 px longest side gives 2000 / 500 = 4 and log2 4 = 2, so each side is
        // halved. Integer division makes anything under 1000 px come out at 1 or less, which
        // decodes at full size.
        sampleOptions.inSampleSize = (
            Math.log((dim / 500).toDouble()) / Math.log(2.0)
        ).toInt()
        inputStream = getContext().getContentResolver().openInputStream(uri)
        var rawBitmap = inputStream?.use { BitmapFactory.decodeStream(it, null, sampleOptions) }

        // Rotate the image according to its EXIF orientation
        var degrees = 0
        try {
            // A third stream is opened because the earlier ones have been read. Any failure here
            // leaves degrees at 0.
            val exif = Objects.requireNonNull(getContext().getContentResolver().openInputStream(uri))!!.use { ExifInterface(it) }
            // Orientations other than these three rotations, including flips, are left as they
            // are.
            when(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_270 -> degrees = 270;
                ExifInterface.ORIENTATION_ROTATE_180 -> degrees = 180;
                ExifInterface.ORIENTATION_ROTATE_90 -> degrees = 90;
            }
        } catch (e: Exception) {
            // This operation is not critical. We can just use the bitmaps as they are.
            e.printStackTrace()
        }

        if (degrees != 0) {
            val matrix = Matrix()
            matrix.postRotate(degrees.toFloat())
            // For 90 and 270 the copy swaps width and height, so the crop below works on the
            // upright size.
            val rotatedBitmap = Bitmap.createBitmap(rawBitmap!!,0,0,rawBitmap.width,rawBitmap.height,matrix,true)
            rawBitmap.recycle()
            rawBitmap = rotatedBitmap
        }

        // Crop the image to a centred square
        var x = 0
        var y = 0
        // Example: 4000x3000 gives dim 3000 and x = 2000 - 1500 = 500, which cuts 500 px from each
        // side.
        if (rawBitmap!!.width>rawBitmap.height) {
            dim = rawBitmap.height
            x = rawBitmap.width/2 - rawBitmap.height/2
        } else {
            dim = rawBitmap.width
            y = rawBitmap.height/2 - rawBitmap.width/2
        }
        val croppedBitmap = Bitmap.createBitmap(rawBitmap, x, y, dim, dim)
        rawBitmap.recycle()
        imageView?.setImageBitmap(croppedBitmap)
    }

    /**
     * Reflect the new state in the UI.
     */
    fun applyState(state: ImageState) {
        currentState = state
        if (currentState == ImageState.READY_TO_ADD) {
            // The canvas is 500x500 with a plus centred at 250. Each stroke runs from 175 to 325,
            // so it is 150 px long.
            var bm = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bm)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.BLUE
            paint.strokeWidth = 10f
            canvas.drawLine(175f, 250f, 325f, 250f, paint)
            canvas.drawLine(250f, 175f, 250f, 325f, paint)
            imageView?.setImageBitmap(bm)
            closeButton?.setVisibility(View.GONE);
            // Set listener to add an image when the output area is clicked.
            setVisibility(View.VISIBLE);
            // The listener is set again because ADDED and READ_ONLY clear it.
            imageView?.setOnClickListener(ImageAddClickListener(this, 1));
            imageView?.contentDescription = getResources().getString(R.string.feedback_map_photos_upload_desc)
        } else if (currentState == ImageState.ADDED) {
            // imageUri must be set before switching to ADDED, or this throws.
            loadImage(imageUri!!)
            closeButton?.setVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
            // Disable input.
            imageView?.setOnClickListener(null);
            imageView?.setClickable(false);
            imageView?.contentDescription = ""
        } else if (currentState == ImageState.HIDDEN) {
            // Only visibility changes here; the image click listener keeps whatever it had.
            setVisibility(View.GONE);
            closeButton?.setVisibility(View.GONE);
        } else if (currentState == ImageState.READ_ONLY) {
            imageUri?.apply {
                loadImage(imageUri!!)
                closeButton?.setVisibility(View.GONE);
            } ?: run {
                // With no image there is nothing to show read-only, so the whole slot is hidden.
                setVisibility(View.GONE);
            }

            // Disable input.
            imageView?.setOnClickListener(null);
            imageView?.setClickable(false);
            imageView?.contentDescription = ""
        }
    }
}
