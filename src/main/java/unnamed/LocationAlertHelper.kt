package unnamed

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.Log

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.huawei.wisesecurity.ucs.credential.outer.GrsCapability

import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import hk.gov.teldavia.sos.core.model.Recipient
import hk.gov.teldavia.sos.data.request.SendLocationMode
import hk.gov.teldavia.sos.job.SendAlertWorker
import hk.gov.teldavia.sos.job.SendNoLocationWorker

import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.spec.MGF1ParameterSpec
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

/**
 * The `type` byte picks the behaviour of getFlagValue and toString. The static members are shared
 * by every instance, whatever its type.
 */
open class LocationAlertHelper(val type: Byte) : Provider2, ModelStateListener, GrsCapability, AnalyticsEventLogger, RangeCopier,
    UrlResolver, SourceDescriptor, FlagSupplier {

    companion object {
        /**
         * Set only by initKeyStore. getPrivateKey dereferences it with !!, so initKeyStore must
         * have run first.
         */
        @JvmField var keyStore: KeyStore? = null

        @JvmField val LOCK = Any()

        @JvmField var instance: LocationAlertHelper? = null
        @JvmField var fallbackInstance: LocationAlertHelper? = null


        /**
         * Returns null when no entry exists under the alias. Keystore failures are logged and
         * rethrown as CredentialException 1022.
         */
        @JvmStatic
        @Throws(CredentialException::class)
        fun getPrivateKey(): PrivateKey? {
            try {
                // The entry is read with a null password.
                return keyStore!!.getKey("ucs_alias_rootKey", null) as PrivateKey?
            } catch (e: KeyStoreException) {
                Logs.logError("KeyStoreManager", "getPrivateKey failed, " + e.message)
                throw CredentialException(1022, "getPrivateKey failed , exception " + e.message)
            } catch (e: NoSuchAlgorithmException) {
                Logs.logError("KeyStoreManager", "getPrivateKey failed, " + e.message)
                throw CredentialException(1022, "getPrivateKey failed , exception " + e.message)
            } catch (e: UnrecoverableKeyException) {
                Logs.logError("KeyStoreManager", "getPrivateKey failed, " + e.message)
                throw CredentialException(1022, "getPrivateKey failed , exception " + e.message)
            }
        }

        /**
         * Idempotent: once keyStore is set, later calls return without touching it.
         */
        @JvmStatic
        @Throws(CredentialException::class)
        fun initKeyStore() {
            if (keyStore == null) {
                try {
                    keyStore = KeyStore.getInstance("AndroidKeyStore")
                    // An AndroidKeyStore instance must be loaded, here with a null parameter,
                    // before getKey can be used on it.
                    keyStore!!.load(null)
                    Logs.logInfo("KeyStoreManager", "initKeyStore ok")
                } catch (e: KeyStoreException) {
                    Logs.logError("KeyStoreManager", "initKeyStore failed, " + e.message)
                    throw CredentialException(1022, "initKeyStore failed , exception " + e.message)
                } catch (e: CertificateException) {
                    Logs.logError("KeyStoreManager", "initKeyStore failed, " + e.message)
                    throw CredentialException(1022, "initKeyStore failed , exception " + e.message)
                } catch (e: IOException) {
                    Logs.logError("KeyStoreManager", "initKeyStore failed, " + e.message)
                    throw CredentialException(1022, "initKeyStore failed , exception " + e.message)
                } catch (e: NoSuchAlgorithmException) {
                    Logs.logError("KeyStoreManager", "initKeyStore failed, " + e.message)
                    throw CredentialException(1022, "initKeyStore failed , exception " + e.message)
                }
            }
        }

        @JvmStatic
        @Throws(CredentialException::class)
        fun decryptBytes(bytes: ByteArray): ByteArray{
            // Calls are serialized on LOCK, so only one decryption touches the keystore key at a
            // time.
            synchronized(LOCK) {
                try {
                    val cipher =
                        Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
                    // The spec pins the OAEP digest to SHA-256 and the MGF1 digest to SHA-1.
                    // Ciphertext made with any other pairing fails with BadPaddingException.
                    val mgf = MGF1ParameterSpec.SHA1
                    val spec = OAEPParameterSpec("SHA-256", "MGF1", mgf, PSource.PSpecified.DEFAULT)
                    // Mode 2 is Cipher.DECRYPT_MODE.
                    cipher.init(2, getPrivateKey(), spec)
                    // The return value of update is ignored. An RSA cipher buffers its input, so
                    // doFinal returns the whole plaintext.
                    cipher.update(bytes)
                    return cipher.doFinal()
                } catch (e2: NoSuchAlgorithmException) {
                    Logs.logError("KeyStoreManager", "doDecrypt failed, " + e2.message)
                    throw CredentialException(1022, "doDecrypt failed , exception " + e2.message)
                } catch (e3: InvalidKeyException) {
                    Logs.logError("KeyStoreManager", "doDecrypt failed, " + e3.message)
                    throw CredentialException(1022, "doDecrypt failed , exception " + e3.message)
                } catch (e4: NoSuchPaddingException) {
                    Logs.logError("KeyStoreManager", "doDecrypt failed, " + e4.message)
                    throw CredentialException(1022, "doDecrypt failed , exception " + e4.message)
                } catch (e5: BadPaddingException) {
                    Logs.logError("KeyStoreManager", "doDecrypt failed, " + e5.message)
                    throw CredentialException(1022, "doDecrypt failed , exception " + e5.message)
                } catch (e6: IllegalBlockSizeException) {
                    Logs.logError("KeyStoreManager", "doDecrypt failed, " + e6.message)
                    throw CredentialException(1022, "doDecrypt failed , exception " + e6.message)
                } catch (e7: InvalidAlgorithmParameterException) {
                    Logs.logError("KeyStoreManager", "doDecrypt failed, " + e7.message)
                    throw CredentialException(1022, "doDecrypt failed , exception " + e7.message)
                }
        }}

        /**
         * `l` is the alert time used only when coordinates are sent. `i` is passed through as
         * fixed_mode_timer on both paths.
         */
        @JvmStatic
        fun sendLocationAlert(context: Context, location: Location, mode: SendLocationMode, l: Long, i: Int){
      // A location from provider "AAA" is sent as an alert without coordinates
      val noLocation = location.provider == "AAA"
      // Both kinds of alert work wait for a connected network.
      val c1 = NetworkType.CONNECTED
      if (noLocation) {
         val usi = WorkManager.getInstance(context)
         // Without coordinates, the current time is sent instead of `l`.
         val time = TimeUtils.currentTime()
         val map = LinkedHashMap<String, Any?>()
         map["time"] = time
         map["mode"] = mode.code
         map["fixed_mode_timer"] = i
         val data2 = Data(map)
         Data.toByteArrayInternal(data2)
         val dataBuilder2 = OneTimeWorkRequest.Builder(SendNoLocationWorker::class.java)
         val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
         // No content triggers are set, so the work runs once the network constraint is met.
         val cons = Constraints(c1, false, false, false, false, -1L, -1L, triggers.toSet())
         dataBuilder2.setConstraints(cons)
         dataBuilder2.setInputData(data2)
         usi.enqueue(dataBuilder2.build())
         return
      }
      val latitude = location.latitude
      val longitude = location.longitude
      val accuracy = location.accuracy.toDouble()
      // -99999.0 marks a missing altitude or vertical accuracy.
      val altitude = if (location.hasAltitude()) location.altitude else -99999.0
      val verticalAccuracy = if (location.hasVerticalAccuracy()) location.verticalAccuracyMeters.toDouble() else -99999.0
      val map = LinkedHashMap<String, Any?>()
      // The receiver reads this array by position: latitude, longitude, altitude, accuracy,
      // vertical accuracy. For example, a fix with no altitude gives [lat, lng, -99999.0, acc,
      // vAcc].
      val values = doubleArrayOf(latitude, longitude, altitude, accuracy, verticalAccuracy)
      val array = arrayOfNulls<Double>(5)
      for (index in 0 until 5) {
         array[index] = values[index]
      }
      map["location"] = array
      map["time"] = l
      map["mode"] = mode.code
      map["fixed_mode_timer"] = i
      val data = Data(map)
      Data.toByteArrayInternal(data)
      val dataBuilder = OneTimeWorkRequest.Builder(SendAlertWorker::class.java)
      val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
      val cons = Constraints(c1, false, false, false, false, -1L, -1L, triggers.toSet())
      dataBuilder.setConstraints(cons)
      dataBuilder.setInputData(data)
      val request = dataBuilder.build()
      WorkManager.getInstance(context).enqueue(request)
   }
    }

    /**
     * Never resolves anything; every lookup returns null.
     */
    override fun lookup(p0: String, p1: String): String? {
        return null
    }


    override fun onIdleTick(p0: Long) {
        Logger3.info("IdleModel", "current model is idle,do nothing")
    }

    /**
     * The return type depends on `type`: types 22 and 24 give an Int, and all others give a
     * Boolean. The Long-to-Int step keeps only the low 32 bits, so 4294967297L becomes 1.
     */
    override fun getFlagValue(): Any {
        return when (this.type.toInt()) {
            21 -> {
                FlagRegistry.registered
                val a = Flags21Holder.instance.supplier.value as Flags21;
                return Flags21.flag.read() as Boolean
            }

            22 -> {
                FlagRegistry.registered
                val a = Flags22Holder.instance.supplier.value as Flags22;
                return (Flags22.flag.read() as Long).toInt()

            }

            23 -> {
                FlagRegistry.registered
                val a = Flags23Holder.instance.supplier.value as Flags23;
                return Flags23.flag.read() as Boolean
            }

            24 -> {
                FlagRegistry.registered
                val a = Flags24Holder.instance.get()
                return (Flags24.flag.read() as Long).toInt()
            }

            25 -> {
                FlagRegistry.registered
                val a = Flags25Holder.instance.get()
                return Flags25.flag.read() as Boolean
            }

            26 -> {
                FlagRegistry.registered
                val a = Flags26Holder.instance.supplier.value as Flags26;
                return Flags26.flag.read() as Boolean
            }

            27 -> {
                FlagRegistry.registered
                val a = Flags27Holder.instance.get()
                return Flags27.flag.read() as Boolean
            }

            28 -> {
                FlagRegistry.registered
                val a = Flags28Holder.instance.supplier.value as Flags28;
                return Flags28.flag.read() as Boolean
            }

            else -> {
                FlagRegistry.registered
                val a = DefaultFlagsHolder.instance.supplier.value as DefaultFlags;
                return DefaultFlags.flag.read() as Boolean
            }
        }
    }

    /**
     * Copies p1 bytes starting at offset p0. A null p2 or p0 + p1 past its end makes arraycopy
     * throw, and a negative p1 fails at allocation.
     */
    override fun copyRange(p0: Int, p1: Int, p2: ByteArray?): ByteArray {
        val bArr = ByteArray(p1)
        System.arraycopy(p2, p0, bArr, 0, p1)
        return bArr
    }

    override fun onIdleStart() {
        Logger3.info("IdleModel", "current model is idle,do nothing")
    }

    override fun onIdleEnd() {
        Logger3.info("IdleModel", "current model is idle,do nothing")
    }

    // Scheduling settings for each delivery priority
    override fun get(): Any? {
        // Times are in milliseconds: DEFAULT 30 s, HIGHEST 1 s, VERY_LOW 24 h, each with a 24 h
        // second value.
        val timeouts = TimeSource(17)
        val map = HashMap<DeliveryPriority, PriorityConfig>()
        val strategy2: Set<SchedulingFlag>? = Collections.emptySet()
        if (strategy2 != null) {
            map.put(DeliveryPriority.DEFAULT, PriorityConfig(30000L, 86400000L, strategy2))
            map.put(DeliveryPriority.HIGHEST, PriorityConfig(1000L, 86400000L, strategy2))
            // VERY_LOW work is also limited to DEVICE_IDLE.
            map.put(DeliveryPriority.VERY_LOW, PriorityConfig(86400000L, 86400000L, Collections.unmodifiableSet(HashSet(listOf(SchedulingFlag.DEVICE_IDLE)))))
            // If DeliveryPriority gains a value without an entry here, this returns null rather
            // than settings.
            if (map.keys.size >= DeliveryPriority.values().size) {
                return SchedulerSettings(timeouts, map)
            }

            Logger2.illegalState("Not all priorities have been configured")
            return null
        } else {
            Logger2.nullPointer("Null flags")
            return null
        }
    }

    suspend fun computeLocationSample(provider: TrackSource, timeStamp: Long): LocationSample {
        // The two samples run one after the other on the background dispatcher. The first is taken
        // as a Long and the second as a Float.
        val latNanoDeg = (CoroutineRunner.runWithContext(DispatcherHolder.background, LongSampleTask(provider, timeStamp, null)) as Number).toLong()
        val lngNanoDeg = (CoroutineRunner.runWithContext(DispatcherHolder.background, FloatSampleTask(provider, timeStamp, null)) as Number).toFloat()
        return LocationSample(latNanoDeg, lngNanoDeg)
    }

    fun getTrackingDatabase(context: Context): TrackingDatabase {
        // Built once and cached in TrackingDatabase.instance. It uses the application context, so
        // the cached database holds no shorter-lived context.
        val mDatabase = TrackingDatabase.instance ?: synchronized(this) {
            val builder = DatabaseFactory.builder(context.applicationContext, TrackingDatabase::class.java, "tracking_database")
            builder.requireMigration = false
            builder.allowDestructiveDowngrade = true
            (builder.build() as TrackingDatabase).also {
                TrackingDatabase.instance = it
            }
        }
        return mDatabase
    }

    /**
     * The bundle is always dropped; a note is only logged when debug logging is enabled for the
     * tag.
     */
    override fun logCrashlyticsEvent(p0: Bundle?) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    /**
     * A recipient counts as valid only when the response is non-empty. Any exception is logged and
     * yields false.
     */
    suspend fun checkRecipientValid(recipient: Recipient, i: String): Boolean {
        return try {
            val httpResult = RecipientApiClient2(PrefsHolder(0), 0).sendRecipient(recipient, i) as String
            httpResult.length > 0
        } catch (_: Exception) {
            FailureLogger.log()
            false
        }
    }

    open fun onUpdate(p0: UpdateSource?, p1: Int, p2: Int) {
    }

    override fun synGetGrsUrl(p0: String?, p1: String?): String? {
        // The logger is readied before the URL is resolved.
        Logger3.ensureReady()
        return GrsUrlResolver.resolve(AppContextProvider.get(), p0, p1)
    }

    override fun toString(): String {
        return when(this.type.toInt()) {
            // Type 8 is the only type with its own name.
            8 -> "NO_SOURCE"; else -> super.toString()
        }
    }

}
