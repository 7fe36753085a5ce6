package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLIcon
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A KML icon.
 */
public class KmlIcon(internal val coreKmlIcon: CoreKMLIcon) {
    /** Factory object to help create the `KmlIcon`. */
    internal object Factory : WrappingFactory<CoreKMLIcon, KmlIcon>(::KmlIcon)

    /** Initializes the [KmlIcon] from the given URI. */
    public constructor(uri: String): this(CoreKMLIcon(uri))

    /**
     * The time interval in seconds over which to reload the icon. A value of `0` instructs the
     * icon to be reloaded only once.
     */
    public var refreshInterval: Long
        get() = coreKmlIcon.refreshInterval
        set(value) { coreKmlIcon.refreshInterval = value }

    /** The behavior of the icon on data refresh. */
    public var refreshMode: KmlRefreshMode
        get() = KmlRefreshMode.Factory.convertToPublic(coreKmlIcon.refreshMode)!!
        set(value) { coreKmlIcon.refreshMode = value.coreKmlRefreshMode }

    /** The URI of the icon. */
    public val uri: String
        get() = coreKmlIcon.uri

    /** The behavior of the icon when data is requested by viewpoint change. */
    public var viewRefreshMode: KmlViewRefreshMode
        get() = KmlViewRefreshMode.Factory.convertToPublic(coreKmlIcon.viewRefreshMode)
        set(value) { coreKmlIcon.viewRefreshMode = value.coreKmlViewRefreshMode }

    /**
     * The time in seconds over which to do a view refresh.
     *
     * A value of `0` indicates one-time data refresh.
     *
     * A negative value indicates periodic data refreshes with the period equal to the absolute
     * value of this value.
     */
    public var viewRefreshTime: Long
        get() = coreKmlIcon.viewRefreshTime
        set(value) { coreKmlIcon.viewRefreshTime = value }
}
