package unnamed

import android.app.Dialog
import android.content.Context

/** The HKGeoCode option's dialog (ResultUtils.buildDialog): what the option does, its info link, OK and cancel. */
class MapTapConfirmDialog(context: Context) : Dialog(context)
