package unnamed

import android.content.Context
import android.net.Uri
import android.preference.PreferenceManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.layers.FeatureCollectionLayer
import com.sytenix.mapping.view.MapView
import com.google.android.material.behavior.SwipeDismissBehavior
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult
import com.huawei.hms.location.entity.activity.DetectedActivity
import com.huawei.location.base.activity.callback.ARCallback

import gis.android.map.R

import hk.gov.teldavia.mymaphk.crowdsource.data.entity.UploadRequest
import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianResultLayout
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer
import hk.gov.teldavia.sos.core.model.Recipient

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import java.util.Arrays
import java.util.Collections
import java.util.Optional
import java.util.Stack

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONException
import org.json.JSONObject

/**
 * Each constructor stores a different kind of object in target, and each method casts target to
 * the one it needs. Calling a method on an instance built by a different constructor throws
 * ClassCastException.
 */
class DataHelper : ResponseCallback, ValueFunction, AnnotationArgsVisitor, ViewAction, ActionListener, MenuItemClickHandler, IndexedSpecs, ARCallback {
    @JvmField
    val target: Any?

    constructor(values: LongArray?) {
        val list: MutableLongArrayList
        if (values != null) {
            // The input is copied first, so later writes to the caller's array are not seen. A
            // null array gives an empty list with capacity 16.
            val elements = values.copyOf()
            list = MutableLongArrayList(elements.size)
            val index = list.count
            if (index < 0) {
                Failures.indexOutOfBounds("")
            }
            if (elements.size != 0) {
                val required = elements.size + index
                var content = list.content
                if (content.size < required) {
                    // Capacity grows to at least 1.5 times its size: 10 slots needing 12 become
                    // 15.
                    content = content.copyOf(Math.max(required, content.size * 3 / 2))
                    list.content = content
                }
                val currentCount = list.count
                // make room for the inserted values
                if (index != currentCount) {
                    // Existing elements must be shifted before the new ones are written, or they
                    // would be overwritten.
                    content.copyInto(content, elements.size + index, index, currentCount)
                }
                elements.copyInto(content, index, 0, elements.size)
                list.count += elements.size
            }
        } else {
            list = MutableLongArrayList(16)
        }
        target = list
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    constructor(first: String, second: String, third: String, fourth: String) {
        target = KeyDerivation.derive(
            Encodings.decode(first),
            Encodings.decode(second),
            Encodings.decode(third),
            Encodings.decode(fourth),
            5000
        )
    }

    constructor(context: Context) {
        target = PreferenceManager.getDefaultSharedPreferences(context)
    }

    constructor(repository: UploadRepository) {
        target = repository
    }

    constructor(density: ScreenDensity) {
        val friction = FlingDefaults.friction
        val physics = DecayPhysics(0)
        physics.friction = friction
        // With density 2.0 this gives 2 × 386.0878 × 160 × 0.84 ≈ 103780.
        physics.physicalCoefficient = density.density() * 386.0878f * 160.0f * 0.84f
        target = physics
    }

    constructor(manager: InternalKeyManager, primitiveClass: Class<*>) {
        // Void is always accepted. Any other class must be a key of primitiveFactories, otherwise
        // construction throws IllegalArgumentException.
        if (!(manager.primitiveFactories as Map<*, *>).keys.contains(primitiveClass) && Void::class.java != primitiveClass) {
            Errors.illegalArgument(
                TextOutlines.join4("Given internalKeyMananger ", manager.toString(), " does not support primitive class ", primitiveClass.name)
            )
        }
        target = manager
    }

    constructor(value: Any?) {
        target = value
    }

    constructor(kind: Byte) {
        // 15 yields the Stack used by balance(). Any other kind yields the LongKeyedMap of
        // previous pointers used by produce().
        when (kind.toInt()) {
            15 -> target = Stack<Any?>()
            else -> target = LongKeyedMap(null)
        }
    }

    constructor(size: Int) {
        target = ObservableValues.of(IntArray(size))
    }

    constructor(dampingRatio: Float, stiffness: Float, thresholds: VectorValues) {
        val count = thresholds.size()
        target = Array(count) { i -> SpringFloatSpec(dampingRatio, stiffness, thresholds.get(i)) }
    }

    override fun onResponse(call: RemoteCall, response: ApiResponse) {
        val successful = response.raw.isSuccessful()
        val continuation = target as PendingContinuation
        // A non-successful HTTP status does not throw. It resumes the continuation with an
        // HttpStatusException failure.
        if (successful) {
            continuation.resumeWith(response.body)
            return
        }
        val error = HttpStatusException(response)
        continuation.resumeWith(ResultFailure(error))
    }

    override fun onFailure(call: RemoteCall, error: Throwable) {
        (target as PendingContinuation).resumeWith(ResultFailure(error))
    }

    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        val canDismiss = behavior.canSwipeDismissView(view)
        if (canDismiss) {
            // A layout direction of 1 is right-to-left. It flips which swipe direction moves the
            // view left.
            val isRtl = view.layoutDirection == 1
            val direction = behavior.swipeDirection.toInt()
            // slide the view out towards the swipe direction
            val offset = if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            view.offsetLeftAndRight(offset)
            // The view is moved off and hidden before the listener hears of the dismissal. When
            // dismissal is not allowed, the view is left untouched and false is returned.
            view.alpha = 0.0f
            val listener = behavior.listener
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    override fun onAction() {
        val pendingAction = (target as ActionState).pendingAction
        if (pendingAction != null) {
            pendingAction.delegate.execute()
        }
    }

    fun adjustCorner(cornerSize: CornerSizing): CornerSizing {
        if (cornerSize is RelativeCornerSizing) {
            return cornerSize
        }
        // Relative sizes are returned as they are. Others are reduced by the layout's corner
        // offset.
        return AdjustedCornerSizing(-(target as MaskedLayout).cornerOffset(), cornerSize)
    }

    suspend fun collect(collector: EmissionCollector): Nothing {
        (target as SharedEmitter).collect(collector)
    }

    override fun visitEnd() {}

    fun dispatchUpdate(op: AdapterUpdateOp) {
        val recyclerView = target as RecyclerView
        // cmd is a single bit: 1 add, 2 remove, 4 update, 8 move. Other values do nothing.
        when (op.cmd.toInt()) {
            1 -> recyclerView.mLayout.onItemsAdded(op.positionStart, op.itemCount)
            2 -> recyclerView.mLayout.onItemsRemoved(op.positionStart, op.itemCount)
            4 -> recyclerView.mLayout.onItemsUpdated(op.positionStart, op.itemCount)
            8 -> recyclerView.mLayout.onItemsMoved(op.positionStart, op.itemCount)
        }
    }

    // Pushes balanced pieces onto the stack, merging smaller neighbours into ropes
    fun balance(piece: ByteSequence) {
        if (piece.isBalanced()) {
            val size = piece.size()
            val lengths = RopeSequence.minLengthByDepth
            // binarySearch returns -(insertion point) - 1 when size is absent, so the two steps
            // below turn that into insertion point - 1: the index of the largest entry not above
            // size. With hypothetical lengths [1, 2, 3, 5, 8] and size 4, the search returns -4
            // and depth becomes 2, where lengths[2] = 3.
            var depth = Arrays.binarySearch(lengths, size)
            if (depth < 0) {
                depth++
                depth = -depth - 1
            }
            // The top of the stack is merged only if it is shorter than the minimum length one
            // depth above this piece. Otherwise the piece is pushed on its own.
            val limit = lengths[depth + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<ByteSequence>
            if (!stack.isEmpty() && stack.peek().size() < limit) {
                val minLength = lengths[depth]
                var left: ByteSequence = stack.pop()
                // Entries shorter than this piece's own depth minimum are folded in first. The
                // popped entry always goes on the left because it came earlier in the sequence, so
                // byte order is kept.
                while (!stack.isEmpty() && stack.peek().size() < minLength) {
                    val next = stack.pop()
                    left = RopeSequence(next, left)
                }
                var rope = RopeSequence(left, piece)
                while (!stack.isEmpty()) {
                    val depthLengths = RopeSequence.minLengthByDepth
                    var ropeDepth = Arrays.binarySearch(depthLengths, rope.totalLength)
                    if (ropeDepth < 0) {
                        ropeDepth++
                        ropeDepth = -ropeDepth - 1
                    }
                    // Moving one step past the rope's depth gives the next larger minimum. Merging
                    // stops at the first stack entry at least that long, which keeps lengths
                    // growing towards the bottom of the stack.
                    ropeDepth++
                    val ropeLimit = depthLengths[ropeDepth]
                    if (stack.peek().size() >= ropeLimit) {
                        break
                    }
                    val next = stack.pop()
                    rope = RopeSequence(next, rope)
                }
                stack.push(rope)
                return
            }
            stack.push(piece)
            return
        }
        // Unbalanced ropes are split and each half is fed back in, left before right, so order is
        // kept. Any other unbalanced type throws.
        if (piece is RopeSequence) {
            balance(piece.left)
            balance(piece.right)
            return
        }
        val className = piece.javaClass.toString()
        Errors.illegalArgument(
            StringBuilders.appendAll(StringBuilder(className.length + 49), "Has a new type of ByteString been created? Found ", className)
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(index: Int): FloatSpec {
        return (target as Array<SpringFloatSpec>)[index]
    }

    override fun visit(name: IdentifierName, value: Any?) {
        val reader = target as ClassHeaderReader
        val key = name.asString()
        if ("version" == key) {
            // A version that is not an IntArray is ignored. A multifileClassName that is not a
            // String is stored as null.
            if (value is IntArray) {
                reader.metadataVersion = value
                return
            }
        } else if ("multifileClassName" == key) {
            reader.multifileClassName = value as? String
        }
    }

    fun findViewHolder(position: Int): ItemHolder? {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.mChildHelper.getUnfilteredChildCount()
        var found: ItemHolder? = null
        for (i in 0 until childCount) {
            val holder = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(i))
            if (holder != null && !holder.isRemoved() && holder.mPosition == position) {
                val childHelper = recyclerView.mChildHelper
                val itemView = holder.itemView
                // prefer a holder whose view is not hidden
                if (!(childHelper.mHiddenViews as ArrayList<*>).contains(itemView)) {
                    found = holder
                    break
                }
                found = holder
            }
        }
        // A match whose view is hidden is kept only while no visible match exists. If only hidden
        // matches exist, the result is null.
        if (found != null) {
            val childHelper = recyclerView.mChildHelper
            val itemView = found.itemView
            if (!(childHelper.mHiddenViews as ArrayList<*>).contains(itemView)) {
                return found
            }
        }
        return null
    }

    @Synchronized
    fun keysetHandle(): KeysetHolder {
        val keyset = (target as KeysetMessageBuilder).build() as KeysetMessage
        // An empty keyset is rejected before it is wrapped.
        if (keyset.getKeyCount() <= 0) {
            throw GeneralSecurityException("empty keyset")
        }
        return KeysetHolder(keyset, 28)
    }

    override fun visitClassLiteral(name: IdentifierName, value: ClassLiteral) {}

    suspend fun submitUpload(context: Context, uri: Uri, baseName: String): Boolean {
        val extension = UriFiles.extensionOf(context, uri)
        var suffix: String?
        if (extension == null) {
            suffix = null
        } else {
            // All dots are removed from the extension, and a blank result counts as no extension.
            suffix = extension.replace(".", "")
            if (suffix.isBlank()) {
                suffix = null
            }
        }
        val request = UploadRequestFactory(14).create(context, uri, CommonUtils.concat3(baseName, ".", suffix)) as UploadRequest?
        if (request == null) {
            return false
        }
        val repository = target as UploadRepository
        val result = withContext(repository.dispatcher, ResultCallTask(1, null, UploadTask(repository, request, null, 2)))
        var uploaded = true
        if (result !is ApiSuccess) {
            if (result is ApiError) {
                val error = result.exception
                if (error is ApiException) {
                    // A missing error body has a null message, so it counts as a failure.
                    val body = error.errorBody
                    // an already uploaded file counts as success
                    if (body?.message != "Upload already exist") {
                        uploaded = false
                    }
                } else {
                    uploaded = false
                }
            } else {
                uploaded = false
            }
        }
        return uploaded
    }

    override fun visitArray(name: IdentifierName): ArrayArgsVisitor? {
        val key = name.asString()
        // "data" and "filePartClassNames" use collector kind 0 and "strings" uses kind 1. Any
        // other array is skipped by returning null.
        if ("data" != key && "filePartClassNames" != key) {
            if ("strings" == key) {
                return StringArrayCollector(this, 1)
            }
            return null
        }
        return StringArrayCollector(this, 0)
    }

    override fun apply(value: Any?): Any? {
        // A null result from the wrapped function becomes an empty Optional.
        return Optional.ofNullable((target as ValueFunction).apply(value))
    }

    suspend fun fillRecipientStatus(lookupKey: String, recipients: List<Recipient>): List<Recipient> {
        val responses = (target as RecipientApi).getRecipients(lookupKey)
        for (recipient in recipients) {
            // The first response with the same id wins. Recipients with no response are marked
            // unregistered. The given list is updated in place and returned.
            val response = responses.firstOrNull { it.getRecipientId() == recipient.getRecipientId() }
            recipient.setRegistered(response?.isRegistered() ?: false)
        }
        return recipients
    }

    override fun onActivityRecognition(result: ActivityRecognitionResult) {
        val tracker = target as ActivityTracker
        val probableActivities: List<DetectedActivity>? = result.probableActivities
        if (probableActivities == null) {
            LocationLog.print("ATProvider", "detectedActivities is null.")
            return
        }
        // If every activity is type 2 or the list is empty, type stays -1.
        var type = -1
        var confidence = -1
        // pick the most confident activity, ignoring type 2
        for (i in 0 until probableActivities.size) {
            if (probableActivities[i].type != 2 && probableActivities[i].confidence > confidence) {
                type = probableActivities[i].type
                confidence = probableActivities[i].confidence
            }
        }
        TextOutlines.logJoined(TextOutlines.joinInt(type, " GET NEW RESULT : ", " currentStatus is : "), tracker.currentStatus, "ATProvider")
        tracker.latestStatus = type
        val current = tracker.currentStatus
        // -2 means no status has been adopted yet, so the first result is taken at once and
        // reported with 1.
        if (current == -2) {
            tracker.currentStatus = type
            tracker.notifyStatus(type, 1)
            return
        }
        if (type == current) {
            // While a change is under way, ten results matching the current status cancel the
            // change and reset all counters.
            if (tracker.isChanging && ++tracker.revertCount >= 10) {
                tracker.isChanging = false
                tracker.changeCount = 0
                tracker.stableCount = 0
                tracker.revertCount = 0
                return
            }
        } else {
            // A differing result only starts a change. The first one just records pendingStatus,
            // and after a reset ten more results of that same type are needed before it is
            // adopted.
            val changes = ++tracker.changeCount
            tracker.isChanging = true
            val pending = tracker.pendingStatus
            if (pending == -2 || pending == -1) {
                tracker.pendingStatus = type
                return
            }
            // The old status is reported with 2 and dropped to -1 exactly when the tenth differing
            // result arrives, even if no new status has been adopted yet.
            if (changes == 10 && current != -1) {
                tracker.notifyStatus(current, 2)
                tracker.currentStatus = -1
            }
            val latest = tracker.latestStatus
            var candidate = tracker.pendingStatus
            val stable: Int
            // latestStatus was set to type above. A result that differs from the pending candidate
            // restarts the count with itself as the candidate.
            if (latest == candidate) {
                stable = tracker.stableCount + 1
                tracker.stableCount = stable
            } else {
                tracker.pendingStatus = latest
                tracker.stableCount = 1
                candidate = latest
                stable = 1
            }
            // switch once the new activity has been seen often enough
            if (stable >= 10) {
                tracker.isChanging = false
                tracker.changeCount = 0
                tracker.stableCount = 0
                tracker.revertCount = 0
                tracker.currentStatus = candidate
                tracker.pendingStatus = -1
                tracker.notifyStatus(candidate, 1)
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return (target as ToolbarMenuBridge).wrapper.windowCallback.onMenuItemSelected(0, item)
    }

    override fun visitEnum(name: IdentifierName, enumClassId: ClassIdentifier, entryName: IdentifierName) {}

    override fun visitAnnotation(name: IdentifierName, classId: ClassIdentifier): AnnotationArgsVisitor? {
        return null
    }

    fun keyIdExists(keyId: Int): Boolean {
        synchronized(this) {
            for (key in Collections.unmodifiableList(((target as KeysetMessageBuilder).instance as KeysetMessage).getKeyList())) {
                if ((key as KeysetEntry).getKeyId() == keyId) {
                    return true
                }
            }
            return false
        }
    }

    fun notifyItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        val recyclerView = target as RecyclerView
        val childCount: Int = recyclerView.mChildHelper.getUnfilteredChildCount()
        val positionEnd = itemCount + positionStart
        for (i in 0 until childCount) {
            val child: View = recyclerView.mChildHelper.getUnfilteredChildAt(i)
            val holder: ItemHolder? = RecyclerView.getChildViewHolderInt(child)
            if (holder == null || holder.shouldIgnore()) {
                continue
            }
            // The range is half-open: positionStart 5 with itemCount 3 touches positions 5, 6 and
            // 7.
            if (holder.mPosition >= positionStart && holder.mPosition < positionEnd) {
                holder.addFlags(2)
                if (payload == null) {
                    // With no payload the holder gets flag 1024. Once 0x400 is set, later payloads
                    // for it are dropped rather than queued.
                    holder.addFlags(1024)
                } else if ((holder.mFlags and 0x400) == 0) {
                    if (holder.mPayloads == null) {
                        holder.mPayloads = ArrayList()
                        holder.mUnmodifiedPayloads = Collections.unmodifiableList(holder.mPayloads)
                    }
                    holder.mPayloads.add(payload)
                }
                (child.layoutParams as ItemLayoutParams).mInsetsDirty = true
            }
        }
        val recycler: ViewCache = recyclerView.mRecycler
        // Walking backwards keeps the indices of entries not yet visited valid if recycling entry
        // i removes it from the list.
        for (i in recycler.mCachedViews.indices.reversed()) {
            val holder = recycler.mCachedViews[i] as ItemHolder?
            if (holder != null) {
                val position = holder.mPosition
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2)
                    recycler.recycleCachedViewAt(i)
                }
            }
        }
        recyclerView.mItemsChanged = true
    }

    @Throws(GeneralSecurityException::class)
    fun createKey(keyTemplate: KeyGenTemplate): KeysetEntry {
        synchronized(this) {
            val keyData = KeyRegistry.newKeyData(keyTemplate)
            val keyId = synchronized(this) {
                var id = randomKeyId()
                // Ids are redrawn until none in the keyset matches. Nested synchronized blocks on
                // this and keyIdExists() are reentrant on the same monitor.
                while (keyIdExists(id)) {
                    id = randomKeyId()
                }
                id
            }
            val prefixType = keyTemplate.outputPrefixType()
            // An unknown prefix type is replaced by TINK, so the entry always has a concrete
            // output prefix.
            val outputPrefixType = if (prefixType == PrefixType.UNKNOWN_PREFIX) PrefixType.TINK else prefixType
            val builder = KeysetEntry.newBuilder()
            // copyOnWrite() comes before every setter so the builder writes to its own instance
            // and not to one shared with a message already built.
            builder.copyOnWrite()
            (builder.instance as KeysetEntry).setKeyData(keyData)
            builder.copyOnWrite()
            (builder.instance as KeysetEntry).setKeyId(keyId)
            builder.copyOnWrite()
            (builder.instance as KeysetEntry).setEnabled()
            builder.copyOnWrite()
            (builder.instance as KeysetEntry).setOutputPrefixType(outputPrefixType)
            return builder.build() as KeysetEntry
        }
    }

    @Throws(GeneralSecurityException::class)
    fun serializeKeyData(key: ByteSource): KeyDataMessage {
        val manager = target as InternalKeyManager
        try {
            val factory = manager.keyFactory()
            val format = factory.parseKeyFormat(key)
            factory.validateKeyFormat(format)
            val message = factory.createKey(format) as ProtoMessage
            val builder = KeyDataMessage.newBuilder()
            val typeUrl = manager.keyType()
            builder.copyOnWrite()
            (builder.instance as KeyDataMessage).setTypeUrl(typeUrl)
            val value: LiteralBytes
            try {
                val size = message.serializedSize()
                val bytes = ByteArray(size)
                val encoder = ArrayEncoder(bytes, size)
                message.writeTo(encoder)
                // The buffer is sized exactly from serializedSize(). Any shortfall in what writeTo
                // produced is an error, not silent truncation.
                if (size - encoder.position != 0) {
                    throw IllegalStateException("Did not write as much data as expected.")
                }
                value = LiteralBytes(bytes)
            } catch (e: IOException) {
                throw RuntimeException(message.serializingExceptionMessage("ByteString"), e)
            }
            builder.copyOnWrite()
            (builder.instance as KeyDataMessage).setValue(value)
            val materialType = manager.keyMaterialType()
            builder.copyOnWrite()
            (builder.instance as KeyDataMessage).setKeyMaterialType(materialType)
            return builder.build() as KeyDataMessage
        } catch (e: InvalidProtoException) {
            throw GeneralSecurityException("Unexpected proto", e)
        }
    }

    fun offsetPositionsForAdd(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView
        val childCount: Int = recyclerView.mChildHelper.getUnfilteredChildCount()
        for (i in 0 until childCount) {
            val holder: ItemHolder? = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(i))
            // Holders at or after positionStart move up by itemCount. Inserting 2 items at 3 moves
            // positions 3 and 4 to 5 and 6 and leaves 2 alone.
            if (holder != null && !holder.shouldIgnore() && holder.mPosition >= positionStart) {
                holder.offsetPosition(itemCount, false)
                recyclerView.mState.mStructureChanged = true
            }
        }
        val cachedViews = recyclerView.mRecycler.mCachedViews
        val cacheSize = cachedViews.size
        for (i in 0 until cacheSize) {
            val holder = cachedViews[i] as ItemHolder?
            if (holder != null && holder.mPosition >= positionStart) {
                holder.offsetPosition(itemCount, false)
            }
        }
        recyclerView.requestLayout()
        recyclerView.mItemsAddedOrRemoved = true
    }

    fun notifyItemMoved(fromPosition: Int, toPosition: Int) {
        val recyclerView = target as RecyclerView
        val childCount: Int = recyclerView.mChildHelper.getUnfilteredChildCount()
        var left: Int
        var right: Int
        var start: Int
        if (fromPosition < toPosition) {
            left = fromPosition
            right = toPosition
            start = -1
        } else {
            left = toPosition
            right = fromPosition
            start = 1
        }
        for (i in 0 until childCount) {
            val holder: ItemHolder? = RecyclerView.getChildViewHolderInt(recyclerView.mChildHelper.getUnfilteredChildAt(i))
            if (holder == null) continue
            val position = holder.mPosition
            // The moved item jumps by toPosition - fromPosition, and the rest of the range shifts
            // one step into the vacated slot. Moving 2 to 5 gives 2→5 and 3, 4, 5 → 2, 3, 4.
            // Moving 5 to 2 gives 5→2 and 2, 3, 4 → 3, 4, 5.
            if (position >= left && position <= right) {
                if (position == fromPosition) {
                    holder.offsetPosition(toPosition - fromPosition, false)
                } else {
                    holder.offsetPosition(start, false)
                }
                recyclerView.mState.mStructureChanged = true
            }
        }
        val recycler: ViewCache = recyclerView.mRecycler
        if (fromPosition < toPosition) {
            left = fromPosition
            right = toPosition
            start = -1
        } else {
            left = toPosition
            right = fromPosition
            start = 1
        }
        for (i in recycler.mCachedViews.indices) {
            val holder = recycler.mCachedViews[i] as ItemHolder?
            if (holder == null) continue
            val position = holder.mPosition
            if (position >= left && position <= right) {
                if (position == fromPosition) {
                    holder.offsetPosition(toPosition - fromPosition, false)
                } else {
                    holder.offsetPosition(start, false)
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.mItemsAddedOrRemoved = true
    }

    suspend fun showResult(result: RouteResult, contentView: View) {
        val presenter = target as PedestrianRoutePresenter
        val mapView: MapView = presenter.mapView
        val drawer: ResultDrawer = presenter.resultDrawer
        val route = presenter.route
        // When a route exists, origin and destination must both be non-null, or the !! below
        // throws.
        if (route != null) {
            val x: Double = (presenter.origin?.x as Double?)!!
            val y: Double = (presenter.origin?.y as Double?)!!
            // HK 1980 Grid
            val reference = SpatialReference(2326)
            route.originPoint = Point(x, y, reference)
        }
        if (route != null) {
            val x: Double = (presenter.destination?.x as Double?)!!
            val y: Double = (presenter.destination?.y as Double?)!!
            val reference = SpatialReference(2326)
            route.destinationPoint = Point(x, y, reference)
        }
        if (route != null) {
            route.result = result
        }
        // join() waits until the route is drawn before the drawer content and listeners are set
        // up.
        CommonUtils.scopeOf(mapView).launch(block = RouteDisplayTask(presenter, null, 3)).join()
        val layout: PedestrianResultLayout = contentView.findViewById(R.id.pedestrian_result_layout)
        layout.findViewById<LinearLayout>(R.id.pedestrian_info_panel)
            .setOnClickListener(InfoPanelClickListener(layout, mapView, drawer, 1))
        drawer.setContentView(contentView)
        ResultDrawer.open(drawer, 3)
        val routeLayer: FeatureCollectionLayer = route!!.routeLayer!!
        val listView: ExpandableListView = contentView.findViewById(R.id.pedestrian_route_result)
        val controller = RouteListController(route, routeLayer, mapView, listView, drawer)
        listView.setOnGroupClickListener(RouteGroupClickListener(controller, controller))
        ResultDrawer.setDrawerCallback(drawer, RouteDrawerCallback(presenter, controller))
        presenter.refreshState()
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): CrashSettings {
        // A missing settings_version throws JSONException. Only version 3 gets its own parser, and
        // every other version falls back to defaults with a log entry.
        val version = json.getInt("settings_version")
        val parser: SettingsParser
        if (version != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + version
                        + ". Using default settings values.", null
            )
            parser = DefaultSettingsParser()
        } else {
            parser = SharedComponent(7)
        }
        return parser.parse(target as SharedComponent, json)
    }

    // Builds the changes for the batch against the pointers remembered from the previous one
    fun produce(batch: PointerEventBatch, mapper: PositionMapper): PointerEventResult {
        val previous = target as LongKeyedMap
        val pointers = batch.pointers as ArrayList<*>
        val changes = LongKeyedMap(pointers.size)
        val size = pointers.size
        for (i in 0 until size) {
            val sample = pointers[i] as PointerSample
            val id = sample.id
            val last = previous.get(id) as PreviousPointer?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            // A pointer not seen before reports its own uptime and position as the previous values
            // and previousDown false, so its first change reads as a new press.
            if (last == null) {
                previousUptime = sample.uptime
                previousPosition = sample.position
                previousDown = false
            } else {
                previousUptime = last.uptime
                previousDown = last.down
                // The position is kept in screen coordinates and mapped to local coordinates now,
                // so movement of the view between batches is taken into account.
                previousPosition = mapper.screenToLocal(last.positionOnScreen)
            }
            val changeId = sample.id
            changes.put(
                changeId,
                PointerChange(
                    changeId, sample.uptime, sample.position, sample.down, sample.pressure,
                    previousUptime, previousPosition, previousDown,
                    sample.type, sample.historical, sample.scrollDelta, sample.originalPosition
                )
            )
            val down = sample.down
            // Only pointers that are still down are remembered. A released pointer is forgotten,
            // so its next press starts fresh.
            if (down) {
                previous.put(id, PreviousPointer(sample.uptime, sample.positionOnScreen, down))
            } else {
                previous.remove(id)
            }
        }
        return PointerEventResult(changes, batch)
    }

    companion object {

        @JvmStatic
        fun randomKeyId(): Int {
            val random = SecureRandom()
            var keyId = 0
            val entropy = ByteArray(4)
            // ensure non-zero numbers:
            while (keyId == 0) {
                random.nextBytes(entropy)
                var key = 0
                // keep the id positive:
                key = key or (entropy[0].toInt() and 0x7F shl 24)
                key = key or (entropy[1].toInt() and 0xFF shl 16)
                key = key or (entropy[2].toInt() and 0xFF shl 8)
                key = key or (entropy[3].toInt() and 0xFF)
                keyId = key
            }
            return keyId
        }
    }
}
