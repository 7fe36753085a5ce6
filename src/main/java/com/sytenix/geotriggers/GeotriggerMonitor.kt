package com.sytenix.geotriggers

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreGeotriggerMonitor
import com.sytenix.internal.jni.CoreGeotriggerMonitorNotificationCallbackListener
import com.sytenix.internal.jni.CoreGeotriggerMonitorStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreWarningChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Status of monitoring defined by a [Geotrigger].
 *
 * @see Geotrigger
 */
public class GeotriggerMonitor internal constructor(
    internal val coreGeotriggerMonitor: CoreGeotriggerMonitor,
    addToCache: Boolean
) {

    /**
     * Set by the public constructor. Otherwise it is converted from the core monitor on first read
     * and then reused.
     */
    private lateinit var _geotrigger : Geotrigger

    /**
     * The geotrigger associated with the monitor instance.
     */
    public val geotrigger : Geotrigger
        get() = if (::_geotrigger.isInitialized) _geotrigger else
            Geotrigger.Factory.convertToPublic(coreGeotriggerMonitor.geotrigger)!!.also {
                _geotrigger = it
            }

    /**
     * Seeded from the core status so collectors see the current value before any change callback
     * fires. Null means the status was not recognized.
     */
    private val _status = MutableStateFlow(
        GeotriggerMonitorStatus.Factory.convertToPublic(coreGeotriggerMonitor.status)
    )

    /**
     * The current status of the monitor.
     *
     * @see GeotriggerMonitorStatus
     * @see stop
     */
    public val status : StateFlow<GeotriggerMonitorStatus?> = _status.asStateFlow()

    /**
     * The callback listener for the status changed event.
     */
    private val statusChangedCallbackListener = CoreGeotriggerMonitorStatusChangedCallbackListener { coreStatus ->
        _status.value = GeotriggerMonitorStatus.Factory.convertToPublic(coreStatus)
    }

    /**
     * Seeded from any warning already on the core monitor; null means there is no current warning.
     */
    private val _warning = MutableStateFlow<Throwable?>(
        coreGeotriggerMonitor.warning?.convertToPublic()
    )

    /**
     * A warning message, if any.
     * This value will be updated when a warning is encountered, or null if the warning no longer exists.
     */
    public val warning: StateFlow<Throwable?> = _warning.asStateFlow()

    /**
     * The callback listener for the warning changed event.
     */
    private val warningChangedCallbackListener = CoreWarningChangedCallbackListener { warning ->
        _warning.value = warning?.convertToPublic()
    }

    /**
     * replay = 1 lets a late subscriber see the latest notification. The unlimited buffer with
     * DROP_OLDEST means tryEmit from the callback always succeeds and never suspends.
     */
    private val _notifications = MutableSharedFlow<GeotriggerNotificationInfo>(
        replay = 1,
        extraBufferCapacity = Channel.UNLIMITED,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * GeotriggerMonitor Notification event data. Each Geotrigger has different type of notification data. Currently,
     * only FenceGeotrigger is supported.
     */
    public val notifications: SharedFlow<GeotriggerNotificationInfo> =
        _notifications.asSharedFlow()

    /**
     * The callback listener for the notification event.
     */
    private val notificationsCallbackListener = CoreGeotriggerMonitorNotificationCallbackListener { geotriggerNotificationInfo ->
        _notifications.tryEmit(GeotriggerNotificationInfo.Factory.convertToPublic(geotriggerNotificationInfo)!!)
    }

    /**
     * Property initializers run before this block, so every flow and listener exists before the
     * core monitor can call back into them.
     */
    init {
        if (addToCache) {
            Factory.cache(coreGeotriggerMonitor, this)
        }
        coreGeotriggerMonitor.setStatusChangedCallback(statusChangedCallbackListener)
        coreGeotriggerMonitor.setWarningChangedCallback(warningChangedCallbackListener)
        coreGeotriggerMonitor.setGeotriggerNotificationEventCallback(notificationsCallbackListener)
    }

    /**
     * Creates a monitor for the given [geotrigger].
     *
     * @see GeotriggerMonitor.geotrigger
     */
    public constructor(geotrigger: Geotrigger) : this(CoreGeotriggerMonitor(geotrigger.coreGeotrigger), true) {
        // Keeps the caller's own geotrigger so the getter returns that same instance instead of
        // converting the core one.
        _geotrigger = geotrigger
    }

    /**
     * Call this method to start the monitor.
     *
     * A failure is returned in the result, except for cancellation, which is rethrown.
     *
     * @see stop
     */
    public suspend fun start(): Result<Unit> {
        // runCatching also catches CancellationException, so it is rethrown below to keep
        // coroutine cancellation working; other failures stay in the Result.
        val result = runCatching<Unit> {
            CoreTaskWrapper.Factory.convertToPublic(coreGeotriggerMonitor.startAsync())!!.await()
        }
        val exception = result.exceptionOrNull()
        if (exception != null && exception is CancellationException) {
            throw exception
        }
        return result
    }

    /**
     * Call this method to stop the monitor.
     *
     * @see start
     */
    public fun stop() {
        coreGeotriggerMonitor.stop()
    }

    internal object Factory : WrapperCachingFactory<CoreGeotriggerMonitor,
            GeotriggerMonitor>(::GeotriggerMonitor)
}
