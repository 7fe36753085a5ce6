package com.sytenix.mapping

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreSurface
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.view.BackgroundGrid
import java.util.concurrent.CancellationException

public class Surface internal constructor(
    internal val coreSurface: CoreSurface
) : Loadable by LoadableImplWithCore(coreSurface) {

    /**
     * Creates a new core surface for this wrapper to own.
     */
    public constructor() : this(CoreSurface())

    /**
     * The background grid of the surface.
     */
    public var backgroundGrid: BackgroundGrid
        get() = _backgroundGrid
            ?: BackgroundGrid.Factory.convertToPublic(coreSurface.backgroundGrid)!!
                .also { _backgroundGrid = it }
        set(value) {
            // The wrapper that was set is kept, so the getter returns this same object and does
            // not rewrap the core grid.
            _backgroundGrid = value
            coreSurface.backgroundGrid = value.coreBackgroundGrid
        }
    /**
     * Stays null until the first read or write. On a read, the getter fills it from the core and
     * asserts the conversion is non-null.
     */
    private var _backgroundGrid: BackgroundGrid? = null

    /**
     * Returns the collection of ElevationSources of the surface.
     */
    public val elevationSources: List<ElevationSource>
        get() {
            // The list is wrapped once and reused, so every read returns the same list object.
            _elevationSources?.let { return it }
            val sources: MutableListImpl<ElevationSource> = coreSurface.elevationSources.convertToPublic()
            _elevationSources = sources
            return sources
        }

    private var _elevationSources: MutableListImpl<ElevationSource>? = null

    /**
     * The elevation exaggeration factor of the surface.
     */
    public var elevationExaggeration: Float
        get() = coreSurface.elevationExaggeration
        set(value) { coreSurface.elevationExaggeration = value }

    /**
     * Returns whether the surface is enabled or not.
     */
    public var isEnabled: Boolean
        get() = coreSurface.isEnabled
        set(value) { coreSurface.isEnabled = value }

    /**
     * The name of the surface.
     */
    public var name: String
        get() = coreSurface.name
        set(value) { coreSurface.name = value }

    /**
     * Gets or sets the navigation constraint of the surface.
     */
    public var navigationConstraint: NavigationConstraint
        get() = NavigationConstraint.Factory.convertToPublic(coreSurface.navigationConstraint)
        set(value) { coreSurface.navigationConstraint = value.coreNavigationConstraint }

    /**
     * The opacity of the surface.
     */
    public var opacity: Float
        get() = coreSurface.opacity
        set(value) { coreSurface.opacity = value }

    /**
     * Gets the elevation (Z-value) of the given [point].
     */
    public suspend fun getElevation(point: Point): Result<Double> = runCatching {
        // If the core task conversion yields null, the assertion throws inside runCatching, and
        // the result becomes a failure.
        val taskWrapper = CoreTaskWrapper.Factory.convertToPublic(coreSurface.getElevationAsync(point.corePoint))!!
        // Waits for the core task, then reads its result element as a 64-bit float.
        taskWrapper.await { element: CoreElement -> element.valueAsFloat64 }
    }.also { result ->
        // Cancellation is propagated rather than returned as a failure.
        val exception = result.exceptionOrNull()
        // runCatching also catches CancellationException. Rethrowing it keeps coroutine
        // cancellation working instead of handing it back as a failed Result.
        if (exception != null && exception is CancellationException) {
            throw exception
        }
    }

    internal object Factory : WrappingFactory<CoreSurface, Surface>(::Surface)
}
