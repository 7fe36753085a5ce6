package unnamed

import android.app.Dialog
import android.content.Context
import android.view.View
import gis.android.map.R

object ResultUtils {

    /**
     * Shows the HKGeoCode option's dialog: its info link opens the HKGeoCode explanation
     * (ClickAction 0); OK starts the handler's map taps and runs onConfirm (ClickDispatcher 4);
     * cancel only closes it.
     */
    @JvmStatic
    fun buildDialog(context: Context, handler: MapTapHandler, onConfirm: NoArgAction): Dialog {
        val dialog = MapTapConfirmDialog(context)
        dialog.setContentView(R.layout.search_option_hkgeocode_dialog)
        dialog.findViewById<View>(R.id.hkgeocode_info).setOnClickListener(ClickAction(context, 0))
        dialog.findViewById<View>(R.id.hkgeocode_ok).setOnClickListener(ClickDispatcher(handler, dialog, onConfirm, 4))
        dialog.findViewById<View>(R.id.hkgeocode_cancel).setOnClickListener { dialog.dismiss() }
        dialog.show()
        return dialog
    }
}
