package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCDisplayCategories
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The Enc Display Category specifies which features are visible in a display, as defined by IHO S-52.
 *
 * @param coreEncDisplayCategories the underlying ENC Display categories [CoreENCDisplayCategories]
 */
public class EncDisplayCategories internal constructor(internal val coreEncDisplayCategories: CoreENCDisplayCategories) {

    /** `true` if elements in the Display Base category are shown. These represent features considered
     * essential for a safe and efficient passage plan, as defined by IHO S-52.
     */
    public var isDisplayBaseEnabled: Boolean
        get() = coreEncDisplayCategories.getDisplayBase()
        set(displayBase) = coreEncDisplayCategories.setDisplayBase(displayBase)

    /** `true` if elements in the Other Display category are shown. These represent the minimum
     * acceptable feature set for basic route planning, as defined by IHO S-52.
     */
    public var isOtherDisplayEnabled: Boolean
        get() = coreEncDisplayCategories.getOtherDisplay()
        set(otherDisplay) = coreEncDisplayCategories.setOtherDisplay(otherDisplay)

    /** `true` if elements in the Standard Display category are shown. These represent the minimum
     * acceptable feature set for a safe and efficient passage plan, as defined by IHO S-52.
     */
    public var isStandardDisplayEnabled: Boolean
        get() = coreEncDisplayCategories.getStandardDisplay()
        set(standardDisplay) = coreEncDisplayCategories.setStandardDisplay(standardDisplay)

    /**
     * Builds wrappers around existing core display categories. The properties above hold no state
     * of their own. Every get and set goes straight to the core object, so a read always returns
     * the core object's current value rather than a copy.
     */
    internal object Factory : WrappingFactory<CoreENCDisplayCategories, EncDisplayCategories>(::EncDisplayCategories)
}
