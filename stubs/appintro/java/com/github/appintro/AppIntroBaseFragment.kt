/*
 * Stand-in for the AppIntro library (com.github.appintro, not served): the base of an intro slide
 * with its own layout, showing the title, description and picture its arguments hold (a
 * SliderPage's bundle). Only the members the app calls.
 */
package com.github.appintro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.github.appintro.model.SliderPage

import gis.android.map.R

abstract class AppIntroBaseFragment : Fragment() {

    protected abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutId, container, false)
        val args = arguments ?: return view
        view.findViewById<TextView>(R.id.title)?.text = args.getCharSequence(SliderPage.ARG_TITLE)
        view.findViewById<TextView>(R.id.description)?.text = args.getCharSequence(SliderPage.ARG_DESC)
        val drawable = args.getInt(SliderPage.ARG_DRAWABLE)
        if (drawable != 0) view.findViewById<ImageView>(R.id.image)?.setImageResource(drawable)
        return view
    }
}
