package com.sytenix.geotriggers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.jni.CoreGeotriggerNotificationInfo
import com.sytenix.location.Location

/**
 * GeotriggerMonitor Notification event data. Each Geotrigger has different type of notification data.
 */
public sealed class GeotriggerNotificationInfo(
    internal val coreGeotriggerNotificationInfo: CoreGeotriggerNotificationInfo
) {
    /**
     * Builds the concrete subclass that matches the core object's type.
     */
    internal object Factory : GeotriggerNotificationInfoFactory()

    /**
     * The type of the GeotriggerNotificationInfo.
     */
    internal val objectType: GeotriggerNotificationInfoType? get() =
        GeotriggerNotificationInfoType.Factory.convertToPublic(coreGeotriggerNotificationInfo.objectType)

    /**
     * The list of actions specified by the geotrigger.
     */
    public val actions: List<String> get() =
        coreGeotriggerNotificationInfo.actions.convertToPublic()

    /**
     * The ID associated with the feed entity that triggered the geotrigger event.
     */
    public val feedEntityId: String get() =
        coreGeotriggerNotificationInfo.feedEntityId

    /**
     * Cached after the first read so repeated calls return the same Location instance.
     */
    private var _feedLocation: Location? = null

    /**
     * The location sent by the feed that triggered the geotrigger event.
     */
    public val feedLocation: Location get() =
        _feedLocation ?: Location.Factory.convertToPublic(coreGeotriggerNotificationInfo.feedLocation)!!.also {
            _feedLocation = it
        }

    /**
     * Resolved through the monitor factory on first read and then reused; the !! throws if the
     * core monitor cannot be wrapped.
     */
    private lateinit var _geotriggerMonitor: GeotriggerMonitor

    /**
     * The geotrigger monitor that generated this notification.
     */
    public val geotriggerMonitor: GeotriggerMonitor get() =
        if (::_geotriggerMonitor.isInitialized) _geotriggerMonitor else
            GeotriggerMonitor.Factory.convertToPublic(coreGeotriggerNotificationInfo.geotriggerMonitor)!!.also {
                _geotriggerMonitor = it
            }

    /**
     * The message text of the notification.
     */
    public val message: String get() =
        coreGeotriggerNotificationInfo.message

    /**
     * Converted once on first read; later reads return that same dictionary.
     */
    private lateinit var _messageProperties: MutableDictionaryImpl<String, Any>

    /**
     * A dictionary of the message properties of the notification.
     */
    public val messageProperties: Map<String, Any?> get() {
        if (!::_messageProperties.isInitialized) {
            _messageProperties = coreGeotriggerNotificationInfo.messageProperties.convertToPublic()
        }
        return _messageProperties
    }
}
