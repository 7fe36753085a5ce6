package com.sytenix.mapping.view

import com.sytenix.geometry.AngularUnit
import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Multipoint
import com.sytenix.geometry.Point
import com.sytenix.geometry.PointBuilder
import com.sytenix.mapping.ViewpointType
import com.sytenix.mapping.symbology.CompositeSymbol
import com.sytenix.mapping.symbology.MarkerSymbol
import com.sytenix.mapping.symbology.SymbolAngleAlignment
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.PathShape
import android.graphics.drawable.shapes.Shape
import android.view.View
import android.view.ViewGroup
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.data.Feature
import com.sytenix.internal.kotlinextensions.dpToPixels
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.FeatureRenderingMode
import com.sytenix.mapping.symbology.Symbol
import kotlinx.coroutines.launch

/**
 * A callout that shows a content view in a [GeoView], placed either at a [Point] or at a [GeoElement]
 * such as a [Graphic] or a [Feature].
 */
public class Callout(private val geoview: GeoView) {

    /**
     * Lengths here are in dp and are turned into pixels with dpToPixels. DEFAULT_LEADER_POSITION
     * is a corePoints index in createBorderPath.
     */
    private object Style {
        // MapView.callout styles are set here
        const val DEFAULT_LEADER_WIDTH = 12.0
        const val DEFAULT_LEADER_LENGTH = 10.0
        const val DEFAULT_LEADER_POSITION = 5
        const val DEFAULT_CORNER_RADIUS = 10.0
        const val DEFAULT_BACKGROUND_COLOR = Color.WHITE
        const val DEFAULT_BORDER_COLOR = Color.LTGRAY
        const val MIN_WIDTH = 22.0
        const val MIN_HEIGHT = 22.0
        const val DEFAULT_BORDER_WIDTH = 2.0
    }

    /**
     * Whether showing and dismissing the callout is animated.
     */
    public var isAnimationEnabled: Boolean = false
    private val calloutView: CalloutView = CalloutView(geoview.context)
    private lateinit var contentView: View
    private lateinit var leaderLocation: LeaderLocation
    private inner class CalloutFrameDrawable(
        shape: Shape,
        private val fillColor: Int,
        private val borderColor: Int,
        private val borderWidth: Int
    ) : ShapeDrawable(shape) {
        /**
         * Fill and stroke share one paint. The fill goes first so the border is drawn over its
         * edge.
         */
        override fun onDraw(shape: Shape, canvas: Canvas, paint: Paint) {
            paint.apply {
                isAntiAlias =  true
                // first draw filled callout
                style = Paint.Style.FILL
                color = fillColor
                shape.draw(canvas, paint)
                // now, draw the border
                style = Paint.Style.STROKE
                color = borderColor
                strokeWidth = borderWidth.toFloat()
                shape.draw(canvas, paint)
            }
        }
    }

    // class holding the Callout Area
    inner class CalloutView(context: Context) : FrameLayout(context) {

        // size of the leader point (small triangle to aim at location of the callout)
        private var leaderSizeX = 0
        private var leaderSizeY = 0

        // point where the leader is aiming to
        private var anchorPoint = PointF(0f,0f)
        // the area we will want to fill in
        private val calloutBounds = RectF()

        private val displayMetrics =  context.resources.displayMetrics
        /**
         * -1 never matches a real size, so the first measure always counts as a change.
         */
        private var currentContentMaxWidth = -1
        private var currentContentMaxHeight = -1
        private var forceRebuildFrame = true
        private var contentViewWidth = 0
        private var contentViewHeight = 0
        private val insideFrame = FrameLayout(context)

        init {
            // ViewGroups skip their own drawing by default, and this clears that flag.
            setWillNotDraw(false)
            addView(insideFrame)

            // The callout starts GONE, so isVisible() is false until show.
            visibility = View.GONE

            // The frame is fixed to LTR so the leader and corner geometry are never mirrored.
            // Content gets the locale direction in setContent.
            layoutDirection = View.LAYOUT_DIRECTION_LTR
        }

        private fun buildFrame() {

            val cornerRadius = dpToPixels(Style.DEFAULT_CORNER_RADIUS, displayMetrics)
            // Half a corner radius is needed on each side so content clears the rounded corners.
            // For example, if the radius is 20 px, the margin is 40 px.
            val bubbleMargin = cornerRadius.shl(1)

            // given maximum content size, see if it is needed to set smaller frame
            // (content will be shrinked)
            val maxCalloutHeight = calloutContentMaxHeight() + bubbleMargin
            val maxCalloutWidth = calloutContentMaxWidth() + bubbleMargin

            // The minimum is clamped to the maximum first, so the later coerceAtMost/coerceAtLeast
            // chain cannot contradict itself on a very small view.
            val minCalloutWidth = dpToPixels(Style.MIN_WIDTH, displayMetrics).coerceAtMost(maxCalloutWidth)
            val minCalloutHeight = dpToPixels(Style.MIN_HEIGHT, displayMetrics).coerceAtMost(maxCalloutHeight)

            // if content does not tell us what size it wants, use the minimum callout size
            val calloutWidth = if (contentView.measuredWidth == 0)  minCalloutWidth
                else (contentView.measuredWidth + bubbleMargin)
                    .coerceAtMost(maxCalloutWidth)
                    .coerceAtLeast(minCalloutWidth)

            val calloutHeight = if (contentView.measuredHeight == 0)  minCalloutHeight
            else (contentView.measuredHeight + bubbleMargin)
                .coerceAtMost(maxCalloutHeight)
                .coerceAtLeast(minCalloutHeight)

            val path = createBorderPath(calloutWidth, calloutHeight)
            // get bounds around the path and offset the path to not have negative values
            path.computeBounds(calloutBounds, true)
            // The stroke is centred on the path, so half its width falls outside. Growing the
            // bounds by that half keeps the border from being clipped.
            val pathOffX = (dpToPixels(Style.DEFAULT_BORDER_WIDTH, displayMetrics) / 2).toFloat()
            calloutBounds.inset(-pathOffX, -pathOffX)
            // The path is moved so the grown bounds start at (0,0). The bounds' width and height
            // then serve as both the PathShape size and the measured size.
            path.offset(-calloutBounds.left, -calloutBounds.top)

            val shape = PathShape(path, calloutBounds.width(), calloutBounds.height())
            background = CalloutFrameDrawable(
                shape,
                Style.DEFAULT_BACKGROUND_COLOR,
                Style.DEFAULT_BORDER_COLOR,
                dpToPixels(Style.DEFAULT_BORDER_WIDTH, displayMetrics)
            )
            forceRebuildFrame = false
        }

        private fun calloutContentMaxHeight(): Int {
            // Before the geoview has been laid out its size is 0, so the display size is used
            // instead.
            val calloutContentMaxHeight = geoview.height.let { if (it == 0) displayMetrics.heightPixels else it }
            if (geoview is MapView && geoview.isViewInsetsValid()) {
                // The insets are in dp and are subtracted as pixels, which leaves the space
                // between them.
                return calloutContentMaxHeight - dpToPixels(geoview.viewInsetTop + geoview.viewInsetBottom, displayMetrics)
            }
            return calloutContentMaxHeight
        }

        private fun calloutContentMaxWidth(): Int {
            val calloutContentMaxWidth = geoview.width.let { if (it == 0) displayMetrics.widthPixels else it }

            if (geoview is MapView && geoview.isViewInsetsValid()) {
                return calloutContentMaxWidth - dpToPixels(geoview.viewInsetLeft + geoview.viewInsetRight, displayMetrics)
            }
            return calloutContentMaxWidth
        }

        private fun createBorderPath(rectangleWidth: Int, rectangleHeight: Int): Path {
            val dpCornerRadius = dpToPixels(Style.DEFAULT_CORNER_RADIUS, displayMetrics)
            val corePoints = arrayOf(
                PointF(0f, dpCornerRadius.toFloat()),
                PointF(dpCornerRadius.toFloat(), 0f),
                PointF((rectangleWidth - dpCornerRadius).toFloat(), 0f),
                PointF(rectangleWidth.toFloat(), dpCornerRadius.toFloat()),
                PointF(rectangleWidth.toFloat(), (rectangleHeight - dpCornerRadius).toFloat()),
                PointF((rectangleWidth - dpCornerRadius).toFloat(), rectangleHeight.toFloat()),
                PointF(dpCornerRadius.toFloat(), rectangleHeight.toFloat()),
                PointF(0f, (rectangleHeight - dpCornerRadius).toFloat()),
            )

            // This is half the leader width, laid on each side of the centre. For example, 12 dp
            // gives 6 dp either way.
            val leaderWidth = dpToPixels(Style.DEFAULT_LEADER_WIDTH, displayMetrics) / 2
            val leaderHeight = dpToPixels(Style.DEFAULT_LEADER_LENGTH, displayMetrics)
            val borderWidth = dpToPixels(Style.DEFAULT_BORDER_WIDTH, displayMetrics)
            val leaderLineBorderOff = borderWidth / 2
            val leaderHorizontalCenter = rectangleWidth / 2f
            val path = Path().apply {
                moveTo(corePoints[0].x, corePoints[0].y)
                // The eight corner points run clockwise from the top-left, two per corner. An even
                // index draws that corner's arc to the next point, and an odd index draws the
                // straight edge to the next point. Index 7 is never drawn here, because close()
                // supplies the left edge back to point 0.
                for (index in 0..7) {
                    // Index 5 is the bottom edge, running right to left from point 5 to point 6.
                    // That edge is replaced by a line to the leader's right base, the tip, the
                    // left base and then point 6.
                    if (index == Style.DEFAULT_LEADER_POSITION) {
                        // draw leader point
                        //  *
                        // * *
                        lineTo(leaderHorizontalCenter + leaderWidth, rectangleHeight.toFloat())
                        lineTo(
                            leaderHorizontalCenter,
                            rectangleHeight + leaderHeight.toFloat()
                        )
                        lineTo(leaderHorizontalCenter - leaderWidth, rectangleHeight.toFloat())
                        lineTo(corePoints[Style.DEFAULT_LEADER_POSITION + 1].x, corePoints[Style.DEFAULT_LEADER_POSITION + 1].y)

                        // move content to have center that is original content
                        // and show the leader correctly
                        leaderSizeX = 0
                        // onLayout shrinks the inner frame by the leader height so content stays
                        // inside the rectangle and never covers the leader.
                        leaderSizeY = leaderHeight

                        // anchor point for locations.
                        // Growth animation is expanding from there.
                        anchorPoint = PointF(leaderHorizontalCenter + leaderLineBorderOff, rectangleHeight + leaderHeight.toFloat() + borderWidth)

                        // reset the content translation
                        insideFrame.translationX = 0f
                        insideFrame.translationY = 0f
                    } else if (index < 7) {
                        if (index % 2 == 0) {
                            // draw rectangle corner
                            val px = corePoints[index + 1].x
                            val py = corePoints[index + 1].y
                            val upPx = corePoints[index].x
                            val upPy = corePoints[index].y
                            val leftTopX = upPx.coerceAtMost(px)
                            val leftTopY = upPy.coerceAtMost(py)
                            val rightBottomX = upPx.coerceAtLeast(px)
                            val rightBottomY = upPy.coerceAtLeast(py)

                            // arc to the next rectangle corner
                            val cornerRotationDegree: Float
                            var arcLeftTopX: Float = leftTopX
                            var arcLeftTopY: Float = leftTopY
                            var arcRightBottomX: Float = rightBottomX
                            var arcRightBottomY: Float = rightBottomY

                            when (index) {
                                0 -> {
                                    // top-left corner
                                    arcRightBottomX += (rightBottomX - leftTopX)
                                    arcRightBottomY += (rightBottomY - leftTopY)
                                    cornerRotationDegree = -180f
                                }
                                2 -> {
                                    // top-right corner
                                    arcLeftTopX -= (rightBottomX - leftTopX)
                                    arcRightBottomY += (rightBottomY - leftTopY)
                                    cornerRotationDegree = -90f
                                }
                                4 -> {
                                    // bottom-right corner
                                    arcLeftTopX -= (rightBottomX - leftTopX)
                                    arcLeftTopY -= (rightBottomY - leftTopY)
                                    cornerRotationDegree = 0f
                                }
                                6 -> {
                                    // bottom-left corner
                                    arcRightBottomX += (rightBottomX - leftTopX)
                                    arcLeftTopY -= (rightBottomY - leftTopY)
                                    cornerRotationDegree = 90f
                                }
                                else -> {
                                    cornerRotationDegree = 0f
                                }
                            }

                            // draw arc
                            val arcRect = RectF(arcLeftTopX, arcLeftTopY, arcRightBottomX, arcRightBottomY)
                            // arcTo without forceMoveTo links the arc start to the current point
                            // with a straight line.
                            arcTo(arcRect, cornerRotationDegree, 90f)
                        } else {
                            // draw edge
                            lineTo(corePoints[index + 1].x, corePoints[index + 1].y)
                        }
                    }
                }
                close()
            }
            return path
        }

        private fun passMaxSizeToContentView(maxWidth: Int, maxHeight: Int) {
            // call the measure function for contentView to determine its desired width/height.
            val maxWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
            val maxHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
            contentView.measure(maxWidthMeasureSpec, maxHeightMeasureSpec)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // The frame is rebuilt only when one is requested, the available size changes, or the
            // content's measured size changes. Otherwise the existing background and bounds are
            // reused.
            var sizeChanged = forceRebuildFrame // rebuild if a refresh was requested

            // padding in pixels
            val padding = dpToPixels(11.0, displayMetrics)

            // the view inside supposed to be just a calloutContentView
            insideFrame.setPadding(padding, padding, padding, padding)

            val maxWidth = calloutContentMaxWidth()
            val maxHeight = calloutContentMaxHeight()

            passMaxSizeToContentView(calloutContentMaxWidth(), calloutContentMaxHeight())

            if (maxWidth != currentContentMaxWidth || maxHeight != currentContentMaxHeight) {
                currentContentMaxWidth = maxWidth
                currentContentMaxHeight = maxHeight
                sizeChanged = true
            }
            // These hold the content's measured size, not the callout's.
            val calloutWidth = contentView.measuredWidth

            val calloutHeight = contentView.measuredHeight


            if( calloutWidth != contentViewWidth || calloutHeight != contentViewHeight) {
                contentViewWidth = calloutWidth
                contentViewHeight = calloutHeight
                sizeChanged = true
            }

            if (sizeChanged) {
                buildFrame()
            }

            // The size comes from the frame bounds, whatever the parent's measure specs say.
            setMeasuredDimension(
                calloutBounds.width().toInt(),
                calloutBounds.height().toInt()
            )
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            insideFrame.layout(left, top, right - leaderSizeX, bottom - leaderSizeY)

            val locationPoint = leaderLocation.getScreenCoordinate(geoview)
            var offsetVector: DoubleXY?
            if (locationPoint == null) {
                calloutView.visibility = View.INVISIBLE
                offsetVector = null
            } else {
                calloutView.visibility = View.VISIBLE
                offsetVector = leaderLocation.applyOffsetAndRotate(locationPoint, geoview.rotation())
                if (offsetVector == null) calloutView.visibility = View.INVISIBLE
            }

            // The shift moves the anchor point onto the screen point and is truncated to whole
            // pixels. It stays 0 when there is no screen point.
            val dX = if (offsetVector != null) (offsetVector.x - anchorPoint.x).toInt() else 0
            val dY = if (offsetVector != null) (offsetVector.y - anchorPoint.y).toInt() else 0
            // move the callout so that its anchor point sits on the screen location
            offsetLeftAndRight(dX)
            offsetTopAndBottom(dY)
            // The base layout runs again with the shifted bounds so children follow the new
            // position.
            super.onLayout(true, dX, dY, right + dX, bottom + dY)
        }

        fun refresh() {
            // The flag makes the next onMeasure rebuild the frame even when no size has changed.
            forceRebuildFrame = true
            requestLayout()
        }

        internal fun initializeLaunchAndCollectOnViewPointChanged(){
            val viewpointChanged = geoview.viewpointChanged
            val lifecycleOwner = geoview.lifeCycleOwner
            lifecycleOwner.lifecycleScope.launch {
                // Collection stops when the lifecycle drops below RESUMED and starts again on
                // resume.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewpointChanged.collect {
                        // Refreshing only while the callout is visible avoids rebuilding a
                        // dismissed callout on every pan or zoom.
                        if (this@Callout.isVisible()){
                            calloutView.refresh()
                        }
                    }
                }
            }
        }

        fun setContent(newContent: View) {
            // remove any existing view
            insideFrame.removeAllViews()
            insideFrame.addView(
                newContent,
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
            // Content follows the locale's direction, while the surrounding frame stays LTR.
            newContent.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
            refresh()
        }

        internal fun showScaleDownAnimation() {
            val duration = 300L
            val scale = ScaleAnimation(
                1f, 0f,
                1f, 0f,
                anchorPoint.x, anchorPoint.y
            )
            scale.duration = duration
            startAnimation(scale)
        }

        internal fun showScaleUpAnimation() {
            // Calculate dynamic maxProposedContent size always when showing content
            passMaxSizeToContentView(
                calloutContentMaxWidth(),
                calloutContentMaxHeight(),
            )

            // recompute callout size always when showing new callout
            buildFrame()

            val duration = 300L
            val scale = ScaleAnimation(
                0f, 1f,
                0f, 1f,
                anchorPoint.x, anchorPoint.y
            )
            scale.duration = duration
            startAnimation(scale)
        }
    }

    /**
     * Contains a pair of location and offset to define the Callout's location.
     *
     * @property location the location of the callout
     * @property offset (optional) screen offset, default = ([x = 0, y = 0]
     * @property rotateOffsetWithGeoView (optional) if `true`, the offset will be rotated based on the rotation of the geoview, default = `false`
     */
    public class LeaderLocation(
        public var location: Point,
        public var offset: DoubleXY = DoubleXY.zero,
        public var rotateOffsetWithGeoView: Boolean = false,
    ) {
        /**
         * Any geoview that is not a MapView is cast to SceneView. A scene location that is not
         * Visible yields null, which hides the callout.
         */
        internal fun getScreenCoordinate(geoView: GeoView): DoubleXY? =
            if (geoView is MapView) geoView.locationToScreen(location)
            else (geoView as SceneView).locationToScreen(location)?.let {
                if (it.visibility == SceneLocationVisibility.Visible) it.screenPoint else null
            }

        internal fun applyOffsetAndRotate(screenCoordinate: DoubleXY, geoViewRotation: Double): DoubleXY =
            // if the offset should be rotated based on mapRotation and the mapRotation return non 0 value
            if (rotateOffsetWithGeoView && geoViewRotation != 0.0) {
                // rotation is in opposite direction than screen
                screenCoordinate.offset(offset).rotate(AngularUnit.degrees.convertTo(AngularUnit.radians, -geoViewRotation), screenCoordinate)
            } else screenCoordinate.offset(offset)
    }

    init {
        // add callout to the geoView.callout
        geoview.addCalloutView(calloutView)
    }

    private fun computeCalloutLocationForFeature(feature: Feature, tapLocation: Point?): LeaderLocation {
        val geometry = feature.geometry
        if (geometry == null) {
            throw IllegalArgumentException("feature geometry should not be null")
        } else {
            var symbol: Symbol? = null
            val featureLayer = feature.featureTable?.layer as? FeatureLayer
            // Only a Static rendering mode asks LeaderPointOffset to keep the symbol from being
            // clipped by the geometry.
            val preventClippingOfSymbolWithGeometry = featureLayer?.renderingMode == FeatureRenderingMode.Static
            // The symbol stays null when the feature has no feature layer or the layer has no
            // renderer.
            featureLayer?.renderer?.let { symbol = it.getSymbol(feature) }
            return geometry.let {
                LeaderPointOffset.create(it, symbol, preventClippingOfSymbolWithGeometry).let { offset ->
                    LeaderLocation(
                        location = tapLocation.calloutLocation(it),
                        offset = offset.offset,
                        rotateOffsetWithGeoView = offset.rotatesWithGeoView
                    )
                }
            }
        }
    }

    private fun computeCalloutLocationForGraphic(graphic: Graphic, tapLocation: Point?): LeaderLocation {
        val geometry = graphic.geometry
        var symbol: Symbol?
        if (geometry == null) {
            throw IllegalArgumentException("graphic geometry should not be null")
        } else {
            symbol = graphic.symbol
            // A graphic with no overlay is treated as Dynamic.
            val clippingMode =graphic.graphicsOverlay?.renderingMode ?: GraphicsRenderingMode.Dynamic

            // The graphic's own symbol wins, and the overlay renderer is only a fallback.
            if (symbol == null) {
                graphic.graphicsOverlay?.renderer?.let { symbol = it.getSymbol(graphic) }
            }
            return geometry.let {
                val locationOffset = LeaderPointOffset.create(
                    it,
                    symbol,
                    clippingMode == GraphicsRenderingMode.Static
                )
                return@let LeaderLocation(
                            location = tapLocation.calloutLocation(it),
                            offset = locationOffset.offset,
                            rotateOffsetWithGeoView = locationOffset.rotatesWithGeoView,
                        )
            }
        }
    }

    /**
     * Computes the callout location for a geoelement.
     *
     * @param geoElement the geoElement to be checked
     * @param tapLocation the geoview's tapped location point
     * @return the [LeaderLocation] for the geoelement
     */
    private fun computeLeaderLocationForGeoelement(geoElement: GeoElement, tapLocation: Point?): LeaderLocation {
        // A null geometry throws IllegalArgumentException. GeoElements that are neither graphics
        // nor features get no screen offset.
        val geometry = geoElement.geometry
        if (geometry == null) {
            throw IllegalArgumentException("geoElement geometry should not be null")
        } else {
            return if (geoElement is Graphic) {
                computeCalloutLocationForGraphic(geoElement, tapLocation)
            } else {
                if (geoElement is Feature) {
                    computeCalloutLocationForFeature(geoElement, tapLocation)
                } else {
                    LeaderLocation(
                        location = tapLocation.calloutLocation(geometry),
                        offset = DoubleXY.zero,
                        rotateOffsetWithGeoView = false
                    )
                }
            }
        }
    }

    /**
     * Shows a callout in the [geoview].
     *
     * @param contentView the callout's content view
     * @param location the location of the callout
     * @param offset (optional) screen offset, default = ([x = 0, y = 0]
     * @param rotateOffsetWithGeoView (optional) if `true`, the offset will be rotated based on the rotation of the geoview, default = `false`
     */
    public fun show(contentView: View, location: Point, offset: DoubleXY = DoubleXY.zero, rotateOffsetWithGeoView: Boolean = false) {
        this.showInternal(contentView, LeaderLocation(location, offset, rotateOffsetWithGeoView))
    }

    /**
     * Shows a callout in the [geoview].
     *
     * @param contentView the callout's content view
     * @param geoElement the geoElement to show the callout associated with
     * @param tapLocation (optional) the tap location on the geoview, default = null
     */
    public fun show(contentView: View, geoElement: GeoElement, tapLocation: Point? = null) {
        this.showInternal(contentView, computeLeaderLocationForGeoelement(geoElement, tapLocation))
    }

    private fun showInternal(contentView: View, leaderLocation: LeaderLocation) {
        // onMeasure and onLayout read these lateinit properties, so they must be set before
        // setContent requests a layout.
        this.contentView = contentView
        this.leaderLocation = leaderLocation
        calloutView.setContent(contentView)
        calloutView.visibility = View.VISIBLE
        // Visibility is set before the animation starts so the growth is seen.
        if (isAnimationEnabled) calloutView.showScaleUpAnimation()
    }

    /**
     * Hides the callout from the [geoview].
     */
    public fun dismiss() {
        if (isAnimationEnabled) calloutView.showScaleDownAnimation()
        // GONE makes isVisible() false, which stops viewpoint-driven refreshes.
        calloutView.visibility = View.GONE
    }

    /**
     * Whether the callout is visible.
     */
    public fun isVisible(): Boolean = calloutView.visibility != View.GONE

    /**
     * Starts refreshing the callout whenever the [GeoView] viewpoint changes while its lifecycle is resumed.
     */
    internal fun onLifeCycleReady() {
        calloutView.initializeLaunchAndCollectOnViewPointChanged()
    }

}

private const val ANIMATION_TIME: Long = 300L

/**
 * Returns the callout location for the given geometry: the geometry itself if it is a point,
 * otherwise the vertex or coordinate of the geometry (projected into this point's spatial reference)
 * nearest to this point. Falls back to this point, or to the center of the geometry's extent
 * when there is no point or spatial reference.
 */
internal fun Point?.calloutLocation(geometry: Geometry): Point {
    // A point geometry is returned as is, even when the receiver is null or in another spatial
    // reference.
    if (geometry is Point) {
        return geometry
    }
    val spatialReference = this?.spatialReference
    if (this != null && spatialReference != null) {
        val projectedGeometry =
            GeometryEngine.projectOrNull(geometry, spatialReference)
                ?.let { GeometryEngine.normalizeCentralMeridian(it) }
        if (projectedGeometry != null) {
            // normalize point from user to the bounds of the spatial reference
            val point = PointBuilder(this)
            // The user's point is normalized so it lies in the same wrap-around range as the
            // geometry, whose central meridian was normalized above.
            point.normalize()
            val nearest =
                when (projectedGeometry) {
                    is Multipoint -> {
                        GeometryEngine.nearestVertex(projectedGeometry, point.toGeometry())
                    }
                    else -> {
                        GeometryEngine.nearestCoordinate(
                            projectedGeometry,
                            point.toGeometry()
                        )
                    }
                }
            nearest?.coordinate?.let {
                return it
            }
        }
        // Falls back to the receiver, not normalized, when projection fails or no nearest
        // coordinate is found.
        return this
    }
    // Used only when there is no receiver or it has no spatial reference.
    return geometry.extent.center
}

/**
 * Computes the leader point offset of a MarkerSymbol: the leader offset, rotated by the symbol angle
 * when it is not zero, plus the symbol offset, with the y axis flipped.
 */
internal fun MarkerSymbol.leaderPointOffset(): LeaderPointOffset {
    val leaderOffset = DoubleXY(leaderOffsetX.toDouble(), leaderOffsetY.toDouble())
    // The angle is in degrees and converted to radians; a zero angle skips rotation.
    val rotation =if (angle != 0.0f) leaderOffset.rotate(AngularUnit.degrees.toRadians(angle.toDouble())) else leaderOffset
    val offset = DoubleXY(offsetX.toDouble(), offsetY.toDouble())
    val offsetResult = rotation.offset(offset)
    // The y component is negated, e.g. a combined offset of (4, 6) gives (4, -6).
    val leaderPointOffset = DoubleXY(offsetResult.x, -offsetResult.y)
    // The flag is true only for Map angle alignment.
    return LeaderPointOffset(leaderPointOffset, angleAlignment == SymbolAngleAlignment.Map)
}

/**
 * If the symbol is a CompositeSymbol, return the leaderPointOffset result of the first MarkerSymbol it contains,
 * otherwise return the default offset.
 */
internal fun CompositeSymbol.leaderPointOffset(): LeaderPointOffset {
    // Only the first MarkerSymbol counts; with no marker symbols the default LeaderPointOffset is
    // returned.
    return symbols.mapNotNull { it as? MarkerSymbol }
        .firstOrNull()
        ?.leaderPointOffset() ?: LeaderPointOffset()
}

/**
 * The rotation of SceneView's current viewpoint or MapView's map rotation.
 */
internal fun GeoView.rotation(): Double {
    // A SceneView without a current viewpoint gives 0.0; any other GeoView is cast to MapView and
    // fails if it is not one.
    return if (this is SceneView) getCurrentViewpoint(ViewpointType.CenterAndScale)?.rotation ?: 0.0
    else (this as MapView).mapRotation.value.toDouble()
}
