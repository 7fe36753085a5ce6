package unnamed

import androidx.fragment.app.Fragment

/** The trail detail's photo page. */
class HikingPhotoFragment : Fragment()
