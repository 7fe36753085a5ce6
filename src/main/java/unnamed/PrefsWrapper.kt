package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import hk.gov.teldavia.sos.core.model.Recipient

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

    fun saveRecipients(recipients: List<Recipient>) {
        prefs.edit().putString("RECIPIENTS", Gson().toJson(recipients)).apply()
    }
}
