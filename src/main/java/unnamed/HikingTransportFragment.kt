package unnamed

import androidx.fragment.app.Fragment

import hk.gov.teldavia.mymaphk.theme.hiking.HikingDetailActivity

/** The trail detail's transport page. */
class HikingTransportFragment : Fragment() {

    lateinit var hostActivity: HikingDetailActivity
}
