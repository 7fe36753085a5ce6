package unnamed

/** Told the type of the basemap card tapped in a BasemapSelector. */
fun interface BasemapSelectionListener {
    fun onBasemapSelected(basemapType: String?)
}
