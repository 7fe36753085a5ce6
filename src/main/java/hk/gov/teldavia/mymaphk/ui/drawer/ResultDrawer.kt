/*
 * A sliding bottom panel that shows a stack of result pages, called levels, in a pager, under a
 * handle with close, back and search buttons. On the first measure or layout, initViews replaces
 * the inflated child with the result_drawer layout and keeps that child as level 0. addLevel
 * pushes a page and animates the anchor; popLevel removes the last page by rebuilding the adapter.
 * Registered DrawerCallback entries are told when a level is popped, the drawer closes or it
 * hides. Visible heights are the measured height times the anchor fraction, and fitAnchorToList
 * can shrink that fraction to fit list content.
 */
package hk.gov.teldavia.mymaphk.ui.drawer

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import gis.android.map.R
import java.util.UUID
import unnamed.AnchorPoint
import unnamed.AnchorSetter
import unnamed.AnimateRunnable
import unnamed.ArrayUtils
import unnamed.DrawerCallback
import unnamed.DrawerRunnable
import unnamed.DrawerTask
import unnamed.HandleClickListener
import unnamed.LayoutChangeListener
import unnamed.LevelAdapter
import unnamed.PanelListener
import unnamed.PanelState
import unnamed.SlidingPanelLayout

class ResultDrawer(context: Context, attrs: AttributeSet?) : SlidingPanelLayout(context, attrs) {

    /**
     * Makes initViews run once, whichever of onMeasure or onLayout is called first.
     */
    private var initialized = false

    lateinit var progressBar: ProgressBar
    private lateinit var searchImage: ImageView

    /**
     * Reads the adapter's page count, so it throws if read before initViews has created
     * levelAdapter.
     */
    val levels: Int
        get() = levelAdapter?.levels?.size!!
    private var levelAdapter: LevelAdapter? = null
    private var contentPager: NonSwipeViewPager? = null
    private var unused: Boolean = false

    /**
     * Set by close when the panel has to animate to collapsed before the close finishes.
     */
    var closing: Boolean = false
    /**
     * One-shot action stored by close, then run and cleared by invokeCloseCallbacks.
     */
    var closeFunction: (() -> Unit)? = null

    /**
     * Anchor fraction that addLevel applies, and the upper limit used by fitAnchorToList.
     */
    private val defaultAnchor = 0.4f
    /**
     * Keys are random UUIDs from addCallback, and the LinkedHashMap keeps dispatch in registration
     * order.
     */
    val callbacks: LinkedHashMap<String, DrawerCallback> = LinkedHashMap()

    override fun onFinishInflate() {
        super.onFinishInflate()
        val panelListener = PanelListener(this)
        synchronized(panelListeners) {
            panelListeners.add(panelListener)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (!initialized) {
            initViews()
            initialized = true
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    @Suppress("MagicNumber")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!initialized) {
            initViews()
            initialized = true
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // measuredHeight is the handle's size from the measure pass that just ran.
        setPanelHeight(findViewById<ViewGroup>(R.id.drawer_handler).measuredHeight)
    }

    @Suppress("MagicNumber")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The base class still handles the event, but returning false reports it as not consumed.
        super.onTouchEvent(event)
        return false
    }

    fun getHandleHeight(): Int {
        val handle = findViewById<View>(R.id.drawer_handler)
        if (handle == null) {
            return 0
        }

        return handle.measuredHeight
    }

    fun getHandleHeightDp(): Int {
        val r = getContext().getResources()
        // Adding 0.5 rounds to the nearest dp. For example, a 96 px handle at density 2.0 gives
        // 48.5, which becomes 48.
        val px = this.getHandleHeight() / r.displayMetrics.density + 0.5f
        return px.toInt()
    }

    fun getVisibleHeight(): Int {
        // For example, a measured height of 1000 px with anchor 0.4 gives 400 px.
        return ((getMeasuredHeight() * getAnchorPoint())).toInt()
    }

    fun getVisibleHeightDp(): Int {
        val r = getContext().resources
        val px = (this.getMeasuredHeight() * this.getAnchorPoint()) / r.displayMetrics.density + 0.5f
        return px.toInt()
    }

    fun getTotalHeight(): Int {
        // The handle is added separately because the anchor fraction does not include it.
        return this.getVisibleHeight() + this.getHandleHeight()
    }

    fun getListViews(): List<View> {
        // Only ListViews are kept; the ViewPagers that collectListViews also returns are dropped.
        return this.getResizeViews().filter { it is ListView }.toList()
    }


    fun addLevel(view: View) {
        progressBar.setVisibility(View.GONE)
        this.setAnchorPoint(defaultAnchor)

        val levelView: ViewGroup
        // A view that is not a ViewGroup is wrapped in a full-size RelativeLayout, so every page
        // is a ViewGroup.
        if (view is ViewGroup) {
            levelView = view
        } else {
            val content = RelativeLayout(getContext())
            content.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
            content.addView(view)
            levelView = content
        }
        levelAdapter?.levels?.add(levelView)
        levelAdapter?.notifyDataSetChanged()
        // Moves to the new last page. With 3 levels, that is index 2.
        contentPager?.setCurrentItem(levelAdapter?.levels?.size!! - 1, true)

        val anchor = this.getAnchorPoint();
        // An expanded panel stays fully open; otherwise it animates to the default anchor set
        // above.
        this.animateAnchor(if (this.getPanelState() == PanelState.EXPANDED) 1F else anchor);
        updateBackButton()
    }

    @Suppress("MagicNumber")
    fun animateAnchor(targetAnchor: Float) {
        // Child 1 is expected to be the result_drawer layout that initViews adds after the
        // TextView.
        val resizeView = getChildAt(1)
        postDelayed(AnimateRunnable(resizeView, targetAnchor, this), 100)
    }

    @Suppress("MagicNumber")
    fun popLevel() {
        // The root level is never removed. With one level, only the back button update, the
        // callbacks and the delayed task run.
        if (levels > 1) {
            val levelCount = levels
            val lastIndex = levelCount - 1
            if (levelAdapter?.levels?.size!! > lastIndex) {
                val levels = levelAdapter?.levels
                levels?.removeAt(lastIndex)
                // A fresh adapter makes the pager drop the removed page
                levelAdapter = LevelAdapter()
                levelAdapter?.levels = levels!!
                contentPager?.setAdapter(levelAdapter)
                // levelCount - 2 is the new last index. With 3 levels, index 2 is removed and
                // index 1 is shown.
                contentPager?.setCurrentItem(levelCount - 2, true)
            }
        }
        this.updateBackButton()
        // The callbacks fire even when no level was removed.
        this.callbacks.forEach { (_, callback: DrawerCallback) -> callback.onLevelPopped() }

        val task = DrawerTask(this, 6.toByte())
        postDelayed(DrawerRunnable(this, task, 24.toByte()), 100)
    }

    private fun getResizeViews(): List<View> {
        val container: ViewGroup
        // Before initViews has added the drawer layout, there is no child 1, so the result is
        // empty.
        if (getChildAt(1) == null) {
            return ArrayList()
        } else {
            container = getChildAt(1) as ViewGroup
        }
        return collectListViews(container)
    }

    fun setContentView(content: View) {
        // Posted so the content is set on the UI thread after the current pass.
        post(DrawerRunnable(this, content, 23.toByte()))
    }

    fun initViews() {
        panelState = PanelState.COLLAPSED
        val inflater = LayoutInflater.from(getContext())
        val parent = inflater.inflate(R.layout.result_drawer, null) as RelativeLayout
        var scrollableViewParent: ViewGroup? = null

        // A child declared in XML becomes level 0 and the panel's scrollable view.
        if (childCount > 0) {
            scrollableViewParent = getChildAt(0) as ViewGroup
            removeViewAt(0)
        }

        progressBar = parent.findViewById(R.id.pb)
        searchImage = parent.findViewById(R.id.drawer_handler_search)
        ArrayUtils.markAsButton(searchImage)

        // An empty TextView takes the first child slot, ahead of the drawer layout.
        val dummyBackground = TextView(this.getContext())
        dummyBackground.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        contentPager = parent.findViewById(R.id.drawer_content_pager)

        levelAdapter = LevelAdapter()
        contentPager?.setAdapter(levelAdapter)

        if (scrollableViewParent != null) {
            levelAdapter?.levels?.add(scrollableViewParent)
            levelAdapter?.notifyDataSetChanged()

            setScrollableView(scrollableViewParent)
        }

        addView(dummyBackground)
        addView(parent)

        // Looking this up on the drawer itself works only because the parent layout was added just
        // above.
        val close = findViewById<ImageView>(R.id.drawer_handler_close_image)
        close.setOnClickListener(HandleClickListener(this, 0.toByte()))
        ArrayUtils.markAsButton(close)

        val back = findViewById<ImageView>(R.id.drawer_handler_back_image)
        back.setOnClickListener(HandleClickListener(this, 1.toByte()))
        ArrayUtils.markAsButton(back)
        val handler = parent.findViewById<ViewGroup>(R.id.drawer_handler)
        setDragView(handler)

        setCoveredFadeColor(Color.TRANSPARENT)
        // Starting anchor; addLevel replaces it with defaultAnchor.
        setAnchorPoint(0.1f)

        if (scrollableViewParent != null) {
            scrollableViewParent.addOnLayoutChangeListener(LayoutChangeListener(this, 0.toByte()))
        }

    }

    fun close(onClosed: (() -> Unit)?) {
        if (onClosed != null) {
            // A null argument keeps any function stored earlier.
            this.closeFunction = onClosed
        }

        // An already collapsed panel is hidden and its callbacks run at once. Otherwise it is
        // flagged closing and collapsed, and the callbacks are left to whatever handles the end of
        // the collapse.
        if (panelState == PanelState.COLLAPSED) {
            visibility = View.INVISIBLE
            this.invokeCloseCallbacks()
            return
        }
        closing = true
        panelState = PanelState.COLLAPSED
    }

    fun invokeCloseCallbacks() {
        val values = callbacks.values
        // Every callback gets onClosed before any is removed.
        for (callback in values) {
            callback.onClosed()
        }
        // Keys are copied to a list first so entries can be removed while filtering. Entries that
        // are not removable stay registered for later closes.
        callbacks.toList().map { t: Pair<String, DrawerCallback> -> t.first }
                .filter { o: String -> callbacks[o]?.removable == true }.forEach { callbacks.remove(it) }
        if (closeFunction != null) {
            closeFunction?.invoke()
            closeFunction = null
        }
    }

    fun hide() {
        visibility = View.INVISIBLE
        // Elevation is zeroed along with visibility, so a hidden drawer casts no shadow.
        elevation = 0f
        this.callbacks.forEach { (_, callback: DrawerCallback) -> callback.onHidden() }
    }

    fun isDrawerOpen(): Boolean {
        // Only these three states count, and the view must also be VISIBLE.
        val openState = panelState == PanelState.COLLAPSED || panelState == PanelState.ANCHORED || panelState == PanelState.EXPANDED
        if (openState && visibility == View.VISIBLE) {
            return true
        }
        return false
    }

    companion object {

        @JvmField
        val INITIAL_LEVEL = 0

        @JvmStatic
        fun addCallback(resultDrawer: ResultDrawer, callback: DrawerCallback) {
            // Each call makes a new key, so adding the same callback twice gives two entries that
            // both fire.
            resultDrawer.callbacks.put(UUID.randomUUID().toString(), callback)
        }

        @JvmStatic
        fun collectListViews(container: ViewGroup): ArrayList<View> {
            val returnList = ArrayList<View>()
            // Depth-first. A ViewPager is added and then searched too, but a ListView's own
            // children are not searched.
            for (i in 0..container.childCount - 1) {
                val child = container.getChildAt(i)
                if (child is ListView) {
                    returnList.add(child)
                } else if (child is ViewPager) {
                    returnList.add(child)
                    returnList.addAll(collectListViews(child as ViewGroup))
                } else if (child is ViewGroup) {
                    returnList.addAll(collectListViews(child))
                }
            }
            return returnList
        }

        /** Bit 1 of [v] selects the half anchor, otherwise the minimum anchor is used. */
        @JvmStatic
        @Suppress("MagicNumber")
        fun postAnchorReset(resultDrawer: ResultDrawer, v: Int) {
            // For example, v = 5 picks HALF and v = 4 picks MIN.
            val anchor = if ((v and 1) != 0) AnchorPoint.HALF else AnchorPoint.MIN
            val anchorSetter = AnchorSetter(resultDrawer, true, anchor)
            // The anchor change runs 100 ms later through a DrawerRunnable.
            resultDrawer.postDelayed(DrawerRunnable(resultDrawer, anchorSetter, 24.toByte()), 100)
        }

        /** Lowers the anchor to fit the tallest list when it is shorter than the default anchor height. */
        @JvmStatic
        fun fitAnchorToList(resultDrawer: ResultDrawer, onFitted: () -> Unit) {
            // The fold keeps the largest summed item height among the ListViews. Other views pass
            // the running maximum through unchanged.
            val requiredHeight = resultDrawer.getResizeViews().fold (0, { maxHeight: Int, view: View ->
                when (view) {
                    is ListView -> {
                        var totalHeight: Int = 0;
                        val listView = view;

                        val listAdapter: Adapter? = listView.adapter;
                        if (listAdapter != null) {
                            val items = 0 .until(listAdapter.count)
                            for (i in items) {
                                // Each item view is created fresh with no recycled view and
                                // measured with no size limit.
                                var listItem = listAdapter.getView(i, null, listView);
                                listItem.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                                // Only item heights are summed; dividers and padding are not
                                // added.
                                totalHeight += listItem.getMeasuredHeight();
                            }
                        }
                        if (totalHeight > maxHeight) {
                            totalHeight
                        } else {
                            maxHeight
                        }
                    }
                    else -> maxHeight // do nothing
                }

            })

            // For example, with a measured height of 1000 the default height is 400. A 200 px list
            // gives anchor 200 × 1.1 / 1000 = 0.22, and a 500 px list keeps 0.4.
            val defaultHeight = resultDrawer.getMeasuredHeight() * resultDrawer.defaultAnchor
            if (requiredHeight < defaultHeight) {
                resultDrawer.anchorPoint = ((requiredHeight * 1.1f) / resultDrawer.getMeasuredHeight())
            } else {
                resultDrawer.anchorPoint = (resultDrawer.defaultAnchor)
            }
            // onFitted runs in both cases, after the anchor is set.
            onFitted()
        }

    }

    fun updateBackButton() {
        val back = findViewById<ImageView>(R.id.drawer_handler_back_image)
        // The back button shows for any level count other than 1.
        if (levels == 1) {
            back.visibility = View.GONE
        } else {
            back.visibility = View.VISIBLE
        }
    }
}
