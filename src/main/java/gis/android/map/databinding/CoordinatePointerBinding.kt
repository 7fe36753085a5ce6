package gis.android.map.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import gis.android.map.R

/** The views of layout coordinate_pointer (a merge layout: its views go into the parent). */
class CoordinatePointerBinding(val root: ViewGroup) {

    val gpsContainer: LinearLayout = root.findViewById(R.id.gps_container)

    companion object {
        /** Inflates coordinate_pointer into parent (a merge layout always attaches to it). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): CoordinatePointerBinding {
            inflater.inflate(R.layout.coordinate_pointer, parent)
            return CoordinatePointerBinding(parent)
        }
    }
}
