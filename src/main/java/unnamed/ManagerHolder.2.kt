/*
 * Collects unrelated roles on one class chosen by a kind byte: fetching a location through a
 * remote client, reading flags, building upload requests, expanding type aliases and two static
 * helpers. accept tries the newest location call the client advertises and falls back step by
 * step, so the completion is resolved by a callback in the first two cases and directly in the
 * last. The upload builders read or copy the Uri content and return null whenever nothing could be
 * read. Alias expansion recurses through expandRecursively, expandTypeProjection and
 * expandArguments. Each nested step adds one to depth, and unionAttributes merges use-site and
 * expanded attributes along the way.
 */
package unnamed

import android.content.Context
import android.location.Location
import android.net.Uri
import android.os.Parcel
import android.util.Base64
import android.webkit.MimeTypeMap
import com.huawei.wisesecurity.ucs.credential.outer.HACapability
import hk.gov.teldavia.mymaphk.crowdsource.data.entity.UploadRequest
import hk.gov.teldavia.mymaphk.tracking.TrackingService
import java.io.File
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The rest of the merged ManagerHolder: its roles that wait on missing types (location client call,
 * upload request, type-alias expansion, UCS headers and token ...). The walk-route lookup (fromValue)
 * is in ManagerHolder.kt; the rest moves there as its types compile.
 */
open class ManagerHolder(@JvmField val kind: Byte) :
    ClientCall, ValueProvider, HACapability, ResultListener, ReferenceFactory, ItemFilter {

    constructor(config: ConfigSource) : this(4.toByte()) {
        val sourceName = ConfigSource.sourceName
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    constructor() : this(17.toByte()) {
        val emptyList = Collections.EMPTY_LIST
    }

    /**
     * The same request values are used by both callback-based calls. The client's feature list is
     * read again before each tier, and a null list skips that tier.
     */
    final override fun accept(client: Any?, result: Any?) {
        val completion = result as TaskCompletion
        val locationClient = client as LocationClient
        val request = LocationRequestParams(Long.MAX_VALUE, 0, false, null)

        // Prefer the callback-based call when the service advertises it
        val features = locationClient.getAvailableFeatures()
        if (features != null) {
            var updatesFeature: ApiFeature? = null
            for (feature in features) {
                if ("location_updates_with_callback" == feature.name) {
                    updatesFeature = feature
                    break
                }
            }
            // A missing feature, or version 0, falls through to the next tier.
            if (updatesFeature != null && updatesFeature.getVersion() >= 1L) {
                val service = locationClient.getService() as LocationServiceProxy
                val callback = LocationCallbackBinder(completion)
                val registration = CallbackRegistration(4, null, callback, null, null)
                val data = service.obtainData()
                ParcelHelper.writeParcelable(data, request)
                ParcelHelper.writeParcelable(data, registration)
                // Returns at once; the location arrives later through the callback binder, which
                // completes the task.
                service.callRemote(data, 90)
                return
            }
        }

        val fallbackFeatures = locationClient.getAvailableFeatures()
        if (fallbackFeatures != null) {
            var lastLocationFeature: ApiFeature? = null
            for (feature in fallbackFeatures) {
                if ("get_last_location_with_request" == feature.name) {
                    lastLocationFeature = feature
                    break
                }
            }
            if (lastLocationFeature != null && lastLocationFeature.getVersion() >= 1L) {
                val service = locationClient.getService() as LocationServiceProxy
                val callback = LocationCallbackBinder(completion)
                val data = service.obtainData()
                ParcelHelper.writeParcelable(data, request)
                // This tier passes the callback as a raw binder, without a registration wrapper.
                data.writeStrongBinder(callback)
                service.callRemote(data, 82)
                return
            }
        }

        // Oldest call: read the last known location synchronously
        val service = locationClient.getService() as LocationServiceProxy
        val data = service.obtainData()
        val reply = Parcel.obtain()
        try {
            // If the call throws a RuntimeException, reply is recycled before the rethrow. data is
            // recycled in every case, and on success reply is recycled only after the location has
            // been read.
            service.remote.transact(7, data, reply, 0)
            reply.readException()
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        val location = ParcelHelper.readParcelable(reply, Location.CREATOR) as Location?
        reply.recycle()
        // A null location is passed on as is, so callers can receive null.
        completion.setResult(location)
    }

    /**
     * Each kind reads one flag. Kind 27 narrows a Long to Int, keeping the low 32 bits, so 2^32 +
     * 5 becomes 5. Any kind not listed, including companion instance kind 24, reads the default
     * flag. Bare expressions such as FlagRegistry.flags are evaluated only for their effect, and
     * their values are discarded.
     */
    final override fun get(): Any {
        when (kind.toInt()) {
            20 -> {
                FlagRegistry.flags
                Kind20FlagsHolder.INSTANCE.supplier.value as Kind20Flags
                return Kind20Flags.flag.read() as Boolean
            }
            21 -> {
                FlagRegistry.flags
                Kind21FlagsHolder.INSTANCE.supplier.value as Kind21Flags
                return Kind21Flags.flag.read() as Boolean
            }
            22 -> {
                FlagRegistry.flags
                Kind22FlagsHolder.INSTANCE.supplier.value as Kind22Flags
                return Kind22Flags.flag.read() as Boolean
            }
            23 -> {
                FlagRegistry.flags
                SharedFlagsHolder.INSTANCE.get()
                return SharedFlags.kind23Flag.read() as Boolean
            }
            25 -> {
                FlagRegistry.flags
                SharedFlagsHolder.INSTANCE.get()
                return SharedFlags.kind25Flag.read() as Boolean
            }
            26 -> {
                Kind26FlagsHolder.INSTANCE.supplier.value as Kind26Flags
                return Kind26Flags.flag.read() as Boolean
            }
            27 -> {
                FlagRegistry.flags
                Kind27FlagsHolder.INSTANCE.get()
                return (Kind27Flags.flag.read() as Long).toInt()
            }
            28 -> {
                FlagRegistry.flags
                Kind28FlagsHolder.INSTANCE.get()
                return Kind28Flags.flag.read() as Boolean
            }
            else -> {
                DefaultFlagsHolder.INSTANCE.supplier.value as DefaultFlags
                return DefaultFlags.flag.read() as Boolean
            }
        }
    }

    /**
     * onResult, release and matches are inert: the first two do nothing, and matches answers false
     * for every item.
     */
    final override fun onResult(code: Int, data: Serializable?) {}

    /**
     * Wraps the entry, its index and the queue, and returns only the resulting reference.
     */
    final override fun createReference(
        entry: TrackedEntry,
        index: Int,
        queue: ReferenceQueue<*>,
    ): EntryReference = QueuedEntryReference(entry, index, queue).reference

    /**
     * Refreshes tracking state in the service context first, so the ordinal read afterwards
     * reflects that refresh; only ordinals 1 and 3 count as enabled.
     */
    suspend fun isEnabledSuspend(): Boolean {
        ContextSwitcher.runWith(TrackingService.serviceContext, TrackingRefreshTask(2, null, 1.toByte()))
        val ordinal = (TrackingService.trackingState.value as TrackingStatus).state.ordinal
        return ordinal == 1 || ordinal == 3
    }

    fun checkAnnotations(first: AnnotationSet, second: AnnotationSet) {
        val names = HashSet<Any?>()
        val iterator = first.iterator()
        while (iterator.hasNext()) {
            names.add((iterator.next() as AnnotationEntry).getFqName())
        }
        val secondIterator = second.iterator()
        while (secondIterator.hasNext()) {
            names.contains((secondIterator.next() as AnnotationEntry).getFqName())
        }
    }

    /**
     * The Uri is read on the IO dispatcher. If no bytes come back, the result is null. Otherwise
     * the whole array becomes a form part named "file" with no content type; a 1024-byte read
     * gives a body of length 1024 at offset 0.
     */
    suspend fun createBytesUploadRequest(context: Context, uri: Uri, fileName: String?): UploadRequest? {
        val bytes = SuspendRunner.switchTo(
            IoDispatcher.INSTANCE,
            UriContentTask(context, uri, null, 29.toByte()),
        ) as ByteArray?
        val body: ByteArrayBody?
        if (bytes != null) {
            val length = bytes.size
            RangeChecks.checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong())
            body = ByteArrayBody(null, length, bytes)
        } else {
            body = null
        }
        if (body != null) {
            return UploadRequest(MultipartPartFactory.createFormData("file", fileName, body))
        }
        return null
    }

    final override fun release() {}

    /**
     * The cache copy is named from the prefix, "_" and the padded index, and a failed copy returns
     * null. The MIME type comes from the file extension, and an unknown or unparseable type leaves
     * the part without a content type.
     */
    suspend fun createFileUploadRequest(context: Context, uri: Uri, prefix: String, index: Int): UploadRequest? {
        val fileName = TextJoiner.join(prefix, "_", TextPadding.padStart(2, index.toString()))
        val copier = UriFileCopier(context, 1.toByte())
        val file = copier.copyToCache(uri, fileName) as File?
        if (file != null) {
            DebugLog.log(arrayOf<Any?>(file.absolutePath))
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
            var contentType: ContentType? = null
            if (mimeType != null) {
                try {
                    contentType = ContentTypeParser.parse(mimeType)
                } catch (e: IllegalArgumentException) {
                    // An unparseable type is uploaded without a content type
                }
            }
            val body = FileBody(contentType, file, 1.toByte())
            val part = MultipartPartFactory.createFormData("file", file.name, body)
            return UploadRequest(part)
        }
        return null
    }

    /**
     * Turns the zero-based index into a one-based label, so index 0 becomes "parameter #1".
     */
    open fun describeParameter(method: Method, index: Int): String = "parameter #" + (index + 1)

    /**
     * Expands the alias body as an invariant projection with no parameter, so the star branch in
     * expandTypeProjection is never reached from here.
     */
    fun expandRecursively(
        expansion: AliasExpansion,
        attributes: AttributeSet,
        nullable: Boolean,
        depth: Int,
        withAbbreviation: Boolean,
    ): SimpleTypeModel {
        var resultAttributes = attributes
        val descriptor = expansion.descriptor as AliasDescriptor
        val expandedType = descriptor.getExpandedType()
        val variance = ProjectionVariance.INVARIANT
        val projection = expandTypeProjection(TypeProjectionValue(expandedType, variance), expansion, null, depth)
        var type = TypeConversions.asSimpleType(projection.getType())
        // Error types are returned before any attributes or nullability are applied.
        if (ErrorTypes.isError(type)) {
            return type
        }
        projection.getKind()
        checkAnnotations(type.getAnnotations(), AttributeAnnotations.of(attributes))
        // A non-error type gets the use-site attributes merged with its own, then has those parts
        // replaced.
        if (!ErrorTypes.isError(type)) {
            resultAttributes = if (ErrorTypes.isError(type)) {
                type.getAttributes()
            } else {
                unionAttributes(attributes, type.getAttributes())
            }
            type = TypeConversions.replaceParts(type, null, resultAttributes, 1)
        }
        // The caller's flag sets nullability exactly, so a nullable alias use yields a nullable
        // expansion.
        var result = TypeHelpers.makeNullableAsSpecified(type, nullable)
        // Nested expansions pass false here and attach the abbreviation themselves in
        // expandTypeProjection, so each alias is recorded once.
        if (withAbbreviation) {
            val typeConstructor = descriptor.typeConstructor
            val arguments = expansion.arguments as List<*>
            result = AbbreviationHelpers.withAbbreviation(
                result,
                TypeFactory.simpleType(TypeFactoryContext.INSTANCE, attributes, typeConstructor, arguments, nullable),
            )
        }
        return result
    }

    fun expandTypeProjection(
        projection: Projection,
        expansion: AliasExpansion,
        parameter: TypeParam?,
        depth: Int,
    ): Projection {
        val descriptor: NamedDescriptor = expansion.descriptor as AliasDescriptor
        // Each nested call adds 1, so nesting deeper than 100 levels stops with an AssertionError
        // that names the alias.
        if (depth > 100) {
            throw AssertionError("Too deep recursion while expanding type alias " + descriptor.getName())
        }
        if (projection.isStar()) {
            // Star projections need a non-null parameter; only the nested calls pass one.
            return TypeHelpers.makeStarProjection(parameter!!)
        }
        val type = projection.getType()
        val classifier = type.getConstructor().getDeclaration()
        // Only type parameters present in the expansion's mapping are substituted. A classifier
        // that is missing from the mapping, or is not a type parameter, falls into the branch
        // below.
        val substituted = if (classifier is TypeParam) {
            (expansion.mapping as Map<*, *>)[classifier] as Projection?
        } else {
            null
        }
        var variance = ProjectionVariance.INVARIANT
        if (substituted == null) {
            val simpleType = TypeConversions.asSimpleType(projection.getType().unwrap())
            if (!ErrorTypes.isError(simpleType) &&
                TypeHelpers.contains(simpleType, TypePredicates.needsExpansion, null)
            ) {
                val simpleConstructor = simpleType.getConstructor()
                val innerClassifier = simpleConstructor.getDeclaration()
                simpleConstructor.getParameters().size
                simpleType.getArguments().size
                if (innerClassifier !is TypeParam) {
                    if (innerClassifier is AliasDescriptor) {
                        // Meeting an alias that is already being expanded yields an invariant
                        // error type carrying that alias's name.
                        if (expansion.isRecursion(innerClassifier)) {
                            val errorType = ErrorTypeFactory.create(
                                ErrorKind.RECURSIVE_TYPE_ALIAS,
                                innerClassifier.getName().text,
                            )
                            return TypeProjectionValue(errorType, variance)
                        }
                        // The nested alias's arguments are expanded one level deeper, each against
                        // its matching parameter.
                        val expandedArguments = simpleType.getArguments().mapIndexed { index, argument ->
                            expandTypeProjection(
                                argument as Projection,
                                expansion,
                                simpleConstructor.getParameters()[index] as TypeParam,
                                depth + 1,
                            )
                        }
                        // Keys are the inner alias's original parameters, paired in order with the
                        // expanded arguments; zip stops at the shorter list.
                        val mapping = innerClassifier.typeConstructor.getParameters()
                            .map { (it as TypeParam).getOriginal() }
                            .zip(expandedArguments)
                            .toMap()
                        val expanded = AbbreviationHelpers.withAbbreviation(
                            expandRecursively(
                                AliasExpansion(expansion, innerClassifier, expandedArguments, mapping, 17.toByte()),
                                simpleType.getAttributes(),
                                simpleType.isNullable(),
                                depth + 1,
                                false,
                            ),
                            expandArguments(simpleType, expansion, depth),
                        )
                        return TypeProjectionValue(expanded, projection.getKind())
                    }
                    val withArguments = expandArguments(simpleType, expansion, depth)
                    Substitutions.create(withArguments)
                    withArguments.getArguments().forEachIndexed { index, argument ->
                        val argumentProjection = argument as Projection
                        if (!argumentProjection.isStar() &&
                            !TypeHelpers.contains(argumentProjection.getType(), TypePredicates.argumentCheck, null)
                        ) {
                            // Looked up only; nothing is reported for these arguments
                            val unsubstituted = simpleType.getArguments()[index]
                            val typeParameter = simpleType.getConstructor().getParameters()[index]
                        }
                    }
                    return TypeProjectionValue(withArguments, projection.getKind())
                }
            }
            return projection
        }
        // A star bound to the parameter stays a star, built for the use-site parameter.
        if (substituted.isStar()) {
            return TypeHelpers.makeStarProjection(parameter!!)
        }
        val substitutedType = substituted.getType().unwrap()
        var argumentVariance = substituted.getKind()
        val projectionVariance = projection.getKind()
        // An invariant argument takes a use site's non-invariant kind; for example, out T with T
        // bound to invariant String gives out String.
        if (projectionVariance != argumentVariance &&
            projectionVariance != variance &&
            argumentVariance == variance
        ) {
            argumentVariance = projectionVariance
        }
        val parameterVariance = parameter?.getVariance() ?: variance
        // The result always ends up with argumentVariance, because the only case that skips this
        // assignment has argumentVariance invariant, which is also the starting value.
        if (parameterVariance == argumentVariance || parameterVariance == variance || argumentVariance != variance) {
            variance = argumentVariance
        }
        checkAnnotations(type.getAnnotations(), substitutedType.getAnnotations())
        // The result is nullable when either the use site or the argument is nullable. For example,
        // T? with T bound to String gives String?.
        var resultType = TypeHelpers.makeNullableIfNeeded(
            TypeConversions.asSimpleType(substitutedType),
            type.isNullable(),
        )
        // Starts from the use-site type's attributes and merges the substituted type's attributes
        // into them.
        var resultAttributes = type.getAttributes()
        if (!ErrorTypes.isError(resultType)) {
            resultAttributes = if (ErrorTypes.isError(resultType)) {
                resultType.getAttributes()
            } else {
                unionAttributes(resultAttributes, resultType.getAttributes())
            }
            resultType = TypeConversions.replaceParts(resultType, null, resultAttributes, 1)
        }
        return TypeProjectionValue(resultType, variance)
    }

    // Joins both attribute sets per registered id; annotations found on both sides are combined
    private fun unionAttributes(first: AttributeSet, second: AttributeSet): AttributeSet {
        // Two empty sets return the first unchanged. Otherwise every registered id is visited: a
        // side with no attribute for that id yields the other side's, and when both have
        // annotations they are combined first-then-second. For example, @A and @B under one id
        // give [@A, @B].
        val registry = AttributeSet.registry
        if (first.isEmpty() && second.isEmpty()) {
            return first
        }
        val merged = ArrayList<AnnotationsAttribute>()
        for (id in (registry.idsByKey as ConcurrentHashMap<*, *>).values) {
            val index = (id as Number).toInt()
            val own = first.byIndex.get(index) as AnnotationsAttribute?
            val other = second.byIndex.get(index) as AnnotationsAttribute?
            val combined = if (own == null) {
                other
            } else if (other == null) {
                own
            } else {
                var annotations = own.annotations
                val otherAnnotations = other.annotations
                if (annotations.isEmpty()) {
                    annotations = otherAnnotations
                } else if (!otherAnnotations.isEmpty()) {
                    annotations = CombinedAnnotations(arrayOf(annotations, otherAnnotations))
                }
                AnnotationsAttribute(annotations)
            }
            if (combined != null) {
                merged.add(combined)
            }
        }
        return AttributeRegistry.create(merged)
    }

    final override fun matches(item: Any?): Boolean = false

    /**
     * Reports the event name and the payload's details with code 1; the payload must be an
     * EventDetails.
     */
    final override fun onEvent(context: Context, eventName: String, payload: EventPayload) {
        EventReporter.getInstance().report(1, eventName, (payload as EventDetails).details)
    }

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class,
    )
    /**
     * Both default-method hooks are open. Here isDefaultMethod answers false for every method, and
     * invokeDefaultMethod throws AssertionError.
     */
    open fun invokeDefaultMethod(method: Method, declaringClass: Class<*>, target: Any?, args: Array<Any?>?): Any? {
        throw AssertionError()
    }

    open fun isDefaultMethod(method: Method): Boolean = false

    /**
     * Each argument is expanded one level deeper. A non-star result is made nullable when the
     * original argument was nullable, so List<T?> with T bound to String becomes List<String?>.
     */
    fun expandArguments(type: SimpleTypeModel, expansion: AliasExpansion, depth: Int): SimpleTypeModel {
        val typeConstructor = type.getConstructor()
        val arguments = type.getArguments().mapIndexed { index, argument ->
            val original = argument as Projection
            var expanded: Projection = expandTypeProjection(
                original,
                expansion,
                typeConstructor.getParameters()[index] as TypeParam,
                depth + 1,
            )
            if (!expanded.isStar()) {
                val kind = expanded.getKind()
                val expandedType = TypeHelpers.makeNullableIfNeeded(expanded.getType(), original.getType().isNullable())
                expanded = TypeProjectionValue(expandedType, kind)
            }
            expanded
        }
        return TypeConversions.replaceParts(type, arguments, null, 2)
    }

    /**
     * Kind 8 has its own text; every other kind uses Object's default.
     */
    final override fun toString(): String = when (kind.toInt()) {
        8 -> "SharingStarted.Eagerly"
        else -> super.toString()
    }

    companion object {

        /**
         * Kind 24 has no case in get or toString, so it uses their default branches.
         */
        @JvmField
        val instance = ManagerHolder(24.toByte())

        /**
         * Both headers are always present. When nothing is stored under the preference keys, each
         * value is an empty string.
         */
        @JvmStatic
        fun getConditionalHeaders(context: Context): HashMap<String, String?> {
            val conditionalHeaders = HashMap<String, String?>()
            val eTag = PreferenceHelper.getPreferences(context).getString("ETag_ucscomponent", "")
            val lastModified = PreferenceHelper.getPreferences(context).getString("Last-Modified_ucscomponent", "")
            conditionalHeaders["ETag"] = eTag
            conditionalHeaders["If-Modified-Since"] = lastModified
            return conditionalHeaders
        }

        // 22-character URL-safe token built from a random UUID
        @JvmStatic
        fun newRandomToken(): String {
            // Sixteen UUID bytes are written big-endian into a 17-byte buffer.
            val uuid = UUID.randomUUID()
            val buffer = ByteBuffer.wrap(ByteArray(17))
            buffer.putLong(uuid.mostSignificantBits)
            buffer.putLong(uuid.leastSignificantBits)
            val bytes = buffer.array()
            // The original byte 0 is saved into byte 16 before byte 0 is changed. For example,
            // 0xA3 is kept at index 16, and index 0 becomes 0x73, keeping its low four bits with
            // 0x70 added.
            bytes[16] = bytes[0]
            bytes[0] = ((bytes[0].toInt() and 0xf) or 0x70).toByte()
            // Seventeen bytes encode to 23 unpadded characters. Keeping 22 characters covers 132
            // bits: bytes 0–15 plus the top four bits of byte 16.
            return String(
                Base64.encode(bytes, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING),
                Charset.defaultCharset(),
            ).substring(0, 22)
        }

    }
}
