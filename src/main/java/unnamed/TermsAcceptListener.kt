package unnamed

import android.content.DialogInterface
import android.preference.PreferenceManager

import hk.gov.teldavia.mymaphk.tools.offline.OfflineMapIB20000Activity

/** The offline map terms' accept button (kind 2): records the acceptance, then runs the screen's start. */
class TermsAcceptListener(val activity: OfflineMapIB20000Activity, val action: () -> Unit, val kind: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("offline_ib20000_terms_accepted", true).apply()
        action()
    }
}
