/*
 * Converts Calendar values to and from JSON strings for Gson, using one pattern with millisecond
 * precision and a numeric zone offset. The shared format is set to UTC, so write always emits
 * offset +0000. A null value is written as JSON null.
 */
package hk.gov.teldavia.sos.data

import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

class CalendarAdapter : TypeAdapter<Calendar>() {
    /**
     * Shared by read and write, so both use the same pattern and zone.
     */
    @JvmField
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    init {
        // Affects output only for the offset; parsing honours the offset in the text, so input
        // with +0800 yields the same instant shown as +0000.
        format.timeZone = TimeZone.getTimeZone("GMT+00:00")
    }

    override fun read(reader: JsonReader): Calendar {
        val timestamp = reader.nextString()
        return try {
            val cal = Calendar.getInstance()
            cal.time = format.parse(timestamp)
            cal
        } catch (e: Exception) {
            // A malformed timestamp surfaces as a Gson syntax error carrying the raw text.
            throw JsonSyntaxException(timestamp, e)
        }
    }

    override fun write(writer: JsonWriter, value: Calendar?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(format.format(value.time))
    }
}
