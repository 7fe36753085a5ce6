/*
 * Stand-in for the AppIntro library (com.github.appintro, not served): the content of a plain
 * slide (title, description, picture), handed to the slide as its arguments. Only the members the
 * app calls.
 */
package com.github.appintro.model

import android.os.Bundle

data class SliderPage(
    val title: CharSequence? = null,
    val description: CharSequence? = null,
    val imageDrawable: Int = 0
) {
    fun toBundle(): Bundle = Bundle().apply {
        putCharSequence(ARG_TITLE, title)
        putCharSequence(ARG_DESC, description)
        putInt(ARG_DRAWABLE, imageDrawable)
    }

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_DESC = "desc"
        const val ARG_DRAWABLE = "drawable"
    }
}
