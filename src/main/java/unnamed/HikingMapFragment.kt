package unnamed

import androidx.fragment.app.Fragment

/** The trail detail's map page. */
class HikingMapFragment : Fragment()
