/*
 * Runs a location test dialog. onCreate starts the location requester and registers a receiver for
 * the filtered broadcast. onViewCreated starts a timer that runs a LocationPollTask right away and
 * then every 2000 ms, and onDismiss stops the requester, cancels the timer and unregisters the
 * receiver. The request button lets the user start the requester again while the dialog is open.
 */
package unnamed

import android.content.DialogInterface
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import gis.android.map.R
import java.util.Timer

class LocationTestDialogFragment : androidx.fragment.app.DialogFragment() {
    var scheduled = false
    lateinit var binding: LocationTestDialogBinding
    lateinit var locationRequester: InputDelegate
    val receiver = LocationTestReceiver(this, 5)
    val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        locationRequester = InputDelegate(requireContext())
        locationRequester.start()
        val localBroadcastManager = RouteDetailState.getInstance(requireContext())
        val intentFilter = IntentFilter("AAAA")
        localBroadcastManager.registerReceiver(receiver, intentFilter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag keeps a second repeating poll task from being scheduled if the view is created
        // again, which would double the polling rate.
        if (scheduled) {
            return
        }
        scheduled = true
        timer.scheduleAtFixedRate(LocationPollTask(this), 0, 2000)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = (DataBoundLayout.inflate(inflater, R.layout.dialog_location_test, null, false, null) as LocationTestDialogBinding).apply {
            closeButton.setOnClickListener {
                dismiss()
            }
            requestButton.setOnClickListener {
                locationRequester.start()
            }
        }
        return binding.root
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        locationRequester.stop()
        // A cancelled Timer accepts no new tasks, so this fragment instance cannot restart polling
        // after it is dismissed.
        timer.cancel()
        RouteDetailState.getInstance(requireContext()).unregisterReceiver(receiver)
    }
}
