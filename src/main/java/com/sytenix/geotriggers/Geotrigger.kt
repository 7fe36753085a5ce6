package com.sytenix.geotriggers

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeotrigger

/**
 * Base class defining a Geotrigger.
 *
 * The Geotrigger class wraps CoreGeotrigger.
 *
 * This class defines the properties common to all geotriggers, including a
 * [GeotriggerFeed] and a message [ArcadeExpression]. Instances of Geotrigger
 * should not be created directly, but via derived classes.
 */
public sealed class Geotrigger(
    internal val coreGeotrigger: CoreGeotrigger
) {

    /**
     * Internal, so other code in the module can set it directly; once it is set, the getter skips
     * the core lookup.
     */
    internal lateinit var _feed: GeotriggerFeed

    /**
     * Null means either not yet read or no expression, so the getter asks the core again while the
     * value is still null.
     */
    internal var _messageExpression: ArcadeExpression? = null

    private lateinit var _requestedActions: MutableListImpl<String>

    /**
     * A [GeotriggerFeed] feeding location data to a geotriggers monitor.
     */
    public val feed: GeotriggerFeed
        get() {
            if (::_feed.isInitialized) {
                return _feed
            }
            // The `!!` throws when the feed factory returns null, which happens for any feed type
            // other than a location feed.
            _feed = GeotriggerFeed.Factory.convertToPublic(coreGeotrigger.feed)!!
            return _feed
        }

    /**
     * The id of geotrigger.
     */
    public val geotriggerId: String
        get() = coreGeotrigger.geotriggerId

    /**
     * An [ArcadeExpression] which defines the message of the geotrigger notification.
     */
    public var messageExpression: ArcadeExpression?
        get() = _messageExpression ?: ArcadeExpression.Factory.convertToPublic(coreGeotrigger.messageExpression).also {
            _messageExpression = it
        }
        set(value) {
            // The cache is updated before the core, so the getter returns the new value. A null
            // value also clears the core expression, because apply runs even on null.
            _messageExpression = value
            value.apply {
                coreGeotrigger.messageExpression = value?.coreArcadeExpression
            }
        }

    /**
     * A human readable name representing the geotrigger.
     */
    public var name: String
        get() = coreGeotrigger.name
        set(value) {
            coreGeotrigger.name = value
        }

    /**
     * The [GeotriggerType] describing the class of this instance.
     */
    internal val objectType: GeotriggerType
        get() = GeotriggerType.Factory.convertToPublic(coreGeotrigger.objectType)!!

    /**
     * A list of requested actions of the geotrigger.
     */
    public val requestedActions: List<String>
        get() {
            if (::_requestedActions.isInitialized) {
                return _requestedActions
            }
            // Converted once and cached, so later reads return the same list wrapper.
            _requestedActions = coreGeotrigger.requestedActions.convertToPublic()
            return _requestedActions
        }

    public object Factory : GeotriggerFactory()
}
