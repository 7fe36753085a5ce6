/*
 * Wraps a native geometry editor style and exposes its symbols, grow effect and opacity as
 * properties. Each symbol property and the grow effect keep a private cache. The getter returns
 * the cached value, or converts the core's value and caches the result. The setter writes the
 * cache first and then pushes the matching core object into the core style. Once a value is
 * cached, the getter no longer reads the core, so it returns what this wrapper last set or first
 * read. Opacity has no cache and passes straight through.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreGeometryEditorStyle
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.Symbol

/**
 * Style properties for geometry editor.
 */
public class GeometryEditorStyle {
    
    /**
     * Every property reads from and writes to this core object; the cached wrappers in the backing
     * fields only mirror it.
     */
    internal val coreGeometryEditorStyle: CoreGeometryEditorStyle
    
    /**
     * Public construction creates a new core style, so each getter first reports whatever values
     * that core starts with.
     */
    public constructor() {
        coreGeometryEditorStyle = CoreGeometryEditorStyle()
    }
    
    /**
     * Used by Factory to wrap an existing core style; all caches start empty, so the first read of
     * each property converts the core's current value.
     */
    internal constructor(coreGeometryEditorStyle: CoreGeometryEditorStyle) {
        this.coreGeometryEditorStyle = coreGeometryEditorStyle
    }
    
    /**
     * A handle symbol for bounding box manipulation.
     */
    public var boundingBoxHandleSymbol: Symbol?
        get() = _boundingBoxHandleSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.boundingBoxHandleSymbol)
            .also { _boundingBoxHandleSymbol = it }
        set(value) {
            // Setting the cache before the core means a later get returns this same instance
            // rather than converting again; setting null empties the cache, so the next get
            // converts whatever the core then holds.
            _boundingBoxHandleSymbol = value
            // A null symbol is passed to the core as null through the safe call.
            coreGeometryEditorStyle.boundingBoxHandleSymbol = value?.coreSymbol
        }
    /**
     * Null means nothing has been read or set yet, or the last conversion or assignment produced
     * null; in either case the getter converts again.
     */
    private var _boundingBoxHandleSymbol: Symbol? = null
    
    /**
     * A bounding box symbol.
     */
    public var boundingBoxSymbol: Symbol?
        get() = _boundingBoxSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.boundingBoxSymbol)
            .also { _boundingBoxSymbol = it }
        set(value) {
            // Same cache-then-core order as every other symbol setter in this class.
            _boundingBoxSymbol = value
            coreGeometryEditorStyle.boundingBoxSymbol = value?.coreSymbol
        }
    private var _boundingBoxSymbol: Symbol? = null
    
    /**
     * An styling for the line feedback.
     */
    public var feedbackLineSymbol: Symbol?
        get() = _feedbackLineSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.feedbackLineSymbol)
            .also { _feedbackLineSymbol = it }
        set(value) {
            // Replacing the cached wrapper here keeps the getter consistent with what was just
            // handed to the core.
            _feedbackLineSymbol = value
            coreGeometryEditorStyle.feedbackLineSymbol = value?.coreSymbol
        }
    private var _feedbackLineSymbol: Symbol? = null
    
    /**
     * An styling for the vertex feedback.
     */
    public var feedbackVertexSymbol: Symbol?
        get() = _feedbackVertexSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.feedbackVertexSymbol)
            .also { _feedbackVertexSymbol = it }
        set(value) {
            _feedbackVertexSymbol = value
            coreGeometryEditorStyle.feedbackVertexSymbol = value?.coreSymbol
        }
    private var _feedbackVertexSymbol: Symbol? = null
    
    /**
     * A fill symbol.
     */
    public var fillSymbol: Symbol?
        get() = _fillSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.fillSymbol)
            .also { _fillSymbol = it }
        set(value) {
            // The fill symbol follows the same pattern; only the core field it targets differs.
            _fillSymbol = value
            coreGeometryEditorStyle.fillSymbol = value?.coreSymbol
        }
    private var _fillSymbol: Symbol? = null
    
    /**
     * The grow effect.
     */
    public var growEffect: GeometryEditorGrowEffect?
        get() = _growEffect ?: GeometryEditorGrowEffect.Factory.convertToPublic(coreGeometryEditorStyle.growEffect).also { _growEffect = it }
        set(value) {
            // The grow effect is converted with GeometryEditorGrowEffect.Factory and stored
            // through its own core field, not through coreSymbol.
            _growEffect = value
            coreGeometryEditorStyle.growEffect = value?.coreGeometryEditorGrowEffect
        }
    
    /**
     * Cache for growEffect; a null conversion result is not remembered, so each later read
     * converts again until a non-null value appears.
     */
    private var _growEffect: GeometryEditorGrowEffect? = null
    
    /**
     * A line symbol.
     */
    public var lineSymbol: Symbol?
        get() = _lineSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.lineSymbol)
            .also { _lineSymbol = it }
        set(value) {
            _lineSymbol = value
            coreGeometryEditorStyle.lineSymbol = value?.coreSymbol
        }
    private var _lineSymbol: Symbol? = null
    
    /**
     * A mid-vertex symbol.
     */
    public var midVertexSymbol: Symbol?
        get() = _midVertexSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.midVertexSymbol)
            .also { _midVertexSymbol = it }
        set(value) {
            // A mid-vertex symbol set here is separate from selectedMidVertexSymbol; each is
            // stored in its own core field.
            _midVertexSymbol = value
            coreGeometryEditorStyle.midVertexSymbol = value?.coreSymbol
        }
    private var _midVertexSymbol: Symbol? = null
    
    /**
     * A symbol for representing multiple snap candidates.
     */
    public var multipleSnapCandidatesSymbol: Symbol?
        get() = _multipleSnapCandidatesSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.multipleSnapCandidatesSymbol)
            .also { _multipleSnapCandidatesSymbol = it }
        set(value) {
            _multipleSnapCandidatesSymbol = value
            coreGeometryEditorStyle.multipleSnapCandidatesSymbol = value?.coreSymbol
        }
    private var _multipleSnapCandidatesSymbol: Symbol? = null
    
    /**
     * A transparency value.
     */
    public var opacity: Float
        get() = coreGeometryEditorStyle.opacity
        set(value) {
            // Opacity is not cached, so each read returns the core's current value, including
            // changes made to the core elsewhere.
            coreGeometryEditorStyle.opacity = value
        }
    
    /**
     * A handle symbol for rotating the existing geometry.
     */
    public var rotateHandleSymbol: Symbol?
        get() = _rotateHandleSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.rotateHandleSymbol)
            .also { _rotateHandleSymbol = it }
        set(value) {
            _rotateHandleSymbol = value
            coreGeometryEditorStyle.rotateHandleSymbol = value?.coreSymbol
        }
    private var _rotateHandleSymbol: Symbol? = null
    
    /**
     * A mid vertex symbol for selected geometry.
     */
    public var selectedMidVertexSymbol: Symbol?
        get() = _selectedMidVertexSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.selectedMidVertexSymbol)
            .also { _selectedMidVertexSymbol = it }
        set(value) {
            // Assigning the selected mid-vertex symbol does not touch midVertexSymbol's cache or
            // its core field.
            _selectedMidVertexSymbol = value
            coreGeometryEditorStyle.selectedMidVertexSymbol = value?.coreSymbol
        }
    private var _selectedMidVertexSymbol: Symbol? = null
    
    /**
     * A vertex symbol for selected geometry.
     */
    public var selectedVertexSymbol: Symbol?
        get() = _selectedVertexSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.selectedVertexSymbol)
            .also { _selectedVertexSymbol = it }
        set(value) {
            _selectedVertexSymbol = value
            coreGeometryEditorStyle.selectedVertexSymbol = value?.coreSymbol
        }
    private var _selectedVertexSymbol: Symbol? = null
    
    /**
     * A symbol indicating an active snap-to-line.
     */
    public var snappedToLineSymbol: Symbol?
        get() = _snappedToLineSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.snappedToLineSymbol)
            .also { _snappedToLineSymbol = it }
        set(value) {
            // Snap-to-line and snap-to-vertex symbols are set independently; changing one leaves
            // the other's cache and core value unchanged.
            _snappedToLineSymbol = value
            coreGeometryEditorStyle.snappedToLineSymbol = value?.coreSymbol
        }
    private var _snappedToLineSymbol: Symbol? = null
    
    /**
     * A symbol indicating an active snap-to-vertex.
     */
    public var snappedToVertexSymbol: Symbol?
        get() = _snappedToVertexSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.snappedToVertexSymbol)
            .also { _snappedToVertexSymbol = it }
        set(value) {
            _snappedToVertexSymbol = value
            coreGeometryEditorStyle.snappedToVertexSymbol = value?.coreSymbol
        }
    private var _snappedToVertexSymbol: Symbol? = null
    
    /**
     * A vertex symbol.
     */
    public var vertexSymbol: Symbol?
        get() = _vertexSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.vertexSymbol)
            .also { _vertexSymbol = it }
        set(value) {
            // The plain vertex symbol is separate from selectedVertexSymbol and vertexTextSymbol,
            // each with its own cache.
            _vertexSymbol = value
            coreGeometryEditorStyle.vertexSymbol = value?.coreSymbol
        }
    private var _vertexSymbol: Symbol? = null
    
    /**
     * A text symbol for vertices.
     */
    public var vertexTextSymbol: Symbol?
        get() = _vertexTextSymbol ?: Symbol.Factory.convertToPublic(coreGeometryEditorStyle.vertexTextSymbol)
            .also { _vertexTextSymbol = it }
        set(value) {
            // The text symbol uses the same Symbol type and pattern as the others; the core field
            // decides how it is used.
            _vertexTextSymbol = value
            coreGeometryEditorStyle.vertexTextSymbol = value?.coreSymbol
        }
    private var _vertexTextSymbol: Symbol? = null
    
    /**
     * Builds public wrappers through the internal constructor; GeometryEditorTool's style getter
     * uses it to wrap the tool's core style.
     */
    public object Factory : WrappingFactory<CoreGeometryEditorStyle, GeometryEditorStyle>({ GeometryEditorStyle(it) })
}
