/*
 * Shows the alert countdown screen: a slider picks the alert time, a switch and a dialog set the
 * fixed-mode interval, and the start and stop buttons write the view model's status. onCreateView
 * must run first, because it fills the lateinit view model, binding and alert-time list that
 * onActivityCreated and every later method read. While the fragment is started, it stays bound to
 * MyIntentService through serviceConnection, and startAlerting configures and starts that service.
 * Timestamps arrive through updateCountdown and are kept in targetTime; startCountdown adds the
 * alert time to them and runs a LocationCountdownTimer.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import gis.android.map.R
import hk.gov.teldavia.sos.MyIntentService
import kotlinx.coroutines.launch
import java.util.Objects

class AlertFragment : Fragment() {

    lateinit var viewModel: MapSettingsViewModel

    lateinit var binding: FragmentMainBinding

    /**
     * Built in onActivityCreated from the "uuid" value in the private "sos_poc_preference"
     * preferences.
     */
    @JvmField var sosUser: Analytics? = null

    var countDownTimer: LocationCountdownTimer? = null

    /**
     * A millisecond timestamp from updateCountdown, which startCountdown measures against
     * System.currentTimeMillis().
     */
    var targetTime: Long = 0L

    /**
     * Slider positions are indexes into this list, so the slider's range runs from 0 to its size
     * minus 1.
     */
    lateinit var alertTimeEntries: List<NamePair<Int>>

    var intervalEntries: List<NamePair<Int>>? = null

    /**
     * True only after bindService succeeded, so onStop unbinds only a bound connection; unbinding
     * an unbound one throws.
     */
    var bound = false

    @JvmField var service: MyIntentService? = null

    val serviceConnection = MultiServiceConnection(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch(block = MainActivityStarter(this, null, 2))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        sosUser = Analytics(
            Objects.requireNonNull(
                requireContext().getSharedPreferences(
                    "sos_poc_preference",
                    Context.MODE_PRIVATE
                )
                    .getString("uuid", "")
            )
        )

        showStoppedState()

        // The observer is tied to the view's lifecycle, so it is dropped when the view is
        // destroyed.
        viewModel.scale.observe(viewLifecycleOwner, Observer(ScaleChangeHandler(this, 0)))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val kClass = MapSettingsViewModel::class
        // Scoped to this fragment's own store, so the instance outlives configuration changes but
        // is not shared with the activity.
        viewModel = ViewModelProvider(
            this.viewModelStore,
            this.defaultViewModelProviderFactory,
            this.defaultViewModelCreationExtras,
        )[kClass.java]

        val entries = resources.getStringArray(R.array.alert_time_array)

        // Alert times in seconds paired with their labels
        alertTimeEntries = listOf(
            NamePair(360, entries[1]),
            NamePair(900, entries[2]),
            NamePair(1800, entries[3]),
            NamePair(3600, entries[4]),
            NamePair(7200, entries[5]),
            NamePair(10800, entries[6])
        )

        intervalEntries = listOf(
            NamePair(10, getString(R.string.dialog_timer_mode_interval_label_10)),
            NamePair(20, getString(R.string.dialog_timer_mode_interval_label_20)),
            NamePair(30, getString(R.string.dialog_timer_mode_interval_label_30))
        )

        binding = FragmentMainBinding.inflate(inflater)

        binding.lifecycleOwner = viewLifecycleOwner

        binding.viewModel = viewModel

        val suggestedMinValueInt = 0.0f

        binding.alertTimeSlider.apply {
            setLabelFormatter(CountDownAction(this@AlertFragment, 13))
            valueFrom = suggestedMinValueInt
            // With six entries the slider runs from 0 to 5, and viewModel.scale holds that index;
            // for example, 2 picks 1800 seconds. The !! throws if scale has no value yet.
            valueTo = (alertTimeEntries.size - 1).toFloat()
            value = viewModel.scale.value!!.toFloat()
        }
        binding.alertTimeLabel.text = alertTimeEntries.last().label

        val myResources = getString(R.string.label_fixed_mode_init)
        binding.fixedModeSwitch.text = myResources

        // The start and stop buttons set the screen's state, as the layout's data binding did;
        // TimerStateCoroutine acts on it. Start while started restarts the countdown.
        binding.startButton.setOnClickListener {
            viewModel.status.value = if (viewModel.status.value == AlertStatus.STARTED_1ST) AlertStatus.RESTART else AlertStatus.STARTED_1ST
        }

        binding.stopButton.setOnClickListener { viewModel.status.value = AlertStatus.STOP }

        // The fixed-interval time: one of the interval choices (minutes).
        binding.fixedModeButton.setOnClickListener {
            val choices = intervalEntries ?: return@setOnClickListener
            // The current delay is preselected; if it matches no choice, indexOfFirst gives -1 and
            // no item is checked. Picking an item copies the interval with the new delay and
            // closes the dialog.
            MaterialAlertDialogBuilder(requireContext()).setSingleChoiceItems(
                choices.map { it.label }.toTypedArray(),
                choices.indexOfFirst { it.value == viewModel.interval.delay }
            ) { dialog, which ->
                viewModel.interval = viewModel.interval.copy(delay = choices[which].value)
                dialog.dismiss()
            }.show()
        }

        binding.fixedModeSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 2))

        return binding.root
    }

    /**
     * Returns false only when the stored message is blank or there are no recipients, after
     * showing an error. When recipients exist but none is both verified and enabled, it still
     * returns true, and it either shows an attention dialog or, if isShowDisableToast is false,
     * launches MainActivityStarter on AppCoroutineScope. For example, one verified but disabled
     * recipient plus one enabled but unverified recipient counts as all disabled.
     */
    fun checkRecipients(isShowDisableToast: Boolean): Boolean {
        val p = PrefsWrapper(requireContext(), 2)
        val message = p.message
        val recipients = p.recipients

        val isEmptyRecipients = recipients.isEmpty()
        val isAllRecipientsDisabled = !recipients.any { it.verified && it.enabled }

        return if (message.isBlank() || isEmptyRecipients) {
            ErrorDialog.showError(
                requireContext(),
                requireContext().getString(R.string.alert_no_recipients),
                requireContext().getString(R.string.title_error)
            )
            false
        } else if (isAllRecipientsDisabled) {
            if (isShowDisableToast)
                ErrorDialog.showError(
                    requireContext(),
                    requireContext().getString(R.string.alert_no_active_recipients),
                    requireContext().getString(R.string.title_attention)
                )
            else {
                AppCoroutineScope.get().launch(block = MainActivityStarter(this, null, 0))
            }
            true
        } else {
            true
        }
    }

    override fun onStart() {
        super.onStart()


        // Bind to the service
        Intent(requireContext(), MyIntentService::class.java).also { intent ->
            if (requireContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
                // bound is set only when bindService returns true; on failure the error is only
                // logged.
                bound = true
            } else {
                CrashLogHolder.logger.error("bindService failed")
            }
        }


    }

    /**
     * Returns at once while service is null. Otherwise it puts the slider's alert seconds into a
     * copy of the view model's interval and stores that as the service config. The start block
     * runs only if sosLogic is not started yet, so a second call while running only updates the
     * config.
     */
    fun startAlerting() {
        CrashLogHolder.logger.log()
        val service = this.service ?: return

        val d = viewModel.interval
        val scale = alertTimeEntries[viewModel.scale.value!!.toInt()].value

        // The config is written before the start block because sosLogic().start and the fixed
        // runner below read service.config.
        service.config = d.copy(scale)

        if (!service.sosLogic().started) {
            // Replace any held wake lock with a fresh partial one
            val pm = service.getSystemService(Context.POWER_SERVICE) as PowerManager
            // A lock that is still held is released before it is replaced, so it is not left held
            // with no reference.
            if (service.wakeLock?.isHeld == true) {
                service.wakeLock?.release()
                service.wakeLock = null
            }
            service.wakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                "MyIntentServicePARTIAL_WAKE_LOCK"
            )
            service.wakeLock?.acquire()

            service.sosLogic().suspendCount = 0
            service.sosLogic().start(service.config.interval)
            service.locationRequester().startRequestingLocation()

            // Starting the service as well as binding it keeps it running after onStop unbinds.
            service.applicationContext.startService(
                Intent(service.applicationContext, MyIntentService::class.java)
            )

            CrashLogHolder.logger.log()
            service.alertCount = 0

            val newStatus = AlertState.STARTED_1ST
            service.stateFlow.value = newStatus
            val config = service.config
            // The fixed-interval runner starts only when the config is enabled, using the chosen
            // delay as its interval.
            if (config.enabled) {
                val runner = service.fixedAlertRunner
                runner.interval = config.delay
                runner.start()
            }
        }
    }

    /**
     * Cancels any countdown and shows the idle screen: an empty description, the alert time as
     * text, a yellow stopped status and a full progress bar.
     */
    fun showStoppedState() {
        with(countDownTimer) {
            this?.cancel()
        }
        binding.alertDescText.text = ""
        binding.alertTimeText.text = TimeFormatter.formatSeconds(getAlertTime())
        binding.statusText.setText(R.string.current_status_stopped)
        binding.statusText.setBackgroundResource(R.color.color_yellow)
        binding.progressBar.progressDrawable.setTint(requireContext().getColor(R.color.color_yellow))
        binding.progressBar.progress = binding.progressBar.max
    }

    // Uses the service's alert time, falling back to the slider selection when it is missing or zero
    fun getAlertTime(): Int {
        // Example: with no service and the slider at 3 this gives 3600; a service interval of 900
        // gives 900 whatever the slider says.
        val alertTime = service?.sosLogic()?.alertChecker?.interval
            ?: alertTimeEntries[viewModel.scale.value!!.toInt()].value
        return if (alertTime == 0) {
            alertTimeEntries[viewModel.scale.value!!.toInt()].value
        } else {
            alertTime
        }
    }

    /**
     * Long.MAX_VALUE stands for no timestamp and leads to the stopped, moving display.
     * startCountdown sets viewModel.expanded, so the first branch handles a countdown that was
     * already started. There, an unchanged timestamp restarts the timer from the same target, and
     * a new one replaces targetTime first. Before any countdown, a real timestamp simply starts
     * one.
     */
    fun updateCountdown(millisLeft: Long) {
        CrashLogHolder.logger.log(millisLeft, targetTime, viewModel.expanded)
        if (viewModel.expanded) {
            if (millisLeft == Long.MAX_VALUE) {
                CrashLogHolder.logger.log()
                showStoppedState()
                binding.alertDescText.setText(R.string.alert_desc_stopped)
                binding.statusText.setText(R.string.current_status_moving)
                binding.statusText.setBackgroundResource(R.color.color_yellow)
                return
            }
            when (millisLeft) {
                targetTime -> {
                    countDownTimer?.cancel()
                    startCountdown()
                }

                else -> {
                    targetTime = millisLeft
                    countDownTimer?.cancel()
                    startCountdown()
                }
            }
        } else {
            if (millisLeft < Long.MAX_VALUE) {
                targetTime = millisLeft
                startCountdown()
            } else {
                showStoppedState()
                binding.statusText.setText(R.string.current_status_moving)
                binding.statusText.setBackgroundResource(R.color.color_yellow)
            }
        }
    }

    fun startCountdown() {
        val alertTime = getAlertTime()

        // Example: targetTime 1,000,000 ms and 900 seconds give a target of 1,900,000; at now =
        // 1,500,000 the timer gets 400,000 ms.
        val target = targetTime + alertTime * 1000
        val now = System.currentTimeMillis()
        val millisLeft = target - now
        // If the target has already passed, nothing changes: no timer is created and expanded
        // keeps its value.
        if (millisLeft >= 0) {
            viewModel.expanded = true
            CrashLogHolder.logger.log(millisLeft)
            countDownTimer = LocationCountdownTimer(millisLeft, this@AlertFragment, alertTime)
            binding.progressBar.progressDrawable.setTint(requireContext().getColor(R.color.design_default_color_primary))
            // The count-down text appears only for the first start; RESTART, STOP or a missing
            // status show the 30-minute text.
            binding.alertDescText.setText(
                when (viewModel.status.value) {
                    AlertStatus.STARTED_1ST -> R.string.alert_desc_count_down
                    else -> R.string.alert_desc_alert_30mins
                }
            )
            countDownTimer?.start()
        }
    }



    /**
     * Unbinding pairs with the binding in onStart; the countdown is also cancelled so it does not
     * keep ticking while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        if (bound) {
            requireContext().unbindService(serviceConnection)
            bound = false
        }
        countDownTimer?.cancel()
    }

}
