package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import hk.gov.teldavia.sos.core.model.Recipient
import hk.gov.teldavia.sos.data.request.GetRecipientResponse

/**
 * The P5Me (SOS) store (kind 2): SharedPreferences file "sos_poc_preference" with the device id
 * ("uuid"), the user's name ("NAME") and the recipients as a JSON list ("RECIPIENTS").
 */
class PrefsWrapper(context: Context, val kind: Byte) {

    constructor(context: Context) : this(context, 2)

    private val prefs: SharedPreferences = context.getSharedPreferences("sos_poc_preference", Context.MODE_PRIVATE)

    fun preferences(): SharedPreferences = prefs

    /** The stored recipients JSON as written, "" when none was ever saved. */
    fun getRawValue(): String = prefs.getString("RECIPIENTS", "") ?: ""

    fun savedId(): String = prefs.getString("uuid", "") ?: ""

    fun savedName(): String = prefs.getString("NAME", "") ?: ""

    fun savedRecipients(): List<Recipient> {
        val raw = getRawValue()
        if (raw.isEmpty()) return emptyList()
        return Gson().fromJson<List<Recipient>>(raw, object : TypeToken<List<Recipient>>() {}.type) ?: emptyList()
    }

    val recipients: List<Recipient>
        get() = savedRecipients()

    val userName: String
        get() = savedName()

    /** The user's name as the alert message names the sender; "" when none is saved. */
    val message: String
        get() = savedName()

    /** Stores the name, and renames the device on the recipient API when it is registered. */
    suspend fun saveUserName(name: String) {
        prefs.edit().putString("NAME", name).apply()
        if (savedId().isNotEmpty()) {
            RecipientApiClient(PrefsHolder(0), 1.toByte()).runUpdate(savedId(), name)
        }
    }

    /**
     * Stores the list and, when the device is registered, brings the recipient API in line with
     * it: recipients the server lacks are added, the ones left out of the list are removed.
     * Recipients the server has accepted, and the ones it adds now, come back marked verified.
     */
    suspend fun syncRecipients(recipients: List<Recipient>) {
        val deviceId = savedId()
        if (deviceId.isNotEmpty()) {
            try {
                @Suppress("UNCHECKED_CAST")
                val onServer = RecipientApiClient(PrefsHolder(0), 1).runRequest(deviceId) as List<GetRecipientResponse>
                val ids = recipients.map { it.id }.toSet()
                for (gone in onServer.mapNotNull { it.id }.filter { it !in ids }) {
                    RecipientApiClient(PrefsHolder(0), 2).runUpdate(deviceId, gone)
                }
                for (r in recipients) {
                    r.verified = onServer.any { it.id == r.id && it.accepted } ||
                        (onServer.none { it.id == r.id } &&
                            RecipientSendApiClient(PrefsHolder(0), 0).sendRecipient(r, deviceId) == r.id)
                }
            } catch (e: Exception) {
                Assertions.log(e.message)
            }
        }
        saveRecipients(recipients)
    }

    fun saveRecipients(recipients: List<Recipient>) {
        prefs.edit().putString("RECIPIENTS", Gson().toJson(recipients)).apply()
    }
}
