/*
 * Stand-in for the AppIntro library (com.github.appintro, not served): a slide that may keep the
 * user from moving on. Only the members the app calls.
 */
package com.github.appintro

interface SlidePolicy {

    /** Whether the user may move past this slide. */
    val isPolicyRespected: Boolean

    /** The user tried to move on while isPolicyRespected was false. */
    fun onUserIllegallyRequestedNextPage()
}
