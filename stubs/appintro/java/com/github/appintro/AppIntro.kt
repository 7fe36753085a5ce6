/*
 * Stand-in for the AppIntro library (com.github.appintro, not served): the intro activity. It
 * shows the added slides one at a time (layout appintro_intro_layout) with a Next button, Done on
 * the last slide. A slide that is a SlidePolicy and not respected keeps the user on it and is told
 * (onUserIllegallyRequestedNextPage). Only the members the app calls.
 */
package com.github.appintro

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import gis.android.map.R

abstract class AppIntro : AppCompatActivity() {

    private val slides = ArrayList<Fragment>()
    private var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.appintro_intro_layout)
        findViewById<View>(R.id.next).setOnClickListener { goToNextSlide() }
        findViewById<View>(R.id.done).setOnClickListener { goToNextSlide() }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (slides.isNotEmpty()) show(0)
    }

    /** Adds a slide after the ones added before. */
    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
    }

    /** The slide on screen. */
    val currentSlide: Fragment?
        get() = slides.getOrNull(position)

    /** Next (Done on the last slide), as the buttons do. */
    fun goToNextSlide() {
        val current = currentSlide ?: return
        if (current is SlidePolicy && !current.isPolicyRespected) {
            current.onUserIllegallyRequestedNextPage()
            return
        }
        if (position == slides.size - 1) {
            onDonePressed(current)
            return
        }
        onNextPressed(current)
        show(position + 1)
        onSlideChanged(current, currentSlide)
    }

    protected open fun onNextPressed(currentFragment: Fragment?) {}

    protected open fun onDonePressed(currentFragment: Fragment?) {}

    protected open fun onSlideChanged(oldFragment: Fragment?, newFragment: Fragment?) {}

    private fun show(index: Int) {
        position = index
        // Slides stay attached once shown (as the library's pager keeps them): only hidden.
        val transaction = supportFragmentManager.beginTransaction()
        slides.filter { it.isAdded }.forEach { transaction.hide(it) }
        if (slides[index].isAdded) transaction.show(slides[index]) else transaction.add(R.id.view_pager, slides[index])
        transaction.commitNow()
        val last = index == slides.size - 1
        findViewById<View>(R.id.next).visibility = if (last) View.GONE else View.VISIBLE
        findViewById<View>(R.id.done).visibility = if (last) View.VISIBLE else View.GONE
    }
}
