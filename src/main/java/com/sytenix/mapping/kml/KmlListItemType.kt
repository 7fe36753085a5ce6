package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLListItemType
import unnamed.ErrorReporter

/**
 * Describes user interface behavior with nested layers and folders.
 */
public sealed class KmlListItemType private constructor(internal val coreKmlListItemType: CoreKMLListItemType) {
    /**
     * Checks all items below current item in the hierarchy.
     */
    public object Check : KmlListItemType(CoreKMLListItemType.CHECK)

    /**
     * Checks the current item and hides (collapses) all nested items.
     */
    public object CheckHideChildren : KmlListItemType(CoreKMLListItemType.CHECKHIDECHILDREN)

    /**
     * Checks all items that have onParent boolean set to true.
     */
    public object CheckOffOnly : KmlListItemType(CoreKMLListItemType.CHECKOFFONLY)

    /**
     * Selects a single item below current item in the hierarchy.
     */
    public object RadioFolder : KmlListItemType(CoreKMLListItemType.RADIOFOLDER)

    /**
     * Indicates that boolean value is not set.
     */
    public object Unknown : KmlListItemType(CoreKMLListItemType.UNKNOWN)

    /**
     * Maps each core value back to one of the singleton objects above, so converted values can be
     * compared by identity.
     */
    internal object Factory {
        fun convertToPublic(coreKmlListItemType: CoreKMLListItemType): KmlListItemType? {
            return when(coreKmlListItemType) {
                CoreKMLListItemType.CHECK -> Check
                CoreKMLListItemType.CHECKHIDECHILDREN -> CheckHideChildren
                CoreKMLListItemType.CHECKOFFONLY -> CheckOffOnly
                CoreKMLListItemType.RADIOFOLDER -> RadioFolder
                CoreKMLListItemType.UNKNOWN -> Unknown
                else -> {
                    // Reached only for a core value not listed above; the error is reported and
                    // null is returned instead of throwing.
                    ErrorReporter.reportError("Could not convert internal CoreKMLListItemType enum value to public type.")
                    return null
                }
            }
        }
    }
}
