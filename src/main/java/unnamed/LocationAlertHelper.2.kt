/*
 * Three independent helpers for location alerts. One runs two sampling tasks on the background
 * dispatcher and pairs their results into a LocationSample. One hands out a single shared
 * TrackingDatabase. One asks the recipient send API whether a recipient is accepted. The only
 * state they touch is TrackingDatabase.instance, which getTrackingDatabase fills on first use and
 * reuses afterwards.
 */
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
import kotlin.coroutines.cancellation.CancellationException
/** LocationAlertHelper's roles that wait on missing types (see LocationAlertHelper.kt). */
open class LocationAlertHelper(val type: Byte) {

    suspend fun computeLocationSample(provider: TrackSource, timeStamp: Long): LocationSample {
        // Each task runs through CoroutineRunner and returns an untyped result that is narrowed
        // through Number, so a task yielding a non-Number throws ClassCastException. The Float
        // task is started only after the Long task's call has returned.
        val latNanoDeg = (CoroutineRunner.runWithContext(DispatcherHolder.background, LongSampleTask(provider, timeStamp, null)) as Number).toLong()
        val lngNanoDeg = (CoroutineRunner.runWithContext(DispatcherHolder.background, FloatSampleTask(provider, timeStamp, null)) as Number).toFloat()
        return LocationSample(latNanoDeg, lngNanoDeg)
    }

    fun getTrackingDatabase(context: Context): TrackingDatabase {
        // Double-checked: once a database exists, the unlocked read is the fast path. Inside the
        // lock the instance is read again, so two racing first callers build only one database.
        val mDatabase = TrackingDatabase.instance ?: synchronized(TrackingDatabase) {
            // This return leaves getTrackingDatabase itself, handing back the instance another
            // thread built while this one waited for the lock.
            TrackingDatabase.instance?.let { return it }
            // The application context is passed so the shared database does not keep the caller's
            // context, such as an activity, alive.
            val builder = DatabaseFactory.builder(context.applicationContext, TrackingDatabase::class.java, "tracking_database")
            builder.requireMigration = false
            builder.allowDestructiveDowngrade = true
            (builder.build() as TrackingDatabase).also {
                // Stored inside the lock, so every later call takes the fast path above.
                TrackingDatabase.instance = it
            }
        }
        return mDatabase
    }

    /**
     * A recipient counts as valid only when the response is non-empty. Any exception other than
     * cancellation is logged and yields false.
     */
    suspend fun checkRecipientValid(recipient: Recipient, i: String): Boolean {
        return try {
            // The reply is cast to String; a null or non-String reply throws and is handled by the
            // general catch, giving false.
            val httpResult = RecipientSendApiClient(PrefsHolder(0), 0).sendRecipient(recipient, i) as String
            httpResult.length > 0
        } catch (e: CancellationException) {
            // Cancellation is rethrown instead of falling into the general catch, so a cancelled
            // coroutine stops rather than reporting the recipient as invalid.
            throw e
        } catch (_: Exception) {
            FailureLogger.log()
            false
        }
    }
}
