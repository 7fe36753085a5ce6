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
 * The `type` byte picks the behaviour of toString. The static members are shared by every
 * instance, whatever its type. R8 merged this class with library pieces (Huawei credential
 * keystore, Play phenotype flags, transport scheduling, GRS, idle-model callbacks) that nothing in
 * the tree selects; they are dropped. The roles waiting on missing types stand in
 * LocationAlertHelper.2.kt.
 */
open class LocationAlertHelper(val type: Byte) {

    companion object {
        @JvmField var instance: LocationAlertHelper? = null
        @JvmField var fallbackInstance: LocationAlertHelper? = null

        /**
         * `alertTime` is the alert time used only when coordinates are sent. `fixedModeTimer` is
         * passed through as fixed_mode_timer on both paths.
         */
        @JvmStatic
        fun sendLocationAlert(context: Context, location: Location, mode: SendLocationMode, alertTime: Long, fixedModeTimer: Int){
      // A location from provider "AAA" is sent as an alert without coordinates
      val noLocation = location.provider == "AAA"
      // Both kinds of alert work wait for a connected network.
      val networkType = NetworkType.CONNECTED
      if (noLocation) {
         val workManager = WorkManager.getInstance(context)
         // Without coordinates, the current time is sent instead of `alertTime`.
         val time = TimeUtils.currentTime()
         val map = LinkedHashMap<String, Any?>()
         map["time"] = time
         map["mode"] = mode.code
         map["fixed_mode_timer"] = fixedModeTimer
         val noLocationData = Data(map)
         Data.toByteArrayInternal(noLocationData)
         val noLocationBuilder = OneTimeWorkRequest.Builder(SendNoLocationWorker::class.java)
         val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
         // No content triggers are set, so the work runs once the network constraint is met.
         val cons = Constraints(networkType, false, false, false, false, -1L, -1L, triggers.toSet())
         noLocationBuilder.setConstraints(cons)
         noLocationBuilder.setInputData(noLocationData)
         workManager.enqueue(noLocationBuilder.build())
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
      map["time"] = alertTime
      map["mode"] = mode.code
      map["fixed_mode_timer"] = fixedModeTimer
      val data = Data(map)
      Data.toByteArrayInternal(data)
      val dataBuilder = OneTimeWorkRequest.Builder(SendAlertWorker::class.java)
      val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
      val cons = Constraints(networkType, false, false, false, false, -1L, -1L, triggers.toSet())
      dataBuilder.setConstraints(cons)
      dataBuilder.setInputData(data)
      val request = dataBuilder.build()
      WorkManager.getInstance(context).enqueue(request)
   }
    }

    override fun toString(): String {
        return when(this.type.toInt()) {
            // Type 8 is the only type with its own name.
            8 -> "NO_SOURCE"; else -> super.toString()
        }
    }

}

