package com.sytenix.mapping.view.geometryeditor

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.GeometryType
import com.sytenix.geometry.Point
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreCanRedoChangedCallbackListener
import com.sytenix.internal.jni.CoreCanUndoChangedCallbackListener
import com.sytenix.internal.jni.CoreGeometryChangedCallbackListener
import com.sytenix.internal.jni.CoreGeometryEditor
import com.sytenix.internal.jni.CoreHoveredElementChangedCallbackListener
import com.sytenix.internal.jni.CoreIsStartedChangedCallbackListener
import com.sytenix.internal.jni.CorePickedUpElementChangedCallbackListener
import com.sytenix.internal.jni.CoreSelectedElementChangedCallbackListener
import com.sytenix.internal.jni.CoreSnapChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The geometry editor is used to create, edit and modify geometries.
 * The editing behavior is given by its [tool].
 */
public class GeometryEditor internal constructor(internal val coreGeometryEditor: CoreGeometryEditor) {

    /**
     * Creates a new GeometryEditor.
     */
    public constructor() : this(CoreGeometryEditor())

    /**
     * Each state flow starts from the core's current value, so it reads correctly before any
     * change callback fires.
     */
    private val _canRedo = MutableStateFlow(coreGeometryEditor.canRedo)

    /**
     * Indicates whether a redo operation can be performed.
     */
    public val canRedo: StateFlow<Boolean> = _canRedo.asStateFlow()
    private val canRedoChangedCallbackListener = CoreCanRedoChangedCallbackListener {
        _canRedo.value = it
    }

    private val _canUndo = MutableStateFlow(coreGeometryEditor.canUndo)

    /**
     * Indicates whether an undo operation can be performed.
     */
    public val canUndo: StateFlow<Boolean> = _canUndo.asStateFlow()
    private val canUndoChangedCallbackListener = CoreCanUndoChangedCallbackListener {
        _canUndo.value = it
    }

    private val _geometry = MutableStateFlow<Geometry?>(Geometry.Factory.convertToPublic(coreGeometryEditor.geometry))

    /**
     * The currently edited geometry, or null if there is none.
     */
    public val geometry: StateFlow<Geometry?> = _geometry.asStateFlow()
    /**
     * StateFlow skips a value equal to the current one and conflates fast updates, so collectors
     * may not see every intermediate geometry.
     */
    private val geometryChangedCallbackListener = CoreGeometryChangedCallbackListener { newGeometry ->
        _geometry.value = Geometry.Factory.convertToPublic(newGeometry)
    }

    private val _hoveredElement = MutableStateFlow<GeometryEditorHoverable?>(
        coreGeometryEditor.hoveredElement?.let {
            // The converted element must implement GeometryEditorHoverable; anything else makes
            // this cast throw ClassCastException.
            it.convertToPublic<GeometryEditorHoverable>()!!
        }
    )

    /**
     * The geometry editor element that is currently hovered over, or null if there is none.
     */
    public val hoveredElement: StateFlow<GeometryEditorHoverable?> = _hoveredElement.asStateFlow()
    private val hoveredElementChangedCallbackListener =
        CoreHoveredElementChangedCallbackListener { newHoveredElement ->
            _hoveredElement.value = newHoveredElement?.let {
                // The same cast rule applies to every hovered element passed in by the callback.
                it.convertToPublic<GeometryEditorHoverable>()!!
            }
        }

    private val _isStarted = MutableStateFlow(coreGeometryEditor.isStarted)

    /**
     * Indicates whether the geometry editor is started.
     */
    public val isStarted: StateFlow<Boolean> = _isStarted.asStateFlow()
    private val isStartedChangedCallbackListener = CoreIsStartedChangedCallbackListener {
        _isStarted.value = it
    }

    private val _pickedUpElement = MutableStateFlow<GeometryEditorElement?>(
        GeometryEditorElement.Factory.convertToPublic(coreGeometryEditor.pickedUpElement)
    )

    /**
     * The geometry editor element that is currently picked up, or null if there is none.
     */
    public val pickedUpElement: StateFlow<GeometryEditorElement?> = _pickedUpElement.asStateFlow()
    private val pickedUpElementChangedCallbackListener = CorePickedUpElementChangedCallbackListener { newPickedUpElement ->
        _pickedUpElement.value = GeometryEditorElement.Factory.convertToPublic(newPickedUpElement)
    }

    private val _selectedElement = MutableStateFlow<GeometryEditorElement?>(
        GeometryEditorElement.Factory.convertToPublic(coreGeometryEditor.selectedElement)
    )

    /**
     * The currently selected element.
     */
    public val selectedElement: StateFlow<GeometryEditorElement?> = _selectedElement.asStateFlow()
    private val selectedElementChangedCallbackListener = CoreSelectedElementChangedCallbackListener { newSelectedElement ->
        _selectedElement.value = GeometryEditorElement.Factory.convertToPublic(newSelectedElement)
    }

    /**
     * The snap settings of the geometry editor.
     */
    public var snapSettings : SnapSettings
        get() = _snapSettings
            ?: SnapSettings.Factory.convertToPublic(coreGeometryEditor.snapSettings)!!
                .also { _snapSettings = it }
        set(value) {
            _snapSettings = value
            // The core is updated along with the cache, so later reads return the object that was
            // set.
            coreGeometryEditor.setSnapSettings(value.coreSnapSettings)
        }

    /**
     * Null until snapSettings is first read or set. After that it is the instance returned by the
     * getter.
     */
    private var _snapSettings : SnapSettings? = null

    /**
     * With no bound and DROP_OLDEST, tryEmit never fails or suspends the core callback. Replay is
     * zero, so changes emitted while nothing collects are not kept.
     */
    private val _snapChanged = MutableSharedFlow<SnapChangedInfo>(
        extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Emits a [SnapChangedInfo] each time the snap state of the geometry editor changes.
     */
    public val snapChanged: SharedFlow<SnapChangedInfo> = _snapChanged.asSharedFlow()
    private val snapChangedCallbackListener = CoreSnapChangedCallbackListener {
        // tryEmit is used because the callback is not a coroutine. The !! requires the conversion
        // to give a non-null info for every snap change.
        _snapChanged.tryEmit(SnapChangedInfo.Factory.convertToPublic(it)!!)
    }

    /**
     * The tool of the geometry editor.
     */
    public var tool: GeometryEditorTool
        get() = _tool
            ?: GeometryEditorTool.Factory.convertToPublic(coreGeometryEditor.tool)!!
                .also { _tool = it }
        set(value) {
            _tool = value
            coreGeometryEditor.setTool(value.coreGeometryEditorTool)
        }

    /**
     * Holds the last tool set or read, so the getter returns the same wrapper instead of wrapping
     * the core tool again.
     */
    private var _tool: GeometryEditorTool? = null

    /**
     * Whether the visual elements of the geometry editor are visible.
     */
    public var isVisible: Boolean
        get() = coreGeometryEditor.isVisible
        set(value) {
            // Not cached: each read and write goes straight to the core editor.
            coreGeometryEditor.setIsVisible(value)
        }

    /**
     * Listeners are registered only here, after every flow and listener field above has been
     * initialized. A core callback that arrived earlier would write into fields that do not exist
     * yet.
     */
    init {
        coreGeometryEditor.setCanRedoChangedCallback(canRedoChangedCallbackListener)
        coreGeometryEditor.setCanUndoChangedCallback(canUndoChangedCallbackListener)
        coreGeometryEditor.setGeometryChangedCallback(geometryChangedCallbackListener)
        coreGeometryEditor.setHoveredElementChangedCallback(hoveredElementChangedCallbackListener)
        coreGeometryEditor.setIsStartedChangedCallback(isStartedChangedCallbackListener)
        coreGeometryEditor.setPickedUpElementChangedCallback(pickedUpElementChangedCallbackListener)
        coreGeometryEditor.setSelectedElementChangedCallback(selectedElementChangedCallbackListener)
        coreGeometryEditor.setSnapChangedCallback(snapChangedCallbackListener)
    }

    /**
     * Cancels the current editing action.
     */
    public fun cancelCurrentAction() {
        coreGeometryEditor.cancelCurrentAction()
    }

    /**
     * Clears the current geometry.
     */
    public fun clearGeometry() {
        coreGeometryEditor.clearGeometry()
    }

    /**
     * Clears the current selection.
     */
    public fun clearSelection() {
        coreGeometryEditor.clearSelection()
    }

    /**
     * Deletes the currently selected element from the [geometry].
     */
    public fun deleteSelectedElement() {
        coreGeometryEditor.deleteSelectedElement()
    }

    /**
     * Moves the current selected element to [newPoint].
     */
    public fun moveSelectedElement(newPoint: Point) {
        coreGeometryEditor.moveSelectedElement(newPoint.corePoint)
    }

    /**
     * Tries to redo the last undone operation.
     */
    public fun redo() {
        coreGeometryEditor.redo()
    }

    /**
     * Replaces the current geometry with the given [geometry].
     */
    public fun replaceGeometry(geometry: Geometry) {
        coreGeometryEditor.replaceGeometry(geometry.coreGeometry)
    }

    /**
     * Rotates the current selected element by [angle] around an [origin].
     */
    public fun rotateSelectedElement(angle: Double, origin: Point? = null) {
        // A null origin is passed on to the core as null.
        coreGeometryEditor.rotateSelectedElement(angle, origin?.corePoint)
    }

    /**
     * Scales the current selected element with a horizontal scale factor [scaleX] and a
     * vertical scale factor [scaleY] around an [origin].
     */
    public fun scaleSelectedElement(scaleX: Double, scaleY: Double, origin: Point? = null) {
        coreGeometryEditor.scaleSelectedElement(scaleX, scaleY, origin?.corePoint)
    }

    /**
     * Selects the currently edited geometry.
     */
    public fun selectGeometry() {
        coreGeometryEditor.selectGeometry()
    }

    /**
     * Selects the mid-vertex at [segmentIndex] in the part at [partIndex].
     */
    public fun selectMidVertex(partIndex: Int, segmentIndex: Int) {
        coreGeometryEditor.selectMidVertex(partIndex.toLong(), segmentIndex.toLong())
    }

    /**
     * Selects the part of the current geometry at the given [partIndex].
     */
    public fun selectPart(partIndex: Int) {
        coreGeometryEditor.selectPart(partIndex.toLong())
    }

    /**
     * Selects the vertex at [vertexIndex] in the part at [partIndex].
     */
    public fun selectVertex(partIndex: Int, vertexIndex: Int) {
        coreGeometryEditor.selectVertex(partIndex.toLong(), vertexIndex.toLong())
    }

    /**
     * Starts the geometry editor with [initialGeometry] as the initial geometry.
     */
    public fun start(initialGeometry: Geometry) {
        coreGeometryEditor.startWithGeometry(initialGeometry.coreGeometry)
    }

    /**
     * Starts the geometry editor with the given [geometryType].
     */
    public fun start(geometryType: GeometryType) {
        coreGeometryEditor.startWithGeometryType(geometryType.coreGeometryType)
    }

    /**
     * Stops editing and returns the edited geometry.
     */
    public fun stop(): Geometry? {
        // Returns null when the core editor gives back no geometry.
        return Geometry.Factory.convertToPublic(coreGeometryEditor.stop())
    }

    /**
     * Tries to undo the last editing operation.
     */
    public fun undo() {
        coreGeometryEditor.undo()
    }

    /**
     * Moves the current selected element by [deltaX] and [deltaY].
     */
    public fun moveSelectedElement(deltaX: Double, deltaY: Double) {
        // Moves relative to the element's current position, unlike the overload that takes a
        // target Point.
        coreGeometryEditor.moveSelectedElementWithDelta(deltaX, deltaY)
    }

    internal object Factory : WrappingFactory<CoreGeometryEditor, GeometryEditor>(::GeometryEditor)
}
