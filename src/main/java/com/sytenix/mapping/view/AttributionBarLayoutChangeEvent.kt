package com.sytenix.mapping.view

import android.view.View

/**
 * Emitted when the layout of the AttributionBar changes from old values to new values.
 *
 * @property view the updated view
 * @property left the updated left position
 * @property top the updated top position
 * @property right the updated right position
 * @property bottom the updated bottom position
 * @property oldLeft the old left position
 * @property oldTop the old top position
 * @property oldRight the old right position
 * @property oldBottom the old bottom position
 */
internal data class AttributionBarLayoutChangeEvent(
    val view: View,
    val left: Int,
    val top: Int,
    val right: Int,
    val bottom: Int,
    val oldLeft: Int,
    val oldTop: Int,
    val oldRight: Int,
    val oldBottom: Int
)
