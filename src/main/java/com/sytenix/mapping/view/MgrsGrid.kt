package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreMGRSGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A Military Grid Reference System (MGRS) grid that displays with a user-selected label unit on the map or scene.
 */
@Suppress("MemberVisibilityCanBePrivate")
public class MgrsGrid internal constructor(
    internal val coreMgrsGrid: CoreMGRSGrid
) : Grid(coreMgrsGrid) {

    /**
     * Wraps an existing CoreMGRSGrid through the internal constructor instead of creating a new
     * core grid.
     */
    internal object Factory : WrappingFactory<CoreMGRSGrid, MgrsGrid>(::MgrsGrid)

    /** Create a new MgrsGrid with all default settings. */
    public constructor() : this(CoreMGRSGrid())

    /** Unit of label. */
    public var labelUnit: MgrsGridLabelUnit
        get() = MgrsGridLabelUnit.Factory.convertToPublic(coreMgrsGrid.labelUnit)
        set(value) {
            // The unit is held only by the core grid; the getter converts it back on every read,
            // so nothing is cached here.
            coreMgrsGrid.labelUnit = value.coreMgrsGridLabelUnit
        }
}
