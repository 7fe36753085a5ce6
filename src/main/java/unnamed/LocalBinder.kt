package unnamed

import android.os.Binder

import hk.gov.teldavia.sos.MyIntentService

/** The binder MyIntentService hands its bound clients: it gives them the service itself. */
class LocalBinder(@JvmField val service: MyIntentService) : Binder()
