package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreEditFieldsInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines fields to store user edits to track features.
 */
public class EditFieldsInfo internal constructor(
    internal val coreEditFieldsInfo: CoreEditFieldsInfo
) {

    /**
     * Gets the name of the field which stores date and time of the feature creation.
     */
    public val creationDateField: String get() = coreEditFieldsInfo.creationDateField

    /**
     * Gets the name of the field which stores the feature creator's user name.
     */
    public val creatorField: String get() = coreEditFieldsInfo.creatorField

    /**
     * Gets the name of the field which stores date and time of the feature edits.
     */
    public val editDateField: String get() = coreEditFieldsInfo.editDateField

    /**
     * Gets the name of the field which stores the feature editor's user name.
     */
    public val editorField: String get() = coreEditFieldsInfo.editorField

    /**
     * Gets the realm name of the feature service.
     */
    public val realm: String get() = coreEditFieldsInfo.realm

    /**
     * Wraps a CoreEditFieldsInfo through the internal constructor. No field names are stored in
     * this wrapper; each property reads the core object every time it is accessed.
     */
    public object Factory : WrappingFactory<CoreEditFieldsInfo, EditFieldsInfo>(::EditFieldsInfo)
}
