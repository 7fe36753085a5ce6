package unnamed

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.pm.ApplicationInfo
import android.location.LocationListener
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Magnifier

import androidx.appcompat.widget.Toolbar

import com.google.gson.Gson
import com.huawei.hms.framework.network.grs.GrsClient
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.entity.activity.ActivityRecognitionResult
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse
import com.huawei.location.RequestUpdatesExTaskCall
import com.huawei.location.base.activity.callback.ARCallback
import com.huawei.location.router.RouterResponse
import com.huawei.location.router.entity.StatusInfo
import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability

import hk.gov.teldavia.mymaphk.crowdsource.data.entity.AuthRequest
import hk.gov.teldavia.mymaphk.crowdsource.data.entity.AuthResponse
import hk.gov.teldavia.mymaphk.map.GihMapApp

import java.io.UnsupportedEncodingException
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.regex.Pattern

import javax.crypto.spec.SecretKeySpec

// Shared adapter; `kind` selects which role the instance plays and what `target` holds.
open class PlatformAdapter(val kind: Byte) : CredentialUrlSource, ComponentResolver, BinderCall, AnalyticsUrlSource, Provider2, MenuModeCallback, VectorAnimation, BoundsCallback, ARCallback, ConnectionFailedCallback, RouterCallback, TaskCompletionListener, Releasable, Callback3 {

    /**
     * Holds a different type per kind; each member casts it to what its own kind stores, so
     * calling a member meant for another kind throws ClassCastException.
     */
    var target: Any? = null

    constructor(target: Any?, kind: Byte) : this(kind) {
        this.target = target
    }

    constructor(trackers: TrackerSet) : this(22.toByte()) {
        // Order of this list is the order the controllers are stored in; both network controllers
        // share one tracker and differ only by their byte mode (2 and 3).
        val chargingController = TrackerController(trackers.chargingTracker as StateTracker, 0.toByte())
        val batteryController = TrackerController(trackers.batteryTracker as BatteryStateTracker, 1.toByte())
        val storageController = TrackerController(trackers.storageTracker as StateTracker, 4.toByte())
        val networkTracker = trackers.networkTracker as StateTracker
        val firstNetworkController = TrackerController(networkTracker, 2.toByte())
        val secondNetworkController = TrackerController(networkTracker, 3.toByte())
        val stateController = NetworkStateController(networkTracker)
        val typeController = NetworkTypeController(networkTracker)
        val context = trackers.context as Context
        val manager = context.getSystemService("connectivity") as ConnectivityManager
        this.target = CollectionUtils.toArrayList(arrayOf<ConstraintController>(
            chargingController,
            batteryController,
            storageController,
            firstNetworkController,
            secondNetworkController,
            stateController,
            typeController,
            NetworkRequestController(manager)
        ))
    }

    constructor() : this(28.toByte()) {
        // Count of one: the first of onSuccess, onFailure or release opens the latch, and later
        // calls have no further effect.
        this.target = CountDownLatch(1)
    }

    // Memory cache sized to 1/7 of the app's heap limit (large heap when the manifest requests it).
    constructor(context: Context) : this(0.toByte()) {
        val manager = context.getSystemService("activity") as ActivityManager
        val memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
            manager.largeMemoryClass
        } else {
            manager.memoryClass
        }
        // The shift is done on Long, so large memory classes cannot overflow before dividing. For
        // example, 256 gives 268435456 / 7 = 38347922 bytes.
        this.target = MemoryCache(((memoryClass.toLong() shl 20) / 7L).toInt())
    }

    constructor(dampingRatio: Float, stiffness: Float, threshold: ColorValue?) : this(20.toByte()) {
        // Without a threshold the spec falls back to CompositeAdapter built from the damping ratio
        // and stiffness alone.
        val spec: AnimationSpecCore = if (threshold != null) {
            VectorSpringSpec(dampingRatio, stiffness, threshold)
        } else {
            CompositeAdapter(dampingRatio, stiffness)
        }
        this.target = LifecycleConnection(spec)
    }

    constructor(i6: GihMapApp) : this(14.toByte()) {
        this.target = AppHolder(i6, 2.toByte())
    }

    constructor(bundle: Bundle?) : this(11.toByte()) {
        // A null bundle becomes an empty one, so the Bundle accessors below never cast null.
        this.target = bundle ?: Bundle()
    }

    constructor(vl: Config6) : this(23.toByte()) {
        try {
            val code1 = vl.getString("/code/code1", null)
            val code2 = vl.getString("/code/code2", null)
            val code3 = vl.getString("/code/code3", null)
            val code4 = vl.getString("/code/code4", null)
            // All four parts are required; if any is missing, target stays null and decrypt
            // returns null.
            if (code1 != null && code2 != null && code3 != null && code4 != null) {
                this.target = Cipher3.buildKey(
                    HexCodec.decode(code1),
                    HexCodec.decode(code2),
                    HexCodec.decode(code3),
                    HexCodec.decode(code4),
                    10000
                )
            }
        } catch (e: NoSuchAlgorithmException) {
            Log.e("ExclamationMark", "Exception when reading the 'K&I' for 'Config'.")
            // A failed key build leaves target null rather than propagating, so later decrypt
            // calls only log and return null.
            target = null
        } catch (e: InvalidKeySpecException) {
            Log.e("ExclamationMark", "Exception when reading the 'K&I' for 'Config'.")
            target = null
        } catch (e: IllegalArgumentException) {
            Log.e("ExclamationMark", "Exception when reading the 'K&I' for 'Config'.")
            target = null
        }
    }

    companion object {
        @JvmStatic
        fun isRawString(value: String?): Boolean {
            // Pattern.matches needs the whole string to match, so "[!" hex "]" with trailing text
            // is rejected, while "[!]" is accepted. The empty check keeps null out of the matcher.
            return !TextUtils.isEmpty(value) && Pattern.matches("^\\[!([A-Fa-f0-9]*)]", value)
        }

        @JvmStatic
        fun getRawString(value: String): String {
            try {
                val matcher = Pattern.compile("^\\[!([A-Fa-f0-9]*)]").matcher(value)
                // find() only anchors at the start, so text after the closing bracket is ignored
                // here, unlike isRawString. No match yields "".
                return if (matcher.find()) matcher.group(1) ?: "" else ""
            } catch (e: IllegalStateException) {
                Log.e("ExclamationMark", "getRawString exception")
            } catch (e: IndexOutOfBoundsException) {
                Log.e("ExclamationMark", "getRawString exception")
            }
            return ""
        }
    }

    /**
     * Links node after the current tail and makes it the new tail; node.next is left as it was.
     */
    fun append(node: ListNode) {
        val list = target as NodeList
        val tail = list.tail
        tail.next = node
        node.prev = tail
        list.tail = node
    }

    final override fun getUcsComponentUrl(): String {
        // Kind 24 stores a GrsClient; every other kind is assumed to store a GrsCapability. The
        // path is appended without a separator, unlike getCredentialsUrl, which adds a leading
        // slash.
        return when (kind.toInt()) {
            24 -> (target as GrsClient).synGetGrsUrl("com.huawei.tsms", "CDN") + "tsms/ucscomponent/ucscomponent.jws"
            else -> (target as GrsCapability).synGetGrsUrl("com.huawei.tsms", "CDN") + "tsms/ucscomponent/ucscomponent.jws"
        }
    }

    final override fun get(): Any {
        // Each call wraps a freshly fetched client in a new holder.
        val client = (target as Provider2).get() as ApiClient
        return ApiClientHolder(client)
    }

    final override fun getCredentialsUrl(): String {
        return when (kind.toInt()) {
            24 -> (target as GrsClient).synGetGrsUrl("com.huawei.tsms", "ROOT") + "/tsms/v2/credentials"
            else -> (target as GrsCapability).synGetGrsUrl("com.huawei.tsms", "ROOT") + "/tsms/v2/credentials"
        }
    }

    final override fun isSupported(): Boolean {
        return false
    }

    final override fun getAnalyticsUrl(): String? {
        return when (kind.toInt()) {
            24 -> (target as GrsClient).synGetGrsUrl("com.huawei.cloud.hianalytics.v2", "ROOT")
            else -> (target as GrsCapability).synGetGrsUrl("com.huawei.cloud.hianalytics.v2", "ROOT")
        }
    }

    suspend fun checkAuth(c: String): Boolean {
        val request = AuthRequest(c)
        val holder = target as TokenHolder
        // authenticate runs on the holder's dispatcher. Only an ApiSuccess carrying a non-null,
        // valid response yields true; errors and empty data give false.
        val result = runInContext(holder.dispatcher) {
            wrapResult { holder.authenticate(request) }
        } as ApiResult
        val response = if (result is ApiSuccess) result.data as AuthResponse? else null
        return response != null && response.valid
    }

    fun decrypt(value: String): String? {
        // Returns null when no key was built, when the value is not in "[!hex]" form, or when
        // decryption fails. The plaintext bytes are read as UTF-8.
        if ((target as SecretKeySpec?) == null) {
            Log.e("ExclamationMark", "mKey is null, return default value")
            return null
        }
        if (!isRawString(value)) {
            return null
        }
        try {
            return String(Cipher3.decrypt(
                target as SecretKeySpec,
                HexCodec.decode(getRawString(value))
            ), Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
        } catch (e: GeneralSecurityException) {
        } catch (e: IllegalArgumentException) {
        }
        Log.e("ExclamationMark", "UnsupportedEncodingException||GeneralSecurityException||IllegalArgumentException")
        return null
    }

    final override fun interpolate(l: Long, prevOld: ColorValue, old: ColorValue, s: ColorValue): ColorValue {
        return (target as LifecycleConnection).interpolate(l, prevOld, old, s)
    }

    final override fun blend(q: ColorValue, w: ColorValue, e: ColorValue): ColorValue {
        return (target as LifecycleConnection).blend(q, w, e)
    }

    final override fun transform(s: Long, prevOld: ColorValue, old: ColorValue, m: ColorValue): ColorValue {
        return (target as LifecycleConnection).transform(s, prevOld, old, m)
    }

    final override fun measure(q: ColorValue, w: ColorValue, e: ColorValue): Long {
        return (target as LifecycleConnection).measure(q, w, e)
    }

    final override fun bind(s: SimpleName, h: Request2, c: SimpleName) {}

    final override fun wrap(h: Request2, s: SimpleName): ComponentResolver? {
        return null
    }

    fun noop() {}

    final override fun stop() {}

    /**
     * The Bundle accessors catch every Throwable. A failure reads as absent key, the given
     * default, or "" for strings, while a missing string key still gives null.
     */
    fun hasKey(key: String) = try {
        (target as Bundle).containsKey(key)
    } catch (t: Throwable) {
        SafeLogger.warn("SafeBundle", "containsKey exception. key:")
        false
    }

    fun getStringSafe(key: String): String? = try {
        (target as Bundle).getString(key)
    } catch (t: Throwable) {
        SafeLogger.error("SafeBundle", "getString exception: ${t.message}")
        ""
    }

    fun getIntSafe(key: String, pathPredicate: Int) = try {
        (target as Bundle).getInt(key, pathPredicate)
    } catch (t: Throwable) {
        SafeLogger.error("SafeBundle", "getInt exception: ${t.message}")
        pathPredicate
    }

    fun setLocationSource(pathPredicate: Int) {
        try {
            (target as Bundle).putInt("LocationSource", pathPredicate)
        } catch (t: Throwable) {
            SafeLogger.error("SafeBundle", "putInt exception: ${t.message}")
        }
    }

    final override fun accept(client: Any?, taskSource: Any?) {
        val source = taskSource as TaskSource
        val proxy = client as ServiceProxy2
        // A Parcel is read in write order, so the PendingIntent must be written before the
        // callback binder that receives the result.
        val callback = CompositeAdapter(source, 23.toByte())
        val handler = BinderCallback(callback)
        val service = proxy.getService() as ClientProxy
        val pendingIntent = target as PendingIntent
        val parcel = service.obtainParcel()
        ParcelHelper.writeParcelable(parcel, pendingIntent)
        parcel.writeStrongBinder(handler)
        service.transact(parcel, 73)
    }

    final override fun onMenuChanged(menu: MenuBuilderCompat) {
        val toolbar = target as Toolbar
        val presenter = toolbar.a.t
        // Menu providers are asked to prepare only while the overflow is not showing; the
        // toolbar's own callback is notified either way.
        if (presenter == null || !presenter.isOverflowShowing()) {
            @Suppress("UNCHECKED_CAST")
            for (lm in toolbar.f0.b as CopyOnWriteArrayList<MenuItemProvider>) {
                lm.onPrepareMenu(menu)
            }
        }
        val callback = toolbar.n0
        if (callback != null) {
            callback.onMenuChanged(menu)
        }
    }

    final override fun onMenuItemClick(ql: MenuBuilderCompat, item: MenuItem): Boolean {
        return false
    }

    fun requestLocationByApi(provider: String, minTime: Long, minDistance: Float, listener: LocationListener) {
        LocationLog.info("NativeNetworkProvider", "requestLocationByAPI: provider: $provider, minTime: $minTime, minDistance: $minDistance")
        // Failures are logged, never thrown; this default message covers exceptions other than the
        // two named below.
        var errorMsg = "deratedRequest other exception"
        try {
            (target as LocationManager).requestLocationUpdates(provider, minTime, minDistance, listener, Looper.getMainLooper())
            return
        } catch (e: SecurityException) {
            errorMsg = "deratedRequest SecurityException"
        } catch (e: IllegalArgumentException) {
            errorMsg = "deratedRequest IllegalArgumentException"
        } catch (e: Exception) {
        }
        LocationLog.error("LocationManagerAdapter", errorMsg)
    }

    final override fun getDecoratedStart(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ChildLayoutParams
        // Start is the decorated top edge minus the top margin, so margins count as part of the
        // child's extent.
        return ChildLayout.getDecoratedTop(view) - layoutParams.topMargin
    }

    final override fun getDecoratedEnd(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ChildLayoutParams
        return ChildLayout.getDecoratedBottom(view) + layoutParams.bottomMargin
    }

    final override fun getStartAfterPadding(): Int {
        return (target as ChildLayout).getTopPadding()
    }

    final override fun getEndAfterPadding(): Int {
        val layout = target as ChildLayout
        // For example, height 800 with bottom padding 16 gives 784.
        return layout.height - layout.getBottomPadding()
    }

    final override fun getChildAt(index: Int): View? {
        return (target as ChildLayout).getChildAt(index)
    }

    final override fun onActivityRecognition(activityRecognitionResult: ActivityRecognitionResult?) {
        val holder = target as SDMHolder
        LocationLog.info("SDMSupportManager", "onActivityRecognition")
        if (activityRecognitionResult != null && activityRecognitionResult.probableActivities != null && activityRecognitionResult.probableActivities.size > 0) {
            // The most probable activity is used, but if its type is 2 and a runner-up exists, the
            // runner-up's type replaces it.
            val detectedActivity = activityRecognitionResult.probableActivities[0]
            if (detectedActivity != null) {
                holder.activityType = detectedActivity.type
            }
            if (holder.activityType == 2 && activityRecognitionResult.probableActivities.size > 1) {
                val nextActivity = activityRecognitionResult.probableActivities[1]
                if (detectedActivity != null) {
                    holder.activityType = nextActivity.type
                }
            }
        }
    }

    final override fun onConnectionFailed(cn: ConnectionError) {
        (target as ConnectionFailureListener).onConnectionFailed(cn)
    }

    final override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    final override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    final override fun executeResponse(routerResponse: RouterResponse) {
        (target as RequestUpdatesExTaskCall).doExecute(routerResponse)
    }

    final override fun notifyComplete() {
        val call = target as RequestUpdatesExTaskCall
        // Completion is reported as an empty serialized response with status codes 0 and 0.
        val json = Gson().toJson(RequestLocationUpdatesResponse())
        call.onComplete(RouterResponse(json, StatusInfo(0, 0, "success")))
    }

    final override fun release() {
        (target as CountDownLatch).countDown()
    }

    final override fun attach(name: SimpleName, value: Any?) {}

    // Builds an android.location.LocationRequest through hidden methods and registers it on the main looper.
    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Reflection errors propagate to the caller, as the throws clause declares.
     */
    fun requestLocationByReflection(listener: LocationListener, request: LocationRequest, provider: String, minTime: Long, minDistance: Float) {
        LocationLog.info("NativeNetworkProvider", "requestLocationByNative begin: $request")
        val args = arrayOfNulls<Any>(3)
        val parameterTypes = arrayOfNulls<Class<*>>(3)
        val cls = Class.forName("android.location.LocationRequest")
        parameterTypes[0] = cls
        parameterTypes[1] = LocationListener::class.java
        parameterTypes[2] = Looper::class.java
        // Needs an accessible no-argument constructor on the class.
        val instance = cls.newInstance()
        val forDeprecatedProvider = cls.getMethod(
            "createFromDeprecatedProvider",
            String::class.java,
            Long::class.javaPrimitiveType,
            Float::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType
        )
        val fastestIntervalMethod = cls.getMethod("setFastestInterval", Long::class.javaPrimitiveType)
        val expireAtMethod = cls.getMethod("setExpireAt", Long::class.javaPrimitiveType)
        val numUpdatesMethod = cls.getMethod("setNumUpdates", Int::class.javaPrimitiveType)
        // Each setter returns the request, so results are chained: createFromDeprecatedProvider,
        // then expire time, update count, fastest interval and provider. The first call is static,
        // so its receiver is ignored.
        val locRequestForDeprecated = cls.getMethod("setProvider", String::class.java)
            .invoke(fastestIntervalMethod.invoke(numUpdatesMethod.invoke(expireAtMethod.invoke(
                forDeprecatedProvider.invoke(instance, provider, minTime, minDistance, false),
                request.expirationTime), request.numUpdates), request.fastestInterval), provider)
        // Quality is set last from the request's priority; the result becomes the first argument.
        args[0] = cls.getMethod("setQuality", Int::class.javaPrimitiveType).invoke(locRequestForDeprecated, request.priority)
        args[1] = listener
        val requestMethod = LocationManager::class.java.getMethod("requestLocationUpdates", *parameterTypes)
        val manager = target as LocationManager
        args[2] = Looper.getMainLooper()
        requestMethod.invoke(manager, *args)
    }

    fun getSize(): Long {
        val magnifier = target as Magnifier
        // Width goes in the high 32 bits and height in the low 32; for example, 100 by 48 packs to
        // 0x0000006400000030.
        return (magnifier.width.toLong() shl 32) or (magnifier.height.toLong() and 0xffffffffL)
    }

    open fun showMagnifier(sourceCenter: Long, magnifierCenter: Long, zoom: Float) {
        (target as Magnifier).show(
            Float.fromBits((sourceCenter shr 32).toInt()),
            Float.fromBits((sourceCenter and 0xffffffffL).toInt())
        )
    }

    fun updateSelection(snapshot: LayoutSnapshot, dNeed: Long, selectionBase: Boolean, floatValue: CrashReportTransport) {
        val controller = target as SearchController
        controller.updateHandleState(
            if (SelectionRange.isCollapsed(controller.adjustSelection(snapshot, dNeed, selectionBase, false, floatValue, false))) {
                HandleMode.Cursor
            } else {
                HandleMode.Selection
            }
        )
    }

    final override fun apply(argv: SimpleName, key: ArrayTypeKey) {}

    final override fun resolve(argv: SimpleName): ComponentHandler? {
        // Only the name "b" resolves, to a handler bound to this adapter with mode 2.
        if ("b" == argv.getName()) {
            return HandlerAdapter(this, 2.toByte())
        }
        return null
    }

    final override fun toString(): String {
        return when (kind.toInt()) {
            // Kind 11 holds a Bundle; a failing toString gives "" instead of throwing.
            11 -> {
                val s: String? = try {
                    (target as Bundle).toString()
                } catch (e: Throwable) {
                    SafeLogger.warn("SafeBundle", "toString exception.")
                    null
                }
                s ?: ""
            }
            else -> super.toString()
        }
    }
}
